package oracle.ewt.table;

import java.awt.AWTEvent;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Vector;

import oracle.ewt.event.Cancelable;
import oracle.ewt.event.ListenerManager;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.GridSelection;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.util.ImmInsets;

/**
 * A table of cells: a Grid that fills the table inside its border and scrolls a whole column
 * and row at a time, so that one column and one row are the first on screen, at the leading
 * edge. The table tells its listeners of the selection of the grid's cells, columns and rows,
 * of the columns and rows that the user resizes by dragging their trailing edges, and of its
 * scrolling. A listener vetoes a change announced by an "-ing" event by cancelling the event,
 * which is an oracle.ewt.event.Cancelable.
 */
public class SpreadTable extends LWComponent
{
  /**
   * Creates a table with an empty grid.
   */
  public SpreadTable()
  {
    _grid = new _Grid();
    _grid.setGridSelection(new _Selection());

    _Resizer resizer = new _Resizer();

    _grid.addMouseListener(resizer);
    _grid.addMouseMotionListener(resizer);
    add(_grid);
    updateUI();
  }

  /**
   * Returns "TableUI".
   */
  public Object getUIClassID()
  {
    return "TableUI";
  }

  /**
   * Returns the grid of the cells.
   */
  public Grid getGrid()
  {
    return _grid;
  }

  /**
   * Scrolls the table so that column <code>col</code> is the first on screen, or as near as
   * the columns after it allow.
   */
  public void setFirstColumnOnScreen(int col)
  {
    _grid.setCanvasOrigin(_getOriginX(_getLeadingPosition(col, true)),
                          _grid.getCanvasOrigin().y);
  }

  /**
   * Scrolls the table so that row <code>row</code> is the first on screen, or as near as the
   * rows after it allow.
   */
  public void setFirstRowOnScreen(int row)
  {
    _grid.setCanvasOrigin(_grid.getCanvasOrigin().x, -_getLeadingPosition(row, false));
  }

  /**
   * Allows or forbids resizing the columns and rows by dragging their trailing edges; a resize
   * already under way goes on.
   */
  public void setDragEnabled(boolean enabled)
  {
    _dragEnabled = enabled;
  }

  /**
   * Adds a listener to the selection of single cells.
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
   * Adds a listener to the scrolling.
   */
  public void addScrollListener(TableScrollListener listener)
  {
    _scrollListeners.addListener(listener);
  }

  /**
   * Returns the preferred size of the grid and the border.
   */
  public Dimension getPreferredSize()
  {
    Dimension size = _grid.getPreferredSize();
    ImmInsets border = getBorderInsets();

    return new Dimension(size.width + border.left + border.right,
                         size.height + border.top + border.bottom);
  }

  /**
   * Makes the grid fill the table inside the border.
   */
  public void doLayout()
  {
    _grid.setBounds(getInnerBounds());
  }

  /**
   * Hands the TableEvents to the listeners of their kind.
   */
  protected void processEventImpl(AWTEvent e)
  {
    if (e instanceof TableEvent)
      __processTableEvent((TableEvent)e, _cellListeners, _columnListeners, _rowListeners,
                          _resizeListeners, _scrollListeners);
    else
      super.processEventImpl(e);
  }

  /**
   * Hands a TableEvent to those of the given listeners that are of its kind. The PivotTable,
   * which has no scroll listeners, shares it and passes null for them. For the library's own use.
   */
  public static void __processTableEvent(TableEvent e, ListenerManager cellListeners,
                                         ListenerManager columnListeners,
                                         ListenerManager rowListeners,
                                         ListenerManager resizeListeners,
                                         ListenerManager scrollListeners)
  {
    int id = e.getID();
    ListenerManager manager = (id <= _CELL_DESELECTED) ? cellListeners :
                              (id <= _COLUMN_DESELECTED) ? columnListeners :
                              (id <= _ROW_DESELECTED) ? rowListeners :
                              (id <= _ROW_RESIZED) ? resizeListeners : scrollListeners;
    Enumeration listeners = (manager != null) ? manager.getListeners() : null;

    while ((listeners != null) && listeners.hasMoreElements())
    {
      Object listener = listeners.nextElement();

      switch (id)
      {
        case _CELL_SELECTING:
          ((TableCellSelectListener)listener).cellSelecting(e);
          break;
        case _CELL_SELECTED:
          ((TableCellSelectListener)listener).cellSelected(e);
          break;
        case _CELL_DESELECTING:
          ((TableCellSelectListener)listener).cellDeselecting(e);
          break;
        case _CELL_DESELECTED:
          ((TableCellSelectListener)listener).cellDeselected(e);
          break;
        case _COLUMN_SELECTING:
          ((TableColSelectListener)listener).columnSelecting(e);
          break;
        case _COLUMN_SELECTED:
          ((TableColSelectListener)listener).columnSelected(e);
          break;
        case _COLUMN_DESELECTING:
          ((TableColSelectListener)listener).columnDeselecting(e);
          break;
        case _COLUMN_DESELECTED:
          ((TableColSelectListener)listener).columnDeselected(e);
          break;
        case _ROW_SELECTING:
          ((TableRowSelectListener)listener).rowSelecting(e);
          break;
        case _ROW_SELECTED:
          ((TableRowSelectListener)listener).rowSelected(e);
          break;
        case _ROW_DESELECTING:
          ((TableRowSelectListener)listener).rowDeselecting(e);
          break;
        case _ROW_DESELECTED:
          ((TableRowSelectListener)listener).rowDeselected(e);
          break;
        case _COLUMN_RESIZING:
          ((TableResizeListener)listener).columnResizing(e);
          break;
        case _COLUMN_RESIZED:
          ((TableResizeListener)listener).columnResized(e);
          break;
        case _ROW_RESIZING:
          ((TableResizeListener)listener).rowResizing(e);
          break;
        case _ROW_RESIZED:
          ((TableResizeListener)listener).rowResized(e);
          break;
        case _COLUMN_SCROLLING:
          ((TableScrollListener)listener).columnScrolling(e);
          break;
        case _COLUMN_SCROLLED:
          ((TableScrollListener)listener).columnScrolled(e);
          break;
        case _ROW_SCROLLING:
          ((TableScrollListener)listener).rowScrolling(e);
          break;
        case _ROW_SCROLLED:
          ((TableScrollListener)listener).rowScrolled(e);
          break;
      }
    }
  }

  /**
   * Dispatches a cancelable event and returns true when a listener cancelled it.
   */
  private boolean _fireCancelable(int id, int col, int row)
  {
    _ValidateEvent e = new _ValidateEvent(this, id, col, row);

    processEvent(e);
    return e.isCancelled();
  }

  private void _fire(int id, int col, int row)
  {
    processEvent(new TableEvent(this, id, col, row));
  }

  private boolean _isRightToLeft()
  {
    return getActualReadingDirection() == READING_DIRECTION_RIGHT_TO_LEFT;
  }

  /**
   * Returns the distance from the leading edge of the canvas to column (or row)
   * <code>index</code>.
   */
  private int _getLeadingPosition(int index, boolean columns)
  {
    int position = 0;

    for (int i = 0; i < index; i++)
      position += columns ? _grid.getColumnWidth(i) : _grid.getRowHeight(i);

    return position;
  }

  /**
   * Returns the column (or row) at a distance from the leading edge of the canvas, or -1.
   */
  private int _getIndexAt(int position, boolean columns)
  {
    int count = columns ? _grid.getColumnCount() : _grid.getRowCount();
    int end = 0;

    for (int i = 0; (i < count) && (position >= 0); i++)
    {
      end += columns ? _grid.getColumnWidth(i) : _grid.getRowHeight(i);

      if (position < end)
        return i;
    }

    return -1;
  }

  /**
   * Moves a distance from the leading edge on to the start of the column (or row) it lies in,
   * or of the next one when it lies inside, so that a cell scrolled into view is wholly seen.
   */
  private int _snap(int position, boolean columns)
  {
    int index = _getIndexAt(position, columns);

    if (index < 0)
      return position;

    int start = _getLeadingPosition(index, columns);

    if (start == position)
      return position;

    return start + (columns ? _grid.getColumnWidth(index) : _grid.getRowHeight(index));
  }

  /**
   * Returns how far the canvas with the horizontal origin <code>originX</code> is scrolled from
   * its leading edge: the right one in right-to-left reading.
   */
  private int _getLead(int originX)
  {
    if (_isRightToLeft())
      return _grid.getCanvasWidth() - _grid.getInnerSize().width + originX;

    return -originX;
  }

  private int _getOriginX(int lead)
  {
    if (_isRightToLeft())
      return lead - _grid.getCanvasWidth() + _grid.getInnerSize().width;

    return -lead;
  }

  /**
   * Returns the column whose trailing edge lies within a few pixels of (x, y) on a row of
   * cells, or -1.
   */
  private int _getColumnEdgeAt(int x, int y)
  {
    if (_grid.getRowAt(y) < 0)
      return -1;

    for (int col = 0; col < _grid.getColumnCount(); col++)
    {
      int left = _grid.convertCanvasToOuter(_grid.getColumnPosition(col), 0).x;
      int inside = _isRightToLeft() ? x - left : left + _grid.getColumnWidth(col) - 1 - x;

      if ((inside >= 0) && (inside < _EDGE))
        return col;
    }

    return -1;
  }

  /**
   * Returns the row whose bottom edge lies within a few pixels of (x, y) on a column of cells,
   * or -1.
   */
  private int _getRowEdgeAt(int x, int y)
  {
    if (_grid.getColumnAt(x) < 0)
      return -1;

    for (int row = 0; row < _grid.getRowCount(); row++)
    {
      int top = _grid.convertCanvasToOuter(0, _grid.getRowPosition(row)).y;
      int inside = top + _grid.getRowHeight(row) - 1 - y;

      if ((inside >= 0) && (inside < _EDGE))
        return row;
    }

    return -1;
  }

  /**
   * The grid of the table: it scrolls a whole cell at a time and tells the table's listeners.
   */
  private class _Grid extends Grid
  {
    /**
     * Scrolls to the start of a column and of a row; a scroll that changes the first column or
     * row on screen may be vetoed.
     */
    public void setCanvasOrigin(int x, int y)
    {
      Point old = getCanvasOrigin();
      int oldColumn = _getIndexAt(_getLead(old.x), true);
      int oldRow = _getIndexAt(-old.y, false);

      x = _getOriginX(_snap(_getLead(x), true));
      y = -_snap(-y, false);

      int column = _getIndexAt(_getLead(x), true);
      int row = _getIndexAt(-y, false);

      if ((column != oldColumn) && (column >= 0) &&
          _fireCancelable(_COLUMN_SCROLLING, column, -1))
      {
        x = old.x;
      }

      if ((row != oldRow) && (row >= 0) && _fireCancelable(_ROW_SCROLLING, -1, row))
        y = old.y;

      super.setCanvasOrigin(x, y);

      Point now = getCanvasOrigin();

      column = _getIndexAt(_getLead(now.x), true);
      row = _getIndexAt(-now.y, false);

      if ((column != oldColumn) && (column >= 0))
        _fire(_COLUMN_SCROLLED, column, -1);

      if ((row != oldRow) && (row >= 0))
        _fire(_ROW_SCROLLED, -1, row);
    }

    /**
     * Adds room after the last column and row of a grid larger than its viewport, so that each
     * of them can be scrolled to the first on screen.
     */
    protected Dimension layoutCanvas()
    {
      Dimension size = super.layoutCanvas();
      Dimension view = getInnerSize();
      int columns = getColumnCount();
      int rows = getRowCount();

      if ((size.width > view.width) && (columns > 0))
      {
        size.width = Math.max(size.width,
                              _getLeadingPosition(columns - 1, true) + view.width);
      }

      if ((size.height > view.height) && (rows > 0))
      {
        size.height = Math.max(size.height,
                               _getLeadingPosition(rows - 1, false) + view.height);
      }

      return size;
    }
  }

  /**
   * The selection of the grid: each change is announced to the listeners, who may veto it,
   * and reported once made.
   */
  private class _Selection extends GridSelection
  {
    public void setCellSelected(int col, int row, boolean selected)
    {
      if (_fireCancelable(selected ? _CELL_SELECTING : _CELL_DESELECTING, col, row))
        return;

      super.setCellSelected(col, row, selected);
      _remember(_cells, new Point(col, row), selected);
      _fire(selected ? _CELL_SELECTED : _CELL_DESELECTED, col, row);
    }

    public void setColumnSelected(int col, boolean selected)
    {
      if (_fireCancelable(selected ? _COLUMN_SELECTING : _COLUMN_DESELECTING, col, -1))
        return;

      super.setColumnSelected(col, selected);
      _remember(_columns, new Integer(col), selected);
      _fire(selected ? _COLUMN_SELECTED : _COLUMN_DESELECTED, col, -1);
    }

    public void setRowSelected(int row, boolean selected)
    {
      if (_fireCancelable(selected ? _ROW_SELECTING : _ROW_DESELECTING, -1, row))
        return;

      super.setRowSelected(row, selected);
      _remember(_rows, new Integer(row), selected);
      _fire(selected ? _ROW_SELECTED : _ROW_DESELECTED, -1, row);
    }

    /**
     * Deselects each selected cell, column and row on its own, so that the listeners hear of
     * each and may keep it.
     */
    public void deselectAll()
    {
      Enumeration e = ((Vector)_cells.clone()).elements();

      while (e.hasMoreElements())
      {
        Point cell = (Point)e.nextElement();
        setCellSelected(cell.x, cell.y, false);
      }

      e = ((Vector)_columns.clone()).elements();

      while (e.hasMoreElements())
        setColumnSelected(((Integer)e.nextElement()).intValue(), false);

      e = ((Vector)_rows.clone()).elements();

      while (e.hasMoreElements())
        setRowSelected(((Integer)e.nextElement()).intValue(), false);
    }

    private void _remember(Vector selection, Object key, boolean selected)
    {
      selection.removeElement(key);

      if (selected)
        selection.addElement(key);
    }

    private final Vector _cells = new Vector();
    private final Vector _columns = new Vector();
    private final Vector _rows = new Vector();
  }

  /**
   * Resizes a column or a row whose trailing edge the user drags.
   */
  private class _Resizer extends MouseAdapter
  {
    public void mouseMoved(MouseEvent e)
    {
      int col = _dragEnabled ? _getColumnEdgeAt(e.getX(), e.getY()) : -1;
      int row = (_dragEnabled && (col < 0)) ? _getRowEdgeAt(e.getX(), e.getY()) : -1;

      if ((col >= 0) || (row >= 0))
      {
        _grid.setCursor(Cursor.getPredefinedCursor((col >= 0) ? Cursor.E_RESIZE_CURSOR :
                                                                Cursor.S_RESIZE_CURSOR));
        // The move does not reach the cell's input handler, which would set its own cursor.
        e.consume();
      }
      else if ((_grid.getCursor().getType() == Cursor.E_RESIZE_CURSOR) ||
               (_grid.getCursor().getType() == Cursor.S_RESIZE_CURSOR))
      {
        _grid.setCursor(Cursor.getDefaultCursor());
      }
    }

    public void mousePressed(MouseEvent e)
    {
      if (!_dragEnabled || ((e.getModifiers() & InputEvent.BUTTON1_MASK) == 0))
        return;

      int col = _getColumnEdgeAt(e.getX(), e.getY());
      int row = (col < 0) ? _getRowEdgeAt(e.getX(), e.getY()) : -1;

      if ((col < 0) && (row < 0))
        return;

      // A press on an edge does not select the cell.
      e.consume();

      if (_fireCancelable((col >= 0) ? _COLUMN_RESIZING : _ROW_RESIZING, col, row))
        return;

      _resizeColumn = col;
      _resizeRow = row;
      _dragStart = (col >= 0) ? e.getX() : e.getY();
      _startSize = (col >= 0) ? _grid.getColumnWidth(col) : _grid.getRowHeight(row);
    }

    public void mouseDragged(MouseEvent e)
    {
      if (_resizeColumn >= 0)
      {
        // In right-to-left reading the trailing edge is the left one.
        int delta = _isRightToLeft() ? _dragStart - e.getX() : e.getX() - _dragStart;
        _grid.setColumnWidth(_resizeColumn, Math.max(_MIN_SIZE, _startSize + delta));
      }
      else if (_resizeRow >= 0)
      {
        _grid.setRowHeight(_resizeRow, Math.max(_MIN_SIZE, _startSize + e.getY() - _dragStart));
      }
    }

    public void mouseReleased(MouseEvent e)
    {
      int col = _resizeColumn;
      int row = _resizeRow;

      _resizeColumn = -1;
      _resizeRow = -1;

      if (col >= 0)
        _fire(_COLUMN_RESIZED, col, -1);
      else if (row >= 0)
        _fire(_ROW_RESIZED, -1, row);
    }

    private int _resizeColumn = -1;
    private int _resizeRow = -1;
    private int _dragStart;
    private int _startSize;
  }

  /**
   * A TableEvent that announces a change, which a listener may veto.
   */
  private static class _ValidateEvent extends TableEvent implements Cancelable
  {
    _ValidateEvent(Object source, int id, int column, int row)
    {
      super(source, id, column, row);
    }

    public void cancel()
    {
      _cancelled = true;
    }

    public boolean isCancelled()
    {
      return _cancelled;
    }

    private boolean _cancelled;
  }

  private static final int _CELL_SELECTING = 2001;
  private static final int _CELL_SELECTED = 2002;
  private static final int _CELL_DESELECTING = 2003;
  private static final int _CELL_DESELECTED = 2004;
  private static final int _COLUMN_SELECTING = 2005;
  private static final int _COLUMN_SELECTED = 2006;
  private static final int _COLUMN_DESELECTING = 2007;
  private static final int _COLUMN_DESELECTED = 2008;
  private static final int _ROW_SELECTING = 2009;
  private static final int _ROW_SELECTED = 2010;
  private static final int _ROW_DESELECTING = 2011;
  private static final int _ROW_DESELECTED = 2012;
  private static final int _COLUMN_RESIZING = 2013;
  private static final int _COLUMN_RESIZED = 2014;
  private static final int _ROW_RESIZING = 2015;
  private static final int _ROW_RESIZED = 2016;
  private static final int _COLUMN_SCROLLING = 2017;
  private static final int _COLUMN_SCROLLED = 2018;
  private static final int _ROW_SCROLLING = 2019;
  private static final int _ROW_SCROLLED = 2020;

  // The width of the strip along a trailing edge that starts a resize.
  private static final int _EDGE = 4;
  private static final int _MIN_SIZE = 4;

  private final _Grid _grid;
  private boolean _dragEnabled = true;
  private final ListenerManager _cellListeners = new ListenerManager();
  private final ListenerManager _columnListeners = new ListenerManager();
  private final ListenerManager _rowListeners = new ListenerManager();
  private final ListenerManager _resizeListeners = new ListenerManager();
  private final ListenerManager _scrollListeners = new ListenerManager();
}
