package oracle.ewt.header;

import java.util.EventListener;

/**
 * Listens to the scrolling of a Header by item.
 */
public interface HeaderScrollListener extends EventListener
{
  /**
   * The header is about to make the event's item the first on screen; the event is a
   * HeaderValidateEvent, and cancelling it keeps the header where it is.
   */
  public void itemScrolling(HeaderEvent e);

  /**
   * The event's item has become the first on screen.
   */
  public void itemScrolled(HeaderEvent e);
}
