package oracle.ewt.header;

import java.util.EventListener;

/**
 * Listens to the selection of items in a Header.
 */
public interface HeaderSelectListener extends EventListener
{
  /**
   * An item is about to be selected; the event is a HeaderValidateEvent that may be cancelled.
   */
  public void itemSelecting(HeaderEvent e);

  /**
   * An item has been selected.
   */
  public void itemSelected(HeaderEvent e);

  /**
   * An item is about to be deselected; the event is a HeaderValidateEvent that may be
   * cancelled.
   */
  public void itemDeselecting(HeaderEvent e);

  /**
   * An item has been deselected.
   */
  public void itemDeselected(HeaderEvent e);
}
