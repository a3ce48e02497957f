package oracle.ewt.util;

import java.awt.ComponentOrientation;
import java.text.Bidi;
import java.util.Locale;

import oracle.ewt.lwAWT.LWComponent;

/**
 * Text that may mix left-to-right and right-to-left scripts, in logical (typed) order, with
 * the means to turn it into visual (display) order by the Unicode bidirectional algorithm.
 */
public class BIDIText
{
  /**
   * Creates bidirectional text.
   *
   * @param text      the text in logical order
   * @param direction the base reading direction: 1 left-to-right, 2 right-to-left; any other
   *                  value takes the direction of <code>locale</code>
   * @param locale    the locale of the text
   * @param mirror    true to replace the characters that have a mirrored form, such as
   *                  parentheses and brackets, by that form where they run right-to-left, so
   *                  that the visual text shows them facing the right way
   */
  public BIDIText(String text, int direction, Locale locale, boolean mirror)
  {
    _text = text;
    _direction = direction;
    _locale = locale;
    _mirror = mirror;
  }

  /**
   * Returns the text in visual order: the order in which its characters appear from left to
   * right on the screen.
   */
  public String getVisualText()
  {
    // An empty text has no runs to reorder.
    if (_text.length() == 0)
      return _text;

    Bidi bidi = new Bidi(_text, _isRightToLeft() ? Bidi.DIRECTION_RIGHT_TO_LEFT :
                                                    Bidi.DIRECTION_LEFT_TO_RIGHT);
    int runCount = bidi.getRunCount();
    byte[] levels = new byte[runCount];
    Integer[] runs = new Integer[runCount];

    for (int i = 0; i < runCount; i++)
    {
      levels[i] = (byte)bidi.getRunLevel(i);
      runs[i] = new Integer(i);
    }

    Bidi.reorderVisually(levels, 0, runs, 0, runCount);

    StringBuffer visual = new StringBuffer(_text.length());

    for (int i = 0; i < runCount; i++)
    {
      int run = runs[i].intValue();
      int start = bidi.getRunStart(run);
      int limit = bidi.getRunLimit(run);

      if ((bidi.getRunLevel(run) & 1) == 0)
      {
        visual.append(_text.substring(start, limit));
      }
      else
      {
        for (int j = limit - 1; j >= start; j--)
        {
          char ch = _text.charAt(j);
          visual.append(_mirror ? _getMirror(ch) : ch);
        }
      }
    }

    return visual.toString();
  }

  private boolean _isRightToLeft()
  {
    if (_direction == LWComponent.READING_DIRECTION_LEFT_TO_RIGHT)
      return false;

    if (_direction == LWComponent.READING_DIRECTION_RIGHT_TO_LEFT)
      return true;

    return !ComponentOrientation.getOrientation(
              (_locale == null) ? Locale.getDefault() : _locale).isLeftToRight();
  }

  private static char _getMirror(char ch)
  {
    int index = _MIRRORED_PAIRS.indexOf(ch);

    if (index < 0)
      return ch;

    // The pairs are stored side by side: an even index has its mirror after it.
    return _MIRRORED_PAIRS.charAt(((index & 1) == 0) ? index + 1 : index - 1);
  }

  private static final String _MIRRORED_PAIRS =
    "()<>[]{}\u00ab\u00bb\u2039\u203a\u2045\u2046\u207d\u207e\u208d\u208e\u2264\u2265" +
    "\u3008\u3009\u300a\u300b\u300c\u300d\u300e\u300f\u3010\u3011";

  private final String _text;
  private final int _direction;
  private final Locale _locale;
  private final boolean _mirror;
}
