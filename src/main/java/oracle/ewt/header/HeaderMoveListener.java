package oracle.ewt.header;

import java.util.EventListener;

/**
 * Listens to the moving of items of a Header by the user.
 */
public interface HeaderMoveListener extends EventListener
{
  /**
   * The user is about to drag an item; the event is a HeaderValidateEvent, and cancelling it
   * keeps the item in place.
   */
  public void itemMoving(HeaderEvent e);

  /**
   * The user has dropped the item at its new visible index.
   */
  public void itemMoved(HeaderEvent e);
}
