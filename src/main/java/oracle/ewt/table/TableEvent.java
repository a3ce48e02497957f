package oracle.ewt.table;

import java.awt.AWTEvent;

/**
 * An event of a SpreadTable about a cell, a column or a row: its selection, its resizing, or
 * the scrolling that makes it the first on screen. A column event carries row -1 and a row
 * event column -1. The events that announce a change ("-ing") implement
 * oracle.ewt.event.Cancelable: a listener vetoes the change with
 * <code>((Cancelable)e).cancel()</code>.
 */
public class TableEvent extends AWTEvent
{
  /**
   * Creates the event <code>id</code> of <code>source</code> about the cell, column or row
   * <code>column</code>, <code>row</code>.
   */
  public TableEvent(Object source, int id, int column, int row)
  {
    super(source, id);
    _column = column;
    _row = row;
  }

  /**
   * Returns the column, or -1 for a row event.
   */
  public int getColumn()
  {
    return _column;
  }

  /**
   * Returns the row, or -1 for a column event.
   */
  public int getRow()
  {
    return _row;
  }

  private int _column;
  private int _row;
}
