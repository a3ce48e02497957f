package oracle.ewt.tabBar;

import oracle.ewt.event.Cancelable;

/**
 * A TabBarEvent sent before an item is selected; a listener vetoes the selection by
 * cancelling the event.
 */
public class TabBarValidateEvent extends TabBarEvent implements Cancelable
{
  /**
   * Creates the event <code>id</code> of <code>source</code> about the item to be selected.
   */
  public TabBarValidateEvent(TabBar source, int id, TabBarItem item)
  {
    super(source, id, item);
  }

  /**
   * Vetoes the selection.
   */
  public void cancel()
  {
    _cancelled = true;
  }

  /**
   * Returns true once a listener has vetoed the selection.
   */
  public boolean isCancelled()
  {
    return _cancelled;
  }

  private boolean _cancelled;
}
