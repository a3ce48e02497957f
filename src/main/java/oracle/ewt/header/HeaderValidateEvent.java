package oracle.ewt.header;

import oracle.ewt.event.Cancelable;

/**
 * A HeaderEvent that announces a change, which a listener may veto by cancelling the event.
 */
public class HeaderValidateEvent extends HeaderEvent implements Cancelable
{
  /**
   * Creates the event <code>id</code> of <code>header</code> about the item <code>item</code>.
   */
  public HeaderValidateEvent(Header header, int id, int item)
  {
    super(header, id, item);
  }

  /**
   * Vetoes the change.
   */
  public void cancel()
  {
    _cancelled = true;
  }

  public boolean isCancelled()
  {
    return _cancelled;
  }

  private boolean _cancelled;
}
