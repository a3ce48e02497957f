package oracle.ewt.painter;

import java.awt.Color;
import java.awt.Font;
import java.util.Locale;

import oracle.ewt.UIDefaults;

/**
 * What a Painter paints with: colours, font, locale, reading direction, alignment, the
 * look-and-feel defaults, the paint state bits and the data to paint.
 */
public interface PaintContext
{
  /**
   * Paint state bit: the component is disabled.
   */
  public static final int STATE_DISABLED = 0x01;

  /**
   * Paint state bit: the component is armed (pressed).
   */
  public static final int STATE_ARMED = 0x02;

  /**
   * Paint state bit: the component has the keyboard focus.
   */
  public static final int STATE_FOCUSED = 0x20;

  /**
   * Paint state bit: the component is selected.
   */
  public static final int STATE_SELECTED = 0x80;

  /**
   * Paint data key of the label text.
   */
  public static final Object LABEL_KEY = "Label";

  /**
   * Paint data key of the ImageSet.
   */
  public static final Object IMAGESET_KEY = "ImageSet";

  /**
   * Paint data key of an Image.
   */
  public static final Object IMAGE_KEY = "Image";

  /**
   * Returns the data stored under <code>key</code>, or null.
   */
  public Object getPaintData(Object key);

  /**
   * Returns the paint state bits.
   */
  public int getPaintState();

  public Color getPaintBackground();

  public Color getPaintForeground();

  public Font getPaintFont();

  public Locale getPaintLocale();

  /**
   * Returns the reading direction: 1 for left-to-right, 2 for right-to-left.
   */
  public int getReadingDirection();

  /**
   * Returns the horizontal alignment of the content, from 0 (left) to 1 (right).
   */
  public float getInteriorAlignmentX();

  /**
   * Returns the vertical alignment of the content, from 0 (top) to 1 (bottom).
   */
  public float getInteriorAlignmentY();

  /**
   * Returns the look-and-feel defaults to paint with.
   */
  public UIDefaults getPaintUIDefaults();
}
