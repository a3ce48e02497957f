package oracle.ewt.tabBar;

import java.util.EventListener;

/**
 * Listens to the selection and the layout of a TabBar.
 */
public interface TabBarListener extends EventListener
{
  /**
   * An item is about to be selected; the event is a TabBarValidateEvent, and cancelling it
   * keeps the current selection.
   */
  public void tabBarSelectionChanging(TabBarEvent e);

  /**
   * The selection has changed; the event's item is the new selection, or null.
   */
  public void tabBarSelectionChanged(TabBarEvent e);

  /**
   * The tabs have been laid out again or scrolled.
   */
  public void tabBarLayoutChanged(TabBarEvent e);
}
