import java.awt.Frame;
import java.awt.Label;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;

/**
 * The library's one short example: a window that shows the controls brought in so far.
 */
public class Example
{
  public static void main(String[] args)
  {
    Frame frame = new Frame("EWT example");
    ResourceBundle alert = ResourceBundle.getBundle("oracle.ewt.alert.resource.AlertBundle");
    frame.add(new Label("Alert buttons: " + alert.getString("OK") + ", " +
                        alert.getString("CANCEL")));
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
