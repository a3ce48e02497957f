package oracle.ewt.table;

import java.util.EventListener;

/**
 * Listens to the selection of whole columns of a SpreadTable.
 */
public interface TableColSelectListener extends EventListener
{
  /**
   * A column is about to be selected; the event is Cancelable and may be vetoed.
   */
  public void columnSelecting(TableEvent e);

  /**
   * A column has been selected.
   */
  public void columnSelected(TableEvent e);

  /**
   * A column is about to be deselected; the event is Cancelable and may be vetoed.
   */
  public void columnDeselecting(TableEvent e);

  /**
   * A column has been deselected.
   */
  public void columnDeselected(TableEvent e);
}
