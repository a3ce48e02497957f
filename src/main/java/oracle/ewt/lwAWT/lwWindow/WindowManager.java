package oracle.ewt.lwAWT.lwWindow;

/**
 * Manages the windows of a desktop: their activation, moving and resizing them through an
 * outline, minimizing and maximizing them.
 */
public interface WindowManager
{
  /**
   * Makes this the manager of <code>desktop</code>, or of none when it is null.
   */
  public void setDesktop(Desktop desktop);

  /**
   * Makes <code>window</code> the active window; false if the active window refused to give up
   * activation.
   */
  public boolean activateWindow(LWWindow window);

  /**
   * Notes that <code>window</code> is no longer active.
   */
  public void deactivateWindow(LWWindow window);

  /**
   * Activates the next window that keyboard cycling reaches.
   */
  public void transferActivationForward();

  /**
   * Activates the previous window that keyboard cycling reaches.
   */
  public void transferActivationBackward();

  /**
   * Starts moving <code>window</code>: shows its outline.
   */
  public void beginMovingWindow(LWWindow window);

  /**
   * Starts resizing <code>window</code>: shows its outline.
   */
  public void beginResizingWindow(LWWindow window);

  /**
   * Moves the resize outline to the given bounds, kept on the desktop.
   */
  public void resizeWindow(LWWindow window, int x, int y, int width, int height);

  /**
   * Moves the move outline to (x, y).
   */
  public void moveWindow(LWWindow window, int x, int y);

  /**
   * Ends moving: erases the outline and, if <code>apply</code>, moves the window to it.
   */
  public void endMovingWindow(LWWindow window, boolean apply);

  /**
   * Ends resizing: erases the outline and, if <code>apply</code>, gives the window its bounds.
   */
  public void endResizingWindow(LWWindow window, boolean apply);

  /**
   * Shrinks <code>window</code> to its title at the bottom of the desktop.
   */
  public void minimizeWindow(LWWindow window);

  /**
   * Gives a minimized window back its contents and bounds.
   */
  public void restoreMinimizedWindow(LWWindow window);

  /**
   * Makes <code>window</code> fill the desktop, up to its maximum size.
   */
  public void maximizeWindow(LWWindow window);

  /**
   * Gives a maximized window back its bounds.
   */
  public void restoreMaximizedWindow(LWWindow window);
}
