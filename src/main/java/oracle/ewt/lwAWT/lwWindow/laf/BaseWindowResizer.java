package oracle.ewt.lwAWT.lwWindow.laf;

import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import oracle.ewt.event.tracking.MouseGrabProvider;
import oracle.ewt.event.tracking.TrackingUtils;
import oracle.ewt.lwAWT.lwWindow.LWWindow;

/**
 * The base of the objects that resize a window through its window manager's outline. While
 * reshaping, the subclass's mouse grab sees the mouse events of the whole top-level first.
 */
public abstract class BaseWindowResizer
{
  /**
   * Creates a resizer of <code>window</code>.
   */
  public BaseWindowResizer(LWWindow window)
  {
    _window = window;
  }

  /**
   * Returns the listener that grabs the mouse while reshaping; if it is also a
   * MouseMotionListener it grabs the motion events too.
   */
  protected abstract MouseListener getMouseGrab();

  /**
   * Returns the window being resized.
   */
  protected Container getWindow()
  {
    return _window;
  }

  /**
   * True if the window can be resized now: it is on a desktop, enabled, not minimized and not
   * already being moved or resized.
   */
  protected boolean isWindowReshapable()
  {
    return ((_window.getDesktop() != null) && _window.isEnabled() && !_window.isMinimized() &&
            !_window.isReshaping());
  }

  protected boolean isReshaping()
  {
    return _reshaping;
  }

  /**
   * Starts resizing if the window can be resized: shows the outline and grabs the mouse.
   * Returns whether it started.
   */
  protected boolean beginReshaping()
  {
    if (!isWindowReshapable())
      return false;

    _bounds = _window.getBounds();
    _window.getDesktop().getWindowManager().beginResizingWindow(_window);
    _reshaping = true;
    _provider = TrackingUtils.getMouseGrabProvider(_window);

    if (_provider != null)
    {
      _provider.addMouseGrab(getMouseGrab());

      if (getMouseGrab() instanceof MouseMotionListener)
        _provider.addMouseMotionGrab((MouseMotionListener)getMouseGrab());
    }

    return true;
  }

  /**
   * Moves the outline to the given bounds.
   */
  protected void resizeWindow(int x, int y, int width, int height)
  {
    _window.getDesktop().getWindowManager().resizeWindow(_window, x, y, width, height);
  }

  /**
   * Ends resizing, if resizing: erases the outline and, if <code>apply</code>, gives the window
   * its bounds.
   */
  protected void endReshaping(boolean apply)
  {
    if (!_reshaping)
      return;

    _reshaping = false;

    if (_provider != null)
    {
      _provider.removeMouseGrab(getMouseGrab());

      if (getMouseGrab() instanceof MouseMotionListener)
        _provider.removeMouseMotionGrab((MouseMotionListener)getMouseGrab());
    }

    _window.getDesktop().getWindowManager().endResizingWindow(_window, apply);
  }

  /**
   * Returns the bounds of the window when reshaping began.
   */
  protected Rectangle getWindowBounds()
  {
    return _bounds;
  }

  private LWWindow _window;
  private Rectangle _bounds;
  private boolean _reshaping;
  private MouseGrabProvider _provider;
}
