package oracle.ewt.painter;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import oracle.ewt.util.ImmInsets;

/**
 * A border painter: it paints its own border inside the outer rectangle and the content
 * painter, if any, inside its own insets. Its insets, sizes and repaint flags are those of the
 * content grown by the border.
 * <p>
 * A border that is not transparent gets the part of its own insets that lies inside its fill
 * insets filled with the paint background before the border is drawn; a transparent border
 * fills nothing and lets what lies beneath show where it does not draw.
 */
public abstract class AbstractBorderPainter extends AbstractPainter
  implements BorderPainter
{
  /**
   * Creates a border with no content.
   */
  public AbstractBorderPainter()
  {
    this(null);
  }

  /**
   * Creates a border around <code>content</code>, which may be null.
   */
  public AbstractBorderPainter(Painter content)
  {
    _content = content;
  }

  /**
   * Returns the border's own insets plus the insets of the content.
   */
  public ImmInsets getInsets(PaintContext context)
  {
    ImmInsets own = getOwnInsets(context);

    if (_content == null)
      return own;

    ImmInsets inner = _content.getInsets(context);

    return new ImmInsets(own.top + inner.top, own.left + inner.left,
                         own.bottom + inner.bottom, own.right + inner.right);
  }

  /**
   * Returns the preferred size of the content grown by the border's own insets.
   */
  public Dimension getPreferredSize(PaintContext context)
  {
    Dimension size = (_content == null) ?
                       new Dimension(0, 0) :
                       _content.getPreferredSize(context);

    return _addOwnInsets(context, size);
  }

  /**
   * Returns the minimum size of the content grown by the border's own insets.
   */
  public Dimension getMinimumSize(PaintContext context)
  {
    Dimension size = (_content == null) ?
                       new Dimension(0, 0) :
                       _content.getMinimumSize(context);

    return _addOwnInsets(context, size);
  }

  /**
   * Returns the repaint flags of the content; subclasses add those of their border.
   */
  public int getRepaintFlags(PaintContext context)
  {
    return (_content == null) ? 0 : _content.getRepaintFlags(context);
  }

  /**
   * Returns the content's hit when the point lies inside the own insets, else null: the
   * border itself holds no content.
   */
  public Painter getContentPainterAt(PaintContext context, int width, int height,
                                     int mouseX, int mouseY, Painter hit)
  {
    if (_content == null)
      return null;

    ImmInsets own = getOwnInsets(context);
    int innerWidth = width - own.left - own.right;
    int innerHeight = height - own.top - own.bottom;
    int x = mouseX - own.left;
    int y = mouseY - own.top;

    if ((x >= 0) && (y >= 0) && (x < innerWidth) && (y < innerHeight))
      return _content.getContentPainterAt(context, innerWidth, innerHeight, x, y, hit);

    return null;
  }

  /**
   * Fills the border area unless it is transparent, draws the border in the paint foreground
   * over the whole rectangle, then paints the content inside the own insets.
   */
  public void paint(PaintContext context, Graphics g,
                    int x, int y, int width, int height)
  {
    ImmInsets own = getOwnInsets(context);
    Color oldColor = g.getColor();

    if (!isBorderTransparent(context))
    {
      Color background = context.getPaintBackground();

      if (background != null)
      {
        ImmInsets fill = getOwnFillInsets(context);
        int fillX = x + fill.left;
        int fillWidth = width - fill.left - fill.right;
        int innerY = y + own.top;
        int innerHeight = height - own.top - own.bottom;

        g.setColor(background);
        // The four bands between the fill insets and the own insets.
        g.fillRect(fillX, y + fill.top, fillWidth, own.top - fill.top);
        g.fillRect(fillX, innerY + innerHeight, fillWidth, own.bottom - fill.bottom);
        g.fillRect(fillX, innerY, own.left - fill.left, innerHeight);
        g.fillRect(x + width - own.right, innerY, own.right - fill.right, innerHeight);
      }
    }

    Color foreground = context.getPaintForeground();
    g.setColor((foreground != null) ? foreground : oldColor);
    paintBorder(context, g, x, y, width, height);
    g.setColor(oldColor);

    if (_content != null)
    {
      _content.paint(context, g, x + own.left, y + own.top,
                     width - own.left - own.right, height - own.top - own.bottom);
    }
  }

  /**
   * Returns the thickness of the border itself, without the content's insets.
   */
  protected abstract ImmInsets getOwnInsets(PaintContext context);

  /**
   * Returns how far in from the outer edge the background fill of an opaque border starts;
   * by default at the edge.
   */
  protected ImmInsets getOwnFillInsets(PaintContext context)
  {
    return ImmInsets.getEmptyInsets();
  }

  /**
   * Returns true when the border area is not filled with the background; by default it is
   * not filled.
   */
  protected boolean isBorderTransparent(PaintContext context)
  {
    return true;
  }

  /**
   * Draws the border in the outer rectangle; g holds the paint foreground.
   */
  protected abstract void paintBorder(PaintContext context, Graphics g,
                                      int x, int y, int width, int height);

  private Dimension _addOwnInsets(PaintContext context, Dimension size)
  {
    ImmInsets own = getOwnInsets(context);

    return new Dimension(size.width + own.left + own.right,
                         size.height + own.top + own.bottom);
  }

  private Painter _content;
}
