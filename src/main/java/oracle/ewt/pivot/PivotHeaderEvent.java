package oracle.ewt.pivot;

import oracle.ewt.table.TableEvent;

/**
 * An event of a PivotTable about a cell, a column or a row of one of its headers or of its
 * data grid: its selection (ids 2001 to 2012) or its resizing (2013 to 2016). Odd ids announce
 * a change and come as a PivotHeaderValidateEvent, which a listener may cancel.
 */
public class PivotHeaderEvent extends TableEvent
{
  /**
   * Creates the event <code>id</code> of <code>source</code> about the cell, column or row
   * <code>column</code>, <code>row</code> of the column header (<code>horizontal</code>) or
   * of the row header.
   */
  public PivotHeaderEvent(Object source, int id, boolean horizontal, int column, int row)
  {
    super(source, id, column, row);
    _horizontal = horizontal;
  }

  /**
   * True for an event of the column header.
   */
  public boolean isHorizontal()
  {
    return _horizontal;
  }

  private boolean _horizontal;
}
