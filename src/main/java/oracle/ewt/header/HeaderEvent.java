package oracle.ewt.header;

import java.awt.AWTEvent;

/**
 * An event of a Header about one of its items: selection, resizing, moving or scrolling.
 */
public class HeaderEvent extends AWTEvent
{
  /**
   * An item is about to be selected.
   */
  public static final int ITEM_SELECTING = 2001;

  /**
   * An item has been selected.
   */
  public static final int ITEM_SELECTED = 2002;

  /**
   * An item is about to be deselected.
   */
  public static final int ITEM_DESELECTING = 2003;

  /**
   * An item has been deselected.
   */
  public static final int ITEM_DESELECTED = 2004;

  /**
   * The user is about to resize an item.
   */
  public static final int ITEM_RESIZING = 2005;

  /**
   * The user has resized an item.
   */
  public static final int ITEM_RESIZED = 2006;

  /**
   * The user is about to move an item.
   */
  public static final int ITEM_MOVING = 2007;

  /**
   * The user has moved an item.
   */
  public static final int ITEM_MOVED = 2008;

  /**
   * The header is about to scroll to make an item the first on screen.
   */
  public static final int ITEM_SCROLLING = 2009;

  /**
   * The header has scrolled to make an item the first on screen.
   */
  public static final int ITEM_SCROLLED = 2010;

  /**
   * Creates the event <code>id</code> of <code>header</code> about the item <code>item</code>.
   */
  public HeaderEvent(Header header, int id, int item)
  {
    super(header, id);
    _item = item;
  }

  /**
   * Returns the index of the item in the header's data source.
   */
  public int getItem()
  {
    return _item;
  }

  private int _item;
}
