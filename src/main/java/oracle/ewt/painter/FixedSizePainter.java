package oracle.ewt.painter;

import java.awt.Dimension;
import java.awt.Graphics;

import oracle.ewt.util.ImmInsets;

/**
 * Wraps a painter and reports a fixed width, height or both as its preferred and minimum
 * size; an axis given as -1 keeps the size of the wrapped painter.
 */
public class FixedSizePainter extends AbstractPainter
{
  /**
   * Creates a painter of <code>content</code> with the given width and height; -1 leaves that
   * axis to the content.
   */
  public FixedSizePainter(Painter content, int width, int height)
  {
    _content = content;
    _width = width;
    _height = height;
  }

  /**
   * Returns the fixed size, with the content's preferred size on the free axes.
   */
  public Dimension getPreferredSize(PaintContext context)
  {
    return _fix(_content.getPreferredSize(context));
  }

  /**
   * Returns the fixed size, with the content's minimum size on the free axes.
   */
  public Dimension getMinimumSize(PaintContext context)
  {
    return _fix(_content.getMinimumSize(context));
  }

  public ImmInsets getInsets(PaintContext context)
  {
    return _content.getInsets(context);
  }

  public int getRepaintFlags(PaintContext context)
  {
    return _content.getRepaintFlags(context);
  }

  public Painter getContentPainterAt(PaintContext context, int width, int height,
                                     int mouseX, int mouseY, Painter hit)
  {
    return _content.getContentPainterAt(context, width, height, mouseX, mouseY, hit);
  }

  /**
   * Paints the content in the whole rectangle.
   */
  public void paint(PaintContext context, Graphics g,
                    int x, int y, int width, int height)
  {
    _content.paint(context, g, x, y, width, height);
  }

  private Dimension _fix(Dimension size)
  {
    return new Dimension((_width >= 0) ? _width : size.width,
                         (_height >= 0) ? _height : size.height);
  }

  private Painter _content;
  private int _width;
  private int _height;
}
