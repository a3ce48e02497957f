/*
 * Shows an LWComponent with a tool-tip value in a BufferedFrame and dispatches one mouse move to
 * it. It then polls the frame's children on the event dispatch thread until a visible
 * AbstractToolTip appears. It checks that the tip sits 30 pixels below the component's top, that
 * it paints a frame line in the look and feel's dark intensity colour around its background, and
 * that ToolTipManager.leave removes it from the frame.
 */
package oracle.ewt.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;
import oracle.ewt.lwAWT.BufferedFrame;
import oracle.ewt.lwAWT.LWComponent;

import org.junit.Test;

public class AbstractToolTipTest
{
  @Test
  public void restingPointerShowsTheToolTipAndLeaveHidesIt() throws Exception
  {
    final BufferedFrame frame = new BufferedFrame();
    final LWComponent comp = new LWComponent();
    // A one-element array lets the anonymous Runnable hand back the tip it finds, since captured
    // locals must be final.
    final AbstractToolTip[] tip = new AbstractToolTip[1];

    comp.setToolTipValue("Tip");
    EventQueue.invokeAndWait(new Runnable()
    {
      public void run()
      {
        frame.add(comp, BorderLayout.CENTER);
        frame.setSize(300, 200);
        frame.setVisible(true);
      }
    });

    for (int i = 0; (i < 500) && !frame.isShowing(); i++)
      Thread.sleep(10);

    EventQueue.invokeAndWait(new Runnable()
    {
      public void run()
      {
        comp.dispatchEvent(new MouseEvent(comp, MouseEvent.MOUSE_MOVED,
                                          System.currentTimeMillis(), 0, 10, 10, 0, false));
      }
    });

    // The tip is not looked for during the move's dispatch. Each round sleeps 10 ms and then scans
    // the frame's children on the event dispatch thread, for up to 500 rounds.
    for (int i = 0; (i < 500) && (tip[0] == null); i++)
    {
      Thread.sleep(10);
      EventQueue.invokeAndWait(new Runnable()
      {
        public void run()
        {
          Component[] children = frame.getComponents();

          for (int j = 0; j < children.length; j++)
            if ((children[j] instanceof AbstractToolTip) && children[j].isVisible())
              tip[0] = (AbstractToolTip)children[j];
        }
      });
    }

    assertNotNull(tip[0]);
    EventQueue.invokeAndWait(new Runnable()
    {
      public void run()
      {
        // Below the pointer, framed by the look-and-feel's line.
        assertEquals(comp.getY() + 30, tip[0].getY());

        BufferedImage image = new BufferedImage(tip[0].getWidth(), tip[0].getHeight(),
                                                BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        tip[0].paint(g);
        g.dispose();
        // Pixel (0,0) is the frame line, and (1,1), just inside it, must show the tip's
        // background.
        assertEquals(UIManager.getDefaults().getColor(LookAndFeel.DARK_INTENSITY).getRGB(),
                     image.getRGB(0, 0));
        assertEquals(tip[0].getBackground().getRGB(), image.getRGB(1, 1));

        ToolTipManager.getToolTipManager().leave(comp);
        // leave must detach the tip from the frame, not just hide it. The frame is disposed here
        // because this class has no @After method.
        assertNull(tip[0].getParent());
        frame.dispose();
      }
    });
  }
}
