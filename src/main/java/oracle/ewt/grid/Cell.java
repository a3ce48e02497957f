package oracle.ewt.grid;

/**
 * The position of a cell of a Grid: its column and its row.
 */
public class Cell
{
  /**
   * Creates the position of the cell in <code>column</code>, <code>row</code>.
   */
  public Cell(int column, int row)
  {
    this.column = column;
    this.row = row;
  }

  /**
   * The column of the cell.
   */
  public int column;

  /**
   * The row of the cell.
   */
  public int row;
}
