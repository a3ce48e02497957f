package oracle.ewt.header;

import java.awt.AWTEvent;
import java.awt.Adjustable;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.PrintGraphics;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Locale;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleComponent;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleSelection;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;

import oracle.ewt.EwtComponent;
import oracle.ewt.access.AccessibleLWComponent;
import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.dataSource.EmptyOneDDataSource;
import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.dataSource.OneDDataSourceEvent;
import oracle.ewt.dataSource.OneDDataSourceListener;
import oracle.ewt.event.ListenerManager;
import oracle.ewt.graphics.Appearance;
import oracle.ewt.painter.AbstractPainter;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.PaintContextProxy;
import oracle.ewt.painter.Painter;
import oracle.ewt.plaf.ComponentUI;
import oracle.ewt.plaf.TableHeaderUI;
import oracle.ewt.scrolling.ScrollableException;
import oracle.ewt.util.ImmInsets;
import oracle.ewt.util.LocaleUtils;

/**
 * A label which has multiple cells that can be resized and reordered.
 * <p>
 * Header
 * doesn't manage any of the data that it displays; rather, it
 * queries a {@link OneDDataSource OneDDataSource}
 * passed into it on construction for the objects to display:
 * <pre>
 *   Header myHeader = new Header(new ArrayOneDDataSource(
 *                                new String[] {"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"}));
 * </pre>
 * 
 * Items in the header can be resized or reordered by the user, if
 * {@link #setCanResizeItems canResize} and
 * {@link #setCanMoveItems canMove} are set to
 * <code>true</code>.
 * <p>
 * Items can be left out of the display by calling
 * <code>setItemVisible(item, false)</code>,
 * or their location can be changed
 * by calling <code>setItemVisibleIndex(item, position)</code>.
 * These two operations will not affect the location of any items in the Header's
 * {@link OneDDataSource OneDDataSource}
 * because the Header allows for a level
 * of indirection between the item and its visible index.
 * <p>
 * Individual items in the Header may be resized by calling <code>setItemSize</code>.
 * <p>
 * Selection of items in the Header is handled by an external object that implements
 * the {@link HeaderSelection HeaderSelection} interface.
 * The Header is not tied to any select implementation; a different
 * HeaderSelection can be installed with <code>setHeaderSelection</code>.
 */
public class Header extends EwtComponent
{
  /**
   * <code>getPaintData()</code> key for the item Appearance.
   */
  public static final Object KEY_APPEARANCE
    = "header.Appearance"; // NOTRANS

  /**
   * <code>getPaintData()</code> key to determine whether header
   * buttons should be painted as buttons.
   */
  public static final Object KEY_DRAW_RAISED
    = "header.drawRaised"; // NOTRANS

  // Constructors
  /**
   * Constructor: creates a horizontal Header with an empty data source.
   */
  public Header()
  {
    this(null);
  }

  /**
   * Constructor: Create a Header with the specified
   * {@link OneDDataSource OneDDataSource}.  This will be a
   * horizontal Header: items will be drawn in one row.
   * @param source The OneDDataSource supplying the items
   *               to be displayed in the Header.
   */
  public Header(OneDDataSource source)
  {
    this(
      source,
      true);
  }

  /**
   * Constructor: Create a Header with the specified
   * {@link OneDDataSource OneDDataSource},
   * and specify whether the Header is horizontal or vertical.
   *
   * @param source The OneDDataSource supplying the items
   *               to be displayed in the Header.
   * @param horizontal <code>true</code> if the Header is horizontal, false
   *               if vertical.  A value of <code>true</code> implies items
   *               are laid out in one row.
   */
  public Header(OneDDataSource source, boolean horizontal)
  {
    // A null source becomes the shared empty source, so _ds is never null.
    if (source == null)
      source = EmptyOneDDataSource.getOneDDataSource();
    _isHorizontal = horizontal;

    _ds         = source;
    _dsListener = new DSListen();
    _ds.addDataSourceListener(_dsListener);
    _gm = new GeometryManager(_ds.getItemCount());
    // Only a horizontal header passes the reading direction to the geometry manager.
    if (horizontal)
    {
      _gm.setReadingDirection(getActualReadingDirection());
    }
    
    _canResize = true;
    _canMove   = true;

    _drawSelected = true;
    _drawRaised   = true;
    
    _scrollByItem = true;
    
    enableEvents(AWTEvent.KEY_EVENT_MASK);
    enableEvents(AWTEvent.MOUSE_EVENT_MASK);
    enableEvents(AWTEvent.MOUSE_MOTION_EVENT_MASK);

    // The UI is installed through updateUI(Class), which acts only when the passed class is
    // exactly Header.
    updateUI(Header.class);
  }

  /**
   * A first item recorded while the canvas had zero extent is applied once the passed size is
   * nonzero. With nothing pending, a viewport at least as large as the passed size scrolls back to
   * the first visible item.
   */
  private void _checkForFirstItem(Dimension canvasSize)
  {
    Dimension innerSize  = getInnerSize();
    int       item = _firstItem;    

    if (
      item != -1)
    {
      if (
        (isHorizontal() && (canvasSize.width != 0))
          || (!isHorizontal() && (canvasSize.height != 0)))
      {    
        setFirstItemOnScreen(item);
      }
    }
    else if (
      (isHorizontal()
        && (innerSize.width >= canvasSize.width) && (canvasSize.width != 0))
        ||
        (!isHorizontal()
        && (innerSize.height >= canvasSize.height
        && (canvasSize.height != 0))))
    {      
      item = getNextVisibleItem(-1);

      if (
        item != -1)
      {
        setFirstItemOnScreen(item);
      }
    }
  }

  /**
   * Schedules or cancels auto-scrolling depending on how close the mouse
   * is to either end of the Header.
   */
  private void _checkScroller(AutoScroller scroller, MouseEvent evt)
  {
    int point;
    int size;    

    if (
      isHorizontal())
    {
      point = evt.getX();
      size = getInnerSize().width;
    }
    else
    {
      point = evt.getY();
      size = getInnerSize().height;
    }

    // The auto-scroll band at each end is half the average item size. Example: 5 items totalling
    // 500 pixels give (500 / 5) / 2 = 50. The item count is nonzero because motion handling
    // returns early on an empty header.
    int autoScrollRegion = (_gm.getTotalItemSize() / getItemCount()) / 2;
    
    if (
      point
      < autoScrollRegion)
    {
      scroller.schedule(this, true);
    }
    else if (
      point
        > (size - autoScrollRegion))
    {
      scroller.schedule(this, false);
    }
    else
    {
      scroller.cancel();
    }
  }

  /**
   * Converts an index counting only visible items into a visible index
   * that also counts hidden items.
   */
  private int _convertVisibleIndexToIndex(int vIndex)
  {
    // With no hidden items the two numberings are identical.
    if (
      _gm.getVisibleItemCount() == getItemCount())
    {
      return vIndex;
    }
    else
    {
      // The loop counts visible items in visible order until it has passed vIndex of them.
      // Example: visible/hidden pattern V H V V with vIndex 1 stops after index 2 and returns 2.
      int index = 0;
      int visibleOnlyIndex = -1;

      for (
        ;
        visibleOnlyIndex
          < vIndex;
        index++)
      {
        int item = _gm.convertVIndexToDSIndex(index);
        
        if (
          _gm.isItemVisible(item))
        {
          visibleOnlyIndex++;
        }
      }
      
      return index - 1;
    }                    
  }

  private Appearance _createAppearance()
  {
    TableHeaderUI ui = (TableHeaderUI)getUI();
    return ui.getDefaultAppearance(this);
  }

  private void _drawFeedback(Graphics g)
  {
    // -1 means no drop marker. The marker is a 4-pixel bar across the header.
    if (
      _redrawInfo == -1)
    {
      return;
    }
    
    Dimension innerSize = getInnerSize();
    g.setColor(Color.black);    

    if (
      isHorizontal())
    {
      g.fillRect(_redrawInfo, 0, 4, innerSize.height);
    }
    else
    {
      g.fillRect(0, _redrawInfo, innerSize.width, 4);
    }
  }

  private void _drawOutline(Graphics g)
  {
    // The outline is drawn only during a move, at the pointer minus the grab offset, with the
    // item's current size.
    if (
      _outlinePosition == -1)
    {
      return;
    }
    
    int item = _mouseItem;

    if (
      item == -1)
    {
      return;
    }
    
    Dimension innerSize = getInnerSize();
    int size    = _gm.getItemSize(item);
    g.setColor(Color.black);

    if (
      isHorizontal())
    {
      g.drawRect(
          _outlinePosition - _outlineOffset, 2, size, innerSize.height - 5);
    }
    else
    {
      g.drawRect(
          2, _outlinePosition - _outlineOffset, innerSize.width - 5, size);
    }
  }

  /**
   * When painting the Header, we need to take care of the
   * case where the Header doesn't fill the Canvas' width.
   */
  private void _finishHorizontalHeader(Graphics g,
                                       PaintContext context,
                                       Dimension innerSize)
  {
    Shape s = g.getClip();
    Dimension canvasSize = getCanvasSize();
    int canvasWidth      = canvasSize.width;
    int height           = innerSize.height;
    boolean ltr          = getActualReadingDirection() == READING_DIRECTION_LEFT_TO_RIGHT;    

    // The measured size of the Header is not big enough to fill
    // the entire space.
    if (canvasWidth
          < innerSize.width)
    {
      // The clip is restored before each clipRect because clipRect narrows the current clip
      // cumulatively.
      g.setClip(s);
      // When the canvas is narrower than the viewport, the leftover strip is filled. Example:
      // inner 300, canvas 200 fills x 200..300 for left to right, and otherwise x -100..0,
      // where the anchored canvas leaves its gap.
      int xLoc = ltr
                 ? canvasWidth
                 : canvasWidth - innerSize.width;

      g.clipRect(xLoc, 0, innerSize.width - canvasWidth, height);
      paintExtraCanvas(
        g, context, xLoc, 0, innerSize.width - canvasWidth,
        height);
    }
    else
    {
      // Check whether there is an empty space at the end of the
      // Header.
      Point canvasOrigin = getCanvasOrigin();
      int visCanvasEnd   = canvasSize.width + canvasOrigin.x;

      // A canvas wider than the viewport can still leave empty space after it when scrolled near
      // its end. Example: inner 300, canvas 400, origin -150 puts the visible end at 250, so 50
      // pixels are filled.
      int diff = innerSize.width - visCanvasEnd;
      
      if (
        diff > 0)
      {
        int xLoc = ltr ? canvasWidth : 0;
        g.setClip(s);
        g.clipRect(xLoc, 0, diff, height);
        paintExtraCanvas(g, context, xLoc, 0, diff, height);
      }
    }                  

    g.setClip(s);
  }

  private void _finishVerticalHeader(Graphics g,
                                     PaintContext context,
                                     Dimension innerSize)
  {
    Shape s = g.getClip();
    Dimension canvasSize = getCanvasSize();
    int canvasHeight     = canvasSize.height;    

    // The measured size of the Header is not big enough to fill
    // the entire space.
    if (canvasHeight
          < innerSize.height)
    {
      g.setClip(s);
      g.clipRect(
          0, canvasHeight, innerSize.width, innerSize.height - canvasHeight);

      paintExtraCanvas(
          g, context, 0, canvasHeight, innerSize.width,
          innerSize.height - canvasHeight);
    }
    else
    {
      // Check whether there is an empty space at the end of the
      // Header.
      Point canvasOrigin = getCanvasOrigin();
      int visCanvasEnd   = canvasSize.height + canvasOrigin.y;

      // The same trailing-gap fill as the horizontal case, along y.
      int diff = innerSize.height - visCanvasEnd;
      
      if (
        diff > 0)
      {
        g.setClip(s);
        g.clipRect(0, canvasHeight, canvasSize.width, diff);
        paintExtraCanvas(
            g, context, 0, canvasHeight, canvasSize.width, diff);
      }
    }                  

    g.setClip(s);
  }

  private void _fireVisibleDataChanged()
  {
    // Does nothing while no accessible context exists.
    AccessibleContext context = accessAccessibleContext();
    
    if (
      context != null)
    {
      context.firePropertyChange(AccessibleContext.ACCESSIBLE_VISIBLE_DATA_PROPERTY,
        Boolean.FALSE, Boolean.TRUE);
    }
  }

  private Appearance _getAppearance()
  { 
    if (
      _appearanceObject == null)
    {
      _appearanceObject = _createAppearance();
    }

    return _appearanceObject;
  }

  Appearance _getItemAppearance(int item)
  {
    if (
      _itemGraphics != null)
    {
      Object o = _itemGraphics.getData(item);

      if (
        o != null)
      {
        return (Appearance)o;
      }
    }

    return _getAppearance();
  }

  private int _getLastItemOnScreen()
  {
    Point canvasOrigin  = getCanvasOrigin();
    Dimension innerSize = getInnerSize();    

    if (
      isHorizontal())
    {
      return _gm.getItemAt(-canvasOrigin.x + innerSize.width);
    }
    else
    {
      return _gm.getItemAt(-canvasOrigin.y + innerSize.height);
    }
  }

  private void _handleMouseClicked(MouseEvent evt)
  {
    Point p = convertOuterToCanvas(evt.getX(), evt.getY());
    int pos = isHorizontal()
                ? p.x
                : p.y;

    int item = _gm.getItemAt(pos);

    if (
      item != -1)
    {
      Point canvasOrigin = getCanvasOrigin();
      int delta = 0;

      if (
        isHorizontal())
      {
        delta = -canvasOrigin.x - getItemPosition(item);
        evt.translatePoint(delta, 0);
      }
      else
      {
        delta = -canvasOrigin.y - getItemPosition(item);
        evt.translatePoint(0, delta);
      }
        
      getItemInputHandler().mouseClicked(evt, this, item);

      if (
        isHorizontal())
      {
        evt.translatePoint(-delta, 0);
      }
      else
      {
        evt.translatePoint(0, -delta);
      }                        
    }
  }
        
  private void _handleMouseDragged(MouseEvent evt)
  {
    if (
      _mouseItem == -1)
    {
      return;
    }
    
    Point p       = convertOuterToCanvas(evt.getX(), evt.getY());
    int pos       = isHorizontal()
                      ? p.x
                      : p.y;

    int pressLoc  = Mover.getMover().getPoint();

    // A Mover scheduled at press stays pending only while the pointer is within 3 pixels of the
    // press point. Any larger drag cancels it.
    if (
      (pos
        < (pressLoc - 3))
        || (pos
        > (pressLoc + 3)))
    {
      Mover.getMover().cancel(this);
    }

    int item         = getItemAt(evt.getX(), evt.getY());
    boolean drag     = (evt.getModifiers() & InputEvent.BUTTON1_MASK) != 0;

    if (
      _state
        == _RESIZE)
    {
      _resizeItemByMouse(evt);
    }
    else if (
      _state
        == _MOVE)
    {
      // The drop marker goes at the start of the item under the pointer. If that item lies after
      // the dragged one in visible order, the marker goes at its end instead, so the bar shows
      // which side the item will land on. Past the last item, the marker sits one pixel beyond the
      // last visible item's end.
      int scrollLoc = -1;
      
      if (
        item != -1)
      {
        scrollLoc  = _gm.getItemPosition(item);
        int itemVIndex = _gm.convertDSIndexToVIndex(item);
        int srcVIndex  = _gm.convertDSIndexToVIndex(_mouseItem);        

        if (
          itemVIndex
            > srcVIndex)
        {
          scrollLoc += _gm.getItemSize(item);
        }
      }
      else
      {
        int lastItem = getPreviousVisibleItem(getItemCount());
        scrollLoc = _gm.getItemPosition(lastItem)
                       + _gm.getItemSize(lastItem)
                       + 1;
      }

      if (
        _redrawInfo
          != scrollLoc)
      {
        _redrawInfo = scrollLoc;
      }
            
      _outlinePosition = pos;
      paintImmediate();
      AutoScroller s = AutoScroller.getAutoScroller();
      _checkScroller(s, evt);
    }
    else if (
      drag)
    {
      // Button-1 drags outside the move and resize states keep the pressed item armed only while
      // the pointer stays over that item. Leaving it disarms the item and repaints it. A press
      // cancelled by a resize listener (_CANCEL) also ends up here.
      if (
        ((item
          == _mouseItem)
          & contains(evt.getX(), evt.getY())))
      {
        if (
          _armedItem == -1)
        {
          _armedItem = _mouseItem;
          _repaintIfNeeded(_armedItem);
        }
      }
      else
      {
        _armedItem = -1;
        _repaintIfNeeded(_mouseItem);
      }
    }
        
    Point canvasOrigin = getCanvasOrigin();
    int delta = 0;    

    // Item handlers get the event shifted by the scroll offset and the item position, so
    // coordinates are measured from the item. The shift is undone afterwards because the same
    // event object is still read later, for example by _checkScroller.
    if (
      isHorizontal())
    {
      delta = -canvasOrigin.x - getItemPosition(_mouseItem);
      evt.translatePoint(delta, 0);
    }
    else
    {
      delta = -canvasOrigin.y - getItemPosition(_mouseItem);
      evt.translatePoint(0, delta);
    }

    getItemInputHandler().mouseDragged(evt, this, _mouseItem);

    if (
      isHorizontal())
    {
      evt.translatePoint(-delta, 0);
    }
    else
    {
      evt.translatePoint(0, -delta);
    }                        

    // Dragged selection happens only in the plain state and without modifier keys. It extends from
    // the pressed item to the one under the pointer. Auto-scrolling starts only once that range
    // holds more than one item.
    if (
      _state
        == _NONE)
    {
      if (
        (item == -1)

          || evt.isConsumed()
          || evt.isControlDown()
          || evt.isShiftDown()
          || evt.isMetaDown())
      {
        return;
      }
      
      HeaderSelection selection = getHeaderSelection();
      selection.selectItemRange(_mouseItem, item);
      int[] selectedItems = selection.getSelectedItems();
      
      if (
        ((selectedItems != null) && (selectedItems.length > 1)))
      {
        SelectionAutoScroller s = SelectionAutoScroller.getSelectionAutoScroller();
        _checkScroller(s, evt);
      }
    }
  }

  private void _handleMouseEntered(MouseEvent evt)
  {
    _moveItem = getItemAt(evt.getX(), evt.getY());
        
    if (
      _moveItem != -1)
    {
      Point canvasOrigin = getCanvasOrigin();
      int delta      = 0;

      if (
        isHorizontal())
      {
        delta = -canvasOrigin.x - getItemPosition(_moveItem);
        evt.translatePoint(delta, 0);
      }
      else
      {
        delta = -canvasOrigin.y - getItemPosition(_moveItem);
        evt.translatePoint(0, delta);
      }
        
      getItemInputHandler().mouseEntered(evt, this, _moveItem);

      if (
        isHorizontal())
      {
        evt.translatePoint(-delta, 0);
      }
      else
      {
        evt.translatePoint(0, -delta);
      }                        
    }
  }

  private void _handleMouseExited(MouseEvent evt)
  {
    resetCursor();

    if (
      _moveItem != -1)
    {
      Point canvasOrigin = getCanvasOrigin();
      int delta = 0;        

      if (
        isHorizontal())
      {
        delta = -canvasOrigin.x - getItemPosition(_moveItem);
        evt.translatePoint(delta, 0);
      }
      else
      {
        delta = -canvasOrigin.y - getItemPosition(_moveItem);
        evt.translatePoint(0, delta);
      }
        
      getItemInputHandler().mouseExited(evt, this, _moveItem);

      if (
        isHorizontal())
      {
        evt.translatePoint(-delta, 0);
      }
      else
      {
        evt.translatePoint(0, -delta);
      }                        
    }        
  }

  private void _handleMouseMoved(MouseEvent evt)
  {
    Point p = convertOuterToCanvas(evt.getX(), evt.getY());
    int pos = isHorizontal()
                ? p.x
                : p.y;

    int item = _gm.getItemAt(pos);
    HeaderItemInputHandler inputHandler = getItemInputHandler();
        
    Point canvasOrigin = getCanvasOrigin();

    // When the hovered item changes, the old item gets a synthetic exit before the new one gets an
    // enter. _moveItem then tracks the hovered item, with -1 for none.
    if (
      item != _moveItem)
    {
      if (
        _moveItem != -1)
      {
        Point offset = null;
              
        if (
          isHorizontal())
        {
          offset = new Point(
              p.x - getItemPosition(_moveItem), p.y);
        }
        else
        {
          offset = new Point(
              p.x, p.y - getItemPosition(_moveItem));
        }

        MouseEvent exitEvent = new MouseEvent(
            this, MouseEvent.MOUSE_EXITED, evt.getWhen(),
            evt.getModifiers(), offset.x, offset.y,
            evt.getClickCount(), evt.isPopupTrigger());

        inputHandler.mouseExited(exitEvent, this, _moveItem);
      }

      if (
        item != -1)
      {
        Point offset = null;
              
        if (
          isHorizontal())
        {
          offset = new Point(
              p.x - getItemPosition(item), p.y);
        }
        else
        {
          offset = new Point(
              p.x, p.y - getItemPosition(item));
        }

        MouseEvent enterEvent = new MouseEvent(
            this, MouseEvent.MOUSE_ENTERED, evt.getWhen(),
            evt.getModifiers(), offset.x, offset.y,
            evt.getClickCount(), evt.isPopupTrigger());

        inputHandler.mouseEntered(enterEvent, this, item);
      }

      _moveItem = item;
    }

    if (
      _moveItem != -1)
    {
      int delta = 0;
          
      if (
        isHorizontal())
      {
        delta = -canvasOrigin.x - getItemPosition(_moveItem);
        evt.translatePoint(delta, 0);
      }
      else
      {
        delta = -canvasOrigin.y - getItemPosition(_moveItem);
        evt.translatePoint(0, delta);
      }

      inputHandler.mouseMoved(evt, this, _moveItem);

      if (
        isHorizontal())
      {
        evt.translatePoint(-delta, 0);
      }
      else
      {
        evt.translatePoint(0, -delta);
      }                        
    }

    // The resize cursor shows only over the grip of a resizable item.
    if (
      isResizing(_moveItem, pos) != -1)
    {
      setResizeCursor();
    }
    else
    {
      resetCursor();
    }
  }

  private void _handleMousePressed(MouseEvent evt)
  {
    if (
      getInnerBounds().contains(evt.getX(), evt.getY())
        == false)
    {
      return;
    }
    
    Point p = convertOuterToCanvas(evt.getX(), evt.getY());
    int pos = isHorizontal()
                ? p.x
                : p.y;

    _mouseItem = _gm.getItemAt(pos);
    
    if (
      _mouseItem == -1)
    {
      return;
    }

    boolean button1 = (evt.getModifiers() & InputEvent.BUTTON1_MASK) != 0;

    int resizeItem = isResizing(_mouseItem, pos);
    
    // The resize grip is checked before any item input handling and only for button 1. If a
    // listener cancels the ITEM_RESIZING event, the state becomes _CANCEL. That blocks
    // resizing and drag selection until release. In both cases the item handler never sees this
    // press.
    if (
      button1 && (resizeItem != -1))
    {
      _mouseItem = resizeItem;

      if (
        fireCancelableEvent(HeaderEvent.ITEM_RESIZING, _mouseItem)
          == false)
      {
        _state = _RESIZE;
        setResizeCursor();
      }
      else
      {
        _state = _CANCEL;
        resetCursor();
      }
      
      return;
    }

    Point canvasOrigin = getCanvasOrigin();
    int delta        = 0;        

    if (
      isHorizontal())
    {
      delta = -canvasOrigin.x - getItemPosition(_mouseItem);
      evt.translatePoint(delta, 0);
    }
    else
    {
      delta = -canvasOrigin.y - getItemPosition(_mouseItem);
      evt.translatePoint(0, delta);
    }

    getItemInputHandler().mousePressed(evt, this, _mouseItem);

    if (
      isHorizontal())
    {
      evt.translatePoint(-delta, 0);
    }
    else
    {
      evt.translatePoint(0, -delta);
    }                        

    // A consumed press, or one without button 1, neither arms the item, schedules a move nor
    // changes selection.
    if (
      evt.isConsumed() || (button1 == false))
    {
      resetCursor();
    }
    else
    {
      _armedItem = _mouseItem;
      _repaintIfNeeded(_armedItem);
      Mover.getMover().schedule(this, _mouseItem, pos);
      // freezeRepaints and unfreezeRepaints must stay paired around the selection change.
      freezeRepaints();

      HeaderSelection selection = getHeaderSelection();
        
      // Shift selects from the anchor to the pressed item, and the anchor is set to the pressed
      // item if none exists yet. Ctrl toggles the pressed item. A plain press selects just that
      // item. Every non-shift press moves the anchor to the pressed item.
      if (
        evt.isShiftDown())
      {
        if (
          _anchorItem == -1)
        {
          _anchorItem = _mouseItem;
        }
          
        selection.selectItemRange(_mouseItem, _anchorItem);
      }
      else
      {
        if (
          evt.isControlDown())
        {
          if (selection.isItemSelected(_mouseItem)
               == false)
          {
            selection.addItemToSelection(_mouseItem);
          }
          else
          {
            selection.removeItemFromSelection(_mouseItem);
          }
        }
        else
        {
          selection.selectItemRange(_mouseItem, _mouseItem);
        }

        _anchorItem = _mouseItem;
      }
        
      unfreezeRepaints();
    }        
  }

  private void _handleMouseReleased(MouseEvent evt)
  {
    Mover.getMover().cancel(this);
    _resetFeedback();
    Point p = convertOuterToCanvas(evt.getX(), evt.getY());
    int pos = isHorizontal()
                ? p.x
                : p.y;

    if (
      _state
        == _RESIZE)
    {
      _resizeItemByMouse(evt);
      fireEvent(HeaderEvent.ITEM_RESIZED, _mouseItem);
    }
    else if (
      _state
        == _MOVE)
    {
      int item = _gm.getItemAt(pos);
      int vIndex;

      // Dropping outside every item moves the item to the first visible index if the pointer is
      // before the canvas, otherwise to the last. Visible indexes span all items, hidden ones
      // included, which is why the last index is getItemCount() - 1.
      if (
        item == -1)
      {
        if (
          pos
            < 0)
        {
          vIndex = 0;
        }
        else
        {
          vIndex = getItemCount() - 1;
        }
      }
      else
      {
        vIndex = _gm.convertDSIndexToVIndex(item);
      }
      
      setItemVisibleIndex(_mouseItem, vIndex);
      // ITEM_MOVED reaches itemMoved listeners after the reorder has already been applied.
      fireEvent(HeaderEvent.ITEM_MOVED, _mouseItem);
    }

    if (
      _mouseItem != -1)
    {
      int delta   = 0;
      Point canvasOrigin = getCanvasOrigin();

      if (
        isHorizontal())
      {
        delta = -canvasOrigin.x - getItemPosition(_mouseItem);
        evt.translatePoint(delta, 0);
      }
      else
      {
        delta = -canvasOrigin.y - getItemPosition(_mouseItem);
        evt.translatePoint(0, delta);
      }
      
      getItemInputHandler().mouseReleased(evt, this, _mouseItem);

      if (
        isHorizontal())
      {
        evt.translatePoint(-delta, 0);
      }
      else
      {
        evt.translatePoint(0, -delta);
      }                        

      if (
        _armedItem != -1)
      {
        _armedItem = -1;
        _repaintIfNeeded(_mouseItem);
      }
        
      _mouseItem = -1;
    }

    _state = _NONE;
    resetCursor();
  }

  private boolean _isItemCompletelyOnScreen(int item)
  {
    Point loc  = getCanvasOrigin();
    Dimension size = getInnerSize();
    int itemLoc   = _gm.getItemPosition(item);
    int itemSize  = _gm.getItemSize(item);

    loc.x = -loc.x;
    loc.y = -loc.y;

    if (
      isHorizontal())
    {
      // An item counts as complete when it starts inside the viewport and ends strictly before the
      // viewport end. An item larger than the viewport counts once its start is inside. Viewport
      // 0..200 with an item at 150 of size 50 is not complete, since 200 < 200 is false.
      return (itemLoc
        >= loc.x)
        && ((((itemLoc + itemSize)
        < (loc.x + size.width)) || (itemSize > size.width)));
    }
    else
    {
      return (itemLoc
        >= loc.y) && (((itemLoc + itemSize)
        < (loc.y + size.height)) || (itemSize > size.height));
    }
  }

  private void _paintHeader(Graphics g,
                            PaintContext context)
  {
    if (
      getItemCount()
        == 0)
    {
      Dimension innerSize = getInnerSize();
      paintExtraCanvas(
        g, context, 0, 0, innerSize.width, innerSize.height);

      return;
    }
    
    if (
      isHorizontal())
    {
      _paintHorizontalHeader(g, context);
    }
    else
    {
      _paintVerticalHeader(g, context);
    }

    _drawFeedback(g);
    _drawOutline(g);
  }

  private void _paintHorizontalHeader(Graphics g,
                                      PaintContext context)
  {
    // The loop runs over visible indexes from the item at the clip start to the item at the clip
    // end. It falls back to the last visible item when the clip extends past the content. Hidden
    // items in between are skipped.
    Rectangle bds   = g.getClipBounds();
    int firstItem = _gm.getItemAt(bds.x);
    
    // The rectangle is beyond the bounds of the Header.
    if (
      firstItem
        == -1)
    {
      _finishHorizontalHeader(g, context, getInnerSize());
      return;
    }
    
    firstItem      = _gm.convertDSIndexToVIndex(firstItem);
    int lastItem = _gm.getItemAt(bds.x + bds.width);

    if (
      lastItem
        == -1)
    {
      lastItem = getPreviousVisibleItem(getItemCount());
    }

    lastItem   = _gm.convertDSIndexToVIndex(lastItem);

    int xOffset = (g instanceof PrintGraphics)
                  ? 0
                  : -getCanvasOrigin().x;

    Dimension innerSize = getInnerSize();
    Shape s      = g.getClip();

    ItemPaintContext cxt = new ItemPaintContext(context, 0);
    BorderPainter h      = getHeaderItemBorderPainter();
    Painter f            = getFirstItemBorderPainter();
    Painter l            = getLastItemBorderPainter();
    ImmInsets insets     = h.getInsets(context);
    int fItem;
    int lItem;
    fItem              = getFirstItemOnScreen();

    lItem           = _getLastItemOnScreen();
    
    for (
      int x = firstItem;
      x
        <= lastItem;
      x++)
    {
      int item = _gm.convertVIndexToDSIndex(x);

      if (
        _gm.isItemVisible(item))
      {
        Painter p;

        // The first item on screen gets the first-item border painter and the last gets the
        // last-item painter. If both are the same item, the first-item painter wins.
        if (
          item == fItem)
        {
          p = f;
        }
        else if (
          item == lItem)
        {
          p = l;
        }
        else
        {
          p = h;
        }
        
        int xLoc;

        xLoc               = _gm.getItemPosition(item);
        int size = _gm.getItemSize(item);
        // The clip is reset to the saved shape before each clipRect because clipRect only
        // intersects. Without the reset every item would be clipped to the previous one.
        g.setClip(s);
        g.clipRect(xLoc, 0, size, innerSize.height);
        cxt.setItem(item);
        Painter itemPainter = getPainter(item);
        Color obgColor = cxt.getPaintBackground();
        g.setColor(obgColor);
        g.fillRect(xLoc, 0, size, innerSize.height);

        // An item partly scrolled off the start has its border painted from the visible edge with
        // a reduced size. Printing uses offset 0, so the border is never shifted there.
        if (
          xLoc
            < xOffset)
        {
          p.paint(
            cxt, g, xOffset, 0,
            size
              - (xOffset - xLoc),
            innerSize.height);
        }
        else
        {
          p.paint(
            cxt, g, xLoc, 0, size, innerSize.height);
        }
        
        Color fgColor = cxt.getPaintForeground();
        if (obgColor != fgColor)
        {
          g.setColor(cxt.getPaintForeground());
        }
        
        Font font = cxt.getPaintFont();
        Font oldFont = g.getFont();
        if (oldFont != font)
        {
          g.setFont(font);
        }
            
        // Item contents are inset by both the border insets and the appearance insets.
        ImmInsets cInsets = cxt.getAppearance().getInsets();
        itemPainter.paint(cxt, g, xLoc + insets.left + cInsets.left,
          insets.top + cInsets.top,
          size - insets.left - insets.right - cInsets.left - cInsets.right,
          innerSize.height - insets.top - insets.bottom - cInsets.top - cInsets.bottom);
      }
    }

    g.setClip(s);
    _finishHorizontalHeader(g, context, innerSize);
  }

  private void _paintVerticalHeader(Graphics g,
                                    PaintContext context)
  {
    Rectangle bds   = g.getClipBounds();
    int firstItem = _gm.getItemAt(bds.y);
    
    // The rectangle is beyond the bounds of the Header.
    if (
      firstItem
        == -1)
    {
      _finishVerticalHeader(g, context, getInnerSize());
      return;
    }
    
    firstItem      = _gm.convertDSIndexToVIndex(firstItem);
    int lastItem = _gm.getItemAt(bds.y + bds.height);

    if (
      lastItem
        == -1)
    {
      lastItem = getPreviousVisibleItem(getItemCount());
    }

    lastItem   = _gm.convertDSIndexToVIndex(lastItem);

    Dimension innerSize = getInnerSize();
    int yOffset = (g instanceof PrintGraphics)
                  ? 0
                  : -getCanvasOrigin().y;

    Shape s      = g.getClip();
    ItemPaintContext cxt = new ItemPaintContext(context, 0);
    BorderPainter h      = getHeaderItemBorderPainter();
    Painter f            = getFirstItemBorderPainter();
    Painter l            = getLastItemBorderPainter();
    ImmInsets insets     = h.getInsets(context);
    int fItem;
    int lItem;
    fItem              = getFirstItemOnScreen();

    lItem           = _getLastItemOnScreen();
    
    for (
      int x = firstItem;
      x
        <= lastItem;
      x++)
    {
      int item = _gm.convertVIndexToDSIndex(x);

      if (
        _gm.isItemVisible(item))
      {
        Painter p;

        if (
          item == fItem)
        {
          p = f;
        }
        else if (
          item == lItem)
        {
          p = l;
        }
        else
        {
          p = h;
        }
        
        int yLoc;

        yLoc               = _gm.getItemPosition(item);
        int size = _gm.getItemSize(item);
        Object o = _ds.getData(item);
        g.setClip(s);
        g.clipRect(0, yLoc, innerSize.width, size);
        cxt.setItem(item);
        Painter itemPainter = getPainter(item);
        Color obgColor = cxt.getPaintBackground();
        g.setColor(obgColor);
        g.fillRect(0, yLoc, innerSize.width, size);

        if (
          yLoc
            < yOffset)
        {
          p.paint(
            cxt, g, 0, yOffset, innerSize.width,
            size
              - (yOffset - yLoc));
        }
        else
        {
          p.paint(
            cxt, g, 0, yLoc, innerSize.width, size);
        }

        Color fgColor = cxt.getPaintForeground();
        if (obgColor != fgColor)
        {
          g.setColor(fgColor);
        }
        
        Font font = cxt.getPaintFont();
        Font oldFont = g.getFont();
        if (oldFont != font)
        {
          g.setFont(font);
        }
        
        ImmInsets cInsets = cxt.getAppearance().getInsets();
        itemPainter.paint(
            cxt, g, insets.left + cInsets.left, yLoc + insets.top + cInsets.top,
            innerSize.width - insets.left - insets.right - cInsets.left - cInsets.right,
            size - insets.top - insets.bottom - cInsets.top - cInsets.bottom);
      }
    }

    g.setClip(s);
    _finishVerticalHeader(g, context, innerSize);
  }

  private void _repaintIfNeeded(int item)
  {
    ItemPaintContext cxt = new ItemPaintContext(getPaintContext(), item);
    BorderPainter painter = getHeaderItemBorderPainter();
    int flags = painter.getRepaintFlags(cxt);
    
    // repaint only if the border painter depends on the armed state
    if ((flags & PaintContext.STATE_ARMED) != 0)
    {
      paintItem(item);
    }
  }

  /**
   * A full repaint is needed only if a drop marker was drawn. All three feedback values then
   * return to -1.
   */
  private void _resetFeedback()
  {
    if (
      _redrawInfo != -1)
    {
      repaint();
    }

    _redrawInfo = -1;
    _outlineOffset = -1;
    _outlinePosition = -1;
  }

  private void _resizeItemByMouse(MouseEvent evt)
  {
    int item        = _mouseItem;
    Point p       = convertOuterToCanvas(evt.getX(), evt.getY());

    int pos       = isHorizontal()
                      ? p.x
                      : p.y;

    Dimension innerSize = getInnerSize();
    
    int size      = isHorizontal()
                      ? innerSize.width
                      : innerSize.height;

    int itemLoc = _gm.getItemPosition(item);
    int itemSize = _gm.getItemSize(item);
    int newSize;
    
    // For a mirrored horizontal header the item grows toward lower coordinates. Its size is
    // measured from the pointer to the item's far end: item at 100, size 80, pointer at 60 gives
    // 180 - 60 = 120. A pointer beyond the far end collapses the item to 2 pixels.
    if (
      isHorizontal()
        && (getActualReadingDirection() == READING_DIRECTION_RIGHT_TO_LEFT))
    {
      if (
        pos
          > (itemLoc + itemSize))
      {
        newSize = 2;
      }
      else
      {
        newSize = (itemSize + itemLoc) - pos;
      }
    }
    else
    {
      // A pointer before the item start collapses it to 2 pixels. A pointer exactly on the start
      // gives 0, and one pixel later gives 1, so the minimum of 2 applies only after crossing.
      if (
        pos
          < itemLoc)
      {
        newSize = 2;
      }
      else
      {
        newSize = pos
                   - itemLoc;
      }
    }

    // In scroll-by-item mode a drag may not grow an item past the viewport extent, but only if the
    // item currently fits and another visible item exists. An item that is already wider than the
    // viewport, or is the only visible one, is not capped.
    if (
      (getScrollByItem()
        && (newSize > size)
        && (itemSize <= size)
        && (_gm.getVisibleItemCount() > 1)))
    {
      newSize = size;
    }

    setItemSize(item, newSize);
  }

  private int _scrollItemIntoView(int item)
  {
    if (
      _isItemCompletelyOnScreen(item))
    {
      return -1;
    }    

    int firstItem = getFirstItemOnScreen();

    if (
      _gm.convertDSIndexToVIndex(item)
        >= _gm.convertDSIndexToVIndex(firstItem))
    {
      Dimension s = getInnerSize();
      // For an item at or after the first one on screen, the new first item is chosen so the
      // target's end meets the viewport end. If the item found there starts before that point, the
      // next visible item is used so the target stays whole. Example: target at 500 size 100,
      // width 300 gives 299; an item starting at 250 is skipped for its successor.
      int loc     = _gm.getItemPosition(item)
                     + _gm.getItemSize(item)
                     - 1
                     - (isHorizontal() ? s.width : s.height);

      item = _gm.getItemAt(loc);

      if (
        _gm.getItemPosition(item)
          != loc)
      {
        item = getNextVisibleItem(item);
      }

      return item;

    }
    else
    {
      // An item before the first one on screen simply becomes the new first item.
      return item;
    }    
  }

  /**
   * Add a HeaderMoveListener.
   * @param listener HeaderMoveListener to add.
   */
  public synchronized void addMoveListener(HeaderMoveListener listener)
  {
    if (
      _moveListeners == null)
    {
      _moveListeners = new ListenerManager();
    }

    _moveListeners.addListener(listener);
  }

  public void addNotify()
  {
    super.addNotify();
    Font f = this.getFont();
    FontMetrics fm = this.getFontMetrics(f);

    // The default item size is derived from the font only when none has been set. Horizontal uses
    // the width of "eeeee"; vertical uses font height + 4.
    if (getDefaultItemSize() != 0)
    {
      return;
    }
    
    if (
      isHorizontal())
    {
      setDefaultItemSize(fm.stringWidth("eeeee"));
    }
    else
    {
      setDefaultItemSize(fm.getHeight() + 4);
    }
  }

  /**
   * Add a HeaderResizeListener.
   * @param listener HeaderResizeListener to add.
   */
  public synchronized void addResizeListener(HeaderResizeListener listener)
  {
    if (
      _resizeListeners == null)
    {
      _resizeListeners = new ListenerManager();
    }

    _resizeListeners.addListener(listener);
  }

  /**
   * Add a HeaderScrollListener.
   * @param listener HeaderScrollListener to add.
   */
  public synchronized void addScrollListener(HeaderScrollListener listener)
  {
    if (
      _scrollListeners == null)
    {
      _scrollListeners = new ListenerManager();
    }

    _scrollListeners.addListener(listener);
  }

  /**
   * Add a HeaderSelectListener.
   * @param listener HeaderSelectListener to add.
   */
  public synchronized void addSelectListener(HeaderSelectListener listener)
  {
    if (
      _selectListeners == null)
    {
      _selectListeners = new ListenerManager();
    }

    _selectListeners.addListener(listener);
  }

  public void attachHAdjustable(Adjustable adj)
    throws ScrollableException
  {
    // Only a horizontal header accepts a horizontal adjustable. One field holds the attached
    // adjustable for either orientation; setting the canvas size again brings it in step at once.
    if (
      !isHorizontal())
    {
      throw new ScrollableException();
    }
    else
    {
      _adjustable = adj;
      setCanvasSize(getCanvasWidth(), getCanvasHeight());
    }
  }

  public void attachVAdjustable(Adjustable adj)
    throws ScrollableException
  {
    if (
      isHorizontal())
    {
      throw new ScrollableException();
    }
    else
    {
      _adjustable = adj;
      setCanvasSize(getCanvasWidth(), getCanvasHeight());
    }
  }

  protected AccessibleContext createAccessibleContext()
  {
    return new Access(this);
  }

  public void detachAdjustable(Adjustable adj)
    throws ScrollableException
  {
    // Any adjustable other than the one attached here is passed to the superclass.
    if (
      adj
        == _adjustable)
    {
      _adjustable = null;
      setCanvasSize(getCanvasWidth(), getCanvasHeight());
    }
    else
    {
      super.detachAdjustable(adj);
    }
  }

  /**
   * Fire a cancelable header event.
   * @return <code>true</code> if the event was cancelled.
   */
  public final boolean fireCancelableEvent(int id, int value)
  {
    // The event is dispatched synchronously through processEvent. The result reports whether any
    // listener cancelled it.
    HeaderValidateEvent evt = new HeaderValidateEvent(this, id, value);
    processEvent(evt);

    return evt.isCancelled();
  }

  /**
   * fire header event.
   */
  public final void fireEvent(int id, int value)
  {
    processEvent(new HeaderEvent(this, id, value));
  }

  /**
   * Get the Appearance which specifies how all items in the Header are rendered.
   * @return the default appearance for the Header.
   */
  public Appearance getAppearance()
  {
    // Returns a copy, so editing the result does not change the header until it is passed back to
    // setAppearance.
    return _getAppearance().copy();
  }

  /**
   * Determine whether items in the Header can be moved by the user by
   * dragging with the mouse.
   * @return <code>true</code> if items in the Header can be moved by the user.
   */
  public boolean getCanMoveItems()
  {
    return _canMove;
  }

  /**
   * Determine whether items in the Header can be resized by the user by
   * dragging with the mouse.
   * @return <code>true</code> if items in the Header can be resized by the user.
   */
  public boolean getCanResizeItems()
  {
    return _canResize;
  }

  public OneDDataSource getDataSource()
  {
    return _ds;
  }

  /**
   * Get the default {@link HeaderItemPainter HeaderItemPainter}
   * for all items in the Header.
   * @return The default HeaderItemPainter.
   */
  public final HeaderItemPainter getDefaultItemPainter()
  { 
    return _itemPainter;
  }

  /**
   * Get the default size of items in the Header. When an item whose size
   * is 0 must be drawn, it will be drawn with the default size.
   * @return the default size of items in the Header.
   */
  public int getDefaultItemSize()
  {
    return _gm.getDefaultItemSize();
  }

  /**
   * Get the default Painter which draws all items in this Header.
   * @see #setDefaultPainter
   * @see #setPainter(int, oracle.ewt.painter.Painter)
   * @return The default Painter.
   */
  public Painter getDefaultPainter()
  { 
    if (
      _defaultPainter == null)
    {
      _defaultPainter = ((TableHeaderUI)getUI()).getDefaultPainter(this);
    }

    return _defaultPainter;
  }

  /**
   * Determine whether the HeaderItemPainter should draw the items as raised buttons.
   * The value is <code>true</code> by default.
   * @return <code>true</code> if the HeaderItemPainter is drawing items in raised buttons.
   */
  public boolean getDrawRaised()
  {
    return _drawRaised;
  }

  /**
   * Determine whether selected items in the Header should be rendered as selected.
   * When this is <code>true</code> (which is the default), selected items will be rendered
   * as selected.
   * @return <code>true</code> if selected items will be rendered as selected.
   */
  public boolean getDrawSelected()
  {
    return _drawSelected;
  }

  /**
   * Get the BorderPainter for the first item.
   * @return The first border painter.
   */
  public BorderPainter getFirstItemBorderPainter()
  {
    if (_firstBorderPainter == null)
    {
      TableHeaderUI ui      = (TableHeaderUI)getUI();
      _firstBorderPainter = ui.getFirstItemBorderPainter(this);
    }

    return _firstBorderPainter;
  }

  public int getFirstItemOnScreen()
  {
    // A pending first item, recorded before the canvas had a size, takes precedence over the one
    // computed from the scroll origin.
    if (
      _firstItem != -1)
    {
      return _firstItem;
    }
    
    Point loc = getCanvasOrigin();

    if (
      isHorizontal())
    {
      return _gm.getItemAt(-loc.x);
    }
    else
    {
      return _gm.getItemAt(-loc.y);
    }
  }

  public Adjustable getHAdjustable()
  {
    return isHorizontal()
           ? _adjustable
           : null;
  }


  /**
   * Get the maximum scroll amount of the Header, if the Header is horizontal.
   * If the Header is vertical, this returns 0.
   * @return The maximum scrolling value for an Adjustable scrolling
   * the Header.	    
   */
  protected int getHMaximum()
  {
    if (
      isHorizontal())
    {
      if (
        getScrollByItem()
          == false)
      {
        return super.getHMaximum();
      }
      else
      {
        return _gm.getVisibleItemCount();
      }
    }
    else
    {   
      return 0;
    }
  }

  protected int getHOffsetOfValue(int value)
  {
    if (
      isHorizontal())
    {
      if (
        getScrollByItem()
          == false)
      {
        return super.getHOffsetOfValue(value);
      }

      // In scroll-by-item mode the value counts visible items. It is mapped to a visible index,
      // then to a data-source index, and the offset is minus that item's position.
      int index = _convertVisibleIndexToIndex(value);
      index = _gm.convertVIndexToDSIndex(index);
      int loc = _gm.getItemPosition(index);

      int canvasWidth = getCanvasSize().width;
      int innerWidth  = getInnerSize().width;

      int offset = 0;
      // When the canvas is wider than the viewport, the offset may not go below innerWidth -
      // canvasWidth + 1. Example: inner 300, canvas 1000 clamps at -699, so an item at 800 gives
      // -699 rather than -800.
      if (
        canvasWidth
          > innerWidth
        && canvasWidth != 0 && innerWidth != 0)
      {
        offset = innerWidth - canvasWidth + 1;
      }
      if (
        -loc
          >= offset)
      {
        return -loc;
      }
      else
      {
        return offset;
      }
    }
    else
    {
      return 0;
    }
  }
    
  /**
   * Get the value of the Header along the horizontal access, if it is horizontal.
   * @param offset The offset to translate to a value.
   * @return The value corresponding to the given offset.
   */
  protected int getHValueOfOffset(int offset)
  {
    if (
      isHorizontal())
    {
      if (
        getScrollByItem()
          == false)
      {
        return super.getHValueOfOffset(offset);
      }

      GeometryManager gm = _gm;
      int index           = gm.getItemAt(-offset);
      int vIndex          = gm.convertDSIndexToVIndex(index);

      // A partly scrolled-off item (starting before the offset) does not count, so the value moves
      // on to the next visible index. The value therefore names the first fully shown item.
      if (
        index >= 0)
      {
        if (
          gm.getItemPosition(index)
            < -offset)
        {
          vIndex++;
        }
      }

      return vIndex;
    }
    else
    {
      return 0;
    }
  }

  /**  
   * Get the BorderPainter for the Header.
   * @return The header item border painter.
   */
  public BorderPainter getHeaderItemBorderPainter()
  {
    if (_borderPainter == null)
    {
      TableHeaderUI ui      = (TableHeaderUI)getUI();
      _borderPainter = ui.getHeaderItemBorderPainter(this);
    }

    return _borderPainter;
  }

  /**
   * Get the {@link HeaderSelection HeaderSelection}
   * which stores selection information about the Header.
   * @return The HeaderSelection.
   */
  public HeaderSelection getHeaderSelection()
  {
    // Without an explicit selection object, a SingleItemSelection attached to this header is
    // created on first use.
    if (
      _headerSelection == null)
    {
      _headerSelection = new SingleItemSelection();
      _headerSelection.setParent(this);
    }
      
    return _headerSelection;
  }

  public int getInvalidateFlags()
  {
    return super.getInvalidateFlags() | 0x4000;
  }

  /**
   * Get the Appearance which specifies how an individual item in the Header
   * should be rednered.
   * @param item The index of the item to query.
   * @return the appearance for the given item.
   */
  public Appearance getItemAppearance(int item)
  {
    return _getItemAppearance(item).copy();
  }

  /**
   * Given a point in the outer coordinates of the Header,
   * return the index of the item containing the point.
   */
  public int getItemAt(int x, int y)
  {
    Point p = convertOuterToCanvas(x, y);
    int pos = isHorizontal()
                ? p.x
                : p.y;

    return _gm.getItemAt(pos);
  }

  public int getItemCount()
  {
    return _ds.getItemCount();
  }

  /**
   * Get the default {@link HeaderItemInputHandler HeaderItemInputHandler}
   * which handles input for all items in the Header.
   * @return The default input handler.
   */
  public HeaderItemInputHandler getItemInputHandler()
  {
    // Falls back to a shared handler when none was set.
    if (
      _inputHandler == null)
    {
      _inputHandler = NullInputHandler.getHeaderItemInputHandler();
    }

    return _inputHandler;
  }

  /**
   * How to get a PaintContext for an individual item
   */
  public PaintContext getItemPaintContext(int item)
  {
    return new ItemPaintContext(getPaintContext(), item);
  }

  /**
   * How to get the general state information from the header without knowing what
   * type of header we're dealing with; a subclass can override this to provide
   * state information (such as "sorted ascending") specific to its needs.
   */
  protected int getItemPaintState(int initialState, int item)
  {
    return initialState;
  }

  /**
   * Get the {@link HeaderItemPainter HeaderItemPainter}
   * which draws an individual item in the Header.
   * @param item The index of the item to query.
   * @return The HeaderItemPainter for the given item.
   *
   * @see #setItemPainter
   */
  public final HeaderItemPainter getItemPainter(int item)
  {
    if (
      _itemPainters != null)
    {
      Object o = _itemPainters.getData(item);

      if (
        o != null)
      {
        return (HeaderItemPainter)o;
      }
    }

    return getDefaultItemPainter();
  }

  /**
   * Get the position of an item in pixels in the Header.
   * @param item The index of the item to query.
   * @return The position of the item in pixels.
   */
  public int getItemPosition(int item)
  {
    return _gm.getItemPosition(item);
  }

  /**
   * Get the size of an item in pixels in the Header.
   * @param item The index of the item to query.
   * @return The size of the item in pixels.
   */
  public int getItemSize(int item)
  {
    return _gm.getItemSize(item);
  }

  /**
   * Get the visible index of an item: the relative position of
   * the given item to the other visible items in the Header.
   * @param item The index of the item to query.
   * @return The visible index of the given item.
   */
  public int getItemVisibleIndex(int item)
  {
    return _gm.convertDSIndexToVIndex(item);
  }

  /**
   * Get the BorderPainter for the last item.
   * @return The last item's border painter.
   */
  public BorderPainter getLastItemBorderPainter()
  {
    if (
      _lastBorderPainter == null)
    {
      TableHeaderUI ui     = (TableHeaderUI)getUI();
      _lastBorderPainter = ui.getLastItemBorderPainter(this);
    }

    return _lastBorderPainter;
  }

  // overrides of EwtComponent
  public Dimension getMinimumSize()
  {
    validate();
    Dimension d  = new Dimension(0, 0);
    Font f     = this.getFont();
    FontMetrics fm = null;

    int numItems         = _gm.getVisibleItemCount();
    int size             = _gm.getTotalItemSize();
    // The minimum main extent is the average visible item size, or the default size when no item
    // is visible. Example: 3 items totalling 240 give 80.
    if (numItems
          == 0)
    {
      size = getDefaultItemSize();
    }
    else
    {
      size = size / numItems;
    }
    
    if (
      f != null)
    {
      fm = getFontMetrics(f);

      if (
        isHorizontal())
      {
        d.height = fm.getHeight() + 4;
      }
      else
      {
        d.width = fm.stringWidth("eeeee");
      }
    }

    if (
      isHorizontal())
    {
      d.width = size;
    }
    else
    {
      d.height = size;
    }

    return convertInnerToOuterSize(d.width, d.height);
  }

  /**
   * Get the index of the next visible item after a given index.
   * This is the next item <i>in terms of the Header display</i>,
   * which may be different than the next index in the DataSource.
   *
   * @param item The index of the item
   *             in the Header.  This method will return an index following
   *             this.
   *
   * @return The index of the next item, or -1 if no item exists.
   */
  public int getNextVisibleItem(int item)
  {
    int vIndex;
    
    // A negative argument is taken as a visible index, so -1 starts the search at the first
    // visible slot. The result is a data-source index.
    if (
      item >= 0)
    {
      vIndex = _gm.convertDSIndexToVIndex(item);
    }
    else
    {
      vIndex = item;
    }
    
    int numItems = getItemCount();

    for (
      int eIndex = vIndex + 1;
      eIndex
        < numItems;
      eIndex++)
    {
      item = _gm.convertVIndexToDSIndex(eIndex);

      if (
        _gm.isItemVisible(item))
      {
        return item;
      }
    }

    return -1;
  }

  /**
   * Get the number of items on screen in the Header.
   */
  public int getOnScreenItemCount()
  {
    int firstItem = getFirstItemOnScreen();
    int numItems  = getItemCount();

    if (
      (numItems
        == 0)
        || (firstItem
        == -1))
    {
      return 0;
    }

    int numOnScreen = 0;
    Point offset  = getCanvasOrigin();
    Dimension canvasSize = getCanvasSize();
    Dimension innerSize = getInnerSize();
    offset.x = -offset.x;
    offset.y = -offset.y;
    int endPos;
    int vIndex;
    
    if (
      isHorizontal())
    {
      endPos = offset.x + innerSize.width;

      // The counting end is capped at the canvas size, so empty space past the content adds
      // nothing.
      if (
        endPos
          > canvasSize.width)
      {
        endPos = canvasSize.width;
      }

      vIndex = _gm.convertDSIndexToVIndex(firstItem);
    }
    else
    {
      endPos = offset.y + innerSize.height;

      if (
        endPos
          > canvasSize.height)
      {
        endPos = canvasSize.height;
      }

      vIndex = _gm.convertDSIndexToVIndex(firstItem);
    }
    
    while (
      vIndex
        < numItems)
    {
      int index = _gm.convertVIndexToDSIndex(vIndex);
      vIndex++;
      
      if (
        _gm.isItemVisible(index)
          == false)
      {
        continue;
      }

      if (
        _gm.getItemPosition(index)
          >= endPos)
      {
        break;
      }

      numOnScreen++;
    }

    return numOnScreen;
  }

  protected Object getPaintData(Object key)
  {
    if (
      KEY_DRAW_RAISED.equals(key))
    {
      return getDrawRaised()
             ? Boolean.TRUE
             : Boolean.FALSE;
    }

    return super.getPaintData(key);
  }

  /**
   * Get the Painter for a given item, or the default Painter if none
   * exists for that item.
   * @param item The index of the item to return the Painter for.
   * @return The Painter for the given item
   */
  public Painter getPainter(int item)
  {
    if (
      _painters != null)
    {
      Object o = _painters.getData(item);

      if (
        o != null)
      {
        return (Painter)o;
      }
    }

    return getDefaultPainter();
  }

  public Dimension getPreferredSize()
  {
    validate();
    Dimension d  = new Dimension(0, 0);
    Font f     = this.getFont();
    FontMetrics fm = null;

    int numItems         = _gm.getVisibleItemCount();
    int size             = _gm.getTotalItemSize();

    // The preferred main extent is the total item size, or the default size when that total is 0.
    // With no font the cross extent stays 0.
    if (
      size
        == 0)
    {
      size = getDefaultItemSize();
    }
    
    if (
      f != null)
    {
      fm = getFontMetrics(f);

      if (
        isHorizontal())
      {
        d.height = fm.getHeight() + 4;
      }
      else
      {
        d.width = fm.stringWidth("eeeee");
      }
    }

    if (
      isHorizontal())
    {
      d.width = size;
    }
    else
    {
      d.height = size;
    }

    return convertInnerToOuterSize(d.width, d.height);
  }

  /**
   * Get the index of the previous visible item before a given index.
   * This is the previous item <i>in terms of the Header display</i>,
   * which may be different than the previous index in the DataSource.
   *
   * @param item The index of the item
   *             in the Header.  This method will return an index preceding
   *             this.
   *
   * @return The index of the previous item, or -1 if no item exists.
   */
  public int getPreviousVisibleItem(int item)
  {
    int vIndex;
    
    // An argument at or beyond the item count is taken as a visible index. Passing getItemCount()
    // therefore finds the last visible item.
    if (
      item
        < getItemCount())
    {
      vIndex = _gm.convertDSIndexToVIndex(item);
    }
    else
    {
      vIndex = item;
    }
    
    int index = vIndex
                 - 1;

    if (
      index
        < 0)
    {
      return -1;
    }

    int eIndex;
    
    for (
      eIndex = index;
      eIndex
        >= 0;
      eIndex--)
    {
      item = _gm.convertVIndexToDSIndex(eIndex);

      if (
        _gm.isItemVisible(item))
      {
        return item;
      }
    }

    return -1;
  }

  public int getRepaintFlags()
  {
    return (
      super.getRepaintFlags()
        | PaintContext.STATE_DISABLED
        | 4
        | PaintContext.STATE_FOCUSED
        | PaintContext.STATE_SELECTED
        | 0x100
        | 0x200
        | 0x400);
  }

  /**
   * Determine whether the Header scrolls down its component items as the
   * user scrolls it, or whether it scrolls smoothly.  The default is
   * <code>true</code>.
   * @return <code>true</code> if the Header scrolls down its component items.
   */
  public boolean getScrollByItem()
  {
    return _scrollByItem;
  }

  public Object getUIClassID()
  {
    return "TableHeaderUI";
  }

  public Adjustable getVAdjustable()
  {
    return !(isHorizontal())
           ? _adjustable
           : null;
  }

  /**
   * Get the maximum scroll amount of the Header, if the Header is vertical.
   * If the Header is horizontal, this returns 0.
   * @return the maximum scrolling value for an Adjustable scrolling
   * the Header.	    
   */
  protected int getVMaximum()
  {
    if (
      isHorizontal())
    {
      return 0;
    }
    else
    {
      if (
        getScrollByItem()
          == false)
      {
        return super.getVMaximum();
      }
      else
      {
        return _gm.getVisibleItemCount();
      }
    }
  }

  protected int getVOffsetOfValue(int value)
  {
    if (
      isHorizontal())
    {
      return 0;
    }
    else
    {
      if (
        getScrollByItem()
          == false)
      {
        return super.getVOffsetOfValue(value);
      }

      int index = _convertVisibleIndexToIndex(value);
      index = _gm.convertVIndexToDSIndex(index);
      int loc = _gm.getItemPosition(index);

      return -loc;
    }
  }
    
  /**
   * Get the value of the Header along the vertical access, if it is vertical.
   * @param offset The offset to translate to a value.
   * @return The value corresponding to the given offset.
   */
  protected int getVValueOfOffset(int offset)
  {
    if (
      isHorizontal())
    {
      return 0;
    }
    else
    {
      if (
        getScrollByItem()
          == false)
      {
        return super.getVValueOfOffset(offset);
      }

      int index;
      index = _gm.getItemAt(-offset);
      return _gm.convertDSIndexToVIndex(index);
    }
  }

  final void growItemSelection(int item)
  {
    // Selection can only grow while a press is in progress.
    if (
      _mouseItem == -1)
    {
      return;
    }
    
    freezeRepaints();
    HeaderSelection s = getHeaderSelection();
    s.selectItemRange(_mouseItem, item);
    unfreezeRepaints();
  }
    
  void internalInvalidateItems(OneDDataSourceEvent evt)
  {
    int item = evt.getStartIndex();
    int eItem   = item
                   + evt.getItemCount()
                   - 1;

    int x = 0;
    int y     = 0;
    int width     = 0;
    int height        = 0;
    Dimension s     = getInnerSize();

    if (
      isHorizontal())
    {
      x    = _gm.getItemPosition(item);
      y    = 0;
      width    = _gm.getItemPosition(eItem)
               + _gm.getItemSize(eItem);
      height       = s.height;
    }
    else
    {
      x  = 0;
      y  = _gm.getItemPosition(item);
      width  = s.width;
      height     = _gm.getItemPosition(eItem)
               + _gm.getItemSize(eItem);
    }

    repaintCanvas(x, y, width, height);
    _fireVisibleDataChanged();
  }
    
  void internalItemsAdded(OneDDataSourceEvent evt)
  {
    int item  = evt.getStartIndex();
    int count = evt.getItemCount();

    // Per-item stores are widened by the same range as the data source, so existing entries keep
    // pointing at the same items.
    HeaderSelection s = getHeaderSelection();
    s.itemsAdded(item, count);

    _gm.itemsAdded(item, count);

    if (
      _itemGraphics
        != null)
    {
      _itemGraphics.addItems(item, count);
    }

    if (
      _itemPainters
        != null)
    {
      _itemPainters.addItems(item, count);
    }

    if (
      _painters
        != null)
    {
      _painters.addItems(item, count);
    }

    if (
      _notmovable
        != null)
    {
      _notmovable.addItems(item, count);
    }
    
    if (
      _notresizable
        != null)
    {
      _notresizable.addItems(item, count);
    }
    
    Dimension newSize = layoutCanvas();
    setCanvasSize(newSize.width, newSize.height);
    int testItem = item;

    // An index equal to the item count is stepped back to the last item before the on-screen test.
    if (
      testItem
        == getItemCount())
    {
      --testItem;
    }

    if (
      isItemOnScreen(testItem))
    {
      repaintCanvas();
    }

    _fireVisibleDataChanged();
  }

  void internalItemsRemoved(OneDDataSourceEvent evt)
  {
    int item      = evt.getStartIndex();
    int count  = evt.getItemCount();
    int eFirstItem = getFirstItemOnScreen();
    int eLastItem  = eFirstItem + getOnScreenItemCount();

    boolean repaint = false;

    // The on-screen range is taken before the geometry is updated. After removal the positions no
    // longer describe what was painted.
    if (
      (item >= eFirstItem)
        && (item <= eLastItem))
    {
      repaint = true;
    }
    else if (
      (item
        < eFirstItem)
        && ((item
        + count) > item))
    {
      repaint = true;
    }
    
    // Selection, geometry and every per-item store are shifted by the same range, so index-keyed
    // data stays aligned with the data source. Mouse state is cleared because the indexes it holds
    // may now point at different items.
    HeaderSelection s = getHeaderSelection();
    s.itemsRemoved(item, count);
    _gm.itemsRemoved(item, count);
    // Reset all state variables, just to make sure.
    _anchorItem = -1;
    _armedItem = -1;
    _moveItem = -1;
    _mouseItem = -1;

    if (
      _itemGraphics
        != null)
    {
      _itemGraphics.removeItems(item, count);
    }
        
    if (
      _itemPainters
        != null)
    {
      _itemPainters.removeItems(item, count);
    }

    if (
      _painters
        != null)
    {
      _painters.removeItems(item, count);
    }

    if (
      _notmovable
        != null)
    {
      _notmovable.removeItems(item, count);
    }
    
    if (
      _notresizable
        != null)
    {
      _notresizable.removeItems(item, count);
    }

    Dimension newSize = layoutCanvas();
    setCanvasSize(newSize.width, newSize.height);

    if (
      repaint)
    {
      repaintCanvas();
    }

    _fireVisibleDataChanged();
  }

  /**
   * Return whether this is a first-edge header.
   * @return true if this is a first-edge header.
   */
  public boolean isFirstEdge()
  {
    return _firstEdge;
  }

  public boolean isFocusTraversable()
  {
    return false;
  }
    
  public boolean isHScrollable()
  {
    return isHorizontal();
  }

  /**
   * Since a Header can be horizontal or vertical, return <code>true</code>
   * if the Header is horizontal.
   * @return <code>true</code> if the Header is horizontal.
   */
  public boolean isHorizontal()
  {
    return _isHorizontal;
  }

  /**
   * Determine whether an individual Header item can be moved by the user.
   * @param item The index of the item to query.
   * @return <code>true</code> if the item can be moved, <code>false</code> otherwise.
   */
  public boolean isItemMovable(int item)
  {
    if (
      getCanMoveItems()
        == false)
    {
      return false;
    }
    
    if (
      _notmovable == null)
    {
      return true;
    }

    Object o = _notmovable.getData(item);

    if (
      Boolean.TRUE.equals(o))
    {
      return false;
    }
    else
    {
      return true;
    }
  }

  /**
   * Return whether this item is on the visible screen.
   * @param item The item to query.
   * @return <code>true</code> if any part of the item is on screen.
   */
  public boolean isItemOnScreen(int item)
  {
    Point loc  = getCanvasOrigin();
    Dimension size = getInnerSize();
    int itemLoc   = _gm.getItemPosition(item);
    int itemSize  = _gm.getItemSize(item);
    loc.x = -loc.x;
    loc.y = -loc.y;

    boolean onscreen;

    if (
      isHorizontal())
    {   
      // Any overlap counts as on screen, and an item ending exactly at the viewport start also
      // counts.
      onscreen = (((itemLoc
        + itemSize)
        >= loc.x)
        && (itemLoc
        < (loc.x
        + size.width)));
    }
    else
    {
      onscreen = (((itemLoc
        + itemSize)
        >= loc.y)
        && (itemLoc
        < (loc.y
        + size.height)));
    }

    return onscreen;
  }

  /**
   * Determine whether an individual Header item can be resized by the user.
   * @param item The index of the item to query.
   * @return <code>true</code> if the item can be resized.
   */
  public boolean isItemResizable(int item)
  {
    if (
      getCanResizeItems()
        == false)
    {
      return false;
    }
    
    if (
      _notresizable == null)
    {
      return true;
    }

    Object o = _notresizable.getData(item);

    if (
      Boolean.TRUE.equals(o))
    {
      return false;
    }
    else
    {
      return true;
    }
  }

  /**
   * Determine whether an item in the Header is visible.  Invisible
   * items may be put on the Header and re-exposed to the user.
   * @param item The index to query.
   * @return <code>true</code> if the item is visible.
   *
   * @see #setItemVisible
   * @see #setItemVisibleIndex
   */
  public boolean isItemVisible(int item)
  {
    return _gm.isItemVisible(item);
  }

  /**
   * Return whether this is a last-edge header.
   * @return <code>true</code> if this is a last-edge header.
   */
  public boolean isLastEdge()
  {
    return _lastEdge;
  }
    
  private int isResizing(int item, int pos)
  {
    int resizeItem = pointInResize(item, pos);

    if (
      resizeItem == -1)
    {
      return -1;
    }

    if (
      isItemResizable(resizeItem))
    {
      return resizeItem;
    }
    else
    {
      return -1;
    }
  }

  /**
   * Return <code>true</code> if the Header can be scrolled vertically.
   */
  public boolean isVScrollable()
  {
    return (isHorizontal() == false);
  }

  protected Dimension layoutCanvas()
  {
    Dimension size = new Dimension();
    _gm.setDefaultItemSize(getDefaultItemSize());

    if (
      isHorizontal())
    {
      size.width = _gm.doLayout();
      size.height = getInnerSize().height;
    }
    else
    {
      size.width = getInnerSize().width;
      size.height = _gm.doLayout();
    }

    // During a mouse resize the first-item check is skipped, so the scroll origin is not moved
    // while the user drags.
    if (
      _state
        != _RESIZE)
    {
      _checkForFirstItem(size);
    }

    return size;
  }

  /**
   * Paint the visible area of the header.
   */
  protected void paintCanvasInterior(Graphics g)
  {
    PaintContext context = getPaintContext();
    _paintHeader(g, context);
  }

  /**
   * paintExtraCanvas
   * @param g The graphics to paint in
   * @param x x location to fill rect
   * @param y y location to fill rect
   * @param width width to fill in rect
   * @param height height to fill in rect
   */
  protected void paintExtraCanvas(Graphics g,
                                  PaintContext context,
                                  int x,
                                  int y,
                                  int width,
                                  int height)
  {
    g.setColor(getAppearance().getBackground());
    g.fillRect(x, y, width, height);
    g.setColor(Color.black);
    TableHeaderUI ui     = (TableHeaderUI)getUI();
    Painter p          = ui.getExtraCanvasPainter(this);
    p.paint(context, g, x, y, width, height);
  }

  /**
   * Paint a single item immediately (if the item is visible on-screen).
   * @param item The item to paint.
   */
  public void paintItem(int item)
  {
    if (
      isItemVisible(item)
        == false)
    {
      return;
    }

    validate();

    int loc = _gm.getItemPosition(item);
    int size  = _gm.getItemSize(item);
    Dimension innerSize = getInnerSize();

    if (
      isHorizontal())
    {
      paintImmediateCanvas(loc, 0, size, innerSize.height);
    }
    else
    {
      paintImmediateCanvas(0, loc, innerSize.width, size);
    }
  }

  private int pointInResize(int item, int pos)
  {
    if (
      item
        == -1)
    {
      return -1;
    }

    int itemLoc  = _gm.getItemPosition(item);

    // The resize grip is 5 pixels at each end of an item. For an item at 100 of size 80, the end
    // zone is pos >= 175 and the beginning zone is 100..105. Items of 10 pixels or less have
    // overlapping zones. The end zone is tested first, so it wins in the left-to-right case.
    boolean end  = (pos
                     < ((itemLoc
                     + _gm.getItemSize(item))
                     - _TARGET))
                   ? false
                   : true;

    boolean beg = (pos
                    < itemLoc)
                  ? false
                  : ((pos
                    > (itemLoc + _TARGET))
                    ? false
                    : true);

    if (
      (end == false)
        && (beg == false))
    {
      return -1;
    }

    // Vertical headers always count as left to right here; only a horizontal header with a reading
    // direction other than left to right is mirrored. In the unmirrored case the end grip resizes
    // this item and the beginning grip resizes the item at the previous visible index. In the
    // mirrored case the end grip resizes the item at the next visible index and the beginning grip
    // resizes this one. A missing neighbour yields -1.
    boolean isLTR   = !isHorizontal()
                      || (getActualReadingDirection() == READING_DIRECTION_LEFT_TO_RIGHT);

    int visIndex = 0;
    
    if (
      (end == true)
        && (isLTR == true))
    {
      return item;
    }
    else if (
      (end == true)
        && (isLTR == false))
    {
      visIndex = _gm.convertDSIndexToVIndex(item) + 1;

      if (
        visIndex
          <= (_gm.getVisibleItemCount() - 1))
      {
        return _gm.convertVIndexToDSIndex(visIndex);
      }
    }

    if (
      (beg == true)
        && (isLTR == false))
    {
      return item;
    }
    else if (
      (beg == true)
        && (isLTR == true))
    {
      visIndex = _gm.convertDSIndexToVIndex(item) - 1;

      if (
        visIndex >= 0)
      {
        return _gm.convertVIndexToDSIndex(visIndex);
      }
    }

    return -1;
  }

  /**
   * printPage
   * @param g 
   */
  public void printPage(PaintContext context, Dictionary pageData, Graphics g)
  {
    _paintHeader(g, context);
  }

  protected void processEventImpl(AWTEvent evt)
  {
    if (
      evt instanceof HeaderEvent)
    {
      // Selection ids go to select listeners, resize ids to resize, move ids to move and scroll ids
      // to scroll. Any other id is dropped.
      switch (evt.getID())
      {
        case HeaderEvent.ITEM_SELECTING:
        case HeaderEvent.ITEM_SELECTED:
        case HeaderEvent.ITEM_DESELECTING:
        case HeaderEvent.ITEM_DESELECTED:
          processSelectEvent((HeaderEvent)evt);
          break;

        case HeaderEvent.ITEM_RESIZING:
        case HeaderEvent.ITEM_RESIZED:
          processResizeEvent((HeaderEvent)evt);
          break;

        case HeaderEvent.ITEM_MOVING:
        case HeaderEvent.ITEM_MOVED:
          processMoveEvent((HeaderEvent)evt);
          break;

        case HeaderEvent.ITEM_SCROLLING:
        case HeaderEvent.ITEM_SCROLLED:
          processScrollEvent((HeaderEvent)evt);
          break;
      }
    }
    else
    {
      super.processEventImpl(evt);
    }
  }

  /**
   * {@inheritDoc}
   */
  protected void processMouseEvent(MouseEvent evt)
  {
    super.processMouseEvent(evt);

    if (
      evt.isConsumed())
    {
      // A consumed release never reaches _handleMouseReleased. All drag state is torn down here
      // instead: scrollers, Mover, feedback, state, cursor and armed item. Otherwise a resize or
      // move could stay active after the button is up.
      if (
        evt.getID()
          == MouseEvent.MOUSE_RELEASED)
      {
        AutoScroller s = AutoScroller.getAutoScroller();
        s.cancel();
        SelectionAutoScroller selectionScroller = SelectionAutoScroller.getSelectionAutoScroller();
        selectionScroller.cancel();
        Mover.getMover().cancel(this);
        _resetFeedback();
        _state = _NONE;
        resetCursor();

        if (
          _armedItem != -1)
        {
          int item = _armedItem;
          _armedItem = -1;
          _repaintIfNeeded(item);
        }
      }

      return;
    }

    // Mouse handling stops for a disabled or empty header. Later code such as _checkScroller
    // divides by the item count.
    if ((isEnabled() == false) || (getItemCount() == 0))
    {
      return;
    }

    switch (evt.getID())
    {
      case MouseEvent.MOUSE_CLICKED:
        _handleMouseClicked(evt);
        break;

      case MouseEvent.MOUSE_PRESSED:
        _handleMousePressed(evt);
        break;

      case MouseEvent.MOUSE_RELEASED:
        AutoScroller s = AutoScroller.getAutoScroller();
        s.cancel();
        SelectionAutoScroller selectionScroller = SelectionAutoScroller.getSelectionAutoScroller();
        selectionScroller.cancel();
        _handleMouseReleased(evt);
        break;

      case MouseEvent.MOUSE_EXITED:
        _handleMouseExited(evt);
        break;

      case MouseEvent.MOUSE_ENTERED:
        _handleMouseEntered(evt);
        break;
    }
  }

  /**
   * {@inheritDoc}
   */
  protected void processMouseMotionEvent(MouseEvent evt)
  {
    super.processMouseMotionEvent(evt);
    
    // A consumed, disabled or empty motion event also cancels any pending Mover for this header.
    if (evt.isConsumed() || (isEnabled() == false) || (getItemCount() == 0))
      {
        Mover.getMover().cancel(this);
        return;
      }

    switch (evt.getID())       
      {
      case MouseEvent.MOUSE_MOVED:
        _handleMouseMoved(evt);
        break;

      case MouseEvent.MOUSE_DRAGGED:
        _handleMouseDragged(evt);
        break;
      }
  }

  protected void processMoveEvent(HeaderEvent evt)
  {
    HeaderMoveListener listener;
    
    if (
      _moveListeners == null)
    {
      return;
    }

    Enumeration e = _moveListeners.getListeners();

    if (
      e == null)
    {
      return;
    }

    switch (evt.getID())
      {
      case HeaderEvent.ITEM_MOVING:
        while (e.hasMoreElements())
          {
            listener = (HeaderMoveListener)e.nextElement();
            listener.itemMoving(evt);
          }
        break;

      case HeaderEvent.ITEM_MOVED:
        while (e.hasMoreElements())
          {
            listener = (HeaderMoveListener)e.nextElement();
            listener.itemMoved(evt);
          }
        break;
      }
  }

  protected void processResizeEvent(HeaderEvent evt)
  {
    HeaderResizeListener listener;
    
    if (
      _resizeListeners == null)
    {
      return;
    }

    Enumeration e = _resizeListeners.getListeners();

    if (
      e == null)
    {
      return;
    }

    switch (evt.getID())
      {
      case HeaderEvent.ITEM_RESIZING:
        while (e.hasMoreElements())
          {
            listener = (HeaderResizeListener)e.nextElement();
            listener.itemResizing(evt);
          }
        break;

      case HeaderEvent.ITEM_RESIZED:
        while (e.hasMoreElements())
          {
            listener = (HeaderResizeListener)e.nextElement();
            listener.itemResized(evt);
          }
        break;
      }
  }

  protected void processScrollEvent(HeaderEvent evt)
  {    
    if (
      _scrollListeners == null)
    {
      return;
    }

    Enumeration e = _scrollListeners.getListeners();

    if (
      e == null)
    {
      return;
    }

    HeaderScrollListener listener;
    
    switch (evt.getID())
      {
      case HeaderEvent.ITEM_SCROLLING:
        while (e.hasMoreElements())
          {
            listener = (HeaderScrollListener)e.nextElement();
            listener.itemScrolling(evt);
          }
        break;
            
      case HeaderEvent.ITEM_SCROLLED:
        while (e.hasMoreElements())
          {
            listener = (HeaderScrollListener)e.nextElement();
            listener.itemScrolled(evt);
          }
        break;
      }
  }

  protected void processSelectEvent(HeaderEvent evt)
  {
    HeaderSelectListener listener;

    if (
      _selectListeners == null)
    {
      return;
    }

    Enumeration e = _selectListeners.getListeners();

    if (
      e == null)
    {
      return;
    }

    switch (evt.getID())
      {
      case HeaderEvent.ITEM_SELECTING:
        while (e.hasMoreElements())
          {
            listener = (HeaderSelectListener)e.nextElement();
            listener.itemSelecting(evt);
          }
        break;

      case HeaderEvent.ITEM_SELECTED:
        while (e.hasMoreElements())
          {
            listener = (HeaderSelectListener)e.nextElement();
            listener.itemSelected(evt);
          }
        break;

      case HeaderEvent.ITEM_DESELECTING:
        while (e.hasMoreElements())
          {
            listener = (HeaderSelectListener)e.nextElement();
            listener.itemDeselecting(evt);
          }
        break;

      case HeaderEvent.ITEM_DESELECTED:
        while (e.hasMoreElements())
          {
            listener = (HeaderSelectListener)e.nextElement();
            listener.itemDeselected(evt);
          }
        break;
      }

    // Every selection event, whatever its id, also reports a selection change to accessibility.
    AccessibleContext context = accessAccessibleContext();

    if (
      context != null)
    {
      context.firePropertyChange(AccessibleContext.ACCESSIBLE_SELECTION_PROPERTY,
        Boolean.FALSE, Boolean.TRUE);
    }
  }

  /**
   * Remove a HeaderMoveListener.
   * @param listener HeaderMoveListener to remove.
   */
  public synchronized void removeMoveListener(HeaderMoveListener listener)
  {
    if (
      _moveListeners != null)
    {
      _moveListeners.removeListener(listener);
    }
  }

  /**
   * Cancels any pending auto-scrolling for this Header.
   */
  public void removeNotify()
  {
    // Pending auto-scrolls that target this header are cancelled before the peer goes away.
    AutoScroller s = AutoScroller.getAutoScroller();
    s.cancel(this);
    SelectionAutoScroller selectionScroller = SelectionAutoScroller.getSelectionAutoScroller();
    selectionScroller.cancel(this);

    super.removeNotify();
  }

  /**
   * Remove a HeaderResizeListener.
   * @param listener HeaderResizeListener to remove.
   */
  public synchronized void removeResizeListener(HeaderResizeListener listener)
  {
    if (
      _resizeListeners != null)
    {
      _resizeListeners.removeListener(listener);
    }
  }

  /**
   * Remove a HeaderScrollListener.
   * @param listener HeaderScrollListener to remove.
   */
  public synchronized void removeScrollListener(HeaderScrollListener listener)
  {
    if (
      _scrollListeners != null)
    {
      _scrollListeners.removeListener(listener);
    }
  }

  /**
   * Remove a HeaderSelectListener.
   * @param listener HeaderSelectListener to remove.
   */
  public synchronized void removeSelectListener(HeaderSelectListener listener)
  {
    if (
      _selectListeners != null)
    {
      _selectListeners.removeListener(listener);
    }
  }

  protected void resetCursor()
  {
    // The cursor is left alone during a resize or move so it stays the drag cursor until the state
    // returns to none.
    if (
      (_state
        == _RESIZE)
        || (_state
        == _MOVE))
    {
      return;
    }

    Cursor c = Cursor.getDefaultCursor();

    if (
      getCursor()
        != c)
    {
      setCursor(c);
    }
  }

  public void reshape(int x,
                      int y,
                      int width,
                      int height)
  {
    int oldWidth  = getInnerSize().width;
    super.reshape(x, y, width, height);
    Dimension d = getCanvasSize();
    setCanvasSize(d.width, d.height);
    _checkForFirstItem(d);
    
    if (
      isHorizontal()
        && (getActualReadingDirection() == READING_DIRECTION_RIGHT_TO_LEFT))
    {
      int canvasWidth  = d.width;
      int innerWidth = getInnerSize().width;
      Point canvasOrigin = getCanvasOrigin();
      int newX              = canvasOrigin.x;

      // Right to left, the canvas end stays anchored to the viewport end when the
      // component is resized. A first real size (old width 0 or less) aligns the ends directly.
      // Otherwise the origin shifts by the width change: origin -40, old 300, new 360 gives -40 +
      // 360 - 300 = 20. That positive value is then clamped below.
      if (
        oldWidth <= 0)
      {
        newX = innerWidth - canvasWidth;
      }
      else if (
        oldWidth != innerWidth)
      {
        newX = canvasOrigin.x + innerWidth - oldWidth;

        // A positive origin would leave a gap before the canvas start. If the canvas is wider than
        // the viewport the origin snaps to 0. If it fits but would run past the viewport end, it
        // is placed at innerWidth - canvasWidth.
        if (
          newX > 0)
        {
          if (
            canvasWidth > innerWidth)
          {
            newX = 0;
          }
          else if (
            (newX + canvasWidth) > innerWidth)
          {
            newX = innerWidth - canvasWidth;
          }
        }
      }

      setCanvasOrigin(newX, canvasOrigin.y);
    }
  }

  /**
   * Scroll the item into view, leaving at the leftmost spot possible on the screen
   * while keeping the item entirely on screen.
   */
  public void scrollItemIntoView(int item)
  {
    int newFirstItem = _scrollItemIntoView(item);

    if (
      newFirstItem
        == -1)
    {
      return;
    }
    
    // ITEM_SCROLLING goes to itemScrolling listeners, which may cancel; ITEM_SCROLLED follows only
    // if the scroll was applied.
    if (fireCancelableEvent(HeaderEvent.ITEM_SCROLLING, newFirstItem)
         == false)
    {
      setFirstItemOnScreen(newFirstItem);
      fireEvent(HeaderEvent.ITEM_SCROLLED, newFirstItem);
    }
  }

  /**
   * Set the Appearance for all items in the Header.
   * @param a The new default appearance.
   */
  public void setAppearance(Appearance a)
  {
    _appearanceObject = a.copy();
    repaintCanvas();
  }

  /**
   * Set whether items in the Header can be moved by the user by
   * dragging with the mouse.
   * @param b <code>true</code> if items in the Header can be moved by the user.
   */
  public void setCanMoveItems(boolean b)
  {
    _canMove = b;
  }

  /**
   * Set whether items in the Header can be resized by the user by
   * dragging with the mouse.
   * @param b <code>true</code> if items in the Header can be resized by the user.
   */
  public void setCanResizeItems(boolean b)
  {
    _canResize = b;
  }

  /**
   * Set the origin point on the scrolling surface.
   * @param x The x location.
   * @param y The y location.
   */
  public void setCanvasOrigin(int x, int y)
  {
    if (
      isHorizontal()
        && (getActualReadingDirection() == READING_DIRECTION_RIGHT_TO_LEFT))
    {
      Dimension d = getCanvasSize();
      int canvasWidth = d.width;
      int innerWidth  = getInnerSize().width;
      // Right to left, the canvas is kept flush with the far edge of the viewport. If
      // the canvas end (x + canvasWidth) would stop short of the viewport end, x is pushed out to
      // innerWidth - canvasWidth. Example: inner 300, canvas 200, requested x 0 gives canvasEnd
      // 200 < 300, so x becomes 100.
      int canvasEnd         = x
                        + canvasWidth;                      

      if (
        canvasEnd
          < innerWidth)
      {
        x = innerWidth
             - canvasWidth;
      }
    }

    super.setCanvasOrigin(x, y);
    _fireVisibleDataChanged();
  }

  /**
   * Set the size of the scrolling surface.
   * @param width The new width of the canvas.
   * @param height The new height of the canvas.
   */
  public void setCanvasSize(int width, int height)
  {
    int oldWidth = getCanvasSize().width;
    super.setCanvasSize(width, height);
    
    if (
      isHorizontal()
        && (getActualReadingDirection() == READING_DIRECTION_RIGHT_TO_LEFT))
    {
      int innerWidth = getInnerSize().width;

      // A zero inner width means there is no viewport yet to anchor against, so the origin is left
      // alone.
      if (
        innerWidth == 0)
      {
        return;
      }

      int canvasWidth = getCanvasSize().width;
      Point canvasOrigin = getCanvasOrigin();
      int x               = -1;

      // Right to left, the canvas end stays anchored when the canvas width changes. The
      // origin moves by the width difference: origin -50, old width 600, new width 700 gives -50 +
      // 600 - 700 = -150. On the first sizing (old width 0) the canvas end is aligned with the
      // viewport end instead.
      if (
        oldWidth == 0)
      {
        x = innerWidth - canvasWidth;
      }
      else
      {
        x = canvasOrigin.x + oldWidth - canvasWidth;
      }

      setCanvasOrigin(x, canvasOrigin.y);
    }
  }

  public void setDataSource(OneDDataSource ds)
  {
    if (
      ds == null)
    {
      ds = EmptyOneDDataSource.getOneDDataSource();
    }
    
    OneDDataSource dataSource = getDataSource();
    
    if (
      ds
        != dataSource)
    {
      // The listener moves to the new source. The geometry is rebuilt for its item count but keeps
      // the default size and the reading direction. Per-item stores are dropped because their
      // indexes belonged to the old source.
      dataSource.removeDataSourceListener(_dsListener);
      ds.addDataSourceListener(_dsListener);
      _ds = ds;
      int defaultItemSize = getDefaultItemSize();
      _gm = new GeometryManager(_ds.getItemCount());
      _gm.setDefaultItemSize(defaultItemSize);
      if (isHorizontal())
        _gm.setReadingDirection(getActualReadingDirection());

      _itemGraphics    = null;
      _itemPainters    = null;
      _painters        = null;
      _notmovable      = null;
      _notresizable    = null;

      // The existing selection is detached and re-attached to this header after the switch.
      if (
        _headerSelection != null)
      {
        _headerSelection.setParent(null);
        _headerSelection.setParent(this);
      }

      _mouseItem   = -1;
      _moveItem  = -1;
      _anchorItem = -1;
      _armedItem   = -1;
      // A pending first item is clamped to the new range. Pending 7 with 3 new items becomes 2,
      // and an empty source gives -1, meaning nothing pending.
      _firstItem    = Math.min(_firstItem, ds.getItemCount() - 1);
    }
    
    invalidateCanvas();
  }

  /**
   * Set the default {@link HeaderItemPainter HeaderItemPainter}
   * which renders all items in the Header.
   * @param p The new default HeaderItemPainter.
   *
   * @see #setItemPainter
   */
  public final void setDefaultItemPainter(HeaderItemPainter p)
  {
    if (
      p != getDefaultItemPainter())
    {
      _itemPainter = p;
    }

    setDefaultPainter(new PainterAdapter(p));
  }

  /**
   * Set the default size of items in the Header.  An item whose size is
   * 0 must be drawn, it will be drawn with the default size.
   * @param newSize The new default size.
   */
  public void setDefaultItemSize(int newSize)
  {
    _gm.setDefaultItemSize(newSize);
    invalidateCanvas();
    _fireVisibleDataChanged();
  }

  /**
   * Set the default Painter for all items in the Header.
   * @param p The new default painter.
   */
  public void setDefaultPainter(Painter p)
  { 
    if (
      p
        != _defaultPainter)
    {
      _defaultPainter = p;
      repaintCanvas();
    }
  }

  /**
   * Set whether the HeaderItemPainter should draw the items as raised buttons.
   * @param d <code>true</code> if the HeaderItemPainter should draw items in raised buttons.
   */
  public void setDrawRaised(boolean d)
  {
    if (
      d != getDrawRaised())
    {
      _drawRaised = d;
      repaintCanvas();
    }
  }

  /**
   * Set whether selected items should be rendered as selected (true by default).
   */
  public void setDrawSelected(boolean b)
  {
    if (
      getDrawSelected()
        != b)
    {
      _drawSelected = b;
      repaintCanvas();
    }
  }    

  /**
   * Set whether this is a first-edge header.
   * @param e true to indicate that this is a first-edge header.
   */
  public void setFirstEdge(boolean e)
  {    
    if (
      e != _firstEdge)
    {
      _firstEdge = e;
      _firstBorderPainter = null;
      getUI().installUI(this);
      invalidate();
      repaint();
    }
  }        

  /**
   * Set the BorderPainter for the first item.
   * @param p The new border painter for these items.
   */
  public void setFirstItemBorderPainter(BorderPainter p)
  {
    if (
      _firstBorderPainter != p)
    {
      _firstBorderPainter = p;
      invalidate();
      repaint();
    }
  }

  public void setFirstItemOnScreen(int item)
  {
    // Rejects indexes outside the data source and hidden items.
    if (
      (item
        < 0) || (item
        >= getItemCount()) || (_gm.isItemVisible(item) == false))
    {
      throw new IllegalArgumentException();
    }

    // While the canvas has zero extent the item is stored as pending, and getFirstItemOnScreen
    // reports it until layout applies it. Otherwise any pending value is cleared and the origin is
    // set to minus the item position.
    if (
      isHorizontal())
    {
      if (
        getCanvasWidth()
          == 0)
      {
        _firstItem = item;
        return;
      }
    }
    else
    {
      if (
        getCanvasHeight()
          == 0)
      {
        _firstItem = item;
        return;
      }
    }
    
    _firstItem    = -1;

    Point loc   = getCanvasOrigin();
    int scrollLoc = -_gm.getItemPosition(item);

    if (
      isHorizontal())
    {
      setCanvasOrigin(scrollLoc, loc.y);
    }
    else
    {
      setCanvasOrigin(loc.x, scrollLoc);
    }
  }

  /**
   * Set the BorderPainter for the Header.
   * @param p The new border painter for these items.
   */
  public void setHeaderItemBorderPainter(BorderPainter p)
  {
    if (
      _borderPainter != p)
    {
      _borderPainter = p;
      invalidate();
      repaint();
    }
  }

  /**
   * Set the {@link HeaderSelection HeaderSelection}
   * which manages selection in the Header.
   * @param hs The new HeaderSelection.
   */
  public void setHeaderSelection(HeaderSelection hs)
  {
    if (
      _headerSelection != null)
    {
      _headerSelection.setParent(null);
    }

    _headerSelection = hs;
    _headerSelection.setParent(this);
    repaintCanvas();
  }

  /**
   * Set the Appearance which specifies how an individual item in the Header
   * should be rednered.
   * @param index The index of the item to set.
   * @param a the new appearance for the given item.
   */
  public void setItemAppearance(int index, Appearance a)
  {
    // Per-item stores are created lazily with the current item count and stay null until first
    // used.
    if (
      _itemGraphics == null)
    {
      _itemGraphics = new ArrayOneDDataSource(getItemCount());
    }

    // The header keeps its own copy, so later changes to the passed Appearance have no effect.
    _itemGraphics.setData(index, a.copy());
  }

  /**
   * Set the {@link HeaderItemInputHandler HeaderItemInputHandler}
   * which handles all input directed to the items in the Header.
   * @param inputHandler The new default input handler.
   */
  public void setItemInputHandler(HeaderItemInputHandler inputHandler)
  {
    _inputHandler = inputHandler;
  }

  /**
   * Set whether an individual Header item can be moved by the user.
   * @param item The index of the item to set.
   * @param b <code>true</code> if the item can be moved, <code>false</code> otherwise.
   */
  public void setItemMovable(int item, boolean b)
  {
    if (
      _notmovable == null)
    {
      _notmovable = new ArrayOneDDataSource(getItemCount());
    }

    // Stored inverted, so TRUE marks an item that may not move and an empty entry means movable.
    _notmovable.setData(item, b ? Boolean.FALSE : Boolean.TRUE);
  }

  /**
   * Set the {@link HeaderItemPainter HeaderItemPainter}
   * which draws an individual item in the Header.
   * @param index The index of the item to set.
   * @param p The new HeaderItemPainter.
   *
   * @see #getItemPainter(int)
   */
  public final void setItemPainter(int index, HeaderItemPainter p)
  {
    if (
      _itemPainters == null)
    {
      _itemPainters = new ArrayOneDDataSource(getItemCount());
    }

    _itemPainters.setData(index, p);
    setPainter(index, new PainterAdapter(p));
  }

  /**
   * Set whether an individual Header item can be resized by the user.
   * @param item The index of the item to set.
   */
  public void setItemResizable(int item, boolean b)
  {
    if (
      _notresizable == null)
    {
      _notresizable = new ArrayOneDDataSource(getItemCount());
    }

    // Stored inverted like the movable flags: TRUE marks an item that may not be resized.
    _notresizable.setData(item, b ? Boolean.FALSE : Boolean.TRUE);
  }

  /**
   * Resize an individual item in the Header.
   * @param item The index of the item to set.
   * @param newSize The new size of the item.
   */
  public void setItemSize(int item, int newSize)
  {
    // The finally block also runs on the early return for an unchanged size, so repaints are never
    // left frozen.
    freezeRepaints();
    
    try
      {
        if (
          getItemSize(item)
            == newSize)
        {
          return;
        }
      
        _gm.setItemSize(item, newSize);
      
        Dimension newCanvasSize = layoutCanvas();
        setCanvasSize(newCanvasSize.width, newCanvasSize.height);

        // Items after a resized one shift, so the repaint covers from the item start to the
        // viewport end. If the item starts before the viewport, the repaint starts at the
        // viewport.
        if (
          isItemOnScreen(item))
        {
          Dimension size = getInnerSize();

          Point loc = getCanvasOrigin();
          int scrollLoc = _gm.getItemPosition(item);
                
          if (
            isHorizontal())
          {
            if (
              scrollLoc
                < -loc.x)
            {
              scrollLoc = -loc.x;
            }
                    
            repaintCanvas(
              scrollLoc, -loc.y, size.width, size.height);
          }
          else
          {
            if (
              scrollLoc
                < -loc.y)
            {
              scrollLoc = -loc.y;
            }
                    
            repaintCanvas(
              -loc.x, scrollLoc, size.width, size.height);
          }
        }

        _fireVisibleDataChanged();
      }
    finally
      {
        unfreezeRepaints();
      }
  }

  /**
   * Make an individual item visible in the Header.
   * Invisible items may be put on the Header and re-exposed to the user.
   * @param item The index to set.
   * @param b <code>true</code> if the item is visible.
   *
   * @see #setItemVisible
   * @see #setItemVisibleIndex
   */
  public void setItemVisible(int item, boolean b)
  {
    if (
      isItemVisible(item)
        != b)
    {
      _gm.setItemVisible(item, b);
      invalidateCanvas();

      // Hiding an item also deselects it.
      if (
        b
          == false)
      {
        HeaderSelection selection = getHeaderSelection();
        selection.setItemSelected(item, false);
      }

      _fireVisibleDataChanged();
    }
  }

  /**
   * Move an item to a different visible index in the Header.
   * The visible index specifies the position of the item in the Header.
   * @param item The index of the item to set.
   * @param vIndex The visible index to give the item; the item will appear at this position.
   */
  public synchronized void setItemVisibleIndex(int item, int vIndex)
  {
    if (
      getItemVisibleIndex(item)
        != vIndex)
    {
      int loc  = _gm.getItemPosition(item);
      boolean oldOnScreen = isItemOnScreen(item);
      _gm.setItemVisibleIndex(item, vIndex);
      Dimension newSize = layoutCanvas();
      setCanvasSize(newSize.width, newSize.height);
      boolean newOnScreen = isItemOnScreen(item);

      // If the item entered or left the screen, everything repaints. Otherwise only the area from
      // the smaller of its old and new positions onward repaints, since everything after that
      // shifted.
      if (
        newOnScreen
          || oldOnScreen)
      {
        if (
          newOnScreen == false || oldOnScreen == false)
        {
          repaintCanvas();
        }
        else
        {
          Dimension s = getInnerSize();
          int startLoc = _gm.getItemPosition(item);

          if (
            loc
              < startLoc)
          {
            startLoc = loc;
          }

          Point canvasOrigin = getCanvasOrigin();
                
          if (
            isHorizontal())
          {
            repaintCanvas(startLoc, -canvasOrigin.y, s.width, s.height);
          }
          else
          {
            repaintCanvas(-canvasOrigin.x, startLoc, s.width, s.height);
          }
        }
      }

      _fireVisibleDataChanged();
    }
  }

  /**
   * Set whether this is a last-edge header.
   * @param e tru to indicate that this is a last-edge header.
   */
  public void setLastEdge(boolean e)
  {    
    if (
      _lastEdge
        != e)
    {
      _lastEdge = e;
      _lastBorderPainter = null;
      getUI().installUI(this);
      invalidate();
      repaint();
    }
  }        

  /**
   * Set the BorderPainter for the last item.
   * @param p The new border painter for these items.
   */
  public void setLastItemBorderPainter(BorderPainter p)
  {
    if (
      _lastBorderPainter != p)
    {
      _lastBorderPainter = p;
      invalidate();
      repaint();
    }
  }

  protected void setMoveCursor()
  {
    if ((getCanMoveItems() == false) || (_state == _RESIZE))
      {
        return;
      }

    Cursor c = Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR);

    if (
      getCursor()
        != c)
    {
      setCursor(c);
    }
  }

  /**
   * Set the Painter for a given item.
   * @param item The index of the item to set the Painter for.
   * @param p The Painter associated with this item.
   */
  public void setPainter(int item, Painter p)
  {
    if (
      _painters == null)
    {
      _painters = new ArrayOneDDataSource(getItemCount());
    }

    _painters.setData(item, p);
  }

  protected void setResizeCursor()
  {
    if ((getCanResizeItems() == false) || (_state == _MOVE))
      {
        return;
      }

    Cursor c;

    if (
      isHorizontal())
    {   
      c = Cursor.getPredefinedCursor(Cursor.W_RESIZE_CURSOR);
    }
    else
    {
      c = Cursor.getPredefinedCursor(Cursor.S_RESIZE_CURSOR);
    }

    if (
      getCursor()
        != c)
    {
      setCursor(c);
    }
  }

  /**
   * Set whether the Header scrolls down its component items as the
   * user scrolls it, or whether it scrolls smoothly.
   */
  public void setScrollByItem(boolean scrollByItem)
  {
    if (
      scrollByItem
        != getScrollByItem())
    {
      _scrollByItem = scrollByItem;

      // Re-applies the current canvas size. In scroll-by-item mode the maxima and the offset/value
      // conversions work in visible-item units instead of pixels.
      Dimension sz = getCanvasSize();
      setCanvasSize(sz.width, sz.height);
    }
  }

  protected void setUI(ComponentUI ui)
  {
    super.setUI(ui);
    // UI-derived painters and the default appearance are cleared so the lazy getters fetch them
    // from the new UI.
    _borderPainter    = null;
    _firstBorderPainter = null;
    _lastBorderPainter = null;
    _defaultPainter    = null;
    _appearanceObject  = null;
  }

  // called by the header input handler when it needs to initiate drag and move
  void startMoving(int item, int point)
  {
    // A move starts only for a movable item, and only if no listener cancels the ITEM_MOVING
    // event.
    if (
      isItemMovable(item)
        && (fireCancelableEvent(HeaderEvent.ITEM_MOVING, item)
        == false))
    {
      _state = _MOVE;
      // The grab offset is the distance from the item start to the press point. The outline is
      // drawn at pointer minus offset, so the item keeps its grab point under the pointer.
      // Example: item at 100 pressed at 130 gives offset 30; with the pointer at 250 the outline
      // starts at 220.
      _outlineOffset = point
                        - _gm.getItemPosition(item);
      _outlinePosition = point;
      paintImmediate();
      setMoveCursor();
    }
  }

  protected void updateReadingDirection(int readingDirection)
  {
    super.updateReadingDirection(readingDirection);

    if (
      isHorizontal())
    {
      GeometryManager gm = _gm;

      // Guards against this running before the geometry manager exists.
      if (
        gm != null)
      {
        // The first item is captured before the geometry takes the new direction. It is then
        // scrolled back into view because item positions change with the direction.
        int firstItem = getFirstItemOnScreen();
        gm.setReadingDirection(readingDirection);

        if (
          firstItem
            != -1)
        {
          scrollItemIntoView(firstItem);
        }
      }
    }
  }

  protected void updateUI(Class caller)
  {
    if (
      caller
        == Header.class)
    {
      updateUI();
    }
  }

  private static final char _NONE = 0;
  private static final char _RESIZE = 1;
  private static final char _MOVE = 2;
  private static final char _CANCEL = 3;
  private static final int _TARGET = 5;
  private boolean _firstEdge;
  private boolean _lastEdge;
  private HeaderItemPainter _itemPainter;
  private Painter _defaultPainter;
  private BorderPainter _borderPainter;
  private BorderPainter _firstBorderPainter;
  private BorderPainter _lastBorderPainter;
  private HeaderItemInputHandler _inputHandler;
  private ArrayOneDDataSource _itemGraphics;
  private ArrayOneDDataSource _itemPainters;
  private ArrayOneDDataSource _painters;
  private ArrayOneDDataSource _notmovable;
  private ArrayOneDDataSource _notresizable;
  private OneDDataSource _ds;
  private DSListen _dsListener;
  private GeometryManager _gm;
  private Appearance _appearanceObject;
  /**
   * -1 means no item for each of these item indexes.
   */
  private int _mouseItem = -1;
  private int _moveItem = -1;
  private int _anchorItem = -1;
  int _armedItem = -1;
  /**
   * Holds _NONE, _RESIZE, _MOVE or _CANCEL. Mouse release and a consumed release both return it to
   * _NONE.
   */
  private char _state;
  private boolean _isHorizontal;
  private boolean _drawSelected;
  private boolean _drawRaised;
  private boolean _canMove;
  private boolean _canResize;
  private int _redrawInfo = -1;
  private int _outlinePosition = -1;
  private int _outlineOffset = -1;
  private HeaderSelection _headerSelection;
  private boolean _scrollByItem;
  private Adjustable _adjustable;
  private ListenerManager _selectListeners;
  private ListenerManager _resizeListeners;
  private ListenerManager _moveListeners;
  private ListenerManager _scrollListeners;
  /**
   * A first item waiting for the canvas to get a size; -1 means none pending.
   */
  private int _firstItem = -1;

  /**
   * Forwards data source changes into the header's internal update methods.
   */
  private class DSListen implements OneDDataSourceListener
  {   
    DSListen()
    {     
    }

    // Called when items in the data source have been invalidated.
    public void invalidateItems(OneDDataSourceEvent evt)
    {   
      internalInvalidateItems(evt);
    }

    // Called when items have been added to the data source.
    public void itemsAdded(OneDDataSourceEvent evt)
    {   
      internalItemsAdded(evt);
    }

    // Called when items have been removed from the data source.
    public void itemsRemoved(OneDDataSourceEvent evt)
    {   
      internalItemsRemoved(evt);
    }
  }

  /**
   * One context is reused across the paint loop through setItem. Every value it reports is
   * resolved for the current item.
   */
  private class ItemPaintContext extends PaintContextProxy
  {
    private int _item;
    private PaintContext _context;

    public ItemPaintContext(PaintContext context, int item)
    {
      _context = context;
      setItem(item);
    }

    public Appearance getAppearance()
    {
      return _getItemAppearance(_item);
    }

    public float getInteriorAlignmentX()
    {
      Appearance a   = getAppearance();
      int justify = a.getHorizontalJustify();
      
      // Justify 0 is resolved from the reading direction. Reading direction 0 defers to the
      // wrapped context's alignment.
      if (
        justify
          == 0)
      {
        int readingDirection = a.getReadingDirection();

        switch (readingDirection)
          {
          case 0:
            return super.getInteriorAlignmentX();

          default:
            justify = LocaleUtils.getAlignmentForReadingDirection(
                readingDirection);
          }
      }
      
      float x = 0.0f;
      
      switch (justify)
        {
        case 2:
          x = 1.0f;
          break;
          
        case 3:
          x = 0.5f;
          break;
          
        default:          
          x = 0.0f;
          break;
        }
      
      return x;
    }

    public float getInteriorAlignmentY()
    {
      int justify = getAppearance().getVerticalJustify();
      float y       = 0.0f;
    
      switch (justify)
        {
        case 0:
          y = 0.0f;
          break;
          
        case 1:
          y = 0.5f;
          break;
          
        case 2:          
          y = 1.0f;
          break;
        }
    
      return y;
    }

    public Color getPaintBackground()
    {
      return ((getPaintState() & PaintContext.STATE_SELECTED) == 0)
             ? getAppearance().getBackground()
             : getAppearance().getSelectBackground();
    }

    protected PaintContext getPaintContext()
    {
      return _context;
    }

    /**
     * Keys other than the two header keys return the item's data object; the painter adapter asks
     * with a null key.
     */
    public Object getPaintData(Object key)
    {
      // No mnemonics on header items.
      if (
        key == ComponentUI.MNEMONIC_INDEX_KEY)
      {
        return null;
      }
      
      if (
        KEY_APPEARANCE.equals(key))
      {
        return getAppearance();
      }
      else if (
        KEY_DRAW_RAISED.equals(key))
      {
        return new Boolean(getDrawRaised());
      }

      return getDataSource().getData(_item);
    }

    public Font getPaintFont()
    {
      int state = getPaintState();
      Font f  = null;

      if (
        (state & PaintContext.STATE_SELECTED) != 0)
      {
        f = getAppearance().getSelectFont();
      }

      if (
        f == null)
      {
        f = getAppearance().getFont();
      }

      if (
        f == null)
      {
        f = super.getPaintFont();
      }
      
      return f;
    }

    public Color getPaintForeground()
    {
      return ((getPaintState() & PaintContext.STATE_SELECTED) == 0)
             ? getAppearance().getForeground()
             : getAppearance().getSelectForeground();
    }

    public int getPaintState()
    {
      int state = super.getPaintState();
      int item  = _item;
      
      if (
        getHeaderSelection().isItemSelected(item)
          & getDrawSelected())
      {
        state |= PaintContext.STATE_SELECTED;
      }

      if (
        _armedItem == item)
      {
        state |= PaintContext.STATE_ARMED;
      }

      // Subclasses can add their own bits after the selected and armed bits are set.
      state = getItemPaintState(state, item);
      
      return state;
    }

    /**
     * An appearance direction of 0 means the wrapped context decides.
     */
    public int getReadingDirection()
    {
      int direction = getAppearance().getReadingDirection();

      if (
        direction == 0)
      {
        direction = super.getReadingDirection();
      }

      return direction;
    }

    public void setItem(int item)
    {
      _item = item;
    }                
  }

  /**
   * Lets a HeaderItemPainter serve as a Painter. It takes the appearance and the item data from
   * the paint context.
   */
  private class PainterAdapter extends AbstractPainter
  {
    private final Dimension _minSize = new Dimension(0, 0);
    
    private HeaderItemPainter _toAdapt;

    public PainterAdapter(HeaderItemPainter toAdapt)
    {
      _toAdapt = toAdapt;
    }
    
    public Dimension getMinimumSize(PaintContext context)
    {
      return _minSize;
    }

    public int getRepaintFlags(PaintContext context)
    {
      return 0;
    }

    public void paint(PaintContext context,
                      Graphics g,
                      int x,
                      int y,
                      int width,
                      int height)
    {
      Appearance a = (Appearance)context.getPaintData(KEY_APPEARANCE);

      // Nothing is painted when the context supplies no appearance.
      if (
        a == null)
      {
        return;
      }

      Object o = context.getPaintData(null);
      boolean drawSelected = (context.getPaintState()
                               & PaintContext.STATE_SELECTED)
                               != 0;

      boolean drawFocus    = ((context.getPaintState()
                               & PaintContext.STATE_ARMED)
                               != 0)
                             ? false
                             : true;

      _toAdapt.paint(
        g, x, y, width, height, o, a, drawSelected, drawFocus);
    }   
  }

  /**
   * Exposes each header item as an accessible child. Selection calls go straight to the
   * HeaderSelection.
   */
  private static class Access extends AccessibleLWComponent
      implements AccessibleSelection
  {
    public Access(Header header)
    {
      super(header);
      _header = header;
    }

    public void addAccessibleSelection(int i)
    {
      _header.getHeaderSelection().addItemToSelection(i);
    }

    public void clearAccessibleSelection()
    {
      _header.getHeaderSelection().deselectAll();
    }

    public int getAccessibleChildrenCount()
    {
      return _header.getItemCount();
    }

    public Accessible getAccessibleAt(Point p)
    {
      // A point over no item gives -1, which getAccessibleChild turns into null.
      return getAccessibleChild(_header.getItemAt(p.x, p.y));
    }

    public AccessibleSelection getAccessibleSelection()
    {
      return this;
    }

    public Accessible getAccessibleSelection(int i)
    {
      if (
        i < 0)
      {
        return null;
      }
      
      HeaderSelection selection = _header.getHeaderSelection();
      int[] items     = selection.getSelectedItems();
      
      return ((items == null) || (i
          >= items.length))
             ? null
             : getAccessibleChild(items[i]);
    }

    public int getAccessibleSelectionCount()
    {
      HeaderSelection selection = _header.getHeaderSelection();
      int[] items     = selection.getSelectedItems();
      
      return (items == null)
             ? 0
             : items.length;
    }

    public AccessibleRole getAccessibleRole()
    {
      return AccessibleRole.PANEL;
    }

    public Accessible getAccessibleChild(int i)
    {
      return (((i < 0) || (i
          >= getAccessibleChildrenCount())))
             ? null
             : new Item(this, i);
    }

    public boolean isAccessibleChildSelected(int i)
    {
      return _header.getHeaderSelection().isItemSelected(i);
    }

    public void removeAccessibleSelection(int i)
    {
      _header.getHeaderSelection().removeItemFromSelection(i);
    }

    public void selectAllAccessibleSelection()
    {
      _header.getHeaderSelection().selectItemRange(
          0, _header.getItemCount() - 1);
    }

    private final Header _header;
    /**
     * A lightweight view of one item by data-source index. Its bounds and state are read from the
     * header on every call.
     */
    private static class Item extends AccessibleContext
        implements Accessible, AccessibleComponent
    {
      public Item(Access parent, int position)
      {
        _access = parent;
        _position = position;
        setAccessibleParent(_access._header);
      }

      public void addFocusListener(FocusListener listener)
      {      
      }

      public boolean contains(Point p)
      {
        Rectangle r = getBounds();
        return (r == null) ? false : r.contains(p);
      }

      public int getAccessibleChildrenCount()
      {
        return 0;
      }

      public int getAccessibleIndexInParent()
      {
        return _position;
      }

      public String getAccessibleName()
      {
        if (
          accessibleName != null && accessibleName != "")
        {
          return accessibleName;
        }
        
        Object o = _access._header.getDataSource().getData(
            _position);

        return (o == null)
               ? null
               : o.toString();
      }

      public Accessible getAccessibleAt(Point p)
      {
        return null;
      }

      public Accessible getAccessibleChild(int i)
      {
        return null;
      }

      public AccessibleComponent getAccessibleComponent()
      {
        return this;
      }

      public AccessibleContext getAccessibleContext()
      {
        return this;
      }

      public AccessibleRole getAccessibleRole()
      {
        if (
          _access._header.isHorizontal())
        {
          return AccessibleRole.COLUMN_HEADER;
        }
        else
        {
          return AccessibleRole.ROW_HEADER;
        }
      }

      public AccessibleStateSet getAccessibleStateSet()
      {
        AccessibleStateSet states = new AccessibleStateSet();

        if (
          isVisible())
        {
          states.add(AccessibleState.VISIBLE);

          if (
            isShowing())
          {
            states.add(AccessibleState.SHOWING);
          }
        }

        states.add(AccessibleState.TRANSIENT);

        if (
          isEnabled())
        {
          states.add(AccessibleState.ENABLED);
        }

        if (
          _access._header.isItemResizable(_position))
        {
          states.add(AccessibleState.RESIZABLE);
        }
        
        states.add(AccessibleState.SELECTABLE);

        if (
          _access._header.getHeaderSelection().isItemSelected(
            _position))
        {
          states.add(AccessibleState.SELECTED);
        }

        return states;
      }

      public Color getBackground()
      {
        Color c = _access._header._getItemAppearance(
            _position).getBackground();

        return (c == null) ? _access._header.getBackground()
                             : c;
      }
    
      public Rectangle getBounds()
      {
        // An item that is not showing has no bounds. Coordinates include the canvas origin, which
        // is negative when scrolled.
        if (
          isShowing() == false)
        {
          return null;
        }
        
        Dimension s = _access._header.getInnerSize();
        int item  = _position;
        Point loc = _access._header.getCanvasOrigin();

        if (
          _access._header.isHorizontal())
        {
          return new Rectangle(
            _access._header.getItemPosition(item) + loc.x, 0,
            _access._header.getItemSize(item), s.height);
        }
        else
        {
          return new Rectangle(
            0, _access._header.getItemPosition(item) + loc.y,
            s.width, _access._header.getItemSize(item));
        }
      }

      public Cursor getCursor()
      {
        Cursor c = _access._header.getCursor();

        return (c == null) ? Cursor.getDefaultCursor()
                             : c;
      }

      public Font getFont()
      {
        Font font = _access._header._getItemAppearance(
            _position).getFont();

        return (font == null) ? _access._header.getFont()
                                : font;
      }

      public FontMetrics getFontMetrics(Font f)
      {
        return _access._header.getFontMetrics(f);
      }

      public Color getForeground()
      {
        Color c = _access._header._getItemAppearance(
            _position).getForeground();
        return (c == null) ? _access._header.getForeground()
                             : c;
      }

      public Locale getLocale()
      {
        return _access._header.getLocale();
      }

      public Point getLocation()
      {
        Rectangle r = getBounds();
        return (r == null) ? null : new Point(r.x, r.y);
      }

      public Point getLocationOnScreen()
      {
        // getLocation is non-null here because showing was already checked.
        if (
          isShowing() == false)
        {
          return null;
        }
        
        Point p = _access._header.getLocationOnScreen();
        Point q = getLocation();

        q.translate(p.x, p.y);
        return q;
      }

      public Dimension getSize()
      {
        Rectangle b = getBounds();
        return (b == null) ? null : new Dimension(b.width, b.height);
      }

      public boolean isEnabled()
      {
        return true;
      }

      public boolean isFocusTraversable()
      {
        return false;
      }

      public boolean isShowing()
      {
        return isVisible() && _access._header.isShowing();
      }

      public boolean isVisible()
      {
        return _access._header.isItemVisible(_position);
      }

      public void removeFocusListener(FocusListener listener)
      {      
      }

      public void requestFocus()
      {  
      }

      public void setBackground(Color c)
      {    
        // getItemAppearance returns a copy, so the changed copy must be stored back for it to take
        // effect.
        Appearance a = _access._header.getItemAppearance(
            _position);

        a.setBackground(c);
        _access._header.setItemAppearance(_position, a);
      }

      public void setBounds(Rectangle r)
      { 
      }

      public void setCursor(Cursor cursor)
      { 
      }

      public void setEnabled(boolean b)
      {        
      }

      public void setFont(Font f)
      {
        Appearance a = _access._header.getItemAppearance(
            _position);

        a.setFont(f);
        _access._header.setItemAppearance(_position, a);
      }

      public void setForeground(Color c)
      {
        Appearance a = _access._header.getItemAppearance(
            _position);

        a.setForeground(c);
        _access._header.setItemAppearance(_position, a);
      }

      public void setLocation(Point p)
      {   
      }

      public void setSize(Dimension d)
      { 
      }

      public void setVisible(boolean b)
      {
        _access._header.setItemVisible(_position, b);
      }

      private final Access _access;
      private int _position;
    }                   
  }
}
