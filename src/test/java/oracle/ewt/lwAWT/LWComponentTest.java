/*
 * Checks on the real screen that an LWComponent's OracleFocusPainter shows its black line on
 * whichever of two components holds the focus. The components are placed in a null-layout
 * BufferedFrame. Focus moves by a Tab key and then by requestFocus. After each move, _waitUntil
 * polls for the focus and waits for the queue to go idle, and a Robot then reads the top-left
 * screen pixel of each component.
 */
package oracle.ewt.lwAWT;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.KeyEvent;

import oracle.ewt.laf.oracle.OracleFocusPainter;
import oracle.ewt.painter.NullPainter;

import org.junit.After;
import org.junit.Test;

public class LWComponentTest
{
  @Test
  public void theFocusLineFollowsTheFocus() throws Exception
  {
    // Two 40x20 components at y 40, with x 10 and x 60, so they do not overlap.
    final LWComponent first = _focusable(10);
    final LWComponent second = _focusable(60);

    EventQueue.invokeAndWait(() ->
    {
      _frame = new BufferedFrame("test");
      // With a null layout, the bounds set in _focusable are kept.
      _frame.setLayout(null);
      _frame.add(first);
      _frame.add(second);
      _frame.setSize(200, 100);
      _frame.setVisible(true);
    });
    // The Robot reads actual screen pixels, so the frame must be visible and repainted before any
    // check.
    Robot robot = new Robot();
    // The window gives the focus to its first focusable component.
    _waitUntil(robot, first);

    EventQueue.invokeAndWait(() ->
    {
      // A Tab is sent to the first component as a press followed by a typed event. Focus is
      // expected to move to the second component.
      first.dispatchEvent(new KeyEvent(first, KeyEvent.KEY_PRESSED, System.currentTimeMillis(),
                                       0, KeyEvent.VK_TAB, '\t'));
      first.dispatchEvent(new KeyEvent(first, KeyEvent.KEY_TYPED, System.currentTimeMillis(),
                                       0, KeyEvent.VK_UNDEFINED, '\t'));
    });
    _waitUntil(robot, second);
    // The unfocused component's top-left pixel shows its white background. The focused one's shows
    // the black foreground line.
    assertEquals(Color.white, _topLeft(robot, first));
    assertEquals(Color.black, _topLeft(robot, second));

    EventQueue.invokeAndWait(() -> first.requestFocus());
    _waitUntil(robot, first);
    assertEquals(Color.black, _topLeft(robot, first));
    assertEquals(Color.white, _topLeft(robot, second));
  }

  @After
  public void dispose() throws Exception
  {
    EventQueue.invokeAndWait(() -> _frame.dispose());
  }

  private static LWComponent _focusable(int x)
  {
    LWComponent component = new LWComponent();
    component.setFocusable(true);
    component.setBorderPainter(new OracleFocusPainter(NullPainter.getPainter()));
    component.setBackground(Color.white);
    component.setForeground(Color.black);
    component.setBounds(x, 40, 40, 20);
    return component;
  }

  /**
   * Polls for up to 500 x 10 ms, about 5 seconds, without failing on a timeout. The pixel
   * assertions that follow catch a focus that never arrived. waitForIdle lets the repaint finish
   * before pixels are read.
   */
  private static void _waitUntil(Robot robot, LWComponent focused) throws Exception
  {
    for (int i = 0; (i < 500) && !focused.hasFocus(); i++)
      Thread.sleep(10);

    robot.waitForIdle();
  }

  private static Color _topLeft(Robot robot, LWComponent component)
  {
    // Pixels are read in screen coordinates, so the component must be showing.
    Point p = component.getLocationOnScreen();
    return robot.getPixelColor(p.x, p.y);
  }

  private BufferedFrame _frame;
}
