package oracle.ewt.pivot;

import java.util.EventListener;

/**
 * Listens to the collapsing of drilled header cells.
 */
public interface CollapseListener extends EventListener
{
  /**
   * The user has collapsed a header cell, by a click on its drilled mark; it can be drilled
   * again.
   */
  public void collapse(CollapseEvent e);
}
