/*
 * Drives a stop-type alert with a long message and Yes/No push buttons. It checks the icon and the
 * wrapped label layout, dismissal by a click, Escape and mnemonic keys reaching No, and
 * right-to-left reading moving the icon to the right. Each test builds the alert with _build on
 * the event thread and waits on the windowOpened latch from _opened until it shows. The shared
 * _alert is disposed after each test.
 */
package oracle.ewt.alert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.FontMetrics;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Collections;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;

import oracle.ewt.button.PushButton;
import oracle.ewt.graphics.FontUtils;
import oracle.ewt.lwAWT.LWComponent;

public class BaseAlertTest
{
  @After
  public void dispose() throws Exception
  {
    EventQueue.invokeAndWait(() -> _alert.dispose());
  }

  @Test
  public void modalAlertShowsIconAndWrappedMessageAndAClickDismissesIt() throws Exception
  {
    final CountDownLatch closed = new CountDownLatch(1);

    EventQueue.invokeAndWait(() -> _build());
    _yes.addActionListener(e -> _alert.dismissAlert(_yes));
    _no.addActionListener(e -> _alert.dismissAlert(_no));
    CountDownLatch opened = _opened();
    // show on a modal alert blocks until the alert is dismissed, so it is queued with invokeLater,
    // and the closed latch counts down only once show returns.
    EventQueue.invokeLater(() ->
    {
      _alert.show();
      closed.countDown();
    });
    assertTrue(opened.await(10, TimeUnit.SECONDS));

    EventQueue.invokeAndWait(() ->
    {
      // The pane's second child is the message row: the icon is its first child, and the label
      // sits inside its second child, the same path _label walks.
      Component icon = ((Container)_alert.getPane().getComponent(1)).getComponent(0);
      Component label = _label();
      FontMetrics metrics = label.getFontMetrics(label.getFont());

      assertTrue(icon.isShowing());
      assertEquals(32, icon.getWidth());
      assertTrue(label.getLocationOnScreen().x >= icon.getLocationOnScreen().x + 32);
      // A label at least three lines tall and narrower than half the one-line text width shows
      // that the message was wrapped.
      assertTrue(label.getHeight() >= 3 * metrics.getHeight());
      assertTrue(label.getWidth() < metrics.stringWidth(_alert.getMessage()) / 2);

      // A button-1 press and release on No is expected to fire No's action listener, which
      // dismisses the alert with No.
      _no.dispatchEvent(_mouse(MouseEvent.MOUSE_PRESSED));
      _no.dispatchEvent(_mouse(MouseEvent.MOUSE_RELEASED));
    });

    assertTrue(closed.await(10, TimeUnit.SECONDS));
    assertSame(_no, _alert.getPressed());
    assertFalse(_alert.isShowing());
  }

  @Test
  public void aLongMessageWrapsAtTheMinimumLineWidth() throws Exception
  {
    EventQueue.invokeAndWait(() ->
    {
      _build();
      // Twenty copies joined by spaces make a text far wider than the label may grow, so after
      // pack its width tests the cap of 45 average character widths.
      _alert.setMessage(String.join(" ", Collections.nCopies(20, _alert.getMessage())));
      _alert.pack();
      Component label = _label();
      assertTrue(label.getWidth() <= 45 * FontUtils.getAverageWidth(label.getFont()));
    });
  }

  @Test
  public void escapeActivatesTheCancelComponent() throws Exception
  {
    _showModeless();
    // Escape reaches Yes as a release with no character, and the alert is expected to route it to
    // the cancel component, No.
    EventQueue.invokeAndWait(() -> _yes.dispatchEvent(_key(KeyEvent.VK_ESCAPE,
                                                           KeyEvent.CHAR_UNDEFINED,
                                                           KeyEvent.KEY_RELEASED)));
    assertEquals(1, _pressed.size());
    assertSame(_no, _pressed.elementAt(0));
  }

  @Test
  public void mnemonicKeyFocusesAndPressesItsButton() throws Exception
  {
    final CountDownLatch focused = new CountDownLatch(1);

    _showModeless();
    _no.addFocusListener(new FocusAdapter()
    {
      public void focusGained(FocusEvent e)
      {
        focused.countDown();
      }
    });
    // The press goes to Yes, but n matches the mnemonic of "&No", so No is expected to fire and
    // then take focus.
    EventQueue.invokeAndWait(() -> _yes.dispatchEvent(_key(KeyEvent.VK_N, 'n',
                                                           KeyEvent.KEY_PRESSED)));
    assertEquals(1, _pressed.size());
    assertSame(_no, _pressed.elementAt(0));
    assertTrue(focused.await(10, TimeUnit.SECONDS));
  }

  @Test
  public void rightToLeftPutsTheIconAtTheRight() throws Exception
  {
    _showModeless();
    EventQueue.invokeAndWait(() ->
    {
      BaseAlertPane pane = _alert.getPane();
      Container message = (Container)pane.getComponent(1);

      pane.setReadingDirection(LWComponent.READING_DIRECTION_RIGHT_TO_LEFT);
      // validate lays the message row out again after the direction change, so the x positions
      // reflect the new direction.
      _alert.validate();
      assertTrue(message.getComponent(0).getX() > message.getComponent(1).getX());
    });
  }

  /**
   * Builds a stop alert with a long message and Yes/No buttons.
   */
  private void _build()
  {
    _alert = new BaseAlert(null, "The file could not be saved because the disk is full. Free " +
                           "some space on the disk, or save the file somewhere else, and " +
                           "then try again. Unsaved changes are lost.", BaseAlert.TYPE_STOP);
    _yes = new PushButton("&Yes");
    _no = new PushButton("&No");
    _alert.addUserButton(_yes);
    _alert.addUserButton(_no);
    _alert.setDefaultComponent(_yes);
    _alert.setCancelComponent(_no);
  }

  private Component _label()
  {
    Container message = (Container)_alert.getPane().getComponent(1);
    return ((Container)message.getComponent(1)).getComponent(0);
  }

  private void _showModeless() throws Exception
  {
    EventQueue.invokeAndWait(() -> _build());
    _yes.addActionListener(e -> _pressed.addElement(_yes));
    _no.addActionListener(e -> _pressed.addElement(_no));
    CountDownLatch opened = _opened();
    EventQueue.invokeAndWait(() ->
    {
      _alert.setModal(false);
      _alert.show();
    });
    assertTrue(opened.await(10, TimeUnit.SECONDS));
  }

  private CountDownLatch _opened()
  {
    final CountDownLatch opened = new CountDownLatch(1);
    _alert.addWindowListener(new WindowAdapter()
    {
      public void windowOpened(WindowEvent e)
      {
        opened.countDown();
      }
    });
    return opened;
  }

  private KeyEvent _key(int code, char c, int id)
  {
    return new KeyEvent(_yes, id, System.currentTimeMillis(), 0, code, c);
  }

  private MouseEvent _mouse(int id)
  {
    // The press carries button 1's down mask at (5, 5) inside No, as a single click that is not a
    // popup trigger.
    return new MouseEvent(_no, id, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK,
                          5, 5, 1, false, MouseEvent.BUTTON1);
  }

  private BaseAlert _alert;
  private PushButton _yes;
  private PushButton _no;
  /**
   * Filled by the action listeners that _showModeless installs, in the order the buttons fire.
   */
  private Vector _pressed = new Vector();
}
