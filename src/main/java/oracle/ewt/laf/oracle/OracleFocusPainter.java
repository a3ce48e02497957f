/*
 * Paints a focus border around a content painter: when the paint state carries the focused bit, it
 * draws dotted lines along the top and bottom rows of the area. The border space comes from
 * explicit insets or, if none were given, a default of 2 pixels above and below. Hit testing gives
 * this painter the point when content finds nothing but the point lies inside the bounds, or when
 * the caller's hit is this painter and content finds something.
 */
package oracle.ewt.laf.oracle;

import java.awt.Graphics;

import oracle.ewt.painter.AbstractBorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.util.ImmInsets;

public class OracleFocusPainter extends AbstractBorderPainter
{
  public OracleFocusPainter(Painter content)
  {
    super(content);
  }

  /**
   * Explicit insets given here replace the default 2-pixel top and bottom space.
   */
  public OracleFocusPainter(Painter content,
                            int top, int left,
                            int bottom, int right)
  {
    super(content);

    _insets = new ImmInsets(top, left, bottom, right);
  }

  /**
   * Draws 2-pixel dashes starting every 3 pixels; for width 8, dashes cover x..x+1 and x+3..x+4,
   * and the leftover 2 pixels draw x+6..x+7.
   */
  private void _drawFocusLine(Graphics g, int x, int y, int width)
  {
    // Rounds width down to a multiple of 3 so the loop only draws whole dash periods.
    int iWidth = (width/3)*3;

    int endX = x + iWidth;
    while (x < endX)
    {
      g.drawLine(x, y, x + 1, y);
      x += 3;
    }

    // Leftover after whole periods; for width 7 it is 1, giving a single pixel at x+6.
    width -= iWidth;
    if (width > 0)
    {
      if (width > 2)
      {
        width = 2;
      }

      g.drawLine(x, y, x + width - 1, y);
    }
  }

  public Painter getContentPainterAt(PaintContext paintContext,
                                     int width, int height,
                                     int mouseX, int mouseY,
                                     Painter hit)
  {
    Painter content = super.getContentPainterAt(paintContext,
                                                width, height,
                                                mouseX, mouseY, hit);

    // Returns this painter when the caller's hit is this painter and content found something, or
    // when content found nothing and the point is inside 0..width by 0..height.
    if (((hit == this) && (content != null)) ||
        (content == null) && (mouseX >= 0) && (mouseY >= 0) &&
          (mouseX < width) && (mouseY < height))
    {
      content = this;
    }

    return content;
  }

  protected ImmInsets getOwnFillInsets(PaintContext paintContext)
  {
    // Empty fill insets let the fill cover the whole area, border rows included.
    return ImmInsets.getEmptyInsets();
  }

  protected ImmInsets getOwnInsets(PaintContext paintContext)
  {
    // With no explicit insets, the shared default of 2 top and 2 bottom is used.
    return _insets == null ?
             _sInsets :
             _insets;
  }

  public int getRepaintFlags(PaintContext paintContext)
  {
    // Adds the focused state bit that paintBorder tests, so the focus lines follow that state.
    return super.getRepaintFlags(paintContext) | PaintContext.STATE_FOCUSED;
  }

  protected boolean isBorderTransparent(PaintContext paintContext)
  {
    // The dotted lines leave gaps, so the background must show through the border.
    return true;
  }

  protected void paintBorder(PaintContext paintContext,
                             Graphics g,
                             int x,
                             int y,
                             int width,
                             int height)
  {
    if ((paintContext.getPaintState() & PaintContext.STATE_FOCUSED) != 0)
    {
      _drawFocusLine(g, x, y, width);
      // The bottom line sits on the last row, y + height - 1, inside the area.
      _drawFocusLine(g, x, y + height - 1, width);
    }
  }

  private ImmInsets _insets = null;

  static private final ImmInsets _sInsets = new ImmInsets(2, 0, 2, 0);
}
