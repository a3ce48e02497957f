package oracle.ewt.lwAWT;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.ItemSelectable;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Vector;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.event.ListenerManager;
import oracle.ewt.event.tracking.MouseGrabProvider;
import oracle.ewt.event.tracking.TrackingUtils;
import oracle.ewt.plaf.ComponentUI;
import oracle.ewt.popup.PopupUtils;
import oracle.ewt.util.ImmInsets;

/**
 * A lightweight drop-down list of strings: it shows the selected item beside an arrow. A
 * left press opens the list of the items below it, or above it where there is no room below;
 * a press on an entry selects it and closes the list, and a press anywhere else closes it too.
 * Up and Down select the previous and the next item. Each change of the selection is reported
 * to the item listeners.
 */
public class LWChoice extends LWComponent implements ItemSelectable
{
  /**
   * Creates a choice with no items.
   */
  public LWChoice()
  {
    enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.KEY_EVENT_MASK);
    updateUI();
  }

  /**
   * Returns "ChoiceUI".
   */
  public Object getUIClassID()
  {
    return "ChoiceUI";
  }

  /**
   * Adds an item at the end of the list; it is not selected.
   */
  public void add(String item)
  {
    _items.addElement(item);
    invalidate();
  }

  /**
   * Removes all the items; nothing is selected then.
   */
  public void removeAll()
  {
    _setSelectedIndex(-1);
    _items.removeAllElements();
    invalidate();
  }

  /**
   * Selects the first item equal to <code>item</code>; an item not in the list leaves the
   * selection as it is.
   */
  public void select(String item)
  {
    int index = _items.indexOf(item);

    if (index >= 0)
      _setSelectedIndex(index);
  }

  /**
   * Returns the selected item, or null when nothing is selected.
   */
  public String getSelectedItem()
  {
    return _getItem(_selected);
  }

  /**
   * Adds a listener to the changes of the selection.
   */
  public void addItemListener(ItemListener listener)
  {
    _listeners.addListener(listener);
  }

  /**
   * Removes a listener that was added.
   */
  public void removeItemListener(ItemListener listener)
  {
    _listeners.removeListener(listener);
  }

  /**
   * Returns the selected item in an array, or null when nothing is selected.
   */
  public Object[] getSelectedObjects()
  {
    String item = getSelectedItem();
    return (item == null) ? null : new Object[]{item};
  }

  /**
   * Returns the width of the widest item and the arrow by the height of a line, plus the
   * border.
   */
  public Dimension getPreferredSize()
  {
    FontMetrics metrics = getFontMetrics(getFont());
    ImmInsets insets = getBorderInsets();
    int width = 0;

    for (int i = 0; i < _items.size(); i++)
      width = Math.max(width, metrics.stringWidth(_getItem(i)));

    return new Dimension(width + _ARROW_WIDTH + insets.left + insets.right,
                         metrics.getHeight() + insets.top + insets.bottom);
  }

  /**
   * Paints the selected item and, at the trailing edge, the arrow.
   */
  public void paintInterior(Graphics g)
  {
    Dimension size = getInnerSize();
    boolean rightToLeft = (getActualReadingDirection() == READING_DIRECTION_RIGHT_TO_LEFT);
    int arrowX = rightToLeft ? 0 : size.width - _ARROW_WIDTH;
    int x = arrowX + _ARROW_WIDTH / 2;
    int y = size.height / 2;

    g.fillPolygon(new int[]{x - 4, x + 4, x}, new int[]{y - 2, y - 2, y + 2}, 3);

    String item = getSelectedItem();

    if (item != null)
    {
      FontMetrics metrics = g.getFontMetrics();
      int width = size.width - _ARROW_WIDTH;

      g.clipRect(rightToLeft ? _ARROW_WIDTH : 0, 0, width, size.height);
      g.drawString(item,
                   (rightToLeft ? _ARROW_WIDTH : 0) +
                     (int)((width - metrics.stringWidth(item)) * getInteriorAlignmentX()),
                   (size.height - metrics.getHeight()) / 2 + metrics.getAscent());
    }
  }

  /**
   * Closes the list when the choice leaves its window.
   */
  public void removeNotify()
  {
    _setListVisible(false);
    super.removeNotify();
  }

  /**
   * Makes the look-and-feel's border the choice's border.
   */
  protected void setUI(ComponentUI ui)
  {
    super.setUI(ui);

    if (ui != null)
      setBorderPainter(ui.getDefaultBorderPainter(this));
  }

  /**
   * A left press takes the focus and opens or closes the list.
   */
  protected void processMouseEvent(MouseEvent e)
  {
    super.processMouseEvent(e);

    if (!e.isConsumed() && (e.getID() == MouseEvent.MOUSE_PRESSED) &&
        ((e.getModifiers() & InputEvent.BUTTON1_MASK) != 0))
    {
      requestFocus();
      _setListVisible((_list == null) || (_list.getParent() == null));
      e.consume();
    }
  }

  /**
   * Up and Down select the previous and the next item.
   */
  protected void processKeyEvent(KeyEvent e)
  {
    super.processKeyEvent(e);

    if (!e.isConsumed() && (e.getID() == KeyEvent.KEY_PRESSED))
    {
      if (e.getKeyCode() == KeyEvent.VK_UP)
      {
        if (_selected > 0)
          _setSelectedIndex(_selected - 1);

        e.consume();
      }
      else if (e.getKeyCode() == KeyEvent.VK_DOWN)
      {
        if (_selected < _items.size() - 1)
          _setSelectedIndex(_selected + 1);

        e.consume();
      }
    }
  }

  private void _setListVisible(boolean visible)
  {
    if (visible)
    {
      if (_list == null)
        _list = new _List();

      _list.setFont(getFont());
      _list.setForeground(getForeground());
      _list.setReadingDirection(getActualReadingDirection());
      _list.setBorderPainter(getBorderPainter());

      if (PopupUtils.displayPopupRelativeTo(this, _list, _list.getPreferredSize(), null,
                                            _PLACEMENTS) == null)
      {
        return;
      }

      _grabProvider = TrackingUtils.getMouseGrabProvider(this);

      if (_grabProvider != null)
        _grabProvider.addMouseGrab(_grab);
    }
    else if ((_list != null) && (_list.getParent() != null))
    {
      PopupUtils.hidePopup(_list);

      if (_grabProvider != null)
      {
        _grabProvider.removeMouseGrab(_grab);
        _grabProvider = null;
      }
    }
  }

  /**
   * Makes the item at <code>index</code> the selected one, -1 for none, and tells the item
   * listeners when that changes the selection.
   */
  private void _setSelectedIndex(int index)
  {
    if (index == _selected)
      return;

    String old = getSelectedItem();

    _selected = index;
    repaint();

    if (_list != null)
      _list.repaint();

    if (index >= 0)
      _fireItemEvent(getSelectedItem(), ItemEvent.SELECTED);
    else
      _fireItemEvent(old, ItemEvent.DESELECTED);
  }

  /**
   * Tells the item listeners that <code>item</code> was selected or deselected.
   */
  private void _fireItemEvent(Object item, int stateChange)
  {
    Enumeration listeners = _listeners.getListeners();

    if (listeners == null)
      return;

    ItemEvent e = new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, item, stateChange);

    while (listeners.hasMoreElements())
      ((ItemListener)listeners.nextElement()).itemStateChanged(e);
  }

  private String _getItem(int index)
  {
    return (index < 0) ? null : (String)_items.elementAt(index);
  }

  /**
   * The drop-down list: one line per item, the selected one in the text highlight colours.
   */
  private class _List extends LWComponent
  {
    _List()
    {
      enableEvents(AWTEvent.MOUSE_EVENT_MASK);
      setBackground(Color.white);
    }

    public Dimension getPreferredSize()
    {
      ImmInsets insets = getBorderInsets();

      return new Dimension(LWChoice.this.getWidth(),
                           _items.size() * _getLineHeight() + insets.top + insets.bottom);
    }

    public void paintInterior(Graphics g)
    {
      FontMetrics metrics = g.getFontMetrics();
      UIDefaults defaults = getUIDefaults();
      int width = getInnerSize().width;
      int height = metrics.getHeight();

      for (int i = 0; i < _items.size(); i++)
      {
        String item = _getItem(i);
        int y = i * height;

        g.setColor(getForeground());

        if (i == _selected)
        {
          g.setColor(defaults.getColor(LookAndFeel.TEXT_HIGHLIGHT));
          g.fillRect(0, y, width, height);
          g.setColor(defaults.getColor(LookAndFeel.TEXT_HIGHLIGHT_TEXT));
        }

        g.drawString(item, (int)((width - metrics.stringWidth(item)) * getInteriorAlignmentX()),
                     y + metrics.getAscent());
      }
    }

    /**
     * A press on an entry selects it and closes the list.
     */
    protected void processMouseEvent(MouseEvent e)
    {
      super.processMouseEvent(e);

      if (e.getID() == MouseEvent.MOUSE_PRESSED)
      {
        int y = e.getY() - getBorderInsets().top;

        if ((y >= 0) && (y < _items.size() * _getLineHeight()))
        {
          _setSelectedIndex(y / _getLineHeight());
          _setListVisible(false);
        }

        e.consume();
      }
    }

    private int _getLineHeight()
    {
      return getFontMetrics(getFont()).getHeight();
    }
  }

  /**
   * Closes the list on a press outside it and outside the choice; a press on the choice closes
   * it through the choice.
   */
  private class _Grab extends MouseAdapter
  {
    public void mousePressed(MouseEvent e)
    {
      for (Component comp = e.getComponent(); comp != null; comp = comp.getParent())
      {
        if ((comp == _list) || (comp == LWChoice.this))
          return;
      }

      _setListVisible(false);
    }
  }

  private static final int _ARROW_WIDTH = 13;

  // Below the choice, else above it, else over it.
  private static final int[] _PLACEMENTS = new int[]
    {
      PopupUtils.BELOW_LEFT_ALIGNED, PopupUtils.ABOVE_LEFT_ALIGNED, PopupUtils.OVER_LEFT_ALIGNED
    };

  private final Vector _items = new Vector();
  private int _selected = -1;
  private final ListenerManager _listeners = new ListenerManager();
  private _List _list;
  private final _Grab _grab = new _Grab();
  private MouseGrabProvider _grabProvider;
}
