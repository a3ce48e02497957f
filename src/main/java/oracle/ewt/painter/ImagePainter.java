package oracle.ewt.painter;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

/**
 * Paints the Image found in the paint data under PaintContext.IMAGE_KEY, placed by the
 * context's interior alignment. Its size is the image's.
 */
public class ImagePainter extends AbstractPainter
{
  /**
   * Creates a painter of the context's image.
   */
  public ImagePainter()
  {
  }

  /**
   * Returns the size of the image; zero without an image or before its size is known.
   */
  public Dimension getPreferredSize(PaintContext context)
  {
    Image image = getImageData(context);

    if (image == null)
      return new Dimension(0, 0);

    return new Dimension(Math.max(0, image.getWidth(null)),
                         Math.max(0, image.getHeight(null)));
  }

  /**
   * Returns the preferred size: an image is not shrunk.
   */
  public Dimension getMinimumSize(PaintContext context)
  {
    return getPreferredSize(context);
  }

  /**
   * Draws the image, aligned in the rectangle.
   */
  public void paint(PaintContext context, Graphics g,
                    int x, int y, int width, int height)
  {
    Image image = getImageData(context);

    if (image == null)
      return;

    int imageWidth = image.getWidth(null);
    int imageHeight = image.getHeight(null);

    if ((imageWidth < 0) || (imageHeight < 0))
      return;

    g.drawImage(image,
                x + (int)((width - imageWidth) * context.getInteriorAlignmentX()),
                y + (int)((height - imageHeight) * context.getInteriorAlignmentY()),
                null);
  }

  /**
   * Returns the image to paint: the paint data under PaintContext.IMAGE_KEY, or null.
   */
  protected Image getImageData(PaintContext context)
  {
    Object data = context.getPaintData(PaintContext.IMAGE_KEY);

    return (data instanceof Image) ? (Image)data : null;
  }
}
