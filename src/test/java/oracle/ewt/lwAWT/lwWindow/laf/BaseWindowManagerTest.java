/*
 * Exercises the desktop window manager through a BufferedFrame holding an LWDesktop with two
 * 150x100 windows: a back one at (10,10) and a front one at (100,60) that overlaps it. Setup makes
 * the front one active. Most tests build mouse and key events and dispatch them straight to the
 * frame on the event dispatch thread, so no real input is needed. Where focus or screen pixels
 * matter, a Robot waits for the queue to settle. The desktop overrides getGraphics to count the
 * Graphics it hands out and how many of those are disposed, so the title-drag test can check that
 * the two counts match. Each test starts from a fresh setup, and the frame is disposed after it.
 */
package oracle.ewt.lwAWT.lwWindow.laf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.DebugGraphics;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import oracle.ewt.lwAWT.BufferedFrame;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.lwAWT.lwWindow.LWDesktop;
import oracle.ewt.lwAWT.lwWindow.LWWindow;

public class BaseWindowManagerTest
{
  @Before
  public void showDesktop() throws Exception
  {
    _run(new Runnable()
    {
      public void run()
      {
        _frame = new BufferedFrame("desktop");
        // Counts the outline Graphics that the manager takes and disposes of.
        _desktop = new LWDesktop()
        {
          public Graphics getGraphics()
          {
            _taken++;
            return new DebugGraphics(super.getGraphics())
            {
              public void dispose()
              {
                _disposed++;
                super.dispose();
              }
            };
          }
        };
        // _back is added before _front, and both are placed before the desktop is put in the
        // frame; the back window spans (10..159, 10..109) and the front one (100..249, 60..159),
        // so they overlap.
        _back = _addWindow(10, 10);
        _front = _addWindow(100, 60);
        _frame.add(_desktop, BorderLayout.CENTER);
        _frame.setSize(400, 300);
        _frame.setVisible(true);
      }
    });

    // setActive is called only once the frame is showing, polling up to about 5 seconds; if it
    // never shows, setup goes on and the tests fail on their own asserts.
    for (int i = 0; (i < 500) && !_frame.isShowing(); i++)
      Thread.sleep(10);

    _run(new Runnable()
    {
      public void run()
      {
        _front.setActive(true);
      }
    });
  }

  @After
  public void disposeFrame() throws Exception
  {
    _run(new Runnable()
    {
      public void run()
      {
        _frame.dispose();
      }
    });
  }

  @Test
  public void pressInBackWindowActivatesIt() throws Exception
  {
    // A press at (20,20) in the back window's content with no movement; (0,0) deltas make both
    // drag events land on the press point.
    _drag(_back.getContent(), 20, 20, 0, 0);
    assertTrue(_back.isActive());
    assertFalse(_front.isActive());
  }

  @Test
  public void draggingTitleMovesWindowWhereOutlineIsDropped() throws Exception
  {
    // A press on the title at (30,8) dragged by (40,25) moves the window from (10,10) to (50,35);
    // the counters show that outline Graphics were taken and that each one was disposed.
    _drag(_back, 30, 8, 40, 25);
    assertEquals(new Point(50, 35), _back.getLocation());
    assertTrue(_taken > 0);
    assertEquals(_taken, _disposed);
  }

  @Test
  public void draggingRightBorderResizesWithinMaximumSize() throws Exception
  {
    _run(new Runnable()
    {
      public void run()
      {
        // The point (148,30) is 2 pixels inside the right edge of the 150-wide window, where the
        // east-resize cursor is expected; findComponentAt reads the cursor from the deepest
        // component under the point.
        _back.setMaximumSize(new Dimension(200, 150));
        _mouse(MouseEvent.MOUSE_MOVED, _back, 148, 30);
        Point p = SwingUtilities.convertPoint(_back, 148, 30, _frame);
        assertEquals(Cursor.E_RESIZE_CURSOR, _frame.findComponentAt(p).getCursor().getType());
      }
    });
    // Dragging right by 100 would make the window 250 wide, but the 200 maximum caps it; the
    // height stays 100 and the location stays (10,10).
    _drag(_back, 148, 30, 100, 0);
    assertEquals(new Rectangle(10, 10, 200, 100), _back.getBounds());
  }

  @Test
  public void minimizePlacesWindowAtDesktopBottomAndRestoreBringsBoundsBack() throws Exception
  {
    _run(new Runnable()
    {
      public void run()
      {
        // Minimizing moves the window to x 0 with its bottom on the desktop's bottom, shrinks it
        // to its minimum size and hides its content; restoring brings back the bounds set in
        // setup.
        _back.setMinimized(true);
        assertEquals(0, _back.getX());
        assertEquals(_desktop.getHeight(), _back.getY() + _back.getHeight());
        assertEquals(_back.getMinimumSize(), _back.getSize());
        assertFalse(_back.getContent().isVisible());
        _back.setMinimized(false);
        assertEquals(new Rectangle(10, 10, 150, 100), _back.getBounds());
        assertTrue(_back.getContent().isVisible());
      }
    });
  }

  @Test
  public void maximizeFillsDesktopAndRestoreReturns() throws Exception
  {
    _run(new Runnable()
    {
      public void run()
      {
        // A Rectangle built from a Dimension sits at (0,0), so a maximized window must cover the
        // whole desktop.
        _desktop.getWindowManager().maximizeWindow(_back);
        assertEquals(new Rectangle(_desktop.getSize()), _back.getBounds());
        _desktop.getWindowManager().restoreMaximizedWindow(_back);
        assertEquals(new Rectangle(10, 10, 150, 100), _back.getBounds());
      }
    });
  }

  @Test
  public void hidingActiveWindowActivatesTheOther() throws Exception
  {
    _hideFront();
    assertTrue(_back.isActive());
  }

  @Test
  public void hidingActiveWindowActivatesTheOtherUnderANewManager() throws Exception
  {
    _run(new Runnable()
    {
      public void run()
      {
        // The new manager is installed after the windows were added, so it must still learn of the
        // front window's hide.
        _desktop.setWindowManager(new BaseWindowManager());
      }
    });
    _hideFront();
    assertTrue(_back.isActive());
  }

  @Test
  public void removingActiveWindowActivatesTheOther() throws Exception
  {
    _run(new Runnable()
    {
      public void run()
      {
        // A desktop not yet in a frame: its windows get no removeNotify.
        LWDesktop desktop = new LWDesktop();
        LWWindow first = new LWWindow("first");
        LWWindow second = new LWWindow("second");
        desktop.add(first);
        desktop.add(second);
        first.setActive(true);
        // Removing the active window from a desktop with two windows must activate the one left.
        desktop.remove(first);
        assertTrue(second.isActive());
      }
    });
  }

  @Test
  public void cyclingKeyActivatesNextWindow() throws Exception
  {
    _run(new Runnable()
    {
      public void run()
      {
        Component content = _front.getContent();
        // Ctrl+F6 is sent to the active front window's content; with only two windows, the next
        // one in the cycle is the back one.
        content.dispatchEvent(new KeyEvent(content, KeyEvent.KEY_PRESSED,
                                           System.currentTimeMillis(),
                                           InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_F6,
                                           KeyEvent.CHAR_UNDEFINED));
      }
    });
    assertTrue(_back.isActive());
    assertFalse(_front.isActive());
  }

  @Test
  public void activatingAWindowMovesTheFocusIntoIt() throws Exception
  {
    final LWTextField backField = new LWTextField("", 5);
    final LWTextField frontFirst = new LWTextField("", 5);
    final LWTextField frontSecond = new LWTextField("", 5);
    _run(() ->
    {
      ((Container)_back.getContent()).add(backField, BorderLayout.NORTH);
      ((Container)_front.getContent()).add(frontFirst, BorderLayout.NORTH);
      ((Container)_front.getContent()).add(frontSecond, BorderLayout.SOUTH);
      // validate lays out the added fields before any press is computed against their positions.
      _frame.validate();
    });
    // Typing below relies on real keyboard focus, so the frame must first hold window focus, again
    // polled for up to about 5 seconds.
    for (int i = 0; (i < 500) && !_frame.isFocused(); i++)
      Thread.sleep(10);

    // Focus goes to the front window's second field, then to the back field by activating the back
    // window from its title, then back to the front window from its title. "xb" in frontSecond
    // shows that reactivating the front window returns focus to the field that last had it, not to
    // its first field.
    _drag(frontSecond, 5, 5, 0, 0);
    _type(frontSecond, 'x');
    _drag(_back, 30, 8, 0, 0);
    _type(backField, 'a');
    _drag(_front, 100, 8, 0, 0);
    _type(frontSecond, 'b');
    assertEquals("a", backField.getText());
    assertEquals("xb", frontSecond.getText());
  }

  @Test
  public void resizeThatActivatesAWindowLeavesNoOutline() throws Exception
  {
    Robot robot = new Robot();
    robot.waitForIdle();
    // A press on the inactive back window's right border both activates it and starts a resize.
    _run(() -> _mouse(MouseEvent.MOUSE_PRESSED, _back, 148, 30));
    // Lets any repaint that the activation queued land between the press and the release.
    robot.waitForIdle();
    _run(() ->
    {
      // Out and back: the window keeps its bounds, so no resize repaints the outline's place.
      _mouse(MouseEvent.MOUSE_DRAGGED, _back, 160, 30);
      _mouse(MouseEvent.MOUSE_DRAGGED, _back, 148, 30);
      _mouse(MouseEvent.MOUSE_RELEASED, _back, 148, 30);
    });
    robot.waitForIdle();
    // The outline runs 1 pixel inside the window's edge, here where the front window's title
    // lay; the edge pixel is never drawn on.
    Point p = _back.getLocationOnScreen();
    // The window is 150 wide, so column 149 is its edge pixel and column 148 is where the outline
    // ran; equal colours mean no outline was left behind.
    assertEquals(robot.getPixelColor(p.x + 149, p.y + 60),
                 robot.getPixelColor(p.x + 148, p.y + 60));
  }

  @Test
  public void titleAndContentShowTheDefaultCursorAfterTheBorder() throws Exception
  {
    _run(() ->
    {
      // The first move over the right border sets the resize cursor, so the later checks show that
      // it is cleared over the content and over the title.
      _mouse(MouseEvent.MOUSE_MOVED, _back, 148, 30);
      _mouse(MouseEvent.MOUSE_MOVED, _back.getContent(), 20, 20);
      assertEquals(Cursor.DEFAULT_CURSOR, _cursorAt(_back.getContent(), 20, 20));
      _mouse(MouseEvent.MOUSE_MOVED, _back, 30, 8);
      assertEquals(Cursor.DEFAULT_CURSOR, _cursorAt(_back, 30, 8));
    });
  }

  /**
   * Windows are added to _desktop, so this is called only after _desktop is created; setup calls
   * it before the desktop goes into the frame.
   */
  private LWWindow _addWindow(int x, int y)
  {
    LWWindow window = new LWWindow("window");
    window.setBounds(x, y, 150, 100);
    _desktop.add(window);
    return window;
  }

  private void _hideFront() throws Exception
  {
    _run(new Runnable()
    {
      public void run()
      {
        _front.setVisible(false);
      }
    });
    // Lets the manager receive the COMPONENT_HIDDEN event posted by the hide.
    _run(new Runnable()
    {
      public void run()
      {
      }
    });
  }

  // Presses button 1 at (x, y) in comp, drags by (dx, dy) and releases.
  private void _drag(final Component comp, final int x, final int y, final int dx,
                     final int dy) throws Exception
  {
    _run(new Runnable()
    {
      public void run()
      {
        _mouse(MouseEvent.MOUSE_PRESSED, comp, x, y);
        // The halfway drag gives the manager an intermediate point; integer division truncates, so
        // a (40,25) delta passes through (+20,+12).
        _mouse(MouseEvent.MOUSE_DRAGGED, comp, x + dx / 2, y + dy / 2);
        _mouse(MouseEvent.MOUSE_DRAGGED, comp, x + dx, y + dy);
        _mouse(MouseEvent.MOUSE_RELEASED, comp, x + dx, y + dy);
      }
    });
  }

  private void _mouse(int id, Component comp, int x, int y)
  {
    // The point is converted from comp's coordinates to the frame's, so the frame routes the event
    // to whatever lies there, as with real input.
    Point p = SwingUtilities.convertPoint(comp, x, y, _frame);
    // Only presses and releases name a button; presses and drags carry the button-1 down mask,
    // while moves and releases carry none because the button is up.
    boolean button = (id == MouseEvent.MOUSE_PRESSED) || (id == MouseEvent.MOUSE_RELEASED);
    int modifiers = ((id == MouseEvent.MOUSE_PRESSED) || (id == MouseEvent.MOUSE_DRAGGED)) ?
                    InputEvent.BUTTON1_DOWN_MASK : 0;
    _frame.dispatchEvent(new MouseEvent(_frame, id, System.currentTimeMillis(), modifiers,
                                        p.x, p.y, 1, false,
                                        button ? MouseEvent.BUTTON1 : MouseEvent.NOBUTTON));
  }

  // The type of the cursor shown at (x, y) in comp.
  private int _cursorAt(Component comp, int x, int y)
  {
    Point p = SwingUtilities.convertPoint(comp, x, y, _frame);
    return _frame.findComponentAt(p).getCursor().getType();
  }

  // Waits for the field to have the focus, then types a key into the frame.
  private void _type(LWTextField field, char c) throws Exception
  {
    for (int i = 0; (i < 500) && !field.hasFocus(); i++)
      Thread.sleep(10);

    // The Robot serves only to wait for the queue to drain before and after the key is posted.
    Robot robot = new Robot();
    robot.waitForIdle();
    Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(
      new KeyEvent(_frame, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0,
                   KeyEvent.VK_UNDEFINED, c));
    robot.waitForIdle();
  }

  private static void _run(Runnable runnable) throws Exception
  {
    EventQueue.invokeAndWait(runnable);
  }

  private BufferedFrame _frame;
  private LWDesktop _desktop;
  private LWWindow _back;
  private LWWindow _front;
  /**
   * Both counters are changed on the event dispatch thread and read by the test thread after
   * invokeAndWait has returned.
   */
  private int _taken;
  private int _disposed;
}
