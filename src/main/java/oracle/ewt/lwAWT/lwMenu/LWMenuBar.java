package oracle.ewt.lwAWT.lwMenu;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;

import oracle.ewt.access.AccessibleLWComponent;
import oracle.ewt.lwAWT.FocusRoot;
import oracle.ewt.lwAWT.KeyProcessor;
import oracle.ewt.util.ComponentUtils;
import oracle.ewt.util.WindowUtils;

/**
 * A MenuBar that is contained in a window.  A LWMenuBar is made up of
 * LWMenuItem objects and may have one active menu.
 * <p>
 * This object, as well as the other menu related classes, grab the pointer
 * when a menu is active.
 *
 * @see LWMenuItem
 *
 * @noinstantiate
 */
public class LWMenuBar extends BaseMIContainer
{
  private void _addKeyFilter()
  {
    _keyProcessor = _getKeyProcessor();

    if (_keyProcessor != null)
    {
      // We add a key filter just so we can receive key events from the
      // container even if we don't have actual focus.

      _acceleratorFilter = new AccelFilter();
      _keyProcessor.addPostKeyListener( _acceleratorFilter );
    }
  }

  /**
   * Called after the bar has consumed a key press. Any remaining release or typed events reaching
   * the grab are consumed until the next release, and the focused source gets a KeyConsumer for
   * the same purpose.
   */
  private void _consumeKeySequence( KeyEvent ke )
  {
    Component source = ke.getComponent();
    Window window = WindowUtils.getWindow( source );

    // KeyConsumer is attached only when the source owns focus, because its listeners fire only on
    // the focused component.
    if (window != null && window.getFocusOwner() == source)
    {
      // Add a focus listener and keylistener that will consume all the
      // keys following this type event.

      new KeyConsumer( ke );
    }

    _consumeKeys = true;
  }

  private KeyProcessor _getKeyProcessor()
  {
    KeyProcessor proc = null;
    Component parent = getParent();

    // Walks up to the nearest lightweight FocusRoot, overwriting proc at each KeyProcessor found,
    // so the outermost KeyProcessor at or below that root wins. The root itself counts, since it
    // is tested before the loop stops.
    while (parent != null)
    {
      if (parent instanceof KeyProcessor)
      {
        proc = (KeyProcessor)parent;
      }

      // Makes a good stopping point

      if (parent instanceof FocusRoot &&
          parent.isLightweight())
      {
        break;
      }

      parent = parent.getParent();
    }

    return proc;
  }

  private void _handleAccelerator( KeyEvent ke )
  {
    // Don't assume that KEY_RELEASED and KEY_TYPED will have accelerator
    // info.

    if (ke.getID() == KeyEvent.KEY_PRESSED)
    {
      Container toolbar = getContent();
      int count = toolbar.getComponentCount();

      for (int i=0; i < count; i++)
      {
        Component child = toolbar.getComponent( i );

        if (child instanceof LWMenuItem)
        {
          // This may consume the event

          ((LWMenuItem)child).handleAccelerator( ke );

          // Stops at the first item that consumes the event, so when accelerators collide the
          // earlier child in the content wins.
          if (ke.isConsumed())
          {
            break;
          }
        }
      }
    }
  }

  // This lets you push the alt-key, not holding it down.

  private void _handleAltKey( KeyEvent ke )
  {
    if (!ke.isConsumed())
    {
      int modifiers = ke.getModifiers();

      // Only a bare Alt qualifies. Alt with Shift or Ctrl also held, or any other key, clears
      // _altPressed, so pressing Alt and then F never selects the first item on release.
      if (ke.getKeyCode() == KeyEvent.VK_ALT && (modifiers & ~InputEvent.ALT_MASK) == 0)
      {
        int id = ke.getID();

        if (id == KeyEvent.KEY_PRESSED)
        {
          _altPressed = true;
          ke.consume();
        }
        else if (id == KeyEvent.KEY_RELEASED)
        {
          // Pressing Alt and releasing it with no key in between selects the first menu item. Both
          // the press and the release are consumed.
          if (_altPressed)
          {
            // Get the first menu item

            LWMenuItem item = MenuUtils.getNextItem( this, null );

            if (item != null)
            {
              item.setSelected( true );
            }
          }

          _altPressed = false;
          ke.consume();
        }
      }
      else
      {
        _altPressed = false;
      }
    }
  }

  private void _handleMnemonic( KeyEvent ke )
  {
    // Don't assume that KEY_RELEASED and KEY_TYPED will have accelerator
    // info.

    if (ke.getID() == KeyEvent.KEY_PRESSED && (ke.getModifiers() & InputEvent.ALT_MASK) != 0)
    {
      char keyChar = ke.getKeyChar();

      if (keyChar != '\0')
      {
        Container toolbar = getContent();
        int count = toolbar.getComponentCount();

        for (int i=0; i < count; i++)
        {
          Component child = toolbar.getComponent( i );

          if (child instanceof LWMenuItem)
          {
            // This may consume the event

            ((LWMenuItem)child).handleMnemonic( ke );

            if (ke.isConsumed())
            {
              _consumeKeySequence( ke );
              break;
            }
          }
        }
      }
    }
  }

  private void _removeKeyFilter()
  {
    // The null check makes repeated removal a no-op.
    if (_keyProcessor != null)
    {
      _keyProcessor.removePostKeyListener( _acceleratorFilter );
      _keyProcessor = null;
      _acceleratorFilter = null;
    }
  }

  public void addNotify()
  {
    super.addNotify();
    // Runs once the bar is in the hierarchy, so the parent walk can test whether ancestors are
    // lightweight.
    _addKeyFilter();
  }

  /**
   * Specify the accessible context of this component.
   *
   * @return An Access instance describing this menu bar.
   */
  protected AccessibleContext createAccessibleContext()
  {
    return new Access( this );
  }

  /**
   * Override this method to provide a different manager
   */
  protected LayoutManager createContentLayout()
  {
    return PreferredRowLayout.getInstance();
  }

  /**
   * Deselect the currently selected menu item.
   */
  protected void dismissMenu()
  {
    LWMenuItem item = getSelectedItem();

    if (item != null)
    {
      item.setSelected( false );
    }
  }

  /**
   * Returns the maximum size of this menu bar.
   *
   * @return The width may be anything and the height is fixed to the
   *        preferred height.
   */
  public Dimension getMaximumSize()
  {
    Dimension pref = getPreferredSize();
    Dimension max = super.getMaximumSize();
    // The width comes from the superclass, while the height is pinned to the preferred height.
    max.height = pref.height;
    return max;
  }

  /**
   * Returns the minimum size of this component.  We expect that a menu bar
   * can be made narrow.
   *
   * @return The minimum size, with the width capped at a fixed limit so the
   *        menu bar can shrink.
   * @see Component#getMinimumSize
   */
  public Dimension getMinimumSize()
  {
    Dimension min = super.getMinimumSize();

    // Caps the width only. For example, a superclass minimum of 250 becomes 100, and 80 stays 80.
    if (min.width > _MINIMUM_WIDTH)
    {
      min.width = _MINIMUM_WIDTH;
    }

    return min;
  }

  /**
   * Returns the horizontal orientation, which is the only orientation this
   * item supports.
   */
  public int getOrientation()
  {
    return 1;
  }

  /**
   * Access method for <code>MenuBarUI</code> objects.
   * @return "MenuBarUI"
   */
  public Object getUIClassID()
  {
    return "MenuBarUI";
  }

  /**
   * Managed the grabbing and ungrabbing of the menu's ownership of the mouse
   * pointer.
   */
  public void itemSelectionChange( LWMenuItem item, boolean selected )
  {
    LWMenuItem oldSel = getSelectedItem();
    super.itemSelectionChange( item, selected );
    LWMenuItem newSel = getSelectedItem();

    // Menu needs to be previously de-selected, and now selected

    if (oldSel == null && newSel != null)
    {
      addMenuGrab();
    }
    else if (oldSel != null && newSel == null)
    {
      removeMenuGrab();
    }
  }

  protected void postProcessMenuBarKey( KeyEvent ke )
  {
    // Accelerators are tried first, then mnemonics, then the bare Alt key. Each later step runs
    // only if the earlier ones left the event unconsumed.
    _handleAccelerator( ke );

    if (ke.isConsumed())
    {
      _consumeKeySequence( ke );
    }
    else
    {
      _handleMnemonic( ke );

      if (!ke.isConsumed())
      {
        _handleAltKey( ke );
      }
    }
  }

  /**
   * Consume the rest of a key sequence that the menu bar already handled,
   * until the next key press.
   */
  protected void processGrabbedKeyEvent( KeyEvent ke )
  {
    // Release and typed events are swallowed while _consumeKeys is set. A release clears the flag,
    // and a new KEY_PRESSED also clears it and is passed on, so a lost release cannot block the
    // next key.
    if (_consumeKeys)
    {
      int id = ke.getID();

      if (id != KeyEvent.KEY_PRESSED)
      {
        if (id == KeyEvent.KEY_RELEASED)
        {
          _consumeKeys = false;
        }

        // We don't want Alt-key stuff to do anything

        ke.consume();
        return;
      }

      _consumeKeys = false;
    }

    // Fall through if we're supposed to let the key event move on.

    super.processGrabbedKeyEvent( ke );
  }

  protected void processGrabbedMouseEvent( MouseEvent me )
  {
    int id = me.getID();

    if (id == MouseEvent.MOUSE_PRESSED)
    {
      // We don't want to consume this because it might have moved
      // focus from an editor which an accelerator key will
      // require at this time.  A problem could result if
      // Mouse press/release was used to dismiss the menu.

      Component comp = (Component)me.getSource();
      LWMenuItem item = getSelectedItem();

      // Make sure the pressed item has nothing to do with the selected
      // item.

      if (!MenuUtils.isMenuDescendent( comp, item ))
      {
        item.setSelected( false );
      }
    }
    else if (id == MouseEvent.MOUSE_RELEASED)
    {
      Component source = (Component)me.getSource();

      // A null peer means the window closed while the pointer was in the menu. The selection is
      // left alone in that case.
      if (!source.isDisplayable())  // Window closed while pointer is
        // in the menu
      {
        // We don't want to make any changes yet
      }
      else
      {
        Point p = new Point( me.getX(), me.getY() );
        Component target = ComponentUtils.getTargetComponentOutside( source, p );

        // A release on the bar itself, on nothing, or on a component whose root menu container is
        // another one dismisses the menu.
        if (target == null || target == this
            || MenuUtils.getRootMenuItemContainer( target ) != this)
        {
          // Anything outside the menu causes dismissal of this menu

          getSelectedItem().setSelected( false );
        }
      }
    }
  }

  public void removeNotify()
  {
    super.removeNotify();

    // Deselecting here goes through itemSelectionChange, which releases the menu grab before the
    // key filter is detached.
    LWMenuItem item = getSelectedItem();

    if (item != null)
    {
      item.setSelected( false );
    }

    _removeKeyFilter();
  }

  ////////////////////////////////////////////////////////////////////////////
  // Private classes

  // Consumes the rest of a key sequence on the focused component after the
  // menu bar has handled its first key, so it gets no further processing.

  private static class KeyConsumer
    implements KeyListener, FocusListener
  {
    private Component _comp;

    /**
     * Listens on the event's component until the next key release or loss of focus, then detaches
     * itself.
     */
    public KeyConsumer( KeyEvent ke )
    {
      _comp = ke.getComponent();

      _comp.addKeyListener( this );
      _comp.addFocusListener( this );
    }

    private void _remove()
    {
      if (_comp != null)
      {
        _comp.removeKeyListener( this );
        _comp.removeFocusListener( this );
        _comp = null;
      }
    }

    // A focus listener that removes this object entirely

    public void focusGained( FocusEvent fe )
    {
    }

    public void focusLost( FocusEvent fe )
    {
      _remove();
    }

    // A key listener that consumes the first set of key events.

    public void keyPressed( KeyEvent ke )
    {
      ke.consume();
    }

    public void keyReleased( KeyEvent ke )
    {
      ke.consume();
      _remove();
    }

    public void keyTyped( KeyEvent ke )
    {
      ke.consume();
    }
  }

  ////////////////////////////////////////////////////////////////////////////
  // Inner classes

  private class AccelFilter
    implements KeyListener
  {
    /**
     * All three event types are forwarded, because handling a bare Alt needs both the press and
     * the release.
     */
    public void keyPressed( KeyEvent ke )
    {
      postProcessMenuBarKey( ke );
    }

    public void keyReleased( KeyEvent ke )
    {
      postProcessMenuBarKey( ke );
    }

    public void keyTyped( KeyEvent ke )
    {
      postProcessMenuBarKey( ke );
    }
  }

  ////////////////////////////////////////////////////////////////////////////
  // Access class

  /**
   * AccessibleContext used to describe a LWMenuBar.
   *
   * @see LWMenuBar#createAccessibleContext
   * @noinstantiate
   */
  private static class Access extends AccessibleLWComponent
  {
    private final LWMenuBar menuBar;

    /**
     * Construct with and LWMenuBar.
     *
     * @param mb The LWMenuBar to describe.
     */
    public Access( LWMenuBar mb )
    {
      super( mb );
      menuBar = mb;
    }

    /**
     * Return the accessible role of a MenuBar.
     *
     * @return AccessibleRole.MENU_BAR
     */
    public AccessibleRole getAccessibleRole()
    {
      return AccessibleRole.MENU_BAR;
    }

    /**
     * Provide accessibility into the state of a LWMenuBar.
     *
     * @return AccessibleStateSet containing the following state:
     *         <ul>
     *           <li>HORIZONTAL</li>
     *         </ul>
     */
    public AccessibleStateSet getAccessibleStateSet()
    {
      AccessibleStateSet state = super.getAccessibleStateSet();
      state.add( AccessibleState.HORIZONTAL );
      return state;
    }
  }


  //////////////////////////////////////////////////////////////////////////
  // Implementation
  private static final int _MINIMUM_WIDTH = 100;

  private KeyListener _acceleratorFilter;
  private KeyProcessor _keyProcessor;
  private boolean _altPressed;
  private boolean _consumeKeys;
}
