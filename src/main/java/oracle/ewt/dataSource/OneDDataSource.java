package oracle.ewt.dataSource;

/**
 * A one-dimensional list of items, each an Object, that tells its listeners when items change,
 * are added or are removed.
 */
public interface OneDDataSource
{
  /**
   * Adds a listener to the changes of the items.
   */
  public void addDataSourceListener(OneDDataSourceListener listener);

  /**
   * Removes a listener that was added.
   */
  public void removeDataSourceListener(OneDDataSourceListener listener);

  /**
   * Returns the number of items.
   */
  public int getItemCount();

  /**
   * Returns the item at <code>index</code>.
   */
  public Object getData(int index);
}
