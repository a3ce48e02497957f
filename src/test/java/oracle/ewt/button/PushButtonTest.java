/*
 * Shows two push buttons in a flow-layout frame and checks the keyboard. A Space press arms the
 * first button without firing it, and the matching release fires one action and disarms it.
 * transferFocus from the first button moves focus to the second. Each test builds the frame on the
 * event thread, and the frame is disposed after each test.
 */
package oracle.ewt.button;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;

import oracle.ewt.lwAWT.BufferedFrame;

public class PushButtonTest
{
  @After
  public void dispose() throws Exception
  {
    EventQueue.invokeAndWait(() -> _frame.dispose());
  }

  @Test
  public void spaceKeyArmsAndItsReleasePushes() throws Exception
  {
    final Vector actions = new Vector();

    // The whole key sequence runs in one event-thread task, so the armed state and the action
    // count are read synchronously between the dispatched press and release.
    EventQueue.invokeAndWait(() ->
    {
      _show();
      _first.addActionListener(e -> actions.addElement(e));

      _first.dispatchEvent(_space(KeyEvent.KEY_PRESSED));
      assertTrue(_first.isArmed());
      assertEquals(0, actions.size());

      _first.dispatchEvent(_space(KeyEvent.KEY_RELEASED));
      assertEquals(1, actions.size());
      assertFalse(_first.isArmed());
    });
  }

  @Test
  public void focusTraversalReachesTheNextButton() throws Exception
  {
    final CountDownLatch focused = new CountDownLatch(1);

    EventQueue.invokeAndWait(() ->
    {
      _show();
      _second.addFocusListener(new FocusAdapter()
      {
        public void focusGained(FocusEvent e)
        {
          focused.countDown();
        }
      });
      _first.transferFocus();
    });
    // Focus moves asynchronously, so the latch waits up to ten seconds outside the event-thread
    // task.
    assertTrue(focused.await(10, TimeUnit.SECONDS));
  }

  private void _show()
  {
    _frame = new BufferedFrame("test");
    _frame.setLayout(new FlowLayout());
    _frame.add(_first);
    _frame.add(_second);
    _frame.pack();
    _frame.setVisible(true);
  }

  private KeyEvent _space(int id)
  {
    return new KeyEvent(_first, id, System.currentTimeMillis(), 0, KeyEvent.VK_SPACE, ' ');
  }

  private BufferedFrame _frame;
  private PushButton _first = new PushButton("&First");
  private PushButton _second = new PushButton("&Second");
}
