package oracle.ewt.grid.bigCell;

import java.util.Vector;

import oracle.ewt.grid.Grid;

/**
 * A block of cells of a Grid that counts as one cell: its origin, the first column and row it
 * covers, and how many columns and rows it covers. <code>addBigCell</code> keeps a big cell
 * with its grid and makes the BigCellNavigators the grid's navigators, so that the keys move
 * over the big cell as over one cell.
 */
public abstract class AbstractBigCell
{
  /**
   * Creates a big cell of <code>columnCount</code> columns and <code>rowCount</code> rows
   * from <code>column</code>, <code>row</code> on.
   */
  protected AbstractBigCell(int column, int row, int columnCount, int rowCount)
  {
    _column = column;
    _row = row;
    _columnCount = columnCount;
    _rowCount = rowCount;
  }

  /**
   * Adds <code>bigCell</code> to the big cells of <code>grid</code> and makes the shared
   * BigCellNavigators the grid's key navigator and tab navigator.
   */
  public static void addBigCell(Grid grid, AbstractBigCell bigCell)
  {
    Vector bigCells = (Vector)grid.getClientProperty(_BIG_CELLS_KEY);

    if (bigCells == null)
    {
      bigCells = new Vector();
      grid.putClientProperty(_BIG_CELLS_KEY, bigCells);
    }

    bigCells.addElement(bigCell);
    grid.setGridKeyNavigator(BigCellNavigator.getGridKeyNavigator());
    grid.setTabKeyNavigator(BigCellNavigator.getTabKeyNavigator());
  }

  /**
   * Returns the big cell of <code>grid</code> that covers the cell <code>col</code>,
   * <code>row</code>, or null when none does.
   */
  public static AbstractBigCell getBigCell(Grid grid, int col, int row)
  {
    Vector bigCells = (Vector)grid.getClientProperty(_BIG_CELLS_KEY);

    if (bigCells != null)
    {
      for (int i = 0; i < bigCells.size(); i++)
      {
        AbstractBigCell bigCell = (AbstractBigCell)bigCells.elementAt(i);

        if ((col >= bigCell._column) && (col < bigCell._column + bigCell._columnCount) &&
            (row >= bigCell._row) && (row < bigCell._row + bigCell._rowCount))
        {
          return bigCell;
        }
      }
    }

    return null;
  }

  /**
   * Returns the first column covered.
   */
  public int getColumn()
  {
    return _column;
  }

  /**
   * Returns the first row covered.
   */
  public int getRow()
  {
    return _row;
  }

  /**
   * Returns the number of columns covered.
   */
  public int getColumnCount()
  {
    return _columnCount;
  }

  /**
   * Returns the number of rows covered.
   */
  public int getRowCount()
  {
    return _rowCount;
  }

  // The client property of a grid that holds the Vector of its big cells.
  private static final Object _BIG_CELLS_KEY = new Object();

  private final int _column;
  private final int _row;
  private final int _columnCount;
  private final int _rowCount;
}
