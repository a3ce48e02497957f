package oracle.ewt.laf.basic;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.painter.AbstractPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.PaintContextProxy;
import oracle.ewt.painter.Painter;
import oracle.ewt.util.ImmInsets;

/**
 * Wraps a painter and, while the paint state is disabled (0x01), paints it greyed: in the
 * look-and-feel's dark intensity colour, embossed by default with a copy in the light
 * highlight colour one pixel down and right beneath it.
 */
public class DisablingPainter extends AbstractPainter
{
  /**
   * Creates a painter of <code>content</code> that is greyed and embossed when disabled.
   */
  public DisablingPainter(Painter content)
  {
    this(content, true);
  }

  /**
   * Creates a painter of <code>content</code> that is greyed when disabled.
   * @param embossed true to draw the light copy beneath the grey one, false for grey alone
   */
  public DisablingPainter(Painter content, boolean embossed)
  {
    _content = content;
    _embossed = embossed;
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
   * Returns the content's flags plus the disabled state bit.
   */
  public int getRepaintFlags(PaintContext context)
  {
    return _content.getRepaintFlags(context) | PaintContext.STATE_DISABLED;
  }

  public Painter getContentPainterAt(PaintContext context, int width, int height,
                                     int mouseX, int mouseY, Painter hit)
  {
    return _content.getContentPainterAt(context, width, height, mouseX, mouseY, hit);
  }

  /**
   * Paints the content as it is, or greyed when the state is disabled.
   */
  public void paint(PaintContext context, Graphics g,
                    int x, int y, int width, int height)
  {
    if ((context.getPaintState() & PaintContext.STATE_DISABLED) == 0)
    {
      _content.paint(context, g, x, y, width, height);
      return;
    }

    UIDefaults defaults = context.getPaintUIDefaults();

    if (_embossed)
    {
      _content.paint(new _Context(context, defaults.getColor(LookAndFeel.CONTROL_LT_HIGHLIGHT)),
                     g, x + 1, y + 1, width, height);
    }

    _content.paint(new _Context(context, defaults.getColor(LookAndFeel.DARK_INTENSITY)),
                   g, x, y, width, height);
  }

  /**
   * A context whose foreground is the given colour, or the wrapped one when that is null.
   */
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
      return (_foreground != null) ? _foreground : _context.getPaintForeground();
    }

    private PaintContext _context;
    private Color _foreground;
  }

  private Painter _content;
  private boolean _embossed;
}
