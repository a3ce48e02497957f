package oracle.ewt.header;

/**
 * The default HeaderSelection: at most one item is selected. Selecting an item deselects the
 * one that was selected; of a range, the item <code>from</code> is selected.
 */
public class SingleItemSelection implements HeaderSelection
{
  /**
   * Creates a selection with no item selected.
   */
  public SingleItemSelection()
  {
  }

  public void setParent(Header header)
  {
    _header = header;
  }

  /**
   * Selects the item <code>from</code>.
   */
  public void selectItemRange(int from, int to)
  {
    _select(from);
  }

  public int[] getSelectedItems()
  {
    return (_selected == -1) ? null : new int[]{_selected};
  }

  public boolean isItemSelected(int item)
  {
    return (item != -1) && (item == _selected);
  }

  public void addItemToSelection(int item)
  {
    _select(item);
  }

  public void removeItemFromSelection(int item)
  {
    if (isItemSelected(item))
      _deselect();
  }

  public void setItemSelected(int item, boolean selected)
  {
    if (selected)
      addItemToSelection(item);
    else
      removeItemFromSelection(item);
  }

  public void deselectAll()
  {
    if (_selected != -1)
      _deselect();
  }

  public void itemsAdded(int start, int count)
  {
    if (_selected >= start)
      _selected += count;
  }

  /**
   * A removed item leaves the selection without events, since it no longer exists.
   */
  public void itemsRemoved(int start, int count)
  {
    if (_selected >= start + count)
      _selected -= count;
    else if (_selected >= start)
      _selected = -1;
  }

  private void _select(int item)
  {
    if ((item == _selected) || ((_selected != -1) && !_deselect()))
      return;

    if (!_header.fireCancelableEvent(HeaderEvent.ITEM_SELECTING, item))
    {
      _selected = item;
      _header.paintItem(item);
      _header.fireEvent(HeaderEvent.ITEM_SELECTED, item);
    }
  }

  /**
   * Deselects the selected item, unless a listener cancels; returns true when it is deselected.
   */
  private boolean _deselect()
  {
    int item = _selected;

    if (_header.fireCancelableEvent(HeaderEvent.ITEM_DESELECTING, item))
      return false;

    _selected = -1;
    _header.paintItem(item);
    _header.fireEvent(HeaderEvent.ITEM_DESELECTED, item);
    return true;
  }

  private Header _header;
  private int _selected = -1;
}
