package oracle.ewt.pivot;

/**
 * A header cell of a PivotHeader: a block of grid cells, from its origin column and row, that
 * shows one label and may be drilled or collapsed as one.
 */
public abstract class AbstractPivotHeaderCell
{
  AbstractPivotHeaderCell(int column, int row, int columnCount, int rowCount)
  {
    _column = column;
    _row = row;
    _columnCount = columnCount;
    _rowCount = rowCount;
  }

  /**
   * Returns the first grid column of the cell, at its leading edge.
   */
  public int getColumn()
  {
    return _column;
  }

  /**
   * Returns the first grid row of the cell.
   */
  public int getRow()
  {
    return _row;
  }

  /**
   * Returns the number of grid columns that the cell spans.
   */
  public int getColumnCount()
  {
    return _columnCount;
  }

  /**
   * Returns the number of grid rows that the cell spans.
   */
  public int getRowCount()
  {
    return _rowCount;
  }

  private int _column;
  private int _row;
  private int _columnCount;
  private int _rowCount;
}
