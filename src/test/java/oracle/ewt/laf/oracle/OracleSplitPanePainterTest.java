/*
 * Paints OracleSplitPanePainter for a horizontal bar into a 100x9 image. It checks that each of
 * the three grips has a light top-left pixel, a dark bottom-right pixel and a background centre,
 * and that the area outside the grips keeps the blue background.
 */
package oracle.ewt.laf.oracle;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.lwAWT.LWComponent;

import org.junit.Test;

public class OracleSplitPanePainterTest
{
  @Test
  public void gripsAreLightTopLeftAndDarkBottomRight()
  {
    LWComponent component = new LWComponent() {};
    component.setBackground(Color.blue);
    UIDefaults defaults = component.getPaintContext().getPaintUIDefaults();
    int light = defaults.getColor(LookAndFeel.CONTROL_LT_HIGHLIGHT).getRGB();
    int dark = defaults.getColor(OracleColorScheme.CONTROL_SHADOW_DARK).getRGB();

    BufferedImage image = new BufferedImage(100, 9, BufferedImage.TYPE_INT_RGB);
    Graphics g = image.getGraphics();
    // Only the painter itself is used here, outside any Splitter.
    new OracleSplitPanePainter(true).paint(component.getPaintContext(), g, 0, 0, 100, 9);
    g.dispose();

    // Three grips of 3 pixels 8 apart, centred: the first at (40, 3).
    assertEquals(Color.blue.getRGB(), image.getRGB(0, 0));
    // The loop visits the first grip's x of 40, then 48 and 56.
    for (int x = 40; x <= 56; x += 8)
    {
      assertEquals(light, image.getRGB(x, 3));
      assertEquals(dark, image.getRGB(x + 2, 5));
      // The centre pixel (x+1, 4) of each grip stays the background colour.
      assertEquals(Color.blue.getRGB(), image.getRGB(x + 1, 4));
    }
  }
}
