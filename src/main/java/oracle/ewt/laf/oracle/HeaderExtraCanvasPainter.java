package oracle.ewt.laf.oracle;

import java.awt.Graphics;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.header.Header;
import oracle.ewt.painter.AbstractBorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.util.ImmInsets;

/**
 * Paints the empty area after the last item of a Header in the Oracle look-and-feel, which the
 * header has filled with its background: it carries on the items' outer lines, the dark one at
 * the bottom (at the right when vertical) and, when the header is raised, the light one at the
 * top (at the left). At the last edge of its table it closes the area with a dark line at its
 * end.
 */
public class HeaderExtraCanvasPainter extends AbstractBorderPainter
{
  /**
   * Creates the painter of the area after the last item.
   * @param isHorizontal true for a horizontal header
   * @param isLast true for a header at the last edge of its table
   */
  public HeaderExtraCanvasPainter(boolean isHorizontal, boolean isLast)
  {
    _horizontal = isHorizontal;
    _last = isLast;
  }

  protected ImmInsets getOwnInsets(PaintContext context)
  {
    return ImmInsets.getEmptyInsets();
  }


  protected void paintBorder(PaintContext context, Graphics g,
                             int x, int y, int width, int height)
  {
    UIDefaults defaults = context.getPaintUIDefaults();
    int right = x + width - 1;
    int bottom = y + height - 1;

    if (Boolean.TRUE.equals(context.getPaintData(Header.KEY_DRAW_RAISED)))
    {
      g.setColor(defaults.getColor(LookAndFeel.CONTROL_LT_HIGHLIGHT));

      if (_horizontal)
        g.drawLine(x, y, right, y);
      else
        g.drawLine(x, y, x, bottom);
    }

    g.setColor(defaults.getColor(LookAndFeel.DARK_INTENSITY));

    if (_horizontal)
    {
      g.drawLine(x, bottom, right, bottom);

      if (_last)
        g.drawLine(right, y, right, bottom);
    }
    else
    {
      g.drawLine(right, y, right, bottom);

      if (_last)
        g.drawLine(x, bottom, right, bottom);
    }
  }

  private final boolean _horizontal;
  private final boolean _last;
}
