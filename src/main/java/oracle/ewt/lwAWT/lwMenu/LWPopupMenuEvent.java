package oracle.ewt.lwAWT.lwMenu;

import java.util.EventObject;

/**
 * The event of an LWPopupMenu that has popped down; its source is the menu.
 */
public class LWPopupMenuEvent extends EventObject
{
  /**
   * Creates the event of <code>menu</code>.
   */
  public LWPopupMenuEvent(LWPopupMenu menu)
  {
    super(menu);
  }
}
