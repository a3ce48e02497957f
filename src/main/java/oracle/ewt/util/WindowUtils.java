package oracle.ewt.util;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;

/**
 * Utilities for top-level windows.
 */
public class WindowUtils
{
  private WindowUtils()
  {
  }

  /**
   * Returns the component itself if it is a window, else its nearest window ancestor, or null.
   */
  public static Window getWindow(Component comp)
  {
    while (comp != null)
    {
      if (comp instanceof Window)
        return (Window)comp;

      comp = comp.getParent();
    }

    return null;
  }

  /**
   * Moves a window so that it is centered over a component, or over the screen when the
   * component is null or not showing.
   */
  public static void centerWindow(Window window, Component over)
  {
    Rectangle area;

    if ((over != null) && over.isShowing())
    {
      Point location = over.getLocationOnScreen();
      area = new Rectangle(location, over.getSize());
    }
    else
    {
      area = new Rectangle(Toolkit.getDefaultToolkit().getScreenSize());
    }

    Dimension size = window.getSize();
    window.setLocation(area.x + (area.width - size.width) / 2,
                       area.y + (area.height - size.height) / 2);
  }
}
