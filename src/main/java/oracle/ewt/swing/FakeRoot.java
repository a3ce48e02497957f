package oracle.ewt.swing;

import java.awt.Container;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JRootPane;

import oracle.ewt.popup.PopupHandler;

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
   * Makes the root pane undisplayable, except when the window's layout takes it out for a
   * moment: the window adds it back right after, and it keeps its native state and the focus.
   */
  public void removeNotify()
  {
    if (((PopupHandler)getParent().getLayout()).shouldInvalidate())
      super.removeNotify();
  }

  /**
   * Shows or hides the root pane. A hide while it is out of the window but still displayable
   * (the window hides it to add it back after a layout) is ignored, so the focus stays in it.
   */
  public void setVisible(boolean visible)
  {
    if (visible || (getParent() != null) || !isDisplayable())
      super.setVisible(visible);
  }

  /**
   * Makes the root pane displayable unless it still is, sizes it to the inner area of the
   * window and lays it out.
   * The window calls it again after each of its layouts, so the root pane follows its size.
   */
  public void superAddNotify()
  {
    if (!isDisplayable())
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
