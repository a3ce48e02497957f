/*
 * Checks under the generic look that a Splitter prefers a 4-pixel thickness in either orientation
 * and paints its bar with its background colour.
 */
package oracle.ewt.laf.generic;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;
import oracle.ewt.splitter.Splitter;

import org.junit.After;
import org.junit.Test;

public class GenericSplitPaneUITest
{
  /**
   * The current look is captured when JUnit creates the test instance and put back after the test,
   * because UIManager's look is global.
   */
  private final LookAndFeel _old = UIManager.getLookAndFeel();

  @After
  public void restore()
  {
    UIManager.setLookAndFeel(_old);
  }

  @Test
  public void splitterBarIsAFourPixelBarFilledWithItsBackground()
  {
    UIManager.setLookAndFeel(new GenericLookAndFeel());
    Splitter bar = new Splitter(true);
    bar.setForeground(Color.black);
    bar.setBackground(Color.blue);

    assertEquals(4, bar.getPreferredSize().height);
    // A Splitter(false) bar's preferred width is expected to be 4 as well.
    assertEquals(new Dimension(4, 0).width, new Splitter(false).getPreferredSize().width);

    bar.setSize(50, 4);
    BufferedImage image = new BufferedImage(50, 4, BufferedImage.TYPE_INT_RGB);
    Graphics g = image.getGraphics();
    bar.paint(g);
    g.dispose();
    // (25,2) is the centre of the 50x4 bar, and it shows the blue background.
    assertEquals(Color.blue.getRGB(), image.getRGB(25, 2));
  }
}
