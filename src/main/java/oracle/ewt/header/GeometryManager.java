package oracle.ewt.header;

/**
 * The geometry of the items of a Header along its axis: each item's size, whether it is
 * visible, and its visible index, which orders the items on screen. Positions grow with the
 * visible index, from 0; a hidden item takes no room. Right-to-left, the visible order starts
 * out reversed, so that the first item of the data source is at the end of the canvas, which the
 * Header anchors to the right.
 */
class GeometryManager
{
  /**
   * Creates the geometry of <code>itemCount</code> visible items of the default size, in the
   * order of the data source.
   */
  GeometryManager(int itemCount)
  {
    _count = itemCount;
    _sizes = new int[itemCount];
    _hidden = new boolean[itemCount];
    _positions = new int[itemCount];
    _order = new int[itemCount];

    for (int i = 0; i < itemCount; i++)
      _order[i] = i;

    _readingDirection = _LEFT_TO_RIGHT;
    _dirty = true;
  }

  /**
   * Sets the reading direction, 1 or 2; a change of direction reverses the visible order.
   */
  void setReadingDirection(int readingDirection)
  {
    if (_isRightToLeft(readingDirection) != _isRightToLeft(_readingDirection))
    {
      for (int i = 0, j = _count - 1; i < j; i++, j--)
      {
        int item = _order[i];
        _order[i] = _order[j];
        _order[j] = item;
      }

      _dirty = true;
    }

    _readingDirection = readingDirection;
  }

  int getDefaultItemSize()
  {
    return _defaultSize;
  }

  /**
   * Sets the size of the items whose size is 0.
   */
  void setDefaultItemSize(int size)
  {
    if (size != _defaultSize)
    {
      _defaultSize = size;
      _dirty = true;
    }
  }

  /**
   * Returns the size of an item: the size it was given, or the default size.
   */
  int getItemSize(int item)
  {
    if ((item < 0) || (item >= _count))
      return 0;

    int size = _sizes[item];
    return (size == 0) ? _defaultSize : size;
  }

  void setItemSize(int item, int size)
  {
    _sizes[item] = size;
    _dirty = true;
  }

  boolean isItemVisible(int item)
  {
    return !_hidden[item];
  }

  void setItemVisible(int item, boolean visible)
  {
    _hidden[item] = !visible;
    _dirty = true;
  }

  /**
   * Returns the number of visible items.
   */
  int getVisibleItemCount()
  {
    int count = 0;

    for (int i = 0; i < _count; i++)
    {
      if (!_hidden[i])
        count++;
    }

    return count;
  }

  /**
   * Returns the item at a visible index; hidden items have visible indexes too.
   */
  int convertVIndexToDSIndex(int vIndex)
  {
    return _order[vIndex];
  }

  /**
   * Returns the visible index of an item, or -1 for no item.
   */
  int convertDSIndexToVIndex(int item)
  {
    for (int vIndex = 0; vIndex < _count; vIndex++)
    {
      if (_order[vIndex] == item)
        return vIndex;
    }

    return -1;
  }

  /**
   * Moves an item to a visible index; the items between its old and new index move up or
   * down by one.
   */
  void setItemVisibleIndex(int item, int vIndex)
  {
    int old = convertDSIndexToVIndex(item);

    if (old < vIndex)
      System.arraycopy(_order, old + 1, _order, old, vIndex - old);
    else
      System.arraycopy(_order, vIndex, _order, vIndex + 1, old - vIndex);

    _order[vIndex] = item;
    _dirty = true;
  }

  /**
   * Returns the position of an item on the canvas, or 0 for no item. A hidden item is at the
   * position of the next visible one.
   */
  int getItemPosition(int item)
  {
    _layout();
    return ((item < 0) || (item >= _count)) ? 0 : _positions[item];
  }

  /**
   * Returns the sum of the sizes of the visible items.
   */
  int getTotalItemSize()
  {
    _layout();
    return _total;
  }

  /**
   * Returns the visible item that covers the position <code>pos</code>, or -1 when none does.
   */
  int getItemAt(int pos)
  {
    _layout();

    if ((pos < 0) || (pos >= _total))
      return -1;

    for (int vIndex = 0; vIndex < _count; vIndex++)
    {
      int item = _order[vIndex];

      if (!_hidden[item] && (pos < _positions[item] + getItemSize(item)))
        return item;
    }

    return -1;
  }

  /**
   * Computes the positions of the items and returns the extent of them all.
   */
  int doLayout()
  {
    _dirty = true;
    _layout();
    return _total;
  }

  /**
   * Inserts <code>count</code> visible items of the default size at the data source index
   * <code>start</code>. They come before the item that was there in the visible order, after
   * it right-to-left.
   */
  void itemsAdded(int start, int count)
  {
    boolean rtl = _isRightToLeft(_readingDirection);
    int vIndex;

    if (start < _count)
      vIndex = convertDSIndexToVIndex(start) + (rtl ? 1 : 0);
    else
      vIndex = rtl ? 0 : _count;

    int newCount = _count + count;
    int[] order = new int[newCount];

    for (int i = 0, j = 0; i < _count; i++)
    {
      if (i == vIndex)
        j += count;

      int item = _order[i];
      order[j++] = (item >= start) ? item + count : item;
    }

    for (int i = 0; i < count; i++)
      order[vIndex + i] = rtl ? start + count - 1 - i : start + i;

    _sizes = _insert(_sizes, start, count);
    _positions = new int[newCount];

    boolean[] hidden = new boolean[newCount];
    System.arraycopy(_hidden, 0, hidden, 0, start);
    System.arraycopy(_hidden, start, hidden, start + count, _count - start);

    _hidden = hidden;
    _order = order;
    _count = newCount;
    _dirty = true;
  }

  /**
   * Removes the <code>count</code> items from the data source index <code>start</code>.
   */
  void itemsRemoved(int start, int count)
  {
    int newCount = _count - count;
    int[] order = new int[newCount];

    for (int i = 0, j = 0; i < _count; i++)
    {
      int item = _order[i];

      if (item >= start + count)
        order[j++] = item - count;
      else if (item < start)
        order[j++] = item;
    }

    int[] sizes = new int[newCount];
    System.arraycopy(_sizes, 0, sizes, 0, start);
    System.arraycopy(_sizes, start + count, sizes, start, newCount - start);

    boolean[] hidden = new boolean[newCount];
    System.arraycopy(_hidden, 0, hidden, 0, start);
    System.arraycopy(_hidden, start + count, hidden, start, newCount - start);

    _sizes = sizes;
    _hidden = hidden;
    _positions = new int[newCount];
    _order = order;
    _count = newCount;
    _dirty = true;
  }

  private void _layout()
  {
    if (!_dirty)
      return;

    int pos = 0;

    for (int vIndex = 0; vIndex < _count; vIndex++)
    {
      int item = _order[vIndex];

      _positions[item] = pos;

      if (!_hidden[item])
        pos += getItemSize(item);
    }

    _total = pos;
    _dirty = false;
  }

  private static int[] _insert(int[] array, int start, int count)
  {
    int[] result = new int[array.length + count];

    System.arraycopy(array, 0, result, 0, start);
    System.arraycopy(array, start, result, start + count, array.length - start);
    return result;
  }

  private static boolean _isRightToLeft(int readingDirection)
  {
    return readingDirection == _RIGHT_TO_LEFT;
  }

  private static final int _LEFT_TO_RIGHT = 1;
  private static final int _RIGHT_TO_LEFT = 2;

  private int _count;
  private int[] _sizes;
  private boolean[] _hidden;
  private int[] _positions;
  private int[] _order;
  private int _defaultSize;
  private int _total;
  private int _readingDirection;
  private boolean _dirty;
}
