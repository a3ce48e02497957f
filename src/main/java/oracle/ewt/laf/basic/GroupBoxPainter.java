package oracle.ewt.laf.basic;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.painter.AbstractBorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.util.ImmInsets;

/**
 * The border of a group box: an etched line around the box whose top edge runs through the
 * middle of the label and leaves a gap as wide as the label painter. The gap starts 10 pixels
 * from the left, moved by the interior alignment across the width left beside the label.
 */
public class GroupBoxPainter extends AbstractBorderPainter
{
  /**
   * Creates the border around a label of the size of <code>label</code>.
   */
  public GroupBoxPainter(Painter label)
  {
    _label = label;
  }

  protected ImmInsets getOwnInsets(PaintContext context)
  {
    int top = _getLabelSize(context).height / 2 + _LINE + _PAD;
    return new ImmInsets(top, _LINE + _PAD, _LINE + _PAD, _LINE + _PAD);
  }


  protected void paintBorder(PaintContext context, Graphics g,
                             int x, int y, int width, int height)
  {
    Dimension label = _getLabelSize(context);
    int top = y + label.height / 2;
    int bottom = y + height - _LINE;
    int right = x + width - _LINE;
    int gapWidth = label.width;
    int gapX = x + _GAP_X +
               (int)((width - 2 * (_GAP_X + _LABEL_MARGIN) - (gapWidth - 2 * _LABEL_MARGIN)) *
                     context.getInteriorAlignmentX());
    UIDefaults defaults = context.getPaintUIDefaults();
    Color dark = defaults.getColor(LookAndFeel.DARK_INTENSITY);
    Color light = defaults.getColor(LookAndFeel.CONTROL_LT_HIGHLIGHT);

    for (int i = 0; i < _LINE; i++)
    {
      g.setColor((i == 0) ? dark : light);
      g.drawLine(x + i, top + i, gapX - 1, top + i);
      g.drawLine(gapX + gapWidth, top + i, right - 1 + i, top + i);
      g.drawLine(x + i, top + i, x + i, bottom - 1 + i);
      g.drawLine(x + i, bottom - 1 + i, right - 1 + i, bottom - 1 + i);
      g.drawLine(right - 1 + i, top + i, right - 1 + i, bottom - 1 + i);
    }
  }

  private Dimension _getLabelSize(PaintContext context)
  {
    Dimension size = _label.getPreferredSize(context);
    return (size == null) ? new Dimension() : size;
  }

  // Width of the etched line: a dark line with a light one inside it
  private static final int _LINE = 2;

  // Space between the line and the content
  private static final int _PAD = 4;

  // Distance from the left edge to the gap, and the margin on each side of the label in it
  private static final int _GAP_X = 10;
  private static final int _LABEL_MARGIN = 5;

  private final Painter _label;
}
