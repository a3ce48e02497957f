package oracle.ewt.grid;

import java.util.Hashtable;

/**
 * The selected cells of a Grid: single cells, whole columns and whole rows. A change repaints
 * the grid. Subclasses may override the setters to watch or refuse changes.
 */
public class GridSelection
{
  /**
   * Creates an empty selection.
   */
  public GridSelection()
  {
  }

  /**
   * Called with the grid the selection is installed on.
   */
  public void setParent(Grid grid)
  {
    _grid = grid;
  }

  /**
   * True when the cell is selected, alone or by its column or row.
   */
  public boolean isCellSelected(int col, int row)
  {
    return _cells.containsKey(_cellKey(col, row)) ||
           _columns.containsKey(new Integer(col)) || _rows.containsKey(new Integer(row));
  }

  /**
   * Selects or deselects a single cell.
   */
  public void setCellSelected(int col, int row, boolean selected)
  {
    _set(_cells, _cellKey(col, row), selected);
  }

  /**
   * Selects or deselects a whole column.
   */
  public void setColumnSelected(int col, boolean selected)
  {
    _set(_columns, new Integer(col), selected);
  }

  /**
   * Selects or deselects a whole row.
   */
  public void setRowSelected(int row, boolean selected)
  {
    _set(_rows, new Integer(row), selected);
  }

  /**
   * Deselects every cell, column and row.
   */
  public void deselectAll()
  {
    _cells.clear();
    _columns.clear();
    _rows.clear();
    _changed();
  }

  private void _set(Hashtable table, Object key, boolean selected)
  {
    if (selected)
      table.put(key, key);
    else
      table.remove(key);

    _changed();
  }

  private void _changed()
  {
    if (_grid != null)
      _grid.repaint();
  }

  private static Object _cellKey(int col, int row)
  {
    return new Long(((long)col << 32) | (row & 0xffffffffL));
  }

  private Grid _grid;
  private final Hashtable _cells = new Hashtable();
  private final Hashtable _columns = new Hashtable();
  private final Hashtable _rows = new Hashtable();
}
