/*
 * Checks that a text-field buddy shows a value as its text with the whole text selected, and that
 * a typed character leaves the text unchanged. The frame is shown on the event thread and polled
 * until showing. It is then validated so the field has a size before it is painted into an image.
 * The helper reads one pixel at the field's left edge, half way down, and expects the highlight
 * colour from the current defaults.
 */
package oracle.ewt.spinBox;

import static org.junit.Assert.assertEquals;

import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;
import oracle.ewt.lwAWT.BufferedFrame;

import org.junit.Test;

public class BuddyTextFieldTest
{
  @Test
  public void setValueShowsTheValueSelectedAndReadOnly() throws Exception
  {
    final BufferedFrame frame = new BufferedFrame();
    final BuddyTextField buddy = new BuddyTextField("", 4);

    EventQueue.invokeAndWait(new Runnable()
    {
      public void run()
      {
        frame.setLayout(new FlowLayout());
        frame.add(buddy);
        frame.setSize(200, 100);
        frame.setVisible(true);
      }
    });

    // Polls every 10 ms for up to about 5 seconds while the window system shows the frame.
    for (int i = 0; (i < 500) && !frame.isShowing(); i++)
      Thread.sleep(10);

    EventQueue.invokeAndWait(new Runnable()
    {
      public void run()
      {
        // Validating gives the field its laid-out size; the helper builds an image from getWidth
        // and getHeight, which BufferedImage needs to be positive.
        frame.validate();
        // A non-string value is shown through its text, here "42".
        buddy.setValue(new Integer(42));
        assertEquals("42", buddy.getText());
        _assertSelectedFromTheLeftEdge(buddy);

        // A key-typed 'x' is sent straight to the field; the text staying "42" shows the field
        // does not take the edit.
        buddy.dispatchEvent(new KeyEvent(buddy, KeyEvent.KEY_TYPED, System.currentTimeMillis(),
                                         0, KeyEvent.VK_UNDEFINED, 'x'));
        assertEquals("42", buddy.getText());
        // Setting the same text again must still select all of it.
        buddy.setValue("42");
        _assertSelectedFromTheLeftEdge(buddy);
        frame.dispose();
      }
    });
  }

  // With no border, the selection highlight starts at the field's left edge.
  private static void _assertSelectedFromTheLeftEdge(BuddyTextField buddy)
  {
    // A field 40 by 20, for example, is checked at pixel (0, 10).
    BufferedImage image = new BufferedImage(buddy.getWidth(), buddy.getHeight(),
                                            BufferedImage.TYPE_INT_RGB);
    Graphics g = image.getGraphics();
    buddy.paint(g);
    g.dispose();
    assertEquals(UIManager.getDefaults().getColor(LookAndFeel.TEXT_HIGHLIGHT).getRGB(),
                 image.getRGB(0, buddy.getHeight() / 2));
  }
}
