/*
 * Paints OracleFocusPainter around a null inner painter on an 8x6 white image. The _focused flag
 * is set before each _paint call and read by the component's overridden paint state. Dashed lines
 * appear along the top and bottom edges only while that flag is set.
 */
package oracle.ewt.laf.oracle;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.NullPainter;
import oracle.ewt.painter.Painter;

import org.junit.Test;

public class OracleFocusPainterTest
{
  private boolean _focused;

  private BufferedImage _paint(Painter painter)
  {
    LWComponent component = new LWComponent()
    {
      // Adds bit 0x20 to the component's paint state while _focused is set. The test shows the
      // painter draws only when that bit is present.
      protected int getPaintState()
      {
        return super.getPaintState() | (_focused ? 0x20 : 0);
      }
    };
    component.setForeground(Color.black);

    BufferedImage image = new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB);
    Graphics g = image.getGraphics();
    // The white fill lets the test tell the pixels the painter left alone from the ones it drew.
    g.setColor(Color.white);
    g.fillRect(0, 0, 8, 6);
    painter.paint(component.getPaintContext(), g, 0, 0, 8, 6);
    g.dispose();
    return image;
  }

  @Test
  public void dotsTopAndBottomOnlyWhileFocused()
  {
    Painter painter = new OracleFocusPainter(NullPainter.getPainter());
    int black = Color.black.getRGB();
    int white = Color.white.getRGB();

    _focused = true;
    BufferedImage image = _paint(painter);
    // 2 on, 1 off: dashes at 0-1 and 3-4, tail at 6-7.
    assertEquals(black, image.getRGB(0, 0));
    // x 2 falls in the gap between the first two dashes.
    assertEquals(white, image.getRGB(2, 0));
    // (7,5) is the end of the bottom line's tail.
    assertEquals(black, image.getRGB(7, 5));
    // (0,2) is on the left edge, which stays blank because only the top and bottom get lines.
    assertEquals(white, image.getRGB(0, 2));

    _focused = false;
    image = _paint(painter);
    // Without the bit, nothing is drawn, not even on the top or bottom edge.
    assertEquals(white, image.getRGB(0, 0));
    assertEquals(white, image.getRGB(7, 5));
  }
}
