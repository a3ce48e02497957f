package oracle.ewt.event;

import java.util.Enumeration;
import java.util.EventListener;
import java.util.Vector;

/**
 * Keeps the listeners of one kind of event, in the order they were added.
 */
public class ListenerManager
{
  /**
   * Creates a manager with no listeners.
   */
  public ListenerManager()
  {
  }

  /**
   * Adds a listener.
   */
  public synchronized void addListener(EventListener listener)
  {
    _listeners.addElement(listener);
  }

  /**
   * Removes a listener that was added.
   */
  public synchronized void removeListener(EventListener listener)
  {
    _listeners.removeElement(listener);
  }

  /**
   * Returns the listeners, or null when there are none. The enumeration is a snapshot, so a
   * listener may add or remove listeners while the event is dispatched.
   */
  public synchronized Enumeration getListeners()
  {
    if (_listeners.isEmpty())
      return null;

    return ((Vector)_listeners.clone()).elements();
  }

  private Vector _listeners = new Vector();
}
