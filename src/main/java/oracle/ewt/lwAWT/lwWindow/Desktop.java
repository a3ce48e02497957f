package oracle.ewt.lwAWT.lwWindow;

import java.awt.Component;
import java.util.Enumeration;

/**
 * An area that holds lightweight windows. Its window manager activates, moves, resizes,
 * minimizes and maximizes them.
 */
public interface Desktop
{
  /**
   * Returns the windows on the desktop, as LWWindows.
   */
  public Enumeration getWindows();

  /**
   * Adds a listener for the windows added to and removed from the desktop, and for the desktop
   * entering or leaving a top-level window.
   */
  public void addDesktopListener(DesktopListener listener);

  /**
   * Removes a listener added with addDesktopListener.
   */
  public void removeDesktopListener(DesktopListener listener);

  /**
   * Returns the component that is the parent of the windows; its size is the desktop area.
   */
  public Component getDesktopComponent();

  /**
   * Returns the window manager of the desktop.
   */
  public WindowManager getWindowManager();
}
