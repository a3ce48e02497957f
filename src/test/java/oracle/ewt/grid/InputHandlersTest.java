/*
 * Puts a grid over a two-by-two in-memory data source. It checks cell editing through choice and
 * combo box input handlers, and checks that Tab from the last cell moves focus to the next grid.
 * The data source writes into _data and counts writes in _writes, so tests see exactly what the
 * grid committed. _editCell shows the grid, moves to a cell, opens its editor by typing, picks
 * from the drop-down list by mouse and commits with Enter. The frame is disposed after each test.
 */
package oracle.ewt.grid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import oracle.ewt.comboBox.ComboBox;
import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.dataSource.TwoDDataSourceListener;
import oracle.ewt.lwAWT.BufferedFrame;
import oracle.ewt.lwAWT.LWChoice;

import org.junit.After;
import org.junit.Test;

public class InputHandlersTest
{
  @Test
  public void choiceEditsTheCellWithTheHandlersItems() throws Exception
  {
    ChoiceInputHandler handler = new ChoiceInputHandler();
    handler.setItems(new String[]{"A", "B", "C"});
    _editCell(handler, LWChoice.class);
  }

  @Test
  public void comboBoxEditsTheCellWithTheHandlersItems() throws Exception
  {
    ComboBoxInputHandler handler = new ComboBoxInputHandler();
    handler.setItems(new String[]{"A", "B", "C"});
    _editCell(handler, ComboBox.class);
  }

  @Test
  public void tabAtTheLastCellLeavesTheGrid() throws Exception
  {
    final Grid next = new Grid();

    EventQueue.invokeAndWait(() ->
    {
      _grid.setDataSource(_source);
      next.setDataSource(_source);
      _frame = new BufferedFrame("test");
      _frame.add(_grid, BorderLayout.CENTER);
      _frame.add(next, BorderLayout.SOUTH);
      _frame.setSize(300, 200);
      _frame.setVisible(true);
    });
    Robot robot = new Robot();
    robot.waitForIdle();

    // A press on the last cell, then Tab.
    EventQueue.invokeAndWait(() -> _press(_grid, _grid.getColumnWidth(0) + 5,
                                          _grid.getRowHeight(0) + 5));
    // The press, at column 0's width plus 5 and row 0's height plus 5, lands in cell (1, 1), the
    // last cell of the 2-by-2 grid; waiting lets focus settle before the check.
    robot.waitForIdle();
    assertTrue(_grid.hasFocus());
    // This code runs off the event thread, so the Tab is posted to the event queue to be handled
    // on the event thread instead of being dispatched directly.
    Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(
      new KeyEvent(_frame, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_TAB,
                   '\t'));

    // Polls for up to five seconds for the asynchronous focus move.
    for (int i = 0; (i < 500) && !next.hasFocus(); i++)
      Thread.sleep(10);

    assertTrue(next.hasFocus());
  }

  /**
   * Types a key on the cell whose value is "B", picks the third item, "C", and commits it;
   * then picks "C" again, which writes nothing.
   */
  private void _editCell(final CellInputHandler handler, final Class editorClass)
    throws Exception
  {
    EventQueue.invokeAndWait(new Runnable()
    {
      public void run()
      {
        _frame = new BufferedFrame("test");
        _grid.setDataSource(_source);
        _grid.setCellInputHandler(handler);
        _frame.add(_grid);
        _frame.setSize(300, 200);
        _frame.setVisible(true);
      }
    });
    new Robot().waitForIdle();

    EventQueue.invokeAndWait(new Runnable()
    {
      public void run()
      {
        // Down and Right are expected to make column 1, row 1, holding "B", the current cell; no
        // editor is open yet, so the grid has no children.
        _key(_grid, KeyEvent.KEY_PRESSED, KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED);
        _key(_grid, KeyEvent.KEY_PRESSED, KeyEvent.VK_RIGHT, KeyEvent.CHAR_UNDEFINED);
        assertEquals(0, _grid.getComponentCount());

        // Two rounds: the first changes "B" to "C" and writes once, and the second finds "C",
        // picks "C" again and must not write, so _writes stays 1.
        for (int i = 0; i < 2; i++)
        {
          // Typing a character opens the cell's editor as the grid's only child.
          _key(_grid, KeyEvent.KEY_TYPED, KeyEvent.VK_UNDEFINED, 'x');
          // The cast means the combo box editor must also be an LWChoice for this shared path to
          // work.
          LWChoice editor = (LWChoice)_grid.getComponent(0);
          assertTrue(editorClass.isInstance(editor));
          assertEquals((i == 0) ? "B" : "C", editor.getSelectedItem());

          _press(editor, 5, 5);
          // The drop-down list is taken to be the showing frame child whose class is nested in
          // LWChoice, with the last child as the default.
          Component list = _frame.getComponent(_frame.getComponentCount() - 1);
          for (int j = 0; j < _frame.getComponentCount(); j++)
          {
            Component c = _frame.getComponent(j);
            if (c.isShowing() && (c.getClass().getEnclosingClass() == LWChoice.class))
              list = c;
          }
          assertEquals(LWChoice.class, list.getClass().getEnclosingClass());
          // Five sixths of the list height lands in the third of three equal items: a 60-pixel
          // list gives y = 50, past the second item's end at 40, which selects "C".
          _press(list, 5, list.getHeight() * 5 / 6);
          assertFalse(list.isShowing());
          assertEquals("C", editor.getSelectedItem());

          // Enter commits the edit and closes the editor, leaving the grid with no children.
          _key(editor, KeyEvent.KEY_PRESSED, KeyEvent.VK_ENTER, '\n');
          assertEquals(0, _grid.getComponentCount());
          assertEquals("C", _data[1][1]);
          assertEquals(1, _writes);
        }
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

  private void _press(Component comp, int x, int y)
  {
    for (; comp != _frame; comp = comp.getParent())
    {
      x += comp.getX();
      y += comp.getY();
    }

    _frame.dispatchEvent(new MouseEvent(_frame, MouseEvent.MOUSE_PRESSED,
                                        System.currentTimeMillis(), InputEvent.BUTTON1_MASK,
                                        x, y, 1, false, MouseEvent.BUTTON1));
  }

  private static void _key(Component comp, int id, int code, char c)
  {
    comp.dispatchEvent(new KeyEvent(comp, id, System.currentTimeMillis(), 0, code, c));
  }

  private BufferedFrame _frame;
  private final Grid _grid = new Grid();
  private final String[][] _data = {{"a0", "a1"}, {"b0", "B"}};
  private int _writes;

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
      return 2;
    }

    public Object getData(int column, int row)
    {
      // Cells are indexed column first, so _data[1][1] is column 1, row 1.
      return _data[column][row];
    }

    public void setData(int column, int row, Object data)
    {
      // Every write is counted, whether or not it changes the value.
      _data[column][row] = (String)data;
      _writes++;
    }
  };
}
