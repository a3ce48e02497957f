package oracle.ewt.lwAWT.lwMenu;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays the visible children out in one row, from the left, each at its preferred width and at
 * the full height inside the insets.
 */
public class PreferredRowLayout implements LayoutManager
{
  private PreferredRowLayout()
  {
  }

  /**
   * Returns the shared instance.
   */
  public static LayoutManager getInstance()
  {
    return _sInstance;
  }

  public void addLayoutComponent(String name, Component comp)
  {
  }

  public void removeLayoutComponent(Component comp)
  {
  }

  /**
   * Returns the sum of the preferred widths and the largest preferred height, plus the insets.
   */
  public Dimension preferredLayoutSize(Container parent)
  {
    Insets insets = parent.getInsets();
    Dimension size = new Dimension(insets.left + insets.right, 0);

    for (int i = 0; i < parent.getComponentCount(); i++)
    {
      Component child = parent.getComponent(i);

      if (child.isVisible())
      {
        Dimension pref = child.getPreferredSize();
        size.width += pref.width;
        size.height = Math.max(size.height, pref.height);
      }
    }

    size.height += insets.top + insets.bottom;
    return size;
  }

  /**
   * Returns the preferred size: the children are never shrunk.
   */
  public Dimension minimumLayoutSize(Container parent)
  {
    return preferredLayoutSize(parent);
  }

  public void layoutContainer(Container parent)
  {
    Insets insets = parent.getInsets();
    int x = insets.left;
    int height = parent.getHeight() - insets.top - insets.bottom;

    for (int i = 0; i < parent.getComponentCount(); i++)
    {
      Component child = parent.getComponent(i);

      if (child.isVisible())
      {
        int width = child.getPreferredSize().width;
        child.setBounds(x, insets.top, width, height);
        x += width;
      }
    }
  }

  private static final LayoutManager _sInstance = new PreferredRowLayout();
}
