import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JPanel;

import oracle.ewt.alert.BaseAlert;
import oracle.ewt.button.PushButton;
import oracle.ewt.color.ColorChoice;
import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.header.Header;
import oracle.ewt.header.HeaderEvent;
import oracle.ewt.header.HeaderMoveListener;
import oracle.ewt.header.HeaderResizeListener;
import oracle.ewt.header.HeaderScrollListener;
import oracle.ewt.header.HeaderSelectListener;
import oracle.ewt.layout.GroupBoxContainer;
import oracle.ewt.spinBox.BuddyTextField;
import oracle.ewt.splitter.Splitter;
import oracle.ewt.statusBar.StatusBar;
import oracle.ewt.statusBar.StatusBarTextItem;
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

    // A push button that opens an alert with the bundle's Yes and No buttons
    PushButton showAlert = new PushButton("Show &alert");
    showAlert.addActionListener(new AlertOpener(frame, alert));
    // A colour choice that prints its picks
    ColorChoice colors = new ColorChoice("Colour");
    colors.addItemListener(new ItemListener()
    {
      public void itemStateChanged(ItemEvent e)
      {
        if (e.getStateChange() == ItemEvent.SELECTED)
          System.out.println("Colour picked: " + e.getItem());
      }
    });
    JPanel controls = new JPanel(new BorderLayout());
    controls.add(showAlert, BorderLayout.CENTER);
    controls.add(colors, BorderLayout.EAST);
    content.add(new GroupBoxContainer(new Label("Controls"), controls), BorderLayout.NORTH);

    // A status bar: a flexible message with a tooltip, which the button changes, and a fixed item
    final StatusBarTextItem message = new StatusBarTextItem("Ready");
    message.setToolTipValue("The last action");
    StatusBar statusBar = new StatusBar();
    statusBar.add(message);
    statusBar.add(new StatusBarTextItem("EWT", "Page 000", true));

    JButton swingButton = new JButton("Swing button");
    swingButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        System.out.println("Swing button pressed");
        message.setText("Swing button pressed");
      }
    });

    // A table header over a content area; it prints its events
    Header header = new Header(new ArrayOneDDataSource(new Object[]{"Name", "Size", "Date"}));
    HeaderPrinter printer = new HeaderPrinter();
    header.addSelectListener(printer);
    header.addResizeListener(printer);
    header.addMoveListener(printer);
    header.addScrollListener(printer);
    JPanel table = new JPanel(new BorderLayout());
    table.add(header, BorderLayout.NORTH);
    table.add(swingButton, BorderLayout.CENTER);
    content.add(table, BorderLayout.CENTER);

    Splitter splitter = new Splitter(true);
    splitter.setBackground(Color.gray);
    // A spin-box buddy showing a value, beside the status bar
    BuddyTextField buddy = new BuddyTextField("", 3);
    buddy.setValue(new Integer(42));
    JPanel south = new JPanel(new BorderLayout());
    south.add(splitter, BorderLayout.NORTH);
    south.add(buddy, BorderLayout.WEST);
    south.add(statusBar, BorderLayout.CENTER);
    content.add(south, BorderLayout.SOUTH);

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

  /**
   * Prints the events of a header.
   */
  private static class HeaderPrinter
    implements HeaderSelectListener, HeaderResizeListener, HeaderMoveListener,
               HeaderScrollListener
  {
    public void itemSelecting(HeaderEvent e)   { _print("selecting", e); }
    public void itemSelected(HeaderEvent e)    { _print("selected", e); }
    public void itemDeselecting(HeaderEvent e) { _print("deselecting", e); }
    public void itemDeselected(HeaderEvent e)  { _print("deselected", e); }
    public void itemResizing(HeaderEvent e)    { _print("resizing", e); }
    public void itemResized(HeaderEvent e)     { _print("resized", e); }
    public void itemMoving(HeaderEvent e)      { _print("moving", e); }
    public void itemMoved(HeaderEvent e)       { _print("moved", e); }
    public void itemScrolling(HeaderEvent e)   { _print("scrolling", e); }
    public void itemScrolled(HeaderEvent e)    { _print("scrolled", e); }

    private static void _print(String what, HeaderEvent e)
    {
      System.out.println("Header item " + e.getItem() + " " + what);
    }
  }

  /**
   * Opens an alert with a long message and Yes and No buttons, and prints which one closed it.
   */
  private static class AlertOpener implements ActionListener
  {
    AlertOpener(Frame owner, ResourceBundle bundle)
    {
      _owner = owner;
      _bundle = bundle;
    }

    public void actionPerformed(ActionEvent e)
    {
      final BaseAlert dialog = new BaseAlert(
        _owner, "The document has unsaved changes. If you close it now, the changes made " +
        "since it was last saved are lost. Save the changes before closing?",
        BaseAlert.TYPE_CAUTION);
      ActionListener dismiss = new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          dialog.dismissAlert((Component)e.getSource());
        }
      };
      PushButton yes = new PushButton(_bundle.getString("YES"));
      PushButton no = new PushButton(_bundle.getString("NO"));

      yes.addActionListener(dismiss);
      no.addActionListener(dismiss);
      dialog.addUserButton(yes);
      dialog.addUserButton(no);
      dialog.setDefaultComponent(yes);
      dialog.show();
      System.out.println("Alert closed by " + ((dialog.getPressed() == yes) ? "Yes" : "No"));
      dialog.dispose();
    }

    private Frame _owner;
    private ResourceBundle _bundle;
  }
}
