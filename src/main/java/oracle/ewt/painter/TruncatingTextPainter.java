package oracle.ewt.painter;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;

/**
 * A TextPainter that shortens each line that does not fit the width to the longest start that
 * fits followed by "...".
 */
public class TruncatingTextPainter extends TextPainter
{
  /**
   * Creates a single-line painter of the label text.
   */
  public TruncatingTextPainter()
  {
    super();
  }

  /**
   * Creates a painter of the text under <code>dataKey</code>.
   * @param dataKey the paint data key of the text; null means PaintContext.LABEL_KEY
   * @param multiline true to break the text into lines at each '\n'
   */
  public TruncatingTextPainter(Object dataKey, boolean multiline)
  {
    super(dataKey, multiline);
  }

  /**
   * Returns the preferred height and the width of "...", or of the text when that is
   * narrower.
   */
  public Dimension getMinimumSize(PaintContext context)
  {
    Dimension size = getPreferredSize(context);
    Font font = context.getPaintFont();

    if (font != null)
    {
      int ellipsisWidth = __getFontMetrics(font).stringWidth(_ELLIPSIS);
      size.width = Math.min(size.width, ellipsisWidth);
    }

    return size;
  }

  String __fitLine(FontMetrics metrics, String line, int width)
  {
    if (metrics.stringWidth(line) <= width)
      return line;

    int available = width - metrics.stringWidth(_ELLIPSIS);
    int length = line.length();

    while ((length > 0) && (metrics.stringWidth(line.substring(0, length)) > available))
      length--;

    return line.substring(0, length) + _ELLIPSIS;
  }

  private static final String _ELLIPSIS = "...";
}
