/*
 * Paints BasicLookAndFeel's group-box label painter for a disabled component into an 80x20 image.
 * It then checks that the text is drawn in the DARK_INTENSITY grey and never in the black
 * foreground, and that the side margins keep the white background.
 */
package oracle.ewt.laf.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.Painter;

import org.junit.Test;

public class DisablingPainterTest
{
  @Test
  public void groupBoxLabelIsGreyWhenDisabled()
  {
    LWComponent component = new LWComponent() {};
    component.setFont(new Font("Dialog", Font.BOLD, 14));
    component.setForeground(Color.black);
    component.setBackground(Color.white);
    component.setEnabled(false);
    // The grey comes from the component's paint defaults, the same source the painter draws with.
    UIDefaults defaults = component.getPaintContext().getPaintUIDefaults();
    int grey = defaults.getColor(LookAndFeel.DARK_INTENSITY).getRGB();
    // The empty initDefaults override leaves the anonymous look with nothing to initialise. It is
    // used only to obtain the label painter.
    Painter painter = new BasicLookAndFeel()
    {
      protected void initDefaults(UIDefaults d)
      {
      }
    }.getGroupBoxLabelPainter("Group");

    BufferedImage image = new BufferedImage(80, 20, BufferedImage.TYPE_INT_RGB);
    Graphics g = image.getGraphics();
    // The blue fill marks pixels the painter leaves untouched, so they cannot be mistaken for the
    // white background.
    g.setColor(Color.blue);
    g.fillRect(0, 0, 80, 20);
    painter.paint(component.getPaintContext(), g, 0, 0, 80, 20);
    g.dispose();

    // Every pixel is scanned. None may be black. More than 10 grey pixels show that the label text
    // was drawn in grey.
    int greyCount = 0;
    for (int x = 0; x < 80; x++)
    {
      for (int y = 0; y < 20; y++)
      {
        int rgb = image.getRGB(x, y);
        assertTrue(rgb != Color.black.getRGB());
        if (rgb == grey)
          greyCount++;
      }
    }
    assertTrue(greyCount > 10);
    // The 5-pixel margins are filled with the background.
    assertEquals(Color.white.getRGB(), image.getRGB(2, 10));
    // x 77 is the pixel 3 in from the right edge of the 80-wide image.
    assertEquals(Color.white.getRGB(), image.getRGB(77, 10));
  }
}
