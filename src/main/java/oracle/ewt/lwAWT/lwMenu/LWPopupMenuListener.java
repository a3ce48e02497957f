package oracle.ewt.lwAWT.lwMenu;

import java.util.EventListener;

/**
 * A listener told when an LWPopupMenu closes.
 */
public interface LWPopupMenuListener extends EventListener
{
  /**
   * Called when the menu has closed.
   */
  public void menuPoppedDown(LWPopupMenuEvent e);
}
