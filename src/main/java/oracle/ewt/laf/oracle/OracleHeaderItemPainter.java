package oracle.ewt.laf.oracle;

import java.awt.Color;
import java.awt.Graphics;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.header.Header;
import oracle.ewt.painter.AbstractBorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.util.ImmInsets;

/**
 * The border of a Header item in the Oracle look-and-feel, drawn in the room that the item
 * Appearance's insets leave: a dark line at the bottom and the right, and, when the item is
 * raised (the paint data under Header.KEY_DRAW_RAISED) and not pressed, a light one at the top
 * and the left. The first item of a header at the first edge of its table closes the table
 * with a dark line at its start (left, or top when vertical); the last item of a header at the
 * last edge doubles the dark line at its end (right, or bottom).
 */
public class OracleHeaderItemPainter extends AbstractBorderPainter
{
  /**
   * Creates the border of an item.
   * @param isHorizontal true for the items of a horizontal header
   * @param isFirst true for the first item of a header at the first edge of its table
   * @param isLast true for the last item of a header at the last edge of its table
   */
  public OracleHeaderItemPainter(boolean isHorizontal, boolean isFirst, boolean isLast)
  {
    _horizontal = isHorizontal;
    _first = isFirst;
    _last = isLast;
  }

  /**
   * Adds the armed state bit (0x02): a pressed item loses its light lines.
   */
  public int getRepaintFlags(PaintContext context)
  {
    return super.getRepaintFlags(context) | PaintContext.STATE_ARMED;
  }

  protected ImmInsets getOwnInsets(PaintContext context)
  {
    return ImmInsets.getEmptyInsets();
  }


  protected void paintBorder(PaintContext context, Graphics g,
                             int x, int y, int width, int height)
  {
    UIDefaults defaults = context.getPaintUIDefaults();
    Color dark = defaults.getColor(LookAndFeel.DARK_INTENSITY);
    int right = x + width - 1;
    int bottom = y + height - 1;

    if (Boolean.TRUE.equals(context.getPaintData(Header.KEY_DRAW_RAISED)) &&
        ((context.getPaintState() & PaintContext.STATE_ARMED) == 0))
    {
      g.setColor(defaults.getColor(LookAndFeel.CONTROL_LT_HIGHLIGHT));
      g.drawLine(x, y, right, y);
      g.drawLine(x, y, x, bottom);
    }

    g.setColor(dark);
    g.drawLine(x, bottom, right, bottom);
    g.drawLine(right, y, right, bottom);

    if (_first)
    {
      if (_horizontal)
        g.drawLine(x, y, x, bottom);
      else
        g.drawLine(x, y, right, y);
    }

    if (_last)
    {
      if (_horizontal)
        g.drawLine(right - 1, y, right - 1, bottom);
      else
        g.drawLine(x, bottom - 1, right, bottom - 1);
    }
  }

  private final boolean _horizontal;
  private final boolean _first;
  private final boolean _last;
}
