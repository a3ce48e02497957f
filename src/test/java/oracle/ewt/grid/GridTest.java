package oracle.ewt.grid;

import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.dataSource.TwoDDataSourceListener;
import oracle.ewt.lwAWT.BufferedFrame;

import org.junit.After;
import org.junit.Test;

public class GridTest
{
  @Test
  public void tabAtTheLastCellLeavesTheGrid() throws Exception
  {
    final Grid grid = new Grid();
    final Grid next = new Grid();

    EventQueue.invokeAndWait(() ->
    {
      grid.setDataSource(_source);
      next.setDataSource(_source);
      _frame = new BufferedFrame("test");
      _frame.add(grid, BorderLayout.CENTER);
      _frame.add(next, BorderLayout.SOUTH);
      _frame.setSize(300, 200);
      _frame.setVisible(true);
    });
    Robot robot = new Robot();
    robot.waitForIdle();

    // A press on the last cell, then Tab.
    EventQueue.invokeAndWait(() -> grid.dispatchEvent(
      new MouseEvent(grid, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
                     InputEvent.BUTTON1_DOWN_MASK, grid.getColumnWidth(0) + 5, 5, 1, false,
                     MouseEvent.BUTTON1)));
    robot.waitForIdle();
    assertTrue(grid.hasFocus());
    Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(
      new KeyEvent(_frame, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_TAB,
                   '\t'));

    for (int i = 0; (i < 500) && !next.hasFocus(); i++)
      Thread.sleep(10);

    assertTrue(next.hasFocus());
  }

  @After
  public void dispose() throws Exception
  {
    EventQueue.invokeAndWait(() -> _frame.dispose());
  }

  private BufferedFrame _frame;

  private final TwoDDataSource _source = new TwoDDataSource()
  {
    public void addDataSourceListener(TwoDDataSourceListener listener)
    {
    }

    public void removeDataSourceListener(TwoDDataSourceListener listener)
    {
    }

    public int getColumnCount()
    {
      return 2;
    }

    public int getRowCount()
    {
      return 1;
    }

    public Object getData(int column, int row)
    {
      return "c" + column;
    }

    public void setData(int column, int row, Object data)
    {
    }
  };
}
