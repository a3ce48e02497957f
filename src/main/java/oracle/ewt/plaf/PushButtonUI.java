package oracle.ewt.plaf;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.Painter;

/**
 * The look-and-feel delegate of a push button.
 */
public interface PushButtonUI extends ComponentUI
{
  /**
   * Returns the painter of the button's content, its image set or label, which is painted
   * inside the button's border.
   */
  public Painter getPainter(LWComponent button);
}
