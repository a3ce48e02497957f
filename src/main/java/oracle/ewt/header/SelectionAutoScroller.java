package oracle.ewt.header;

/**
 * The AutoScroller of a selection drag: after each step it grows the selection to the item
 * that has come on screen.
 */
class SelectionAutoScroller extends AutoScroller
{
  /**
   * Returns the shared scroller.
   */
  static SelectionAutoScroller getSelectionAutoScroller()
  {
    return _sScroller;
  }

  /**
   * Grows the selection to the first item on screen, or to the last one when scrolling toward
   * the end.
   */
  void scrolled(Header header, boolean towardStart)
  {
    int item = header.getFirstItemOnScreen();

    if (!towardStart)
    {
      for (int n = header.getOnScreenItemCount(); n > 1; n--)
        item = header.getNextVisibleItem(item);
    }

    header.growItemSelection(item);
  }

  private SelectionAutoScroller()
  {
  }

  private static final SelectionAutoScroller _sScroller = new SelectionAutoScroller();
}
