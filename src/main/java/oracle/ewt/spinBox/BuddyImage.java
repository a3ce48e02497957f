package oracle.ewt.spinBox;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import oracle.ewt.lwAWT.LWComponent;

/**
 * A SpinBuddy that shows an Image. If the specified value is an Image object
 * it shows the Image. Other values are ignored.
 */
public class BuddyImage extends LWComponent implements SpinBuddy
{
  private Image _image;

  public synchronized Dimension getPreferredSize()
  {
    // With no image the size is zero. While the image is still loading, getWidth and getHeight can
    // return -1.
    if( _image == null ) return new Dimension( 0, 0 );
    return new Dimension( _image.getWidth( this ), _image.getHeight( this ) );
  }

  public void paintInterior( Graphics g )
  {
    g.drawImage( _image, 0, 0, this );
  }

  public void setValue( Object value )
  {
    // Values that are not images, including null, are ignored and leave the current image showing.
    if( value instanceof Image )
    {
      _image = (Image)value;

      // May as well tell the image to start loading off-screen
      // so it's ready for display when the parent becomes visible
      prepareImage( _image, this );

      repaint();
    }
  }
}
