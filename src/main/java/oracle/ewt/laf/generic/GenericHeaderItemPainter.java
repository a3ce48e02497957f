package oracle.ewt.laf.generic;

import java.awt.Color;
import java.awt.Graphics;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.header.Header;
import oracle.ewt.painter.AbstractBorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.util.ImmInsets;

/**
 * The border of a Header item in the generic look-and-feel, also used for the empty area after
 * the last item. A line in the dark intensity runs along the bottom of the item, in the row
 * that the item Appearance's insets reserve. A raised item (the paint data under
 * Header.KEY_DRAW_RAISED) that is not pressed is bevelled: light at the top and left, dark at
 * the right. Otherwise the item is flat, with a dark divider at its right: a short one between
 * the columns of a horizontal header, a full line beside the rows of a vertical one.
 */
public class GenericHeaderItemPainter extends AbstractBorderPainter
{
  /**
   * Creates the border of the items of a horizontal header.
   */
  public GenericHeaderItemPainter()
  {
    this(true);
  }

  /**
   * Creates the border of the items of a horizontal or vertical header.
   */
  public GenericHeaderItemPainter(boolean horizontal)
  {
    _horizontal = horizontal;
  }

  /**
   * Adds the armed state bit (0x02): a pressed item is drawn flat.
   */
  public int getRepaintFlags(PaintContext context)
  {
    return super.getRepaintFlags(context) | PaintContext.STATE_ARMED;
  }

  protected ImmInsets getOwnInsets(PaintContext context)
  {
    return _INSETS;
  }


  protected void paintBorder(PaintContext context, Graphics g,
                             int x, int y, int width, int height)
  {
    UIDefaults defaults = context.getPaintUIDefaults();
    Color dark = defaults.getColor(LookAndFeel.DARK_INTENSITY);
    int right = x + width - 1;
    int bottom = y + height - 1;

    g.setColor(dark);
    g.drawLine(x, bottom, right, bottom);

    if (Boolean.TRUE.equals(context.getPaintData(Header.KEY_DRAW_RAISED)) &&
        ((context.getPaintState() & PaintContext.STATE_ARMED) == 0))
    {
      g.drawLine(right, y, right, bottom - 1);
      g.setColor(defaults.getColor(LookAndFeel.CONTROL_LT_HIGHLIGHT));
      g.drawLine(x, y, right - 1, y);
      g.drawLine(x, y, x, bottom - 1);
    }
    else if (_horizontal)
    {
      g.drawLine(right, y + _DIVIDER_GAP, right, bottom - _DIVIDER_GAP);
    }
    else
    {
      g.drawLine(right, y, right, bottom - 1);
    }
  }

  // Distance from the divider between two columns to the top and bottom
  private static final int _DIVIDER_GAP = 3;

  // The bevel; the line at the bottom lies in the Appearance's insets
  private static final ImmInsets _INSETS = new ImmInsets(1, 1, 0, 1);

  private final boolean _horizontal;
}
