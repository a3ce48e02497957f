package oracle.ewt.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class JBufferedFrameTest
{
  @Test
  public void swingButtonInContentPaneIsSizedAndClicked() throws Exception
  {
    final int[] clicks = new int[1];
    final JBufferedFrame frame = new JBufferedFrame("test");
    final JButton button = new JButton("OK");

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
        frame.getContentPane().add(button);
        frame.setSize(200, 150);
        frame.setVisible(true);
      }
    });

    for (int i = 0; (i < 500) && !frame.isShowing(); i++)
      Thread.sleep(10);

    EventQueue.invokeAndWait(new Runnable()
    {
      public void run()
      {
        assertTrue(button.getWidth() > 100);
        assertTrue(button.getHeight() > 100);

        Point p = SwingUtilities.convertPoint(button, 10, 10, frame);
        frame.dispatchEvent(new MouseEvent(frame, MouseEvent.MOUSE_PRESSED,
                                           System.currentTimeMillis(),
                                           InputEvent.BUTTON1_DOWN_MASK, p.x, p.y, 1, false,
                                           MouseEvent.BUTTON1));
        frame.dispatchEvent(new MouseEvent(frame, MouseEvent.MOUSE_RELEASED,
                                           System.currentTimeMillis(), 0, p.x, p.y, 1, false,
                                           MouseEvent.BUTTON1));
        frame.dispose();
      }
    });

    assertEquals(1, clicks[0]);
  }
}
