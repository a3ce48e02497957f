/*
 * Checks that painting a disabled LWComponent fills it with the control colour instead of its own
 * red background.
 */
package oracle.ewt.laf.basic;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import oracle.ewt.LookAndFeel;
import oracle.ewt.lwAWT.LWComponent;

import org.junit.Test;

public class DisabledBGPainterTest
{
  @Test
  public void disabledComponentShowsTheControlColour()
  {
    LWComponent component = new LWComponent();
    component.setSize(10, 10);
    component.setBackground(Color.red);
    component.setEnabled(false);

    BufferedImage image = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB);
    Graphics g = image.getGraphics();
    component.paint(g);
    g.dispose();

    // The expected colour comes from the component's own UI defaults, so the check follows
    // whichever look supplies CONTROL.
    assertEquals(component.getUIDefaults().getColor(LookAndFeel.CONTROL).getRGB(),
                 image.getRGB(5, 5));
  }
}
