package oracle.ewt.statusBar;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.Painter;

/**
 * An item of a StatusBar: a cell painted and sized by its painter, which paints the item's
 * paint data. A fixed-size item is as wide as its minimum size; the other items of the bar share
 * the width that is left.
 * @see StatusBar
 */
public abstract class StatusBarItem extends LWComponent
{
  /**
   * Creates an item.
   * @param alignment the horizontal alignment of the content: 0 left, 1 center, 2 right (as in
   *                  java.awt.Label), or -1 for the leading edge of the reading direction
   * @param isFixedSize true to keep the item at its minimum width
   */
  public StatusBarItem(int alignment, boolean isFixedSize)
  {
    _alignment = alignment;
    _isFixedSize = isFixedSize;
  }

  /**
   * True when the item keeps its minimum width.
   */
  public boolean isFixedSize()
  {
    return _isFixedSize;
  }

  /**
   * Returns the minimum size for a fixed-size item, else the size of the painter, at least the
   * minimum size.
   */
  public Dimension getPreferredSize()
  {
    Dimension minimum = getMinimumSize();

    if (_isFixedSize)
      return minimum;

    Dimension size = _getSize(getPainter());
    return new Dimension(Math.max(size.width, minimum.width),
                         Math.max(size.height, minimum.height));
  }

  /**
   * Returns the preferred size of the minimum-size painter.
   */
  public Dimension getMinimumSize()
  {
    return _getSize(getMinimumSizePainter());
  }

  /**
   * Paints the item with its painter.
   */
  public void paintInterior(Graphics g)
  {
    Painter painter = getPainter();

    if (painter != null)
    {
      Dimension size = getInnerSize();
      painter.paint(getPaintContext(), g, 0, 0, size.width, size.height);
    }
  }

  /**
   * Repaints. What the item shows may have changed the size it needs, so the bar lays its items
   * out again.
   */
  public void repaint(long time, int x, int y, int width, int height)
  {
    Container bar = getParent();

    // The bar is not valid while it lays out, so the items it moves do not lay it out again.
    if ((bar != null) && bar.isValid())
    {
      invalidate();
      bar.validate();
    }

    super.repaint(time, x, y, width, height);
  }

  /**
   * Returns the painter that paints and sizes the item.
   */
  protected abstract Painter getPainter();

  /**
   * Returns the painter whose preferred size is the item's minimum size.
   */
  protected abstract Painter getMinimumSizePainter();

  protected float getInteriorAlignmentX()
  {
    return (_alignment < 0) ? super.getInteriorAlignmentX() : _alignment / 2f;
  }

  private Dimension _getSize(Painter painter)
  {
    return (painter == null) ? new Dimension(0, 0) :
                               painter.getPreferredSize(getPaintContext());
  }

  private final int _alignment;
  private final boolean _isFixedSize;
}
