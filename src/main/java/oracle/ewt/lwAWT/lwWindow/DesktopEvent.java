package oracle.ewt.lwAWT.lwWindow;

import java.util.EventObject;

/**
 * An event of a desktop: a window was added or removed, or the desktop entered or left a
 * top-level window.
 */
public class DesktopEvent extends EventObject
{
  /**
   * Creates an event of <code>desktop</code> about <code>window</code>, which is null when the
   * event is about the desktop itself.
   */
  public DesktopEvent(Desktop desktop, LWWindow window)
  {
    super(desktop);

    _window = window;
  }

  /**
   * Returns the window added or removed, or null.
   */
  public LWWindow getWindow()
  {
    return _window;
  }

  private LWWindow _window;
}
