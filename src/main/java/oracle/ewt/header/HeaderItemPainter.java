package oracle.ewt.header;

import java.awt.Graphics;

import oracle.ewt.graphics.Appearance;

/**
 * Paints the content of a Header item: the older way of customising items, which the Header
 * adapts to a Painter.
 */
public interface HeaderItemPainter
{
  /**
   * Paints the item's <code>data</code> into the rectangle (x, y, width, height) with the
   * item's Appearance.
   * @param drawSelected true when the item is selected and the header draws selection
   * @param drawFocus true when the item is not pressed
   */
  public void paint(Graphics g, int x, int y, int width, int height, Object data,
                    Appearance appearance, boolean drawSelected, boolean drawFocus);
}
