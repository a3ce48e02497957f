package oracle.ewt.laf.oracle;

import java.awt.Color;
import java.awt.Graphics;

/**
 * Draws the grips of the Oracle look-and-feel.
 */
class OracleThumbPainter
{
  /**
   * Draws one 3 by 3 grip with its top-left corner at (x, y): raised, light on the top and
   * left edges and dark on the bottom and right ones; sunken, the colours swapped, when
   * <code>pressed</code>. The middle and the two other corners are left alone.
   */
  static void __drawGrippy(Graphics g, int x, int y, Color light, Color dark,
                           boolean pressed)
  {
    Color topLeft = pressed ? dark : light;
    Color bottomRight = pressed ? light : dark;

    g.setColor(topLeft);
    g.drawLine(x, y, x + 1, y);
    g.drawLine(x, y + 1, x, y + 1);

    g.setColor(bottomRight);
    g.drawLine(x + 1, y + 2, x + 2, y + 2);
    g.drawLine(x + 2, y + 1, x + 2, y + 1);
  }
}
