package oracle.ewt.laf.oracle;

import java.awt.Image;
import java.util.Hashtable;

import oracle.ewt.graphics.ImageUtils;

/**
 * Helpers of the Oracle look-and-feel.
 */
final class OracleUIUtils
{
  private OracleUIUtils()
  {
  }

  /**
   * Returns the image resource "images/<code>fileName</code>" of this package, loaded on the
   * first call, or null if there is none.
   */
  static synchronized Image getImage(String fileName)
  {
    Image image = (Image)_sImages.get(fileName);

    if (image == null)
    {
      image = ImageUtils.getImageResource(OracleUIUtils.class, "images/" + fileName);

      if (image != null)
        _sImages.put(fileName, image);
    }

    return image;
  }

  private static final Hashtable _sImages = new Hashtable();
}
