package oracle.ewt.access;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleRelation;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;

import oracle.ewt.lwAWT.LWComponent;

/**
 * Accessibility helpers shared by the accessible contexts of components.
 */
public final class AccessibleUtils
{
  /**
   * The client property of an LWComponent that holds the component labelling it: a
   * component that labels <code>c</code> is registered with
   * <code>c.putClientProperty(LABELED_BY_KEY, label)</code>.
   */
  public static final Object LABELED_BY_KEY = AccessibleRelation.LABELED_BY;

  private AccessibleUtils()
  {
  }

  /**
   * Returns the visible Accessible child of <code>c</code> that contains the point
   * <code>p</code>, given in the coordinates of <code>c</code>, or null.
   */
  public static Accessible getAccessibleAt(Component c, Point p)
  {
    if (!(c instanceof Container))
      return null;

    Component[] children = ((Container)c).getComponents();

    for (int i = 0; i < children.length; i++)
    {
      Component child = children[i];

      if ((child instanceof Accessible) && child.isVisible() &&
          child.contains(p.x - child.getX(), p.y - child.getY()))
        return (Accessible)child;
    }

    return null;
  }

  /**
   * Returns the <code>i</code>th Accessible child of <code>c</code>, or null when there is no
   * such child.
   */
  public static Accessible getAccessibleChild(Component c, int i)
  {
    if (!(c instanceof Container))
      return null;

    Component[] children = ((Container)c).getComponents();

    for (int j = 0; j < children.length; j++)
    {
      if (children[j] instanceof Accessible)
      {
        if (i == 0)
          return (Accessible)children[j];

        i--;
      }
    }

    return null;
  }

  /**
   * Returns the number of the Accessible children of <code>c</code>.
   */
  public static int getAccessibleChildrenCount(Component c)
  {
    if (!(c instanceof Container))
      return 0;

    Component[] children = ((Container)c).getComponents();
    int count = 0;

    for (int i = 0; i < children.length; i++)
    {
      if (children[i] instanceof Accessible)
        count++;
    }

    return count;
  }

  /**
   * Returns the index of <code>c</code> among the Accessible children of its parent, or -1
   * when it has no parent or is not Accessible.
   */
  public static int getAccessibleIndexInParent(Component c)
  {
    Container parent = c.getParent();

    if ((parent == null) || !(c instanceof Accessible))
      return -1;

    Component[] siblings = parent.getComponents();
    int index = 0;

    for (int i = 0; i < siblings.length; i++)
    {
      if (siblings[i] == c)
        return index;

      if (siblings[i] instanceof Accessible)
        index++;
    }

    return -1;
  }

  /**
   * Returns a new state set of <code>c</code>: ENABLED, FOCUSABLE, VISIBLE and SHOWING as the
   * component is. Callers may add to it.
   */
  public static AccessibleStateSet getAccessibleStateSet(Component c)
  {
    AccessibleStateSet states = new AccessibleStateSet();

    if (c.isEnabled())
      states.add(AccessibleState.ENABLED);

    if (c.isFocusable())
      states.add(AccessibleState.FOCUSABLE);

    if (c.isVisible())
      states.add(AccessibleState.VISIBLE);

    if (c.isShowing())
      states.add(AccessibleState.SHOWING);

    return states;
  }

  /**
   * Returns the component that labels <code>c</code>, as registered under LABELED_BY_KEY, or
   * null.
   */
  public static Component getLabeledBy(Component c)
  {
    if (!(c instanceof LWComponent))
      return null;

    return (Component)((LWComponent)c).getClientProperty(LABELED_BY_KEY);
  }
}
