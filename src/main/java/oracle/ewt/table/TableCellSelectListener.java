package oracle.ewt.table;

import java.util.EventListener;

/**
 * Listens to the selection of single cells of a SpreadTable.
 */
public interface TableCellSelectListener extends EventListener
{
  /**
   * A cell is about to be selected; the event is Cancelable and may be vetoed.
   */
  public void cellSelecting(TableEvent e);

  /**
   * A cell has been selected.
   */
  public void cellSelected(TableEvent e);

  /**
   * A cell is about to be deselected; the event is Cancelable and may be vetoed.
   */
  public void cellDeselecting(TableEvent e);

  /**
   * A cell has been deselected.
   */
  public void cellDeselected(TableEvent e);
}
