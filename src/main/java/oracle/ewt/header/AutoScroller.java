package oracle.ewt.header;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * Scrolls a Header by one item at a time, at a steady pace, toward its start or its end, while
 * the user drags near that end. Each step is announced to the scroll listeners like
 * scrollItemIntoView: itemScrolling (2009), which may cancel it, then itemScrolled (2010).
 */
class AutoScroller implements ActionListener
{
  /**
   * Returns the shared scroller.
   */
  static AutoScroller getAutoScroller()
  {
    return _sScroller;
  }

  /**
   * Starts scrolling <code>header</code>, toward its start when <code>towardStart</code> is
   * true, else toward its end; it goes on if it is already doing so.
   */
  void schedule(Header header, boolean towardStart)
  {
    if ((header != _header) || (towardStart != _towardStart) || !_timer.isRunning())
    {
      _header = header;
      _towardStart = towardStart;
      _timer.restart();
    }
  }

  /**
   * Stops scrolling.
   */
  void cancel()
  {
    _timer.stop();
    _header = null;
  }

  /**
   * Stops scrolling <code>header</code>, if it is being scrolled.
   */
  void cancel(Header header)
  {
    if (header == _header)
      cancel();
  }

  /**
   * Scrolls by one item, or stops at the end.
   */
  public void actionPerformed(ActionEvent e)
  {
    Header header = _header;
    int item = (header == null) ? -1 : _getNextFirstItem(header);

    if (item == -1)
    {
      cancel();
    }
    else if (!header.fireCancelableEvent(HeaderEvent.ITEM_SCROLLING, item))
    {
      header.setFirstItemOnScreen(item);
      header.fireEvent(HeaderEvent.ITEM_SCROLLED, item);
      scrolled(header, _towardStart);
    }
  }

  /**
   * Called after each step; the base does nothing more.
   */
  void scrolled(Header header, boolean towardStart)
  {
  }

  /**
   * Returns the item to make the first on screen, or -1 at the end.
   */
  private int _getNextFirstItem(Header header)
  {
    boolean horizontal = header.isHorizontal();
    Point origin = header.getCanvasOrigin();
    int offset = horizontal ? -origin.x : -origin.y;
    int first = header.getFirstItemOnScreen();

    if (_towardStart)
    {
      // A first item partly scrolled off is shown whole before the one before it
      if ((first != -1) && (header.getItemPosition(first) < offset))
        return first;

      return header.getPreviousVisibleItem(first);
    }

    Dimension canvas = header.getCanvasSize();
    Dimension inner = header.getInnerSize();
    boolean atEnd = horizontal ? (offset + inner.width >= canvas.width) :
                                 (offset + inner.height >= canvas.height);

    return atEnd ? -1 : header.getNextVisibleItem(first);
  }

  AutoScroller()
  {
    _timer = new Timer(_DELAY, this);
  }

  // Milliseconds between two steps
  private static final int _DELAY = 100;

  private static final AutoScroller _sScroller = new AutoScroller();

  private final Timer _timer;
  private Header _header;
  private boolean _towardStart;
}
