package oracle.ewt.imageCanvas;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import oracle.ewt.EwtComponent;
import oracle.ewt.LookAndFeel;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

/**
 * A component that shows an Image, placed in its interior by the interior alignment. Its
 * preferred size is the image's plus the border.
 */
public class ImageCanvas extends EwtComponent
{
  /**
   * Creates a canvas showing <code>image</code>, which may be null.
   */
  public ImageCanvas(Image image)
  {
    setImage(image);
  }

  /**
   * Sets the image to show; null shows nothing.
   */
  public void setImage(Image image)
  {
    _image = image;

    // The image may still be loading; imageUpdate repaints as it arrives.
    if (image != null)
      prepareImage(image, this);

    invalidate();
    repaint();
  }

  /**
   * Returns the size of the image plus the border.
   */
  public Dimension getPreferredSize()
  {
    Dimension size = _getPainter().getPreferredSize(getPaintContext());
    return convertInnerToOuterSize(size.width, size.height);
  }

  protected void paintCanvasInterior(Graphics g)
  {
    _getPainter().paint(getPaintContext(), g, 0, 0, getCanvasWidth(), getCanvasHeight());
  }

  /**
   * Returns the image under PaintContext.IMAGE_KEY.
   */
  protected Object getPaintData(Object key)
  {
    return PaintContext.IMAGE_KEY.equals(key) ? _image : super.getPaintData(key);
  }

  private Painter _getPainter()
  {
    return getUIDefaults().getPainter(LookAndFeel.IMAGE_PAINTER);
  }

  private Image _image;
}
