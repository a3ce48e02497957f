/*
 * Drives a PivotTable through its three grids (column header, row header and data) and records the
 * selection, drill and collapse events the table fires. Mouse and key events go to a BufferedFrame
 * at points computed from each grid's cell positions. _show saves the current look and feel and
 * installs _shownLook; @After restores the saved one and disposes of the frame. One shared
 * Recorder logs each event's id and can cancel the event with a chosen id, which the veto test
 * uses. Paint checks render the whole frame into an image through _paint.
 */
package oracle.ewt.pivot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;
import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.dataSource.TwoDDataSourceListener;
import oracle.ewt.event.Cancelable;
import oracle.ewt.grid.Grid;
import oracle.ewt.laf.generic.GenericLookAndFeel;
import oracle.ewt.laf.oracle.OracleLookAndFeel;
import oracle.ewt.lwAWT.BufferedFrame;
import oracle.ewt.table.TableCellSelectListener;
import oracle.ewt.table.TableEvent;

import org.junit.After;
import org.junit.Test;

public class PivotTableTest
{
  @Test
  public void aClickOnTheMarkDrillsAndAClickOnTheDrilledMarkCollapses() throws Exception
  {
    _show(200, 1);
    Grid header = _pivot.getColumnPivotHeader().getGrid();
    // The point (4,4) of the header cell (0,0) lies on the drillable first year's mark; the first
    // press drills it, and the second press, on the now drilled mark, collapses it.
    _mouse(MouseEvent.MOUSE_PRESSED, header, 0, 0, 4, 4);
    _mouse(MouseEvent.MOUSE_PRESSED, header, 0, 0, 4, 4);
    assertEquals(Arrays.asList(DrillEvent.DRILL_REQUEST, DrillEvent.DRILL, CollapseEvent.COLLAPSE),
                 _events.ids);
  }

  @Test
  public void thePointerOverTheMarkGetsTheDrillCursor() throws Exception
  {
    _show(200, 1);
    Grid header = _pivot.getColumnPivotHeader().getGrid();
    _mouse(MouseEvent.MOUSE_MOVED, header, 0, 0, 4, 4);
    // The hand cursor shows only over the mark; at (30,10) of the same cell, the pointer is off
    // the mark and the default cursor returns.
    assertSame(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR), header.getCursor());
    _mouse(MouseEvent.MOUSE_MOVED, header, 0, 0, 30, 10);
    assertSame(Cursor.getDefaultCursor(), header.getCursor());
  }

  @Test
  public void selectingAColumnHeaderCellClearsTheOtherAreasUnlessVetoed() throws Exception
  {
    _show(200, 1);
    Grid header = _pivot.getColumnPivotHeader().getGrid();
    Grid rows = _pivot.getRowPivotHeader().getGrid();
    Grid data = _pivot.getPivotGrid().getGrid();
    // Cells are first selected in the row header and the data grid, so the header press can be
    // shown to clear both.
    _mouse(MouseEvent.MOUSE_PRESSED, rows, 0, 1, 30, 10);
    _mouse(MouseEvent.MOUSE_PRESSED, data, 1, 1, 30, 10);
    assertTrue(rows.getGridSelection().isCellSelected(0, 1));
    _events.ids.clear();

    _mouse(MouseEvent.MOUSE_PRESSED, header, 1, 1, 30, 10);
    // The row header's cell is deselected before the selection is reported.
    assertEquals(Arrays.asList(2001, 2003, 2004, 2002), _events.ids);
    assertTrue(header.getGridSelection().isCellSelected(1, 1));
    assertFalse(rows.getGridSelection().isCellSelected(0, 1));
    assertFalse(data.getGridSelection().isCellSelected(1, 1));

    // From here the Recorder cancels the event with this id, and the next header press must then
    // leave cell (2,1) unselected.
    _events.cancelId = 2001;
    _mouse(MouseEvent.MOUSE_PRESSED, header, 2, 1, 30, 10);
    assertFalse(header.getGridSelection().isCellSelected(2, 1));
  }

  @Test
  public void scrollingTheColumnHeaderScrollsTheDataGrid() throws Exception
  {
    _show(200, 1);
    final Grid header = _pivot.getColumnPivotHeader().getGrid();
    _mouse(MouseEvent.MOUSE_PRESSED, header, 0, 1, 30, 10);
    // With a header cell selected, End scrolls the header horizontally; its canvas origin goes
    // negative, and the data grid must show the same origin.
    EventQueue.invokeAndWait(() -> header.dispatchEvent(
      new KeyEvent(header, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_END,
                   KeyEvent.CHAR_UNDEFINED)));
    int x = header.getCanvasOrigin().x;
    assertTrue(x < 0);
    assertEquals(x, _pivot.getPivotGrid().getGrid().getCanvasOrigin().x);
  }

  @Test
  public void aRightToLeftPressBesideTheMarkColumnDoesNotDrill() throws Exception
  {
    _show(400, 2);
    Grid header = _pivot.getColumnPivotHeader().getGrid();
    EventQueue.invokeAndWait(() ->
    {
      // The new column widths are set and validated before any press point is computed, since
      // _framePoint reads column positions.
      header.setColumnWidth(0, 10);
      header.setColumnWidth(1, 40);
      _pivot.validate();
    });
    // 12 pixels from the left of column 1 are 38 from the leading edge of the header cell.
    _mouse(MouseEvent.MOUSE_PRESSED, header, 1, 0, 12, 4);
    assertEquals(Arrays.asList(2001, 2002), _events.ids);  // selected, not drilled
    _events.ids.clear();
    // A 5-pixel offset lies inside the 10-wide column 0, and this press drills.
    _mouse(MouseEvent.MOUSE_PRESSED, header, 0, 0, 5, 4);
    assertEquals(Arrays.asList(DrillEvent.DRILL_REQUEST, DrillEvent.DRILL), _events.ids);
  }

  @Test
  public void underTheGenericLookTheHeadersPaintAndAClickOnTheMarkDrills() throws Exception
  {
    _shownLook = new GenericLookAndFeel();
    _show(200, 1);
    Grid header = _pivot.getColumnPivotHeader().getGrid();
    Point p = _framePoint(header, 1, 1, 50, 10);
    // Under the generic look and feel, a point inside the header cell (1,1) is expected to paint
    // as the grey (192,192,192).
    assertEquals(new Color(192, 192, 192).getRGB(), _paint().getRGB(p.x, p.y));
    _mouse(MouseEvent.MOUSE_PRESSED, header, 0, 0, 4, 4);
    assertEquals(Arrays.asList(DrillEvent.DRILL_REQUEST, DrillEvent.DRILL), _events.ids);
  }

  @Test
  public void theLabelOfAHeaderCellRunsOnIntoTheColumnsItSpans() throws Exception
  {
    _show(200, 1);
    // _data wraps this same array, so changing it after _show changes what the header shows, and
    // the year label becomes too long for its own column.
    _columnLabels[0][0] = "The year twenty twenty-three";
    Grid header = _pivot.getColumnPivotHeader().getGrid();
    BufferedImage image = _paint();
    Point p = _framePoint(header, 1, 0, 0, 0);
    int textPixels = 0;

    // The label sits in column 0 and column 1's row-0 entry is null, so black pixels found 2
    // pixels inside column 1's row-0 area can only come from the label running on.
    for (int x = p.x + 2; x < p.x + header.getColumnWidth(1) - 2; x++)
    {
      for (int y = p.y + 2; y < p.y + header.getRowHeight(0) - 2; y++)
      {
        if (image.getRGB(x, y) == Color.black.getRGB())
          textPixels++;
      }
    }

    assertTrue(textPixels > 0);
  }

  @After
  public void dispose() throws Exception
  {
    EventQueue.invokeAndWait(() -> _frame.dispose());
    UIManager.setLookAndFeel(_look);
  }

  /**
   * Shows a pivot table of 6 data columns under 2 levels (3 years of 2 halves, the first year
   * drillable) and 3 rows, with a data area <code>width</code> pixels wide.
   */
  private void _show(int width, int readingDirection) throws Exception
  {
    // The look and feel is saved before it is replaced, so @After can restore it.
    _look = UIManager.getLookAndFeel();
    UIManager.setLookAndFeel(_shownLook);
    EventQueue.invokeAndWait(() ->
    {
      _pivot = new PivotTable();
      _pivot.setReadingDirection(readingDirection);
      PivotHeader columns = _pivot.getColumnPivotHeader();
      columns.getGrid().setDataSource(_data(_columnLabels));

      // Each year label in row 0 is made to span the two half-year columns under it, at columns 0,
      // 2 and 4.
      for (int col = 0; col < 6; col += 2)
        columns.setCellSpan(col, 0, 2, 1);

      columns.setDrillable(1, 0, true);
      _pivot.getRowPivotHeader().getGrid().setDataSource(
        _data(new Object[][]{{"East"}, {"West"}, {"North"}}));
      // The data grid shows 3 rows of 6 null values, matching the 3 row labels and the 6 half-year
      // columns.
      _pivot.getPivotGrid().getGrid().setDataSource(_data(new Object[3][6]));
      _pivot.addCellSelectListener(_events);
      _pivot.addDrillListener(_events);
      _pivot.addCollapseListener(_events);

      _frame = new BufferedFrame("pivot");
      _frame.add(_pivot, BorderLayout.CENTER);
      _frame.setSize(64 + width, 200);
      _frame.setVisible(true);
    });
    // The Robot waits for the showing frame to settle, and validate then makes sure the layout is
    // done before tests compute points from it.
    new Robot().waitForIdle();
    EventQueue.invokeAndWait(() -> _frame.validate());
  }

  /**
   * Dispatches a mouse event to the frame at (x, y) of the cell <code>col</code>,
   * <code>row</code> of <code>grid</code>.
   */
  private void _mouse(int id, Grid grid, int col, int row, int x, int y) throws Exception
  {
    EventQueue.invokeAndWait(() ->
    {
      Point p = _framePoint(grid, col, row, x, y);
      // Only presses carry the button-1 down mask, and moves carry none; all events name button 1.
      int modifiers = (id == MouseEvent.MOUSE_PRESSED) ? InputEvent.BUTTON1_DOWN_MASK : 0;
      _frame.dispatchEvent(new MouseEvent(_frame, id, System.currentTimeMillis(), modifiers,
                                          p.x, p.y, 1, false, MouseEvent.BUTTON1));
    });
  }

  /**
   * Returns the point of the frame at (x, y) of the cell <code>col</code>, <code>row</code> of
   * <code>grid</code>.
   */
  private Point _framePoint(Grid grid, int col, int row, int x, int y)
  {
    // The cell's canvas position plus the offset is converted to the grid's outer coordinates. The
    // loop then adds each ancestor's offset up to _frame, so grid must lie inside _frame or the
    // walk reaches a null parent.
    Point p = grid.convertCanvasToOuter(grid.getColumnPosition(col), grid.getRowPosition(row));
    p.translate(x, y);

    for (Component c = grid; c != _frame; c = c.getParent())
      p.translate(c.getX(), c.getY());

    return p;
  }

  /**
   * Returns the frame as it paints itself now.
   */
  private BufferedImage _paint() throws Exception
  {
    BufferedImage image = new BufferedImage(_frame.getWidth(), _frame.getHeight(),
                                            BufferedImage.TYPE_INT_RGB);
    // The image is made on the test thread, but the frame paints into it on the event dispatch
    // thread.
    EventQueue.invokeAndWait(() ->
    {
      Graphics g = image.getGraphics();
      _frame.paint(g);
      g.dispose();
    });
    return image;
  }

  /**
   * The array is wrapped, not copied, so setData writes through to it. The column count comes from
   * the first row, so rows must not be empty. Listeners are ignored, so changes send no notice.
   */
  private static TwoDDataSource _data(final Object[][] rows)
  {
    return new TwoDDataSource()
    {
      public void addDataSourceListener(TwoDDataSourceListener l) {}
      public void removeDataSourceListener(TwoDDataSourceListener l) {}
      public int getColumnCount() { return rows[0].length; }
      public int getRowCount() { return rows.length; }
      public Object getData(int col, int row) { return rows[row][col]; }
      public void setData(int col, int row, Object data) { rows[row][col] = data; }
    };
  }

  private static class Recorder
    implements TableCellSelectListener, DrillListener, CollapseListener
  {
    public void cellSelecting(TableEvent e)   { _record(e); }
    public void cellSelected(TableEvent e)    { _record(e); }
    public void cellDeselecting(TableEvent e) { _record(e); }
    public void cellDeselected(TableEvent e)  { _record(e); }
    public void headerCellDrillRequest(DrillEvent e) { _record(e); }
    public void headerCellDrill(DrillEvent e) { _record(e); }
    public void collapse(CollapseEvent e)     { _record(e); }

    private void _record(java.awt.AWTEvent e)
    {
      // Every recorded event must name the PivotTable itself as its source, not one of its inner
      // grids.
      assertTrue(e.getSource() instanceof PivotTable);
      ids.add(e.getID());

      // Only the event whose id equals cancelId is cancelled, and the cast assumes that event
      // implements Cancelable.
      if (e.getID() == cancelId)
        ((Cancelable)e).cancel();
    }

    /**
     * A Vector, because events are added on the event dispatch thread and read and cleared on the
     * test thread.
     */
    final List<Integer> ids = new Vector<Integer>();
    int cancelId;
  }

  private LookAndFeel _look;
  /**
   * Tests may replace this before calling _show, as the generic look and feel test does.
   */
  private LookAndFeel _shownLook = new OracleLookAndFeel();
  private final Object[][] _columnLabels =
    {{"2023", null, "2024", null, "2025", null}, {"H1", "H2", "H1", "H2", "H1", "H2"}};
  private PivotTable _pivot;
  private BufferedFrame _frame;
  private final Recorder _events = new Recorder();
}
