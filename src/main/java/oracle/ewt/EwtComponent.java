package oracle.ewt;

import java.awt.Adjustable;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.scrolling.ScrollableException;
import oracle.ewt.util.ImmInsets;

/**
 * A lightweight component that shows a scrollable canvas inside its border. The canvas has a
 * size, laid out by <code>layoutCanvas</code> whenever it is invalid, and an origin, which is
 * the position of the canvas in the viewport (0 or less when scrolled). The viewport is the
 * area inside the border, less the scroll insets. Canvas coordinates are viewport coordinates
 * less the origin. An attached horizontal or vertical Adjustable scrolls the canvas and
 * follows it.
 */
public class EwtComponent extends LWComponent
{
  /**
   * Creates the component.
   */
  public EwtComponent()
  {
  }

  /**
   * Returns the size of the canvas.
   */
  public Dimension getCanvasSize()
  {
    return new Dimension(_canvasWidth, _canvasHeight);
  }

  public int getCanvasWidth()
  {
    return _canvasWidth;
  }

  public int getCanvasHeight()
  {
    return _canvasHeight;
  }

  /**
   * Sets the size of the canvas, keeps the origin within it and updates the adjustables.
   */
  public void setCanvasSize(int width, int height)
  {
    _canvasWidth = width;
    _canvasHeight = height;
    setCanvasOrigin(_originX, _originY);
  }

  /**
   * Returns the origin of the canvas: a new Point, 0 or less on each axis when scrolled.
   */
  public Point getCanvasOrigin()
  {
    return new Point(_originX, _originY);
  }

  /**
   * Scrolls the canvas to the origin (x, y), kept where the canvas covers the viewport (or,
   * when smaller, inside it), and updates the adjustables.
   */
  public void setCanvasOrigin(int x, int y)
  {
    Rectangle view = _getViewport();

    int dx = view.width - _canvasWidth;
    int dy = view.height - _canvasHeight;

    // A canvas smaller than the viewport may sit anywhere in it, e.g. against its right edge.
    x = Math.max(Math.min(0, dx), Math.min(Math.max(0, dx), x));
    y = Math.max(Math.min(0, dy), Math.min(Math.max(0, dy), y));

    if ((x != _originX) || (y != _originY))
    {
      _originX = x;
      _originY = y;
      repaintCanvas();
    }

    _updateAdjustables();
  }

  /**
   * Marks the canvas for layout: <code>layoutCanvas</code> runs before the next layout or
   * paint, and its size becomes the canvas size.
   */
  public void invalidateCanvas()
  {
    _canvasValid = false;
    repaint();
  }

  /**
   * Lays out the canvas and returns its size; the base makes it fill the viewport.
   */
  protected Dimension layoutCanvas()
  {
    Rectangle view = _getViewport();
    return new Dimension(view.width, view.height);
  }

  public void invalidate()
  {
    _canvasValid = false;
    super.invalidate();
  }

  public void doLayout()
  {
    super.doLayout();
    _validateCanvas();
  }

  /**
   * Paints the canvas into the viewport.
   */
  public void paintInterior(Graphics g)
  {
    _validateCanvas();

    ImmInsets border = getBorderInsets();
    Rectangle view = _getViewport();
    Graphics canvas = g.create(view.x - border.left, view.y - border.top,
                               view.width, view.height);

    try
    {
      canvas.translate(_originX, _originY);
      paintCanvasInterior(canvas);
    }
    finally
    {
      canvas.dispose();
    }
  }

  /**
   * Paints the canvas; <code>g</code> is translated to canvas coordinates and clipped to the
   * viewport.
   */
  protected void paintCanvasInterior(Graphics g)
  {
  }

  /**
   * Converts a point of the component to canvas coordinates.
   */
  public Point convertOuterToCanvas(int x, int y)
  {
    Rectangle view = _getViewport();
    return new Point(x - view.x - _originX, y - view.y - _originY);
  }

  /**
   * Converts a point of the canvas to the component's coordinates.
   */
  public Point convertCanvasToOuter(int x, int y)
  {
    Rectangle view = _getViewport();
    return new Point(x + view.x + _originX, y + view.y + _originY);
  }

  /**
   * Returns the size of a component whose inner area is width by height.
   */
  public Dimension convertInnerToOuterSize(int width, int height)
  {
    ImmInsets border = getBorderInsets();
    return new Dimension(width + border.left + border.right,
                         height + border.top + border.bottom);
  }

  /**
   * Repaints the viewport.
   */
  public void repaintCanvas()
  {
    Rectangle view = _getViewport();
    repaint(view.x, view.y, view.width, view.height);
  }

  /**
   * Repaints a rectangle of the canvas.
   */
  public void repaintCanvas(int x, int y, int width, int height)
  {
    Point outer = convertCanvasToOuter(x, y);
    Rectangle area = new Rectangle(outer.x, outer.y, width, height).
                       intersection(_getViewport());

    if (!area.isEmpty())
      repaint(area.x, area.y, area.width, area.height);
  }

  /**
   * Repaints later, or remembers the area while repaints are frozen.
   */
  public void repaint(long time, int x, int y, int width, int height)
  {
    if (_freezeCount > 0)
    {
      Rectangle area = new Rectangle(x, y, width, height);
      _frozenArea = (_frozenArea == null) ? area : _frozenArea.union(area);
    }
    else
    {
      super.repaint(time, x, y, width, height);
    }
  }

  /**
   * Holds back repaints until as many unfreezeRepaints calls have been made.
   */
  public void freezeRepaints()
  {
    _freezeCount++;
  }

  /**
   * Ends one freezeRepaints; the last one repaints what was held back.
   */
  public void unfreezeRepaints()
  {
    if ((_freezeCount > 0) && (--_freezeCount == 0) && (_frozenArea != null))
    {
      Rectangle area = _frozenArea;

      _frozenArea = null;
      repaint(area.x, area.y, area.width, area.height);
    }
  }

  /**
   * Paints the whole component now.
   */
  public void paintImmediate()
  {
    Dimension size = getSize();
    _paintNow(new Rectangle(0, 0, size.width, size.height));
  }

  /**
   * Paints a rectangle of the canvas now.
   */
  public void paintImmediateCanvas(int x, int y, int width, int height)
  {
    Point outer = convertCanvasToOuter(x, y);
    _paintNow(new Rectangle(outer.x, outer.y, width, height).intersection(_getViewport()));
  }

  /**
   * Sets the horizontal alignment of the interior, from 0 (left) to 1 (right).
   */
  public void setInteriorAlignmentX(float alignment)
  {
    _alignmentX = alignment;
    invalidate();
    repaint();
  }

  /**
   * Sets the vertical alignment of the interior, from 0 (top) to 1 (bottom).
   */
  public void setInteriorAlignmentY(float alignment)
  {
    _alignmentY = alignment;
    invalidate();
    repaint();
  }

  protected float getInteriorAlignmentX()
  {
    return (_alignmentX < 0) ? super.getInteriorAlignmentX() : _alignmentX;
  }

  protected float getInteriorAlignmentY()
  {
    return (_alignmentY < 0) ? super.getInteriorAlignmentY() : _alignmentY;
  }

  /**
   * Returns the horizontal alignment of the content: 1 left, 2 right or 3 centre.
   */
  public int getActualAlignment()
  {
    float alignment = getInteriorAlignmentX();

    if (alignment < 1.0f / 3)
      return 1;

    return (alignment > 2.0f / 3) ? 2 : 3;
  }

  /**
   * Sets the margins at the left and right of the viewport that the canvas is not shown in.
   */
  public void setHScrollInsets(int left, int right)
  {
    _scrollLeft = left;
    _scrollRight = right;
    invalidate();
    repaint();
  }

  /**
   * Sets the margins at the top and bottom of the viewport that the canvas is not shown in.
   */
  public void setVScrollInsets(int top, int bottom)
  {
    _scrollTop = top;
    _scrollBottom = bottom;
    invalidate();
    repaint();
  }

  /**
   * Attaches the Adjustable that scrolls the canvas horizontally.
   * @exception ScrollableException when another one is attached
   */
  public void attachHAdjustable(Adjustable adjustable) throws ScrollableException
  {
    if ((_hAdjustable != null) && (_hAdjustable != adjustable))
      throw new ScrollableException();

    _hAdjustable = adjustable;
    _updateAdjustables();
  }

  /**
   * Attaches the Adjustable that scrolls the canvas vertically.
   * @exception ScrollableException when another one is attached
   */
  public void attachVAdjustable(Adjustable adjustable) throws ScrollableException
  {
    if ((_vAdjustable != null) && (_vAdjustable != adjustable))
      throw new ScrollableException();

    _vAdjustable = adjustable;
    _updateAdjustables();
  }

  /**
   * Detaches an attached Adjustable.
   * @exception ScrollableException when it is not attached
   */
  public void detachAdjustable(Adjustable adjustable) throws ScrollableException
  {
    if (adjustable == null)
      throw new ScrollableException();

    if (adjustable == _hAdjustable)
      _hAdjustable = null;
    else if (adjustable == _vAdjustable)
      _vAdjustable = null;
    else
      throw new ScrollableException();

    _updateAdjustables();
  }

  public Adjustable getHAdjustable()
  {
    return _hAdjustable;
  }

  public Adjustable getVAdjustable()
  {
    return _vAdjustable;
  }

  /**
   * True when the canvas is wider than the viewport.
   */
  public boolean isHScrollable()
  {
    return _canvasWidth > _getViewport().width;
  }

  /**
   * True when the canvas is taller than the viewport.
   */
  public boolean isVScrollable()
  {
    return _canvasHeight > _getViewport().height;
  }

  /**
   * Scrolls the canvas to the offset of the horizontal adjustable's value.
   */
  public void handleHScroll(int value, int oldValue) throws ScrollableException
  {
    setCanvasOrigin(getHOffsetOfValue(value), _originY);
  }

  /**
   * Scrolls the canvas to the offset of the vertical adjustable's value.
   */
  public void handleVScroll(int value, int oldValue) throws ScrollableException
  {
    setCanvasOrigin(_originX, getVOffsetOfValue(value));
  }

  /**
   * Returns the maximum of the horizontal adjustable; the base counts pixels.
   */
  protected int getHMaximum()
  {
    return _canvasWidth;
  }

  protected int getVMaximum()
  {
    return _canvasHeight;
  }

  /**
   * Returns the canvas origin for a value of the horizontal adjustable.
   */
  protected int getHOffsetOfValue(int value)
  {
    return -value;
  }

  protected int getVOffsetOfValue(int value)
  {
    return -value;
  }

  /**
   * Returns the value of the horizontal adjustable for a canvas origin.
   */
  protected int getHValueOfOffset(int offset)
  {
    return -offset;
  }

  protected int getVValueOfOffset(int offset)
  {
    return -offset;
  }

  private void _validateCanvas()
  {
    if (!_canvasValid)
    {
      _canvasValid = true;

      Dimension size = layoutCanvas();

      if (size != null)
        setCanvasSize(size.width, size.height);
    }
  }

  private Rectangle _getViewport()
  {
    Rectangle inner = getInnerBounds();

    return new Rectangle(inner.x + _scrollLeft, inner.y + _scrollTop,
                         Math.max(0, inner.width - _scrollLeft - _scrollRight),
                         Math.max(0, inner.height - _scrollTop - _scrollBottom));
  }

  private void _paintNow(Rectangle area)
  {
    if (_freezeCount > 0)
    {
      repaint(area.x, area.y, area.width, area.height);
      return;
    }

    Graphics g = isShowing() ? getGraphics() : null;

    if ((g != null) && !area.isEmpty())
    {
      try
      {
        g.clipRect(area.x, area.y, area.width, area.height);
        paint(g);
      }
      finally
      {
        g.dispose();
      }
    }
  }

  /**
   * Makes the adjustables follow the canvas: range, visible amount and value, in the units of
   * the value/offset conversions; listens to the ones found through getH/VAdjustable.
   */
  private void _updateAdjustables()
  {
    if (_updating)
      return;

    _updating = true;

    try
    {
      Rectangle view = _getViewport();
      Adjustable h = getHAdjustable();
      Adjustable v = getVAdjustable();

      _listenedH = _listen(_listenedH, h);
      _listenedV = _listen(_listenedV, v);

      if (h != null)
      {
        int value = getHValueOfOffset(_originX);
        _setAdjustable(h, getHMaximum(), getHValueOfOffset(_originX - view.width) - value,
                       value);
      }

      if (v != null)
      {
        int value = getVValueOfOffset(_originY);
        _setAdjustable(v, getVMaximum(), getVValueOfOffset(_originY - view.height) - value,
                       value);
      }
    }
    finally
    {
      _updating = false;
    }
  }

  private Adjustable _listen(Adjustable old, Adjustable now)
  {
    if (old != now)
    {
      if (old != null)
        old.removeAdjustmentListener(_listener);

      if (now != null)
        now.addAdjustmentListener(_listener);
    }

    return now;
  }

  private static void _setAdjustable(Adjustable adjustable, int maximum, int visible,
                                     int value)
  {
    visible = Math.max(1, Math.min(visible, maximum));
    adjustable.setMinimum(0);
    adjustable.setMaximum(Math.max(maximum, visible));
    adjustable.setVisibleAmount(visible);
    adjustable.setValue(value);
  }

  private class _AdjustmentListener implements AdjustmentListener
  {
    public void adjustmentValueChanged(AdjustmentEvent e)
    {
      if (_updating)
        return;

      try
      {
        if (e.getAdjustable() == getHAdjustable())
          handleHScroll(e.getValue(), getHValueOfOffset(_originX));
        else if (e.getAdjustable() == getVAdjustable())
          handleVScroll(e.getValue(), getVValueOfOffset(_originY));
      }
      catch (ScrollableException ex)
      {
        // The scroll is refused: the adjustable goes back to the canvas.
        _updateAdjustables();
      }
    }
  }

  private int _canvasWidth;
  private int _canvasHeight;
  private int _originX;
  private int _originY;
  private boolean _canvasValid;

  private int _freezeCount;
  private Rectangle _frozenArea;

  private float _alignmentX = -1;
  private float _alignmentY = -1;

  private int _scrollLeft;
  private int _scrollRight;
  private int _scrollTop;
  private int _scrollBottom;

  private Adjustable _hAdjustable;
  private Adjustable _vAdjustable;
  private Adjustable _listenedH;
  private Adjustable _listenedV;
  private boolean _updating;
  private final AdjustmentListener _listener = new _AdjustmentListener();
}
