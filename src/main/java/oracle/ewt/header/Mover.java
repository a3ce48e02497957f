package oracle.ewt.header;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * Starts the move of a Header item when the user holds the mouse button down on it: a press
 * schedules the move, and unless the header cancels it (on release, or when the pointer moves
 * away) the move starts after a short delay.
 */
class Mover implements ActionListener
{
  /**
   * Returns the shared mover.
   */
  static Mover getMover()
  {
    return _sMover;
  }

  /**
   * Returns the position of the last press along the header's axis, in canvas coordinates.
   */
  int getPoint()
  {
    return _point;
  }

  /**
   * Schedules the move of <code>item</code> of <code>header</code>, pressed at
   * <code>pos</code>.
   */
  void schedule(Header header, int item, int pos)
  {
    _header = header;
    _item = item;
    _point = pos;
    _timer.restart();
  }

  /**
   * Cancels the move scheduled for <code>header</code>, if any.
   */
  void cancel(Header header)
  {
    if (header == _header)
    {
      _timer.stop();
      _header = null;
    }
  }

  /**
   * Starts the scheduled move when the delay has passed.
   */
  public void actionPerformed(ActionEvent e)
  {
    Header header = _header;

    _header = null;

    if (header != null)
      header.startMoving(_item, _point);
  }

  private Mover()
  {
    _timer = new Timer(_DELAY, this);
    _timer.setRepeats(false);
  }

  // Milliseconds that the button must be held down before the move starts
  private static final int _DELAY = 400;

  private static final Mover _sMover = new Mover();

  private final Timer _timer;
  private Header _header;
  private int _item;
  private int _point;
}
