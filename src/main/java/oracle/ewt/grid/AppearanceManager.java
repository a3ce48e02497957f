package oracle.ewt.grid;

import oracle.ewt.graphics.Appearance;

/**
 * Gives each cell of a Grid the Appearance it is painted with, and hears of the columns and
 * rows added to and removed from the grid's data source. Each range runs from
 * <code>startIndex</code> to <code>endIndex</code>, both included.
 */
public interface AppearanceManager
{
  /**
   * Called when columns have been inserted in the grid.
   */
  public void columnsAdded(int startIndex, int endIndex);

  /**
   * Called when columns have been removed from the grid.
   */
  public void columnsRemoved(int startIndex, int endIndex);

  /**
   * Returns the appearance to paint the cell in <code>col</code>, <code>row</code> with, or
   * null for the grid's default appearance. The grid uses the result at once, so a manager may
   * return the same object, changed, for every cell.
   */
  public Appearance getCellPaintingAppearance(int col, int row);

  /**
   * Called when rows have been inserted in the grid.
   */
  public void rowsAdded(int startIndex, int endIndex);

  /**
   * Called when rows have been removed from the grid.
   */
  public void rowsRemoved(int startIndex, int endIndex);

  /**
   * Called with the grid the manager is installed on.
   */
  public void setParent(Grid grid);
}
