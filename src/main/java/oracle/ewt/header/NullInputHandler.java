package oracle.ewt.header;

import java.awt.event.MouseEvent;

/**
 * A HeaderItemInputHandler that ignores all input; a subclass handles the events it overrides.
 */
public class NullInputHandler implements HeaderItemInputHandler
{
  /**
   * Returns the shared handler.
   */
  public static HeaderItemInputHandler getHeaderItemInputHandler()
  {
    return _sInstance;
  }

  /**
   * Creates a handler that ignores all input.
   */
  public NullInputHandler()
  {
  }

  public void mouseClicked(MouseEvent e, Header header, int item)
  {
  }

  public void mousePressed(MouseEvent e, Header header, int item)
  {
  }

  public void mouseReleased(MouseEvent e, Header header, int item)
  {
  }

  public void mouseDragged(MouseEvent e, Header header, int item)
  {
  }

  public void mouseMoved(MouseEvent e, Header header, int item)
  {
  }

  public void mouseEntered(MouseEvent e, Header header, int item)
  {
  }

  public void mouseExited(MouseEvent e, Header header, int item)
  {
  }

  private static final HeaderItemInputHandler _sInstance = new NullInputHandler();
}
