package oracle.ewt.laf.basic;

import oracle.ewt.UIDefaults;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.plaf.ComponentUI;

/**
 * The base of the UI delegates: a delegate made for one component.
 */
public class BasicComponentUI implements ComponentUI
{
  /**
   * Creates the delegate of <code>widget</code>.
   */
  public BasicComponentUI(LWComponent widget)
  {
  }

  /**
   * Returns the look-and-feel defaults of <code>widget</code>.
   */
  public UIDefaults getUIDefaults(LWComponent widget)
  {
    return widget.getUIDefaults();
  }

  /**
   * Prepares <code>widget</code> for this delegate; the base needs nothing.
   */
  public void installUI(LWComponent widget)
  {
  }

  /**
   * Returns the border the look-and-feel gives <code>widget</code>; the base gives none.
   */
  public BorderPainter getDefaultBorderPainter(LWComponent widget)
  {
    return null;
  }
}
