package oracle.ewt.tabBar;

import java.awt.AWTEvent;

/**
 * An event of a TabBar. Its id is 2000 when an item is about to be selected (a
 * TabBarValidateEvent), 2001 when the selection has changed and 2002 when the layout or the
 * scroll position of the tabs has changed.
 */
public class TabBarEvent extends AWTEvent
{
  /**
   * Creates the event <code>id</code> of the TabBar <code>source</code> about
   * <code>item</code>, which may be null.
   */
  public TabBarEvent(Object source, int id, TabBarItem item)
  {
    super(source, id);
    _item = item;
  }

  /**
   * Returns the item the event is about, or null.
   */
  public TabBarItem getItem()
  {
    return _item;
  }

  private TabBarItem _item;
}
