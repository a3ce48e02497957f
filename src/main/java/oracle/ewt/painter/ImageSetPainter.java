package oracle.ewt.painter;

import java.awt.Image;

import oracle.ewt.graphics.ImageSet;

/**
 * Paints the image, for the current paint state, of the ImageSet found in the paint data under
 * PaintContext.IMAGESET_KEY.
 */
public class ImageSetPainter extends ImagePainter
{
  /**
   * Creates a painter of the context's image set.
   */
  public ImageSetPainter()
  {
  }

  /**
   * Returns the state bits an image set picks its image by: disabled, armed, focused and
   * selected.
   */
  public int getRepaintFlags(PaintContext context)
  {
    return PaintContext.STATE_DISABLED | PaintContext.STATE_ARMED |
           PaintContext.STATE_FOCUSED | PaintContext.STATE_SELECTED;
  }

  /**
   * Returns the image of the context's image set for its paint state, or null.
   */
  protected Image getImageData(PaintContext context)
  {
    Object data = context.getPaintData(PaintContext.IMAGESET_KEY);

    if (!(data instanceof ImageSet))
      return null;

    return ((ImageSet)data).getImage(context.getPaintState());
  }
}
