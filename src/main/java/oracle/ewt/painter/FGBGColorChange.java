package oracle.ewt.painter;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import oracle.ewt.util.ImmInsets;

/**
 * Wraps a painter and paints it with the background colour as its foreground, so that a
 * FilledRectPainter fills with the background.
 */
public class FGBGColorChange extends AbstractPainter
{
  /**
   * Creates a painter of <code>content</code> with the foreground and background swapped.
   */
  public FGBGColorChange(Painter content)
  {
    this(content, true);
  }

  /**
   * Creates a painter of <code>content</code> whose foreground is the background.
   * @param swap true to swap the two colours; false to keep the background as it is, so the
   *             content sees the background colour as both
   */
  public FGBGColorChange(Painter content, boolean swap)
  {
    _content = content;
    _swap = swap;
  }

  public Dimension getPreferredSize(PaintContext context)
  {
    return _content.getPreferredSize(context);
  }

  public Dimension getMinimumSize(PaintContext context)
  {
    return _content.getMinimumSize(context);
  }

  public ImmInsets getInsets(PaintContext context)
  {
    return _content.getInsets(context);
  }

  /**
   * Returns the content's flags plus the background (0x400) that it now paints with.
   */
  public int getRepaintFlags(PaintContext context)
  {
    return _content.getRepaintFlags(context) | _FLAG_BACKGROUND;
  }

  public Painter getContentPainterAt(PaintContext context, int width, int height,
                                     int mouseX, int mouseY, Painter hit)
  {
    return _content.getContentPainterAt(context, width, height, mouseX, mouseY, hit);
  }

  /**
   * Paints the content with the colours changed.
   */
  public void paint(PaintContext context, Graphics g,
                    int x, int y, int width, int height)
  {
    _content.paint(new _Context(context, _swap), g, x, y, width, height);
  }

  private static class _Context extends PaintContextProxy
  {
    public _Context(PaintContext context, boolean swap)
    {
      _context = context;
      _swap = swap;
    }

    protected PaintContext getPaintContext()
    {
      return _context;
    }

    public Color getPaintForeground()
    {
      return _context.getPaintBackground();
    }

    public Color getPaintBackground()
    {
      return _swap ? _context.getPaintForeground() : _context.getPaintBackground();
    }

    private PaintContext _context;
    private boolean _swap;
  }

  private static final int _FLAG_BACKGROUND = 0x400;

  private Painter _content;
  private boolean _swap;
}
