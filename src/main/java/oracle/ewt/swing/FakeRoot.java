package oracle.ewt.swing;

import java.awt.Container;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JRootPane;

/**
 * The root pane of the JBuffered windows. The window shows it as a popup; it fills the inner
 * area of the window.
 */
class FakeRoot extends JRootPane
{
  /**
   * Creates the root pane.
   */
  public FakeRoot()
  {
  }

  /**
   * Does nothing: the window calls superAddNotify once the root pane is shown as its popup.
   */
  public void addNotify()
  {
  }

  /**
   * Makes the root pane displayable, sizes it to the inner area of the window and lays it out.
   * The window calls it again after each of its layouts, so the root pane follows its size.
   */
  public void superAddNotify()
  {
    super.addNotify();

    Container parent = getParent();
    Insets insets = parent.getInsets();

    setBounds(insets.left, insets.top,
              parent.getWidth() - insets.left - insets.right,
              parent.getHeight() - insets.top - insets.bottom);
    validate();
  }

  /**
   * Paints the area through the window's own painting, which paints the popups that lie above
   * the root pane too.
   */
  public void paintImmediately(int x, int y, int w, int h)
  {
    Graphics g = isShowing() ? getParent().getGraphics() : null;

    if (g != null)
    {
      g.clipRect(getX() + x, getY() + y, w, h);
      getParent().paint(g);
      g.dispose();
    }
  }

  /**
   * True: Swing paints the root pane's children with paintImmediately of the root pane.
   */
  protected boolean isPaintingOrigin()
  {
    return true;
  }
}
