/*
 * Each PaintContext call is answered by asking the context that getPaintContext returns, fetched
 * anew on every call rather than stored here, so a subclass such as the colour-swapping context in
 * FGBGColorChange overrides only the colours it changes.
 */
package oracle.ewt.painter;

import java.awt.Color;
import java.awt.Font;
import java.util.Locale;

import oracle.ewt.UIDefaults;

/**
 * A PaintContext that forwards every call to another context; subclasses override what
 * differs.
 */
public abstract class PaintContextProxy implements PaintContext
{
  /**
   * Returns the context that calls are forwarded to.
   */
  protected abstract PaintContext getPaintContext();

  /**
   * Paint data passes through unchanged, so a wrapped painter still finds the label text, image or
   * image set under the same keys.
   */
  public Object getPaintData(Object key)
  {
    return getPaintContext().getPaintData(key);
  }

  public int getPaintState()
  {
    return getPaintContext().getPaintState();
  }

  public Color getPaintBackground()
  {
    return getPaintContext().getPaintBackground();
  }

  /**
   * Colour-changing subclasses override this and getPaintBackground together.
   */
  public Color getPaintForeground()
  {
    return getPaintContext().getPaintForeground();
  }

  public Font getPaintFont()
  {
    return getPaintContext().getPaintFont();
  }

  public Locale getPaintLocale()
  {
    return getPaintContext().getPaintLocale();
  }

  public int getReadingDirection()
  {
    return getPaintContext().getReadingDirection();
  }

  public float getInteriorAlignmentX()
  {
    return getPaintContext().getInteriorAlignmentX();
  }

  public float getInteriorAlignmentY()
  {
    return getPaintContext().getInteriorAlignmentY();
  }

  public UIDefaults getPaintUIDefaults()
  {
    return getPaintContext().getPaintUIDefaults();
  }
}
