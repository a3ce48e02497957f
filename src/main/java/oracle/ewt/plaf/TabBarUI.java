package oracle.ewt.plaf;

import oracle.ewt.button.PushButton;
import oracle.ewt.graphics.ImageSet;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.Painter;
import oracle.ewt.util.ImmInsets;

/**
 * The look-and-feel delegate of a TabBar: the painter of its tabs, how the selected tab and
 * neighbouring tabs are laid out, and the scroll button that drops down the list of tabs.
 */
public interface TabBarUI extends ComponentUI
{
  /**
   * Returns the painter of a tab of <code>bar</code>; the tab itself is the paint context.
   * @param atLeftEdge true when the tab starts at the left edge of the visible area
   * @param atRightEdge true when the tab reaches the right edge of the visible area
   */
  public Painter getTabPainter(LWComponent bar, boolean atLeftEdge, boolean atRightEdge);

  /**
   * Returns the margins by which the selected tab is drawn larger than the others.
   */
  public ImmInsets getSelectedItemOutsets(LWComponent bar);

  /**
   * Returns the number of pixels by which neighbouring tabs overlap.
   */
  public int getTabOverlap(LWComponent bar);

  /**
   * Returns a new scroll button for <code>bar</code>, shown when its tabs do not fit.
   */
  public PushButton getScrollButton(LWComponent bar);

  /**
   * Returns the image of the scroll button for the scroll position of <code>bar</code>.
   * @param includeLeft true when the bar is scrolled fully to the left
   * @param includeRight true when the bar is scrolled fully to the right
   */
  public ImageSet getScrollImageSet(LWComponent bar, boolean includeLeft,
                                    boolean includeRight);

  /**
   * Drops down the list of the tabs of <code>bar</code> from its scroll button
   * <code>dropdown</code>.
   */
  public void showDropDownMenu(LWComponent bar, LWComponent dropdown);
}
