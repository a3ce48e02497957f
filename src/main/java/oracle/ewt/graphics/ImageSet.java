package oracle.ewt.graphics;

import java.awt.Image;

/**
 * A set of images of one picture, one for each paint state (disabled, armed, ...).
 */
public interface ImageSet
{
  /**
   * Returns the image to paint for the paint state bits <code>paintState</code>.
   */
  public Image getImage(int paintState);
}
