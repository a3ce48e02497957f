package oracle.ewt.lwAWT.lwWindow.laf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Window;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.util.Enumeration;
import java.util.Vector;

import oracle.ewt.event.tracking.MouseGrabProvider;
import oracle.ewt.event.tracking.TrackingUtils;
import oracle.ewt.graphics.GraphicUtils;
import oracle.ewt.lwAWT.KeyProcessor;
import oracle.ewt.lwAWT.lwWindow.Desktop;
import oracle.ewt.lwAWT.lwWindow.DesktopEvent;
import oracle.ewt.lwAWT.lwWindow.DesktopListener;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowManager;
import oracle.ewt.lwAWT.lwWindow.WindowType;

/**
 * Keeps two orders of the desktop's windows: _activationList (most recently activated first) and
 * _navigationList (the order keyboard traversal walks). It also draws the XOR outline while a
 * window is moved or resized, and handles minimize and maximize through client properties.
 */
public class BaseWindowManager
  implements WindowManager, DesktopListener, ComponentListener
{  
  public void setDesktop(Desktop desktop)
  {
    // Setting the same desktop again does nothing, so listeners and grabs are never registered
    // twice.
    if (desktop != _desktop)
    {
      // First, clean up the old desktop
      if (_desktop != null)
      {
        for (int i = 0; i < _activationList.size(); i++)
          ((Component)_activationList.elementAt(i)).removeComponentListener(this);
        // With no desktop the lists are null, so the activation and listener methods must not run
        // until a desktop is set.
        _activationList   = null;
        _navigationList   = null;
        _activeWindow     = null;

        _desktop.removeDesktopListener(this);
        _removeMouseGrab();

        if (_desktop instanceof KeyProcessor)
        {
          ((KeyProcessor)_desktop).removePostKeyListener(KeyWindowActivater.getInstance());
        }
      }

      // _addMouseGrab reads _desktop, so the field must be assigned before the grab is added.
      _desktop = desktop;

      // Now, add ourselves in
      if (desktop != null)
      {
        Enumeration windows = desktop.getWindows();

        // Start with room for one element; the lists grow as windows are added
        _activationList =  new Vector(1);
        _navigationList = new Vector(1);

        while (windows.hasMoreElements())
        {
          LWWindow current = (LWWindow) windows.nextElement();

          _activationList.addElement(current);
          _navigationList.addElement(current);
          current.addComponentListener(this);
          
          // If more than one window reports itself active, the last one enumerated wins.
          if (current.isActive())
          {
            _activeWindow = current;
          }
        }

        // We've got a list of windows - grab the mouse input and start
        // listening
        _addMouseGrab();
        desktop.addDesktopListener(this);
        
        if (desktop instanceof KeyProcessor)
        {
          ((KeyProcessor)desktop).addPostKeyListener(KeyWindowActivater.getInstance());
        }
      }
    }
  }

  // Activate the supplied window.
  public boolean activateWindow(LWWindow window)
  {
    // Activating the window that is already active returns true and leaves both orders unchanged.
    if (_activeWindow != window)
    {
      // The current window can refuse to give up activation by returning false from
      // setActive(false); then nothing changes and false is returned.
      if (_activeWindow == null || _activeWindow.setActive(false))
      {
        _activeWindow = window;

        // Removing before inserting moves the window to the front without duplicating it. A window
        // not yet listed is simply inserted.
        _activationList.removeElement(window);
        _activationList.insertElementAt(window, 0);

        _navigationList.removeElement(window);
        _navigationList.insertElementAt(window, 0);
      }
      else
      {
        return false;
      }
    }

    return true;
  }

  // Deactivate the supplied window.
  public void deactivateWindow(LWWindow window)
  {
    // The argument is not compared; any call leaves no active window.
    _activeWindow = null;
  }

  // Get the topmost traversable window.
  public void transferActivationForward()
  {
    // First, calculate the modal object.
    LWWindow modalWin = null;

    // Find our modal parent
    if (_activeWindow != null)
    {
      // Rotates the active window to the end so the scan tries every other window first. For
      // example, [A, B, C] with A active becomes [B, C, A], and B is chosen if it qualifies.
      _navigationList.removeElement(_activeWindow);
      _navigationList.addElement(_activeWindow);
      LWWindow popup = _activeWindow;

      // Finds the nearest modal window in the leader chain, starting with the active window
      // itself.
      do
      {
        if (popup.isModal())
        {
          modalWin = popup;
          break;
        }

        popup = popup.getLeader();
      }
      while (popup != null);
    }
    else
    {
      // With nothing active, the first visible modal window in activation order, which is the most
      // recently activated, limits the choice.
      int size = _activationList.size();

      for (int i = 0; i < size; i++)
      {
        LWWindow popup = (LWWindow)_activationList.elementAt(i);

        if (popup.isModal() && popup.isVisible())
        {
          modalWin = popup;
          break;
        }
      }

    }
    Enumeration iterator = _navigationList.elements();

    // Now iterate forward through the list of windows.
    while (iterator.hasMoreElements())
    {
      LWWindow current = (LWWindow)iterator.nextElement();

      if (_isTraversible(current))
      {
        if (modalWin == null)
        {
          // No modal window - this will be fine.
          current.setActive(true);
          break;
        }

        // Now, see if we're a child of our modal
        LWWindow leader = current;

        // A candidate qualifies only if modalWin is the candidate itself or one of its leaders. If
        // none qualifies, activation stays where it was.
        do
        {
          if (leader == modalWin)
          {
            current.setActive(true);
            return;
          }

          leader = leader.getLeader();
        }
        while (leader != null);
      }
    }
  }

  // Get the bottommost traversable window.
  public void transferActivationBackward()
  {
    // First, calculate the modal object.
    LWWindow modalWin = null;

    // Find our modal parent
    if (_activeWindow != null)
    {
      // The backward scan does not rotate _navigationList. With nothing active it applies no modal
      // restriction, unlike the forward scan.
      LWWindow popup = _activeWindow;

      do
      {
        if (popup.isModal())
        {
          modalWin = popup;
          break;
        }

        popup = popup.getLeader();
      }
      while (popup != null);
    }

    // Now iterate backward through the list of windows.
    for (int i = _navigationList.size() - 1; i >= 0; i--)
    {
      LWWindow current = (LWWindow)_navigationList.elementAt(i);

      if (_isTraversible(current))
      {
        if (modalWin == null)
        {
          // No modal window - this will be fine.
          current.setActive(true);
          break;
        }

        // Now, see if we're a child of our modal
        LWWindow leader = current;

        do
        {
          if (leader == modalWin)
          {
            current.setActive(true);
            return;
          }

          leader = leader.getLeader();
        }
        while (leader != null);
      }
    }
  }

  // Listeners section
  public void windowAdded(DesktopEvent event)
  {
    Component window = event.getWindow();

    // New windows go at the end of both orders until they are first activated.
    _activationList.addElement(window);
    _navigationList.addElement(window);

    // Needed so that hiding the window reaches componentHidden.
    window.addComponentListener(this);
  }

  public void windowRemoved(DesktopEvent event)
  {
    Component window = event.getWindow();

    _activationList.removeElement(window);
    _navigationList.removeElement(window);

    if (_activeWindow == window)
      _activeWindow = null;

    // Removing a window moves activation only when no window is active at that moment.
    if (_activeWindow == null)
    {
      // We may need to transfer activation
      transferActivationForward();
    }

    window.removeComponentListener(this);
  }

  public void componentShown(ComponentEvent event)
  {
  }

  public void componentHidden(ComponentEvent event)
  {
    // Hiding a window moves activation only if no window is active by the time this runs.
    if (_activeWindow == null)
    {
      // We may need to transfer activation
      transferActivationForward();
    }
  }

  public void componentMoved(ComponentEvent event)
  {
  }

  public void componentResized(ComponentEvent event)
  {
  }

  public void desktopAdded(DesktopEvent event)
  {
    _addMouseGrab();
  }

  public void desktopRemoved(DesktopEvent event)
  {
    _removeMouseGrab();
  }

  // Rectangular decorations
  public void beginMovingWindow(LWWindow win)
  {
    // Paired with setReshaping(false) in endMovingWindow and endResizingWindow.
    win.setReshaping(true);

    Dimension dimension = win.getSize();

    _movePoint = win.getLocation();
    // XOR drawing: drawing the same outline twice erases it. The outline on screen always matches
    // _movePoint or _resizeRect, so each step redraws the old one before changing the field.
    _drawResizeBorder(win, _movePoint.x, _movePoint.y, dimension.width, dimension.height);
  }

  public void beginResizingWindow(LWWindow win)
  {
    win.setReshaping(true);

    _resizeRect = win.getBounds();
    _drawResizeBorder(win, _resizeRect.x, _resizeRect.y, _resizeRect.width, _resizeRect.height);
  }

  public void resizeWindow(LWWindow win,
                           int x,
                           int y,
                           int width,
                           int height)
  {
    // Erase the previous outline before _resizeRect changes.
    _drawResizeBorder(win, _resizeRect.x, _resizeRect.y, _resizeRect.width, _resizeRect.height);

    // The left and top edges are clipped at 0 only when moving outward, and width or height
    // shrinks by the overshoot. For example, x = -10 and width = 200 become x = 0 and width = 190.
    // The origin is capped 2 pixels inside the right and bottom edges, so part of the window stays
    // reachable.
    Dimension bounds = win.getDesktop().getDesktopComponent().getSize();

    // Find a good location for our window
    if (x < _resizeRect.x && x < 0)
    {
      // Before the left border
      width += x;
      x = 0;
    }
    else if (x > bounds.width - 2)
    {
      // On or after the right border
      x = bounds.width - 2;
    }

    if (y < _resizeRect.y && y < 0)
    {
      // Above the top of the screen border
      height += y;
      y = 0;
    }
    else if (y > bounds.height - 2)
    {
      // On or after the bottom of the screen
      y = bounds.height - 2;
    }

    // Determine the width of the window
    int rightX = x + width;

    // The right edge is clipped to the desktop only when it grows past its previous position. It
    // is also held at 2 or more. For example, x = 0 with width = 1 gives width = 2.
    if (rightX > _resizeRect.x + _resizeRect.width && rightX > bounds.width)
    {
      // Right of the right of the screen
      width = bounds.width - x;
    }
    else if (rightX < 2)
    {
      // Left of the left edge of the window or left of the left border
      width = 2 - x;
    }

    // Determine the height of the window
    int bottomY = y + height;

    // Same rule for the bottom edge: held at 2 or more, clipped only when growing past the
    // desktop.
    if (bottomY > _resizeRect.y + _resizeRect.height && bottomY > bounds.height)
    {
      // Below the bottom of the screen
      height = bounds.height - y;
    }
    else if (bottomY < 2)
    {
      // Above the top edge of the window or below the top border
      height = 2 - y;
    }

    // Now, update the dimensions and re-draw the border
    _resizeRect.x = x;
    _resizeRect.y = y;
    _resizeRect.width = width;
    _resizeRect.height = height;

    _drawResizeBorder(win, _resizeRect.x, _resizeRect.y, _resizeRect.width, _resizeRect.height);
  }

  public void moveWindow(LWWindow win, int x, int y)
  {
    Dimension dimension = win.getSize();

    // The window keeps its size during a move, so the current size serves for both erase and
    // redraw.
    _drawResizeBorder(win, _movePoint.x, _movePoint.y, dimension.width, dimension.height);

    _movePoint.x = x;
    _movePoint.y = y;

    _drawResizeBorder(win, _movePoint.x, _movePoint.y, dimension.width, dimension.height);
  }

  public void endMovingWindow(LWWindow win, boolean apply)
  {
    Dimension dimension = win.getSize();

    // The outline is always erased. The location is applied only when apply is true; a cancelled
    // move leaves the window where it was.
    _drawResizeBorder(win, _movePoint.x, _movePoint.y, dimension.width, dimension.height);

    if (apply)
    {
      win.setLocation(_movePoint.x, _movePoint.y);
    }

    win.setReshaping(false);
  }

  public void endResizingWindow(LWWindow win, boolean apply)
  {
    _drawResizeBorder(win, _resizeRect.x, _resizeRect.y, _resizeRect.width, _resizeRect.height);

    if (apply)
    {
      win.setBounds(_resizeRect.x, _resizeRect.y, _resizeRect.width, _resizeRect.height);
      // Lays out the content for the new size.
      win.validate();
    }

    win.setReshaping(false);
  }

  public void minimizeWindow(LWWindow win)
  {
    // Non-minimizable windows are only hidden; no bounds are saved for them.
    if (!win.isMinimizable())
    {
      // In this impl, we just make invisible non-minimizable windows
      // that request to be minimized
      win.setVisible(false);
      return;
    }

    // Activation passes on before the window shrinks and loses its contents.
    if (win.isActive())
    {
      // This window will go away if it's being minimized - transfer
      // activation forwards
      transferActivationForward();
    }

    // We need to hide the window decoration and contents, and minimize
    // the window on the bottom of the desktop
    if (win.getClientProperty(_CLIENTPROP_RESTORE_BOUNDS) == null)
    {
      // Only the first saved bounds are kept, so minimizing a maximized window still restores the
      // size it had before maximizing.
      win.putClientProperty(_CLIENTPROP_RESTORE_BOUNDS, win.getBounds());
    }

    // Now, hide the components
    _setWindowContentsVisible(win, false);

    // Finally, move to the bottom of the desktop
    win.setBounds(_getMinimizeBounds(win));
    // Lays out the window at its new minimized size.
    win.validate();
  }

  public void restoreMinimizedWindow(LWWindow win)
  {
    // Remembers where the window sat while minimized so the next minimize can reuse that spot if
    // it is still free.
    win.putClientProperty(_CLIENTPROP_MINIMIZE_BOUNDS, win.getBounds());

    // Ok, we need to show the window contents again
    _setWindowContentsVisible(win, true);

    // Now, resize the window back to the restore bounds
    Rectangle restore = (Rectangle)win.getClientProperty(_CLIENTPROP_RESTORE_BOUNDS);

    if (restore == null)
    {
      // If we didn't get told a restore bounds when we were minimized,
      // use our current size and place
      win.setVisible(true, false);
    }
    else
    {
      win.setBounds(restore);
      // Cleared so the next minimize or maximize records fresh bounds.
      win.putClientProperty(_CLIENTPROP_RESTORE_BOUNDS, null);
    }

    win.validate();
  }


  public void maximizeWindow(LWWindow win)
  {
    Dimension bounds = win.getDesktop().getDesktopComponent().getSize();

    // Remember the current bounds so the window can be restored
    if (win.getClientProperty(_CLIENTPROP_RESTORE_BOUNDS) == null)
    {
      win.putClientProperty(_CLIENTPROP_RESTORE_BOUNDS, win.getBounds());
    }

    // Now, show the components
    _setWindowContentsVisible(win, true);

    // The maximum size is clipped to the desktop and placed at the origin.
    Dimension dimension = win.getMaximumSize();

    // Finally, fill the desktop up to the maximum size
    if (dimension.width > bounds.width)
      dimension.width = bounds.width;
    if (dimension.height > bounds.height)
      dimension.height = bounds.height;
    win.setBounds(0, 0, dimension.width, dimension.height);
    win.validate();
  }

  public void restoreMaximizedWindow(LWWindow win)
  {
    // Resize the window back to the restore bounds
    Rectangle restore = (Rectangle)win.getClientProperty(_CLIENTPROP_RESTORE_BOUNDS);
    // Expects the bounds saved by maximizeWindow or minimizeWindow.
    win.setBounds(restore);
    win.validate();
    win.putClientProperty(_CLIENTPROP_RESTORE_BOUNDS, null);
  }

  private void _addMouseGrab()
  {
    // With no grab provider, the desktop gets no mouse activation grabs.
    _grabProvider = TrackingUtils.getMouseGrabProvider(_desktop.getDesktopComponent());

    if (_grabProvider != null)
    {
      _grabProvider.addMouseGrab(MouseWindowActivater.getInstance());
      _grabProvider.addMouseMotionGrab(MouseWindowActivater.getInstance());
    }
  }

  private void _removeMouseGrab()
  {
    if (_grabProvider != null)
    {
      _grabProvider.removeMouseGrab(MouseWindowActivater.getInstance());
      _grabProvider.removeMouseMotionGrab(MouseWindowActivater.getInstance());
      // Cleared so a repeated removal does nothing.
      _grabProvider = null;
    }
  }

  /**
   * Draws the outline of the window being moved or resized, if any, on <code>g</code>, the
   * Graphics the desktop has painted its windows with. The desktop calls it after its windows,
   * so that a repaint during a move or resize keeps the outline on the image that the next XOR
   * draw erases it from.
   */
  public void paintOutline(Graphics g)
  {
    if (_outline != null)
      _drawOutline(g, _outline.x, _outline.y, _outline.width, _outline.height);
  }

  private void _drawResizeBorder(LWWindow window, int x, int y, int width, int height)
  {
    Component desktopComponent = window.getDesktop().getDesktopComponent();

    Graphics graphics = desktopComponent.getGraphics();

    // The draws alternate between showing an outline and erasing it.
    _outline = (_outline == null) ? new Rectangle(x, y, width, height) : null;
    _drawOutline(graphics, x, y, width, height);

    // Flush the drawing through the toolkit associated with this window
    // rather than the default toolkit.
    window.getToolkit().sync();
    graphics.dispose();
  }

  private void _drawOutline(Graphics graphics, int x, int y, int width, int height)
  {
    Color c = _desktop.getDesktopComponent().getBackground();

    // XOR mode is given a plain Color with the same RGB value instead of the SystemColor.
    if (c instanceof SystemColor)
    {
      // Use a regular AWT color for the XOR mode instead of a SystemColor.
      c = new Color(c.getRGB());
    }

    graphics.setColor(Color.black);
    graphics.setXORMode(c);
    // Inset by 1 pixel on each side, so the outline spans width - 2 by height - 2.
    GraphicUtils.drawRect(graphics, x + 1, y + 1, width - 2, height - 2, _RESIZE_BORDER_THICKNESS);
  }


  private Rectangle _getMinimizeBounds(LWWindow window)
  {
    // Find the top left-most place we can put this window
    Dimension size = _desktop.getDesktopComponent().getSize();
    Rectangle desktopBounds
      = new Rectangle(0, 0, size.width, size.height);
    Rectangle[] occupiedRects = _getMinimizedRects(window);

    // See if we have a minimize point - if so, we're golden.
    Rectangle minimizeBounds
      = (Rectangle)window.getClientProperty(_CLIENTPROP_MINIMIZE_BOUNDS);

    if (minimizeBounds != null)
    {
      // Rectangle.contains excludes the right and bottom edges. A saved spot ending exactly at the
      // desktop edge therefore fails the check and the grid search runs.
      if ((!_rectIntersects(minimizeBounds, occupiedRects))
          && desktopBounds.contains(minimizeBounds.x, minimizeBounds.y)
          && desktopBounds.contains(minimizeBounds.x + minimizeBounds.width,
                                    minimizeBounds.y + minimizeBounds.height))
      {
        // We're good - it fits
        return minimizeBounds;
      }
    }

    // We didn't find one - walk a grid of minimum-size cells from the bottom
    Dimension minSize = window.getMinimumSize();

    // Scans rows from the bottom up and cells left to right, stepping by the minimum size. For
    // example, on a 640x480 desktop with a 100x30 minimum, the first row is y = 450 and x runs 0
    // to 500. x = 600 is skipped because 700 is not less than 640.
    for (int y = desktopBounds.height - minSize.height;
         y >= 0; y -= minSize.height)
    {
      for (int x = 0; (x + minSize.width) < desktopBounds.width;
	     x += minSize.width)
      {
        Rectangle minRect
          = new Rectangle(x, y, minSize.width, minSize.height);

        if (!_rectIntersects(minRect, occupiedRects))
        {
          // Found it!
          return minRect;
        }
      }
    }

    // We didn't find a good place for this window - put it in the default
    // location
    return new Rectangle(0, desktopBounds.height - minSize.height,
                         minSize.width, minSize.height);
  }

  // Get the rectangles for all the minimized windows
  private Rectangle[] _getMinimizedRects(LWWindow window)
  {
    // Grows by one slot per minimized window and skips the window being placed.
    Rectangle[] minimizedRects = new Rectangle[0];
    Enumeration windows = _desktop.getWindows();

    while (windows.hasMoreElements())
    {
      LWWindow w = (LWWindow)windows.nextElement();

      if ((w != window) && w.isMinimized())
      {
        // Grow our array
        Rectangle[] temp = new Rectangle[minimizedRects.length + 1];

        System.arraycopy(minimizedRects, 0, temp, 0, minimizedRects.length);
        minimizedRects = temp;
        minimizedRects[minimizedRects.length - 1] = w.getBounds();
      }
    }

    return minimizedRects;
  }

  // Convenience function to see if we're traversible
  private boolean _isTraversible(LWWindow window)
  {
    // Palettes are never chosen by traversal.
    return (window.isVisible()
            && window.isEnabled()
            && window.getType() != WindowType.PALETTE);
  }
  
  private boolean _rectIntersects(Rectangle r, Rectangle[] rects)
  {
    for (int i = 0; i < rects.length; i++)
    {
      if (r.intersects(rects[i]))
      {
        return true;
      }
    }

    return false;
  }
  
  // Show or hide the "contents" of the window.
  private void _setWindowContentsVisible(LWWindow window, boolean visible)
  {
    // Only the content and menu bar are toggled; the window decoration stays visible.
    Component content = window.getContent();

    if (content != null)
    {
      content.setVisible(visible);
    }

    Component menuBar = window.getMenuBar();

    if (menuBar != null)
    {
      menuBar.setVisible(visible);
    }

  }
  
  // Saved when we are minimized or maximized.
  private static final String _CLIENTPROP_RESTORE_BOUNDS
    = "restoreBounds";

  // Saved each time we are restored from minimized.
  private static final String _CLIENTPROP_MINIMIZE_BOUNDS
    = "minimizeBounds";

  private Desktop _desktop;
  private Vector _activationList;
  private Vector _navigationList;
  private LWWindow _activeWindow;
  
  private Rectangle _resizeRect;
  private Point _movePoint;
  // The outline shown on the desktop, or null.
  private Rectangle _outline;

  private Window _window;

  // For the grab.
  private MouseGrabProvider _grabProvider;

  // Width of the line used to draw the resize border.
  private final static int _RESIZE_BORDER_THICKNESS = 2;


}
