package oracle.ewt.grid.bigCell;

import java.awt.event.KeyEvent;

import oracle.ewt.grid.Cell;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.GridKeyNavigator;
import oracle.ewt.grid.StandardNavigator;

/**
A StandardNavigator that is aware of bigCells: before moving, the
current position is shifted to the matching edge of the bigCell it
lies in, and home/end results are moved to the first cell that the
bigCell covers.
*/

public class BigCellNavigator extends StandardNavigator
{
  /**
   * Instances come only from the two static getters, one for arrow keys and one for tab order.
   */
  private BigCellNavigator(boolean tabBased)
  {
    super(tabBased);
  }

  /**
   * Returns the shared arrow-key navigator (tabBased false), created on first call and reused
   * after.
   */
  public static GridKeyNavigator getGridKeyNavigator()
  {
    if (_sNavigator == null)
    {
      _sNavigator = new BigCellNavigator(false);
    }

    return _sNavigator;
  }

  /**
   * Returns the shared tab-order navigator (tabBased true), created on first call.
   */
  public static GridKeyNavigator getTabKeyNavigator()
  {
    if (_sTabNavigator == null)
    {
      _sTabNavigator = new BigCellNavigator(true);
    }

    return _sTabNavigator;
  }

  public Cell down(Grid grid, Cell cell, KeyEvent event)
  {
    // The caller's Cell is changed in place before delegating. Example: a big cell at row 3 with 2
    // rows moves the start to row 4, so the step lands on row 5 instead of inside the span.
    AbstractBigCell bigCell = AbstractBigCell.getBigCell(grid, cell.column, cell.row);
    if (bigCell != null)
    {
      // Going down starts from the last row the big cell covers
      cell.row = bigCell.getRow() + bigCell.getRowCount() - 1;
    }
    
    return super.down(grid, cell, event);
  }

  public Cell end(Grid grid, Cell cell, KeyEvent event)
  {
    // Home and end adjust after delegating, because the standard result may land inside a big
    // cell. It is then snapped to that cell's top-left covered position.
    Cell superResult = super.end(grid, cell, event);

    AbstractBigCell bigCell = AbstractBigCell.getBigCell(grid, superResult.column, superResult.row);
    if (bigCell != null)
    {
      // Doing an end should go to the first cell that the big cell covers
      superResult.column = bigCell.getColumn();
      superResult.row = bigCell.getRow();
    }
    
    return superResult;
  }
  

  public Cell home(Grid grid, Cell cell, KeyEvent event)
  {
    Cell superResult = super.home(grid, cell, event);

    AbstractBigCell bigCell = AbstractBigCell.getBigCell(grid, superResult.column, superResult.row);
    if (bigCell != null)
    {
      // Doing a home should go to the first cell that the big cell covers
      superResult.column = bigCell.getColumn();
      superResult.row = bigCell.getRow();
    }
    
    return superResult;
  }
  
  public Cell left(Grid grid, Cell cell, KeyEvent event)
  {
    AbstractBigCell bigCell = AbstractBigCell.getBigCell(grid, cell.column, cell.row);
    if (bigCell != null)
    {
      // Going left starts from the first column the big cell covers
      cell.column = bigCell.getColumn();
    }
    
    return super.left(grid, cell, event);
  }

  public Cell pageDown(Grid grid, Cell cell, KeyEvent event)
  {
    // As with down, starting from the last covered row keeps the page step from counting rows
    // inside the span.
    AbstractBigCell bigCell = AbstractBigCell.getBigCell(grid, cell.column, cell.row);
    if (bigCell != null)
    {
      // Going pageDown starts from the last row the big cell covers
      cell.row = bigCell.getRow() + bigCell.getRowCount() - 1;
    }
    
    return super.pageDown(grid, cell, event);
  }

  public Cell pageUp(Grid grid, Cell cell, KeyEvent event)
  {
    AbstractBigCell bigCell = AbstractBigCell.getBigCell(grid, cell.column, cell.row);
    if (bigCell != null)
    {
      // Going pageUp starts from the first row the big cell covers
      cell.row = bigCell.getRow();
    }
    
    return super.pageUp(grid, cell, event);
  }

  public Cell right(Grid grid, Cell cell, KeyEvent event)
  {
    // Example: a big cell at column 2 spanning 3 columns starts the move at column 4, so it
    // reaches column 5.
    AbstractBigCell bigCell = AbstractBigCell.getBigCell(grid, cell.column, cell.row);
    if (bigCell != null)
    {
      // Going right starts from the last column the big cell covers
      cell.column = bigCell.getColumn() + bigCell.getColumnCount() - 1;
    }
    
    return super.right(grid, cell, event);
  }

  public Cell up(Grid grid, Cell cell, KeyEvent event)
  {
    AbstractBigCell bigCell = AbstractBigCell.getBigCell(grid, cell.column, cell.row);
    if (bigCell != null)
    {
      // Going up starts from the first row the big cell covers
      cell.row = bigCell.getRow();
    }
    
    return super.up(grid, cell, event);
  }

  private static StandardNavigator _sNavigator;
  private static StandardNavigator _sTabNavigator;
}
