package oracle.ewt.lwAWT;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.LayoutManager;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import oracle.ewt.event.tracking.MouseGrabProvider;
import oracle.ewt.popup.PopupOwner;

/**
 * A frame that paints its lightweight children double-buffered, shows popups over them,
 * post-processes the key events its components do not consume and lets listeners grab the
 * mouse.
 */
public class BufferedFrame extends Frame
  implements KeyProcessor, FocusRoot, PopupOwner, MouseGrabProvider
{
  /**
   * Creates an invisible frame without a title.
   */
  public BufferedFrame()
  {
  }

  /**
   * Creates an invisible frame with a title.
   */
  public BufferedFrame(String title)
  {
    super(title);
  }

  /**
   * Sets the layout of the ordinary children; popups are kept out of it.
   */
  public void setLayout(LayoutManager layout)
  {
    // The superclass constructor sets a layout before the fields are initialized.
    if (_support == null)
    {
      _support = new BufferedSupport(this);
      super.setLayout(_support.getHandler());
    }

    _support.setLayout(layout);
  }

  /**
   * Invalidates, except while a popup or the mouse-grab proxy is being added, moved or removed.
   */
  public void invalidate()
  {
    if ((_support == null) || _support.shouldInvalidate())
      super.invalidate();
  }

  /**
   * Makes the frame displayable and its key events reach postProcessKey.
   */
  public void addNotify()
  {
    super.addNotify();
    _support.addNotify();
  }

  /**
   * Paints without clearing first; paint clears the offscreen buffer.
   */
  public void update(Graphics g)
  {
    paint(g);
  }

  /**
   * Paints the lightweight children into an offscreen buffer, then copies it to the screen.
   */
  public void paint(Graphics g)
  {
    Graphics buffer = _support.startPaint(g);

    try
    {
      super.paint(buffer);
    }
    finally
    {
      _support.endPaint(g, buffer);
    }
  }

  /**
   * True when <code>comp</code> is one of this top-level's popups.
   */
  public boolean isPopup(Component comp)
  {
    return _support.isPopup(comp);
  }

  /**
   * Adds <code>comp</code> as a hidden popup above the children.
   */
  public void addPopup(Component comp)
  {
    _support.addPopup(comp);
  }

  /**
   * Shows a popup at its current size, at (x, y) moved as little as needed to lie inside.
   */
  public void showPopup(Component comp, int x, int y)
  {
    _support.showPopup(comp, x, y);
  }

  /**
   * Removes a popup and repaints the area it covered.
   */
  public void removePopup(Component comp)
  {
    _support.removePopup(comp);
  }

  /**
   * Adds a listener for the key events that no component consumed.
   */
  public void addPostKeyListener(KeyListener listener)
  {
    _support.addPostKeyListener(listener);
  }

  /**
   * Removes a listener added with addPostKeyListener.
   */
  public void removePostKeyListener(KeyListener listener)
  {
    _support.removePostKeyListener(listener);
  }

  /**
   * The end of the key post-processing: passes an unconsumed key event to the post-key
   * listeners.
   */
  public void postProcessKey(KeyEvent e)
  {
    if (!e.isConsumed())
      _support.postProcessKey(e);
  }

  /**
   * Adds a grab that sees the mouse button, enter and exit events first.
   */
  public void addMouseGrab(MouseListener listener)
  {
    _support.addMouseGrab(listener);
  }

  /**
   * Removes a grab added with addMouseGrab.
   */
  public void removeMouseGrab(MouseListener listener)
  {
    _support.removeMouseGrab(listener);
  }

  /**
   * Adds a grab that sees the mouse motion events first.
   */
  public void addMouseMotionGrab(MouseMotionListener listener)
  {
    _support.addMouseMotionGrab(listener);
  }

  /**
   * Removes a grab added with addMouseMotionGrab.
   */
  public void removeMouseMotionGrab(MouseMotionListener listener)
  {
    _support.removeMouseMotionGrab(listener);
  }

  /**
   * Returns the child that catches the mouse events while a grab is on, or null.
   */
  public Component getProxyComponent()
  {
    return _support.getProxyComponent();
  }

  private BufferedSupport _support;
}
