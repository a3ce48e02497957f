package oracle.ewt.plaf;

import oracle.ewt.graphics.Appearance;
import oracle.ewt.lwAWT.LWComponent;

/**
 * The look-and-feel delegate of a Grid.
 */
public interface GridUI extends ComponentUI
{
  /**
   * Returns a new Appearance of the cells: what a cell is painted with where its appearance
   * manager sets nothing.
   */
  public Appearance getDefaultAppearance(LWComponent c);
}
