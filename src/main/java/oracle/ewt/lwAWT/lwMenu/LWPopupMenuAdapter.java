package oracle.ewt.lwAWT.lwMenu;

/**
 * An LWPopupMenuListener that does nothing, to extend for the calls of interest.
 */
public class LWPopupMenuAdapter implements LWPopupMenuListener
{
  public void menuPoppedDown(LWPopupMenuEvent e)
  {
  }
}
