/*
 * Draws a one-pixel outline in the dark intensity colour around a content painter, and reports
 * one-pixel insets on every side so the content stays inside the line.
 */
package oracle.ewt.laf.generic;

import java.awt.Graphics;

import oracle.ewt.LookAndFeel;
import oracle.ewt.painter.AbstractBorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.util.ImmInsets;

/**
 * A one-pixel line, in the look-and-feel's dark intensity colour, around a content painter.
 */
class LineBorderPainter extends AbstractBorderPainter
{
  LineBorderPainter(Painter content)
  {
    super(content);
  }

  protected ImmInsets getOwnInsets(PaintContext context)
  {
    return _INSETS;
  }


  protected void paintBorder(PaintContext context, Graphics g,
                             int x, int y, int width, int height)
  {
    g.setColor(context.getPaintUIDefaults().getColor(LookAndFeel.DARK_INTENSITY));
    // Width and height minus one, because drawRect covers width + 1 by height + 1 pixels.
    g.drawRect(x, y, width - 1, height - 1);
  }

  private static final ImmInsets _INSETS = new ImmInsets(1, 1, 1, 1);
}
