package oracle.ewt.event;

/**
 * An event that announces a pending change: a listener vetoes the change by cancelling it, and
 * the source reads isCancelled() once the event has been dispatched.
 */
public interface Cancelable
{
  /**
   * Vetoes the pending change.
   */
  public void cancel();

  /**
   * Returns true once a listener has cancelled the event.
   */
  public boolean isCancelled();
}
