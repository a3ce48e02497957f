package oracle.ewt.grid;

import java.awt.event.KeyEvent;

/**
 * Moves the focus cell of a Grid for a key. Each method gets the focus cell, a Cell the caller
 * owns and that the navigator may change, and returns the cell to move to, or null to stay
 * where it is and leave the key to others. <code>home</code> and <code>end</code> always
 * return a cell, a new one the caller may change.
 */
public interface GridKeyNavigator
{
  /**
   * Moves one row up.
   */
  public Cell up(Grid grid, Cell cell, KeyEvent event);

  /**
   * Moves one row down.
   */
  public Cell down(Grid grid, Cell cell, KeyEvent event);

  /**
   * Moves one column towards column 0.
   */
  public Cell left(Grid grid, Cell cell, KeyEvent event);

  /**
   * Moves one column towards the last column.
   */
  public Cell right(Grid grid, Cell cell, KeyEvent event);

  /**
   * Moves a page of rows up.
   */
  public Cell pageUp(Grid grid, Cell cell, KeyEvent event);

  /**
   * Moves a page of rows down.
   */
  public Cell pageDown(Grid grid, Cell cell, KeyEvent event);

  /**
   * Moves to the start.
   */
  public Cell home(Grid grid, Cell cell, KeyEvent event);

  /**
   * Moves to the end.
   */
  public Cell end(Grid grid, Cell cell, KeyEvent event);
}
