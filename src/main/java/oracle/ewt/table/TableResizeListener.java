package oracle.ewt.table;

import java.util.EventListener;

/**
 * Listens to the resizing of the columns and rows of a SpreadTable by the user.
 */
public interface TableResizeListener extends EventListener
{
  /**
   * The user is about to resize a column; the event is Cancelable and may be vetoed.
   */
  public void columnResizing(TableEvent e);

  /**
   * The user has resized a column.
   */
  public void columnResized(TableEvent e);

  /**
   * The user is about to resize a row; the event is Cancelable and may be vetoed.
   */
  public void rowResizing(TableEvent e);

  /**
   * The user has resized a row.
   */
  public void rowResized(TableEvent e);
}
