/*
 * Exercises BufferedFrame's popups, its post-key listeners and its mouse grabs against a single
 * blue child LWComponent. showFrame builds and shows the frame on the event thread. It then waits,
 * outside that thread, until the frame has the focus and the event queue is idle. Each test
 * dispatches synthetic events on the event thread and checks the result, either inside that call
 * or after it returns. _paint renders the whole frame into an image in frame coordinates for pixel
 * checks.
 */
package oracle.ewt.lwAWT;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class BufferedFrameTest
{
  @Before
  public void showFrame() throws Exception
  {
    EventQueue.invokeAndWait(new Runnable()
    {
      public void run()
      {
        _frame = new BufferedFrame("test");
        _child = new LWComponent();
        _child.setBackground(Color.blue);
        _frame.add(_child);
        _frame.setSize(200, 150);
        _frame.setVisible(true);
      }
    });

    // Keys typed while the window still takes the focus would wait for it.
    for (int i = 0; (i < 500) && !_frame.isFocused(); i++)
      Thread.sleep(10);

    // After the focus wait, which gives up after about 5 seconds, this drains pending paint and
    // layout events.
    new Robot().waitForIdle();
  }

  @After
  public void disposeFrame() throws Exception
  {
    EventQueue.invokeAndWait(new Runnable()
    {
      public void run()
      {
        _frame.dispose();
      }
    });
  }

  @Test
  public void popupShowsOverTheChildrenUntilRemoved() throws Exception
  {
    EventQueue.invokeAndWait(new Runnable()
    {
      public void run()
      {
        // Popup positions are in frame coordinates, so the insets are added to place the popup
        // inside the client area.
        Insets insets = _frame.getInsets();
        int x = insets.left + 50;
        int y = insets.top + 40;
        LWComponent popup = new LWComponent();
        popup.setBackground(Color.red);
        popup.setSize(30, 20);

        _frame.addPopup(popup);
        // The pixel 10 pixels inside the popup is red, so the popup paints over the blue child.
        _frame.showPopup(popup, x, y);
        assertEquals(Color.red.getRGB(), _paint().getRGB(x + 10, y + 10));

        _frame.removePopup(popup);
        // The same point shows the blue child again once the popup has been removed.
        assertEquals(Color.blue.getRGB(), _paint().getRGB(x + 10, y + 10));
      }
    });
  }

  @Test
  public void unconsumedKeyReachesPostKeyListener() throws Exception
  {
    // Filled by the listener on the event thread and read after invokeAndWait returns.
    final Vector received = new Vector();

    EventQueue.invokeAndWait(new Runnable()
    {
      public void run()
      {
        _frame.addPostKeyListener(new KeyAdapter()
        {
          public void keyPressed(KeyEvent e)
          {
            received.addElement(e);
          }
        });
        // The key goes straight to the child. Nothing consumes it, so the frame's post-key
        // listener receives it.
        _child.dispatchEvent(new KeyEvent(_child, KeyEvent.KEY_PRESSED,
                                          System.currentTimeMillis(), 0, KeyEvent.VK_A,
                                          KeyEvent.CHAR_UNDEFINED));
      }
    });

    assertEquals(1, received.size());
    KeyEvent e = (KeyEvent)received.elementAt(0);
    assertEquals(KeyEvent.VK_A, e.getKeyCode());
    // The event the listener receives still names the child as its component.
    assertSame(_child, e.getComponent());
  }

  @Test
  public void mouseGrabSeesPressFirstAndMayKeepIt() throws Exception
  {
    final Vector grabbed = new Vector();
    final Vector reached = new Vector();

    EventQueue.invokeAndWait(new Runnable()
    {
      public void run()
      {
        _child.addMouseListener(new MouseAdapter()
        {
          public void mousePressed(MouseEvent e)
          {
            reached.addElement(e);
          }
        });
        // The grab consumes each press it sees.
        MouseAdapter grab = new MouseAdapter()
        {
          public void mousePressed(MouseEvent e)
          {
            grabbed.addElement(e);
            e.consume();
          }
        };

        _frame.addMouseGrab(grab);
        _press();
        // While the grab is installed, the consumed press never reaches the child's listener.
        assertEquals(0, reached.size());
        _frame.removeMouseGrab(grab);
        // After removeMouseGrab, the second press reaches the child and the grab sees nothing
        // more.
        _press();
      }
    });

    assertEquals(1, grabbed.size());
    MouseEvent e = (MouseEvent)grabbed.elementAt(0);
    assertSame(_child, e.getComponent());
    // The grab sees the press in the child's coordinates, (20,30), although it was dispatched to
    // the frame at the child's location plus that offset.
    assertEquals(new Point(20, 30), e.getPoint());
    assertEquals(1, reached.size());
  }

  private void _press()
  {
    Point p = _child.getLocation();
    // The press is sent to the frame, not the child, so the frame has to route it. Its offset from
    // the child's location is (20,30).
    _frame.dispatchEvent(new MouseEvent(_frame, MouseEvent.MOUSE_PRESSED,
                                        System.currentTimeMillis(),
                                        InputEvent.BUTTON1_DOWN_MASK, p.x + 20, p.y + 30, 1,
                                        false, MouseEvent.BUTTON1));
  }

  private BufferedImage _paint()
  {
    // The image has the frame's full size, so its pixel coordinates match the frame coordinates
    // used by showPopup.
    BufferedImage image = new BufferedImage(_frame.getWidth(), _frame.getHeight(),
                                            BufferedImage.TYPE_INT_RGB);
    Graphics g = image.getGraphics();
    _frame.paint(g);
    g.dispose();
    return image;
  }

  private BufferedFrame _frame;
  private LWComponent _child;
}
