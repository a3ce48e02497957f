package oracle.ewt.pivot;

import java.awt.AWTEvent;

/**
 * An event of a pivot: a header level moved to the other header, or two levels swapped.
 */
public class PivotEvent extends AWTEvent
{
  /**
   * Creates the event <code>id</code> of <code>source</code>.
   */
  public PivotEvent(Object source, int id)
  {
    super(source, id);
  }
}
