package oracle.ewt.laf.generic;

import java.awt.Graphics;

import oracle.ewt.LookAndFeel;
import oracle.ewt.laf.basic.BasicComponentUI;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.AbstractBorderPainter;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.util.ImmInsets;

/**
 * Generic UI of the LWPopupMenu: an opaque menu in the control colour inside a dark line.
 */
public class GenericPopupMenuUI extends BasicComponentUI
{
  public GenericPopupMenuUI(LWComponent widget)
  {
    super(widget);
  }

  /**
   * Gives the menu its border, and the control colour unless it has a background.
   */
  public void installUI(LWComponent widget)
  {
    if (!widget.isBackgroundSet())
      widget.setBackground(getUIDefaults(widget).getColor(LookAndFeel.CONTROL));

    widget.setBorderPainter(getDefaultBorderPainter(widget));
  }

  public BorderPainter getDefaultBorderPainter(LWComponent widget)
  {
    return _BORDER;
  }

  /**
   * A line in the dark intensity colour with a blank pixel inside it.
   */
  private static class _LineBorder extends AbstractBorderPainter
  {
    protected ImmInsets getOwnInsets(PaintContext context)
    {
      return _INSETS;
    }

    protected ImmInsets getOwnFillInsets(PaintContext context)
    {
      return ImmInsets.getEmptyInsets();
    }

    protected boolean isBorderTransparent(PaintContext context)
    {
      return true;
    }

    protected void paintBorder(PaintContext context, Graphics g,
                               int x, int y, int width, int height)
    {
      g.setColor(context.getPaintUIDefaults().getColor(LookAndFeel.DARK_INTENSITY));
      g.drawRect(x, y, width - 1, height - 1);
    }

    private static final ImmInsets _INSETS = new ImmInsets(2, 2, 2, 2);
  }

  private static final BorderPainter _BORDER = new _LineBorder();
}
