package oracle.ewt.grid;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

/**
 * Handles the input of the cells of a Grid and edits them in place. The grid calls its handler
 * with each event and the cell it concerns; a mouse event's point is then relative to that
 * cell's top-left corner. A handler that consumes a mouse press keeps the grid from focusing
 * and selecting the cell. The base handles nothing and edits nothing.
 * <p>
 * The edit of a cell, started by <code>Grid.startCellEdit</code>: the grid places the control
 * from <code>getEditControl</code> over the cell and calls <code>startEdit</code> with the
 * cell's value. When the edit ends, on Enter or when the focus leaves the control, the grid
 * asks <code>isDirty</code> and, if so, writes the value from <code>commitEdit</code> to its
 * data source.
 */
public abstract class CellInputHandler
{
  /**
   * Called when the cell becomes the grid's focus cell, or when the grid gains the focus, with
   * the event that caused it: a MouseEvent, a KeyEvent or a FocusEvent.
   */
  public void focusGained(AWTEvent event, Grid grid, int col, int row)
  {
  }

  /**
   * Called with a key typed while the grid has the focus; the cell is the focus cell.
   */
  public void keyTyped(KeyEvent event, Grid grid, int col, int row)
  {
  }

  /**
   * Called with a mouse press on the cell.
   */
  public void mousePressed(MouseEvent event, Grid grid, int col, int row)
  {
  }

  /**
   * Called with a mouse move over the cell.
   */
  public void mouseMoved(MouseEvent event, Grid grid, int col, int row)
  {
  }

  /**
   * Called when the mouse leaves the grid; the cell is the one at the exit point, -1 off the
   * cells, and the point is then the grid's.
   */
  public void mouseExited(MouseEvent event, Grid grid, int col, int row)
  {
  }

  /**
   * Returns the component that edits the cell, or null when the cell cannot be edited.
   */
  public Component getEditControl(Grid grid, int col, int row)
  {
    return null;
  }

  /**
   * Starts the edit of the cell, whose value is <code>value</code>, in the edit control.
   */
  public void startEdit(Grid grid, int col, int row, Object value)
  {
  }

  /**
   * Returns the value edited, to be written to the cell.
   */
  public Object commitEdit(Grid grid, int col, int row)
  {
    return null;
  }

  /**
   * True when the edit changed the value.
   */
  public boolean isDirty(Grid grid, int col, int row)
  {
    return false;
  }
}
