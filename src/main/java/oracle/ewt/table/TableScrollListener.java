package oracle.ewt.table;

import java.util.EventListener;

/**
 * Listens to the scrolling of a SpreadTable; the column or row of the event is the one that
 * becomes, or has become, the first on screen.
 */
public interface TableScrollListener extends EventListener
{
  /**
   * The table is about to scroll horizontally; the event is Cancelable and may be vetoed.
   */
  public void columnScrolling(TableEvent e);

  /**
   * The table has scrolled horizontally.
   */
  public void columnScrolled(TableEvent e);

  /**
   * The table is about to scroll vertically; the event is Cancelable and may be vetoed.
   */
  public void rowScrolling(TableEvent e);

  /**
   * The table has scrolled vertically.
   */
  public void rowScrolled(TableEvent e);
}
