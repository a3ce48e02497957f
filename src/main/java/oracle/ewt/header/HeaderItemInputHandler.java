package oracle.ewt.header;

import java.awt.event.MouseEvent;

/**
 * Receives the mouse input of the items of a Header. Along the header's axis the event's
 * coordinate is measured from the start of the item; across it, it is the header's. A handler
 * that consumes a press keeps the header from arming and selecting the item.
 */
public interface HeaderItemInputHandler
{
  public void mouseClicked(MouseEvent e, Header header, int item);

  public void mousePressed(MouseEvent e, Header header, int item);

  public void mouseReleased(MouseEvent e, Header header, int item);

  public void mouseDragged(MouseEvent e, Header header, int item);

  public void mouseMoved(MouseEvent e, Header header, int item);

  public void mouseEntered(MouseEvent e, Header header, int item);

  public void mouseExited(MouseEvent e, Header header, int item);
}
