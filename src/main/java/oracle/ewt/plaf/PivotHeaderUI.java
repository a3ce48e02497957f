package oracle.ewt.plaf;

import java.awt.Image;

import oracle.ewt.graphics.Appearance;
import oracle.ewt.lwAWT.LWComponent;

/**
 * The look-and-feel delegate of a PivotHeader.
 */
public interface PivotHeaderUI extends ComponentUI
{
  /**
   * Returns a new Appearance of the header cells.
   */
  public Appearance getDefaultAppearance(LWComponent c);

  /**
   * Returns the image of a header cell that can be drilled.
   */
  public Image getDrillImage(LWComponent c);

  /**
   * Returns the image of a header cell that has been drilled and can be collapsed.
   */
  public Image getDrilledImage(LWComponent c);
}
