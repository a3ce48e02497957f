package oracle.ewt.grid;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Hashtable;

import oracle.ewt.EwtComponent;
import oracle.ewt.LookAndFeel;
import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.dataSource.TwoDDataSourceListener;
import oracle.ewt.graphics.Appearance;
import oracle.ewt.grid.bigCell.AbstractBigCell;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.PaintContextProxy;
import oracle.ewt.plaf.ComponentUI;
import oracle.ewt.plaf.GridUI;
import oracle.ewt.util.ImmInsets;

/**
 * A table of cells in columns and rows, on a scrollable canvas. The cells and their values
 * come from a TwoDDataSource; each is painted with the Appearance its AppearanceManager gives
 * it, over the default appearance of the grid's UI: background, border painter, and the value
 * as text in the foreground; a big cell (AbstractBigCell) whose other cells hold no value
 * shows its first cell's value across all its cells. Column 0 is at the left, or at the right
 * in right-to-left reading.
 * <p>
 * A press on a cell selects it in the GridSelection, if there is one, and makes it the focus
 * cell; the keys move the focus cell through the GridKeyNavigators: the arrows, Page Up/Down,
 * Home and End through the key navigator, Tab and Shift+Tab through the tab navigator. The
 * CellInputHandler gets the input of the cells first and edits them in place (see
 * <code>startCellEdit</code>).
 */
public class Grid extends EwtComponent
{
  /**
   * Creates an empty grid with a GridSelection and the standard navigators.
   */
  public Grid()
  {
    enableEvents(AWTEvent.FOCUS_EVENT_MASK | AWTEvent.KEY_EVENT_MASK |
                 AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);
    // Tab moves the focus cell; the grid passes the focus on itself at the last cell.
    setFocusTraversalKeysEnabled(false);
    setFocusable(true);
    setGridSelection(new GridSelection());
  }

  /**
   * Returns "GridUI".
   */
  public Object getUIClassID()
  {
    return "GridUI";
  }

  /**
   * Sets the source of the cells and their values; null for none.
   */
  public void setDataSource(TwoDDataSource dataSource)
  {
    _stopCellEdit();

    if (_dataSource != null)
      _dataSource.removeDataSourceListener(_dataListener);

    _dataSource = dataSource;

    if (dataSource != null)
      dataSource.addDataSourceListener(_dataListener);

    _sizesChanged();
  }

  /**
   * Returns the number of columns of the data source; 0 without one.
   */
  public int getColumnCount()
  {
    return (_dataSource == null) ? 0 : _dataSource.getColumnCount();
  }

  /**
   * Returns the number of rows of the data source; 0 without one.
   */
  public int getRowCount()
  {
    return (_dataSource == null) ? 0 : _dataSource.getRowCount();
  }

  /**
   * Sets the width of the columns that have none of their own.
   */
  public void setDefaultColumnWidth(int width)
  {
    _defaultColumnWidth = width;
    _sizesChanged();
  }

  /**
   * Sets the height of the rows that have none of their own.
   */
  public void setDefaultRowHeight(int height)
  {
    _defaultRowHeight = height;
    _sizesChanged();
  }

  /**
   * Returns the width of a column; 0 for -1.
   */
  public int getColumnWidth(int col)
  {
    return _getSize(_columnWidths, col, _defaultColumnWidth);
  }

  /**
   * Sets the width of one column.
   */
  public void setColumnWidth(int col, int width)
  {
    _columnWidths.put(new Integer(col), new Integer(width));
    _sizesChanged();
  }

  /**
   * Returns the height of a row; 0 for -1.
   */
  public int getRowHeight(int row)
  {
    return _getSize(_rowHeights, row, _defaultRowHeight);
  }

  /**
   * Sets the height of one row.
   */
  public void setRowHeight(int row, int height)
  {
    _rowHeights.put(new Integer(row), new Integer(height));
    _sizesChanged();
  }

  /**
   * Returns the x of the left edge of a column on the canvas.
   */
  public int getColumnPosition(int col)
  {
    int x = 0;

    for (int c = 0; c < col; c++)
      x += getColumnWidth(c);

    return _isRightToLeft() ? _getMirrorWidth() - x - getColumnWidth(col) : x;
  }

  /**
   * Returns the y of the top edge of a row on the canvas.
   */
  public int getRowPosition(int row)
  {
    int y = 0;

    for (int r = 0; r < row; r++)
      y += getRowHeight(r);

    return y;
  }

  /**
   * Returns the column at <code>x</code> in the grid's coordinates, or -1 off the cells.
   */
  public int getColumnAt(int x)
  {
    Rectangle inner = getInnerBounds();

    if ((x < inner.x) || (x >= inner.x + inner.width))
      return -1;

    x = convertOuterToCanvas(x, 0).x;

    if (_isRightToLeft())
      x = _getMirrorWidth() - 1 - x;

    return _indexAt(x, getColumnCount(), true);
  }

  /**
   * Returns the row at <code>y</code> in the grid's coordinates, or -1 off the cells.
   */
  public int getRowAt(int y)
  {
    Rectangle inner = getInnerBounds();

    if ((y < inner.y) || (y >= inner.y + inner.height))
      return -1;

    return _indexAt(convertOuterToCanvas(0, y).y, getRowCount(), false);
  }

  /**
   * Sets how many columns the preferred width shows; 0 for all.
   */
  public void setPreferredColumnsOnScreen(int columns)
  {
    _preferredColumns = columns;
    invalidate();
  }

  /**
   * Sets how many rows the preferred height shows; 0 for all.
   */
  public void setPreferredRowsOnScreen(int rows)
  {
    _preferredRows = rows;
    invalidate();
  }

  /**
   * Shows or hides the lines between the rows, drawn on the last pixel row of each cell.
   */
  public void setHorizontalSeparatorsVisible(boolean visible)
  {
    _hSeparators = visible;
    repaint();
  }

  /**
   * Shows or hides the lines between the columns, drawn on the last pixel column of each cell.
   */
  public void setVerticalSeparatorsVisible(boolean visible)
  {
    _vSeparators = visible;
    repaint();
  }

  /**
   * Returns the size of the preferred columns and rows on screen, and of the border.
   */
  public Dimension getPreferredSize()
  {
    int width = 0;
    int height = 0;
    int columns = (_preferredColumns > 0) ? _preferredColumns : getColumnCount();
    int rows = (_preferredRows > 0) ? _preferredRows : getRowCount();

    for (int c = 0; c < columns; c++)
      width += getColumnWidth(c);

    for (int r = 0; r < rows; r++)
      height += getRowHeight(r);

    return convertInnerToOuterSize(width, height);
  }

  /**
   * Sets the manager of the appearances of the cells; null for the default appearance.
   */
  public void setAppearanceManager(AppearanceManager manager)
  {
    _appearanceManager = manager;

    if (manager != null)
      manager.setParent(this);

    repaint();
  }

  /**
   * Returns the selection, or null when the grid has none.
   */
  public GridSelection getGridSelection()
  {
    return _selection;
  }

  /**
   * Sets the selection; null for none: a press then selects nothing.
   */
  public void setGridSelection(GridSelection selection)
  {
    _selection = selection;

    if (selection != null)
      selection.setParent(this);

    repaint();
  }

  /**
   * Returns a copy of the position of the focus cell, the cell that the keys act on.
   */
  public Cell getFocusCell()
  {
    return new Cell(_focusCell.column, _focusCell.row);
  }

  /**
   * Sets the navigator of the arrow, Page Up/Down, Home and End keys.
   */
  public void setGridKeyNavigator(GridKeyNavigator navigator)
  {
    _keyNavigator = navigator;
  }

  /**
   * Sets the navigator of the Tab key: right for Tab, left for Shift+Tab.
   */
  public void setTabKeyNavigator(GridKeyNavigator navigator)
  {
    _tabNavigator = navigator;
  }

  /**
   * Returns the handler of the input of a cell: the grid's handler.
   */
  public CellInputHandler getCellInputHandler(int col, int row)
  {
    return _inputHandler;
  }

  /**
   * Sets the handler of the input of the cells.
   */
  public void setCellInputHandler(CellInputHandler handler)
  {
    _stopCellEdit();
    _inputHandler = handler;
  }

  /**
   * Starts the edit of a cell, which becomes the focus cell: the control of its input handler
   * is placed over it, given the cell's value and the focus. The edit ends on Enter or when the
   * focus leaves the control, and a dirty edit is written to the data source. An edit of
   * another cell ends first.
   * @return false when the cell cannot be edited
   */
  public boolean startCellEdit(int col, int row)
  {
    if ((_editControl != null) && (_editColumn == col) && (_editRow == row))
      return true;

    _stopCellEdit();

    if (!_isCell(col, row))
      return false;

    CellInputHandler handler = getCellInputHandler(col, row);
    Component control = handler.getEditControl(this, col, row);

    if (control == null)
      return false;

    _moveFocusCell(col, row);

    Point corner = convertCanvasToOuter(getColumnPosition(col), getRowPosition(row));

    _editControl = control;
    _editHandler = handler;
    _editColumn = col;
    _editRow = row;
    add(control);
    control.setBounds(corner.x, corner.y, _getInnerWidth(col), _getInnerHeight(row));
    handler.startEdit(this, col, row, _dataSource.getData(col, row));
    control.validate();
    control.requestFocus();
    KeyboardFocusManager.getCurrentKeyboardFocusManager().addPropertyChangeListener(
      "permanentFocusOwner", _editFocusListener);
    return true;
  }

  /**
   * Repaints one cell now; does nothing for a position off the cells.
   */
  public void paintCell(int col, int row)
  {
    if (_isCell(col, row))
    {
      paintImmediateCanvas(getColumnPosition(col), getRowPosition(row),
                           getColumnWidth(col), getRowHeight(row));
    }
  }

  /**
   * Ends the edit on an Enter that the edit control did not consume.
   */
  public void postProcessKey(KeyEvent e)
  {
    if ((_editControl != null) && !e.isConsumed() && (e.getID() == KeyEvent.KEY_PRESSED) &&
        (e.getKeyCode() == KeyEvent.VK_ENTER))
    {
      _stopCellEdit();
      e.consume();
      return;
    }

    super.postProcessKey(e);
  }

  /**
   * The canvas holds all the cells, and fills the viewport at least.
   */
  protected Dimension layoutCanvas()
  {
    Dimension view = super.layoutCanvas();

    return new Dimension(Math.max(_getTotalWidth(), view.width),
                         Math.max(getRowPosition(getRowCount()), view.height));
  }

  /**
   * Paints the cells that the clip touches.
   */
  protected void paintCanvasInterior(Graphics g)
  {
    Rectangle clip = g.getClipBounds();
    int columns = getColumnCount();
    int rows = getRowCount();
    int y = 0;

    for (int row = 0; row < rows; row++)
    {
      int height = getRowHeight(row);

      if ((clip == null) || ((y < clip.y + clip.height) && (y + height > clip.y)))
      {
        int x = 0;

        for (int col = 0; col < columns; col++)
        {
          int width = getColumnWidth(col);
          int left = _isRightToLeft() ? _getMirrorWidth() - x - width : x;

          if ((clip == null) || ((left < clip.x + clip.width) && (left + width > clip.x)))
            _paintCell(g, col, row, left, y);

          x += width;
        }
      }

      y += height;
    }
  }

  protected void setUI(ComponentUI ui)
  {
    _defaultAppearance = null;
    super.setUI(ui);
  }

  protected void processFocusEvent(FocusEvent e)
  {
    super.processFocusEvent(e);

    if ((e.getID() == FocusEvent.FOCUS_GAINED) && !e.isTemporary() && (_editControl == null) &&
        _isCell(_focusCell.column, _focusCell.row))
    {
      getCellInputHandler(_focusCell.column, _focusCell.row).focusGained(
        e, this, _focusCell.column, _focusCell.row);
    }
  }

  protected void processKeyEvent(KeyEvent e)
  {
    super.processKeyEvent(e);

    if (e.isConsumed() || !_isCell(_focusCell.column, _focusCell.row))
      return;

    if (e.getID() == KeyEvent.KEY_TYPED)
    {
      getCellInputHandler(_focusCell.column, _focusCell.row).keyTyped(
        e, this, _focusCell.column, _focusCell.row);
    }
    else if (e.getID() == KeyEvent.KEY_PRESSED)
    {
      _navigate(e);
    }
  }

  protected void processMouseEvent(MouseEvent e)
  {
    super.processMouseEvent(e);

    if (e.isConsumed())
      return;

    int col = getColumnAt(e.getX());
    int row = getRowAt(e.getY());

    switch (e.getID())
    {
      case MouseEvent.MOUSE_PRESSED:
        if (!_isCell(col, row))
          break;

        _callHandler(e, col, row);

        if (!e.isConsumed())
        {
          _select(col, row);
          _setFocusCell(col, row, e);

          if (_editControl == null)
            requestFocus();
        }
        break;
      case MouseEvent.MOUSE_EXITED:
        if (_isCell(col, row))
          _callHandler(e, col, row);
        else
          getCellInputHandler(col, row).mouseExited(e, this, col, row);
        break;
    }
  }

  protected void processMouseMotionEvent(MouseEvent e)
  {
    super.processMouseMotionEvent(e);

    if (e.isConsumed() || (e.getID() != MouseEvent.MOUSE_MOVED))
      return;

    int col = getColumnAt(e.getX());
    int row = getRowAt(e.getY());

    if (_isCell(col, row))
      _callHandler(e, col, row);
  }

  /**
   * Moves the focus cell for a navigation key through the navigators.
   */
  private void _navigate(KeyEvent e)
  {
    Cell from = getFocusCell();
    boolean rightToLeft = _isRightToLeft();
    boolean shift = (e.getModifiers() & InputEvent.SHIFT_MASK) != 0;
    Cell to;

    switch (e.getKeyCode())
    {
      case KeyEvent.VK_UP:
        to = _keyNavigator.up(this, from, e);
        break;
      case KeyEvent.VK_DOWN:
        to = _keyNavigator.down(this, from, e);
        break;
      case KeyEvent.VK_LEFT:
        to = rightToLeft ? _keyNavigator.right(this, from, e) : _keyNavigator.left(this, from, e);
        break;
      case KeyEvent.VK_RIGHT:
        to = rightToLeft ? _keyNavigator.left(this, from, e) : _keyNavigator.right(this, from, e);
        break;
      case KeyEvent.VK_PAGE_UP:
        to = _keyNavigator.pageUp(this, from, e);
        break;
      case KeyEvent.VK_PAGE_DOWN:
        to = _keyNavigator.pageDown(this, from, e);
        break;
      case KeyEvent.VK_HOME:
        to = _keyNavigator.home(this, from, e);
        break;
      case KeyEvent.VK_END:
        to = _keyNavigator.end(this, from, e);
        break;
      case KeyEvent.VK_TAB:
        to = shift ? _tabNavigator.left(this, from, e) : _tabNavigator.right(this, from, e);

        // Past the first or last cell, Tab leaves the grid.
        if (to == null)
        {
          if (shift)
            transferFocusBackward();
          else
            transferFocus();

          e.consume();
        }
        break;
      default:
        return;
    }

    if ((to != null) && _isCell(to.column, to.row))
    {
      _select(to.column, to.row);
      _setFocusCell(to.column, to.row, e);
      e.consume();
    }
  }

  /**
   * Makes the cell the only one selected, if the grid has a selection.
   */
  private void _select(int col, int row)
  {
    if (_selection != null)
    {
      _selection.deselectAll();
      _selection.setCellSelected(col, row, true);
    }
  }

  /**
   * Moves the focus cell and tells the cell's handler, with the event that moved it.
   */
  private void _setFocusCell(int col, int row, AWTEvent cause)
  {
    if ((col == _focusCell.column) && (row == _focusCell.row))
      return;

    _stopCellEdit();
    _moveFocusCell(col, row);
    getCellInputHandler(col, row).focusGained(cause, this, col, row);
  }

  /**
   * Moves the focus cell, repaints the old and the new one, and scrolls the new one into view.
   */
  private void _moveFocusCell(int col, int row)
  {
    _repaintCell(_focusCell.column, _focusCell.row);
    _focusCell.column = col;
    _focusCell.row = row;
    _repaintCell(col, row);

    Dimension view = getInnerSize();
    Point origin = getCanvasOrigin();
    int x = getColumnPosition(col);
    int y = getRowPosition(row);

    if (x + origin.x < 0)
      origin.x = -x;
    else if (x + getColumnWidth(col) + origin.x > view.width)
      origin.x = view.width - x - getColumnWidth(col);

    if (y + origin.y < 0)
      origin.y = -y;
    else if (y + getRowHeight(row) + origin.y > view.height)
      origin.y = view.height - y - getRowHeight(row);

    setCanvasOrigin(origin.x, origin.y);
  }

  /**
   * Ends the edit, if any: a dirty value goes to the data source, the control is removed and
   * the focus it had comes back to the grid.
   */
  private void _stopCellEdit()
  {
    if (_editControl == null)
      return;

    Component control = _editControl;

    _editControl = null;
    KeyboardFocusManager manager = KeyboardFocusManager.getCurrentKeyboardFocusManager();
    manager.removePropertyChangeListener("permanentFocusOwner", _editFocusListener);

    if (_editHandler.isDirty(this, _editColumn, _editRow))
    {
      _dataSource.setData(_editColumn, _editRow,
                          _editHandler.commitEdit(this, _editColumn, _editRow));
    }

    boolean hadFocus = _isInside(manager.getFocusOwner(), control);

    remove(control);
    _repaintCell(_editColumn, _editRow);

    if (hadFocus)
      requestFocus();
  }

  /**
   * Calls the handler of the cell with a mouse event, its point made relative to the cell.
   */
  private void _callHandler(MouseEvent e, int col, int row)
  {
    CellInputHandler handler = getCellInputHandler(col, row);
    Point corner = convertCanvasToOuter(getColumnPosition(col), getRowPosition(row));

    e.translatePoint(-corner.x, -corner.y);

    try
    {
      switch (e.getID())
      {
        case MouseEvent.MOUSE_PRESSED:
          handler.mousePressed(e, this, col, row);
          break;
        case MouseEvent.MOUSE_MOVED:
          handler.mouseMoved(e, this, col, row);
          break;
        case MouseEvent.MOUSE_EXITED:
          handler.mouseExited(e, this, col, row);
          break;
      }
    }
    finally
    {
      e.translatePoint(corner.x, corner.y);
    }
  }

  /**
   * Paints a cell whose top-left corner is (x, y) on the canvas.
   */
  private void _paintCell(Graphics g, int col, int row, int x, int y)
  {
    Appearance defaults = _getDefaultAppearance();
    Appearance a = (_appearanceManager == null) ?
                     null : _appearanceManager.getCellPaintingAppearance(col, row);

    if (a == null)
      a = defaults;

    boolean selected = (_selection != null) && _selection.isCellSelected(col, row);
    boolean focused = hasFocus() && (_editControl == null) &&
                      (col == _focusCell.column) && (row == _focusCell.row);
    Color background = selected ? _pick(a.getSelectBackground(), defaults.getSelectBackground()) :
                                  _pick(a.getBackground(), defaults.getBackground());
    Color foreground = selected ? _pick(a.getSelectForeground(), defaults.getSelectForeground()) :
                                  _pick(a.getForeground(), defaults.getForeground());
    Font font = (a.getFont() != null) ? a.getFont() :
                  (defaults.getFont() != null) ? defaults.getFont() : getFont();
    BorderPainter border = (a.getBorderPainter() != null) ?
                             a.getBorderPainter() : defaults.getBorderPainter();
    int width = _getInnerWidth(col);
    int height = _getInnerHeight(row);

    if (foreground == null)
      foreground = getForeground();

    if (background != null)
    {
      g.setColor(background);
      g.fillRect(x, y, width, height);
    }

    _cellContext.set(background, foreground, font, selected, focused);

    // A big cell whose other cells hold no value shows the value of its first cell, laid out
    // over the whole big cell as the first cell's appearance says; each of its cells paints
    // the part of the text on it.
    Rectangle cell = new Rectangle(x, y, width, height);
    Rectangle box = cell;
    AbstractBigCell big = AbstractBigCell.getBigCell(this, col, row);

    if ((big != null) && _holdsOnlyFirstValue(big))
    {
      col = big.getColumn();
      row = big.getRow();
      box = _getCellBounds(col, row).union(_getCellBounds(col + big.getColumnCount() - 1,
                                                          row + big.getRowCount() - 1));
      Appearance first = (_appearanceManager == null) ?
                           null : _appearanceManager.getCellPaintingAppearance(col, row);
      a = (first != null) ? first : defaults;
    }

    ImmInsets insets = a.getInsets();
    int left = box.x + insets.left;
    int top = box.y + insets.top;
    int right = box.x + box.width - insets.right;
    int bottom = box.y + box.height - insets.bottom;

    if (border != null)
    {
      ImmInsets own = border.getInsets(_cellContext);

      border.paint(_cellContext, g, x, y, width, height);
      left += own.left;
      top += own.top;
      right -= own.right;
      bottom -= own.bottom;
    }

    Object data = (_dataSource == null) ? null : _dataSource.getData(col, row);

    if ((data != null) && (font != null) && (right > left) && (bottom > top))
      _paintText(g, data.toString(), a, font, foreground, left, top, right, bottom, cell);

    if (focused)
    {
      g.setColor(foreground);
      g.drawRect(x, y, width - 1, height - 1);
    }

    g.setColor(getUIDefaults().getColor(LookAndFeel.NORMAL_INTENSITY));

    if (_vSeparators)
      g.drawLine(x + width, y, x + width, y + height);

    if (_hSeparators)
      g.drawLine(x, y + height, x + width, y + height);
  }

  /**
   * Paints the text of a cell in its content area, justified as the appearance says, where it
   * lies on the grid cell <code>cell</code>.
   */
  private void _paintText(Graphics g, String text, Appearance a, Font font, Color foreground,
                          int left, int top, int right, int bottom, Rectangle cell)
  {
    FontMetrics metrics = g.getFontMetrics(font);
    int justify = a.getHorizontalJustify();
    int direction = (a.getReadingDirection() != 0) ?
                      a.getReadingDirection() : getActualReadingDirection();
    int textWidth = metrics.stringWidth(text);
    int x;
    int y;

    if (justify == 0)
      justify = (direction == READING_DIRECTION_RIGHT_TO_LEFT) ? 2 : 1;

    if (justify == 2)
      x = right - textWidth;
    else if (justify == 3)
      x = left + (right - left - textWidth) / 2;
    else
      x = left;

    if (a.getVerticalJustify() == 1)
      y = top + (bottom - top - metrics.getHeight()) / 2 + metrics.getAscent();
    else if (a.getVerticalJustify() == 2)
      y = bottom - metrics.getDescent();
    else
      y = top + metrics.getAscent();

    Graphics textGraphics = g.create();

    try
    {
      textGraphics.clipRect(left, top, right - left, bottom - top);
      textGraphics.clipRect(cell.x, cell.y, cell.width, cell.height);
      textGraphics.setColor(foreground);
      textGraphics.setFont(font);
      textGraphics.drawString(text, x, y);
    }
    finally
    {
      textGraphics.dispose();
    }
  }

  private Appearance _getDefaultAppearance()
  {
    if (_defaultAppearance == null)
      _defaultAppearance = ((GridUI)getUI()).getDefaultAppearance(this);

    return _defaultAppearance;
  }

  /**
   * True when no cell of <code>big</code> but its first holds a value.
   */
  private boolean _holdsOnlyFirstValue(AbstractBigCell big)
  {
    for (int col = big.getColumn(); col < big.getColumn() + big.getColumnCount(); col++)
    {
      for (int row = big.getRow(); row < big.getRow() + big.getRowCount(); row++)
      {
        if (((col != big.getColumn()) || (row != big.getRow())) && _isCell(col, row) &&
            (_dataSource.getData(col, row) != null))
        {
          return false;
        }
      }
    }

    return true;
  }

  private Rectangle _getCellBounds(int col, int row)
  {
    return new Rectangle(getColumnPosition(col), getRowPosition(row), _getInnerWidth(col),
                         _getInnerHeight(row));
  }

  private static Color _pick(Color color, Color otherwise)
  {
    return (color != null) ? color : otherwise;
  }

  /**
   * Returns the width of a cell less the vertical separator.
   */
  private int _getInnerWidth(int col)
  {
    return getColumnWidth(col) - (_vSeparators ? 1 : 0);
  }

  private int _getInnerHeight(int row)
  {
    return getRowHeight(row) - (_hSeparators ? 1 : 0);
  }

  private void _repaintCell(int col, int row)
  {
    if (_isCell(col, row))
    {
      repaintCanvas(getColumnPosition(col), getRowPosition(row),
                    getColumnWidth(col), getRowHeight(row));
    }
  }

  private boolean _isCell(int col, int row)
  {
    return (col >= 0) && (row >= 0) && (col < getColumnCount()) && (row < getRowCount());
  }

  private boolean _isRightToLeft()
  {
    return getActualReadingDirection() == READING_DIRECTION_RIGHT_TO_LEFT;
  }

  private int _getTotalWidth()
  {
    int width = 0;

    for (int c = getColumnCount() - 1; c >= 0; c--)
      width += getColumnWidth(c);

    return width;
  }

  /**
   * Returns the width that right-to-left positions are mirrored in: the canvas, which holds
   * all the columns.
   */
  private int _getMirrorWidth()
  {
    return Math.max(_getTotalWidth(), getCanvasWidth());
  }

  /**
   * Returns the column (or row) that the left-to-right canvas position lies in, or -1.
   */
  private int _indexAt(int position, int count, boolean columns)
  {
    int start = 0;

    if (position < 0)
      return -1;

    for (int i = 0; i < count; i++)
    {
      start += columns ? getColumnWidth(i) : getRowHeight(i);

      if (position < start)
        return i;
    }

    return -1;
  }

  private void _sizesChanged()
  {
    invalidate();
    invalidateCanvas();
  }

  private static int _getSize(Hashtable sizes, int index, int defaultSize)
  {
    if (index < 0)
      return 0;

    Integer size = (Integer)sizes.get(new Integer(index));

    return (size == null) ? defaultSize : size.intValue();
  }

  private static boolean _isInside(Component comp, Component container)
  {
    for (; comp != null; comp = comp.getParent())
    {
      if (comp == container)
        return true;
    }

    return false;
  }

  /**
   * Paints a cell's border with the cell's colours, font and state.
   */
  private class _CellContext extends PaintContextProxy
  {
    void set(Color background, Color foreground, Font font, boolean selected, boolean focused)
    {
      _background = background;
      _foreground = foreground;
      _font = font;
      _selected = selected;
      _focused = focused;
    }

    protected PaintContext getPaintContext()
    {
      return Grid.this.getPaintContext();
    }

    public int getPaintState()
    {
      int state = super.getPaintState() & ~PaintContext.STATE_FOCUSED;

      if (_selected)
        state |= PaintContext.STATE_SELECTED;

      if (_focused)
        state |= PaintContext.STATE_FOCUSED;

      return state;
    }

    public Color getPaintBackground()
    {
      return _background;
    }

    public Color getPaintForeground()
    {
      return _foreground;
    }

    public Font getPaintFont()
    {
      return _font;
    }

    private Color _background;
    private Color _foreground;
    private Font _font;
    private boolean _selected;
    private boolean _focused;
  }

  /**
   * Lays the grid out again when columns or rows come or go, and tells the appearance manager.
   */
  private class _DataListener implements TwoDDataSourceListener
  {
    public void columnsAdded(int startIndex, int endIndex)
    {
      if (_appearanceManager != null)
        _appearanceManager.columnsAdded(startIndex, endIndex);

      _sizesChanged();
    }

    public void columnsRemoved(int startIndex, int endIndex)
    {
      if (_appearanceManager != null)
        _appearanceManager.columnsRemoved(startIndex, endIndex);

      _sizesChanged();
    }

    public void rowsAdded(int startIndex, int endIndex)
    {
      if (_appearanceManager != null)
        _appearanceManager.rowsAdded(startIndex, endIndex);

      _sizesChanged();
    }

    public void rowsRemoved(int startIndex, int endIndex)
    {
      if (_appearanceManager != null)
        _appearanceManager.rowsRemoved(startIndex, endIndex);

      _sizesChanged();
    }
  }

  /**
   * Ends the edit when the focus goes to a component outside the edit control.
   */
  private class _EditFocusListener implements PropertyChangeListener
  {
    public void propertyChange(PropertyChangeEvent e)
    {
      Component owner = (Component)e.getNewValue();

      if ((owner != null) && (_editControl != null) && !_isInside(owner, _editControl))
        _stopCellEdit();
    }
  }

  private static final GridKeyNavigator _sKeyNavigator = new StandardNavigator(false);
  private static final GridKeyNavigator _sTabNavigator = new StandardNavigator(true);

  private TwoDDataSource _dataSource;
  private final TwoDDataSourceListener _dataListener = new _DataListener();
  private int _defaultColumnWidth = 64;
  private int _defaultRowHeight = 20;
  private final Hashtable _columnWidths = new Hashtable();
  private final Hashtable _rowHeights = new Hashtable();
  private int _preferredColumns;
  private int _preferredRows;
  private boolean _hSeparators = true;
  private boolean _vSeparators = true;
  private AppearanceManager _appearanceManager;
  private Appearance _defaultAppearance;
  private final _CellContext _cellContext = new _CellContext();
  private GridSelection _selection;
  private final Cell _focusCell = new Cell(0, 0);
  private GridKeyNavigator _keyNavigator = _sKeyNavigator;
  private GridKeyNavigator _tabNavigator = _sTabNavigator;
  private CellInputHandler _inputHandler = NullInputHandler.getCellInputHandler();
  private Component _editControl;
  private CellInputHandler _editHandler;
  private int _editColumn;
  private int _editRow;
  private final PropertyChangeListener _editFocusListener = new _EditFocusListener();
}
