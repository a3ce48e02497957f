package oracle.ewt.dataSource;

/**
 * A OneDDataSource without items. It never changes, so it keeps no listeners.
 */
public class EmptyOneDDataSource implements OneDDataSource
{
  /**
   * Returns the shared empty source.
   */
  public static OneDDataSource getOneDDataSource()
  {
    return _sInstance;
  }

  public void addDataSourceListener(OneDDataSourceListener listener)
  {
  }

  public void removeDataSourceListener(OneDDataSourceListener listener)
  {
  }

  /**
   * Returns 0.
   */
  public int getItemCount()
  {
    return 0;
  }

  /**
   * Returns null: there is no item.
   */
  public Object getData(int index)
  {
    return null;
  }

  private EmptyOneDDataSource()
  {
  }

  private static final OneDDataSource _sInstance = new EmptyOneDDataSource();
}
