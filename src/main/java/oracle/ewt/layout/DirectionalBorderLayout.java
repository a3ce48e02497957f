package oracle.ewt.layout;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Insets;

import oracle.ewt.lwAWT.LWComponent;

/**
 * A BorderLayout whose WEST and EAST follow the reading direction: in a right-to-left
 * LWComponent, the WEST component is placed at the right and the EAST one at the left.
 */
public class DirectionalBorderLayout extends BorderLayout
{
  /**
   * Creates a layout with the given gaps between the components.
   */
  public DirectionalBorderLayout(int hgap, int vgap)
  {
    super(hgap, vgap);
  }

  /**
   * Lays the container out as a BorderLayout, then mirrors the components within the
   * insets when its reading direction is right-to-left.
   */
  public void layoutContainer(Container target)
  {
    super.layoutContainer(target);

    if ((target instanceof LWComponent) &&
        (((LWComponent)target).getActualReadingDirection() ==
         LWComponent.READING_DIRECTION_RIGHT_TO_LEFT))
    {
      Insets insets = target.getInsets();
      int edges = insets.left + target.getWidth() - insets.right;
      Component[] children = target.getComponents();

      for (int i = 0; i < children.length; i++)
      {
        Component child = children[i];
        child.setLocation(edges - child.getX() - child.getWidth(), child.getY());
      }
    }
  }
}
