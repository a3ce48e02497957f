/*
 * Exercises a colour choice inside a frame. It opens the swatch grid by a button click or
 * Alt+Down, picks by mouse or Enter, steps with arrow keys while the grid is closed, and closes
 * the grid on an outside press. It also swaps palettes of different sizes, including empty ones.
 * Every test shows the choice through _show, which records each item event, then drives it with
 * synthetic mouse and key events on the event thread. _assertEvents expects events to alternate
 * deselect and select, so each selection change appears as a pair: the old colour, then the new
 * one.
 */
package oracle.ewt.color;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

import oracle.ewt.grid.Grid;
import oracle.ewt.lwAWT.BufferedFrame;

import org.junit.After;
import org.junit.Test;

public class ColorChoiceTest
{
  @Test
  public void clickOnSwatchSelectsItAndColoursTheButton() throws Exception
  {
    // _show stores the palette returned by getColors in _colors, so _colors[x][y] names the colour
    // of swatch (x, y).
    _show(new ColorChoice("Colour"));
    _run(new Runnable()
    {
      public void run()
      {
        _choice.setSelectedColor(_colors[0][0]);
        _pressButton();
        Grid grid = _grid();
        assertTrue(grid.isShowing());

        _mouse(MouseEvent.MOUSE_MOVED, grid, 3, 2);
        _mouse(MouseEvent.MOUSE_PRESSED, grid, 3, 2);
        _mouse(MouseEvent.MOUSE_RELEASED, grid, 3, 2);

        // Only the pick produces events, the deselection of (0, 0) and the selection of (3, 2);
        // the programmatic setSelectedColor above fires none.
        _assertEvents(new Object[]{_colors[0][0], _colors[3][2]});
        assertEquals(_colors[3][2], _choice.getSelectedColor());
        assertEquals(_colors[3][2], _choice.getButton().getBackground());
        assertFalse(grid.isShowing());
      }
    });
  }

  @Test
  public void arrowKeyWhileClosedMovesTheSelection() throws Exception
  {
    _show(new ColorChoice("Colour"));
    _run(new Runnable()
    {
      public void run()
      {
        _choice.setSelectedColor(_colors[4][1]);
        // Right raises the first index and Down the second: from (4, 1), Right gives (5, 1) and
        // Down gives (5, 2), and each step adds a deselect/select pair.
        _key(KeyEvent.VK_RIGHT, 0);
        _key(KeyEvent.VK_DOWN, 0);

        assertEquals(_colors[5][2], _choice.getSelectedColor());
        _assertEvents(new Object[]{_colors[4][1], _colors[5][1], _colors[5][1], _colors[5][2]});
      }
    });
  }

  @Test
  public void enterPicksTheArmedSwatch() throws Exception
  {
    _show(new ColorChoice("Colour"));
    _run(new Runnable()
    {
      public void run()
      {
        _choice.setSelectedColor(_colors[2][2]);
        // Alt+Down opens the grid, and Left then only moves the armed swatch from (2, 2) to (1,
        // 2), firing nothing until Enter picks it.
        _key(KeyEvent.VK_DOWN, InputEvent.ALT_DOWN_MASK);
        assertTrue(_grid().isShowing());
        _key(KeyEvent.VK_LEFT, 0);
        _assertEvents(new Object[0]);
        _key(KeyEvent.VK_ENTER, 0);

        assertEquals(_colors[1][2], _choice.getSelectedColor());
        _assertEvents(new Object[]{_colors[2][2], _colors[1][2]});
        assertFalse(_grid().isShowing());
      }
    });
  }

  @Test
  public void pressOutsideClosesThePopup() throws Exception
  {
    _show(new ColorChoice("Colour"));
    _run(new Runnable()
    {
      public void run()
      {
        _pressButton();
        Grid grid = _grid();
        assertTrue(grid.isShowing());

        Point p = grid.getLocation();
        // The press lands ten pixels past the grid's right edge, on the frame outside the popup.
        _mouse(MouseEvent.MOUSE_PRESSED, _frame, p.x + grid.getWidth() + 10, p.y + 10);
        assertFalse(grid.isShowing());
      }
    });
  }

  @Test
  public void constructorSelectsTheColour() throws Exception
  {
    Color[][] colors = {{Color.red, Color.green}, {Color.blue, Color.yellow}};

    // The third constructor argument is the initial selection, and it is expected on the choice
    // and as the button background.
    _show(new ColorChoice("Colour", colors, Color.blue));
    assertEquals(Color.blue, _choice.getSelectedColor());
    assertEquals(Color.blue, _choice.getButton().getBackground());
  }

  @Test
  public void aLargerPaletteSetLaterCanBePickedToItsLastSwatch() throws Exception
  {
    _show(new ColorChoice("Colour", new Color[][]{{Color.red, Color.green},
                                                  {Color.blue, Color.yellow},
                                                  {Color.white, Color.black}}, null));
    _run(new Runnable()
    {
      public void run()
      {
        // The default palette replaces the 3-by-2 one after construction, and swatch (14, 14), far
        // outside the old bounds, must still be pickable.
        _choice.setColors(ColorChoice.getDefaultColorPalette());
        _pressButton();
        _mouse(MouseEvent.MOUSE_MOVED, _grid(), 14, 14);
        _mouse(MouseEvent.MOUSE_PRESSED, _grid(), 14, 14);
        _mouse(MouseEvent.MOUSE_RELEASED, _grid(), 14, 14);

        assertEquals(ColorChoice.getDefaultColorPalette()[14][14], _choice.getSelectedColor());
      }
    });
  }

  @Test
  public void aSmallerPaletteKeepsOnlyASelectionThatItHolds() throws Exception
  {
    final Color[][] small = {{Color.red, Color.green}, {Color.blue, Color.black},
                             {Color.white, Color.gray}};

    _show(new ColorChoice("Colour"));
    _run(new Runnable()
    {
      public void run()
      {
        // The selection survives a palette swap only while the new palette holds it; the expected
        // result is black, which is small[1][1].
        _choice.setSelectedColor(_colors[1][1]);
        _choice.setColors(small);
        assertEquals(Color.black, _choice.getSelectedColor());

        // The colour at (10, 10) is expected to be absent from small, so after the swap the
        // selection is cleared to null.
        _choice.setColors(_colors);
        _choice.setSelectedColor(_colors[10][10]);
        _choice.setColors(small);
        assertNull(_choice.getSelectedColor());

        // Swatch (2, 1) of small is gray, so picking still works after the selection was cleared.
        _pressButton();
        _mouse(MouseEvent.MOUSE_MOVED, _grid(), 2, 1);
        _mouse(MouseEvent.MOUSE_PRESSED, _grid(), 2, 1);
        _mouse(MouseEvent.MOUSE_RELEASED, _grid(), 2, 1);
        assertEquals(Color.gray, _choice.getSelectedColor());
      }
    });
  }

  @Test
  public void anEmptyPaletteDisablesTheButtonAndTheKeys() throws Exception
  {
    // A 0-by-0 palette, and later a 3-by-0 one with rows but no columns, leaves nothing to pick,
    // so the button is expected to be disabled; a full palette re-enables it.
    _show(new ColorChoice("Empty", new Color[0][0], null));
    _run(new Runnable()
    {
      public void run()
      {
        assertFalse(_choice.getButton().isEnabled());
        _choice.setColors(ColorChoice.getDefaultColorPalette());
        assertTrue(_choice.getButton().isEnabled());
        _choice.setColors(new Color[3][0]);
        assertFalse(_choice.getButton().isEnabled());

        // With no swatches, Right fires no item events.
        _key(KeyEvent.VK_RIGHT, 0);
        _assertEvents(new Object[0]);
      }
    });
  }

  @Test
  public void enterWithNothingArmedKeepsTheSelection() throws Exception
  {
    _show(new ColorChoice("Colour"));
    _run(new Runnable()
    {
      public void run()
      {
        _choice.setSelectedColor(_colors[6][3]);
        _pressButton();
        assertTrue(_grid().isShowing());
        // Enter with the grid open and no swatch armed closes the grid and keeps the colour, which
        // still appears as a deselect/select pair of the same colour.
        _key(KeyEvent.VK_ENTER, 0);

        assertFalse(_grid().isShowing());
        assertEquals(_colors[6][3], _choice.getSelectedColor());
        _assertEvents(new Object[]{_colors[6][3], _colors[6][3]});
      }
    });
  }

  @Test
  public void pointerOntoTheSelectedSwatchUnarmsTheOneItLeft() throws Exception
  {
    // The Robot reads real screen pixels, so each step is followed by waitForIdle to let the
    // repaints reach the screen.
    Robot robot = new Robot();

    _show(new ColorChoice("Colour"));
    _run(new Runnable()
    {
      public void run()
      {
        _choice.setBackground(Color.red);
        _choice.setSelectedColor(_colors[8][8]);
        _pressButton();
      }
    });
    robot.waitForIdle();
    _run(new Runnable()
    {
      public void run()
      {
        // The pointer arms (2, 2), then moves onto the selected swatch (8, 8), which is expected
        // to unarm (2, 2).
        _mouse(MouseEvent.MOUSE_MOVED, _grid(), 2, 2);
        _mouse(MouseEvent.MOUSE_MOVED, _grid(), 8, 8);
      }
    });
    robot.waitForIdle();

    // The corner dot one pixel in from the top-left of swatch (2,2): the grid background (red)
    // while armed, the white of the bevel once unarmed.
    Point p = _grid().getLocationOnScreen();
    // Swatches are 16 pixels square, so the dot one pixel in from the corner of swatch (2, 2) lies
    // at 2 * 16 + 1 = 33 on each axis from the grid origin.
    assertEquals(Color.white, robot.getPixelColor(p.x + 2 * 16 + 1, p.y + 2 * 16 + 1));
  }

  @After
  public void dispose() throws Exception
  {
    _run(new Runnable()
    {
      public void run()
      {
        if (_frame != null)
          _frame.dispose();
      }
    });
  }

  private void _assertEvents(Object[] items)
  {
    // Events are checked in order: even positions must be DESELECTED and odd ones SELECTED, each
    // carrying its colour as the item.
    assertEquals(items.length, _events.size());

    for (int i = 0; i < items.length; i++)
    {
      ItemEvent e = (ItemEvent)_events.elementAt(i);
      assertEquals(items[i], e.getItem());
      assertEquals((i % 2 == 0) ? ItemEvent.DESELECTED : ItemEvent.SELECTED, e.getStateChange());
    }
  }

  private void _show(final ColorChoice choice) throws Exception
  {
    _choice = choice;
    _colors = choice.getColors();
    _run(new Runnable()
    {
      public void run()
      {
        _frame = new BufferedFrame("test");
        _frame.add(_choice, BorderLayout.NORTH);
        _choice.addItemListener(new ItemListener()
        {
          public void itemStateChanged(ItemEvent e)
          {
            _events.addElement(e);
          }
        });
        _frame.setSize(320, 400);
        _frame.setVisible(true);
      }
    });

    // Polls up to 500 times at 10 ms, five seconds in all, for the frame to show.
    for (int i = 0; (i < 500) && !_frame.isShowing(); i++)
      Thread.sleep(10);

    // The window's own first events (a move closes the drop down) come before the test's.
    new Robot().waitForIdle();
  }

  private void _pressButton()
  {
    Component button = _choice.getButton();
    _mouse(MouseEvent.MOUSE_PRESSED, button, 5, 5);
    _mouse(MouseEvent.MOUSE_RELEASED, button, 5, 5);
  }

  /**
   * Dispatches a mouse event to the frame at a point of <code>comp</code>: at the centre of
   * swatch (x, y) for the grid, else at (x, y).
   */
  private void _mouse(int id, Component comp, int x, int y)
  {
    // For the grid, x and y are swatch indices turned into the centre pixel of a 16-pixel swatch:
    // (3, 2) becomes (56, 40).
    if (comp instanceof Grid)
    {
      x = x * 16 + 8;
      y = y * 16 + 8;
    }

    // Adding each ancestor's position up to the frame gives frame coordinates, because the event
    // is dispatched to the frame rather than to comp.
    for (; comp != _frame; comp = comp.getParent())
    {
      x += comp.getX();
      y += comp.getY();
    }

    // Only the press carries button 1's down mask; moves and releases carry none.
    int modifiers = (id == MouseEvent.MOUSE_PRESSED) ? InputEvent.BUTTON1_DOWN_MASK : 0;
    _frame.dispatchEvent(new MouseEvent(_frame, id, System.currentTimeMillis(), modifiers,
                                        x, y, 1, false, MouseEvent.BUTTON1));
  }

  private void _key(int code, int modifiers)
  {
    _choice.dispatchEvent(new KeyEvent(_choice, KeyEvent.KEY_PRESSED, System.currentTimeMillis(),
                                       modifiers, code, KeyEvent.CHAR_UNDEFINED));
  }

  /**
   * Searches the frame's direct children for the popup grid. If none is found, the last grid seen
   * is returned, so tests can still check that a closed grid is no longer showing.
   */
  private Grid _grid()
  {
    Component[] children = _frame.getComponents();

    for (int i = 0; i < children.length; i++)
    {
      if (children[i] instanceof Grid)
        _lastGrid = (Grid)children[i];
    }

    return _lastGrid;
  }

  private static void _run(Runnable r) throws Exception
  {
    EventQueue.invokeAndWait(r);
  }

  private BufferedFrame _frame;
  private ColorChoice _choice;
  private Color[][] _colors;
  private Grid _lastGrid;
  private final Vector _events = new Vector();
}
