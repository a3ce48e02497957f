package oracle.ewt.plaf;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.Painter;

/**
 * The look-and-feel delegate of a StatusBar: the painters of its text items.
 */
public interface StatusBarUI extends ComponentUI
{
  /**
   * Returns the painter that paints and sizes a text item of <code>bar</code>; it paints the
   * item's "Label" paint data.
   */
  public Painter getTextPainter(LWComponent bar);

  /**
   * Returns the painter whose preferred size is the minimum size of a text item of
   * <code>bar</code>; it measures the item's "MinimumText" paint data.
   */
  public Painter getMinimumSizeTextPainter(LWComponent bar);
}
