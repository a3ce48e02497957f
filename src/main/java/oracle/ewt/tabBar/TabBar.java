package oracle.ewt.tabBar;

import java.awt.AWTEvent;
import java.awt.Adjustable;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.SwingUtilities;

import oracle.bali.share.sort.Comparator;
import oracle.bali.share.sort.LexiComparator;
import oracle.bali.share.sort.Sort;
import oracle.ewt.EwtComponent;
import oracle.ewt.button.PushButton;
import oracle.ewt.event.ListenerManager;
import oracle.ewt.lwAWT.KeyProcessor;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.Painter;
import oracle.ewt.plaf.TabBarUI;
import oracle.ewt.scrolling.ScrollableException;
import oracle.ewt.util.ImmInsets;

/**
 * A component for showing and selecting an item from a collection of
 * items which is displayed by drawing labeled tabs.
 * <p>
 * Items may be added via calls to {@link #addItem}, and existing items
 * may be removed by calling {@link #removeItem}. To get an item by index,
 * call {@link #getItem}. To get a reference to the current item, call
 * {@link #getSelectedItem}.
 * <p>
 * TabBar automatically selects an added item when no item is selected yet
 * and the new item is visible and enabled. When the selected item is removed,
 * the selection moves to the next selectable item.
 */
public class TabBar extends EwtComponent
{
  /**
   * Specifies layout orientation:  top justified.
   */
  public static final int TOP = 0;

  /**
   * Specifies layout orientation:  bottom justified.
   */
  public static final int BOTTOM = 1;


  /**
   * Constructs a TabBar.
   */
  public TabBar()
  {
    // _orientation starts at 0, which equals TOP, so this call returns early and nothing is
    // invalidated.
    setOrientation(TOP);
    enableEvents(AWTEvent.FOCUS_EVENT_MASK |
                 AWTEvent.KEY_EVENT_MASK |
                 AWTEvent.MOUSE_EVENT_MASK);
  }

  /**
   * Returns the unique identifier that is used to locate the descriptor
   * associated with this instance's UI.
   */
  public Object getUIClassID()
  {
    return "TabBarUI";
  }


  /**
   * Creates an item with the given label and appends it to this TabBar.
   * @return The newly created TabBarItem.
   * see #addItem(TabBarItem)
   */
  public final TabBarItem addItem(String text)
  {
    return addItem(text, null);
  }

  /**
   * Appends an item to this TabBar.
   */
  public final TabBarItem addItem(TabBarItem item)
  {
    return addItem(item, null);
  }

  /**
   * Creates an item with the given label and inserts it before the given
   * item, or appends it if that item is null.
   * @return The newly created TabBarItem.
   * see #addItem(TabBarItem,TabBarItem)
   */
  public final TabBarItem addItem(String text, TabBarItem beforeTabBarItem)
  {
    TabBarItem item = createItem(text);
    addItem(item, beforeTabBarItem);
    return item;
  }

  /**
   * Inserts an item before the given item, or appends it if that item
   * is null.
   * <p>
   * An item that already belongs to a TabBar is removed from it first.
   * @return The added TabBarItem.
   */
  public TabBarItem addItem(TabBarItem newItem, TabBarItem beforeTabBarItem)
  {
    // Should not add an item relative to itself.
    if (newItem == beforeTabBarItem)
    {
      // This also rejects a null newItem passed with a null beforeTabBarItem.
      throw new IllegalArgumentException();
    }

    // If this is already in a TabBar, remove it from that TabBar
    if (newItem.getParent() != null)
    {
      // The item leaves its old parent before the insertion index is read, so inserting before a
      // neighbour in the same TabBar uses the index after the removal.
      newItem.getParent().removeItem(newItem);
    }
    if (beforeTabBarItem == null)
    {
      _tabs.addElement(newItem);
    }
    else
    {
      // beforeTabBarItem must belong to this TabBar; otherwise indexOf gives -1 and
      // insertElementAt throws.
      int index = _tabs.indexOf(beforeTabBarItem);
      _tabs.insertElementAt(newItem, index);
    }

    newItem.setParent(this);
    newItem.setSize(0, 0);

    // If nothing is selected yet, select the new item if it can be selected.
    if (getSelectedItem() == null && newItem.isVisible() && newItem.isEnabled())
    {
      newItem.setSelected(true);
    }

    if (newItem.isVisible())
    {
      // Hidden items take no space in the layout, so only a visible item invalidates the canvas.
      invalidateCanvas();
    }
    return newItem;
  }

  public void addTabBarListener(TabBarListener tabBarItemListener)
  {
    if (_listeners == null)
      _listeners = new ListenerManager();

    _listeners.addListener(tabBarItemListener);
  }

  /**
   * Attach the specified horizontal adjustable to this TabBar.
   */
  public void attachHAdjustable(Adjustable adjustable)
    throws ScrollableException
  {
    _hAdjustable = adjustable;
    // Setting the canvas size again brings the adjustable in step at once.
    setCanvasSize(getCanvasWidth(), getCanvasHeight());
  }

  /**
   * Creates the item used by addItem(String) for the given label.
   */
  protected TabBarItem createItem(String text)
  {
    return new TabBarItem(text);
  }

  /**
   * Disable the component.  (Draws differently)
   */
  public void disable()
  {
    // Repaints only when the state actually changes.
    if (isEnabled())
    {
      super.disable();
      repaintCanvas();
    }
  }

  /**
   * Re-enabled the component.  (No longer draws as disabled)
   */
  public void enable()
  {
    if (!isEnabled())
    {
      super.enable();
      repaintCanvas();
    }
  }

  /**
   * Returns the adjustable used for horizontal scrolling.
   */
  public Adjustable getHAdjustable()
  {
    return _hAdjustable;
  }

  /**
   * Returns the largest value of the horizontal adjustable that can be used.
   */
  protected int getHMaximum()
  {
    int retval = 0;
    int itemCount = getItemCount();

    // Find the number of visible items
    for (int i = 0; i < itemCount; i++)
    {
      if (getItem(i).isVisible())
      {
        retval++;
      }
    }

    return retval;
  }

  /**
   * Returns the content offset corresponding to the specified value of the
   * horizontal adjustable.
   */
  public int getHOffsetOfValue(int value)
  {
    int offset = 0;
    int itemCount = getItemCount();

    // Without a matching item the whole canvas width is used; the result is
    // limited to the furthest legal scroll position.
    int desired = getCanvasSize().width;
    // maxScroll is the largest scroll distance and is never negative. Example: an inner width of
    // 300 and a canvas width of 500 give 200. An item at x 180 then yields -180, while an item at x
    // 250, or no match because value is past the last visible item, yields -200.
    int maxScroll = -_getMaxCanvasX(desired);
    boolean isLTR = (getActualReadingDirection() == READING_DIRECTION_LEFT_TO_RIGHT);

    // Find the offset of the item matching the desired visible value.
    for (int i = (isLTR ? 0 : itemCount - 1); i >= 0 && i < itemCount; i = (isLTR ? i + 1 : i - 1))
    {
      TabBarItem itemTelly = getItem(i);
      if (itemTelly.isVisible())
      {
        // value counts visible items in reading order, so value 0 selects the first visible item.
        if (offset == value)
        {
          desired = itemTelly.getSelectedBounds().x;
          break;
        }
        offset++;
      }
    }

    // Do not scroll beyond the furthest legal position.
    if (desired > maxScroll)
    {
      desired = maxScroll;
    }

    // Return negative because we're scrolling the canvas.
    return(-desired);
  }

  /**
   * Returns the value of the horizontal adjustable corresponding to the
   * specified content offset.
   */
  public int getHValueOfOffset(int offset)
  {
    int itemCount = getItemCount();
    int visibleValue = 0;
    boolean isLTR = (getActualReadingDirection() == READING_DIRECTION_LEFT_TO_RIGHT);

    for (int i = (isLTR ? 0 : itemCount - 1); i >= 0 && i < itemCount; i = (isLTR ? i + 1 : i - 1))
    {
      TabBarItem itemTelly = getItem(i);
      if (itemTelly.isVisible())
      {
        // The result is the number of visible items that start before the scroll distance -offset,
        // which is the ordinal of the first item at or past it. If no item qualifies, the result
        // is the visible item count.
        if (itemTelly.getSelectedBounds().x >= -offset)
        {
          return(visibleValue);
        }

        visibleValue++;
      }
    }

    return(visibleValue);
  }

  /**
   * Returns the index of the specified TabBarItem, or -1 if not found.
   * @throws IllegalArgumentException  if item is null.
   */
  public int getIndexOf(TabBarItem item)
  {
    if (item == null)
    {
      throw new IllegalArgumentException();
    }
    return _tabs.indexOf(item);
  }

  /**
   * Returns the value for horizontal alignment when horizontal alignment
   * is not specified by the interior insets.  In this case, centered.
   */
  protected float getInteriorAlignmentX()
  {
    return Component.CENTER_ALIGNMENT;
  }

  /**
   * Returns the flags that control which invalidations are performed when
   * certain changes are made to the TabBar, adding this component's own
   * flags to the standard ones.
   */
  protected int getInvalidateFlags()
  {
    return super.getInvalidateFlags() |
           0x800 |
           0x4000;
  }

  /**
   * Gets the TabBarItem at the specified index.
   * @return The item.
   * @throws IndexOutOfBoundsException The index is invalid.
   */
  public TabBarItem getItem(int index)
  {
    if (index < 0 || index >= getItemCount())
    {
      throw new IndexOutOfBoundsException();
    }
    return (TabBarItem)_tabs.elementAt(index);
  }

  /**
   * Returns the item at the specified location.
   * @return The item at the location, or null if none.
   */
  public TabBarItem getItemAt(int x, int y)
  {
    Point p = convertOuterToCanvas(x, y);

    // Test the selected item first, since it is drawn on top.
    TabBarItem selected = getSelectedItem();
    // The selected tab is drawn over its neighbours, so it wins where overlapping tabs share a
    // point.
    if (selected != null && selected.contains(p.x, p.y))
    {
      return selected;
    }
    int itemCount = getItemCount();
    for (int i = 0; i < itemCount; i++)
    {
      TabBarItem itemTelly = getItem(i);
      if (!itemTelly.isSelected() && itemTelly.isVisible())
      {
        if (itemTelly.contains(p.x, p.y))
        {
          return itemTelly;
        }
      }
    }

    return null;
  }

  /**
   * Gets the default item background.
   * @return The item color of the list.
   * @see #setItemBackground
   */
  public Color getItemBackground()
  {
    if (_itemBG != null)
    {
      return _itemBG;
    }
    return getBackground();
  }

  /**
   *  Gets the number of items in this TabBar.
   *  @return The number of items stored by this TabBar.
   */
  public int getItemCount()
  {
    // _tabs is set by its field initializer, which runs only after the superclass constructor, so
    // it can still be null before then.
    return (_tabs != null) ? _tabs.size() : 0;
  }

  public synchronized Dimension getMinimumSize()
  {
    int minimumWidth = Integer.MAX_VALUE;
    int minimumHeight = 0;
    int itemCount = getItemCount();
    Dimension dim;
    for (int i = 0; i < itemCount; i++)
    {
      TabBarItem item = getItem(i);
      dim = item.getPreferredSize();
      if (dim.width < minimumWidth)
      {
        minimumWidth = dim.width;
      }
      if (dim.height > minimumHeight)
      {
        minimumHeight = dim.height;
      }
    }
    return _convertInnerToOuterSelectedSize((itemCount == 0) ? 0 : minimumWidth, minimumHeight);
  }

  /**
   * Returns the orientation of this TabBar.
   * @return TabBar.TOP or TabBar.BOTTOM
   * @see #setOrientation
   */
  public int getOrientation()
  {
    return _orientation;
  }

  /**
   * Paint support method which is called to request a particular data value.
   * For "MinimumTabChars" it returns the minimum number of characters shown
   * on a truncated tab; other keys are passed to the superclass.
   * @param key the desired property
   * @return Object the requested object, if it exists
   */
  protected Object getPaintData(Object key)
  {
    if ("MinimumTabChars".equals(key))
    {
      // Null when no minimum applies.
      return _minimumChars;
    }
    else
    {
      return super.getPaintData(key);
    }
  }

  /**
   * Returns the preferred size, in outer coordinates, of this component.
   * @return Dimension  The size, in outer coordinates.
   */
  public Dimension getPreferredSize()
  {
    int itemCount = getItemCount();
    Dimension dim;
    int xSize = 0;
    int ySize = 0;
    int overlap = getTabBarUI().getTabOverlap(this);

    // The preferred width is the sum of the widths of the visible items,
    // less their overlap.
    for (int i = 0; i < itemCount; i++)
    {
      TabBarItem itemTelly = getItem(i);

      if (itemTelly.isVisible())
      {
        dim = itemTelly.getPreferredSize();
        // Example: three visible tabs of width 60 with overlap 10 need 3 * 50 + 10 = 160. With no
        // visible tab the width stays 0, without the extra overlap.
        xSize += (dim.width - overlap);

        // The height is the maximum height of the visible items.
        if (ySize < dim.height)
        {
          ySize = dim.height;
        }
      }
    }

    if (xSize > 0)
    {
      xSize += overlap;
    }

    return _convertInnerToOuterSelectedSize(xSize, ySize);
  }

  /**
   * Returns the flags that control what kind of repaints are performed when
   * certain changes are made to the TabBar, adding this component's own
   * flags to the standard ones.
   */
  protected int getRepaintFlags()
  {
    return super.getRepaintFlags() |
           0x800 |
           0x4000;
  }

  /**
   * Gets the background color for the selected item.
   * @return The color of the list.
   * @see #setSelectedBackground
   */
  public Color getSelectedBackground()
  {
    if (_selectBG != null)
    {
      return _selectBG;
    }
    return getItemBackground();
  }

  /**
   * Returns the selected item.
   * @return The selected item, or null if there is no selection.
   */
  public TabBarItem getSelectedItem()
  {
    return _selectedItem;
  }

  /**
   * Gets the TabBarUI that renders this TabBar.
   */
  protected final TabBarUI getTabBarUI()
  {
    return (TabBarUI)getUI();
  }

  /**
   * Scrolls horizontally and notifies listeners that the layout changed.
   */
  public void handleHScroll(int value, int oldValue)
    throws ScrollableException
  {
    // The scroll stays through later layouts until the bar's size or its tabs change.
    _hScrollSize = getSize();
    super.handleHScroll(value, oldValue);
    // Listeners learn of the scroll as a layout change, after the superclass has scrolled.
    processEvent(new TabBarEvent(this, 2002, null));
  }

  /**
   * Marks the tabs for layout; the next layout scrolls the selected tab into view.
   */
  public void invalidateCanvas()
  {
    _hScrollSize = null;
    super.invalidateCanvas();
  }

  /**
   * Returns true iff a horizontal adjustable should be displayed if possible.
   * This must be true if any class other than ScrollBar or ScrollPane calls
   * attachHAdjustable().
   */
  public boolean isHScrollable()
  {
    return true;
  }

  /**
   * This method indicates that the canvas in TabBar is focus traversable.
   * @return true
   */
  public boolean isFocusTraversable()
  {
    return true;
  }

  /**
   * Called when an item is deselected; clears the selection if it was
   * the selected item and notifies listeners.
   */
  void itemDeselected(TabBarItem item)
  {
    // An item that is not the current selection is ignored. The event sent here carries a null
    // item.
    if (getSelectedItem() == item)
    {
      _setSelectedItem(null);
      processEvent(new TabBarEvent(this, 2001, null));
    }
  }

  /**
   * Overriding the layoutCanvas method to layout the items in the tabbar.
   */

  protected Dimension layoutCanvas()
  {
    // Layout the scroll button and the items.
    Dimension innerSize = getInnerSize();
    int itemCount = getItemCount();

    // If there are no items in the list then there is nothing to layout.
    if (itemCount == 0)
    {
      return innerSize;
    }

    TabBarUI ui = getTabBarUI();

    // Determine the size and position of the TabBarItems
    int orientation = getOrientation();
    ui.getTabOverlap(this);
    ImmInsets selectedOutsets = ui.getSelectedItemOutsets(this);


    // Part I.  Height.  All items are the same height: the preferred height
    // less the border insets and the selected item outsets.
    Dimension preferredSize = getPreferredSize();
    ImmInsets cInsets = getBorderInsets();
    // All tabs share this one height, which leaves room for the selected item's outsets.
    int height = preferredSize.height - (cInsets.top + cInsets.bottom + selectedOutsets.top + selectedOutsets.bottom);


    // Part II.  Width.  This also tells whether the scroll button is needed.
    int[] itemWidths = new int[itemCount];
    boolean displayScrollButton = _calculateTabWidths(itemWidths);
    int leftSpace = selectedOutsets.left;
    int cX = leftSpace;

    // Layout the Scroll Button, limiting its height to the preferred
    // height of the TabBar. Create the Button if needed.
    PushButton scrollButton = _getScrollButton();
    Dimension butSize = scrollButton.getPreferredSize();

    // The button is kept at least 2 pixels shorter than the preferred height. It sits 2 pixels
    // from the inner bottom edge for TOP and 2 pixels from the inner top edge otherwise.
    if (butSize.height > (preferredSize.height - _SCROLL_BUTTON_OFFSET))
      butSize.height = preferredSize.height - _SCROLL_BUTTON_OFFSET;

    // Determine the position.
    int buttonY;
    if (orientation == TOP)
      buttonY = cInsets.top + innerSize.height - (butSize.height + _SCROLL_BUTTON_OFFSET);
    else
      buttonY = cInsets.top + _SCROLL_BUTTON_OFFSET;

    if (displayScrollButton)
    {
      // Position the button at the right edge.
      scrollButton.setBounds(cInsets.left + innerSize.width - butSize.width,
                             buttonY,
                             butSize.width,
                             butSize.height);
      scrollButton.setVisible(true);
    }
    else
    {
      // Hide the button, but still position it at the right edge.
      scrollButton.setVisible(false);
      scrollButton.setBounds(cInsets.left + innerSize.width - butSize.width,
                             buttonY,
                             butSize.width,
                             butSize.height);

      // Adjust the start position for non-left alignments (1 = left,
      // 3 = center).
      if (getActualAlignment() != 1)
      {
        int offset = innerSize.width - preferredSize.width;

        if (getActualAlignment() == 3)
        {
          cX = offset / 2;
        }
        else
        {
          cX = cX + offset;
        }
      }
    }


    // The item position depends on the orientation.
    int cY;
    if (orientation == TOP)
    {
      cY = innerSize.height - height;
    }
    else
    {
      cY = 0;
    }

    //  Layout items.  This method returns the right side of the last item.
    cX = _layoutItems(itemWidths, cY, height);

    // Cache this array of sizes, indexed by item order, so temporary
    // layout can be done (say, as the result of a scroll event) without
    // recalculating all item dimensions.
    _widths = itemWidths;


    // The canvas is as wide as the items and as high as the inner size.
    return new Dimension(cX, innerSize.height);
  }

  /**
   * Overriding painting of the canvas interior.  Unselected items are
   * painted right to left, then the selected item on top.
   */
  protected void paintCanvasInterior(Graphics g)
  {
    Rectangle clip = g.getClipRect();
    int itemCount = getItemCount();

    if (itemCount == 0)
    {
      return;
    }

    // Select an item if none is selected or the selected one is hidden.
    TabBarItem selectedTabBarItem = getSelectedItem();
    if (selectedTabBarItem == null || !selectedTabBarItem.isVisible())
    {
      _moveSelection(true);
    }

    // Now (re)paint the non-selected items.
    TabBarUI ui = getTabBarUI();
    // Unselected items are painted from the last index down, so where tabs overlap a lower index
    // is drawn over a higher one. Items not fully inside the visible area are skipped, but the
    // selected item is always painted.
    for (int i = itemCount - 1; i >= 0; i--)
    {
      TabBarItem item = getItem(i);
      Rectangle bounds = item.getBounds();
      if (!item.isSelected() &&
          _isItemPainted(item))
      {
        _paintItem(g, ui, item, clip);
      }
    }

    // Finally, repaint the selected one.
    if ((selectedTabBarItem = getSelectedItem()) != null)
    {
      _paintItem(g, ui, selectedTabBarItem, clip);
    }
  }

  /**
   * Processes keyboard events post focus select.
   * @param e The event to process
   */
  public void postProcessKey(KeyEvent e)
  {
    _selectMnemonicItem(e);
    super.postProcessKey(e);
  }

  /**
   * Lets the mnemonics work wherever the focus is in the window: the bar sees the key events
   * that no component consumed, as a menu bar does.
   */
  public void addNotify()
  {
    super.addNotify();
    _keyProcessor = (KeyProcessor)SwingUtilities.getAncestorOfClass(KeyProcessor.class, this);

    if (_keyProcessor != null)
    {
      _mnemonicFilter = new MnemonicFilter();
      _keyProcessor.addPostKeyListener(_mnemonicFilter);
    }
  }

  /**
   * Stops seeing the key events of the window.
   */
  public void removeNotify()
  {
    if (_keyProcessor != null)
    {
      _keyProcessor.removePostKeyListener(_mnemonicFilter);
      _keyProcessor = null;
    }

    super.removeNotify();
  }

  // Selects the first enabled, visible item whose mnemonic matches the key typed with Alt.
  private void _selectMnemonicItem(KeyEvent e)
  {
    if (e.isConsumed() || !isEnabled())
    {
      return;
    }

    // See if we have an ALT key
    if (e.isAltDown())
    {
      char mnemonic, keyChar = e.getKeyChar();

      // The mnemonic must be valid before we process the rest of the info
      if (keyChar >= 0)
      {
        keyChar = Character.toUpperCase(keyChar);

        int itemCount = getItemCount();
        for (int i = 0; i < itemCount; i++)
        {
          TabBarItem item = getItem(i);
          if (item.isItemEnabled() &&
              item.isVisible())
          {
            // A zero mnemonic means the item has none. Matching ignores case, and the first
            // matching item in index order wins.
            if (((mnemonic = item.getMnemonicChar()) != 0) && (Character.toUpperCase(mnemonic) == keyChar))
            {
              // The mnemonic matches this item: select it.
              requestFocus();
              item.setSelected(true);
              e.consume();
              return;
            }
          }
        }
      }
    }
  }

  /**
   * Dispatches TabBarEvents to processTabBarEvent and all other events
   * to the superclass.
   */
  protected void processEventImpl(AWTEvent e)
  {
    if (e instanceof TabBarEvent)
    {
      processTabBarEvent((TabBarEvent)e);
    }
    else
    {
      super.processEventImpl(e);
    }
  }

  /**
   * Repaints the selected item when the focus changes.
   */
  protected void processFocusEvent(FocusEvent e)
  {
    TabBarItem selection = getSelectedItem();
    if (selection != null)
    {
      selection.repaint();
    }

    super.processFocusEvent(e);
  }

  /**
   * Processes key events.  The left and right arrow keys move the
   * selection, without wrapping around.
   */
  protected void processKeyEvent(KeyEvent e)
  {
    super.processKeyEvent(e);
    if (e.isConsumed())
    {
      // Consumed means that method in the above super class
      // wanted the event to go no further.
      return;
    }

    if (e.getID() == KeyEvent.KEY_PRESSED)
    {
      boolean consumed = false;
      int keyCode = e.getKeyCode();
      boolean isLTR = (getActualReadingDirection() == READING_DIRECTION_LEFT_TO_RIGHT);

      // Move selection according to the reading direction.
      if (keyCode == KeyEvent.VK_RIGHT)
      {
        // The arrow keys follow the reading direction and stop at the ends. The event is consumed
        // only when the selection actually moved.
        consumed = _moveSelection(isLTR, false);
      }
      else if (keyCode == KeyEvent.VK_LEFT)
      {
        consumed = _moveSelection(!isLTR, false);
      }

      if (consumed)
      {
        e.consume();
      }
    }
  }

  /**
   * @param e the MouseEvent causing the event
   * @param x the x-coordinate of the mouse pointer as reported by e
   * @param y the y-coordinate of the mouse pointer as reported by e
   */
  protected void processMouseDown(MouseEvent e, int x, int y)
  {
    // Guard against re-entry.
    if (_ignoreMouseDown)
    {
      return;
    }
    _ignoreMouseDown = true;


    // When enabled, only react to mouse presses with Button1.
    if (isEnabled() &&
        (e.getModifiers() & InputEvent.BUTTON1_MASK) != 0)
    {
      TabBarItem item = getItemAt(x, y);

      if (item != null)
      {
        Point p = convertOuterToCanvas(x, y);

        // If the item found is not fully painted, use the next item when
        // the point lies in it.
        if (!_isItemPainted(item))
        {
          item = _getNextItem(item, false);
          if (item == null || !item.contains(p.x, p.y))
          {
            // The guard must be cleared on every return, or later presses would be ignored.
            _ignoreMouseDown = false;
            return;
          }
        }

        // Notify the specific item.
        item.mousePressed(e, p.x, p.y);
      }
    }

    _ignoreMouseDown = false;
  }

  /**
   * Processes mouse events.  A mouse press requests the focus and is
   * passed to processMouseDown.
   * @param e The event to be processed
   * @see #processEvent
   */
  protected void processMouseEvent(MouseEvent e)
  {
    super.processMouseEvent(e);
    if (e.isConsumed())
    {
      return;
    }

    switch (e.getID())
    {
      case MouseEvent.MOUSE_PRESSED:
        // Focus is requested before the press is handled.
        requestFocus();
        processMouseDown(e, e.getX(), e.getY());
        break;
    }
  }

  /**
   * Processes TabBarEvents: updates the selection and notifies listeners.
   * @param e The event to be processed
   * @see #processEvent
   */
  protected void processTabBarEvent(TabBarEvent e)
  {
    if (e.getID() == 2001)
    {
      TabBarItem item = e.getItem();

      // Ignore any duplicate events.
      TabBarItem last = getSelectedItem();
      if (last != item)
      {
        // The selection is updated before the previous item is deselected. itemDeselected then
        // sees that item is no longer the selection, so it neither clears the selection nor fires
        // a second event.
        _setSelectedItem(item);

        // Deselect the last item, if any.
        if (last != null)
        {
          last.setSelected(false);
        }
      }
    }

    if (_listeners == null)
    {
      return;
    }

    Enumeration listeners = _listeners.getListeners();
    if (listeners == null)
    {
      return;
    }

    while (listeners.hasMoreElements())
    {
      TabBarListener listener = (TabBarListener)listeners.nextElement();

      // Every listener receives every event type: 2000 selection changing, 2001 selection changed,
      // 2002 layout changed.
      switch (e.getID())
      {
        case 2000:
          listener.tabBarSelectionChanging(e);
          break;
        case 2001:
          listener.tabBarSelectionChanged(e);
          break;
        case 2002:
          listener.tabBarLayoutChanged(e);
          break;
      }
    }
  }


  /**
   * Remove all items from this TabBar.
   */
  public synchronized void removeAllItems()
  {
    TabBarItem item = getSelectedItem();
    if (null != item)
    {
      // Deselecting first keeps each removeItem call from moving the selection onto an item that
      // is about to be removed.
      item.setSelected(false);
    }

    int itemsCount = getItemCount();
    // Removing from the end keeps the indices of the remaining items valid.
    for (int i = itemsCount - 1; i >= 0; i--)
    {
      removeItem(getItem(i));
    }
  }

  /**
   * Removes an item from the list.
   * @param item The item to be removed from the TabBar
   */
  public void removeItem(TabBarItem item)
  {
    // item must belong to this TabBar. A null item makes getIndexOf throw before anything changes,
    // and an item from elsewhere gives -1, which removeElementAt rejects.
    int index = getIndexOf(item);
    int count = getItemCount();

    item.setParent(null);

    // Move the selection away from the removed item.
    if (item == getSelectedItem())
    {
      // The selection moves while the item is still in _tabs, because _getNextItem finds its
      // neighbours by index; the element is removed only afterwards.
      if (!_moveSelection(true))
      {
        // No other item could be selected, so deselect the item manually.
        item.setSelected(false);
        itemDeselected(item);
      }
    }

    _tabs.removeElementAt(index);
    invalidateCanvas();
  }

  /**
   * Removes a TabBarListener from this TabBar.
   */
  public void removeTabBarListener(TabBarListener listener)
  {
    if (_listeners != null)
    {
      _listeners.removeListener(listener);
    }
  }



  /**
   * Ensures the specified item is visible within the TabBar viewport.
   */
  public void scrollIntoView(TabBarItem item)
  {
    int canvasWidth = _getInnerWidth();
    // Returns without scrolling while the area left for the tabs has no width.
    if (canvasWidth <= 0)
    {
      return;
    }
    Point origin = getCanvasOrigin();

    // Get the position of the item within the canvas.
    Rectangle bounds = item.getSelectedBounds();
    int hVisibleValue;

    // Find the item's visible index: start with its raw index in the
    // collection, then decrement for each hidden item that precedes
    // it in the reading direction.
    hVisibleValue = getIndexOf(item);
    if (getActualReadingDirection() == READING_DIRECTION_LEFT_TO_RIGHT)
    {
      // Subtracting the hidden items before it leaves the number of visible items before it, which
      // is the value getHOffsetOfValue takes.
      for (int i = hVisibleValue - 1; i >= 0; i--)
      {
        if (!getItem(i).isVisible())
        {
          --hVisibleValue;
        }
      }
    }

    // Otherwise, the visible index is counted from the other end.
    else
    {
      for (int i = hVisibleValue - 1; i >= 0; i--)
      {
        if (!getItem(i).isVisible())
        {
          --hVisibleValue;
        }
      }

      hVisibleValue = (getHMaximum() - hVisibleValue) - 1;
    }

    // Scroll to reveal any hidden portion of the item.  Don't adjust
    // vertical.
    if (bounds.x < -origin.x)
    {
      setCanvasOrigin(getHOffsetOfValue(hVisibleValue), 0);
    }
    else if (bounds.x + bounds.width > -origin.x + canvasWidth)
    {
      // The item extends past the right edge of the canvas.  Find the
      // smallest increase in the scroll value that reveals its right edge.
      int hScrollValue = getHValueOfOffset(origin.x);
      int hMax = getHMaximum();
      int desiredRightEdge;

      // Each pass tries the next scroll value. The loop stops at the first value that shows the
      // item's right edge, or at getHMaximum, which maps to the furthest scroll position, so it
      // always ends.
      while (true)
      {
        desiredRightEdge = bounds.x + bounds.width;
        hScrollValue++;

        if (desiredRightEdge <= -getHOffsetOfValue(hScrollValue) + canvasWidth ||
            hScrollValue >= hMax)
        {
          break;
        }
      }

      setCanvasOrigin(getHOffsetOfValue(hScrollValue), 0);
    }
  }

  /**
   * Sets the canvas origin to the specified (x, y) offsets.  The x coordinate
   * is adjusted for a temporary layout of the items while the scroll
   * button is shown.
   * @param x  the x coordinate to use
   * @param y  the y coordinate to use
   */
  public void setCanvasOrigin(int x, int y)
  {
    // Repaints are held while the items move, and the finally block resumes them even if the
    // layout throws.
    freezeRepaints();
    try
    {
      // Lay out the items temporarily for the new origin and correct the
      // origin by the resulting shift.
      x -= _doTemporaryLayout(-x, _getInnerWidth());

      super.setCanvasOrigin(x, y);
      _updateButtonImage();
    }
    finally
    {
      unfreezeRepaints();
    }
  }

  /**
   * Sets the size of the canvas, keeps the selected item visible and the
   * origin within bounds, and notifies listeners that the layout changed.
   * @param width  the new canvas width
   * @param height  the new canvas height
   */
  public void setCanvasSize(int width, int height)
  {
    // The scrolling and clamping below read the canvas size, so the size is set first.
    super.setCanvasSize(width, height);

    // Ensure the selected item is visible, unless the adjustable scrolled the bar since its size
    // or its tabs last changed.
    TabBarItem selectedItem = getSelectedItem();
    if (selectedItem != null && !getSize().equals(_hScrollSize))
    {
      scrollIntoView(selectedItem);
    }

    // Ensure that the canvas does not end up out of bounds.
    int xMin = _getMaxCanvasX(width);
    Point origin = getCanvasOrigin();

    if (origin.x < xMin)
    {
      setCanvasOrigin(xMin, 0);
    }
    else
    {
      // Mapping the origin to a value and back snaps it to the start of an item.
      setCanvasOrigin(getHOffsetOfValue(getHValueOfOffset(origin.x)), 0);
    }

    // Fired only after the origin has settled.
    processEvent(new TabBarEvent(this, 2002, null));
  }

  /**
   * Set the font for this Tab Bar and relayout the items.
   */
  public void setFont(Font font)
  {
    super.setFont(font);
    if (getItemCount() != 0)
    {
      invalidateCanvas();
    }
  }

  /**
   * Sets the background color for non-selected items.
   * @see #getItemBackground
   */
  public void setItemBackground(Color color)
  {
    _itemBG = color;
    repaintCanvas();
  }

  /**
   * Sets the orientation of this TabBar.
   * Valid orientations are TabBar.TOP and TabBar.BOTTOM.
   * @see #getOrientation
   * @see TabBar#TOP
   * @see TabBar#BOTTOM
   */
  public void setOrientation(int orientation)
  {
    if (orientation == _orientation)
    {
      return;
    }
    _orientation = orientation;
    invalidateCanvas();
  }

  /**
   * Sets the background color for the selected item.
   * @see #getSelectedBackground
   */
  public void setSelectedBackground(Color color)
  {
    _selectBG = color;
    TabBarItem selection = getSelectedItem();
    if (selection != null)
    {
      selection.repaint();
    }
  }


  /**
   * Show the scroll button drop down menu
   */
  public void showDropDownMenu()
  {
    getTabBarUI().showDropDownMenu(this, _getScrollButton());
  }



  //////////////////////////////////
  // Private
  //////////////////////////////////

  // Determine whether the canvas is scrolled to the left.
  private boolean _atLeft()
  {
    Point origin = getCanvasOrigin();
    return(origin.x >= 0);
  }

  // Determine whether the canvas is scrolled to the right.
  private boolean _atRight()
  {
    Point p = getCanvasOrigin();
    int maxX = _getMaxCanvasX(getCanvasSize().width);

    // Most to the right is to the left.
    return(p.x <= maxX);
  }

  // Establish the minimum number of characters shown on a truncated tab,
  // based on the longest common prefix between neighbouring sorted labels,
  // so that truncated labels can still be told apart.
  private synchronized void _calculateMinimumChars()
  {
    int i, itemCount;
    TabBarItem item;
    String[] labels;
    String s1, s2;
    int shortestLabel = _MINIMUM_TRUNCATION;

    // Cleared first, so every early return below leaves no minimum, and getPaintData then returns
    // null.
    _minimumChars = null;

    itemCount = getItemCount();
    if (itemCount <= 1)
    {
      return;
    }
    // No minimum applies when this TabBar or its LWComponent parent has the client property set to
    // TRUE.
    if (Boolean.TRUE.equals(getClientProperty(_PROPERTY_DONT_TRUNCATE)))
    {
      return;
    }

    // Check to make sure that the parent doesn't have this property.
    Container parent = getParent();
    if (parent instanceof LWComponent &&
        Boolean.TRUE.equals(((LWComponent)parent).getClientProperty(_PROPERTY_DONT_TRUNCATE)))
    {
      return;
    }

    // Collect the labels; give up if any label is null.
    labels = new String[itemCount];
    for (i = 0; i < itemCount; i++)
    {
      item = getItem(i);
      s1 = item.getLabel();
      if (s1 == null)
      {
        return;
      }
      else
      {
        labels[i] = s1;
      }
    }

    // Sort the labels so that labels sharing a prefix are neighbours.
    Sort.qSort(labels, itemCount, LexiComparator.getComparator());

    // Find the position of the first differing character between each pair
    // of neighbouring labels and keep the largest one (at least
    // _MINIMUM_TRUNCATION).
    s1 = labels[0];
    for (i = 1; i < itemCount; i++)
    {
      s2 = labels[i];
      final int length = Math.min(s1.length(), s2.length());
      for (int j = 0; j < length; j++)
      {
        if (s1.charAt(j) == s2.charAt(j))
        {
          continue;
        }
        else if (j > shortestLabel)
        {
          shortestLabel = j;
        }
        break;
      }
      s1 = s2;
    }

    // The result is the largest first-difference position between neighbouring sorted labels, at
    // least _MINIMUM_TRUNCATION, plus two. "Account Details" and "Account History" first differ at
    // position 8, giving 10. A pair that first differs at position 4 or earlier, or where one
    // label is a prefix of the other, leaves the result at 6.
    _minimumChars = new Integer(shortestLabel + 2);
  }

  /**
   * Calculates the widths of the items for the available space.
   *
   * @return <b>true</b> iff a scrolling button should be displayed.
   */
  private synchronized boolean _calculateTabWidths(int[] itemWidths)
  {
    int outerWidth, maxWidth, itemCount;
    Dimension dim;
    boolean fitAll;

    int i;
    int overlap;

    // Shortcut calls.
    TabBarItem item;
    itemCount = getItemCount();
    if (itemCount == 0)
    {
      return (false);
    }

    // Find the width available for the tabs: the inner width less one tab
    // overlap and the outsets of the selected item.
    TabBarUI ui = getTabBarUI();
    outerWidth = getInnerSize().width;
    overlap = ui.getTabOverlap(this);

    ImmInsets expand = ui.getSelectedItemOutsets(this);
    outerWidth -= overlap;
    outerWidth -= (expand.left + expand.right);

    // Get the preferred item width for each item. Add up each item's width.
    int requiredWidth = 0;
    for (i = 0; i < itemCount; i++)
    {
      item = getItem(i);
      if (item.isVisible())
      {
        dim = item.getPreferredSize();
        itemWidths[i] = dim.width;
        requiredWidth += (dim.width - overlap);
      }
      else
      {
        itemWidths[i] = 0;
      }
    }

    // All items fit at their preferred widths.
    if (requiredWidth <= outerWidth)
    {
      // See if there is extra space to grow items into.
      if (requiredWidth < outerWidth)
      {
        Integer[] indices;
        int currentWidth;
        int width;
        int averageSize;
        int rank;

        indices = new Integer[itemCount];
        if ((rank = _getSortedWidths(indices, itemWidths)) == 0)
        {
          return (false);
        }

        // Find the total width.
        currentWidth = 0;
        for (i = 0; i < rank; i++)
        {
          currentWidth += itemWidths[indices[i].intValue()];
        }

        // Find a cutoff point for items that are "larger than average".
        // Once an item below the cutoff lets all remaining items share its
        // width, the remaining items get that width.
        averageSize = (3 * currentWidth) / (2 * rank);
        currentWidth = overlap;
        fitAll = false;
        i = 0;
        width = 0;

        for (rank--; rank >= 0; rank--)
        {
          int boxWidth;

          i = indices[rank];

          // Use the last width if this is used before.
          if (fitAll)
          {
            itemWidths[i] = width;
          }
          else
          {
            boxWidth = itemWidths[i];
            if (boxWidth < averageSize &&
                currentWidth + (boxWidth - overlap) * (rank + 1) <= outerWidth)
            {
              fitAll = true;
              width = boxWidth;
            }
            currentWidth += boxWidth;
          }
        }
      }
      return (false);
    }

    // Runs only when the preferred widths do not fit, and before the items' minimum sizes are read
    // below.
    _calculateMinimumChars();

    // Find the minimum size required by each item, taking the tab overlap
    // into account.
    int[] minWidths;
    int minWidth, reduceSize;

    // Element i corresponds to item i.
    int minWidthTotal;
    minWidths = new int[itemCount];
    for (minWidthTotal = i = 0; i < itemCount; i++)
    {
      if (getItem(i).isVisible())
      {
        dim = getItem(i).getMinimumSize();
        minWidth = minWidths[i] = dim.width;

        // The additional width required for this item is mitigated by the
        // fact that the tabs can overlap.
        minWidthTotal += minWidth - overlap;
      }
      else
      {
        minWidths[i] = 0;
      }
    }

    // If even the minimum sizes won't fit, use them and show the scroll
    // button.
    if (minWidthTotal > outerWidth)
    {
      // The scroll button is shown in this case.
      System.arraycopy(minWidths, 0, itemWidths, 0, itemCount);
      return (true);
    }

    Integer[] indices;
    int sizeDiff;
    int rank;

    // Order items according to width requirements.
    indices = new Integer[itemCount];
    // From here itemCount holds the number of visible items, and ranks index into indices, which
    // is sorted by ascending width.
    if ((itemCount = _getSortedWidths(indices, itemWidths)) == 0)
    {
      return (false);
    }

    // Keep the narrower items at their preferred size and split the
    // remaining space evenly between the wider ones.
    minWidthTotal = 0;
    // Example with overlap 0 and 200 available: widths 30, 80 and 120 pass at ranks 0 and 1 (90
    // and 190 are within 200). They fail at rank 2 (230), so the last item gets 200 - 110 = 90,
    // giving 30, 80, 90. Each item uses its width less one overlap, so the even share is widened
    // by one overlap.
    for (rank = 0; rank < itemCount; rank++)
    {
      maxWidth = itemWidths[indices[rank].intValue()];
      if (minWidthTotal + (maxWidth - overlap) * (itemCount - rank) > outerWidth)
      {
        reduceSize = (outerWidth - minWidthTotal) / (itemCount - rank);
        sizeDiff = (outerWidth - minWidthTotal) - (reduceSize * (itemCount - rank));
        minWidth = reduceSize + overlap;

        // Distribute the remainder one pixel at a time.
        for (i = rank; i < itemCount; i++)
        {
          reduceSize = minWidth;
          // The sizeDiff pixels left by the integer division go one each to the narrowest
          // remaining items, so 101 pixels for two items give 51 and 50.
          if (sizeDiff-- > 0)
          {
            ++reduceSize;
          }
          itemWidths[indices[i].intValue()] = reduceSize;
        }
        break;
      }
      minWidthTotal += maxWidth - overlap;
    }

    return (false);
  }

  /*
   * Converts an inner size to an outer size, including the selected item
   * outsets.
   */
  private Dimension _convertInnerToOuterSelectedSize(int width, int height)
  {
    ImmInsets outsets = getTabBarUI().getSelectedItemOutsets(this);
    width += (outsets.left + outsets.right);
    height += (outsets.top + outsets.bottom);
    return(convertInnerToOuterSize(width, height));
  }

  // Lay out items temporarily, based on the cached item width table, so
  // that the visible items are widened into the free space.  Returns the
  // shift in offset of the first visible item caused by the new layout.
  private int _doTemporaryLayout(int canvasAdjust, int canvasWidth)
  {
    // Short-circuit when the scroll button not visible.
    if (!_getScrollButton().isVisible())
    {
      return 0;
    }

    int itemCount = getItemCount();
    int[] itemWidths = _widths;

    // Short-circuit when no item sizes are recorded.
    if (itemCount == 0 ||
        itemWidths == null ||
        itemWidths.length != itemCount)
    {
      return 0;
    }

    // Copy the widths so they can be modified without affecting the
    // cached widths.
    int[] widthTable = new int[itemCount];
    // _widths must keep the widths from layoutCanvas, because every scroll starts again from them;
    // only this copy is widened.
    System.arraycopy(itemWidths, 0, widthTable, 0, itemCount);

    boolean isLTR = (getActualReadingDirection() == READING_DIRECTION_LEFT_TO_RIGHT);

    ImmInsets selectedOutsets = getTabBarUI().getSelectedItemOutsets(this);
    canvasWidth -= (selectedOutsets.left + selectedOutsets.right);

    int firstVisible = 0;
    int lastVisible;
    int offset, newTotal;
    int overlap;

    // Find the first item that starts at or after the scrolled-off part.
    overlap = getTabBarUI().getTabOverlap(this);
    offset = overlap + selectedOutsets.left;

    for (int i = (isLTR ? 0 : itemCount - 1); i >= 0 && i < itemCount; i = (isLTR ? i + 1 : i - 1))
    {
      firstVisible = i;
      // canvasAdjust is the scroll distance as a positive number. The first item in reading order
      // whose running start offset reaches it is taken as the first visible one; if none does, the
      // last item visited is kept.
      if (offset >= canvasAdjust)
      {
        break;
      }
      offset += (widthTable[i] - overlap);
    }

    // Find the last item, starting from the first visible one, that fits
    // entirely; offset holds the width used by the fitting items.
    lastVisible = itemCount - 1;
    offset = overlap;
    for (int i = firstVisible; i >= 0 && i < itemCount; i = (isLTR ? i + 1 : i - 1))
    {
      newTotal = (offset + widthTable[i]) - overlap;
      if (newTotal > canvasWidth)
      {
        lastVisible = i - 1;
        break;
      }

      offset = newTotal;
    }

    // When not all items are displayed, give the remaining space to the
    // displayed items that are narrower than their preferred width.
    if (isLTR && lastVisible < itemCount - 1 || !isLTR && lastVisible > 0)
    {
      int remaining = canvasWidth - offset;

      for (int i = firstVisible;
           remaining > 0 && (isLTR && i <= lastVisible || !isLTR && i >= lastVisible);
           i = (isLTR ? i + 1 : i - 1))
      {
        TabBarItem item = getItem(i);
        if (item.isVisible())
        {
          int layoutWidth = itemWidths[i];
          int preferredWidth = item.getPreferredSize().width;

          // Free space goes to narrowed items in reading order, first come first served. With 30
          // pixels left, an item laid out at 60 that prefers 80 takes 20, and the next narrowed
          // item takes the remaining 10.
          if (layoutWidth < preferredWidth)
          {
            int increment = Math.min(remaining, preferredWidth - layoutWidth);
            widthTable[i] = layoutWidth + increment;
            remaining -= increment;
          }
        }
      }
    }


    // Determine the item height.
    Dimension size = getPreferredSize();
    ImmInsets cInsets = getBorderInsets();
    int height = size.height - (cInsets.top + cInsets.bottom + selectedOutsets.top + selectedOutsets.bottom);

    // Place the canvas Y in in the proper position for an item.
    int cY;
    if (getOrientation() == TOP)
    {
      cY = getInnerSize().height - height;
    }
    else
    {
      cY = 0;
    }

    // Remember the offset of the first visible item before the new layout.
    int offsetValue = getHValueOfOffset(-getItem(firstVisible).getSelectedBounds().x);
    offset = getHOffsetOfValue(offsetValue);

    _layoutItems(widthTable, cY, height);

    // Return the difference between the old and the new offset of that item.
    offset = offset - getHOffsetOfValue(offsetValue);

    return (offset);
  }

  // Returns the first visible TabBarItem going from index 0 upwards, or
  // null if none is visible.
  private synchronized TabBarItem _getFirstItem()
  {
    // _tabs must not be empty, since Vector.firstElement throws NoSuchElementException on an empty
    // vector.
    TabBarItem item = (TabBarItem)_tabs.firstElement();
    while (!item.isVisible())
    {
      if ((item = _getNextItem(item, false)) == null)
      {
        break;
      }
    }
    return(item);
  }

  private int _getInnerWidth()
  {
    // Calling _getScrollButton below creates the button if it does not exist yet.
    int innerWidth = getInnerSize().width;

    // Account for the width of the scroll button.
    Component scrollButton = _getScrollButton();
    if (scrollButton.isVisible())
    {
      innerWidth -= scrollButton.getSize().width;
    }
    return innerWidth;
  }

  // Returns the last visible TabBarItem going towards (index) 0, or null
  // if none is visible.
  private synchronized TabBarItem _getLastItem()
  {
    // _tabs must not be empty, since Vector.lastElement throws NoSuchElementException on an empty
    // vector.
    TabBarItem item = (TabBarItem)_tabs.lastElement();
    while (!item.isVisible())
    {
      if ((item = _getPrevItem(item, false)) == null)
      {
        break;
      }
    }
    return(item);
  }

  private int _getMaxCanvasX(int maxWidth)
  {
    // The furthest the canvas can be scrolled: the available width less
    // the canvas width.
    int xMax = _getInnerWidth() - maxWidth;

    // Never scroll to the right of the origin.
    if (xMax > 0)
    {
      xMax = 0;
    }
    return (xMax);
  }

  // Retrieves the TabBarItem that follows the one specified.  After the
  // last item, the continuous flag determines whether null or the first
  // item is returned.
  private synchronized TabBarItem _getNextItem(TabBarItem item, boolean continuous)
  {
    int index = getIndexOf(item);

    if (++index == getItemCount())
    {
      if (!continuous)
      {
        return null;
      }
      else
      {
        index = 0;
      }
    }

    return (getItem(index));
  }

  // Retrieves the TabBarItem preceding the one specified.  Before the
  // first item, the continuous flag determines whether null or the last
  // item is returned.
  private synchronized TabBarItem _getPrevItem(TabBarItem item, boolean continuous)
  {
    int index = getIndexOf(item);

    if (index > 0)
    {
      --index;
    }
    else if (continuous)
    {
      index = getItemCount() - 1;
    }
    else
    {
      return null;
    }

    return(getItem(index));
  }

  private PushButton _getScrollButton()
  {
    // Create the scroll button on first use.
    if (_scrollButton == null)
    {
      TabBarUI ui = getTabBarUI();
      // The field is transient, so it is null again after deserialization and is recreated here on
      // first use.
      _scrollButton = ui.getScrollButton(this);
      _scrollButton.setImageSet(ui.getScrollImageSet(this, true, false));
      add(_scrollButton);
    }

    return _scrollButton;
  }

  // Get the ordinal index of the selected item.
  private synchronized int _getSelectedIndex()
  {
    TabBarItem item;
    if ((item = getSelectedItem()) != null)
    {
      return(getIndexOf(item));
    }

    return(-1);
  }

  // Fills widthOrder with the indices of the visible items, sorted by
  // their widths, and returns the number of visible items.
  private int _getSortedWidths(Integer[] widthOrder, int[] itemWidths)
  {
    int itemCount;

    itemCount = 0;
    int length = itemWidths.length;
    for (int i = 0; i < length; i++)
    {
      // itemWidths.length must not exceed the item count, and widthOrder must hold that many
      // entries. Only the first entries, up to the returned count, are filled and sorted,
      // narrowest first.
      TabBarItem item = getItem(i);
      if (item.isVisible())
      {
        widthOrder[itemCount++] = new Integer(i);
      }
    }

    SizeComp comp = new SizeComp(itemWidths);
    Sort.qSort(widthOrder, itemCount, comp);
    return itemCount;
  }


  // Gets the painter for an item from the TabBarUI, telling it whether the
  // item touches the left or right edge of the visible area.
  private Painter _getTabPainter(TabBarUI ui, TabBarItem item)
  {
    Rectangle r = item.getBounds();
    int itemX;

    // Offset the item's position based on where the canvas currently starts.
    itemX = (r.x + getCanvasOrigin().x);
    // The painter is told whether the tab starts exactly at the visible left edge and whether it
    // reaches the inner right edge.
    return(ui.getTabPainter(this,
                            itemX == 0,
                            (itemX + r.width >= getInnerSize().width)));
  }

  // Determine whether the item lies entirely within the visible area.
  private boolean _isItemPainted(TabBarItem item)
  {
    int xMin, xMax;
    Point origin;
    Rectangle bounds;

    // The offset is (reversed) origin + visible area.
    origin = getCanvasOrigin();
    xMin = -origin.x;
    xMax = xMin + _getInnerWidth();
    // An item may run past the visible right edge by up to one tab overlap and still count as
    // painted.
    xMax += getTabBarUI().getTabOverlap(this);

    // Ensure the bounds are painted within the visible region.
    bounds = item.getSelectedBounds();
    return(bounds.x >= xMin &&
           (bounds.x + bounds.width) <= xMax);
  }


  /**
   * Layout all of the items (which causes them to get sized).
   * @return the right edge of the laid out items
   */
  private int _layoutItems(int[] itemWidths, int cY, int height)
  {
    int itemCount = getItemCount();

    // Determine the order in which items should be visited based on the
    // reading direction.
    int i, endIndex, indexIncrement;
    if (getActualReadingDirection() == READING_DIRECTION_LEFT_TO_RIGHT)
    {
      i = 0;
      endIndex = itemCount;
      indexIncrement = 1;
    }
    else
    {
      i = itemCount - 1;
      endIndex = -1;
      indexIncrement = -1;
    }


    // Determine the starting X offset based on the alignment (1 = left,
    // 3 = center) and whether there is any extra horizontal space.
    TabBarUI ui = getTabBarUI();
    int overlap = ui.getTabOverlap(this);
    ImmInsets expand = ui.getSelectedItemOutsets(this);
    int cX = expand.left;
    int actualAlignment = 0;
    if ((actualAlignment = getActualAlignment()) != 1)
    {
      int requiredWidth = overlap;
      for (i = 0; i < itemCount; i++)
      {
        requiredWidth += getItem(i).isVisible() ? itemWidths[i] - overlap : 0;
      }
      int cWidth = _getInnerWidth();
      if (requiredWidth < cWidth)
      {
        cX = cWidth - requiredWidth;
        if (actualAlignment == 3)
        {
          cX /= 2;
        }
      }
      // i was used to total the widths above, so it is reset to the first index in reading order
      // for the placement loop.
      i = (indexIncrement > 0) ? 0 : itemCount - 1;
    }

    // Layout the tabs next to each other.  Some overlap may occur, which
    // is taken care of by the painter.  Keep track of how long we are.
    for (; i != endIndex; i += indexIncrement)
    {
      TabBarItem item = getItem(i);
      if (item.isVisible())
      {
        item.setSize(itemWidths[i], height);
        item.setLocation(cX, cY);
        cX += (itemWidths[i] - overlap);
      }
    }

    // Example: with a left outset of 2, two tabs of width 60 and an overlap of 10, the tabs are
    // placed at 2 and 52. cX ends at 102, and the right edge returned is 112 plus the right
    // outset.
    return (cX + overlap + getTabBarUI().getSelectedItemOutsets(this).right);
  }


  // Moves the selection to the next item (true) or the previous item
  // (false), wrapping around.
  boolean _moveSelection(boolean forward)
  {
    return(_moveSelection(forward, true));
  }

  // Moves the selection to the next (true) or previous (false) enabled and
  // visible item, wrapping around if doWrap is set.  Returns whether the
  // selection changed.
  private boolean _moveSelection(boolean forward, boolean doWrap)
  {
    TabBarItem currentItem;
    TabBarItem target;

    // With no selection in place, start from the first visible item.
    currentItem = getSelectedItem();
    if (currentItem == null && (getItemCount() == 0 || (currentItem = _getFirstItem()) == null))
    {
      return(false);
    }

    // Scan through the collection, looking for an enabled, visible item.
    for (target = currentItem; ; )
    {
      // forward true steps to higher indices and false to lower ones. The loop ends on null at an
      // end when not wrapping, or on returning to the starting item, so it always terminates.
      target = (forward ?
                _getNextItem(target, doWrap) :
                _getPrevItem(target, doWrap));
      if (target == null ||
          target == currentItem)
      {
        break;
      }
      // We don't select items that are disabled.
      if (target.isEnabled() &&
          target.isVisible())
      {
        // Set the selected item.
        target.setSelected(true);
        return(true);
      }
    }

    // No item changed states upon this selection try.
    return(false);
  }

  // Paints a visible item if it intersects the clip rectangle.
  private void _paintItem(Graphics g,
                          TabBarUI ui,
                          TabBarItem item,
                          Rectangle clip)
  {
    if (!item.isVisible())
    {
      return;
    }

    Rectangle bounds = item.getBounds();
    if (bounds.intersects(clip))
    {
      _getTabPainter(ui, item).paint(item,
                                     g,
                                     bounds.x,
                                     bounds.y,
                                     bounds.width,
                                     bounds.height);
    }
  }

  private void _setSelectedItem(TabBarItem item)
  {
    _selectedItem = item;
  }

  // Updates the scroll button image for the current scroll position.
  private void _updateButtonImage()
  {
    PushButton button = _getScrollButton();
    if (button.isVisible())
    {
      // The images reflect whether the origin is at or right of 0 and whether it has reached the
      // furthest scroll position.
      button.setImageSet(getTabBarUI().getScrollImageSet(this, _atLeft(), _atRight()));
    }
  }

  private Vector _tabs = new Vector();

  /**
   * Item widths from the last layout, used for temporary layouts while
   * scrolling.
   */
  private transient int[] _widths;

  private TabBarItem _selectedItem;
  private int _orientation;
  private Color _itemBG;
  private Color _selectBG;
  private ListenerManager _listeners;
  private Adjustable _hAdjustable;
  // The bar's size when the adjustable last scrolled it, or null.
  private transient Dimension _hScrollSize;
  private transient PushButton _scrollButton;
  private transient KeyProcessor _keyProcessor;
  private transient KeyListener _mnemonicFilter;

  /**
   * The minimum number of characters shown on a truncated tab, or null if
   * no minimum applies.
   */
  private transient Integer _minimumChars;

  /*
   * Guards processMouseDown against re-entry.
   */
  private transient boolean _ignoreMouseDown;

  /**
   * Passes the key events of the window that no component consumed to the mnemonics.
   */
  private class MnemonicFilter implements KeyListener
  {
    public void keyPressed(KeyEvent e)
    {
      _selectMnemonicItem(e);
    }

    public void keyReleased(KeyEvent e)
    {
      _selectMnemonicItem(e);
    }

    public void keyTyped(KeyEvent e)
    {
      _selectMnemonicItem(e);
    }
  }

  /*
   * Comparator class which can sort arrays given a widths array.
   */

  private static class SizeComp implements Comparator
  {
    private int[] _sizes;

    public SizeComp(int[] sizes)
    {
      _sizes = sizes;
    }

    public int compare(Object o1, Object o2)
    {
      int index1 = ((Integer)o1).intValue();
      int index2 = ((Integer)o2).intValue();

      // Orders indices by ascending width; the subtraction works for the non-negative widths used
      // here.
      return _sizes[index1] - _sizes[index2];
    }
  }

  /**
   * The gap between the scroll button and the edge of the TabBar.
   */
  private final static int _SCROLL_BUTTON_OFFSET = 2;

  /**
   * Client property that, when TRUE on the TabBar or its parent, turns off
   * the minimum truncation of tab labels.
   */
  private final static String _PROPERTY_DONT_TRUNCATE = "DontTruncateTabs";

  /**
   * The lowest value used for the minimum number of characters on a
   * truncated tab.
   */
  private final static int _MINIMUM_TRUNCATION = 4;

}
