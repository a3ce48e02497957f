package oracle.ewt.laf.generic;

import java.awt.Color;

import oracle.ewt.LookAndFeel;
import oracle.ewt.laf.basic.BasicComponentUI;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.FixedBorderPainter;

/**
 * Generic UI of tooltips: control text on a pale yellow background, framed by a line.
 */
public class GenericToolTipUI extends BasicComponentUI
{
  /**
   * Creates the delegate of <code>tip</code>.
   */
  public GenericToolTipUI(LWComponent tip)
  {
    super(tip);
  }

  /**
   * Gives the tooltip its background and the text colour of controls.
   */
  public void installUI(LWComponent tip)
  {
    tip.setBackground(_BACKGROUND);
    tip.setForeground(getUIDefaults(tip).getColor(LookAndFeel.CONTROL_TEXT));
  }

  /**
   * Returns a line with a space inside it.
   */
  public BorderPainter getDefaultBorderPainter(LWComponent tip)
  {
    return new LineBorderPainter(new FixedBorderPainter(1, 3, 1, 3));
  }

  private static final Color _BACKGROUND = new Color(255, 255, 225);
}
