/*
 * Checks the BasicLookAndFeel arrow-image cache and the plain background painting of an
 * LWComponent.
 */
package oracle.ewt.laf.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import oracle.ewt.lwAWT.LWComponent;

import org.junit.Test;

public class BasicLookAndFeelTest
{
  @Test
  public void arrowImagesLoadOnceFromTheLookAndFeelImages()
  {
    // Directions 0 to 3. Each image must exist, and repeated calls must return the same instance,
    // which shows the image is loaded once and cached.
    for (int direction = 0; direction < 4; direction++)
    {
      assertNotNull(BasicLookAndFeel.getArrowImage(direction));
      assertSame(BasicLookAndFeel.getArrowImage(direction),
                 BasicLookAndFeel.getArrowImage(direction));
    }
  }

  @Test
  public void backgroundPainterFillsAnOpaqueComponent()
  {
    // A bare LWComponent with a red background is expected to paint red over its area. The test
    // samples the centre pixel (5,5).
    LWComponent component = new LWComponent();
    component.setSize(10, 10);
    component.setBackground(Color.red);

    BufferedImage image = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB);
    Graphics g = image.getGraphics();
    component.paint(g);
    g.dispose();

    assertEquals(Color.red.getRGB(), image.getRGB(5, 5));
  }
}
