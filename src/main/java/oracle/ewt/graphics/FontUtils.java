package oracle.ewt.graphics;

import java.awt.Canvas;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;

/**
 * Helpers for fonts.
 */
public final class FontUtils
{
  private FontUtils()
  {
  }

  /**
   * Returns the average width in pixels of a character of <code>font</code>: the mean advance
   * of the Latin letters, rounded up.
   */
  public static int getAverageWidth(Font font)
  {
    FontMetrics metrics = _sMeasurer.getFontMetrics(font);
    int length = _SAMPLE.length();

    return (metrics.stringWidth(_SAMPLE) + length - 1) / length;
  }

  private static final String _SAMPLE =
    "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

  // A component only serves to get font metrics without a Graphics.
  private static final Component _sMeasurer = new Canvas();
}
