package oracle.ewt.painter;

import java.awt.Dimension;
import java.awt.Graphics;

import oracle.ewt.util.ImmInsets;

/**
 * A Painter with the plain answers, so that a simple painter only has to paint: it needs no
 * room (size zero), has no insets, depends on no state or property (flags 0) and is hit
 * wherever it paints.
 */
public abstract class AbstractPainter implements Painter
{
  /**
   * Returns the minimum size, since a painter needs no more room than it must have.
   */
  public Dimension getPreferredSize(PaintContext context)
  {
    return getMinimumSize(context);
  }

  /**
   * Returns a size of zero.
   */
  public Dimension getMinimumSize(PaintContext context)
  {
    return new Dimension(0, 0);
  }

  /**
   * Returns empty insets.
   */
  public ImmInsets getInsets(PaintContext context)
  {
    return ImmInsets.getEmptyInsets();
  }

  /**
   * Returns 0: what is painted changes with no state or property.
   */
  public int getRepaintFlags(PaintContext context)
  {
    return 0;
  }

  /**
   * Returns this painter when the point lies inside the width by height painting, else null.
   */
  public Painter getContentPainterAt(PaintContext context, int width, int height,
                                     int mouseX, int mouseY, Painter hit)
  {
    if ((mouseX >= 0) && (mouseY >= 0) && (mouseX < width) && (mouseY < height))
      return this;

    return null;
  }

  /**
   * Paints into the rectangle (x, y, width, height).
   */
  public abstract void paint(PaintContext context, Graphics g,
                             int x, int y, int width, int height);
}
