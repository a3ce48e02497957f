package oracle.ewt.laf.generic;

import oracle.ewt.LookAndFeel;
import oracle.ewt.laf.basic.BasicComponentUI;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.FixedBorderPainter;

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

  // A line in the dark intensity colour with a blank pixel inside it
  private static final BorderPainter _BORDER =
    new LineBorderPainter(new FixedBorderPainter(1, 1, 1, 1));
}
