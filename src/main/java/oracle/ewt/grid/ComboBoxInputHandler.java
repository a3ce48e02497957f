/*
 * Edits a grid cell through one combo box that every instance shares, along with the dirty flag.
 * Mouse focus, a left press on the focused cell or a typed key other than Enter, Escape or Tab
 * starts an edit. startEdit loads this instance's items or the cell value, and commitEdit returns
 * the selection.
 */
package oracle.ewt.grid;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import oracle.ewt.comboBox.ComboBox;

public class ComboBoxInputHandler extends CellInputHandler
{

  public void focusGained(AWTEvent event, Grid grid, int col, int row)
  {
    // Keyboard-driven focus does not start an edit here.
    if (event instanceof MouseEvent)
    {
      grid.startCellEdit(col, row);
    }
  }

  public void keyTyped(KeyEvent event, Grid grid, int col, int row)
  {
    // All typed keys are consumed; VK_ESCAPE and VK_TAB equal the Escape and tab characters, so
    // comparing them with getKeyChar works.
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

    // Only a button-1 press on the cell that already holds focus starts editing; every press still
    // reaches the superclass.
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
    if (_combobox == null)
    {
      _combobox = new ComboBox();
      _combobox.addItemListener(new Dirty());
    }

    return _combobox;
  }


  public void startEdit(Grid grid, int col, int row, Object value)
  {
    // The shared control may still hold another cell's entries, so it is emptied first.
    ComboBox combobox = (ComboBox) getEditControl(grid, col, row);
    combobox.removeAll();
    String text = (String) value;

    if (_items != null)
    {
      combobox.setItems(_items);
    }
    else if (text != null)
    {
      combobox.addItem(text);
    }

    // With a null value nothing is selected, yet the flag below is still cleared, unlike the
    // choice handler.
    if (text != null)
    {
      combobox.select(text);
    }

    //
    // Disregard any "dirty" events that might happen
    // as a result of copying items into the combo box.
    //
    _dirty = false;
  }


  public synchronized Object commitEdit(Grid grid, int col, int row)
  {
    ComboBox combobox = (ComboBox) getEditControl(grid, col, row);
    return combobox.getSelectedItem();
  }


  public boolean isDirty(Grid grid, int column, int row)
  {
    return _dirty;
  }


  /**
   * Keeps a private copy; null clears it, so startEdit uses only the cell value.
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
   * the combo box.
   */
  private static class Dirty implements ItemListener
  {
    public void itemStateChanged(ItemEvent e)
    {
      _dirty = true;
    }
  }

  private static ComboBox _combobox;
  static boolean _dirty;
  private String[] _items;

}
