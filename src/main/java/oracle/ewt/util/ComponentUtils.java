package oracle.ewt.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;

import oracle.ewt.event.tracking.MouseGrabProvider;

/**
 * Utilities for components.
 */
public class ComponentUtils
{
  private ComponentUtils()
  {
  }

  /**
   * Returns the deepest visible component under a point given in <code>source</code>'s
   * coordinates. The search starts at the top of source's hierarchy, so the point may lie
   * outside source. The proxy of a MouseGrabProvider is skipped. Returns null when the point is
   * outside the top.
   */
  public static Component getTargetComponentOutside(Component source, Point p)
  {
    int x = p.x;
    int y = p.y;
    Component top = source;

    while (top.getParent() != null)
    {
      x += top.getX();
      y += top.getY();
      top = top.getParent();
    }

    if (!top.contains(x, y))
      return null;

    return _getDeepest(top, x, y);
  }

  private static Component _getDeepest(Component comp, int x, int y)
  {
    if (!(comp instanceof Container))
      return comp;

    Container container = (Container)comp;
    Component proxy = (container instanceof MouseGrabProvider) ?
                        ((MouseGrabProvider)container).getProxyComponent() : null;
    int count = container.getComponentCount();

    // Index 0 is the topmost child.
    for (int i = 0; i < count; i++)
    {
      Component child = container.getComponent(i);
      int childX = x - child.getX();
      int childY = y - child.getY();

      if ((child != proxy) && child.isVisible() && child.contains(childX, childY))
        return _getDeepest(child, childX, childY);
    }

    return comp;
  }
}
