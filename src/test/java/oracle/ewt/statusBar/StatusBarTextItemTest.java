/*
 * Checks how a status bar lays out its text items: fixed ones keep their width and the flexible
 * one takes what is left. After the frame is shown and validated, the test compares widths and
 * positions. It then lengthens the last item's text and checks that only the flexible item shrinks
 * to make up the difference, with the last item still ending at the bar's right edge.
 */
package oracle.ewt.statusBar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.EventQueue;

import oracle.ewt.lwAWT.BufferedFrame;

import org.junit.Test;

public class StatusBarTextItemTest
{
  @Test
  public void fixedItemsKeepTheirWidthAndTheFlexibleOneGetsTheRest() throws Exception
  {
    final BufferedFrame frame = new BufferedFrame();
    final StatusBar bar = new StatusBar();
    final StatusBarTextItem counter = new StatusBarTextItem("1", "00000", true);
    final StatusBarTextItem message = new StatusBarTextItem("Ready");
    final StatusBarTextItem tab = new StatusBarTextItem("00000", -1, true);

    EventQueue.invokeAndWait(new Runnable()
    {
      public void run()
      {
        bar.add(counter);
        bar.add(message);
        bar.add(tab);
        frame.add(bar, BorderLayout.SOUTH);
        frame.setSize(400, 200);
        frame.setVisible(true);
      }
    });

    // Polls every 10 ms for up to about 5 seconds while the window system shows the frame.
    for (int i = 0; (i < 500) && !frame.isShowing(); i++)
      Thread.sleep(10);

    EventQueue.invokeAndWait(new Runnable()
    {
      public void run()
      {
        // Validating lays the bar out before its items' sizes are read.
        frame.validate();
        // The counter is as wide as its minimum string, which is the text of the tab item.
        assertTrue(counter.getWidth() > 0);
        assertEquals(tab.getWidth(), counter.getWidth());
        assertEquals(bar.getWidth(), tab.getX() + tab.getWidth());

        int tabWidth = tab.getWidth();
        int messageWidth = message.getWidth();

        // Changing the text alone must grow the item; no validate is called before the checks.
        tab.setText("00000 00000");
        assertTrue(tab.getWidth() > tabWidth);
        // If the tab item grows from 40 to 80 pixels, the message loses those 40, going for
        // example from 250 to 210.
        assertEquals(messageWidth - (tab.getWidth() - tabWidth), message.getWidth());
        assertEquals(bar.getWidth(), tab.getX() + tab.getWidth());
        frame.dispose();
      }
    });
  }
}
