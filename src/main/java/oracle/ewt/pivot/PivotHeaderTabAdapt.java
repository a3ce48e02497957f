/*
 * Turns events from the pivot's header tables into events posted on the owning PivotTable, always
 * with the pivot as their source. Each selection, resize, drill or collapse callback builds a
 * PivotHeaderEvent, PivotHeaderValidateEvent, DrillEvent or CollapseEvent and passes it to
 * postEvent. For the "-ing" callbacks, the cancelled flag is read once postEvent returns, and a
 * veto there cancels the original table event. A new selection in one area clears the selection in
 * the other areas. A resize in one header switches dragging off in the opposite header until the
 * resize ends. Scroll callbacks keep the pivot grid's first visible row or column in line with the
 * header.
 */
package oracle.ewt.pivot;

import oracle.ewt.event.Cancelable;
import oracle.ewt.grid.GridSelection;
import oracle.ewt.table.SpreadTable;
import oracle.ewt.table.TableCellSelectListener;
import oracle.ewt.table.TableColSelectListener;
import oracle.ewt.table.TableEvent;
import oracle.ewt.table.TableResizeListener;
import oracle.ewt.table.TableRowSelectListener;
import oracle.ewt.table.TableScrollListener;

// ----------------------------------------------------------------------------
// ---    CLASS: PivotHeaderTabAdapt
// ----------------------------------------------------------------------------

/**
 * This class delegates events from the various individual pivot header areas to 
 * a single set of pivot header events. The user should not need to use this 
 * class directly.
 *
 * @see PivotEvent
 * @see PivotHeaderEvent
 * @see oracle.ewt.table.TableEvent
 */

final class PivotHeaderTabAdapt 
  implements TableCellSelectListener,
             TableColSelectListener,
             TableResizeListener,
             TableRowSelectListener,
             TableScrollListener,
             PivotListener,
             DrillListener,
             CollapseListener
{
// ---               PUBLIC METHOD DECLARATIONS                   --------------
 
  /**
  * Create a PivotHeaderTabAdapt object.
  */
  public PivotHeaderTabAdapt(PivotTable pivot)
  {
    // Every callback dereferences this pivot, so it must not be null.
    _pivot = pivot;
  }

// ---               PRIVATE METHOD DECLARATIONS                   ------------- 

  private void
  _deselect(Object src)
  {
    // Matches the source by identity. A source that is neither header, such as the data grid,
    // falls to the last branch, which clears both headers and leaves the source's own selection.
    if (src == _pivot.getColumnPivotHeader())
    {
      // The column header is the source here, so only the data grid and the row header are
      // cleared, and the column header keeps its new selection.
      _pivot.getPivotGrid().getGrid().getGridSelection().deselectAll();
      _pivot.getRowPivotHeader().getGrid().getGridSelection().deselectAll();
    }
    else if (src == _pivot.getRowPivotHeader())
    {
      _pivot.getPivotGrid().getGrid().getGridSelection().deselectAll();
      _pivot.getColumnPivotHeader().getGrid().getGridSelection().deselectAll();
    }
    else
    {
      _pivot.getColumnPivotHeader().getGrid().getGridSelection().deselectAll();
      _pivot.getRowPivotHeader().getGrid().getGridSelection().deselectAll();
    }
  }

// ---        METHODS FROM INTERFACE: TableCellSelectListener      --------------- 

  public void cellDeselected(TableEvent e)
  {
    // The source must be a PivotHeader, because the cast throws ClassCastException otherwise;
    // isHorizontal supplies the orientation of the event.
    PivotHeaderEvent pe = new PivotHeaderEvent(_pivot, 2004, 
                                (((PivotHeader)e.getSource()).isHorizontal()), 
                                e.getColumn(), e.getRow());
    _pivot.postEvent(pe);
  }

  public void cellDeselecting(TableEvent e)
  {
    PivotHeaderValidateEvent pe = new PivotHeaderValidateEvent(_pivot, 2003, 
                                (((PivotHeader)e.getSource()).isHorizontal()), 
                                e.getColumn(), e.getRow());
    _pivot.postEvent(pe);
    // The table event must implement Cancelable for this cast to succeed; cancelling it is how the
    // pivot's listeners veto the change in the header.
    if (pe.isCancelled())
    {
      ((Cancelable)e).cancel();
    }
  }

  public void cellSelected(TableEvent e)
  {
    PivotHeader src = (PivotHeader)e.getSource();
    boolean bIsHor = src.isHorizontal();
    boolean isOutline = src.isOutline();
    // Clears the other areas before the outline handling below, so that only this header keeps a
    // selection.
    _deselect(src);
    int col = e.getColumn();
    int row = e.getRow();
    GridSelection sel = src.getGrid().getGridSelection();

    // In outline mode a click widens to the whole column or row, and the reported cell moves to
    // the last row or to column 0. For example, a horizontal header with 3 rows, clicked at column
    // 2, row 0, selects column 2 and reports (2, 2).
    if (isOutline)
    {
      if (bIsHor)
      {
        sel.setColumnSelected(col, true);
        row = src.getGrid().getRowCount() - 1;
      }
      else
      {
        sel.setRowSelected(row, true);
        col = 0;
      }
    }
    PivotHeaderEvent pe = new PivotHeaderEvent(_pivot, 2002,
                                   bIsHor, col, row);
    _pivot.postEvent(pe);
  }

  public void cellSelecting(TableEvent e)
  {
    PivotHeaderValidateEvent pe = new PivotHeaderValidateEvent(_pivot, 2001,
                                   (((PivotHeader)e.getSource()).isHorizontal()),
                                   e.getColumn(), e.getRow());
    _pivot.postEvent(pe);
    if (pe.isCancelled())
    {
      ((Cancelable)e).cancel();
    }
  }

// ---        METHODS FROM INTERFACE: CollapseListener      --------------- 

  public void 
  collapse(CollapseEvent e) 
  {
    // Reposts the collapse with the pivot as its source and keeps the ID, the orientation and the
    // coordinates.
    CollapseEvent ce = new CollapseEvent(_pivot, e.getID(), e.isHorizontal(),
                                      e.getColumn(), e.getRow());
    _pivot.postEvent(ce);
  }

// ---        METHODS FROM INTERFACE: TableColSelectListener      ------------- 

  public void columnDeselected(TableEvent e)
  {
    // Column callbacks always report orientation false and row -1, because a whole column has no
    // single row.
    PivotHeaderValidateEvent pe = new PivotHeaderValidateEvent(_pivot, 2008,
                                   false, e.getColumn(), -1);
    _pivot.postEvent(pe);
  }

  public void columnDeselecting(TableEvent e)
  {
    PivotHeaderValidateEvent pe = new PivotHeaderValidateEvent(_pivot, 2007,
                                   false, e.getColumn(), -1);
    _pivot.postEvent(pe);
    if (pe.isCancelled())
    {
      ((Cancelable)e).cancel();
    }
  }

  public void columnSelected(TableEvent e)
  {
    Object src = e.getSource();
    // Like cellSelected, clears the selection in the other areas before posting.
    _deselect(src);
    PivotHeaderValidateEvent pe = new PivotHeaderValidateEvent(_pivot, 2006,
                                   false, e.getColumn(), -1);
    _pivot.postEvent(pe);
  }

  public void columnSelecting(TableEvent e)
  {
    PivotHeaderValidateEvent pe = new PivotHeaderValidateEvent(_pivot, 2005,
                                   false, e.getColumn(), -1);
    _pivot.postEvent(pe);
    if (pe.isCancelled())
    { 
      ((Cancelable)e).cancel();
    }
  }

// ---        METHODS FROM INTERFACE: TableResizeListener      --------------- 

  public void columnResized(TableEvent e)
  {
    PivotHeaderEvent pe = new PivotHeaderEvent(_pivot, 2014,
                                   false, e.getColumn(), -1);
    _pivot.postEvent(pe);
    // Turns dragging in the row header back on after columnResizing turned it off.
    _pivot.getRowPivotHeader().setDragEnabled(true);
  }

  public void columnResizing(TableEvent e)
  {
    PivotHeaderValidateEvent pe = new PivotHeaderValidateEvent(_pivot, 2013,
                                   false, e.getColumn(), -1);
    _pivot.postEvent(pe);
    if (pe.isCancelled())
    {
      ((Cancelable)e).cancel();
    }
    else
    {
      // Dragging is switched off only when no listener vetoed the resize, so a cancelled resize
      // leaves the drag setting unchanged.
      _pivot.getRowPivotHeader().setDragEnabled(false);
    }
  }

  public void rowResized(TableEvent e)
  {
    // Row callbacks always report orientation true and column -1, which mirrors the column
    // callbacks.
    PivotHeaderEvent pe = new PivotHeaderEvent(_pivot, 2016,
                                   true, -1, e.getRow());
    _pivot.postEvent(pe);
    _pivot.getColumnPivotHeader().setDragEnabled(true);
  }

  public void rowResizing(TableEvent e)
  {  
    PivotHeaderValidateEvent pe = new PivotHeaderValidateEvent(_pivot, 2015,
                                   true, -1, e.getRow());
    _pivot.postEvent(pe);
    if (pe.isCancelled())
    {
      ((Cancelable)e).cancel();
    }
    else
    {
      // Turns off dragging in the column header while a row resize is in progress; rowResized
      // turns it back on.
      _pivot.getColumnPivotHeader().setDragEnabled(false);
    }
  }

// ---       METHODS FROM INTERFACE: TableRowSelectListener        ---------- 

  public void rowDeselected(TableEvent e)
  {
    PivotHeaderValidateEvent pe = new PivotHeaderValidateEvent(_pivot, 2012,
                               true, -1, e.getRow());
    _pivot.postEvent(pe);
  }

  public void rowDeselecting(TableEvent e)
  {
    PivotHeaderValidateEvent pe = new PivotHeaderValidateEvent(_pivot, 2011,
                               true, -1, e.getRow());
    _pivot.postEvent(pe);
    if (pe.isCancelled())
    {
      ((Cancelable)e).cancel();
    }
  }

  public void rowSelected(TableEvent e)
  {
    Object src = e.getSource();
    _deselect(src);
    PivotHeaderValidateEvent pe = new PivotHeaderValidateEvent(_pivot, 2010,
                                   true, -1, e.getRow());
    _pivot.postEvent(pe);
  }

  public void rowSelecting(TableEvent e)
  {
    PivotHeaderValidateEvent pe = new PivotHeaderValidateEvent(_pivot, 2009,
                                   true, -1, e.getRow());
    _pivot.postEvent(pe);
    if (pe.isCancelled())
    {
      ((Cancelable)e).cancel();
    }
  }

// ---       METHODS FROM INTERFACE: TableScrollListener        ------------- 

  public void columnScrolled(TableEvent e)
  {
    // Scrolls the data grid to the header's new first column, so that the header and the data stay
    // aligned; nothing happens if the pivot has no grid.
    SpreadTable spread = _pivot.getPivotGrid();
    if (spread != null)
    {
      spread.setFirstColumnOnScreen(e.getColumn());
    }
  }

  /**
   * Scrolling in progress is neither posted nor vetoable, so only the finished scroll changes the
   * grid.
   */
  public void columnScrolling(TableEvent e)
  {
  }

  public void rowScrolled(TableEvent e)
  {
    SpreadTable spread = _pivot.getPivotGrid();
    if (spread != null)
    {
      // Aligns the data grid's first visible row with the row the header scrolled to.
      spread.setFirstRowOnScreen(e.getRow());
    }
  }

  public void rowScrolling(TableEvent e)
  {
  }

  // ---        METHODS FROM INTERFACE: PivotListener        ---------------------- 

  public void
  pivot( PivotEvent e )
  {
  
  }

  /**
   * Pivot and swap notifications are accepted but change nothing in the header areas.
   */
  public void
  swap( PivotEvent e )
  {
  
  }

  // ---       METHODS FROM INTERFACE: DrillListener          --------------------- 

  /**
   * Reposts a drill request on a pivot header cell as a drill event
   * of the pivot table.
   *
   * @see DrillEvent
   */

  public void
  headerCellDrillRequest(DrillEvent e)
  {
    // Keeps the drill data, so that listeners on the pivot receive the same payload that the
    // header cell produced.
    DrillEvent de = new DrillEvent(_pivot, e.getID(),
                                              e.isHorizontal(),
                                              e.getColumn(), e.getRow(),
                                              e.getDrillData());
    _pivot.postEvent(de);
  }

  /**
   * Reposts a drill that has occurred on a pivot header cell as a drill
   * event of the pivot table.
   */

  public void
  headerCellDrill(DrillEvent e)
  {
    // Uses the same repost as headerCellDrillRequest, so the two drill kinds differ only in the
    // callback that receives them.
    DrillEvent de = new DrillEvent(_pivot, e.getID(),
                                              e.isHorizontal(),
                                              e.getColumn(), e.getRow(),
                                              e.getDrillData());
    _pivot.postEvent(de);
  }

/**
 * The pivot whose header, grid and event queue every callback uses.
 */
private PivotTable _pivot;

}  // class PivotHeaderTabAdapt
