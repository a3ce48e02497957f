/*
 * Checks that the look and feel's truncating text painter keeps a long label within the width it
 * is given. The component supplies the label through getPaintData under LABEL_KEY. The label is
 * painted into the first 40 pixels of a white image 200 wide, and black pixels are then counted on
 * each side of column 40.
 */
package oracle.ewt.painter;

import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import oracle.ewt.UIManager;
import oracle.ewt.laf.basic.BasicLookAndFeel;
import oracle.ewt.lwAWT.LWComponent;

import org.junit.Test;

public class TruncatingTextPainterTest
{
  /**
   * Counts exactly black pixels in columns fromX inclusive to toX exclusive, over the image's full
   * height.
   */
  private static int _blackIn(BufferedImage image, int fromX, int toX)
  {
    int count = 0;
    for (int x = fromX; x < toX; x++)
      for (int y = 0; y < image.getHeight(); y++)
        if (image.getRGB(x, y) == Color.black.getRGB())
          count++;
    return count;
  }

  @Test
  public void longLabelStaysInsideItsWidth()
  {
    LWComponent component = new LWComponent()
    {
      protected Object getPaintData(Object key)
      {
        return PaintContext.LABEL_KEY.equals(key) ? "A rather long label" : null;
      }
    };
    component.setFont(new Font("Dialog", Font.PLAIN, 12));
    component.setForeground(Color.black);
    Painter painter =
      UIManager.getDefaults().getPainter(BasicLookAndFeel.TRUNCATING_TEXT_PAINTER);

    BufferedImage image = new BufferedImage(200, 20, BufferedImage.TYPE_INT_RGB);
    Graphics g = image.getGraphics();
    g.setColor(Color.white);
    g.fillRect(0, 0, 200, 20);
    // The painter is given a 40-wide area in a 200-wide image, so any text drawn past its width
    // would show up in columns 40 to 199.
    painter.paint(component.getPaintContext(), g, 0, 0, 40, 20);
    g.dispose();

    assertTrue(_blackIn(image, 0, 40) > 10);
    assertTrue(_blackIn(image, 40, 200) == 0);
  }
}
