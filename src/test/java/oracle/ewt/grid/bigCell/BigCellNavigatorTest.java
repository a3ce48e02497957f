/*
 * Checks that keyboard navigation in a Grid treats the big cell over columns 2-3, rows 1-2 as one
 * cell. The frame and grid are built and shown on the event thread. The test then waits outside
 * the event thread until the queue is idle. Back on the event thread, it sends key presses to the
 * grid and compares the grid's focus cell with the expected column and row. The _frame and _grid
 * fields carry that state from the setup through the checks to dispose().
 */
package oracle.ewt.grid.bigCell;

import static org.junit.Assert.assertEquals;

import java.awt.EventQueue;
import java.awt.Robot;
import java.awt.event.KeyEvent;

import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.dataSource.TwoDDataSourceListener;
import oracle.ewt.grid.Cell;
import oracle.ewt.grid.Grid;
import oracle.ewt.lwAWT.BufferedFrame;

import org.junit.After;
import org.junit.Test;

public class BigCellNavigatorTest
{
  /**
   * On a 4x4 grid with a big cell over columns 2-3, rows 1-2: Down from the big cell's origin
   * lands below it, and End on row 2 lands on its origin.
   */
  @Test
  public void keysMoveOverTheBigCellAsOverOneCell() throws Exception
  {
    // invokeAndWait blocks until the frame is built and visible, so the key checks below never run
    // against a half-built grid.
    EventQueue.invokeAndWait(new Runnable()
    {
      public void run()
      {
        _frame = new BufferedFrame("test");
        _grid.setDataSource(new _Source());
        AbstractBigCell.addBigCell(_grid, new AbstractBigCell(2, 1, 2, 2)
        {
        });
        _frame.add(_grid);
        _frame.setSize(400, 200);
        _frame.setVisible(true);
      }
    });
    // Robot.waitForIdle must run off the event thread. It lets the layout and paint events from
    // showing the frame drain before any key is sent.
    new Robot().waitForIdle();

    EventQueue.invokeAndWait(new Runnable()
    {
      public void run()
      {
        // Two Rights and a Down are expected to land on (2,1), the big cell's origin.
        _keys(new int[]{KeyEvent.VK_RIGHT, KeyEvent.VK_RIGHT, KeyEvent.VK_DOWN});
        _assertFocus(2, 1);
        // Down from the origin skips row 2, which the big cell also covers, and reaches row 3.
        _keys(new int[]{KeyEvent.VK_DOWN});
        _assertFocus(2, 3);
        // Up from (2,3) re-enters the big cell, and Home then moves to column 0 of row 2.
        _keys(new int[]{KeyEvent.VK_UP, KeyEvent.VK_HOME});
        _assertFocus(0, 2);
        // End from (0,2) goes to the last column. On row 2 that column lies inside the big cell,
        // so the focus reports its origin (2,1).
        _keys(new int[]{KeyEvent.VK_END});
        _assertFocus(2, 1);
      }
    });
  }

  @After
  public void dispose() throws Exception
  {
    EventQueue.invokeAndWait(new Runnable()
    {
      public void run()
      {
        _frame.dispose();
      }
    });
  }

  /**
   * Sends only KEY_PRESSED events, with no modifiers, straight to the grid. No release or typed
   * event follows, and the focus manager is not involved.
   */
  private void _keys(int[] codes)
  {
    for (int i = 0; i < codes.length; i++)
    {
      _grid.dispatchEvent(new KeyEvent(_grid, KeyEvent.KEY_PRESSED, System.currentTimeMillis(),
                                       0, codes[i], KeyEvent.CHAR_UNDEFINED));
    }
  }

  private void _assertFocus(int column, int row)
  {
    Cell focus = _grid.getFocusCell();
    // Compares "column,row" strings so that a failure message shows both coordinates together.
    assertEquals(column + "," + row, focus.column + "," + focus.row);
  }

  /**
   * A 4x4 source with no data that ignores listeners. The test only needs the grid's size from it.
   */
  private static class _Source implements TwoDDataSource
  {
    public void addDataSourceListener(TwoDDataSourceListener listener)
    {
    }

    public void removeDataSourceListener(TwoDDataSourceListener listener)
    {
    }

    public int getColumnCount()
    {
      return 4;
    }

    public int getRowCount()
    {
      return 4;
    }

    public Object getData(int column, int row)
    {
      return null;
    }

    public void setData(int column, int row, Object data)
    {
    }
  }

  private BufferedFrame _frame;
  /**
   * JUnit makes a new test instance for each test, so each test starts with a fresh grid.
   */
  private final Grid _grid = new Grid();
}
