package oracle.ewt.dataSource;

import java.util.Enumeration;

import oracle.ewt.event.ListenerManager;

/**
 * A OneDDataSource that keeps its items in an array, which grows and shrinks as items are added
 * and removed. Its listeners hear of every change.
 */
public class ArrayOneDDataSource implements OneDDataSource
{
  /**
   * Creates a source of <code>count</code> null items.
   */
  public ArrayOneDDataSource(int count)
  {
    _data = new Object[count];
  }

  /**
   * Creates a source of the given items; the array is copied.
   */
  public ArrayOneDDataSource(Object[] data)
  {
    _data = data.clone();
  }

  public void addDataSourceListener(OneDDataSourceListener listener)
  {
    _listeners.addListener(listener);
  }

  public void removeDataSourceListener(OneDDataSourceListener listener)
  {
    _listeners.removeListener(listener);
  }

  public int getItemCount()
  {
    return _data.length;
  }

  public Object getData(int index)
  {
    return _data[index];
  }

  /**
   * Replaces the item at <code>index</code>.
   */
  public void setData(int index, Object data)
  {
    _data[index] = data;
    _fire(_INVALIDATE, index, 1);
  }

  /**
   * Inserts <code>count</code> null items at <code>start</code>; the items from there on move
   * up.
   */
  public void addItems(int start, int count)
  {
    Object[] data = new Object[_data.length + count];

    System.arraycopy(_data, 0, data, 0, start);
    System.arraycopy(_data, start, data, start + count, _data.length - start);
    _data = data;
    _fire(_ADDED, start, count);
  }

  /**
   * Removes <code>count</code> items from <code>start</code>; the items after them move down.
   */
  public void removeItems(int start, int count)
  {
    Object[] data = new Object[_data.length - count];

    System.arraycopy(_data, 0, data, 0, start);
    System.arraycopy(_data, start + count, data, start, data.length - start);
    _data = data;
    _fire(_REMOVED, start, count);
  }

  private void _fire(int kind, int start, int count)
  {
    Enumeration e = _listeners.getListeners();

    if (e == null)
      return;

    OneDDataSourceEvent event = new OneDDataSourceEvent(this, start, count);

    while (e.hasMoreElements())
    {
      OneDDataSourceListener listener = (OneDDataSourceListener)e.nextElement();

      if (kind == _INVALIDATE)
        listener.invalidateItems(event);
      else if (kind == _ADDED)
        listener.itemsAdded(event);
      else
        listener.itemsRemoved(event);
    }
  }

  private static final int _INVALIDATE = 0;
  private static final int _ADDED = 1;
  private static final int _REMOVED = 2;

  private Object[] _data;
  private ListenerManager _listeners = new ListenerManager();
}
