package oracle.ewt.graphics;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.FilteredImageSource;
import java.awt.image.RGBImageFilter;

import oracle.ewt.painter.PaintContext;

/**
 * An ImageSet made from one image: the images of the other paint states are derived from it.
 * A disabled state shows the image greyed out; an armed (pressed) state shows it darkened.
 * The derived images are made on first use and kept.
 */
public class SynthesizingImageSet implements ImageSet
{
  /**
   * Creates a set that derives the disabled and the armed images from <code>image</code>.
   */
  public SynthesizingImageSet(Image image)
  {
    this(image, PaintContext.STATE_DISABLED | PaintContext.STATE_ARMED);
  }

  /**
   * Creates a set that derives images from <code>image</code> only for the paint states in
   * <code>states</code>, a mask of paint state bits: PaintContext.STATE_DISABLED (0x01) for the
   * greyed image, PaintContext.STATE_ARMED (0x02) for the darkened one. In any other state the
   * set shows <code>image</code> itself. A tab, for instance, passes 0x01: it is greyed when
   * disabled and looks the same whether selected, focused or not.
   */
  public SynthesizingImageSet(Image image, int states)
  {
    _image = image;
    _states = states;
  }

  /**
   * Returns the image for the paint state bits <code>paintState</code>: the greyed image when
   * disabled, else the darkened one when armed, else the original image, as far as the states
   * given at construction allow.
   */
  public Image getImage(int paintState)
  {
    if (_image == null)
      return null;

    int state = paintState & _states;

    if ((state & PaintContext.STATE_DISABLED) != 0)
    {
      if (_disabledImage == null)
        _disabledImage = _filter(new _Filter(true));

      return _disabledImage;
    }

    if ((state & PaintContext.STATE_ARMED) != 0)
    {
      if (_armedImage == null)
        _armedImage = _filter(new _Filter(false));

      return _armedImage;
    }

    return _image;
  }

  private Image _filter(RGBImageFilter filter)
  {
    return Toolkit.getDefaultToolkit().createImage(
             new FilteredImageSource(_image.getSource(), filter));
  }

  /**
   * Greys out (disabled) or darkens (armed) each pixel, keeping its transparency.
   */
  private static class _Filter extends RGBImageFilter
  {
    public _Filter(boolean grey)
    {
      _grey = grey;
      canFilterIndexColorModel = true;
    }

    public int filterRGB(int x, int y, int rgb)
    {
      int alpha = rgb & 0xff000000;
      int r = (rgb >> 16) & 0xff;
      int g = (rgb >> 8) & 0xff;
      int b = rgb & 0xff;

      if (_grey)
      {
        // The luminance, brought halfway towards white so the image looks faded.
        int grey = (r * 30 + g * 59 + b * 11) / 100;
        grey = 255 - (255 - grey) / 2;
        return alpha | (grey << 16) | (grey << 8) | grey;
      }

      return alpha | ((r * 7 / 10) << 16) | ((g * 7 / 10) << 8) | (b * 7 / 10);
    }

    private final boolean _grey;
  }

  private final Image _image;
  private final int _states;
  private Image _disabledImage;
  private Image _armedImage;
}
