package oracle.ewt.laf.generic;

import oracle.ewt.laf.basic.BasicComponentUI;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.FixedBorderPainter;

/**
 * Generic UI of the LWMenuBar: a blank margin around the items.
 */
public class GenericMenuBarUI extends BasicComponentUI
{
  public GenericMenuBarUI(LWComponent widget)
  {
    super(widget);
  }

  /**
   * Gives the bar its border.
   */
  public void installUI(LWComponent widget)
  {
    widget.setBorderPainter(getDefaultBorderPainter(widget));
  }

  public BorderPainter getDefaultBorderPainter(LWComponent widget)
  {
    return _BORDER;
  }

  private static final BorderPainter _BORDER = new FixedBorderPainter(2, 2, 2, 2);
}
