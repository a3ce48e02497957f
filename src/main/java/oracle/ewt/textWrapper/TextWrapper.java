package oracle.ewt.textWrapper;

import java.awt.FontMetrics;

/**
 * Breaks a text into the lines that a multi-line label shows.
 */
public interface TextWrapper
{
  /**
   * Returns the lines of <code>text</code> when it is wrapped at <code>width</code> pixels in
   * the font of <code>metrics</code>; a width of 0 or less breaks the text only at '\n'.
   */
  public String[] wrapText(String text, FontMetrics metrics, int width);
}
