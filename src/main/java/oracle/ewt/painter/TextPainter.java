package oracle.ewt.painter;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.util.Vector;

import oracle.ewt.plaf.ComponentUI;
import oracle.ewt.util.StringUtils;

/**
 * Paints the text found in the paint data under its data key, in the paint font and
 * foreground, placed by the context's interior alignment. A multiline painter breaks the text
 * at each '\n'. The character at the index given by the paint data under
 * ComponentUI.MNEMONIC_INDEX_KEY is underlined. Right-to-left text is shown in its display
 * order.
 */
public class TextPainter extends AbstractPainter
{
  /**
   * Creates a single-line painter of the label text.
   */
  public TextPainter()
  {
    this(null, false);
  }

  /**
   * Creates a painter of the text under <code>dataKey</code>.
   * @param dataKey the paint data key of the text; null means PaintContext.LABEL_KEY
   * @param multiline true to break the text into lines at each '\n'
   */
  public TextPainter(Object dataKey, boolean multiline)
  {
    _dataKey = (dataKey == null) ? PaintContext.LABEL_KEY : dataKey;
    _multiline = multiline;
  }

  /**
   * Returns the width of the widest line and the height of all lines; zero without text or
   * font.
   */
  public Dimension getPreferredSize(PaintContext context)
  {
    String text = getStringData(context);
    Font font = context.getPaintFont();

    if ((text == null) || (font == null))
      return new Dimension(0, 0);

    FontMetrics metrics = _getFontMetrics(font);
    String[] lines = _getLines(text);
    int width = 0;

    for (int i = 0; i < lines.length; i++)
    {
      String line = StringUtils.getDisplayString(lines[i], context);
      width = Math.max(width, metrics.stringWidth(line));
    }

    return new Dimension(width, lines.length * metrics.getHeight());
  }

  /**
   * Returns the preferred size: the text is never shortened.
   */
  public Dimension getMinimumSize(PaintContext context)
  {
    return getPreferredSize(context);
  }

  /**
   * Returns the font (0x100), foreground (0x200) and reading direction (0x800) bits.
   */
  public int getRepaintFlags(PaintContext context)
  {
    return _FLAG_FONT | _FLAG_FOREGROUND | _FLAG_READING_DIRECTION;
  }

  /**
   * Paints the text, aligned in the rectangle, with the mnemonic underlined.
   */
  public void paint(PaintContext context, Graphics g,
                    int x, int y, int width, int height)
  {
    String text = getStringData(context);

    if (text == null)
      return;

    Color oldColor = g.getColor();
    Font oldFont = g.getFont();
    Color foreground = context.getPaintForeground();
    Font font = context.getPaintFont();

    if (foreground != null)
      g.setColor(foreground);

    if (font != null)
      g.setFont(font);

    FontMetrics metrics = g.getFontMetrics();
    String[] lines = _getLines(text);
    int lineHeight = metrics.getHeight();
    float alignX = context.getInteriorAlignmentX();
    int baseline = y + (int)((height - lines.length * lineHeight) *
                             context.getInteriorAlignmentY()) + metrics.getAscent();

    Object mnemonic = context.getPaintData(ComponentUI.MNEMONIC_INDEX_KEY);
    int mnemonicIndex = (mnemonic instanceof Integer) ?
                          ((Integer)mnemonic).intValue() :
                          StringUtils.MNEMONIC_INDEX_NONE;
    int lineStart = 0;

    for (int i = 0; i < lines.length; i++)
    {
      String line = lines[i];
      String shown = __fitLine(metrics, line, width);
      String display = StringUtils.getDisplayString(shown, context);
      int lineX = x + (int)((width - metrics.stringWidth(display)) * alignX);

      g.drawString(display, lineX, baseline);

      // The underline is placed only where the display string is the logical one, and only
      // under a character that a truncation kept.
      int index = mnemonicIndex - lineStart;
      if ((display == shown) && (index >= 0) && (index < shown.length()) &&
          (index < line.length()) && (shown.charAt(index) == line.charAt(index)))
      {
        int underlineX = lineX + metrics.stringWidth(display.substring(0, index));
        int underlineWidth = metrics.charWidth(display.charAt(index));
        g.drawLine(underlineX, baseline + 1, underlineX + underlineWidth - 1, baseline + 1);
      }

      lineStart += line.length() + 1;
      baseline += lineHeight;
    }

    g.setColor(oldColor);
    g.setFont(oldFont);
  }

  /**
   * Returns the text to paint: the paint data under the data key as a string, or null.
   */
  protected String getStringData(PaintContext context)
  {
    Object data = context.getPaintData(_dataKey);

    return (data == null) ? null : data.toString();
  }

  /**
   * Returns the part of <code>line</code> to paint in <code>width</code>: all of it here;
   * TruncatingTextPainter shortens it.
   */
  String __fitLine(FontMetrics metrics, String line, int width)
  {
    return line;
  }

  /**
   * Returns the metrics of <code>font</code>, for measuring outside painting.
   */
  static FontMetrics __getFontMetrics(Font font)
  {
    return _getFontMetrics(font);
  }

  private String[] _getLines(String text)
  {
    if (!_multiline)
      return new String[]{text};

    Vector lines = new Vector();
    int start = 0;
    int end;

    while ((end = text.indexOf('\n', start)) >= 0)
    {
      lines.addElement(text.substring(start, end));
      start = end + 1;
    }

    lines.addElement(text.substring(start));

    String[] result = new String[lines.size()];
    lines.copyInto(result);
    return result;
  }

  private static FontMetrics _getFontMetrics(Font font)
  {
    return Toolkit.getDefaultToolkit().getFontMetrics(font);
  }

  private static final int _FLAG_FONT = 0x100;
  private static final int _FLAG_FOREGROUND = 0x200;
  private static final int _FLAG_READING_DIRECTION = 0x800;

  private Object _dataKey;
  private boolean _multiline;
}
