package oracle.ewt.pivot;

import java.util.EventListener;

/**
 * Listens to the drilling of header cells.
 */
public interface DrillListener extends EventListener
{
  /**
   * The user has asked to drill a header cell, by a click on its drill mark.
   */
  public void headerCellDrillRequest(DrillEvent e);

  /**
   * A header cell has been drilled: it now shows the drilled mark and can be collapsed.
   */
  public void headerCellDrill(DrillEvent e);
}
