/*
 * Checks that an image buddy takes its size from an image value and paints it, and that a later
 * value that is not an image leaves the image shown. The frame is built, packed, shown and painted
 * in one event-thread task, and tearDown disposes it even when an assertion fails.
 */
package oracle.ewt.spinBox;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import org.junit.After;
import org.junit.Test;

public class BuddyImageTest
{
  /**
   * Kept in a field so tearDown can dispose the frame however the test ends.
   */
  private Frame _frame;

  @After
  public void tearDown() throws Exception
  {
    EventQueue.invokeAndWait(new Runnable()
    {
      public void run()
      {
        if (_frame != null)
          _frame.dispose();
      }
    });
  }

  @Test
  public void showsAnImageValueAndIgnoresOthers() throws Exception
  {
    final BufferedImage image = new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB);
    Graphics ig = image.getGraphics();
    ig.setColor(Color.red);
    ig.fillRect(0, 0, 7, 5);
    ig.dispose();

    final BuddyImage buddy = new BuddyImage();
    // A one-element array lets the event-thread task hand the size back, since the Runnable can
    // only capture final locals.
    final Dimension[] size = new Dimension[1];
    final BufferedImage screen = new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB);

    EventQueue.invokeAndWait(new Runnable()
    {
      public void run()
      {
        _frame = new Frame();
        // With zero gaps, packing adds no layout space around the buddy.
        _frame.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        _frame.add(buddy);
        buddy.setValue(image);
        // The string comes after the image, so the assertions below hold only if this call leaves
        // the image in place.
        buddy.setValue("not an image");
        _frame.pack();
        _frame.setVisible(true);
        size[0] = buddy.getSize();

        Graphics g = screen.getGraphics();
        buddy.paint(g);
        g.dispose();
      }
    });

    assertEquals(new Dimension(7, 5), size[0]);
    // The bottom-right pixel (6, 4) of the 7 by 5 target is red only if the whole image was drawn
    // from the buddy's origin.
    assertEquals(Color.red.getRGB(), screen.getRGB(6, 4));
  }
}
