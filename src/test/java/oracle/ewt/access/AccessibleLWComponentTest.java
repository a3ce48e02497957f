/*
 * Shows a frame holding a lightweight component whose "Label" paint data is "Name" and waits for
 * it to gain focus. It then reads the component's accessible name and its state set, before and
 * after disabling it. All AWT work runs on the event thread, and a latch carries the asynchronous
 * focus change back to the test thread. tearDown disposes the frame on the event thread.
 */
package oracle.ewt.access;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;

import oracle.ewt.lwAWT.LWComponent;

import org.junit.After;
import org.junit.Test;

public class AccessibleLWComponentTest
{
  private Frame _frame;

  @After
  public void tearDown() throws Exception
  {
    EventQueue.invokeAndWait(new Runnable()
    {
      public void run()
      {
        // The frame is still null if the test failed before creating it.
        if (_frame != null)
          _frame.dispose();
      }
    });
  }

  @Test
  public void nameComesFromTheLabelAndStatesFollowTheComponent() throws Exception
  {
    // One-element arrays let the anonymous runnables pass values out, because captured locals must
    // be final.
    final LWComponent[] label = new LWComponent[1];
    final CountDownLatch focused = new CountDownLatch(1);

    EventQueue.invokeAndWait(new Runnable()
    {
      public void run()
      {
        label[0] = new LWComponent()
        {
          protected Object getPaintData(Object key)
          {
            // Only the "Label" key yields a value, and the accessible name is expected to come
            // from it.
            return "Label".equals(key) ? "Name" : null;
          }
        };
        label[0].addFocusListener(new FocusAdapter()
        {
          public void focusGained(FocusEvent e)
          {
            focused.countDown();
          }
        });
        _frame = new Frame();
        _frame.add(label[0]);
        _frame.setSize(100, 100);
        _frame.setVisible(true);
        label[0].requestFocus();
      }
    });
    // Focus arrives asynchronously after setVisible and requestFocus, so the test blocks for up to
    // ten seconds rather than asserting at once.
    assertTrue(focused.await(10, TimeUnit.SECONDS));

    final AccessibleContext[] context = new AccessibleContext[1];
    final AccessibleStateSet[] states = new AccessibleStateSet[2];

    EventQueue.invokeAndWait(new Runnable()
    {
      public void run()
      {
        context[0] = label[0].getAccessibleContext();
        states[0] = context[0].getAccessibleStateSet();
        label[0].setEnabled(false);
        states[1] = context[0].getAccessibleStateSet();
      }
    });

    assertEquals("Name", context[0].getAccessibleName());
    assertTrue(states[0].contains(AccessibleState.FOCUSED));
    assertTrue(states[0].contains(AccessibleState.ENABLED));
    assertFalse(states[1].contains(AccessibleState.ENABLED));
  }
}
