package oracle.ewt.popup;

import java.awt.Component;

/**
 * A container that shows popups (drop-downs, menus) over its children.
 */
public interface PopupOwner
{
  /**
   * True when <code>comp</code> is one of this owner's popups.
   */
  public boolean isPopup(Component comp);

  /**
   * Adds <code>comp</code> as a hidden popup above the children.
   */
  public void addPopup(Component comp);

  /**
   * Shows a popup at its current size, at (x, y) moved as little as needed to lie in this owner.
   */
  public void showPopup(Component comp, int x, int y);

  /**
   * Removes a popup and repaints the area it covered.
   */
  public void removePopup(Component comp);
}
