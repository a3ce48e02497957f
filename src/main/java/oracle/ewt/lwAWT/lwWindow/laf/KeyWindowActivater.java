package oracle.ewt.lwAWT.lwWindow.laf;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import oracle.ewt.lwAWT.lwWindow.Desktop;

/**
 * A post-key listener of desktops that cycles their windows: Ctrl+F6 activates the next
 * window, Ctrl+Shift+F6 the previous one.
 */
public class KeyWindowActivater extends KeyAdapter
{
  private KeyWindowActivater()
  {
  }

  /**
   * Returns the one activater, shared by every desktop.
   */
  public static KeyListener getInstance()
  {
    return _sInstance;
  }

  /**
   * Cycles the windows of the desktop that holds the event's source on Ctrl+F6 and Ctrl+Shift+F6.
   */
  public void keyPressed(KeyEvent e)
  {
    if ((e.getKeyCode() != KeyEvent.VK_F6) || !e.isControlDown())
      return;

    Component comp = e.getComponent();

    while ((comp != null) && !(comp instanceof Desktop))
      comp = comp.getParent();

    if (comp == null)
      return;

    if (e.isShiftDown())
      ((Desktop)comp).getWindowManager().transferActivationBackward();
    else
      ((Desktop)comp).getWindowManager().transferActivationForward();

    e.consume();
  }

  private static final KeyListener _sInstance = new KeyWindowActivater();
}
