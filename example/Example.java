import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;

import javax.swing.JButton;

import oracle.ewt.layout.GroupBoxContainer;
import oracle.ewt.splitter.Splitter;
import oracle.ewt.swing.JBufferedFrame;

/**
 * The library's one short example: a window that shows the controls brought in so far.
 */
public class Example
{
  public static void main(String[] args)
  {
    JBufferedFrame frame = new JBufferedFrame("EWT example");
    Container content = frame.getContentPane();
    ResourceBundle alert = ResourceBundle.getBundle("oracle.ewt.alert.resource.AlertBundle");

    content.add(new GroupBoxContainer(new Label("Alert buttons"),
                                      new Label(alert.getString("OK") + ", " +
                                                alert.getString("CANCEL"))),
                BorderLayout.NORTH);

    JButton swingButton = new JButton("Swing button");
    swingButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        System.out.println("Swing button pressed");
      }
    });
    content.add(swingButton, BorderLayout.CENTER);

    Splitter splitter = new Splitter(true);
    splitter.setBackground(Color.gray);
    content.add(splitter, BorderLayout.SOUTH);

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
