package oracle.ewt.pivot;

import java.awt.AWTEvent;

/**
 * The collapse of a drilled header cell of a PivotHeader, or of a PivotTable's header. The
 * column and row are the grid position that was clicked, inside the header cell.
 */
public class CollapseEvent extends AWTEvent
{
  /**
   * A header cell has been collapsed.
   */
  public static final int COLLAPSE = 2023;

  /**
   * Creates the event <code>id</code> of <code>source</code> about the header cell at
   * <code>column</code>, <code>row</code> of the column header (<code>horizontal</code>) or
   * of the row header.
   */
  public CollapseEvent(Object source, int id, boolean horizontal, int column, int row)
  {
    super(source, id);
    _horizontal = horizontal;
    _column = column;
    _row = row;
  }

  /**
   * True for a cell of the column header.
   */
  public boolean isHorizontal()
  {
    return _horizontal;
  }

  /**
   * Returns the grid column that was clicked.
   */
  public int getColumn()
  {
    return _column;
  }

  /**
   * Returns the grid row that was clicked.
   */
  public int getRow()
  {
    return _row;
  }

  private boolean _horizontal;
  private int _column;
  private int _row;
}
