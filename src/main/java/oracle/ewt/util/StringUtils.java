package oracle.ewt.util;

import java.util.Locale;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.PaintContext;

/**
 * Centralized convenience methods for managing strings.
 */
public class StringUtils
{

  /**
   * Specifies that a mnemonic is not part of the label.
   */
  public static final int MNEMONIC_INDEX_NONE = -1;

  /**
   * '&' marks the next character as the mnemonic; a doubled "&&" stands for one literal '&'.
   */
  private static final char _MNEMONIC_INDICATOR = '&';

  private static boolean _isArabic(char ch)
  {
    return (ch >= 0x0600 && ch <= 0x06ff);
  }

  private static boolean _isHebrew(char ch)
  {
    return (ch >= 0x0590 && ch <= 0x05ff);
  }

  /**
   * Only the Arabic and Hebrew blocks count as right-to-left here, so other scripts take the
   * left-to-right path.
   */
  private static boolean _isRightToLeft(char ch)
  {
    return (_isArabic(ch) || _isHebrew(ch));
  }

  /**
   * Returns true if the String contains any script that requires
   * right-to-left rendering.
   */
  public static boolean containsRightToLeft(String str)
  {
    // a quick test
    if (str == null)
    {
      return false;
    }

    int length = str.length();
    for (int i = 0; i < length; i++)
    {
      char ch = str.charAt(i);
      if (_isRightToLeft(ch))
      {
        return true;
      }
    }
    return false;
  }

   /**
   * <p>Return the visual form of the given string based on the specified
   *   locale and reading direction.</p>
   * <p>The <code>Locale argument</code> allows this method to get rules
   *    specific to the language context.</p>
   * <p>The <code>direction</code> argument indicates the global reading 
   *    direction.</p>
   *
   * @see BIDIText
   */
  public static String getDisplayString(String str, Locale l, 
                                        int direction)
  {
    if (str == null)
    {
      return null;
    }

    boolean isGlobalLeftToRight = (direction == LWComponent.READING_DIRECTION_LEFT_TO_RIGHT);

    // optimization
    if (isGlobalLeftToRight && 
        !containsRightToLeft(str))
    {
      // Left-to-right text with no Arabic or Hebrew characters comes back as the same instance
      // without building a BIDIText.
      return str;
    }

    BIDIText bidi = new BIDIText(str, direction, l, true);

    return bidi.getVisualText();
  }

  /**
   * Return the visual form of the given string based on the specified
   * PaintContext.
   * 
   * @see #getDisplayString(String, Locale, int)
   */
  public static String getDisplayString(String str, PaintContext pctx)
  {
    // pctx must not be null.
    return getDisplayString(str, pctx.getPaintLocale(), 
                            pctx.getReadingDirection());
  }
  
  /**
   * Returns the index of the leftmost mnemonic in a label,
   * or MNEMONIC_INDEX_NONE. The label may contain leading,
   * trailing or embedded mnemonic characters represented
   * with "&". Leading mnemonic characters will be stripped
   * off and will not be returned in the mnemonic index.
   *
   * @param label a valid label or null
   * @return the mnemonic index with reference to the stripped
   *         label, or -1 if no mnemonic exists or if index is
   *         out of bounds
   */
  public static int getMnemonicIndex(String label)
  {
    if (label == null)
      return MNEMONIC_INDEX_NONE;

    int nlen = label.length();

    int start = 0;
    int index = MNEMONIC_INDEX_NONE;
    int offset = 0;

    while (start < nlen)
    {
      // In "a&&b&c" the pair at 1 sets offset 1, then the '&' at 4 returns 3, the index of 'c' in
      // the stripped "a&bc".
      index = label.indexOf(_MNEMONIC_INDICATOR, start);

      // A '&' as the last character has nothing to mark, so the search ends.
      if (index != MNEMONIC_INDEX_NONE && (index < (nlen - 1)))
      {
        char mnemonic = label.charAt(index + 1);

        if (mnemonic != _MNEMONIC_INDICATOR)
        {
          // found a mnemonic. adjust the index to account
          // for previous indicator characters "&&".
          return (index - offset);
        }

        // set the next starting point and increase the offset
        start = index + 2;
        offset++;
      }
      else
      {
        // no mnemonic found or the index is out of bounds
        break;
      }
    }

    return MNEMONIC_INDEX_NONE;
  }

  
	/**
	 *
	 * Returns an unmnemonic-ified label String from a raw label
	 * string (with '&' indicators).
	 *
	 */
	public static String stripMnemonic(String raw)
	{
		if (raw == null)
			return null;

		int length = raw.length();
		// Strings of length 0 or 1, even a lone "&", come back unchanged.
		if (length <= 1)
			return raw;
		StringBuffer sb = null;
		int pos = 0;
		while (pos < length)
		{
      int ampersandPos = raw.indexOf(_MNEMONIC_INDICATOR, pos);
			if (ampersandPos < 0 || ampersandPos >= length - 1)
			{
        // No further indicator followed by a character:
        // copy the rest of the string
				if (sb != null)
					sb.append(raw.substring(pos));
				break;
			}
      else if (sb == null)
      {
        // A leading single '&' is cut off without a buffer; pos stays 0 and the search restarts on
        // the shorter string.
        if (ampersandPos == 0 &&
            raw.charAt(1) != _MNEMONIC_INDICATOR)
        {
          // The first character of this string is
          // an '&' used to enable a mnemonic
          //
          // Treat this as a special case and quickly
          // snip off the first character
          raw = raw.substring(1);
          length--;
          continue;
        }

        // Allocate our result buffer
        sb = new StringBuffer(length - 1);
			}

      // append the 'raw' string from index 'pos' to index 'ampersandPos'
      sb.append(raw.substring(pos, ampersandPos));

      // add character after to actual buffer
      sb.append(raw.charAt(ampersandPos + 1));

			// Skipping both characters turns "&&" into one '&', so "a&&b&c" becomes "a&bc".
			pos = ampersandPos + 2;
		}
		// With no embedded indicator, raw is returned, minus any leading '&'.
		if (sb == null)
			return raw;
		return (new String(sb));
	}

}
