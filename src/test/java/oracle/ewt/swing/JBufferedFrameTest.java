/*
 * Checks that Swing components in a buffered frame's content pane are sized and receive clicks,
 * and that typing continues into them across a resize. It also checks that a menu popped up from a
 * lightweight menu bar keeps its pixels when the pointer moves onto a Swing button under it. Each
 * test builds its frame through _show, which fills the content pane, shows it and waits for the
 * event queue to drain. Mouse events are dispatched to the frame at converted coordinates, while
 * key events are posted to the system queue. The shared frame field is disposed after each test.
 */
package oracle.ewt.swing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import oracle.ewt.lwAWT.lwMenu.LWMenuBar;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;

public class JBufferedFrameTest
{
  @Test
  public void swingButtonInContentPaneIsSizedAndClicked() throws Exception
  {
    // An array so the listener can count clicks; it is read only after the event-thread task has
    // returned.
    final int[] clicks = new int[1];
    final JButton button = new JButton("OK");

    _show(null, button);
    EventQueue.invokeAndWait(new Runnable()
    {
      public void run()
      {
        button.addActionListener(new ActionListener()
        {
          public void actionPerformed(ActionEvent e)
          {
            clicks[0]++;
          }
        });
        // Alone in the center of a 200 by 150 frame, the button fills most of the content pane,
        // hence more than 100 pixels each way.
        assertTrue(button.getWidth() > 100);
        assertTrue(button.getHeight() > 100);

        _mouse(button, 10, 10, MouseEvent.MOUSE_PRESSED, InputEvent.BUTTON1_DOWN_MASK);
        // A press then a release at the same point make one click.
        _mouse(button, 10, 10, MouseEvent.MOUSE_RELEASED, 0);
      }
    });

    assertEquals(1, clicks[0]);
  }

  @Test
  public void menuOverSwingButtonStaysPaintedWhenPointerMovesOntoButton() throws Exception
  {
    final JButton button = new JButton("OK");
    final LWMenuBar bar = new LWMenuBar();
    final LWMenuItem file = new LWMenuItem();
    final LWPopupMenu menu = new LWPopupMenu();
    Robot robot = new Robot();

    file.setLabel("File");
    file.setSubMenu(menu);
    bar.getContent().add(file);
    for (int i = 0; i < 3; i++)
    {
      LWMenuItem item = new LWMenuItem();
      item.setLabel("Item " + i);
      menu.getContent().add(item);
    }
    _show(bar, button);
    // Clicking the File item pops its menu up, over the top of the button below the bar.
    _click(file);
    // The menu's pixels are captured before the pointer moves, as the reference for the later
    // capture.
    Rectangle area = new Rectangle(menu.getLocationOnScreen(), menu.getSize());
    BufferedImage shown = robot.createScreenCapture(area);

    EventQueue.invokeAndWait(new Runnable()
    {
      public void run()
      {
        // Moves the pointer onto the button, 5 pixels in from its bottom-right corner, while the
        // menu stays popped up.
        _mouse(button, button.getWidth() - 5, button.getHeight() - 5, MouseEvent.MOUSE_MOVED, 0);
      }
    });
    robot.waitForIdle();

    assertTrue(menu.isPoppedUp());
    // The two captures must match pixel for pixel, so any repaint of the button over the menu
    // fails the test.
    assertArrayEquals(_pixels(shown), _pixels(robot.createScreenCapture(area)));
  }

  @Test
  public void typingContinuesIntoSwingTextFieldAfterResize() throws Exception
  {
    final JTextField field = new JTextField();
    Robot robot = new Robot();

    _show(null, field);
    _click(field);
    _type(field, "ab");
    EventQueue.invokeAndWait(new Runnable()
    {
      public void run()
      {
        // Growing the frame from 200 by 150 to 250 by 180 and validating lays the content pane out
        // again between the two bursts of typing.
        _frame.setSize(250, 180);
        _frame.validate();
      }
    });
    robot.waitForIdle();
    _type(field, "c");

    // "abc" shows the field kept the focus through the resize.
    assertEquals("abc", field.getText());
  }

  @After
  public void dispose() throws Exception
  {
    EventQueue.invokeAndWait(new Runnable()
    {
      public void run()
      {
        _frame.dispose();
      }
    });
  }

  // Shows a frame whose content pane holds north (if any) over center.
  private void _show(final Component north, final Component center) throws Exception
  {
    EventQueue.invokeAndWait(new Runnable()
    {
      public void run()
      {
        _frame = new JBufferedFrame("test");
        if (north != null)
          _frame.getContentPane().add(north, BorderLayout.NORTH);
        _frame.getContentPane().add(center, BorderLayout.CENTER);
        _frame.setSize(200, 150);
        _frame.setVisible(true);
      }
    });
    // waitForIdle returns once pending events are handled, so the frame is shown and laid out when
    // _show returns.
    new Robot().waitForIdle();
  }

  // Clicks at (5, 5) of comp and waits until the click is handled.
  private void _click(final Component comp) throws Exception
  {
    EventQueue.invokeAndWait(new Runnable()
    {
      public void run()
      {
        _mouse(comp, 5, 5, MouseEvent.MOUSE_PRESSED, InputEvent.BUTTON1_DOWN_MASK);
        _mouse(comp, 5, 5, MouseEvent.MOUSE_RELEASED, 0);
      }
    });
    new Robot().waitForIdle();
  }

  // Dispatches a mouse event to the frame at (x, y) of comp, as the window system does.
  private void _mouse(Component comp, int x, int y, int id, int modifiers)
  {
    // The event goes to the frame rather than to comp, so the point is converted from comp's
    // coordinates into the frame's.
    Point p = SwingUtilities.convertPoint(comp, x, y, _frame);

    _frame.dispatchEvent(new MouseEvent(_frame, id, System.currentTimeMillis(), modifiers,
                                        p.x, p.y, 1, false, MouseEvent.BUTTON1));
  }

  // Types text as the window system does: posts key events, which go to the focus owner.
  private static void _type(Component comp, String text) throws Exception
  {
    for (int i = 0; i < text.length(); i++)
      Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(
        new KeyEvent(comp, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0,
                     KeyEvent.VK_UNDEFINED, text.charAt(i)));

    new Robot().waitForIdle();
  }

  private static int[] _pixels(BufferedImage image)
  {
    // Reads every pixel row by row into one array with a scan width of the image width, so equal
    // arrays mean images of equal size and content.
    return image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
  }

  /**
   * Set by _show and used as the target of every dispatched mouse event.
   */
  private JBufferedFrame _frame;
}
