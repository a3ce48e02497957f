package oracle.ewt.laf.basic;

import java.awt.Color;
import java.awt.Graphics;

import oracle.ewt.LookAndFeel;
import oracle.ewt.painter.AbstractPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.PaintContextProxy;
import oracle.ewt.painter.Painter;

/**
 * The background painter of disabled components: it paints the wrapped painter (a fill) with
 * the look-and-feel's control colour as the foreground, so a disabled component shows the
 * grey control face whatever its own background.
 */
class DisabledBGPainter extends AbstractPainter
{
  /**
   * Creates a painter of <code>content</code> in the disabled background colour.
   */
  public DisabledBGPainter(Painter content)
  {
    _content = content;
  }

  /**
   * Paints the content with the control colour as its foreground, or with the background when
   * the defaults have no control colour.
   */
  public void paint(PaintContext context, Graphics g,
                    int x, int y, int width, int height)
  {
    Color color = context.getPaintUIDefaults().getColor(LookAndFeel.CONTROL);

    if (color == null)
      color = context.getPaintBackground();

    _content.paint(new _Context(context, color), g, x, y, width, height);
  }

  private static class _Context extends PaintContextProxy
  {
    public _Context(PaintContext context, Color foreground)
    {
      _context = context;
      _foreground = foreground;
    }

    protected PaintContext getPaintContext()
    {
      return _context;
    }

    public Color getPaintForeground()
    {
      return _foreground;
    }

    private PaintContext _context;
    private Color _foreground;
  }

  private Painter _content;
}
