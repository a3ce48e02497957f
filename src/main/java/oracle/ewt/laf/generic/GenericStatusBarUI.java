package oracle.ewt.laf.generic;

import oracle.ewt.laf.basic.BasicComponentUI;
import oracle.ewt.laf.basic.BasicLookAndFeel;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.painter.Painter;
import oracle.ewt.painter.TextPainter;
import oracle.ewt.plaf.StatusBarUI;

/**
 * Generic implementation of the StatusBarUI: each text item is a cell framed by a line, with
 * a space around its text.
 */
public class GenericStatusBarUI extends BasicComponentUI
  implements StatusBarUI
{
  /**
   * Creates the delegate of <code>bar</code>.
   */
  public GenericStatusBarUI(LWComponent bar)
  {
    super(bar);
  }

  /**
   * Returns the look-and-feel's default text painter, which truncates the text to fit, in the
   * cell frame.
   */
  public Painter getTextPainter(LWComponent bar)
  {
    if (_textPainter == null)
      _textPainter = _createCell(getUIDefaults(bar).getPainter(
                                   BasicLookAndFeel.DEFAULT_TEXT_PAINTER));

    return _textPainter;
  }

  /**
   * Returns a painter of the "MinimumText" paint data in the same cell frame.
   */
  public Painter getMinimumSizeTextPainter(LWComponent bar)
  {
    if (_minimumSizeTextPainter == null)
      _minimumSizeTextPainter = _createCell(new TextPainter("MinimumText", false));

    return _minimumSizeTextPainter;
  }

  private static Painter _createCell(Painter text)
  {
    return new LineBorderPainter(new FixedBorderPainter(text, 1, 3, 1, 3, true));
  }

  private Painter _textPainter;
  private Painter _minimumSizeTextPainter;
}
