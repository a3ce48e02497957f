package oracle.ewt.multiLineLabel;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

import oracle.ewt.EwtComponent;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.textWrapper.TextWrapper;
import oracle.ewt.util.StringUtils;

/**
 * A label whose text a TextWrapper breaks into lines. With a wrap width set, the text is
 * wrapped at that width and the label is at least that wide; without one, it keeps the lines
 * of the text. While wrapping is locked, the label keeps its current lines.
 */
public class MultiLineLabel extends EwtComponent
{
  /**
   * Creates a label of <code>text</code> wrapped by <code>wrapper</code>.
   */
  public MultiLineLabel(TextWrapper wrapper, String text)
  {
    _wrapper = wrapper;
    _text = text;
  }

  /**
   * Sets the text, which is wrapped again even while wrapping is locked.
   */
  public void setText(String text)
  {
    _text = text;
    _lines = null;
    invalidate();
    repaint();
  }

  /**
   * Sets the width in pixels to wrap the text at; 0 does not wrap it.
   */
  public void setWrapWidth(int width)
  {
    _wrapWidth = width;
    invalidate();
    repaint();
  }

  /**
   * Locks or unlocks the wrapping: while locked, the label keeps its current lines.
   */
  public void setWrappingLocked(boolean locked)
  {
    _locked = locked;
  }

  /**
   * Returns the ratio of width to height that the label prefers; 0 means none.
   */
  public float getPreferredAspectRatio()
  {
    return _PREFERRED_ASPECT_RATIO;
  }

  /**
   * Returns the size of the laid-out canvas plus the border.
   */
  public Dimension getPreferredSize()
  {
    Dimension canvas = layoutCanvas();
    return convertInnerToOuterSize(canvas.width, canvas.height);
  }

  /**
   * Wraps the text, unless wrapping is locked, and returns the size of the text block.
   */
  protected Dimension layoutCanvas()
  {
    if (!_locked || (_lines == null))
      _wrap(getFontMetrics(getFont()));

    return new Dimension(_width, _height);
  }

  /**
   * Paints the lines, aligned by the interior alignment.
   */
  protected void paintCanvasInterior(Graphics g)
  {
    FontMetrics metrics = g.getFontMetrics();
    PaintContext context = getPaintContext();
    int width = Math.max(getCanvasWidth(), getInnerSize().width);
    float alignX = getInteriorAlignmentX();
    int y = metrics.getAscent();

    for (int i = 0; i < _lines.length; i++)
    {
      String line = StringUtils.getDisplayString(_lines[i], context);
      g.drawString(line, (int)((width - metrics.stringWidth(line)) * alignX), y);
      y += metrics.getHeight();
    }
  }

  /**
   * Returns the text under PaintContext.LABEL_KEY.
   */
  protected Object getPaintData(Object key)
  {
    return PaintContext.LABEL_KEY.equals(key) ? _text : super.getPaintData(key);
  }

  private void _wrap(FontMetrics metrics)
  {
    int lineHeight = metrics.getHeight();
    int wrapWidth = _wrapWidth;

    if (wrapWidth <= 0)
      wrapWidth = Integer.MAX_VALUE;

    _lines = _wrapper.wrapText(_text, metrics, wrapWidth);
    _width = Math.max(0, _wrapWidth);

    for (int i = 0; i < _lines.length; i++)
      _width = Math.max(_width, metrics.stringWidth(_lines[i]));

    _height = _lines.length * lineHeight;
  }

  private static final float _PREFERRED_ASPECT_RATIO = 4.0f;

  private TextWrapper _wrapper;
  private String _text;
  private int _wrapWidth;
  private boolean _locked;
  private String[] _lines;
  private int _width;
  private int _height;
}
