package oracle.ewt.lwAWT.lwMenu;

import java.awt.Component;
import java.awt.Container;

/**
 * Utilities for walking menus. A popup menu's parent in a menu tree is the component that
 * popped it up, so the tree runs from a menu bar through its items' popup menus.
 */
public class MenuUtils
{
  private MenuUtils()
  {
  }

  /**
   * Returns the next visible, enabled item of <code>container</code> after <code>from</code>,
   * wrapping around; with <code>from</code> null, the first one. Null if there is none.
   */
  public static LWMenuItem getNextItem(BaseMIContainer container, LWMenuItem from)
  {
    return _getItem(container, from, 1);
  }

  /**
   * Returns the visible, enabled item of <code>container</code> before <code>from</code>,
   * wrapping around; with <code>from</code> null, the last one. Null if there is none.
   */
  public static LWMenuItem getPreviousItem(BaseMIContainer container, LWMenuItem from)
  {
    return _getItem(container, from, -1);
  }

  /**
   * True when <code>comp</code> is <code>item</code> or lies in the menus that
   * <code>item</code> opens.
   */
  public static boolean isMenuDescendent(Component comp, LWMenuItem item)
  {
    for (; comp != null; comp = _getMenuParent(comp))
    {
      if (comp == item)
        return true;
    }

    return false;
  }

  /**
   * Returns the outermost menu item container of the menu tree that <code>comp</code> lies in,
   * or null.
   */
  public static BaseMIContainer getRootMenuItemContainer(Component comp)
  {
    BaseMIContainer root = null;

    for (; comp != null; comp = _getMenuParent(comp))
    {
      if (comp instanceof BaseMIContainer)
        root = (BaseMIContainer)comp;
    }

    return root;
  }

  private static Component _getMenuParent(Component comp)
  {
    if ((comp instanceof LWPopupMenu) && (((LWPopupMenu)comp).getMenuInvoker() != null))
      return ((LWPopupMenu)comp).getMenuInvoker().getInvokerComponent();

    return comp.getParent();
  }

  private static LWMenuItem _getItem(BaseMIContainer container, LWMenuItem from, int step)
  {
    Container content = container.getContent();
    int count = content.getComponentCount();
    int start = (step > 0) ? -1 : count;

    for (int i = 0; i < count; i++)
    {
      if (content.getComponent(i) == from)
        start = i;
    }

    for (int i = 1; i <= count; i++)
    {
      Component comp = content.getComponent((start + i * step + 2 * count) % count);

      if ((comp instanceof LWMenuItem) && comp.isVisible() && comp.isEnabled())
        return (LWMenuItem)comp;
    }

    return null;
  }
}
