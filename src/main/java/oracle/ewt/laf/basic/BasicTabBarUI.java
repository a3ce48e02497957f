package oracle.ewt.laf.basic;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import oracle.ewt.UIDefaults;
import oracle.ewt.button.PushButton;
import oracle.ewt.graphics.ImageSet;
import oracle.ewt.graphics.SynthesizingImageSet;
import oracle.ewt.lwAWT.KeyProcessor;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenuAdapter;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenuEvent;
import oracle.ewt.painter.Painter;
import oracle.ewt.plaf.TabBarUI;
import oracle.ewt.popup.PopupUtils;
import oracle.ewt.tabBar.TabBar;
import oracle.ewt.tabBar.TabBarItem;
import oracle.ewt.util.ComponentUtils;
import oracle.ewt.util.ImmInsets;

/**
 * Basic UI for the <code>TabBar</code>.
 */
public abstract class BasicTabBarUI extends BasicComponentUI
  implements TabBarUI
{
  protected BasicTabBarUI(LWComponent widget)
  {
    super(widget);
  }
  
  /**
   * Returns the painter to paint tabs in this <code>TabBar</code>.
   */
  public abstract Painter getTabPainter(LWComponent widget,
                                        boolean selected,
                                        boolean first);
  
  public PushButton getScrollButton(LWComponent widget)
  {
    PushButton scroller = new Scroller((TabBar)widget);
    // Passing includeLeft as true means the scroller always gets the "TabBar.scrollLeft" image.
    scroller.setImageSet(getScrollImageSet(widget, true, false));
    return scroller;
  }
  
  /**
   * Returns the ImageSet to use for the scrollers.
   */
  public ImageSet getScrollImageSet(LWComponent widget,
                                    boolean includeLeft,
                                    boolean includeRight)
  {
    Image image = null;
    UIDefaults uiDefaults = getUIDefaults(widget);
    
    // includeLeft wins over includeRight. When both are false, "TabBar.scrollBoth" is used. If the
    // defaults hold no image, the result is null.
    if(includeLeft)
      image = uiDefaults.getImage("TabBar.scrollLeft");
    else if(includeRight)
      image = uiDefaults.getImage("TabBar.scrollRight");
    else
      image = uiDefaults.getImage("TabBar.scrollBoth");

    if(image != null)
      return new SynthesizingImageSet(image);
    else
      return null;
  }
  
  public void showDropDownMenu(LWComponent widget,
                               LWComponent dropdown)
  {
    // Only a Scroller can show the popup; any other component is ignored.
    if(dropdown instanceof Scroller)
      ((Scroller)dropdown).showPopup();
  }
  
  /**
   * The popup justification is chosen by bar orientation: 0 uses the top array, anything else the
   * bottom one.
   */
  static final int[] _sTopJustifications = {PopupUtils.BELOW_LEFT_ALIGNED};
  static final int[] _sBottomJustifications = {PopupUtils.ABOVE_LEFT_ALIGNED};

  /**
   * Button used to display the popup menu for a TabBar when
   * the TabBar provides scrolling.
   */
  public static class Scroller extends PushButton
    implements ActionListener
  {
    public Scroller(TabBar bar)
    {
      // TabBar scrollers should not normally respond to the tab key.
      setFocusable(false);
      _bar = bar;
    }
    
    /**
     * Shows if the item is actually visible, taking overlap
     * into account.
     */
    private boolean _isItemVisible(TabBarItem item)
    {
      // If the scroller isn't shown, assume all items are visible.
      if (!isVisible())
        return true;

      Rectangle bounds = item.getOuterBounds();
      TabBarUI ui = (TabBarUI)_bar.getUI();
      // An item counts as visible when its left edge is at or after 0 and its right edge, less the
      // tab overlap, lies left of the scroller. For example, x=100, width=60 and overlap 5 gives
      // 155, which must be less than the scroller's x.
      return ((bounds.x >= 0) &&
              (((bounds.x + bounds.width) - ui.getTabOverlap(_bar)) < getLocation().x));
    }
    
    /**
     * Returns true if c is a parent of descendant.
     */
    private boolean _isParentOf(Component c, Component descendant) {
      // Walks up the parents. This returns true when descendant is c itself, and false on reaching
      // null.
      for ( ; (descendant != null) && (descendant != c);
            descendant = descendant.getParent()) {
      }
      return (descendant != null);
    }
    
    public void actionPerformed(ActionEvent ce)
    {
      TabBar bar = _bar;
      // _menu is cleared first so isArmed stops reporting the closing menu. Repaints stay frozen
      // until the finally block, even if parsing fails.
      _menu = null;
      bar.freezeRepaints();
      
      try
      {
        // The action command contains the item index.
        TabBarItem item =
          bar.getItem(Integer.parseInt(ce.getActionCommand()));

        // Now, do we need to scroll the item
        boolean visible = _isItemVisible(item);
        // Select regardless
        item.setSelected(true);

        // If not visible, center me, then make visible.
        if(!visible)
        {
          // The item is centred in the inner area. For example, x=300, width=80 and inner width
          // 200 give -(340-100) = -240. The offset is round-tripped through the value conversion
          // before use, and scrollIntoView runs only if the item is still hidden.
          Rectangle itR = item.getBounds();
          
          Dimension inner = bar.getInnerSize();
        
        // Adjust the canvas
        bar.setCanvasOrigin(
                            bar.getHOffsetOfValue(
                              bar.getHValueOfOffset(-((itR.x + itR.width/2) - inner.width/2)))
                            , 0);
        
        // Now make sure the item is visible.
        if(!_isItemVisible(item))
          bar.scrollIntoView(item);
      }
      }
      catch(NumberFormatException ne)
      {
      }
      finally
      {
        bar.unfreezeRepaints();
      }
    }
    
    protected boolean isArmed()
    {
      LWPopupMenu menu = _menu;
      // The button stays armed while its popup menu is up.
      return super.isArmed() ||
             ((menu != null) && menu.isPoppedUp());
    }

    /**
     * Handles various keys that should activate the button.
     */
    public void postProcessKey(KeyEvent event)
    {
      super.postProcessKey(event);
      _armOnArrowKey(event);
    }

    /**
     * Lets the keys work wherever the focus is in the window: the button sees the key events
     * that no component consumed, as a menu bar does.
     */
    public void addNotify()
    {
      super.addNotify();
      _keyProcessor =
        (KeyProcessor)SwingUtilities.getAncestorOfClass(KeyProcessor.class, this);

      if (_keyProcessor != null)
      {
        _keyFilter = new KeyAdapter()
        {
          public void keyPressed(KeyEvent event)
          {
            _armOnArrowKey(event);
          }
        };
        _keyProcessor.addPostKeyListener(_keyFilter);
      }
    }

    /**
     * Stops seeing the key events of the window.
     */
    public void removeNotify()
    {
      if (_keyProcessor != null)
      {
        _keyProcessor.removePostKeyListener(_keyFilter);
        _keyProcessor = null;
      }

      super.removeNotify();
    }

    private void _armOnArrowKey(KeyEvent event)
    {
      // If no one consumed the event, check
      // for the up and down arrow keys.
      if(!event.isConsumed()
         && (event.getID() == KeyEvent.KEY_PRESSED))
      {
        int keyCode = event.getKeyCode();
        if((keyCode == KeyEvent.VK_DOWN)
               || (keyCode == KeyEvent.VK_UP))
        {
          Component source = event.getComponent();
          // Up and Down arm the button when the bar itself has focus, or when focus is anywhere
          // under the bar's parent and Alt is held.
          if((source == _bar)
             || (_isParentOf(_bar.getParent(), source)
                 && ((event.getModifiers() & InputEvent.ALT_MASK) != 0)))
          {
            event.consume();
            setArmed(true);
          }
        }
      }
    }
    
    /**
     * Handles arming.
     */
    protected void setArmed(boolean armed)
    {
      super.setArmed(armed);
      
      if(armed)
      {
        // Each arming adds a new pop-down listener. If the menu was already up, showPopup returns
        // early and the listener is added to that same menu.
        showPopup();

        LWPopupMenu menu = _menu;
        if(menu != null)
          menu.addPopupMenuListener(
            new LWPopupMenuAdapter()
            {
              public void menuPoppedDown(LWPopupMenuEvent e)
              {
                setArmed(false);
              }
            });
      }
    }
    
    /**
     * Shows the popup menu.
     */
    public void showPopup()
    {
      // A menu already up is left alone; otherwise a fresh menu is built on every call.
      LWPopupMenu menu = _menu;
      // Already popped up, quit.
      if((menu != null) && menu.isPoppedUp())
        return;

      // Now, build the menu as needed.
      LWMenuItem item = null;
      menu = new Menu();
      menu.setReadingDirection(getActualReadingDirection());
      Container container = menu.getContent();
      TabBarItem tabBarItem = null;

      Font regularFont = _bar.getFont();
      Font boldFont = new Font(regularFont.getName(),
                               regularFont.getStyle() | Font.BOLD,
                               regularFont.getSize());

      UIDefaults d = getUIDefaults();

      for(int i = 0; i < _bar.getItemCount(); i++)
      {
        tabBarItem = _bar.getItem(i);
        // Hidden tabs are skipped, but the action command keeps the bar index i, so
        // actionPerformed maps back to the right item.
        if (tabBarItem.isVisible())
        {
          item = new LWMenuItem();
          item.setLabel(tabBarItem.getLabel());
          item.setMnemonicIndex(tabBarItem.getMnemonicIndex());
          
          item.setActionCommand(new Integer(i).toString());
          
          item.addActionListener(this);
          
          // Tabs currently visible in the bar are shown bold with the "TabBar.visible" image.
          if(_isItemVisible(tabBarItem))
          {
            item.setFont(boldFont);
            item.setImageSet(d.getImageSet("TabBar.visible"));
          }
          else
            item.setFont(regularFont);
          item.setEnabled(tabBarItem.isEnabled());
          container.add(item);
          
          if(tabBarItem.isSelected())
            item.setSelected(true);
        }
      }

      _menu = menu;

      menu.addPopupMenuListener(
        new LWPopupMenuAdapter()
        {
            public void menuPoppedDown(LWPopupMenuEvent event)
            {
              repaint();
            }
          });

      menu.popup(this,
                 (_bar.getOrientation() == TabBar.TOP) ?
                   _sTopJustifications : _sBottomJustifications,
                 null);

      // Repaint if the armed state changes to have proper rendering
      repaint();
    }
    
    private LWPopupMenu _menu;
    private TabBar _bar;
    private KeyProcessor _keyProcessor;
    private KeyListener _keyFilter;
  }
  
  /**
   * Returns the outsets of the selected tab.
   */
  public abstract ImmInsets getSelectedItemOutsets(LWComponent widget);

  /**
   * Returns the inset by which the tabs overlap.
   */
  public abstract int getTabOverlap(LWComponent widget);
  
  /**
   * This one extends LWPopupMenu to make sure that the
   * menu never goes away if the user clicks on its invoker.
   */
  private static class Menu extends LWPopupMenu
  {
    Menu()
    {
    }
    
    protected void processGrabbedMouseEvent(MouseEvent me)
    {
      // A press on the invoker is handled normally and then consumed so it cannot toggle the menu
      // again. A release is passed on only when it targets something other than the invoker.
      Component invoker = getMenuInvoker().getInvokerComponent();
      Component source = me.getComponent();
      int eventID = me.getID();

      if(eventID == MouseEvent.MOUSE_PRESSED)
      {
        _invokerPressed = (source == invoker);
        super.processGrabbedMouseEvent(me);

        // Consume the event if it was directed at the invoker
        if (source == invoker)
          me.consume();
      }
      else if (eventID == MouseEvent.MOUSE_RELEASED)
      {
        // Prevent the popup from disappearing if the Scroller is clicked on, also where the
        // menu, moved to fit in the window, covers it.
        Point grabPt = new Point(me.getX(), me.getY());
        if ((ComponentUtils.getTargetComponentOutside(source, grabPt) != invoker) &&
            !(_invokerPressed &&
              invoker.contains(SwingUtilities.convertPoint(source, grabPt, invoker))))
        {
            // Pass the mouse release event to the superclass if it is not
            // targeted to the Scroller.
            super.processGrabbedMouseEvent(me);
        }
      }
      else
      {
        super.processGrabbedMouseEvent(me);
      }
    }

    // True while the last press was on the invoker; the press that opened the menu was.
    private boolean _invokerPressed = true;
  }
}
