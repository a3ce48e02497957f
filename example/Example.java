import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Label;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;

import oracle.ewt.layout.GroupBoxContainer;
import oracle.ewt.splitter.Splitter;

/**
 * The library's one short example: a window that shows the controls brought in so far.
 */
public class Example
{
  public static void main(String[] args)
  {
    Frame frame = new Frame("EWT example");
    ResourceBundle alert = ResourceBundle.getBundle("oracle.ewt.alert.resource.AlertBundle");

    frame.add(new GroupBoxContainer(new Label("Alert buttons"),
                                    new Label(alert.getString("OK") + ", " +
                                              alert.getString("CANCEL"))),
              BorderLayout.NORTH);
    Splitter splitter = new Splitter(true);
    splitter.setBackground(Color.gray);
    frame.add(splitter, BorderLayout.SOUTH);
    frame.addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent e)
      {
        System.exit(0);
      }
    });
    frame.setSize(400, 300);
    frame.setVisible(true);
  }
}
