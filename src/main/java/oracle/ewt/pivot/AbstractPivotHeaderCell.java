package oracle.ewt.pivot;

import oracle.ewt.grid.bigCell.AbstractBigCell;

/**
 * A header cell of a PivotHeader: a block of grid cells, from its origin column and row, that
 * shows one label and may be drilled or collapsed as one.
 */
public abstract class AbstractPivotHeaderCell extends AbstractBigCell
{
  AbstractPivotHeaderCell(int column, int row, int columnCount, int rowCount)
  {
    super(column, row, columnCount, rowCount);
  }
}
