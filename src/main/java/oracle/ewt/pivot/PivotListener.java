package oracle.ewt.pivot;

import java.util.EventListener;

/**
 * Listens to the pivoting of header levels.
 */
public interface PivotListener extends EventListener
{
  /**
   * A level has moved to the other header.
   */
  public void pivot(PivotEvent e);

  /**
   * Two levels have been swapped.
   */
  public void swap(PivotEvent e);
}
