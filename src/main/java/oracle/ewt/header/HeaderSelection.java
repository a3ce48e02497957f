package oracle.ewt.header;

/**
 * Keeps which items of a Header are selected. An implementation announces each change to the
 * header's select listeners, with fireCancelableEvent for the "-ing" events (2001, 2003) and
 * fireEvent for the others (2002, 2004), and repaints the items it changes.
 */
public interface HeaderSelection
{
  /**
   * Attaches the selection to its header; null detaches it.
   */
  public void setParent(Header header);

  /**
   * Makes the items from <code>from</code> to <code>to</code>, in either order, the selection.
   */
  public void selectItemRange(int from, int to);

  /**
   * Returns the selected items, or null when none is selected.
   */
  public int[] getSelectedItems();

  public boolean isItemSelected(int item);

  public void addItemToSelection(int item);

  public void removeItemFromSelection(int item);

  public void setItemSelected(int item, boolean selected);

  public void deselectAll();

  /**
   * Follows the insertion of <code>count</code> items at <code>start</code> in the data source.
   */
  public void itemsAdded(int start, int count);

  /**
   * Follows the removal of <code>count</code> items from <code>start</code> in the data source.
   */
  public void itemsRemoved(int start, int count);
}
