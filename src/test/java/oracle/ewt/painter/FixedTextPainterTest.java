/*
 * Paints a FixedTextPainter holding "Hello" through a plain component's paint context into a white
 * 60x20 image. It checks that the preferred size equals the string's width and line height from
 * the font metrics, and that some pixels come out in the black foreground colour.
 */
package oracle.ewt.painter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import oracle.ewt.lwAWT.LWComponent;

import org.junit.Test;

public class FixedTextPainterTest
{
  @Test
  public void paintsItsTextInTheForegroundAtTheFontSize()
  {
    LWComponent component = new LWComponent() {};
    Font font = new Font("Dialog", Font.PLAIN, 12);
    component.setFont(font);
    component.setForeground(Color.black);
    PaintContext context = component.getPaintContext();
    Painter painter = new FixedTextPainter("Hello");

    BufferedImage image = new BufferedImage(60, 20, BufferedImage.TYPE_INT_RGB);
    Graphics g = image.getGraphics();
    g.setColor(Color.white);
    g.fillRect(0, 0, 60, 20);
    // The metrics come from the image's own Graphics, so the expected size is measured in the same
    // rendering setting the painter uses.
    FontMetrics metrics = g.getFontMetrics(font);
    painter.paint(context, g, 0, 0, 60, 20);
    g.dispose();

    assertEquals(new Dimension(metrics.stringWidth("Hello"), metrics.getHeight()),
                 painter.getPreferredSize(context));
    int black = 0;
    for (int x = 0; x < 60; x++)
      for (int y = 0; y < 20; y++)
        if (image.getRGB(x, y) == Color.black.getRGB())
          black++;
    // Only exactly black pixels count, so more than 10 of them means the text was drawn in the
    // foreground colour.
    assertTrue(black > 10);
  }
}
