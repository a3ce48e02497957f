package oracle.ewt.pivot;

import oracle.ewt.event.Cancelable;

/**
 * A PivotHeaderEvent that announces a change, which a listener may veto by cancelling the
 * event.
 */
public class PivotHeaderValidateEvent extends PivotHeaderEvent implements Cancelable
{
  /**
   * Creates the event <code>id</code> of <code>source</code> about the cell, column or row
   * <code>column</code>, <code>row</code> of the column header (<code>horizontal</code>) or
   * of the row header.
   */
  public PivotHeaderValidateEvent(Object source, int id, boolean horizontal, int column,
                                  int row)
  {
    super(source, id, horizontal, column, row);
  }

  /**
   * Vetoes the change.
   */
  public void cancel()
  {
    _cancelled = true;
  }

  public boolean isCancelled()
  {
    return _cancelled;
  }

  private boolean _cancelled;
}
