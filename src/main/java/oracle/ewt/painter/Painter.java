package oracle.ewt.painter;

import java.awt.Dimension;
import java.awt.Graphics;

import oracle.ewt.util.ImmInsets;

/**
 * Paints part of a component for a PaintContext, which supplies the colours, font, state and
 * data to paint.
 */
public interface Painter
{
  /**
   * Returns the size that the painter prefers.
   */
  public Dimension getPreferredSize(PaintContext context);

  /**
   * Returns the smallest size that the painter can paint in.
   */
  public Dimension getMinimumSize(PaintContext context);

  /**
   * Returns the insets around the content that the painter wraps.
   */
  public ImmInsets getInsets(PaintContext context);

  /**
   * Returns the bit mask of the paint-state and property changes that change what the painter
   * paints.
   */
  public int getRepaintFlags(PaintContext context);

  /**
   * Returns the painter under the point (mouseX, mouseY) of a painting of size width by height,
   * or null; <code>hit</code> is the painter already found at that point, if any.
   */
  public Painter getContentPainterAt(PaintContext context, int width, int height,
                                     int mouseX, int mouseY, Painter hit);

  /**
   * Paints into the rectangle (x, y, width, height).
   */
  public void paint(PaintContext context, Graphics g, int x, int y, int width, int height);
}
