package oracle.ewt.pivot;

import java.awt.AWTEvent;

/**
 * The drilling of a header cell of a PivotHeader, or of a PivotTable's header: the request of
 * the user, then the drill done. The column and row are the grid position that was clicked,
 * inside the header cell.
 */
public class DrillEvent extends AWTEvent
{
  /**
   * The user has asked to drill a header cell.
   */
  public static final int DRILL_REQUEST = 2021;

  /**
   * A header cell has been drilled.
   */
  public static final int DRILL = 2022;

  /**
   * Creates the event <code>id</code> of <code>source</code> about the header cell at
   * <code>column</code>, <code>row</code> of the column header (<code>horizontal</code>) or
   * of the row header.
   */
  public DrillEvent(Object source, int id, boolean horizontal, int column, int row,
                    Object drillData)
  {
    super(source, id);
    _horizontal = horizontal;
    _column = column;
    _row = row;
    _drillData = drillData;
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

  /**
   * Returns what is drilled: the AbstractPivotHeaderCell.
   */
  public Object getDrillData()
  {
    return _drillData;
  }

  private boolean _horizontal;
  private int _column;
  private int _row;
  private Object _drillData;
}
