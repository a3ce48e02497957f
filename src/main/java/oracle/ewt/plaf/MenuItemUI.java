package oracle.ewt.plaf;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.Painter;

/**
 * The look-and-feel delegate of a menu item.
 */
public interface MenuItemUI extends ComponentUI
{
  /**
   * Paint data key of the text of the item's accelerator (a String), e.g. "Ctrl+S".
   */
  public static final Object ACCELERATOR_KEY = "Accelerator";

  /**
   * Returns the painter of the whole item: its highlight when selected, image, label and
   * accelerator.
   */
  public Painter getItemPainter(LWComponent item);
}
