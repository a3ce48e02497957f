package oracle.ewt.pivot;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import oracle.ewt.grid.Grid;
import oracle.ewt.grid.NullInputHandler;
import oracle.ewt.grid.ProxyInputHandler;
import oracle.ewt.lwAWT.LWComponent;

/**
 * PivotHeaderInputHandler handles mouse events on headers
 * of a pivot.
 * A custom handler should delegate to this one unless you want to
 * lose the default functionality.
 */
public class PivotHeaderInputHandler
  extends ProxyInputHandler
{
  /**
   * Creates an instance of this class and sets its delegate to the cell
   * input handler of the null input handler class.
   */
  public PivotHeaderInputHandler() 
  { 
    super(NullInputHandler.getCellInputHandler()); 
  }

  // takes point relative to grid cell and converts it
  // to a point relative to a single pivot header cell
  private Point _convertPoint(Grid grid, AbstractPivotHeaderCell cell, 
                              int col, int row, int x, int y)
  {
    boolean isreadingleft2right = 
      (grid.getActualReadingDirection() == LWComponent.READING_DIRECTION_LEFT_TO_RIGHT);
    // In right-to-left reading, x is mirrored using the width of the column that was hit,
    // so offsets count from its leading edge.
    if (!isreadingleft2right)
      x = grid.getColumnWidth(col) - x;
    // A header cell may span several grid columns and rows, so the sizes of the ones before the
    // hit column and row are added. For example, a cell starting at column 2, hit in column 4,
    // with widths 50 and 60 and x=10, gives x=120.
    for (int cc = cell.getColumn(); cc < col; cc++)
      x += grid.getColumnWidth(cc);
    for (int cr = cell.getRow(); cr < row; cr++)
      y += grid.getRowHeight(cr);
    return new Point(x, y);
  }

  // Gets the pivot header associated with a grid
  private PivotHeader _getHeader(Grid grid)
  {
    // This assumes the grid sits directly inside a PivotHeader; any other parent throws
    // ClassCastException.
    return (PivotHeader)grid.getParent();
  }

  /**
   * Method that can be overridden to process mouse exit event.
   * By default this method just modifies the header grid's cursor.
   * @param event Mouse event
   * @param grid The grid in which the event occurred
   * @param col The column index in which the event occurred
   * @param row The row index in which the event occurred
   */
  public void mouseExited(MouseEvent event, Grid grid, int col, int row)
  {
    grid.setCursor(Cursor.getDefaultCursor());
  }

  /**
   * Method that can be overridden to process mouse move events.
   * By default this method modifies the header grid's cursor during mouse
   * moves within cells so that it maintains an image consistent with the
   * operations available to a user. For example, when the user moves the
   * mouse over a pivot header cell that allows drilling, the cursor can be
   * an image indicating a drill target. The header
   * grid cursor remains unchanged when the mouse moves over the unused space
   * in the header table, so that a user's mouse doesn't flicker when moving
   * the mouse from a cell to the unused space.
   * @param event Mouse event
   * @param grid The grid in which the event occurred
   * @param col The column index in which the event occurred
   * @param row The row index in which the event occurred
   */
  public void mouseMoved(MouseEvent event, Grid grid, int col, int row)
  {
    // A consumed event was already handled upstream, so the cursor and the delegate are both left
    // alone.
    if (event.isConsumed())
      return;

    PivotHeader header = _getHeader(grid);
    AbstractPivotHeaderCell cell = header.getPivotHeaderCell(col, row);
    if (cell != null)
    {
      Point pt = _convertPoint(grid, cell, col, row, event.getX(), event.getY());
      int c0 = cell.getColumn();
      int r0 = cell.getRow();
      Cursor old = grid.getCursor();
      Cursor curs;
      // The drill test uses the header cell's origin and the converted point, not the grid cell
      // that was hit.
      if (header.isDrill(c0, r0, pt.x, pt.y))
        curs = header.getDrillCursor(c0, r0);
      else
        curs = Cursor.getDefaultCursor();

      // only change the cursor if it differs from the current one
      if (old != curs) 
      {
        // The event is consumed only when the cursor reference changed; otherwise the delegate
        // still receives the move.
        grid.setCursor(curs);
        event.consume();
      }
    }
    if (!event.isConsumed())
      super.mouseMoved(event, grid, col, row);
  }

  /**
   * Method that can be overridden to process mouse press events.
   * By default this method checks whether a press of the primary mouse
   * button falls within a drillable (or collapsable) element of a header
   * cell and if so, fires a drill request (or a collapse) on the
   * PivotHeader.
   * @param event Mouse event
   * @param grid The grid in which the event occurred
   * @param col The column index in which the event occurred
   * @param row The row index in which the event occurred
   */
  public void mousePressed(MouseEvent event, Grid grid, int col, int row)
  {
    if (event.isConsumed())
      return;

    // Only primary-button presses can drill or collapse, and other presses are not passed to the
    // delegate either.
    boolean prim = (event.getModifiers() & InputEvent.BUTTON1_MASK) != 0;
    if (!prim)
      return;

    PivotHeader header = _getHeader(grid);
    AbstractPivotHeaderCell cell = header.getPivotHeaderCell(col, row);
    if (cell != null)
    {
      boolean drillable = header.isDrillable(col, row);
      // Drilling takes precedence; a cell is checked for collapse only when it is not drillable.
      boolean collapsable = (drillable ? false : header.isCollapsable(col, row));
  
      Point pt = _convertPoint(grid, cell, col, row, event.getX(), event.getY());
      if ((drillable || collapsable) && 
          header.isDrill(cell.getColumn(), cell.getRow(), pt.x, pt.y))
      {
        if (drillable)
          header.fireHeaderCellDrillRequest(col, row);
        else 
          header.fireCollapse(col, row);
        event.consume();
      }
    }
    if (!event.isConsumed())
      super.mousePressed(event, grid, col, row);
  }
}
