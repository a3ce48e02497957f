/*
 * Resizes a lightweight window by dragging its border with the mouse, on top of the reshaping
 * support in BaseWindowResizer. A button-1 press asks beginReshaping to start, then records the
 * press point and which edges it lies on, as a set of orientation bits. Each drag turns the total
 * mouse movement since the press into new bounds, clamps them to the window's minimum and maximum
 * size, and passes them to resizeWindow. A button-1 release ends reshaping and applies the result.
 * A second press during a resize cancels it. Mouse entry and movement keep the cursor matched to
 * the edge under the pointer.
 */
package oracle.ewt.lwAWT.lwWindow.laf;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import oracle.ewt.lwAWT.lwWindow.LWWindow;

public final class MouseWindowResizer extends BaseWindowResizer
  implements MouseListener, MouseMotionListener
{
  public MouseWindowResizer(LWWindow window)
  {
    super(window);
  }

  protected MouseListener getMouseGrab()
  {
    return this;
  }

  public void mouseClicked(MouseEvent event)
  {
    // No-op
  }

  public void mouseEntered(MouseEvent event)
  {
    // Shows a resize cursor only while isWindowReshapable is true; otherwise it resets to the
    // default cursor.
    _updateCursor(event, isWindowReshapable());
  }

  public void mouseExited(MouseEvent event)
  {
    // No-op
  }

  public void mouseMoved(MouseEvent event)
  {
    _updateCursor(event, isWindowReshapable());
  }
  
  public void mousePressed(MouseEvent event)
  {
    // Ends the reshape with false, which discards it. Consuming the event stops other listeners
    // from treating the press as a click.
    if (isReshaping())
    {
      // A press while already resizing - cancel the resize.
      endReshaping(false);
      event.consume();
      return;
    }

    if ((event.getModifiers() & InputEvent.BUTTON1_MASK) == 0)
    {
      // Not a button-1 press, ignore.
      return;
    }

    _beginResizing(event);
  }

  public void mouseReleased(MouseEvent event)
  {
    if ((event.getModifiers() & InputEvent.BUTTON1_MASK) == 0)
    {
      // Not a button-1 release, ignore.
      return;
    }

    endReshaping(true);
  }

  public void mouseDragged(MouseEvent event)
  {
    // Drags are ignored unless a press has started reshaping.
    if (!isReshaping())
    {
      return;
    }

    // Distance the mouse moved since the press
    int deltaX = event.getX() - _initialMouseX;
    int deltaY = event.getY() - _initialMouseY;

    // Calculate the new window bounds
    Rectangle bounds = getWindowBounds();
    int x = bounds.x;
    int y = bounds.y;
    int width = bounds.width;
    int height = bounds.height;
    
    // The orientation bits are tested separately, so a corner moves two edges. North and west move
    // the origin and shrink the size by the same amount, which keeps the bottom or right edge
    // fixed. For example, y=100, height=200 and deltaY=-30 give y=70, height=230.
    if ((_resizeOrientation & _NORTH) != 0)
    {
      y += deltaY;
      height -= deltaY;
    }
    
    if ((_resizeOrientation & _WEST) != 0)
    {
      x += deltaX;
      width -= deltaX;
    }
    
    if ((_resizeOrientation & _SOUTH) != 0)
    {
      height += deltaY;
    }

    if ((_resizeOrientation & _EAST) != 0)
    {
      width += deltaX;
    }

    Container window = getWindow();
    Dimension minDim = window.getMinimumSize();
    Dimension maxDim = window.getMaximumSize();

    // Constrain the height.
    if (height < minDim.height)
    {
      height = minDim.height;

      // Moves the top edge back so the bottom stays where it was. With y=100, height=200, a
      // minimum height of 150 and deltaY=+80, the height 120 is raised to 150 and y becomes
      // 100+200-150=150.
      if ((_resizeOrientation & _NORTH) != 0)
      {
        y = bounds.y + bounds.height - height;
      }
    }
    else if (height > maxDim.height)
    {
      height = maxDim.height;

      if ((_resizeOrientation & _NORTH) != 0)
      {
        y = bounds.y + bounds.height - height;
      }
    }

    // Constrain the width.
    if (width < minDim.width)
    {
      width = minDim.width;

      // Moves the left edge back so the right edge stays where it was, as for the top edge above.
      if ((_resizeOrientation & _WEST) != 0)
      {
        x = bounds.x + bounds.width - width;
      }
    }
    else if (width > maxDim.width)
    {
      width = maxDim.width;

      if ((_resizeOrientation & _WEST) != 0)
      {
        x = bounds.x + bounds.width - width;
      }
    }

    resizeWindow(x, y, width, height);
  }

  private void _beginResizing(MouseEvent event)
  {
    // The press point and orientation are recorded only when beginReshaping agrees to start.
    if (beginReshaping())
    {
      // Record the initial mouse coordinates - we need this when
      // resizing
      _initialMouseX = event.getX();
      _initialMouseY = event.getY();

      // Determine our resize orientation
      _resizeOrientation = _getOrientation((Component)event.getSource(),
          _initialMouseX, _initialMouseY);
    }
  }

  /**
   * The top and bottom inset bands are checked first, then the left and right ones. Inside a band,
   * points within _RESIZE_HANDLE_SIZE of either end count as corners. For example, with size
   * 200x100, insets 20/4/4/4 and a point (197,50): y is not in the top or bottom band, and x>=196
   * puts it in the right band. Since y is neither below 20 nor at least 80, the result is _EAST.
   */
  private int _getOrientation(Component source, int x, int y)
  {
    // A point clear of every border keeps no orientation: the default cursor, and a drag that
    // resizes nothing.
    int orientation = 0;

    // Determine our resize orientation
    Dimension d = source.getSize();
    Insets insets;

    if (source instanceof Container)
    {
      insets = ((Container)source).getInsets();
    }
    else
    {
      // Components that are not Containers get a fixed 2-pixel border on every side.
      insets = _sDefaultInsets;
    }

    if (y < insets.top)
    {
      // Top-left
      if (x < _RESIZE_HANDLE_SIZE)
      {
        orientation = _NORTHWEST;
      }
      else if (x >= (d.width - _RESIZE_HANDLE_SIZE))
      {
        // Top-right
        orientation = _NORTHEAST;
      }
      else
      {
        // North
        orientation = _NORTH;
      }
    }
    else if (y >= (d.height - insets.bottom))
    {
      // Bottom-left
      if (x < _RESIZE_HANDLE_SIZE)
      {
        orientation = _SOUTHWEST;
      }
      else if (x >= (d.width - _RESIZE_HANDLE_SIZE))
      {
        // Bottom-right
        orientation = _SOUTHEAST;
      }
      else
      {
        // South
        orientation = _SOUTH;
      }
    }
    else
    {
      if (x < insets.left)
      {
        if (y < _RESIZE_HANDLE_SIZE)
        {
          orientation = _NORTHWEST;
        }
        else if (y >= (d.height - _RESIZE_HANDLE_SIZE))
        {
          orientation = _SOUTHWEST;
        }
        else
        {
          orientation = _WEST;
        }
      }
      else if (x >= (d.width - insets.right))
      {
        if (y < _RESIZE_HANDLE_SIZE)
        {
          orientation = _NORTHEAST;
        }
        else if (y >= (d.height - _RESIZE_HANDLE_SIZE))
        {
          orientation = _SOUTHEAST;
        }
        else
        {
          orientation = _EAST;
        }
      }
    }

    return orientation;
  }

  // Update the cursor
  private void _updateCursor(MouseEvent e, boolean resizable)
  {
    Component source = (Component)e.getSource();
    // Orientation 0 matches no case, so the default cursor is kept for points clear of every
    // border.
    int cursorType = Cursor.DEFAULT_CURSOR;

    if (resizable)
    {
      int orientation = _getOrientation(source, e.getX(), e.getY());

      switch (orientation)
      {
        case _NORTH:
          cursorType = Cursor.N_RESIZE_CURSOR;
          break;

        case _NORTHEAST:
          cursorType = Cursor.NE_RESIZE_CURSOR;
          break;

        case _NORTHWEST:
          cursorType = Cursor.NW_RESIZE_CURSOR;
          break;

        case _EAST:
          cursorType = Cursor.E_RESIZE_CURSOR;
          break;

        case _WEST:
          cursorType = Cursor.W_RESIZE_CURSOR;
          break;

        case _SOUTH:
          cursorType = Cursor.S_RESIZE_CURSOR;
          break;

        case _SOUTHEAST:
          cursorType = Cursor.SE_RESIZE_CURSOR;
          break;

        case _SOUTHWEST:
          cursorType = Cursor.SW_RESIZE_CURSOR;
          break;
      }
    }

    Cursor current = source.getCursor();

    // The cursor is set only when its type changes, which avoids a setCursor call on every mouse
    // move.
    if (current == null || current.getType() != cursorType)
    {
      source.setCursor(Cursor.getPredefinedCursor(cursorType));
    }
  }

  // Mouse coordinates at which dragging began.
  private int _initialMouseX;
  private int _initialMouseY;

  // The orientation in which our window is being resized.
  private int _resizeOrientation;

  // The size of the resizable handles.
  private final static int _RESIZE_HANDLE_SIZE
    = 20;

  // Orientation constants.
  private final static int _NORTH     = 1;
  /**
   * These are single bits, so the corner constants are unions that mouseDragged can test edge by
   * edge.
   */
  private final static int _SOUTH     = 2;
  private final static int _EAST      = 4;
  private final static int _WEST      = 8;
  private final static int _NORTHEAST = (_NORTH | _EAST);
  private final static int _NORTHWEST = (_NORTH | _WEST);
  private final static int _SOUTHEAST = (_SOUTH | _EAST);
  private final static int _SOUTHWEST = (_SOUTH | _WEST);

  private final static Insets _sDefaultInsets = new Insets(2, 2, 2, 2);



}
