/*
 * Checks that a popup placed against an owner at the bottom of a frame goes above the owner when
 * the position below it cannot fit. The frame is built and shown on the event thread, and the test
 * polls until it is showing. A second event-thread task then places the content and checks its
 * bounds, parent and visibility, then hides it and disposes the frame.
 */
package oracle.ewt.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Rectangle;

import oracle.ewt.lwAWT.BufferedFrame;
import oracle.ewt.lwAWT.LWComponent;

import org.junit.Test;

public class PopupUtilsTest
{
  @Test
  public void popupGoesAboveAnOwnerWithNoRoomBelow() throws Exception
  {
    final BufferedFrame frame = new BufferedFrame("test");
    final LWComponent owner = new LWComponent();
    final LWComponent content = new LWComponent();

    EventQueue.invokeAndWait(new Runnable()
    {
      public void run()
      {
        owner.setPreferredSize(new Dimension(50, 20));
        // At SOUTH the owner sits against the frame's bottom edge, so a 40-pixel-high popup below
        // it has no room.
        frame.add(owner, BorderLayout.SOUTH);
        frame.setSize(200, 150);
        frame.setVisible(true);
      }
    });

    // setVisible returns before the window system shows the frame, so this polls every 10 ms for
    // up to about 5 seconds; the test goes on even if the frame never shows.
    for (int i = 0; (i < 500) && !frame.isShowing(); i++)
      Thread.sleep(10);

    EventQueue.invokeAndWait(new Runnable()
    {
      public void run()
      {
        // 22, below the owner, does not fit at the bottom of the frame; 21, above it, does.
        Rectangle bounds = PopupUtils.displayPopupRelativeTo(owner, content,
                                                             new Dimension(60, 40), null,
                                                             new int[]{22, 21});

        // Placed above, the popup's top is the owner's y less the popup's 40-pixel height: an
        // owner at y 100 gives a popup at y 60, with the requested 60 by 40 size kept.
        assertEquals(new Rectangle(owner.getX(), owner.getY() - 40, 60, 40), bounds);
        assertEquals(bounds, content.getBounds());
        // The frame itself becomes the popup's parent, and hidePopup takes it out of there again.
        assertSame(frame, content.getParent());
        assertTrue(content.isVisible());

        PopupUtils.hidePopup(content);
        assertNull(content.getParent());
        frame.dispose();
      }
    });
  }
}
