package oracle.ewt.dataSource;

import java.util.EventListener;

/**
 * Listens to the changes of a OneDDataSource.
 */
public interface OneDDataSourceListener extends EventListener
{
  /**
   * Called when the data of a range of items has changed.
   */
  public void invalidateItems(OneDDataSourceEvent e);

  /**
   * Called when a range of items has been inserted.
   */
  public void itemsAdded(OneDDataSourceEvent e);

  /**
   * Called when a range of items has been removed.
   */
  public void itemsRemoved(OneDDataSourceEvent e);
}
