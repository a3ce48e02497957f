package oracle.ewt.graphics;

import java.awt.Canvas;
import java.awt.Component;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.net.URL;

/**
 * Helpers for loading images.
 */
public final class ImageUtils
{
  private ImageUtils()
  {
  }

  /**
   * Loads the image resource <code>name</code>, found relative to class <code>c</code> as
   * Class.getResource finds it, and waits until it is fully loaded.
   *
   * @return the image, or null if there is no such resource or it cannot be loaded
   */
  public static Image getImageResource(Class c, String name)
  {
    URL url = c.getResource(name);

    if (url == null)
      return null;

    Image image = Toolkit.getDefaultToolkit().createImage(url);
    MediaTracker tracker = new MediaTracker(_sObserver);

    tracker.addImage(image, 0);

    try
    {
      tracker.waitForID(0);
    }
    catch (InterruptedException e)
    {
      Thread.currentThread().interrupt();
      return null;
    }

    return tracker.isErrorID(0) ? null : image;
  }

  // MediaTracker needs a component only as the observer of the loading.
  private static final Component _sObserver = new Canvas();
}
