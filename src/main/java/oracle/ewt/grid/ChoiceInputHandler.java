/*
 * Edits a grid cell through one lightweight choice list that every instance shares, along with the
 * dirty flag. Mouse focus, a left press on the focused cell or most typed keys start an edit.
 * startEdit fills the list from this instance's items or from the cell value, and commitEdit
 * returns the selection.
 */
package oracle.ewt.grid;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import oracle.ewt.lwAWT.LWChoice;

public class ChoiceInputHandler
  extends CellInputHandler
{
  public void focusGained(AWTEvent event, Grid grid, int col, int row)
  {
    // Keyboard-driven focus leaves the cell unedited here.
    if (event instanceof MouseEvent)
    {
      grid.startCellEdit(col, row);
    }
  }

  public void keyTyped(KeyEvent event, Grid grid, int col, int row)
  {
    // Every typed key is consumed; the Escape and Tab key codes equal those characters.
    event.consume();

    switch (event.getKeyChar())
    {
    case '\r': // Enter
    case '\n': // Enter
    case KeyEvent.VK_ESCAPE:
    case KeyEvent.VK_TAB:
      break;

    default:
      grid.startCellEdit(col, row);
      break;
    }
  }

  public void mousePressed(MouseEvent event, Grid grid, int col, int row)
  {
    Cell focusCell = grid.getFocusCell();

    // Editing starts only when a button-1 press lands on the cell that already has focus; the
    // superclass still sees every press.
    if ((focusCell.column == col) && (focusCell.row == row))
    {
      if ((event.getModifiers() & InputEvent.BUTTON1_MASK) != 0)
      {
        grid.startCellEdit(col, row);
      }
    }

    super.mousePressed(event, grid, col, row);
  }

  public synchronized Component getEditControl(Grid grid, int col, int row)
  {
    if (_choice == null)
    {
      _choice = new LWChoice();
      _choice.addItemListener(new Dirty());
    }

    return _choice;
  }

  public void startEdit(Grid grid, int col, int row, Object value)
  {
    LWChoice choice = (LWChoice) getEditControl(grid, col, row);
    choice.removeAll();
    String text = (String) value;

    if (_items != null)
    {
      for (int i = 0; i < _items.length; i++)
      {
        choice.add(_items[i]);
      }
    }
    else if (text != null)
    {
      choice.add(text);
    }

    // A null value marks the edit dirty at once; otherwise the flag is cleared after selecting,
    // which drops any change recorded while filling.
    if (text != null)
    {
      choice.select(text);
      _dirty = false;
    }
    else
    {
      _dirty = true;
    }
  }

  public synchronized Object commitEdit(Grid grid, int col, int row)
  {
    LWChoice choice = (LWChoice) getEditControl(grid, col, row);
    return choice.getSelectedItem();
  }


  public boolean isDirty(Grid grid, int column, int row)
  {
    return _dirty;
  }


  /**
   * Stores a copy; null drops the list, so startEdit falls back to the cell value.
   */
  public void setItems(String[] items)
  {
    if (_items != null)
    {
      for (int i = 0; i < _items.length; i++)
      {
        _items[i] = null;
      }
    }

    _items = null;

    if (items != null)
    {
      _items = new String[items.length];
      System.arraycopy(items, 0, _items, 0, items.length);
    }
  }

  /**
   * Returns a copy, or null when no items are set.
   */
  public String[] getItems()
  {
    String[] result = null;

    if (_items != null)
    {
      result = new String[_items.length];
      System.arraycopy(_items, 0, result, 0, _items.length);
    }

    return result;
  }

  /*
   * Listener that tracks changes to
   * the choice.
   */
  private static class Dirty
    implements ItemListener
  {
    public void itemStateChanged(ItemEvent event)
    {
      _dirty = true;
    }
  }
  private static LWChoice _choice;
  static boolean _dirty;
  private String[] _items;
}
