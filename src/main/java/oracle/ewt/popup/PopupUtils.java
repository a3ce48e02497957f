package oracle.ewt.popup;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;

/**
 * Shows popups in the window of the component they belong to.
 * <p>
 * A placement code says where a popup goes relative to its owner: horizontal placement * 5 +
 * vertical placement. On each axis the placement is one of: 0, at the owner's start, moved as
 * little as needed to fit; 1, just before the owner (left of it, or above it); 2, just after the
 * owner (right of it, or below it); 3, its end edge aligned with the owner's end edge; 4, its
 * start edge aligned with the owner's start edge. Only placement 0 may be moved to fit, unless no
 * placement fits as it is; then edge alignments, and placements above or below the owner, may be
 * moved too.
 */
public class PopupUtils
{
  private static final int _FREE = 0;
  private static final int _BEFORE = 1;
  private static final int _AFTER = 2;
  private static final int _END = 3;
  private static final int _START = 4;

  /**
   * Placement code: over the owner, moved as little as needed to fit.
   */
  public static final int ANYWHERE = _FREE * 5 + _FREE;

  /**
   * Placement code: above the owner, moved sideways as little as needed to fit.
   */
  public static final int ABOVE = _FREE * 5 + _BEFORE;

  /**
   * Placement code: below the owner, moved sideways as little as needed to fit.
   */
  public static final int BELOW = _FREE * 5 + _AFTER;

  /**
   * Placement code: right edges aligned, moved up or down as little as needed to fit.
   */
  public static final int OVER_RIGHT_ALIGNED = _END * 5 + _FREE;

  /**
   * Placement code: above the owner, right edges aligned.
   */
  public static final int ABOVE_RIGHT_ALIGNED = _END * 5 + _BEFORE;

  /**
   * Placement code: below the owner, right edges aligned.
   */
  public static final int BELOW_RIGHT_ALIGNED = _END * 5 + _AFTER;

  /**
   * Placement code: left edges aligned, moved up or down as little as needed to fit.
   */
  public static final int OVER_LEFT_ALIGNED = _START * 5 + _FREE;

  /**
   * Placement code: above the owner, left edges aligned.
   */
  public static final int ABOVE_LEFT_ALIGNED = _START * 5 + _BEFORE;

  /**
   * Placement code: below the owner, left edges aligned.
   */
  public static final int BELOW_LEFT_ALIGNED = _START * 5 + _AFTER;

  private PopupUtils()
  {
  }

  /**
   * Shows <code>content</code> as a popup of the nearest PopupOwner at or above
   * <code>owner</code>, at the first of <code>placements</code> where it fits inside that
   * popup owner's insets. When none fits, they are tried again with the edge alignments (3 and
   * 4), and the placements above and below the owner (vertical 1 and 2), moved as little as
   * needed to fit, as placement 0 is.
   * @param owner the component the popup belongs to
   * @param content the popup
   * @param size the size of the popup; null for its preferred size
   * @param area the area of owner to place the popup against, in owner's coordinates; null
   *             for the whole owner
   * @param placements placement codes, tried in order
   * @return the bounds of the popup in the popup owner, or null when there is no popup owner or
   *         no placement fits
   */
  public static Rectangle displayPopupRelativeTo(Component owner, Component content,
                                                 Dimension size, Rectangle area,
                                                 int[] placements)
  {
    Component window = owner;
    Rectangle target = (area == null) ?
                         new Rectangle(0, 0, owner.getWidth(), owner.getHeight()) :
                         new Rectangle(area);

    while (!(window instanceof PopupOwner))
    {
      if (window == null)
        return null;

      target.translate(window.getX(), window.getY());
      window = window.getParent();
    }

    if (size == null)
      size = content.getPreferredSize();

    Insets insets = ((Container)window).getInsets();
    Rectangle room = new Rectangle(insets.left, insets.top,
                                   window.getWidth() - insets.left - insets.right,
                                   window.getHeight() - insets.top - insets.bottom);

    for (int i = 0; i < 2 * placements.length; i++)
    {
      int placement = placements[i % placements.length];
      boolean moved = (i >= placements.length);
      int x = _place(placement / 5, target.x, target.width, size.width,
                     room.x, room.width, moved && (placement / 5 >= _END));
      int y = _place(placement % 5, target.y, target.height, size.height,
                     room.y, room.height, moved);

      if ((x != _NO_FIT) && (y != _NO_FIT))
      {
        PopupOwner popupOwner = (PopupOwner)window;

        content.setSize(size);

        if (!popupOwner.isPopup(content))
          popupOwner.addPopup(content);

        popupOwner.showPopup(content, x, y);
        content.validate();
        return new Rectangle(x, y, size.width, size.height);
      }
    }

    return null;
  }

  /**
   * Removes a popup shown by displayPopupRelativeTo.
   */
  public static void hidePopup(Component content)
  {
    Container parent = content.getParent();

    if (parent instanceof PopupOwner)
      ((PopupOwner)parent).removePopup(content);
  }

  /**
   * Returns the position on one axis for a placement, or _NO_FIT; when <code>moved</code>, a
   * placement that does not fit is moved as little as needed to fit.
   */
  private static int _place(int placement, int start, int length, int size,
                            int roomStart, int roomLength, boolean moved)
  {
    int position;

    switch (placement)
    {
      case _BEFORE:
        position = start - size;
        break;
      case _AFTER:
        position = start + length;
        break;
      case _END:
        position = start + length - size;
        break;
      case _START:
        position = start;
        break;
      default:
        if (size > roomLength)
          return _NO_FIT;

        return Math.max(roomStart, Math.min(start, roomStart + roomLength - size));
    }

    if (moved && (size <= roomLength))
      position = Math.max(roomStart, Math.min(position, roomStart + roomLength - size));

    if ((position < roomStart) || (position + size > roomStart + roomLength))
      return _NO_FIT;

    return position;
  }

  private static final int _NO_FIT = Integer.MIN_VALUE;
}
