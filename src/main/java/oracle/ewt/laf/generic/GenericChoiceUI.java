package oracle.ewt.laf.generic;

import java.awt.Color;

import oracle.ewt.laf.basic.BasicComponentUI;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.FixedBorderPainter;

/**
 * Generic UI of the drop-down choices and combo boxes: white, as the text fields and the grid
 * cells they edit, with a line around them and a space inside it.
 */
public class GenericChoiceUI extends BasicComponentUI
{
  public GenericChoiceUI(LWComponent choice)
  {
    super(choice);
  }

  /**
   * Makes the choice white, so that it covers what lies beneath it.
   */
  public void installUI(LWComponent choice)
  {
    choice.setBackground(Color.white);
  }

  /**
   * Returns a line with a space inside it.
   */
  public BorderPainter getDefaultBorderPainter(LWComponent choice)
  {
    return new LineBorderPainter(new FixedBorderPainter(1, 2, 1, 2));
  }
}
