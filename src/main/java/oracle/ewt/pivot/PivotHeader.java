package oracle.ewt.pivot;

import java.awt.AWTEvent;
import java.awt.Cursor;
import java.awt.Image;
import java.awt.Point;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.ewt.event.ListenerManager;
import oracle.ewt.graphics.Appearance;
import oracle.ewt.grid.AppearanceManager;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.GridSelection;
import oracle.ewt.grid.bigCell.AbstractBigCell;
import oracle.ewt.plaf.ComponentUI;
import oracle.ewt.plaf.PivotHeaderUI;
import oracle.ewt.table.SpreadTable;
import oracle.ewt.util.ImmInsets;

/**
 * A header of a PivotTable: the column header (horizontal), whose grid rows are the levels
 * over the data columns, or the row header, whose grid columns are the levels beside the data
 * rows. Its grid's data source gives the labels. A header cell may span several grid cells
 * (<code>setCellSpan</code>); every other grid cell is a header cell of its own. A header cell
 * that can be drilled shows the drill image of its PivotHeaderUI, and a drilled one, which can
 * be collapsed, the drilled image, 2 pixels in from its leading and top edges. A click on the
 * image drills or collapses the cell.
 */
public class PivotHeader extends SpreadTable
{
  /**
   * Creates the column header (<code>horizontal</code>) or the row header of a pivot table.
   */
  public PivotHeader(boolean horizontal)
  {
    _horizontal = horizontal;

    Grid grid = getGrid();

    // The header cells draw their own edges, around the cells they span.
    grid.setHorizontalSeparatorsVisible(false);
    grid.setVerticalSeparatorsVisible(false);
    grid.setAppearanceManager(new _Appearances());
    grid.setCellInputHandler(new PivotHeaderInputHandler());
  }

  /**
   * Returns "PivotHeaderUI".
   */
  public Object getUIClassID()
  {
    return "PivotHeaderUI";
  }

  /**
   * True for the column header.
   */
  public boolean isHorizontal()
  {
    return _horizontal;
  }

  /**
   * True in outline mode, where selecting a header cell selects its whole grid column (column
   * header) or row (row header).
   */
  public boolean isOutline()
  {
    return _outline;
  }

  /**
   * Sets the outline mode.
   */
  public void setOutline(boolean outline)
  {
    _outline = outline;
  }

  /**
   * Makes the grid cells from <code>col</code>, <code>row</code> over
   * <code>columnCount</code> columns and <code>rowCount</code> rows one header cell, a big cell
   * of the grid, which shows the label of its first cell across them.
   */
  public void setCellSpan(int col, int row, int columnCount, int rowCount)
  {
    AbstractBigCell.addBigCell(getGrid(), new _Cell(col, row, columnCount, rowCount));
    getGrid().repaint();
  }

  /**
   * Returns the header cell that covers the grid cell <code>col</code>, <code>row</code>, or
   * null off the grid cells.
   */
  public AbstractPivotHeaderCell getPivotHeaderCell(int col, int row)
  {
    Grid grid = getGrid();

    if ((col < 0) || (row < 0) || (col >= grid.getColumnCount()) || (row >= grid.getRowCount()))
      return null;

    AbstractPivotHeaderCell cell =
      (AbstractPivotHeaderCell)AbstractBigCell.getBigCell(grid, col, row);

    return (cell != null) ? cell : new _Cell(col, row, 1, 1);
  }

  /**
   * Lets the header cell that covers <code>col</code>, <code>row</code> be drilled, or not.
   */
  public void setDrillable(int col, int row, boolean drillable)
  {
    _setState(getPivotHeaderCell(col, row), _DRILLABLE, drillable);
  }

  /**
   * True when the header cell that covers <code>col</code>, <code>row</code> can be drilled.
   */
  public boolean isDrillable(int col, int row)
  {
    return (_getState(getPivotHeaderCell(col, row)) & _DRILLABLE) != 0;
  }

  /**
   * Marks the header cell that covers <code>col</code>, <code>row</code> as drilled, so that
   * it can be collapsed, or not.
   */
  public void setCollapsable(int col, int row, boolean collapsable)
  {
    _setState(getPivotHeaderCell(col, row), _COLLAPSABLE, collapsable);
  }

  /**
   * True when the header cell that covers <code>col</code>, <code>row</code> can be collapsed.
   */
  public boolean isCollapsable(int col, int row)
  {
    return (_getState(getPivotHeaderCell(col, row)) & _COLLAPSABLE) != 0;
  }

  /**
   * True when the point (x, y), measured from the leading and top edges of the header cell at
   * <code>col0</code>, <code>row0</code>, lies on its drill or drilled image.
   */
  public boolean isDrill(int col0, int row0, int x, int y)
  {
    Image mark = _getMark(col0, row0);

    return (mark != null) && (x >= _MARK_INSET) && (x < _MARK_INSET + mark.getWidth(null)) &&
           (y >= _MARK_INSET) && (y < _MARK_INSET + mark.getHeight(null));
  }

  /**
   * Returns the cursor over the drill image of the header cell at <code>col0</code>,
   * <code>row0</code>: always the same hand cursor.
   */
  public Cursor getDrillCursor(int col0, int row0)
  {
    return Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
  }

  /**
   * Tells the drill listeners that the user asks to drill the header cell that covers
   * <code>col</code>, <code>row</code>; the cell is then drilled: it shows the drilled image,
   * can be collapsed, and the listeners hear of the drill.
   */
  public void fireHeaderCellDrillRequest(int col, int row)
  {
    AbstractPivotHeaderCell cell = getPivotHeaderCell(col, row);

    processEvent(new DrillEvent(this, DrillEvent.DRILL_REQUEST, _horizontal, col, row, cell));
    _setState(cell, _DRILLABLE, false);
    _setState(cell, _COLLAPSABLE, true);
    processEvent(new DrillEvent(this, DrillEvent.DRILL, _horizontal, col, row, cell));
  }

  /**
   * Collapses the header cell that covers <code>col</code>, <code>row</code>, which can then
   * be drilled again, and tells the collapse listeners.
   */
  public void fireCollapse(int col, int row)
  {
    AbstractPivotHeaderCell cell = getPivotHeaderCell(col, row);

    _setState(cell, _COLLAPSABLE, false);
    _setState(cell, _DRILLABLE, true);
    processEvent(new CollapseEvent(this, CollapseEvent.COLLAPSE, _horizontal, col, row));
  }

  /**
   * Adds a listener to the drilling of header cells.
   */
  public void addDrillListener(DrillListener listener)
  {
    _drillListeners.addListener(listener);
  }

  /**
   * Adds a listener to the collapsing of header cells.
   */
  public void addCollapseListener(CollapseListener listener)
  {
    _collapseListeners.addListener(listener);
  }

  /**
   * Hands the DrillEvents and CollapseEvents to their listeners.
   */
  protected void processEventImpl(AWTEvent e)
  {
    if (!__fireDrillEvent(e, _drillListeners, _collapseListeners))
      super.processEventImpl(e);
  }

  /**
   * Hands a DrillEvent or a CollapseEvent to its listeners; returns false for other events.
   */
  static boolean __fireDrillEvent(AWTEvent e, ListenerManager drillListeners,
                                  ListenerManager collapseListeners)
  {
    if (e instanceof DrillEvent)
    {
      Enumeration listeners = drillListeners.getListeners();

      while ((listeners != null) && listeners.hasMoreElements())
      {
        DrillListener listener = (DrillListener)listeners.nextElement();

        if (e.getID() == DrillEvent.DRILL_REQUEST)
          listener.headerCellDrillRequest((DrillEvent)e);
        else
          listener.headerCellDrill((DrillEvent)e);
      }
    }
    else if (e instanceof CollapseEvent)
    {
      Enumeration listeners = collapseListeners.getListeners();

      while ((listeners != null) && listeners.hasMoreElements())
        ((CollapseListener)listeners.nextElement()).collapse((CollapseEvent)e);
    }
    else
    {
      return false;
    }

    return true;
  }

  protected void setUI(ComponentUI ui)
  {
    _appearance = null;
    super.setUI(ui);
  }

  /**
   * Returns the image of the header cell at <code>col0</code>, <code>row0</code>: the drill
   * image when it can be drilled, the drilled image when it can be collapsed, else null.
   */
  private Image _getMark(int col0, int row0)
  {
    if (isDrillable(col0, row0))
      return ((PivotHeaderUI)getUI()).getDrillImage(this);

    if (isCollapsable(col0, row0))
      return ((PivotHeaderUI)getUI()).getDrilledImage(this);

    return null;
  }

  private int _getState(AbstractPivotHeaderCell cell)
  {
    Integer state = (cell == null) ? null : (Integer)_states.get(_getKey(cell));

    return (state == null) ? 0 : state.intValue();
  }

  private void _setState(AbstractPivotHeaderCell cell, int flag, boolean on)
  {
    int state = _getState(cell);

    state = on ? (state | flag) : (state & ~flag);
    _states.put(_getKey(cell), new Integer(state));
    getGrid().repaint();
  }

  private static Point _getKey(AbstractPivotHeaderCell cell)
  {
    return new Point(cell.getColumn(), cell.getRow());
  }

  private Appearance _getAppearance()
  {
    if (_appearance == null)
      _appearance = ((PivotHeaderUI)getUI()).getDefaultAppearance(this);

    return _appearance;
  }

  /**
   * Paints the cells with the header's appearance: the first cell of a header cell with an
   * image leaves room for it, and every cell of a header cell that is selected in any of its
   * cells is painted selected.
   */
  private class _Appearances implements AppearanceManager
  {
    public Appearance getCellPaintingAppearance(int col, int row)
    {
      Appearance a = _getAppearance();
      AbstractPivotHeaderCell cell = getPivotHeaderCell(col, row);
      Image mark = _getMark(cell.getColumn(), cell.getRow());

      if ((mark != null) && (col == cell.getColumn()) && (row == cell.getRow()))
      {
        ImmInsets insets = a.getInsets();
        int room = _MARK_INSET + mark.getWidth(null);
        boolean rightToLeft = (getActualReadingDirection() == READING_DIRECTION_RIGHT_TO_LEFT);

        a = a.copy();
        a.setInsets(new ImmInsets(insets.top, insets.left + (rightToLeft ? 0 : room),
                                  insets.bottom, insets.right + (rightToLeft ? room : 0)));
      }

      GridSelection selection = getGrid().getGridSelection();

      if (!selection.isCellSelected(col, row) && _isSelected(selection, cell))
      {
        a = a.copy();
        a.setBackground(a.getSelectBackground());
        a.setForeground(a.getSelectForeground());
      }

      return a;
    }

    // Spans and images stay with their positions when columns or rows come or go.
    public void columnsAdded(int startIndex, int endIndex)
    {
    }

    public void columnsRemoved(int startIndex, int endIndex)
    {
    }

    public void rowsAdded(int startIndex, int endIndex)
    {
    }

    public void rowsRemoved(int startIndex, int endIndex)
    {
    }

    public void setParent(Grid grid)
    {
    }

    private boolean _isSelected(GridSelection selection, AbstractPivotHeaderCell cell)
    {
      for (int c = cell.getColumn(); c < cell.getColumn() + cell.getColumnCount(); c++)
      {
        for (int r = cell.getRow(); r < cell.getRow() + cell.getRowCount(); r++)
        {
          if (selection.isCellSelected(c, r))
            return true;
        }
      }

      return false;
    }
  }

  private static final class _Cell extends AbstractPivotHeaderCell
  {
    _Cell(int column, int row, int columnCount, int rowCount)
    {
      super(column, row, columnCount, rowCount);
    }
  }

  private static final int _DRILLABLE = 1;
  private static final int _COLLAPSABLE = 2;

  // The images sit this far in from the leading and top edges of the header cell.
  private static final int _MARK_INSET = 2;

  private boolean _horizontal;
  private boolean _outline;
  private final Hashtable _states = new Hashtable();
  private Appearance _appearance;
  private final ListenerManager _drillListeners = new ListenerManager();
  private final ListenerManager _collapseListeners = new ListenerManager();
}
