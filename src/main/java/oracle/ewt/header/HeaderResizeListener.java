package oracle.ewt.header;

import java.util.EventListener;

/**
 * Listens to the resizing of items of a Header by the user.
 */
public interface HeaderResizeListener extends EventListener
{
  /**
   * The user has pressed on the grip of an item; the event is a HeaderValidateEvent, and
   * cancelling it keeps the item's size.
   */
  public void itemResizing(HeaderEvent e);

  /**
   * The user has released the grip: the item has its new size.
   */
  public void itemResized(HeaderEvent e);
}
