package oracle.ewt.lwAWT.lwMenu;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.LayoutManager;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import oracle.ewt.event.tracking.MouseGrabProvider;
import oracle.ewt.event.tracking.TrackingUtils;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.util.WindowUtils;

/**
 * The common base of the menu bar and the popup menus: a container of LWMenuItems, at most one
 * of them selected. While its menu is open it grabs the mouse of its window, and, when it is
 * the root of the open menus, the keyboard of that window.
 */
public abstract class BaseMIContainer extends LWComponent
{
  /**
   * Creates the container with its content container.
   */
  public BaseMIContainer()
  {
    _content = new LWContainer(createContentLayout());

    // The content keeps its preferred width, so a point past the last item is on this
    // container itself.
    setLayout(new BorderLayout());
    add(_content, BorderLayout.WEST);
    getUI();
  }

  /**
   * Returns the container that holds the menu items.
   */
  public Container getContent()
  {
    return _content;
  }

  /**
   * Returns the selected item, or null.
   */
  public LWMenuItem getSelectedItem()
  {
    return _selectedItem;
  }

  /**
   * Called by an item of this container when it is selected or deselected; selecting an item
   * deselects the one selected before.
   */
  public void itemSelectionChange(LWMenuItem item, boolean selected)
  {
    if (selected)
    {
      LWMenuItem old = _selectedItem;

      // The new item is recorded first, so the old one's deselection does not look like the
      // whole menu closing.
      _selectedItem = item;

      if ((old != null) && (old != item))
        old.setSelected(false);
    }
    else if (item == _selectedItem)
    {
      _selectedItem = null;
    }
  }

  /**
   * Returns 1 when the items are laid out in a row, 0 when they are in a column.
   */
  public abstract int getOrientation();

  /**
   * Returns the layout of the content container.
   */
  protected abstract LayoutManager createContentLayout();

  /**
   * Closes the menu of this container.
   */
  protected abstract void dismissMenu();

  /**
   * Handles a mouse event of the window while this container holds the menu grab. The source
   * is the component that would normally get the event, the coordinates are relative to it.
   */
  protected abstract void processGrabbedMouseEvent(MouseEvent me);

  /**
   * Handles a key event of the window, before the focus owner, while this container is the
   * root of the open menus: the arrow keys move through the innermost open menu and the other
   * menus, Enter chooses its selected item, Escape closes the menus and a letter chooses the
   * item it is the mnemonic of. The menus keep every key event from the rest of the window.
   */
  protected void processGrabbedKeyEvent(KeyEvent ke)
  {
    if (ke.getID() == KeyEvent.KEY_PRESSED)
    {
      BaseMIContainer outer = null;
      BaseMIContainer menu = this;
      LWMenuItem item = getSelectedItem();

      // The keys act on the innermost open menu, except that an item of a popup menu keeps
      // them while the submenu it opened has no selected item.
      while ((item != null) && (item.getSubMenu() != null) && item.getSubMenu().isPoppedUp() &&
             ((menu.getOrientation() == 1) || (item.getSubMenu().getSelectedItem() != null)))
      {
        outer = menu;
        menu = item.getSubMenu();
        item = menu.getSelectedItem();
      }

      boolean row = (menu.getOrientation() == 1);
      int key = ke.getKeyCode();

      if (key == KeyEvent.VK_ESCAPE)
      {
        dismissMenu();
      }
      else if (key == KeyEvent.VK_ENTER)
      {
        if (item != null)
          item.choose();
      }
      else if ((key == KeyEvent.VK_UP) || (key == KeyEvent.VK_DOWN))
      {
        if (!row)
          _select(menu, item, key == KeyEvent.VK_DOWN);
        else if ((key == KeyEvent.VK_DOWN) && (item != null) && (item.getSubMenu() != null))
          item.choose();
      }
      else if ((key == KeyEvent.VK_LEFT) || (key == KeyEvent.VK_RIGHT))
      {
        boolean next = (key == KeyEvent.VK_RIGHT);

        if (row)
          _select(menu, item, next);
        else if (next && (item != null) && (item.getSubMenu() != null))
          item.choose();
        else if (!next && (outer != null) && (outer.getOrientation() != 1))
          menu.dismissMenu();
        else if (getOrientation() == 1)
          _select(this, getSelectedItem(), next);
      }
      else
      {
        Container content = menu.getContent();

        for (int i = 0; (i < content.getComponentCount()) && !ke.isConsumed(); i++)
        {
          if (content.getComponent(i) instanceof LWMenuItem)
            ((LWMenuItem)content.getComponent(i)).handleMnemonic(ke);
        }
      }
    }

    ke.consume();
  }

  /**
   * Starts grabbing the mouse of the window, and its keyboard when this container is the root
   * of the open menus.
   */
  protected void addMenuGrab()
  {
    Window window = WindowUtils.getWindow(this);

    if ((_grab != null) || (window == null))
      return;

    _grab = new Grab();
    _grabWindow = window;
    _grabProvider = TrackingUtils.getMouseGrabProvider(this);

    if (_grabProvider != null)
      _grabProvider.addMouseGrab(_grab);

    if (MenuUtils.getRootMenuItemContainer(this) == this)
      KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(_grab);
  }

  /**
   * Stops the grabs of addMenuGrab; no grabbed event arrives after it.
   */
  protected void removeMenuGrab()
  {
    if (_grab == null)
      return;

    if (_grabProvider != null)
      _grabProvider.removeMouseGrab(_grab);

    KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventDispatcher(_grab);
    _grab = null;
    _grabProvider = null;
    _grabWindow = null;
  }

  /**
   * Selects the item after or before <code>item</code> in <code>menu</code>.
   */
  private static void _select(BaseMIContainer menu, LWMenuItem item, boolean next)
  {
    LWMenuItem other = next ? MenuUtils.getNextItem(menu, item) :
                              MenuUtils.getPreviousItem(menu, item);

    if (other != null)
      other.setSelected(true);
  }

  /**
   * The listener of the grabs; it passes on the events only while it is the current grab.
   */
  private class Grab extends MouseAdapter implements KeyEventDispatcher
  {
    public void mousePressed(MouseEvent e)
    {
      if (_grab == this)
        processGrabbedMouseEvent(e);
    }

    public void mouseReleased(MouseEvent e)
    {
      if (_grab == this)
        processGrabbedMouseEvent(e);
    }

    public boolean dispatchKeyEvent(KeyEvent e)
    {
      if ((_grab != this) || (WindowUtils.getWindow(e.getComponent()) != _grabWindow))
        return false;

      processGrabbedKeyEvent(e);
      return e.isConsumed();
    }
  }

  private LWContainer _content;
  private LWMenuItem _selectedItem;
  private Grab _grab;
  private Window _grabWindow;
  private MouseGrabProvider _grabProvider;
}
