package oracle.ewt.event.tracking;

import java.awt.Component;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/**
 * A container that lets listeners grab the mouse: while a grab is on, the grab sees every mouse
 * event of the container first, with the component that would normally receive it as source and
 * the coordinates relative to it. A grab that consumes an event keeps it from that component.
 */
public interface MouseGrabProvider
{
  /**
   * Adds a grab for the mouse button, enter and exit events; adding it twice does nothing.
   */
  public void addMouseGrab(MouseListener listener);

  /**
   * Removes a grab added with addMouseGrab.
   */
  public void removeMouseGrab(MouseListener listener);

  /**
   * Adds a grab for the mouse motion events; adding it twice does nothing.
   */
  public void addMouseMotionGrab(MouseMotionListener listener);

  /**
   * Removes a grab added with addMouseMotionGrab.
   */
  public void removeMouseMotionGrab(MouseMotionListener listener);

  /**
   * Returns the transparent child that covers the container to catch its mouse events while a
   * grab is on, or null when there has been no grab.
   */
  public Component getProxyComponent();
}
