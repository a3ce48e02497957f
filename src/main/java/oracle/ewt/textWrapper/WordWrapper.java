package oracle.ewt.textWrapper;

import java.awt.FontMetrics;
import java.text.BreakIterator;
import java.util.Vector;

/**
 * A TextWrapper that breaks lines at word boundaries. Each '\n' ends a line; a word wider than
 * the wrap width gets a line of its own.
 */
public class WordWrapper implements TextWrapper
{
  /**
   * Returns the shared word wrapper.
   */
  public static TextWrapper getTextWrapper()
  {
    return _sWrapper;
  }

  private WordWrapper()
  {
  }

  public String[] wrapText(String text, FontMetrics metrics, int width)
  {
    Vector lines = new Vector();
    int start = 0;
    int end;

    while ((end = text.indexOf('\n', start)) >= 0)
    {
      _wrapParagraph(text.substring(start, end), metrics, width, lines);
      start = end + 1;
    }

    _wrapParagraph(text.substring(start), metrics, width, lines);

    String[] result = new String[lines.size()];
    lines.copyInto(result);
    return result;
  }

  private static void _wrapParagraph(String paragraph, FontMetrics metrics, int width,
                                     Vector lines)
  {
    BreakIterator breaks = BreakIterator.getLineInstance();
    breaks.setText(paragraph);

    int lineStart = 0;
    int lineEnd = 0;

    // Each break ends a word with its trailing spaces; the line grows word by word while the
    // words, without the trailing spaces of the last, fit in the width.
    for (int wordEnd = breaks.next(); wordEnd != BreakIterator.DONE; wordEnd = breaks.next())
    {
      String candidate = _trimEnd(paragraph.substring(lineStart, wordEnd));

      if ((width > 0) && (lineEnd > lineStart) && (metrics.stringWidth(candidate) > width))
      {
        lines.addElement(_trimEnd(paragraph.substring(lineStart, lineEnd)));
        lineStart = lineEnd;
      }

      lineEnd = wordEnd;
    }

    lines.addElement(_trimEnd(paragraph.substring(lineStart)));
  }

  private static String _trimEnd(String s)
  {
    int end = s.length();

    while ((end > 0) && Character.isWhitespace(s.charAt(end - 1)))
      end--;

    return s.substring(0, end);
  }

  private static final TextWrapper _sWrapper = new WordWrapper();
}
