package oracle.ewt.lwAWT.lwWindow;

import java.util.EventListener;

/**
 * Listens to the windows of a desktop and to the desktop entering or leaving a top-level.
 */
public interface DesktopListener extends EventListener
{
  /**
   * A window was added to the desktop.
   */
  public void windowAdded(DesktopEvent event);

  /**
   * A window was removed from the desktop.
   */
  public void windowRemoved(DesktopEvent event);

  /**
   * The desktop entered a top-level window.
   */
  public void desktopAdded(DesktopEvent event);

  /**
   * The desktop left its top-level window.
   */
  public void desktopRemoved(DesktopEvent event);
}
