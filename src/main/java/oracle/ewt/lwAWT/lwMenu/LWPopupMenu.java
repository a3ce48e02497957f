package oracle.ewt.lwAWT.lwMenu;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Enumeration;

import oracle.ewt.event.ListenerManager;
import oracle.ewt.popup.PopupUtils;
import oracle.ewt.util.ComponentUtils;

/**
 * A menu of LWMenuItems in a column, shown as a popup in the window of the component that
 * pops it up. While it is up it grabs the mouse: a release on one of its items chooses the
 * item, and a press or a release outside its menu tree closes the menus.
 */
public class LWPopupMenu extends BaseMIContainer
{
  /**
   * Creates an empty menu.
   */
  public LWPopupMenu()
  {
  }

  /**
   * Returns "PopupMenuUI".
   */
  public Object getUIClassID()
  {
    return "PopupMenuUI";
  }

  /**
   * Returns 0: the items are in a column.
   */
  public int getOrientation()
  {
    return 0;
  }

  /**
   * Shows the menu against <code>invoker</code>, at the first of <code>placements</code>
   * (PopupUtils placement codes) where it fits in the window. The menu takes the invoker's
   * font unless it has its own.
   * @param area the part of the invoker to place the menu against, in the invoker's
   *             coordinates; null for the whole invoker
   */
  public void popup(Component invoker, int[] placements, Rectangle area)
  {
    if (_poppedUp)
      return;

    _invoker = new MenuInvoker(invoker);

    if (!isFontSet())
      setFont(invoker.getFont());

    if (PopupUtils.displayPopupRelativeTo(invoker, this, null, area, placements) != null)
    {
      _poppedUp = true;
      addMenuGrab();
    }
  }

  /**
   * True while the menu is shown.
   */
  public boolean isPoppedUp()
  {
    return _poppedUp;
  }

  /**
   * Returns what popped the menu up last, or null before the first popup.
   */
  public MenuInvoker getMenuInvoker()
  {
    return _invoker;
  }

  /**
   * Adds a listener that is told when the menu closes.
   */
  public void addPopupMenuListener(LWPopupMenuListener listener)
  {
    _listeners.addListener(listener);
  }

  /**
   * Releases the grabs when the menu leaves its window.
   */
  public void removeNotify()
  {
    super.removeNotify();
    _poppedUp = false;
    removeMenuGrab();
  }

  /**
   * Lays the items out in a column of equal rows as wide as the widest item.
   */
  protected LayoutManager createContentLayout()
  {
    return new GridLayout(0, 1);
  }

  /**
   * Closes the menu and the menus it opened, and tells the listeners.
   */
  protected void dismissMenu()
  {
    if (!_poppedUp)
      return;

    LWMenuItem item = getSelectedItem();

    if (item != null)
      item.setSelected(false);

    _poppedUp = false;
    removeMenuGrab();
    PopupUtils.hidePopup(this);

    Enumeration listeners = _listeners.getListeners();
    LWPopupMenuEvent event = new LWPopupMenuEvent(this);

    while ((listeners != null) && listeners.hasMoreElements())
      ((LWPopupMenuListener)listeners.nextElement()).menuPoppedDown(event);
  }

  /**
   * A release on an item of this menu chooses the item. A press, or a release, on a component
   * outside the tree of menus this menu belongs to closes the whole tree.
   */
  protected void processGrabbedMouseEvent(MouseEvent me)
  {
    Component source = me.getComponent();
    int id = me.getID();

    if (id == MouseEvent.MOUSE_PRESSED)
    {
      if (!_isInMenuTree(source))
        MenuUtils.getRootMenuItemContainer(this).dismissMenu();
    }
    else if (id == MouseEvent.MOUSE_RELEASED)
    {
      Component target = ComponentUtils.getTargetComponentOutside(
                           source, new Point(me.getX(), me.getY()));

      if ((target instanceof LWMenuItem) && (target.getParent() == getContent()))
      {
        if (((LWMenuItem)target).getSubMenu() == null)
        {
          ((LWMenuItem)target).choose();
          me.consume();
        }
      }
      else if ((target == null) || !_isInMenuTree(target))
      {
        MenuUtils.getRootMenuItemContainer(this).dismissMenu();
      }
    }
  }

  private boolean _isInMenuTree(Component comp)
  {
    return (MenuUtils.getRootMenuItemContainer(comp) ==
            MenuUtils.getRootMenuItemContainer(this));
  }

  /**
   * What popped a menu up.
   */
  public static class MenuInvoker
  {
    MenuInvoker(Component invoker)
    {
      _invokerComponent = invoker;
    }

    /**
     * Returns the component that popped the menu up.
     */
    public Component getInvokerComponent()
    {
      return _invokerComponent;
    }

    private Component _invokerComponent;
  }

  private boolean _poppedUp;
  private MenuInvoker _invoker;
  private ListenerManager _listeners = new ListenerManager();
}
