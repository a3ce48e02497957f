package oracle.ewt.laf.basic;

import java.awt.Image;

import oracle.bali.share.collection.StringKey;
import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.graphics.ImageUtils;
import oracle.ewt.painter.FGBGColorChange;
import oracle.ewt.painter.FilledRectPainter;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.painter.FixedTextPainter;
import oracle.ewt.painter.ImagePainter;
import oracle.ewt.painter.ImageSetPainter;
import oracle.ewt.painter.Painter;
import oracle.ewt.painter.TextPainter;
import oracle.ewt.painter.TruncatingTextPainter;

/**
 * EWT Look and Feel that acts as a base for all components.
  */
public abstract class BasicLookAndFeel extends LookAndFeel {

  /**
   * A fixed defaults entry that maps to the default text painter, which
   * paints truncated text and renders it disabled where needed.
   */
  public static final Object DEFAULT_TEXT_PAINTER =
    new StringKey("DefaultTextPainter");

  /**
   * An fixed defaults entry that maps to the painter that paints text
   * that might have to be truncated.
   */
  public static final Object TRUNCATING_TEXT_PAINTER =
    new StringKey("TruncatingTextPainter");

  /**
   * An fixed defaults entry that maps to the painter that paints legible text.
   */
  public static final Object TEXT_PAINTER =
    new StringKey("TextPainter");

  /**
   * The <code>UI</code> default entry for the background painter of
   * disabled components.
   */
  public static final Object DISABLED_BG_PAINTER =
    new StringKey("DisabledBGPainter");

  /**
   * Key to get an indication whether the
   * entire window is repainted whenever the activation changes.
   */
  public static final Object WINDOW_ACTIVATION_REPAINTING =
    new StringKey("WindowActivationRepainting");

  /**
   * Returns the label painter for group box components.
   */
  protected Painter getGroupBoxLabelPainter(String s) {
    // The text painter is wrapped so it renders disabled where needed, then given a fixed border.
    // A new painter is built on each call, so callers never share it.
    return new FixedBorderPainter(
                       new DisablingPainter(new FixedTextPainter(s), false),
                       0, 5, 0, 5,
                       false);
  }

  

  // Initializes the defaults common to this LAF.
  protected static void initCommonFixedDefaults(UIDefaults d) {

    d.put(IMAGE_PAINTER, new ImagePainter());

    d.put(IMAGE_SET_PAINTER, new ImageSetPainter());

    d.put(BACKGROUND_PAINTER,
          new FGBGColorChange(FilledRectPainter.getPainter(), false));
    d.put(DISABLED_BG_PAINTER, 
          new DisabledBGPainter(FilledRectPainter.getPainter()));

    d.put(TEXT_PAINTER, new TextPainter());

    // One TruncatingTextPainter instance backs both TRUNCATING_TEXT_PAINTER and, through the
    // DisablingPainter wrapper, DEFAULT_TEXT_PAINTER.
    TruncatingTextPainter ttp = new TruncatingTextPainter();
    d.put(TRUNCATING_TEXT_PAINTER, ttp);

    d.put(DEFAULT_TEXT_PAINTER, new DisablingPainter(ttp));
  }
  

  private static Image _getImage(String name)
  {
    // Image resources are resolved relative to this class, under "images/".
    return ImageUtils.getImageResource(BasicLookAndFeel.class, "images/" + name);
  }

  // Employed by getArrowImage()
  private static final String[] _ARROW_NAMES =
  { "rightArrow.gif", "upArrow.gif", "downArrow.gif", "leftArrow.gif" };

  // The different arrow images
  private static Image[] _sArrowImages = new Image[4];                                   

  /**
   * Returns an image for the specified direction.
   * @param direction index 0 to 3 for right, up, down and left.
   */
  public static Image getArrowImage(int direction)
  {
    // direction must be 0 to 3, or the array access throws. A loaded image is cached, but a null
    // result is not, so a failed load is retried on every call.
    Image image = _sArrowImages[direction];
    if (image == null) 
      {
        image = _getImage(_ARROW_NAMES[direction]);
        _sArrowImages[direction] = image;
      }
    return image;
  }


}
