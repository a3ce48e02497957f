package oracle.ewt.dataSource;

import java.util.EventListener;

/**
 * Listens to the columns and rows added to and removed from a TwoDDataSource. Each range runs
 * from <code>startIndex</code> to <code>endIndex</code>, both included.
 */
public interface TwoDDataSourceListener extends EventListener
{
  /**
   * Called when columns have been inserted.
   */
  public void columnsAdded(int startIndex, int endIndex);

  /**
   * Called when columns have been removed.
   */
  public void columnsRemoved(int startIndex, int endIndex);

  /**
   * Called when rows have been inserted.
   */
  public void rowsAdded(int startIndex, int endIndex);

  /**
   * Called when rows have been removed.
   */
  public void rowsRemoved(int startIndex, int endIndex);
}
