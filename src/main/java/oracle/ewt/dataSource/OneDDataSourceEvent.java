package oracle.ewt.dataSource;

import java.util.EventObject;

/**
 * Tells of a change to a range of items of a OneDDataSource.
 */
public class OneDDataSourceEvent extends EventObject
{
  /**
   * Creates the event of a change to <code>count</code> items from <code>start</code>.
   */
  public OneDDataSourceEvent(OneDDataSource source, int start, int count)
  {
    super(source);
    _start = start;
    _count = count;
  }

  /**
   * Returns the index of the first item of the range.
   */
  public int getStartIndex()
  {
    return _start;
  }

  /**
   * Returns the number of items of the range.
   */
  public int getItemCount()
  {
    return _count;
  }

  private int _start;
  private int _count;
}
