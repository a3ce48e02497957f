package oracle.ewt.grid;

import java.awt.event.KeyEvent;

/**
 * The usual moves of the focus cell: one cell up, down, left or right, a page of the rows on
 * screen up or down, and to the first or last cell of the row. Left is towards column 0 and
 * right towards the last column; the grid swaps them for the arrow keys in right-to-left
 * reading. A tab-based navigator goes on from the end of a row to the start of the next one,
 * and back, as the Tab key does; an arrow-based one stops at the edge.
 */
public class StandardNavigator implements GridKeyNavigator
{
  /**
   * Creates a navigator; <code>tabBased</code> true for the tab order, false for the arrow
   * keys.
   */
  public StandardNavigator(boolean tabBased)
  {
    _tabBased = tabBased;
  }

  public Cell up(Grid grid, Cell cell, KeyEvent event)
  {
    return (cell.row > 0) ? new Cell(cell.column, cell.row - 1) : null;
  }

  public Cell down(Grid grid, Cell cell, KeyEvent event)
  {
    return (cell.row < grid.getRowCount() - 1) ? new Cell(cell.column, cell.row + 1) : null;
  }

  public Cell left(Grid grid, Cell cell, KeyEvent event)
  {
    if (cell.column > 0)
      return new Cell(cell.column - 1, cell.row);

    if (_tabBased && (cell.row > 0))
      return new Cell(grid.getColumnCount() - 1, cell.row - 1);

    return null;
  }

  public Cell right(Grid grid, Cell cell, KeyEvent event)
  {
    if (cell.column < grid.getColumnCount() - 1)
      return new Cell(cell.column + 1, cell.row);

    if (_tabBased && (cell.row < grid.getRowCount() - 1))
      return new Cell(0, cell.row + 1);

    return null;
  }

  /**
   * Moves up by as many rows as fit on screen above the cell.
   */
  public Cell pageUp(Grid grid, Cell cell, KeyEvent event)
  {
    int row = cell.row - _rowsOnScreen(grid, cell.row, -1);

    return (row < cell.row) ? new Cell(cell.column, Math.max(0, row)) : null;
  }

  /**
   * Moves down by as many rows as fit on screen below the cell.
   */
  public Cell pageDown(Grid grid, Cell cell, KeyEvent event)
  {
    int row = Math.min(grid.getRowCount() - 1, cell.row + _rowsOnScreen(grid, cell.row, 1));

    return (row > cell.row) ? new Cell(cell.column, row) : null;
  }

  /**
   * Moves to the first cell of the row.
   */
  public Cell home(Grid grid, Cell cell, KeyEvent event)
  {
    return new Cell(0, cell.row);
  }

  /**
   * Moves to the last cell of the row.
   */
  public Cell end(Grid grid, Cell cell, KeyEvent event)
  {
    return new Cell(grid.getColumnCount() - 1, cell.row);
  }

  /**
   * Returns how many rows from <code>row</code> on, going in <code>step</code>, fit in the
   * grid's inner height; at least 1.
   */
  private static int _rowsOnScreen(Grid grid, int row, int step)
  {
    int room = grid.getInnerSize().height;
    int count = 0;

    for (int r = row; (r >= 0) && (r < grid.getRowCount()); r += step)
    {
      room -= grid.getRowHeight(r);

      if (room < 0)
        break;

      count++;
    }

    return Math.max(1, count);
  }

  private final boolean _tabBased;
}
