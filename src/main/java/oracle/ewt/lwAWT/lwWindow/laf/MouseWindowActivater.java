package oracle.ewt.lwAWT.lwWindow.laf;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import oracle.ewt.lwAWT.lwWindow.LWWindow;

/**
 * A mouse grab that activates the lightweight window in which a mouse button is pressed. It
 * consumes no event.
 */
public class MouseWindowActivater extends MouseAdapter
{
  private MouseWindowActivater()
  {
  }

  /**
   * Returns the one activater, shared by every desktop.
   */
  public static MouseWindowActivater getInstance()
  {
    return _sInstance;
  }

  /**
   * Activates the window that holds the pressed component.
   */
  public void mousePressed(MouseEvent e)
  {
    Component comp = e.getComponent();

    while ((comp != null) && !(comp instanceof LWWindow))
      comp = comp.getParent();

    if (comp != null)
      ((LWWindow)comp).setActive(true);
  }

  private static final MouseWindowActivater _sInstance = new MouseWindowActivater();
}
