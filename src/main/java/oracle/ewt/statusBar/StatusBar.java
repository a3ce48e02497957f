package oracle.ewt.statusBar;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.plaf.StatusBarUI;
import oracle.ewt.util.ImmInsets;

/**
 * A row of StatusBarItems, usually along the bottom of a window. The items are laid out in
 * reading order: fixed-size items at their preferred width, the others share what is left.
 * @see StatusBarItem
 */
public class StatusBar extends LWComponent
{
  /**
   * Creates an empty status bar.
   */
  public StatusBar()
  {
  }

  public Object getUIClassID()
  {
    return "StatusBarUI";
  }

  /**
   * Returns the look-and-feel delegate, which supplies the painters of the items.
   */
  public StatusBarUI getStatusBarUI()
  {
    return (StatusBarUI)getUI();
  }

  public void doLayout()
  {
    Rectangle inner = getInnerBounds();
    Component[] items = getComponents();
    int rest = inner.width - _GAP * (items.length - 1);
    int flexible = 0;

    for (int i = 0; i < items.length; i++)
    {
      if (_isFixedSize(items[i]))
        rest -= items[i].getPreferredSize().width;
      else
        flexible++;
    }

    boolean rightToLeft = (getActualReadingDirection() == READING_DIRECTION_RIGHT_TO_LEFT);
    int x = 0;

    for (int i = 0; i < items.length; i++)
    {
      int width;

      if (_isFixedSize(items[i]))
      {
        width = items[i].getPreferredSize().width;
      }
      else
      {
        // Each flexible item takes its share of what the items after it have not taken.
        width = Math.max(0, rest) / flexible;
        rest -= width;
        flexible--;
      }

      int itemX = rightToLeft ? (inner.width - x - width) : x;
      items[i].setBounds(inner.x + itemX, inner.y, width, inner.height);
      x += width + _GAP;
    }
  }

  /**
   * Returns the sum of the items' preferred widths and their greatest preferred height.
   */
  public Dimension getPreferredSize()
  {
    return _getSize(true);
  }

  /**
   * Returns the sum of the items' minimum widths and their greatest preferred height.
   */
  public Dimension getMinimumSize()
  {
    return _getSize(false);
  }

  private Dimension _getSize(boolean preferred)
  {
    ImmInsets insets = getBorderInsets();
    Component[] items = getComponents();
    int width = _GAP * Math.max(0, items.length - 1);
    int height = 0;

    for (int i = 0; i < items.length; i++)
    {
      Dimension size = items[i].getPreferredSize();

      width += preferred ? size.width : items[i].getMinimumSize().width;
      height = Math.max(height, size.height);
    }

    return new Dimension(width + insets.left + insets.right,
                         height + insets.top + insets.bottom);
  }

  private static boolean _isFixedSize(Component item)
  {
    return (item instanceof StatusBarItem) && ((StatusBarItem)item).isFixedSize();
  }

  private static final int _GAP = 2;
}
