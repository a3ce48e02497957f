package oracle.ewt.lwAWT.lwMenu;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.KeyStroke;

import oracle.ewt.graphics.ImageSet;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.plaf.ComponentUI;
import oracle.ewt.plaf.MenuItemUI;
import oracle.ewt.popup.PopupUtils;
import oracle.ewt.util.ComponentUtils;
import oracle.ewt.util.StringUtils;

/**
 * An item of a menu bar or a popup menu. Choosing it, by a click, its accelerator, its
 * mnemonic or Enter, fires an ActionEvent; an item with a submenu opens the submenu instead
 * while it is selected.
 */
public class LWMenuItem extends LWComponent
{
  /**
   * Creates an item without label.
   */
  public LWMenuItem()
  {
    enableEvents(AWTEvent.MOUSE_EVENT_MASK);
  }

  /**
   * Returns "MenuItemUI".
   */
  public Object getUIClassID()
  {
    return "MenuItemUI";
  }

  /**
   * Sets the label.
   */
  public void setLabel(String label)
  {
    _label = label;
    invalidate();
    repaint();
  }

  /**
   * Sets the index in the label of the mnemonic character; -1 for none.
   */
  public void setMnemonicIndex(int index)
  {
    _mnemonicIndex = index;
    repaint();
  }

  /**
   * Sets the key stroke that chooses the item from anywhere in its window; null for none.
   */
  public void setAccelerator(KeyStroke accelerator)
  {
    _accelerator = accelerator;
    invalidate();
    repaint();
  }

  /**
   * Sets the command of the item's ActionEvents; while null, the label is the command.
   */
  public void setActionCommand(String command)
  {
    _actionCommand = command;
  }

  /**
   * Adds a listener that is told when the item is chosen.
   */
  public void addActionListener(ActionListener listener)
  {
    _actionListener = AWTEventMulticaster.add(_actionListener, listener);
  }

  /**
   * Sets the images shown before the label; null for none.
   */
  public void setImageSet(ImageSet imageSet)
  {
    _imageSet = imageSet;
    invalidate();
    repaint();
  }

  /**
   * Sets the menu that the item opens while it is selected; null for none.
   */
  public void setSubMenu(LWPopupMenu subMenu)
  {
    _subMenu = subMenu;
  }

  /**
   * Returns the menu that the item opens, or null.
   */
  public LWPopupMenu getSubMenu()
  {
    return _subMenu;
  }

  /**
   * Selects or deselects the item, telling its container; a selected item that is showing
   * opens its submenu, a deselected one closes it.
   */
  public void setSelected(boolean selected)
  {
    if (selected == _selected)
      return;

    _selected = selected;
    repaint();

    BaseMIContainer container = getContainer();

    if (selected)
    {
      if (container != null)
        container.itemSelectionChange(this, true);

      _showSubMenu();
    }
    else
    {
      if (_subMenu != null)
        _subMenu.dismissMenu();

      if (container != null)
        container.itemSelectionChange(this, false);
    }
  }

  /**
   * Chooses this item, or an item of its submenus, when the key event is its accelerator, and
   * then consumes the event.
   */
  public void handleAccelerator(KeyEvent ke)
  {
    if (!isEnabled())
      return;

    if ((_accelerator != null) && _accelerator.equals(KeyStroke.getKeyStrokeForEvent(ke)))
    {
      ke.consume();
      choose();
    }
    else if (_subMenu != null)
    {
      Container content = _subMenu.getContent();

      for (int i = 0; (i < content.getComponentCount()) && !ke.isConsumed(); i++)
      {
        if (content.getComponent(i) instanceof LWMenuItem)
          ((LWMenuItem)content.getComponent(i)).handleAccelerator(ke);
      }
    }
  }

  /**
   * Chooses this item when the key event's character is its mnemonic, ignoring case, and then
   * consumes the event.
   */
  public void handleMnemonic(KeyEvent ke)
  {
    if (isEnabled() && isVisible() && (_label != null) && (_mnemonicIndex >= 0) &&
        (_mnemonicIndex < _label.length()) &&
        (Character.toLowerCase(_label.charAt(_mnemonicIndex)) ==
         Character.toLowerCase(ke.getKeyChar())))
    {
      ke.consume();
      choose();
    }
  }

  /**
   * Returns the size of the item's painting.
   */
  public Dimension getPreferredSize()
  {
    return _getPainter().getPreferredSize(getPaintContext());
  }

  public Dimension getMinimumSize()
  {
    return getPreferredSize();
  }

  public void paintInterior(Graphics g)
  {
    Dimension size = getInnerSize();
    _getPainter().paint(getPaintContext(), g, 0, 0, size.width, size.height);
  }

  /**
   * Adds the selected bit (0x80) to the base state.
   */
  protected int getPaintState()
  {
    return super.getPaintState() | (_selected ? PaintContext.STATE_SELECTED : 0);
  }

  /**
   * Answers the label, the image set, the mnemonic index and the accelerator text.
   */
  protected Object getPaintData(Object key)
  {
    if (PaintContext.LABEL_KEY.equals(key))
      return _label;

    if (PaintContext.IMAGESET_KEY.equals(key))
      return _imageSet;

    if (ComponentUI.MNEMONIC_INDEX_KEY.equals(key))
      return Integer.valueOf(_mnemonicIndex);

    if (MenuItemUI.ACCELERATOR_KEY.equals(key) && (_accelerator != null))
    {
      String modifiers = InputEvent.getModifiersExText(_accelerator.getModifiers());
      String keyText = KeyEvent.getKeyText(_accelerator.getKeyCode());
      return (modifiers.length() == 0) ? keyText : modifiers + "+" + keyText;
    }

    return super.getPaintData(key);
  }

  /**
   * A press selects an item of a popup menu, and opens or closes the menu of a menu bar item.
   * Entering an item of a popup menu selects it, and entering a menu bar item selects it while
   * another one of the bar is selected. The item's action is fired by its menu on the release.
   */
  protected void processMouseEvent(MouseEvent e)
  {
    BaseMIContainer container = getContainer();

    if (isEnabled() && (container != null))
    {
      boolean row = (container.getOrientation() == 1);

      if (e.getID() == MouseEvent.MOUSE_PRESSED)
        setSelected(!row || !_selected);
      else if ((e.getID() == MouseEvent.MOUSE_ENTERED) &&
               (!row || (container.getSelectedItem() != null)))
        setSelected(true);
      else if ((e.getID() == MouseEvent.MOUSE_RELEASED) && row)
        _releaseInMenu(e);
    }

    super.processMouseEvent(e);
  }

  /**
   * Returns the menu item container of this item, or null.
   */
  BaseMIContainer getContainer()
  {
    Container content = getParent();
    Container container = (content == null) ? null : content.getParent();

    return (container instanceof BaseMIContainer) ? (BaseMIContainer)container : null;
  }

  /**
   * Chooses the item: one with a submenu is selected and its submenu opened with an item
   * selected; any other closes all the open menus and fires its action.
   */
  void choose()
  {
    if (!isEnabled())
      return;

    if (_subMenu != null)
    {
      setSelected(true);
      _showSubMenu();

      LWMenuItem first = MenuUtils.getNextItem(_subMenu, null);

      if ((first != null) && (_subMenu.getSelectedItem() == null))
        first.setSelected(true);
    }
    else
    {
      BaseMIContainer root = MenuUtils.getRootMenuItemContainer(this);

      if (root != null)
        root.dismissMenu();

      if (_actionListener != null)
      {
        String command = (_actionCommand != null) ? _actionCommand : _label;
        _actionListener.actionPerformed(
          new ActionEvent(this, ActionEvent.ACTION_PERFORMED, command));
      }
    }
  }

  // AWT gives the release that ends a drag from a menu bar item to that item, not to the menu
  // grabs, since the press that opened the menu came before them: an item of the menus under
  // the release is chosen here.
  private void _releaseInMenu(MouseEvent e)
  {
    Component target = ComponentUtils.getTargetComponentOutside(this, e.getPoint());

    if ((target instanceof LWMenuItem) && (target != this) &&
        (((LWMenuItem)target).getSubMenu() == null) &&
        (MenuUtils.getRootMenuItemContainer(target) == getContainer()))
    {
      ((LWMenuItem)target).choose();
    }
  }

  private void _showSubMenu()
  {
    if ((_subMenu == null) || _subMenu.isPoppedUp() || !isShowing())
      return;

    BaseMIContainer container = getContainer();
    boolean ltr = (getActualReadingDirection() != READING_DIRECTION_RIGHT_TO_LEFT);
    int[] placements;

    if ((container == null) || (container.getOrientation() == 1))
      placements = ltr ? _BAR_PLACEMENTS : _BAR_PLACEMENTS_RTL;
    else
      placements = ltr ? _CASCADE_PLACEMENTS : _CASCADE_PLACEMENTS_RTL;

    _subMenu.popup(this, placements, null);
  }

  private Painter _getPainter()
  {
    return ((MenuItemUI)getUI()).getItemPainter(this);
  }

  // Below the item, else above it, aligned with its leading edge.
  private static final int[] _BAR_PLACEMENTS =
    { PopupUtils.BELOW_LEFT_ALIGNED, PopupUtils.ABOVE_LEFT_ALIGNED };
  private static final int[] _BAR_PLACEMENTS_RTL =
    { PopupUtils.BELOW_RIGHT_ALIGNED, PopupUtils.ABOVE_RIGHT_ALIGNED };

  // After the item (14, tops aligned; 13, bottoms aligned), else before it (9, 8).
  private static final int[] _CASCADE_PLACEMENTS = { 14, 9, 13, 8 };
  private static final int[] _CASCADE_PLACEMENTS_RTL = { 9, 14, 8, 13 };

  private String _label;
  private int _mnemonicIndex = StringUtils.MNEMONIC_INDEX_NONE;
  private KeyStroke _accelerator;
  private String _actionCommand;
  private ActionListener _actionListener;
  private ImageSet _imageSet;
  private LWPopupMenu _subMenu;
  private boolean _selected;
}
