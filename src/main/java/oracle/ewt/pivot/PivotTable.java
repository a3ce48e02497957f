package oracle.ewt.pivot;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Dimension;

import oracle.ewt.event.ListenerManager;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.table.SpreadTable;
import oracle.ewt.table.TableCellSelectListener;
import oracle.ewt.table.TableColSelectListener;
import oracle.ewt.table.TableEvent;
import oracle.ewt.table.TableResizeListener;
import oracle.ewt.table.TableRowSelectListener;
import oracle.ewt.table.TableScrollListener;

/**
 * A pivot table: a column header over a data grid and a row header beside it, at its leading
 * side. The data grid's columns are those of the column header's grid and its rows those of the
 * row header's grid; they keep the same sizes, resized by dragging their edges in the headers,
 * and scroll together. The table reposts the events of its parts as its own: the selection and
 * resizing events, PivotHeaderEvents whose source is the table, and the drill and collapse
 * events of the headers. A listener that cancels a PivotHeaderValidateEvent vetoes the change in
 * the part.
 */
public class PivotTable extends LWComponent
{
  /**
   * Creates a pivot table with empty headers and data grid.
   */
  public PivotTable()
  {
    _columnHeader = new PivotHeader(true);
    _rowHeader = new PivotHeader(false);
    _grid = new SpreadTable();
    // The data grid takes its sizes from the headers.
    _grid.setDragEnabled(false);
    add(_columnHeader);
    add(_rowHeader);
    add(_grid);

    PivotHeaderTabAdapt adapt = new PivotHeaderTabAdapt(this);

    _listen(_columnHeader, adapt);
    _listen(_rowHeader, adapt);
    // The data grid is not a PivotHeader, so its cell events cannot be reposted.
    _grid.addColSelectListener(adapt);
    _grid.addRowSelectListener(adapt);

    _Follower follower = new _Follower();

    _columnHeader.addResizeListener(follower);
    _rowHeader.addResizeListener(follower);
    _grid.addScrollListener(follower);
  }

  /**
   * Returns the column header.
   */
  public PivotHeader getColumnPivotHeader()
  {
    return _columnHeader;
  }

  /**
   * Returns the row header.
   */
  public PivotHeader getRowPivotHeader()
  {
    return _rowHeader;
  }

  /**
   * Returns the table of the data cells.
   */
  public SpreadTable getPivotGrid()
  {
    return _grid;
  }

  /**
   * Dispatches an event of the table to its listeners at once, so that the poster can read
   * whether a listener cancelled it.
   */
  public void postEvent(AWTEvent e)
  {
    processEvent(e);
  }

  /**
   * Adds a listener to the selection of single cells of the headers; the selection of the data
   * grid's cells is not reported.
   */
  public void addCellSelectListener(TableCellSelectListener listener)
  {
    _cellListeners.addListener(listener);
  }

  /**
   * Adds a listener to the selection of whole columns.
   */
  public void addColSelectListener(TableColSelectListener listener)
  {
    _columnListeners.addListener(listener);
  }

  /**
   * Adds a listener to the selection of whole rows.
   */
  public void addRowSelectListener(TableRowSelectListener listener)
  {
    _rowListeners.addListener(listener);
  }

  /**
   * Adds a listener to the resizing of columns and rows.
   */
  public void addResizeListener(TableResizeListener listener)
  {
    _resizeListeners.addListener(listener);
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
   * Returns the size of the headers and of the data grid's preferred cells.
   */
  public Dimension getPreferredSize()
  {
    Dimension grid = _grid.getPreferredSize();

    return new Dimension(_rowHeader.getPreferredSize().width + grid.width,
                         _columnHeader.getPreferredSize().height + grid.height);
  }

  /**
   * Puts the column header at the top, the row header at the leading side, with the width and
   * height of their cells, and the data grid in the rest.
   */
  public void doLayout()
  {
    Dimension size = getSize();
    int width = _rowHeader.getPreferredSize().width;
    int height = _columnHeader.getPreferredSize().height;

    _place(_columnHeader, width, 0, size.width - width, height);
    _place(_rowHeader, 0, height, width, size.height - height);
    _place(_grid, width, height, size.width - width, size.height - height);
  }

  /**
   * Hands the events posted to the table to its listeners.
   */
  protected void processEventImpl(AWTEvent e)
  {
    if (e instanceof TableEvent)
    {
      SpreadTable.__processTableEvent((TableEvent)e, _cellListeners, _columnListeners,
                                      _rowListeners, _resizeListeners, null);
    }
    else if (!PivotHeader.__fireDrillEvent(e, _drillListeners, _collapseListeners))
    {
      super.processEventImpl(e);
    }
  }

  /**
   * Places a part, mirrored in right-to-left reading.
   */
  private void _place(Component part, int x, int y, int width, int height)
  {
    if (getActualReadingDirection() == READING_DIRECTION_RIGHT_TO_LEFT)
      x = getSize().width - x - width;

    part.setBounds(x, y, Math.max(0, width), Math.max(0, height));
  }

  private static void _listen(PivotHeader header, PivotHeaderTabAdapt adapt)
  {
    header.addCellSelectListener(adapt);
    header.addColSelectListener(adapt);
    header.addRowSelectListener(adapt);
    header.addResizeListener(adapt);
    header.addScrollListener(adapt);
    header.addDrillListener(adapt);
    header.addCollapseListener(adapt);
  }

  /**
   * Gives the data grid the sizes of the columns and rows resized in the headers, and scrolls
   * the headers with the data grid.
   */
  private class _Follower implements TableResizeListener, TableScrollListener
  {
    public void columnResized(TableEvent e)
    {
      if (e.getSource() == _columnHeader)
      {
        _grid.getGrid().setColumnWidth(e.getColumn(),
                                       _columnHeader.getGrid().getColumnWidth(e.getColumn()));
      }

      // A header may have changed its depth.
      validate();
    }

    public void rowResized(TableEvent e)
    {
      if (e.getSource() == _rowHeader)
        _grid.getGrid().setRowHeight(e.getRow(), _rowHeader.getGrid().getRowHeight(e.getRow()));

      validate();
    }

    public void columnScrolled(TableEvent e)
    {
      _columnHeader.setFirstColumnOnScreen(e.getColumn());
    }

    public void rowScrolled(TableEvent e)
    {
      _rowHeader.setFirstRowOnScreen(e.getRow());
    }

    public void columnResizing(TableEvent e)
    {
    }

    public void rowResizing(TableEvent e)
    {
    }

    public void columnScrolling(TableEvent e)
    {
    }

    public void rowScrolling(TableEvent e)
    {
    }
  }

  private final PivotHeader _columnHeader;
  private final PivotHeader _rowHeader;
  private final SpreadTable _grid;
  private final ListenerManager _cellListeners = new ListenerManager();
  private final ListenerManager _columnListeners = new ListenerManager();
  private final ListenerManager _rowListeners = new ListenerManager();
  private final ListenerManager _resizeListeners = new ListenerManager();
  private final ListenerManager _drillListeners = new ListenerManager();
  private final ListenerManager _collapseListeners = new ListenerManager();
}
