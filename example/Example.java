/*
 * Builds and shows one Swing frame that gathers EWT controls: a menu bar and a group box holding a
 * push button and a colour choice at the top, a tab bar switching a card-layout page area in the
 * middle, and a splitter, spin-box buddy and status bar at the bottom. Most controls report their
 * events by printing to standard output, and the Swing button and the tab listener also rewrite
 * the shared status bar message item. The header and pivot listeners come from _printer, one
 * dynamic proxy serving several listener interfaces. The grid and pivot read their cells from
 * ArrayData, which writes edits back into the caller's arrays. Closing the window exits the VM.
 */
import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

import oracle.ewt.alert.BaseAlert;
import oracle.ewt.button.PushButton;
import oracle.ewt.color.ColorChoice;
import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.dataSource.TwoDDataSourceListener;
import oracle.ewt.grid.CellInputHandler;
import oracle.ewt.grid.ChoiceInputHandler;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.bigCell.AbstractBigCell;
import oracle.ewt.header.Header;
import oracle.ewt.header.HeaderMoveListener;
import oracle.ewt.header.HeaderResizeListener;
import oracle.ewt.header.HeaderScrollListener;
import oracle.ewt.header.HeaderSelectListener;
import oracle.ewt.layout.GroupBoxContainer;
import oracle.ewt.lwAWT.lwMenu.LWMenuBar;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;
import oracle.ewt.lwAWT.lwWindow.LWDesktop;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.pivot.CollapseListener;
import oracle.ewt.pivot.DrillListener;
import oracle.ewt.pivot.PivotHeader;
import oracle.ewt.pivot.PivotTable;
import oracle.ewt.spinBox.BuddyTextField;
import oracle.ewt.splitter.Splitter;
import oracle.ewt.statusBar.StatusBar;
import oracle.ewt.statusBar.StatusBarTextItem;
import oracle.ewt.swing.JBufferedFrame;
import oracle.ewt.tabBar.TabBar;
import oracle.ewt.tabBar.TabBarEvent;
import oracle.ewt.tabBar.TabBarListener;
import oracle.ewt.table.TableCellSelectListener;

/**
 * The library's one short example: a window that shows the controls brought in so far.
 */
public class Example
{
  public static void main(String[] args)
  {
    JBufferedFrame frame = new JBufferedFrame("EWT example");
    Container content = frame.getContentPane();
    // The bundle is loaded once and handed to every alert; if it cannot be found, getBundle throws
    // MissingResourceException and the frame is never shown.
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
        // Only selections are printed, so a DESELECTED event that comes with a change of pick is
        // ignored.
        if (e.getStateChange() == ItemEvent.SELECTED)
          System.out.println("Colour picked: " + e.getItem());
      }
    });
    JPanel controls = new JPanel(new BorderLayout());
    controls.add(showAlert, BorderLayout.CENTER);
    controls.add(colors, BorderLayout.EAST);
    JPanel north = new JPanel(new BorderLayout());
    // The menu bar and the group box share one panel because a BorderLayout slot of the content
    // pane holds a single component.
    north.add(_createMenuBar(), BorderLayout.NORTH);
    north.add(new GroupBoxContainer(new JLabel("Controls"), controls), BorderLayout.CENTER);
    content.add(north, BorderLayout.NORTH);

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
        // message is final so that this anonymous listener and the tab listener can both capture
        // it and write to the same status item.
        message.setText("Swing button pressed");
      }
    });

    // A table header over a content area; it prints its events
    Header header = new Header(new ArrayOneDDataSource(new Object[]{"Name", "Size", "Date"}));
    // The proxy implements all four interfaces in the array, which is why each of the casts below
    // succeeds; a cast to an interface not listed would throw ClassCastException.
    Object printer = _printer("Header", new Class[]{HeaderSelectListener.class,
      HeaderResizeListener.class, HeaderMoveListener.class, HeaderScrollListener.class});
    header.addSelectListener((HeaderSelectListener)printer);
    header.addResizeListener((HeaderResizeListener)printer);
    header.addMoveListener((HeaderMoveListener)printer);
    header.addScrollListener((HeaderScrollListener)printer);
    JPanel table = new JPanel(new BorderLayout());
    table.add(header, BorderLayout.NORTH);
    table.add(_createGrid(), BorderLayout.CENTER);
    table.add(swingButton, BorderLayout.EAST);

    // A desktop of two lightweight windows, each with a text field
    LWDesktop desktop = new LWDesktop();
    LWWindow first = new LWWindow("First");
    LWWindow second = new LWWindow("Second");
    // The second window is offset by 70 and 30 pixels, so its area (x 80 to 260) overlaps the
    // first one's (x 10 to 190).
    first.setBounds(10, 10, 180, 100);
    second.setBounds(80, 40, 180, 100);
    ((Container)first.getContent()).add(new LWTextField(), BorderLayout.NORTH);
    ((Container)second.getContent()).add(new LWTextField(), BorderLayout.NORTH);
    desktop.add(first);
    desktop.add(second);

    // A tab bar that shows one page for each of its first tabs, and prints the tab selected
    final JPanel pages = new JPanel(new CardLayout());
    // Card names must equal the tab labels, since the tab listener shows the card named by the
    // selected label. Reports through Help have no card, and CardLayout.show does nothing for an
    // unknown name, so the current page stays.
    pages.add(table, "Table");
    pages.add(_createPivot(), "Pivot");
    pages.add(desktop, "Desktop");
    TabBar tabs = new TabBar();
    String[] labels =
      {"Table", "Pivot", "Desktop", "Reports", "Settings", "Tools", "Window", "Help"};
    // Mnemonic index 0 marks the first character of each label.
    for (int i = 0; i < labels.length; i++)
      tabs.addItem(labels[i]).setMnemonicIndex(0);
    tabs.addTabBarListener(new TabBarListener()
    {
      // These two bodies are empty because the interface requires them, and only a finished
      // selection changes anything.
      public void tabBarSelectionChanging(TabBarEvent e) { }
      public void tabBarLayoutChanged(TabBarEvent e) { }
      public void tabBarSelectionChanged(TabBarEvent e)
      {
        // The one label both sets the status text and picks the card below.
        String label = e.getItem().getLabel();
        System.out.println("Tab selected: " + label);
        message.setText("Tab " + label);
        ((CardLayout)pages.getLayout()).show(pages, label);
      }
    });
    JPanel center = new JPanel(new BorderLayout());
    center.add(tabs, BorderLayout.NORTH);
    center.add(pages, BorderLayout.CENTER);
    content.add(center, BorderLayout.CENTER);

    Splitter splitter = new Splitter(true);
    splitter.setBackground(Color.gray);
    // A spin-box buddy showing a value, beside the status bar
    BuddyTextField buddy = new BuddyTextField("", 3);
    buddy.setValue(Integer.valueOf(42));
    JPanel south = new JPanel(new BorderLayout());
    south.add(splitter, BorderLayout.NORTH);
    south.add(buddy, BorderLayout.WEST);
    south.add(statusBar, BorderLayout.CENTER);
    content.add(south, BorderLayout.SOUTH);

    // System.exit ends the whole VM, including any alert still open.
    frame.addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent e)
      {
        System.exit(0);
      }
    });
    // The size is set before the frame is made visible, so it first appears at 360 by 320.
    frame.setSize(360, 320);
    frame.setVisible(true);
  }

  /**
   * Returns a menu bar with a File and an Edit menu; Save has the accelerator Ctrl+S.
   */
  private static LWMenuBar _createMenuBar()
  {
    LWMenuBar bar = new LWMenuBar();
    // In each row the first entry is the menu title and the rest are its items.
    String[][] menus = {{"File", "Open", "Save"}, {"Edit", "Cut", "Copy", "Paste"}};
    ActionListener printer = new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        System.out.println("Menu item chosen: " + e.getActionCommand());
      }
    };

    for (int i = 0; i < menus.length; i++)
    {
      LWPopupMenu menu = new LWPopupMenu();

      // The title item gets no listener, only the popup as its submenu, so choosing it prints
      // nothing.
      bar.getContent().add(_createMenuItem(menus[i][0], null, menu));
      // j starts at 1 to skip the title, e.g. the File row yields Open and Save.
      for (int j = 1; j < menus[i].length; j++)
      {
        LWMenuItem item = _createMenuItem(menus[i][j], printer, null);

        // Only the item labelled Save gets an accelerator; CTRL_DOWN_MASK is the extended modifier
        // form that KeyStroke accepts.
        if ("Save".equals(menus[i][j]))
          item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_DOWN_MASK));
        menu.getContent().add(item);
      }
    }
    return bar;
  }

  /**
   * Builds both titles and leaf items: leaves pass a null subMenu, titles a null listener, and a
   * null listener is simply not added.
   */
  private static LWMenuItem _createMenuItem(String label, ActionListener listener,
                                            LWPopupMenu subMenu)
  {
    LWMenuItem item = new LWMenuItem();

    item.setLabel(label);
    item.setMnemonicIndex(0);
    item.setSubMenu(subMenu);
    if (listener != null)
      item.addActionListener(listener);
    return item;
  }

  /**
   * Returns a grid of three columns whose second column edits with a drop-down choice, and
   * whose first two cells of the last two rows form one big cell. It prints committed values.
   */
  private static Grid _createGrid()
  {
    // Rows are name, colour and number; ArrayData indexes this array row first.
    Object[][] cells = {{"Ann", "Red", "1"}, {"Bob", "Blue", "2"}, {"Eve", "Green", "3"}};
    final ChoiceInputHandler choice = new ChoiceInputHandler();
    // The choices cover every value in the colour column, so each current value is in the list.
    choice.setItems(new String[]{"Red", "Green", "Blue"});

    Grid grid = new Grid()
    {
      public CellInputHandler getCellInputHandler(int col, int row)
      {
        // Column 1, zero-based, is the colour column; every row shares the one handler, and other
        // columns fall back to the grid's own handler.
        return (col == 1) ? choice : super.getCellInputHandler(col, row);
      }
    };
    grid.setDataSource(new ArrayData(cells));
    AbstractBigCell.addBigCell(grid, new AbstractBigCell(0, 1, 2, 2) { });
    return grid;
  }

  /**
   * Returns a pivot table of two years of two halves over three regions; it prints its drill,
   * collapse and cell selection events.
   */
  private static PivotTable _createPivot()
  {
    PivotTable pivot = new PivotTable();
    PivotHeader columns = pivot.getColumnPivotHeader();

    // Each year label is followed by null, the cell its span covers, over a row of four halves.
    columns.getGrid().setDataSource(new ArrayData(new Object[][]{
      {"2024", null, "2025", null}, {"H1", "H2", "H1", "H2"}}));
    // Starting at columns 0 and 2 of row 0, each year spans two columns, so 2024 sits over columns
    // 0 and 1 and 2025 over columns 2 and 3.
    columns.setCellSpan(0, 0, 2, 1);
    columns.setCellSpan(2, 0, 2, 1);
    // Only the 2024 cell is made drillable.
    columns.setDrillable(0, 0, true);
    pivot.getRowPivotHeader().getGrid().setDataSource(
      new ArrayData(new Object[][]{{"East"}, {"West"}, {"North"}}));
    // Three region rows by four half columns, all null at first; any value written to them is
    // printed by setData.
    pivot.getPivotGrid().getGrid().setDataSource(new ArrayData(new Object[3][4]));

    // One proxy serves the drill, collapse and cell-selection listeners, as in the header case.
    Object printer = _printer("Pivot", new Class[]{DrillListener.class,
      CollapseListener.class, TableCellSelectListener.class});
    pivot.addDrillListener((DrillListener)printer);
    pivot.addCollapseListener((CollapseListener)printer);
    pivot.addCellSelectListener((TableCellSelectListener)printer);
    return pivot;
  }

  /**
   * A data source of rows of cells; it prints the values written to it.
   */
  private static class ArrayData implements TwoDDataSource
  {
    /**
     * The array itself is kept, not a copy, so setData changes the caller's array.
     */
    ArrayData(Object[][] rows)
    {
      _rows = rows;
    }

    /**
     * Listeners are not kept, so changes made through setData are never announced to them.
     */
    public void addDataSourceListener(TwoDDataSourceListener listener) { }
    public void removeDataSourceListener(TwoDDataSourceListener listener) { }
    /**
     * The column count comes from the first row, so rows must be of equal length and the array
     * must not be empty, or this throws ArrayIndexOutOfBoundsException.
     */
    public int getColumnCount() { return _rows[0].length; }
    public int getRowCount() { return _rows.length; }
    /**
     * The interface passes the column first while the array is row-major, so the indices swap; in
     * the grid data, getData(1, 0) returns "Red".
     */
    public Object getData(int col, int row) { return _rows[row][col]; }

    public void setData(int col, int row, Object data)
    {
      _rows[row][col] = data;
      System.out.println("Cell " + col + "," + row + " set to " + data);
    }

    private Object[][] _rows;
  }


  /**
   * Returns a listener of the given interfaces that prints the name of each event it gets.
   */
  private static Object _printer(final String source, Class[] listeners)
  {
    // Every class in the array must be an interface visible to Example's class loader, or
    // newProxyInstance throws IllegalArgumentException.
    return Proxy.newProxyInstance(Example.class.getClassLoader(), listeners,
                                  new InvocationHandler()
    {
      public Object invoke(Object proxy, Method method, Object[] args)
      {
        System.out.println(source + " event: " + method.getName());
        // Returning null fits the void methods of listener interfaces; calls to toString, equals
        // and hashCode on the proxy also come through invoke.
        return null;
      }
    });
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

    /**
     * A new alert is built on each press and disposed of once it closes.
     */
    public void actionPerformed(ActionEvent e)
    {
      final BaseAlert dialog = new BaseAlert(
        _owner, "The document has unsaved changes. If you close it now, the changes made " +
        "since it was last saved are lost. Save the changes before closing?",
        BaseAlert.TYPE_CAUTION);
      // One listener serves both buttons and passes the pressed one, taken from the event source,
      // to dismissAlert, which getPressed reports afterwards.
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
      // Yes is the default component, so it is the button that has the initial focus.
      dialog.setDefaultComponent(yes);
      dialog.show();
      // getPressed is read right after show returns; any result other than the Yes button,
      // including none, prints No.
      System.out.println("Alert closed by " + ((dialog.getPressed() == yes) ? "Yes" : "No"));
      dialog.dispose();
    }

    private Frame _owner;
    private ResourceBundle _bundle;
  }
}
