package oracle.ewt.tabBar;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import oracle.ewt.EwtComponent;
import oracle.ewt.graphics.ImageSet;
import oracle.ewt.graphics.SynthesizingImageSet;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.PaintContextProxy;
import oracle.ewt.plaf.ComponentUI;
import oracle.ewt.plaf.TabBarUI;
import oracle.ewt.util.ImmInsets;

/**
 * An item to display in a TabBar.
 * <p>
 * This class provides a means of populating a TabBar with items to represent
 * a collection of related views within an application.<br>
 * @see    TabBar
 */

public class TabBarItem extends PaintContextProxy
{
  // Label to paint
  private String _label;

  // Image to paint
  private ImageSet _imageSet;

  // Initialized by TabBar
  private TabBar _parent;

  // Position/size of item -- maintained by TabBar
  private int _x;
  /**
   * Position and size are stored as given by setLocation and setSize, with no checks. They are in
   * the TabBar's canvas coordinates.
   */
  private int _y;
  private int _width;
  private int _height;

  // Is item currently disabled?
  private boolean _disabled;

  // Is item currently selected?
  private boolean _selected;

  // Is item currently hidden?
  private boolean _hidden;

  // Indicates mnemonic index (Integer) or char (Character)
  private Object _mnemonic;

  /**
   * Create a TabBarItem with the specified label.
   * <p>
   * @param label The label to be displayed for this item
   * @see   TabBar
   */

  public TabBarItem(String label)
  {
    _label = label;
  }

  /**
    * Indicates whether the item contains the specified point.
    * <p>
    * The coordinate system of the specified arguments is relative to the
    * bounding rectangle of the TabBar to which this item belongs.<br>
    * @param x The x coordinate of the point
    * @param y The y coordinate of the point
    * @return TRUE if the point is within the bounds of this item, else false
    * @see   #getOuterBounds
    * @see   #getBounds
    * @see   TabBar
    */

  public boolean contains(int x, int y)
  {
    return getBounds().contains(x, y);
  }

  /**
   * Return the bounding rectangle of this item.
   * <p>
   * If the item is currently selected then the reported bounds may include
   * values which are negative relative to the origin of the parent TabBar.<br>
   * @return the bounding rectangle of this item.
   * @see   #getSize
   * @see   #getMinimumSize
   * @see   #getOuterBounds
   * @see   TabBar
   */

  public Rectangle getBounds()
  {
    // A selected item reports bounds grown by the UI's selected-item outsets, so its x and y can
    // be negative.
    if (isSelected())
    {
      return getSelectedBounds();
    }
    return new Rectangle(_x, _y, _width, _height);
  }

  /**
   * Return the image set for this item.
   * @return the image set for this item
   * @see   #setIcon
   * @see   #setImageSet
   */

  public ImageSet getImageSet()
  {
    return _imageSet;
  }

  /**
   * Return the label for this item.
   * @return the label for this item
   * @see   #setLabel
   */

  public String getLabel()
  {
    return _label;
  }

  /**
  * Return the minimum possible size for this TabBarItem.
  * @return The minimum possible size for this TabBarItem
  * @see   TabBar
  */

  public Dimension getMinimumSize()
  {
    TabBar tb = getParent();

    if (tb != null)
    {
      TabBarUI tbUI = tb.getTabBarUI();
      if (tbUI != null)
      {
        // Sizes come from the tab painter obtained with both flags false.
        return tbUI.getTabPainter(tb, false, false).getMinimumSize(this);
      }
    }
    // A detached item, or a TabBar with no UI, reports a zero size.
    return new Dimension(0, 0);
  }

  /**
   * Return the mnemonic accelerator character associated with this
   * tabBarItem.
   * @return the mnemonic accelerator character associated with this
   * tabBarItem.
   * @see   #setMnemonicChar
   */

  public char getMnemonicChar()
  {
    // _mnemonic holds either an Integer index or a Character, never both. Each setter replaces the
    // other form.
    if (_mnemonic != null)
    {
      if (_mnemonic instanceof Character)
      {
        return ((Character )_mnemonic).charValue();
      }
      else
      {
        // Index was set so we find the char
        String label = getLabel();
        if (label != null)
        {
          int i = ((Integer )_mnemonic).intValue();
          // An index past the end of the label yields 0, the same as no mnemonic.
          if (i < label.length())
          {
            return label.charAt(i);
          }
        }
      }
    }
    return 0;
  }

  /**
   * Return the mnemonic accelerator character index within the
   * tabBarItem's label.
   * @return the mnemonic accelerator character index within the
   * tabBarItem's label.
   * @see   #setMnemonicChar
   */

  public int getMnemonicIndex()
  {
    if (_mnemonic != null)
    {
      if (_mnemonic instanceof Integer)
      {
        return ((Integer )_mnemonic).intValue();
      }
      else
      {
        // A char was set so we have to compute its index
        String label = getLabel();
        if (label != null)
        {
          // This is the first occurrence and is case-sensitive. For the label "Save As", 'a' gives
          // 1 and 'A' gives 5.
          int i = label.indexOf(((Character )_mnemonic).charValue());
          if (i != -1)
          {
            return i;
          }
        }
      }
    }
    return -1;
  }

  /**
   * Return the bounding rectangle for this item.
   * <p>
   * The bounding rectangle returned is relative to the bounding
   * rectangle of the parent window.<br>
   * @return the bounding rectangle for this item.
   * @see   #getBounds
   * @see   #getSize
   * @see   #getMinimumSize
   * @see   TabBar
   */

  public Rectangle getOuterBounds()
  {
    Rectangle bounds = getBounds();
    EwtComponent parent = getParent();
    if (parent != null)
    {
      // Offset of the canvas origin in outer coordinates. getBounds returns a new Rectangle, so
      // shifting it in place changes no stored state.
      Point offset = parent.convertCanvasToOuter(0, 0);
      bounds.x += offset.x;
      bounds.y += offset.y;
    }
    return bounds;
  }

  /**
   * Return the background color for this item.
   * @return the background color for this item.

   * @see   #repaint()
   * @see   #getPaintState
   */

  public Color getPaintBackground()
  {
    // Requires a parent TabBar, because _parent is used without a null check.
    return (isSelected()
              ? _parent.getSelectedBackground()
              : _parent.getItemBackground());
  }

  /**
   * Return the PaintContext for this item.
   * @return the PaintContext for this item.
   * @see   PaintContext
   * @see   #repaint()
   * @see   #getPaintBackground
   * @see   #getPaintData
   * @see   #getPaintState
   * @see   TabBar
   */
  protected PaintContext getPaintContext()
  {
    return _parent.getPaintContext();
  }

  /**
   * Return an arbitrary data item for the specified key for this item.
   * @param key The key to lookup the data item.
   * @return the data for the specified lookup key, or null if not found.
   * @see   PaintContext
   * @see   #repaint()
   * @see   #getPaintBackground
   * @see   #getPaintContext
   * @see   #getPaintState
   * @see   TabBar
   */

  public Object getPaintData(Object key)
  {
    // Requires a non-null key, because key.equals is called on it.
    if (key.equals(PaintContext.IMAGESET_KEY))
    {
      return getImageSet();
    }
    else if (key.equals(PaintContext.LABEL_KEY))
    {
      return getLabel();
    }
    else if (key == ComponentUI.MNEMONIC_INDEX_KEY)
    {
      // A stored index is returned as is. A stored char is turned into its index in the label,
      // which is -1 if it does not occur. With no mnemonic, lookup falls through to super.
      if (_mnemonic != null)
      {
        if (_mnemonic instanceof Integer)
        {
          return _mnemonic;
        }
        else
        {
          return new Integer(getMnemonicIndex());
        }
      }
    }
    return super.getPaintData(key);
  }

  /**
   * Return the current paint state for this item.
   * @return the current paint state for this item.
   * @see   #repaint()
   */

  public int getPaintState()
  {
    // isEnabled includes the parent's state, so disabling the TabBar paints every tab disabled.
    int state = super.getPaintState();

    // Disabled and selected add their bits; the focused bit is cleared when not selected.
    if (!isEnabled())
    {
      state |= PaintContext.STATE_DISABLED;
    }
    if (isSelected())
    {
      state |= PaintContext.STATE_SELECTED;
    }
    else
    {
      state &= (~PaintContext.STATE_FOCUSED);
    }

    return state;
  }

  /**
   * Return the TabBar which contains this item.
   * @return the TabBar which contains this item.
   * @see   TabBar
   * @see   #setParent
   */

  TabBar getParent()
  {
    return _parent;
  }

  /**
   * Return the preferred size for this item.
   * @return the preferred size for this item.
   * @see   TabBar
   */

  public Dimension getPreferredSize()
  {
    TabBar tb = getParent();

    if (tb != null)
    {
      TabBarUI tbUI = tb.getTabBarUI();
      if (tbUI != null)
      {
        return tbUI.getTabPainter(tb, false, false).getPreferredSize(this);
      }
    }
    return new Dimension(0, 0);
  }

  /**
   * Return the bounding rectangle of this item when the item is selected.
   * <p>
   * The bounding rectangle is enlarged by the outsets reserved for
   * the Look and Feel when the item is selected.  As a result the x and y
   * coordinate of the bounding rectangle returned may be negative when
   * this item is selected.<br>
   * @return the bounding rectangle of this item.
   * @see   #getOuterBounds
   * @see   #getSize
   * @see   #getMinimumSize
   * @see   TabBar
   */
  Rectangle getSelectedBounds()
  {
    // Example: x 10, y 0, size 60x20, with outsets left 2, top 3, right 2 and bottom 0, gives (8,
    // -3, 64, 23).
    Rectangle bounds = new Rectangle(_x, _y, _width, _height);

    TabBar tb = getParent();
    if (tb != null)
    {
      TabBarUI tbUI = tb.getTabBarUI();
      // Unlike the size methods, this assumes a TabBar that has a parent also has a UI.
      ImmInsets io = tbUI.getSelectedItemOutsets(tb);
      bounds.x -= io.left;
      bounds.y -= io.top;
      bounds.width += io.left + io.right;
      bounds.height += io.top + io.bottom;
    }

    return bounds;
  }

  /**
   * Return the size for this item.
   * <p>
   * This is the size of the bounding rectangle of this item.<br>
   * @return The size for this item.
   * @see   #getBounds
   * @see   #getMinimumSize
   * @see   TabBar
   */

  public Dimension getSize()
  {
    Rectangle bounds = getBounds();
    return new Dimension(bounds.width, bounds.height);
  }

  /**
   * Indicates the index of this item within its parent TabBar.
   * @return the index of this item within its parent TabBar.
   * @see   TabBar
   * @see   TabBar#getIndexOf
   */

  public int indexOf()
  {
     TabBar parent = getParent();
     return (parent != null)
              ? parent.getIndexOf(this)
              : -1;
  }

  /**
   * Indicates whether the item is currently enabled.
   * <p>
   * Note that an item may be disabled locally and/or in response to
   * the parent TabBar being disabled.<br>
   * @return TRUE if the item is enabled, otherwise FALSE
   * @see   #getPaintState
   * @see   #setEnabled
   */

  public boolean isEnabled()
  {
    // True only if the item itself is enabled and its parent, when present, is enabled too.
    boolean enabled = isItemEnabled();
    if (enabled)
    {
      // If it's enabled as an item then we return true only if
      // our parent is enabled. Otherwise we're disabled

      Component parent = getParent();
      if (parent != null)
      {
        enabled = parent.isEnabled();
      }
    }
    return enabled;
  }

  /**
   * Indicates whether the item is currently enabled as an item.
   * <p>
   * Note that isEnabled is true if this returns TRUE, but the reverse
   * is not necessarily the case.<br>
   * @return TRUE if this item is enabled as an item, otherwise FALSE
   * @see   #isEnabled
   */

  protected boolean isItemEnabled()
  {
    return !_disabled;
  }

  /**
   * Indicates whether the item is currently selected.
   * @return TRUE if this item is selected, otherwise FALSE
   * @see   #setSelected
   * @see   #getPaintState
   */

  public boolean isSelected()
  {
    return _selected;
  }

  /**
   * Indicates whether the item is currently visible.
   * @return TRUE if this item is visible, otherwise FALSE
   * @see   #setVisible
   * @see   #getPaintState
   */

  public boolean isVisible()
  {
    return !_hidden;
  }

  /**
   * Process a selection, typically requested by the user.
   * @see   #setSelected
   * @see   #mousePressed
   * @see   #isSelected
   * @see   #isEnabled
   */

  protected void makeSelected()
  {
    // The flag is set before the event is dispatched, so listeners see this item as selected.
    // Nothing here clears the previously selected item.
    _selected = true;
    Component parent = getParent();
    if (parent != null)
    {
      TabBarEvent tbe = new TabBarEvent(parent,
                                    2001,
                                    this);
      parent.dispatchEvent(tbe);
    }
  }

  /**
   * Process the specified mouse event.
   * @param me The MouseEvent to process.
   * @param mx The x value to test for this item
   * @param my The y value to test for this item
   * @see   #setSelected
   * @see   #makeSelected
   * @see   #isSelected
   * @see   #isEnabled
   * @see   #contains
   */

  protected void mousePressed(MouseEvent me, int mx, int my)
  {
    boolean activate;

    // This checks only the item's own flag, not the parent's enabled state. A click on the already
    // selected tab does nothing.
    activate = isItemEnabled()
               && contains(mx, my)
               && !isSelected();
    if (activate)
    {
      setSelected(true);
    }
  }

  /**
   * Repaints this item by requesting a repaint on the reserved area of the
   * parent TabBar.
   * @see   #getBounds
   * @see   #getPaintState
   */

  public final void repaint()
  {
    TabBar tb = getParent();
    if (tb != null)
    {
      ImmInsets io;
      // The repainted area matches getSelectedBounds, so the enlarged selected area is covered.
      if (isSelected())
      {
        TabBarUI tbUI = tb.getTabBarUI();
        io = tbUI.getSelectedItemOutsets(tb);
      }
      else
      {
        io = ImmInsets.getEmptyInsets();
      }

      repaint(_x - io.left, _y - io.top,
                  _width + io.left + io.right,
                  _height + io.top + io.bottom);
    }
  }

  /**
   * Repaints this tabBarItem.
   * <p>
   * Coordinates are specified relative to this tabBarItem's bounds and width/height.<br>
   * @param x The x coordinate of the repaint bounds
   * @param y The y coordinate of the repaint bounds
   * @param w The width of the repaint bounds
   * @param h The height of the repaint bounds
   * @see   #repaint
   */

  public void repaint(int x, int y, int w, int h)
  {
    EwtComponent parent = getParent();
    if (parent != null)
    {
      // Coordinates are in the TabBar canvas space, the same space as _x and _y.
      parent.repaintCanvas(x, y, w, h);
    }
  }

  /**
   * Indicates whether the item should be enabled.
   * <p>
   * Note that an item enabled explicitly using this method may be
   * disabled in response to the parent TabBar being disabled.<br>
   * @param enable TRUE to enable the item, FALSE to disable it
   * @see   #getPaintState
   * @see   #isEnabled
   * @see   #isItemEnabled
   */

  public synchronized void setEnabled(boolean enable)
  {
    // True only when the state actually changes: enable == _disabled means the request differs
    // from the current state.
    if (enable == _disabled)
    {
      // The effective state is read before the change. If the parent is disabled, toggling the
      // item changes nothing visible and skips the repaint.
      boolean oldEnabled = isEnabled();
      _disabled = !enable;
      if (!enable && isSelected())
      {
        TabBar parent = getParent();
        if (parent != null)
        {
          // A disabled item cannot stay selected, so the TabBar moves the selection away.
          parent._moveSelection(true);
        }
      }
      if (oldEnabled != isEnabled())
      {
        repaint();
      }
    }
  }

  /**
   * Set the image for this item.
   * <p>
   * This method wraps the image in a SynthesizingImageSet and passes it
   * to setImageSet.<br>
   * @param image The Image for this item
   * @see   #setImageSet
   */

  public final void setIcon(Image image)
  {
    setImageSet((image != null)
                   ? new SynthesizingImageSet(image,
                                        PaintContext.STATE_DISABLED)
                   : null);
  }

  /**
   * Set the image set for this item.
   * @param imageSet The image for this item.
   * @see   #setIcon
   * @see   #getImageSet
   */

  public void setImageSet(ImageSet imageSet)
  {
    // Reference check. A new set invalidates the canvas because the item's size may change.
    if (imageSet != _imageSet)
    {
      _imageSet = imageSet;
      EwtComponent parent = getParent();
      if (parent != null)
      {
        parent.invalidateCanvas();
      }
    }
  }

  /**
   * Set the text label for this item.
   * @param label The label for this item.
   * @see   #getLabel
   */

  public void setLabel(String label)
  {
    // Always invalidates, even for an equal label. A stored index now points into the new label,
    // while a stored char is looked up again.
    _label = label;
    EwtComponent parent = getParent();
    if (parent != null)
    {
      parent.invalidateCanvas();
    }
  }

  /**
    * Move this item to the specified position.
    * <p>
    * The specified location must be relative to the bounding rectangle
    * of the TabBar to which this item belongs.<br>
    * @param x The x coordinate of the left edge of the item
    * @param y The y coordinate of the top edge of the item
    * @see   #getBounds
    * @see   #setSize
    * @see   TabBar
    */

  public void setLocation(int x, int y)
  {
    // Neither repaints nor invalidates. The caller lays out and repaints.
    _x = x;
    _y = y;
  }

  /**
   * Sets the mnemonic accelerator character associated with this
   * tabBarItem.
   * @param mnemonicChar the new mnemonic accelerator character
   * @see   #getMnemonicChar
   */

  public void setMnemonicChar(char mnemonicChar)
  {
    // Compared against the derived char. If an index is stored and already yields this char, the
    // index is kept unchanged. Passing 0 clears the mnemonic.
    if (mnemonicChar != getMnemonicChar())
    {
      _mnemonic = (mnemonicChar != 0)
                    ? new Character(mnemonicChar)
                    : null;
      repaint();
    }
  }

  /**
   * Sets the mnemonic accelerator character index within this
   * tabBarItem's label to be used as the accelerator.
   * @param mnemonicIndex the new mnemonic accelerator character index
   * @see   #getMnemonicIndex
   */

  public void setMnemonicIndex(int mnemonicIndex)
  {
    if (mnemonicIndex != getMnemonicIndex())
    {
      // -1 clears the mnemonic. If a stored char already resolves to this index, nothing changes.
      _mnemonic = (mnemonicIndex != -1)
                    ? new Integer(mnemonicIndex)
                    : null;
      repaint();
    }
  }

  /**
   * Set the parent of this item.
   * @see   #getParent
   */
  void setParent(TabBar parent)
  {
    _parent = parent;
  }

  /**
   * Indicates whether the item should be selected.
   * @param selected TRUE to select the item, FALSE to deselect it
   * @see   #getPaintState
   * @see   #isSelected
   * @see   #isEnabled
   * @see   TabBar#setSelectedIndex
   */

  public void setSelected(boolean selected)
  {
    if (selected != isSelected())
    {
      TabBar tb = getParent();
      if (!selected)
      {
        // Bounds are taken while still selected, so they include the outsets. After the flag
        // clears, getBounds shrinks, and the repaint must cover the old enlarged area.
        Rectangle bounds = getBounds();
        _selected = false;
        if (tb != null)
        {
          tb.itemDeselected(this);
        }
        repaint(bounds.x, bounds.y,
                    bounds.width, bounds.height);
      }
      else
      {
        // With no parent TabBar, a request to select does nothing and the item stays unselected.
        if (tb != null)
        {
          TabBarValidateEvent tbee;
          // Listeners of this validate event can cancel it to veto the selection change.
          tbee = new TabBarValidateEvent(tb,
                                     2000,
                                     this);
          TabBarItem oldItem = tb.getSelectedItem();

          /*
           The old item could be disabled or hidden, so check it before
           dispatching the event below. If the old item is disabled or
           invisible then we don't care about pending target so skip it.
           */
          if ((oldItem == null)
              || (oldItem.isEnabled() && oldItem.isVisible()
                      && (oldItem.getParent() != null)))
          {
            // Fire off the event to make sure we don't have pending target
            tb.dispatchEvent(tbee);
          }

          // When the event was not dispatched above, it cannot have been cancelled, so the
          // selection goes ahead.
          if (!tbee.isCancelled())
          {
            // We ran the gamut to determine whether we should commit
            // Let's do it!
            makeSelected();

            // Scrolling happens after makeSelected, so the TabBar already sees this item as
            // selected.
            tb.scrollIntoView(this);

            // repaint
            repaint();
          }
        }
      }
    }
  }

  /**
   * Set the size for this item.
   * <p>
   * Specifies the width and height of the item for its bounding rectangle.
   * The specified dimensions are relative to the bounding rectangle of the
   * TabBar to which this item belongs.<br>
   * @param width The width of the item
   * @param height The height of the item
   * @see   #getBounds
   * @see   #setLocation
   * @see   TabBar
   */

  public void setSize(int width, int height)
  {
    _width = width;
    _height = height;
  }

  /**
   * Indicates whether the item is hidden or visible.
   * <p>
   * Note that an item that is visible may be obscured if the TabBar to
   * which this item belongs is painted but the item lies outside the
   * scrolled area of the TabBar.<br>
   * @param visible TRUE to display the item, FALSE to hide it
   * @see   #isVisible
   * @see   #getPaintState
   * @see   TabBar#setSelectedIndex
   */

  public synchronized void setVisible(boolean visible)
  {
    if (visible != isVisible())
    {
      TabBar parent = getParent();
      // The hidden flag is set before the selection is moved off this item.
      _hidden = !visible;
      if (!visible && isSelected())
      {
        if (parent != null)
        {
          parent._moveSelection(true);
        }
      }

      if (parent != null)
      {
        // We need to invalidate the canvas even if we have no
        // ui, because laying out things while we don't have
        // a TabBarUI is OK.
        parent.invalidateCanvas();
      }
    }
  }
}
