package oracle.ewt.graphics;

import java.awt.Graphics;

/**
 * Drawing utilities.
 */
public class GraphicUtils
{
  private GraphicUtils()
  {
  }

  /**
   * Draws the outline of a rectangle, <code>thickness</code> pixels wide, inside
   * (x, y, width, height). Each pixel is drawn once, so drawing the same outline twice in XOR
   * mode erases it.
   */
  public static void drawRect(Graphics g, int x, int y, int width, int height, int thickness)
  {
    if ((width <= 2 * thickness) || (height <= 2 * thickness))
    {
      g.fillRect(x, y, width, height);
    }
    else
    {
      g.fillRect(x, y, width, thickness);
      g.fillRect(x, y + height - thickness, width, thickness);
      g.fillRect(x, y + thickness, thickness, height - 2 * thickness);
      g.fillRect(x + width - thickness, y + thickness, thickness, height - 2 * thickness);
    }
  }
}
