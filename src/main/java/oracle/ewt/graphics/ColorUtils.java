package oracle.ewt.graphics;

import java.awt.Color;

/**
 * Helpers for colours.
 */
public final class ColorUtils
{
  private ColorUtils()
  {
  }

  /**
   * Returns a darker shade of <code>color</code>: each component scaled by 0.7, the alpha
   * kept.
   */
  public static Color darkerShadeColor(Color color)
  {
    return new Color((int)(color.getRed() * _FACTOR), (int)(color.getGreen() * _FACTOR),
                     (int)(color.getBlue() * _FACTOR), color.getAlpha());
  }

  private static final double _FACTOR = 0.7;
}
