/*
 * Checks that an LWTextField takes keyboard focus both from a mouse press on it and from
 * Shift+Tab. Two empty 5-column fields are shown side by side in a BufferedFrame, then synthetic
 * events are fed in. The frame is built and the press dispatched on the event dispatch thread
 * through invokeAndWait. Key events are posted to the system queue, and a Robot waits for the
 * queue to drain before each field's text is read. The frame is kept in a field so the @After
 * method can dispose of it.
 */
package oracle.ewt.lwAWT.lwText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import oracle.ewt.lwAWT.BufferedFrame;

import org.junit.After;
import org.junit.Test;

public class LWTextFieldTest
{
  @Test
  public void aClickOrTabPutsTheCaretInTheField() throws Exception
  {
    final LWTextField first = new LWTextField("", 5);
    final LWTextField second = new LWTextField("", 5);

    EventQueue.invokeAndWait(() ->
    {
      _frame = new BufferedFrame("test");
      _frame.setLayout(new FlowLayout());
      _frame.add(first);
      _frame.add(second);
      _frame.setSize(200, 100);
      _frame.setVisible(true);
    });
    Robot robot = new Robot();
    robot.waitForIdle();

    EventQueue.invokeAndWait(() ->
    {
      Point p = second.getLocation();
      // The second field is a direct child of the frame, so its location is already in frame
      // coordinates; the press lands 5 pixels inside its top-left corner and reaches it only
      // through the frame's own event routing.
      _frame.dispatchEvent(new MouseEvent(_frame, MouseEvent.MOUSE_PRESSED,
                                          System.currentTimeMillis(),
                                          InputEvent.BUTTON1_DOWN_MASK, p.x + 5, p.y + 5, 1,
                                          false, MouseEvent.BUTTON1));
    });
    _type(robot, second, 'x');
    assertEquals("x", second.getText());

    // Both the press and the typed tab are posted, as a keyboard would produce them, and focus is
    // expected to move back from the second field to the first.
    _post(KeyEvent.KEY_PRESSED, InputEvent.SHIFT_DOWN_MASK, KeyEvent.VK_TAB, '\t');
    _post(KeyEvent.KEY_TYPED, InputEvent.SHIFT_DOWN_MASK, KeyEvent.VK_UNDEFINED, '\t');
    _type(robot, first, 'y');
    assertEquals("y", first.getText());
  }

  @After
  public void dispose() throws Exception
  {
    EventQueue.invokeAndWait(() -> _frame.dispose());
  }

  // Waits for the field to have the focus, then types a key into the window.
  private void _type(Robot robot, LWTextField field, char c) throws Exception
  {
    // Focus moves asynchronously, so this polls up to 500 times at 10 ms, about 5 seconds; the
    // assert below fails if focus never arrives.
    for (int i = 0; (i < 500) && !field.hasFocus(); i++)
      Thread.sleep(10);

    robot.waitForIdle();
    assertTrue(field.hasFocus());
    // The typed key targets the frame, not the field, so the character lands in the field only if
    // focus routing delivers it there.
    _post(KeyEvent.KEY_TYPED, 0, KeyEvent.VK_UNDEFINED, c);
    robot.waitForIdle();
  }

  private void _post(int id, int modifiers, int code, char c)
  {
    Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(
      new KeyEvent(_frame, id, System.currentTimeMillis(), modifiers, code, c));
  }

  private BufferedFrame _frame;
}
