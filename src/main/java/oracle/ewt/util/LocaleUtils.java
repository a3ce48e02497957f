package oracle.ewt.util;

/**
 * Helpers that depend on the reading direction of a locale.
 */
public final class LocaleUtils
{
  private LocaleUtils()
  {
  }

  /**
   * Returns the horizontal justification that starts text at the leading edge of
   * <code>readingDirection</code>: 2 (right) for right-to-left (2), else 1 (left).
   */
  public static int getAlignmentForReadingDirection(int readingDirection)
  {
    return (readingDirection == _RIGHT_TO_LEFT) ? _JUSTIFY_RIGHT : _JUSTIFY_LEFT;
  }

  private static final int _RIGHT_TO_LEFT = 2;
  private static final int _JUSTIFY_LEFT = 1;
  private static final int _JUSTIFY_RIGHT = 2;
}
