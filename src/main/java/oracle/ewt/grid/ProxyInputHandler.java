package oracle.ewt.grid;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

/**
 * A handler that passes every call on to another handler; subclasses override what they
 * handle themselves and call super for the rest.
 */
public class ProxyInputHandler extends CellInputHandler
{
  /**
   * Creates a handler that passes its calls on to <code>delegate</code>.
   */
  public ProxyInputHandler(CellInputHandler delegate)
  {
    _delegate = delegate;
  }

  public void focusGained(AWTEvent event, Grid grid, int col, int row)
  {
    _delegate.focusGained(event, grid, col, row);
  }

  public void keyTyped(KeyEvent event, Grid grid, int col, int row)
  {
    _delegate.keyTyped(event, grid, col, row);
  }

  public void mousePressed(MouseEvent event, Grid grid, int col, int row)
  {
    _delegate.mousePressed(event, grid, col, row);
  }

  public void mouseMoved(MouseEvent event, Grid grid, int col, int row)
  {
    _delegate.mouseMoved(event, grid, col, row);
  }

  public void mouseExited(MouseEvent event, Grid grid, int col, int row)
  {
    _delegate.mouseExited(event, grid, col, row);
  }

  public Component getEditControl(Grid grid, int col, int row)
  {
    return _delegate.getEditControl(grid, col, row);
  }

  public void startEdit(Grid grid, int col, int row, Object value)
  {
    _delegate.startEdit(grid, col, row, value);
  }

  public Object commitEdit(Grid grid, int col, int row)
  {
    return _delegate.commitEdit(grid, col, row);
  }

  public boolean isDirty(Grid grid, int col, int row)
  {
    return _delegate.isDirty(grid, col, row);
  }

  private final CellInputHandler _delegate;
}
