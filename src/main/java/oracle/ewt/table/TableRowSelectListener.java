package oracle.ewt.table;

import java.util.EventListener;

/**
 * Listens to the selection of whole rows of a SpreadTable.
 */
public interface TableRowSelectListener extends EventListener
{
  /**
   * A row is about to be selected; the event is Cancelable and may be vetoed.
   */
  public void rowSelecting(TableEvent e);

  /**
   * A row has been selected.
   */
  public void rowSelected(TableEvent e);

  /**
   * A row is about to be deselected; the event is Cancelable and may be vetoed.
   */
  public void rowDeselecting(TableEvent e);

  /**
   * A row has been deselected.
   */
  public void rowDeselected(TableEvent e);
}
