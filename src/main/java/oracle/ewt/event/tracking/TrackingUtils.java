package oracle.ewt.event.tracking;

import java.awt.Component;

/**
 * Utilities for tracking the mouse.
 */
public class TrackingUtils
{
  private TrackingUtils()
  {
  }

  /**
   * Returns the component itself or its nearest ancestor that is a MouseGrabProvider, or null.
   */
  public static MouseGrabProvider getMouseGrabProvider(Component comp)
  {
    while (comp != null)
    {
      if (comp instanceof MouseGrabProvider)
        return (MouseGrabProvider)comp;

      comp = comp.getParent();
    }

    return null;
  }
}
