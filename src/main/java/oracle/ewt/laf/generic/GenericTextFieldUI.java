package oracle.ewt.laf.generic;

import oracle.ewt.laf.basic.BasicComponentUI;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.FixedBorderPainter;

/**
 * Generic UI of text fields: a line around the text, with a space inside it.
 */
public class GenericTextFieldUI extends BasicComponentUI
{
  /**
   * Creates the delegate of <code>field</code>.
   */
  public GenericTextFieldUI(LWComponent field)
  {
    super(field);
  }

  /**
   * Returns a line with a space inside it.
   */
  public BorderPainter getDefaultBorderPainter(LWComponent field)
  {
    return new LineBorderPainter(new FixedBorderPainter(1, 2, 1, 2));
  }
}
