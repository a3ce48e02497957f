package oracle.ewt;

import oracle.bali.share.collection.StringKey;

/**
 * A look-and-feel: the defaults that give the components their colours, painters and UI
 * delegates.
 */
public abstract class LookAndFeel
{
  /**
   * Colour of the face of controls.
   */
  public static final Object CONTROL = new StringKey("control");

  /**
   * Colour of the text on controls.
   */
  public static final Object CONTROL_TEXT = new StringKey("controlText");

  /**
   * Colour of the light highlight of controls.
   */
  public static final Object CONTROL_LT_HIGHLIGHT = new StringKey("controlLtHighlight");

  /**
   * Colour of the dark shadow of bevels.
   */
  public static final Object DARK_INTENSITY = new StringKey("darkIntensity");

  /**
   * Colour of the normal face of bevels.
   */
  public static final Object NORMAL_INTENSITY = new StringKey("normalIntensity");

  /**
   * Colour of the light face of bevels.
   */
  public static final Object LIGHT_INTENSITY = new StringKey("lightIntensity");

  /**
   * Background colour of selected text.
   */
  public static final Object TEXT_HIGHLIGHT = new StringKey("textHighlight");

  /**
   * Colour of selected text.
   */
  public static final Object TEXT_HIGHLIGHT_TEXT = new StringKey("textHighlightText");

  /**
   * Painter of the Image in the paint data.
   */
  public static final Object IMAGE_PAINTER = new StringKey("ImagePainter");

  /**
   * Painter of the ImageSet in the paint data.
   */
  public static final Object IMAGE_SET_PAINTER = new StringKey("ImageSetPainter");

  /**
   * Painter that fills with the background colour.
   */
  public static final Object BACKGROUND_PAINTER = new StringKey("BackgroundPainter");

  /**
   * Returns the defaults of this look-and-feel, made on the first call.
   */
  public synchronized UIDefaults getDefaults()
  {
    if (_defaults == null)
    {
      UIDefaults defaults = new UIDefaults();
      initDefaults(defaults);
      _defaults = defaults;
    }

    return _defaults;
  }

  /**
   * Fills <code>defaults</code> with the entries of this look-and-feel.
   */
  protected abstract void initDefaults(UIDefaults defaults);

  private UIDefaults _defaults;
}
