/*
 * Provides a colour picker: a push button that opens a pop-up grid of colour swatches, with the
 * palette held as a Color[][] indexed [column][row]. The button, ButtonListen and this component's
 * own mouse handlers open and close the drop-down through setDropDownVisible. While it is open,
 * GridListener and the arrow keys move the armed cell, and a button-1 release, Enter or an
 * Alt+arrow toggle makes that cell the selection. Selection and arming live only in four index
 * fields shared by the inner classes, with -1 meaning none, and each user-driven change fires an
 * ItemEvent DESELECTED for the old colour followed by SELECTED for the new one. ColorGrid, the
 * appearance manager and the two border painters read those indices to draw the raised selected
 * swatch and the marked armed swatch. KeeperUpper and MoveCheck close the drop-down on an outside
 * press, when a mouse grab is available, or when its window moves.
 */
package oracle.ewt.color;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.ItemSelectable;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.util.Enumeration;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.button.PushButton;
import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.dataSource.TwoDDataSourceListener;
import oracle.ewt.event.ListenerManager;
import oracle.ewt.event.tracking.MouseGrabProvider;
import oracle.ewt.event.tracking.TrackingUtils;
import oracle.ewt.graphics.Appearance;
import oracle.ewt.graphics.ImageSet;
import oracle.ewt.graphics.SynthesizingImageSet;
import oracle.ewt.grid.AppearanceManager;
import oracle.ewt.grid.Grid;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.AbstractBorderPainter;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.popup.PopupUtils;
import oracle.ewt.popup.ToolTipManager;
import oracle.ewt.util.ImmInsets;
import oracle.ewt.util.WindowUtils;

public class ColorChoice extends LWComponent implements ItemSelectable
{
  /**
   * Uses the shared arrow image set and the default 15 by 15 palette, with no label and nothing
   * selected.
   */
  public ColorChoice()
  {
    _init(null,
          _getDefaultImageSet(this), getDefaultColorPalette(),
          null);
  }

  /**
   * Shows the label on the button instead of an image; the default palette is used and nothing is
   * selected.
   */
  public ColorChoice(String label)
  {
    _init(label,
          null, getDefaultColorPalette(),
          null);
  }

  /**
   * colors is indexed [column][row] and each column is expected to be as long as column 0;
   * selectedColor must equal some entry or be null, otherwise setSelectedColor throws
   * IllegalArgumentException from here.
   */
  public ColorChoice(String label, Color[][] colors, Color selectedColor)
  {
    _init(label,
          null, colors,
          selectedColor);
  }

  public ColorChoice(ImageSet imageSet)
  {
    _init(null, imageSet, getDefaultColorPalette(), null);
  }

  /**
   * Same selection rule as the palette constructor above: a selectedColor not found in colors
   * throws IllegalArgumentException.
   */
  public ColorChoice(ImageSet imageSet, Color[][] colors, Color selectedColor)
  {
    _init(null, imageSet, colors, selectedColor);
  }

  /**
   * Copies the selected colour onto the button background only while setChangesBackground(true) is
   * in force; with no selection the background is set to null.
   */
  private void _changeButtonColor()
  {
    if (_changeBackground)
      getButton().setBackground(getSelectedColor());
  } // end _changeButtonColor()

  /**
   * A non-null image set takes precedence; otherwise the button is built from the label, which may
   * itself be null.
   */
  private PushButton _createButton(
    String label,
    ImageSet imageSet)
  {
    if (imageSet != null)
      return new ChoiceButton(this, imageSet);
    else
      return new ChoiceButton(this, label);
  } // end _createButton()

  private ColorGrid _createGrid()
  {
    return new ColorGrid(this);
  } // end _createGrid()

  /**
   * Built once from the first instance's UIDefaults arrow image and then shared by every later
   * default-constructed ColorChoice.
   */
  static private ImageSet _getDefaultImageSet(ColorChoice colorChoice)
  {
    if (_defaultImageSet == null)
    {
      _defaultImageSet = new SynthesizingImageSet(
        colorChoice.getUIDefaults().getImage("ColorChoice.arrow"));
    }
    return _defaultImageSet;
  } // end _getDefaultImageSet()

  /**
   * Builds the drop-down grid lazily on first use and returns the same instance afterwards; the
   * first caller is setColors inside _init, so the grid exists before the button does.
   */
  private ColorGrid _getGrid()
  {
    if (_grid == null)
    {
      _grid = _createGrid();
      // ColorDataSource only reports the palette dimensions; the swatch colours reach the grid as
      // cell backgrounds through ColorAppearanceManager.
      _grid.setDataSource(new ColorDataSource());
      // One GridListener serves both mouse and motion events; processMouseDrag and
      // processMouseReleased also forward translated button events to it.
      _gridListener = new GridListener(this);
      _grid.addMouseMotionListener(_gridListener);
      _grid.addMouseListener(_gridListener);
      _grid.setDefaultRowHeight(_ROW_HEIGHT);
      _grid.setDefaultColumnWidth(_COLUMN_WIDTH);
      _grid.setAppearanceManager(new ColorAppearanceManager());
      _grid.setHorizontalSeparatorsVisible(false);
      _grid.setVerticalSeparatorsVisible(false);
      // The chosen swatch is tracked in _selectedColumn/_selectedRow, and ColorGrid paints it
      // itself, so null is passed as the grid selection.
      _grid.setGridSelection(null);
    }
    return _grid;
  } // end _getGrid()

  private void _init(
    String label,
    ImageSet imageSet,
    Color[][] colors,
    Color selectedColor)
  {
    // The indices must be -1 before setColors runs, so its bounds check finds no stale selection
    // to clear.
    _selectedColumn = -1;
    _selectedRow = -1;
    _armedColumn = -1;
    _armedRow = -1;
    // setColors runs before the button exists; its setEnabled call then stops at the null-button
    // guard, and the button's enabled state is set at the end of this method.
    setColors(colors);
    enableEvents(AWTEvent.FOCUS_EVENT_MASK | AWTEvent.KEY_EVENT_MASK |
                 AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);
    _button = _createButton(label, imageSet);
    // Must follow button creation, because a non-null colour reaches _changeButtonColor, which
    // writes to the button.
    setSelectedColor(selectedColor);
    ButtonListen buttonListen = new ButtonListen(this);
    _button.addMouseListener(buttonListen);
    _button.addMouseMotionListener(buttonListen);
    setLayout(new BorderLayout());
    add(_button);
    // The button is enabled only when this component is enabled and the palette holds at least one
    // colour.
    if (_button != null)
      _button.setEnabled(isEnabled() && allowDropDown());
  } // end _init()

  /**
   * Works on a candidate cell: the armed one while the drop-down is open, otherwise the selected
   * one. Example on a 15 by 15 palette with nothing selected: Up or Left lands on (14,14), Down or
   * Right on (0,0). Callers must have checked allowDropDown, since column 0 is read for the row
   * count.
   */
  private void _keyPressed(KeyEvent keyEvent)
  {
    int keyCode = keyEvent.getKeyCode();
    Color[][] colors = getColors();
    int columnCount = colors.length;
    int rowCount = colors[0].length;
    int newColumn = !isDropDownVisible() ? _selectedColumn : _armedColumn;
    int newRow = !isDropDownVisible() ? _selectedRow : _armedRow;

    switch (keyCode)
    {
      case KeyEvent.VK_UP:
        // Alt+Up toggles the drop-down instead of moving. Because newColumn/newRow were read
        // before the toggle, opening arms the current selection and closing makes the armed cell
        // the selection below.
        if ((keyEvent.getModifiers() & InputEvent.ALT_MASK) != 0)
        {
          setDropDownVisible(!isDropDownVisible());
          break;
        }
        // Fall through...
      case KeyEvent.VK_PAGE_UP:
        // From row 0, Up wraps to the last row of the same column, e.g. row 0 to row 14 with 15
        // rows.
        if ((newColumn == -1) || (newRow == -1))
        {
          newColumn = columnCount - 1;
          newRow = rowCount - 1;
        }
        else if (newRow == 0)
        {
          newRow = rowCount - 1;
        }
        else
        {
          newRow--;
        }
        break;
      case KeyEvent.VK_DOWN:
        if ((keyEvent.getModifiers() & InputEvent.ALT_MASK) != 0)
        {
          setDropDownVisible(!isDropDownVisible());
          break;
        }
        // Fall through...
      case KeyEvent.VK_PAGE_DOWN:
        // Down wraps from the last row back to row 0 in the same column.
        if ((newColumn == -1) || (newRow == -1))
        {
          newColumn = 0;
          newRow = 0;
        }
        else if (newRow >= rowCount - 1)
        {
          newRow = 0;
        }
        else
        {
          newRow++;
        }
        break;
      case KeyEvent.VK_LEFT:
        // Left and Right move within the row and wrap at either end, so Left from column 0 gives
        // columnCount - 1.
        if ((newColumn == -1) || (newRow == -1))
        {
          newColumn = columnCount - 1;
          newRow = rowCount - 1;
        }
        else if (newColumn == 0)
        {
          newColumn = columnCount - 1;
        }
        else
        {
          newColumn--;
        }
        break;
      case KeyEvent.VK_RIGHT:
        if ((newColumn == -1) || (newRow == -1))
        {
          newColumn = 0;
          newRow = 0;
        }
        else if (newColumn >= columnCount - 1)
        {
          newColumn = 0;
        }
        else
        {
          newColumn++;
        }
        break;
      case KeyEvent.VK_HOME:
        newColumn = 0;
        newRow = 0;
        break;
      case KeyEvent.VK_END:
        newColumn = columnCount - 1;
        newRow = rowCount - 1;
        break;
      case KeyEvent.VK_ENTER:
        // Closing clears the armed indices, but newColumn/newRow already hold them, so the
        // closed-branch code below makes that cell the selection; with nothing armed the selection
        // stays as it was.
        if (isDropDownVisible())
        {
          // If the user presses "Enter" when the drop down is visible, then
          // treat the currently armed value as a selection, and then close
          // the drop down.
          setDropDownVisible(false);
          repaint();
        }
        break;
      // Unhandled keys return before the repaint and are not consumed.
      default:
        return;
    }

    // With the drop-down closed, every handled key fires DESELECTED then SELECTED, even when the
    // selection did not move, such as Enter on a closed control.
    if (!isDropDownVisible())
    {
      // For the first of these events, the 'from' value will be the
      // armed/selected color value. For the second it will be the next
      // value.
      Color from;
      if ((_selectedColumn != -1) && (_selectedRow != -1))
        from = colors[_selectedColumn][_selectedRow];
      else
        from = null;
      fireItemEvent(from, ItemEvent.DESELECTED);
      // A -1 candidate keeps the old selection, so the SELECTED event then repeats the previous
      // colour or null.
      if ((newColumn != -1) && (newRow != -1))
      {
        _selectedColumn = newColumn;
        _selectedRow = newRow;
      }
      fireItemEvent(getSelectedColor(), ItemEvent.SELECTED);
      _changeButtonColor();
    }
    else if ((newColumn != -1) && (newRow != -1))
    {
      // While open only the armed cell moves; the selection changes later on Enter, an Alt toggle
      // or a grid click.
      _armedColumn = newColumn;
      _armedRow = newRow;
    }

    _getGrid().repaint();
    keyEvent.consume();
  } // end _keyPressed()

  /**
   * True when PopupUtils placed the grid using the positions in _sPOPUP_LOCATIONS;
   * setDropDownVisible stores this as the visible flag.
   */
  private boolean _showDropDown()
  {
    return PopupUtils.displayPopupRelativeTo(this, _getGrid(), null, null,
                                             _sPOPUP_LOCATIONS) != null;
  } // end _showDropDown()

  /**
   * The listener manager is created on the first add; with none added, processItemEvent does
   * nothing.
   */
  public void addItemListener(ItemListener il)
  {
    if (_iListenerManager == null)
      _iListenerManager = new ListenerManager();
    _iListenerManager.addListener(il);
  } // end addItemListener()

  /**
   * Requires a non-null palette with at least one column and a non-empty column 0; this gates
   * opening, key handling and the button's enabled state.
   */
  protected boolean allowDropDown()
  {
    return
      (_colors != null) &&
      (_colors.length > 0) &&
      (_colors[0].length > 0);
  } // end allowDropDown()

  /**
   * The event goes through processEvent; processEventImpl below sends ItemEvents to
   * processItemEvent rather than to the superclass.
   */
  protected void fireItemEvent(Color color, int state)
  {
    processEvent(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, color, state));
  } // end fireItemEvent()

  protected PushButton getButton()
  {
    return _button;
  } // end getButton()

  public boolean getChangesBackground()
  {
    return _changeBackground;
  } // end getChangesBackground()

  public Color[][] getColors()
  {
    return _colors;
  } // end getColors()

  /**
   * Fills the first 216 of 225 slots with every combination of 0, 51, 102, 153, 204 and 255 per
   * channel, index i going to column i % 15, row i / 15. Example: index 16 is z=0, y=2, x=4,
   * giving Color(0, 102, 204) at column 1, row 1. The array is built once and the same array is
   * returned on every call.
   */
  public static Color[][] getDefaultColorPalette()
  {
    if (_defaultColors == null)
    {
      _defaultColors = new Color[_COLUMN_COUNT][_ROW_COUNT];

      int defaultColorIndex = 0;
      for (int z = 0; z < 6; z++)
        for (int y = 0; y < 6; y++)
          for(int x = 0; x < 6; x++)
          {
            _defaultColors[defaultColorIndex % _COLUMN_COUNT][defaultColorIndex /_COLUMN_COUNT] =
              new Color(51 * z, 51 * y, 51 * x);
            defaultColorIndex++;
          }

      // We aren't filling all of the slots, so make sure we fill in a
      // sane value for the remaining ones.
      while (defaultColorIndex < _COLUMN_COUNT * _ROW_COUNT)
      {
        // The last nine slots, indices 216 to 224, get black.
        _defaultColors[defaultColorIndex % _COLUMN_COUNT][defaultColorIndex / _COLUMN_COUNT] = Color.black;
        defaultColorIndex++;
      }
    }

    return _defaultColors;
  } // end getDefaultColorPalette()

  public ImageSet getImageSet()
  {
    return getButton().getImageSet();
  } // end getImageSet()

  public String getLabel()
  {
    return getButton().getLabel();
  } // end getLabel()

  protected int getPaintState()
  {
    int state = super.getPaintState();
    // Show the armed state while the drop down is up
    if (isDropDownVisible())
      state |= PaintContext.STATE_ARMED;
    return state;
  } // end getPaintState()

  /**
   * The preferred size is the button's alone; the drop-down grid is sized separately by setColors
   * and the row and column setters.
   */
  public Dimension getPreferredSize()
  {
    return getButton().getPreferredSize();
  } // end getPreferredSize()

  /**
   * Reads the palette live, so after setColors a kept position reports whatever colour the new
   * palette holds there.
   */
  public Color getSelectedColor()
  {
    if ((_selectedColumn != -1) && (_selectedRow != -1))
      return _colors[_selectedColumn][_selectedRow];
    else
      return null;
  } // end getSelectedColor()

  /**
   * Follows ItemSelectable: null when nothing is selected, otherwise a one-element array.
   */
  public Object[] getSelectedObjects()
  {
    Object[] retVal = null;
    Color selColor = getSelectedColor();

    if (selColor != null)
    {
      retVal = new Object[1];
      retVal[0] = selColor;
    }
    return retVal;
  } // end getSelectedObjects()

  protected boolean isDropDownVisible()
  {
    return _isDropDownVisible;
  } // end isDropDownVisible()

  public boolean isFocusTraversable()
  {
    return true;
  } // end isFocusTraversable()

  /**
   * ItemEvents built by fireItemEvent stop here and go to the item listeners; every other event
   * takes the superclass path.
   */
  protected void processEventImpl(AWTEvent event)
  {
    if (event instanceof ItemEvent)
      processItemEvent((ItemEvent)event);
    else
      super.processEventImpl(event);
  } // end processEventImpl()

  /**
   * Listeners are called directly, in the order the manager enumerates them; a null enumeration
   * means there are none.
   */
  protected void processItemEvent(ItemEvent itemEvent)
  {
    if (_iListenerManager == null)
      return;

    Enumeration e = _iListenerManager.getListeners();

    if (e == null)
      return;
    while(e.hasMoreElements())
    {
      ItemListener il = (ItemListener)e.nextElement();
      il.itemStateChanged(itemEvent);
    }
  } // end processItemEvent()

  protected void processKeyEvent(KeyEvent keyEvent)
  {
    super.processKeyEvent(keyEvent);
    // Keys are ignored while disabled, with no colours or once another handler consumed them. Only
    // KEY_PRESSED is acted on.
    if (keyEvent.isConsumed() || !isEnabled() || !allowDropDown()) return;

    switch (keyEvent.getID())
    {
      case KeyEvent.KEY_PRESSED:
        _keyPressed(keyEvent);
        break;
    }
  } // end processKeyEvent()

  /**
   * Forwards a drag that started on the button into the open grid, so pressing the button and
   * dragging over the swatches arms them. Coordinates shift from the source to the grid: source at
   * screen (100,200), grid at (100,222), point (5,30) becomes (5,8).
   */
  void processMouseDrag(MouseEvent mouseEvent)
  {
    if (!isDropDownVisible())
      return;

    Component comp = (Component)mouseEvent.getSource();
    Component grid = _getGrid();
    Point screenPoint = comp.getLocationOnScreen();
    Point gridPoint = grid.getLocationOnScreen();
    int x = mouseEvent.getX() + screenPoint.x - gridPoint.x;
    int y = mouseEvent.getY() + screenPoint.y - gridPoint.y;
    Dimension size = grid.getSize();

    // Until a drag first enters the grid it is ignored; after that every later drag is forwarded,
    // inside the grid or not.
    if (!_dragging &&
        ((x < 0) || (x > size.width) ||
         (y < 0) || (y > size.height)))
    {
      return;
    }

    // tempPoint holds the same location as gridPoint; the event itself is translated because
    // GridListener reads getX and getY from it.
    Point tempPoint = grid.getLocationOnScreen();
    mouseEvent.translatePoint(
        screenPoint.x - tempPoint.x,
        screenPoint.y - tempPoint.y);
    _gridListener.mouseMoved(mouseEvent);
    // Marks the drag so processMouseReleased treats the next release as a grid click.
    _dragging = true;
    mouseEvent.consume();
  } // end processMouseDrag()

  /**
   * Only button-1 presses inside this component's bounds act: they take focus, show the button
   * pushed and toggle the drop-down.
   */
  protected void processMouseEvent(MouseEvent mouseEvent)
  {
    super.processMouseEvent(mouseEvent);
    if (mouseEvent.isConsumed() || !isEnabled()) return;

    if ((mouseEvent.getModifiers() & InputEvent.BUTTON1_MASK) == 0)
      return;

    switch (mouseEvent.getID())
    {
      case MouseEvent.MOUSE_PRESSED:
      {
        Dimension size = getSize();
        int mouseX = mouseEvent.getX();
        int mouseY = mouseEvent.getY();
        if ((mouseX < 0) || (mouseX > size.width) ||
            (mouseY < 0) || (mouseY > size.height))
        {
          return;
        }

        requestFocus();
        _button.simulatePush();
        setDropDownVisible(!isDropDownVisible());
        mouseEvent.consume();
        break;
      }
      case MouseEvent.MOUSE_RELEASED:
        processMouseReleased(mouseEvent);
        break;
    }
  } // end processMouseEvent()

  protected void processMouseMotionEvent(MouseEvent mouseEvent)
  {
    super.processMouseMotionEvent(mouseEvent);
    if (mouseEvent.isConsumed() || !isEnabled()) return;

    switch (mouseEvent.getID())
    {
      case MouseEvent.MOUSE_DRAGGED:
        processMouseDrag(mouseEvent);
        break;
    }
  } // end processMouseMotionEvent()

  /**
   * Reached from this component and from the button's listener. A release less than 400 ms after
   * the drop-down opened is consumed and returns early, leaving _dragging unchanged, so a quick
   * press and release leaves the grid open and chooses nothing.
   */
  void processMouseReleased(MouseEvent mouseEvent)
  {
    long curTime = System.currentTimeMillis();

    if ((curTime - _popMillis) < _VISIBLE_MILLIS)
    {
      mouseEvent.consume();
      return;
    }

    if (_dragging)
    {
      // The offset is taken between this component and the grid; GridListener.mouseReleased then
      // picks the cell under the translated point.
      Point screenPoint = getLocationOnScreen();
      Point gridPoint = _getGrid().getLocationOnScreen();
      mouseEvent.translatePoint(
          screenPoint.x - gridPoint.x,
          screenPoint.y - gridPoint.y);
      _gridListener.mouseReleased(mouseEvent);
      mouseEvent.consume();
    }

    // Cleared on every release outside the 400 ms window, whether or not a cell was picked.
    _dragging = false;
  } // end processMouseReleased()

  public void removeItemListener(ItemListener il)
  {
    if (_iListenerManager != null)
      _iListenerManager.removeListener(il);
  } // end removeItemListener()

  /**
   * Closing first removes the move listener and any mouse grab before the component leaves its
   * hierarchy.
   */
  public void removeNotify()
  {
    setDropDownVisible(false);
    super.removeNotify();
  } // end removeNotify()

  public void requestFocus()
  {
    super.requestFocus();
    // This is a little bit of paint acceleration to make the focus
    // redraw as quickly as possible.
    getButton().repaint();
  } // end requestFocus()

  /**
   * Affects only later selections; the current button background is not changed here.
   */
  public void setChangesBackground(boolean changes)
  {
    _changeBackground = changes;
  } // end setChangesBackground()

  /**
   * A selected position that the new palette holds stays, so it now refers to the new colour
   * there; one that it does not hold is no selection. The armed indices are kept as they are.
   */
  public void setColors(Color[][] colors)
  {
    _colors = colors;

    // Lay the grid out again, as many swatches wide and high as the new palette holds.
    Grid grid = _getGrid();
    grid.setPreferredRowsOnScreen(grid.getRowCount());
    grid.setPreferredColumnsOnScreen(grid.getColumnCount());
    grid.validate();
    // Row and column counts come from ColorDataSource, which reads _colors, so this compares
    // against the new palette; -1 indices always pass.
    if ((_selectedColumn >= grid.getColumnCount()) || (_selectedRow >= grid.getRowCount()))
      setSelectedColor(null);
    // The button is enabled again only for a palette with colours.
    setEnabled(isEnabled());
  } // end setColors()

  public void setColumnWidth(int newWidth)
  {
    _getGrid().setDefaultColumnWidth(newWidth);
  } // end setColumnWidth()

  /**
   * Does nothing when already in the requested state, which also keeps the close branch from
   * running twice. Opening does nothing when allowDropDown is false, and leaves the flag false
   * when the popup cannot be placed.
   */
  protected void setDropDownVisible(boolean isVisible)
  {
    if (_isDropDownVisible == isVisible) return;

    LWComponent grid = _getGrid();

    if (isVisible)
    {
      if (!allowDropDown())
        return;

      // Tells the tooltip manager the pointer has left this component before the drop-down
      // appears.
      ToolTipManager.getToolTipManager().leave(this);

      // Start of the 400 ms window checked by processMouseReleased.
      _popMillis = System.currentTimeMillis();

      if (_moveCheck == null)
        _moveCheck = new MoveCheck(this);

      // The grid takes this component's reading direction and colours at each opening, so later
      // changes show the next time it opens.
      grid.setReadingDirection(getActualReadingDirection());
      grid.setForeground(getForeground());
      grid.setBackground(getBackground());

      _isDropDownVisible = _showDropDown();

      if (_isDropDownVisible)
      {
        _mouseGrabProvider = TrackingUtils.getMouseGrabProvider(this);
        // Listens to the window holding the grid, so moving it closes the drop-down through
        // MoveCheck. _checkWindow is set only here, and the close branch that uses it runs only
        // after this has happened.
        _checkWindow = WindowUtils.getWindow(grid);
        _checkWindow.addComponentListener(_moveCheck);

        // Without a mouse grab provider no KeeperUpper is installed, so an outside press does not
        // close the drop-down.
        if (_mouseGrabProvider != null)
        {
          _popdownCanceller = new KeeperUpper(this, grid);
          _mouseGrabProvider.addMouseGrab(_popdownCanceller);
        }
      }
    }
    else
    {
      // Arming ends with the drop-down; _keyPressed reads these indices before it closes it.
      _armedColumn = -1;
      _armedRow = -1;

      PopupUtils.hidePopup(grid);

      _checkWindow.removeComponentListener(_moveCheck);

      if (_mouseGrabProvider != null)
      {
        _mouseGrabProvider.removeMouseGrab(_popdownCanceller);
        _mouseGrabProvider = null;
        _popdownCanceller = null;
      }

      _isDropDownVisible = false;
      _dragging = false;
    }

    _button.repaint();
  } // end setDropDownVisible()

  /**
   * Guarded for the call from setColors during _init, which comes before the button exists.
   */
  public void setEnabled(boolean isEnabled)
  {
    super.setEnabled(isEnabled);
    if (_button == null) return;
    _button.setEnabled(isEnabled() && allowDropDown());
  } // end setEnabled()

  public void setImageSet(ImageSet imageSet)
  {
    getButton().setImageSet(imageSet);
  } // end setImageSet()

  public void setLabel(String label)
  {
    getButton().setLabel(label);
  } // end setLabel()

  public void setRowHeight(int newHeight)
  {
    _getGrid().setDefaultRowHeight(newHeight);
  } // end setRowHeight()

  /**
   * Searches columns in order, rows within each, and takes the first equal entry, so with
   * duplicate colours the lowest column, then row, wins. No ItemEvent is fired. A colour absent
   * from the palette throws IllegalArgumentException with the indices unchanged; clearing with
   * null leaves the button background as it was.
   */
  public void setSelectedColor(Color selectedColor)
  {
    if (selectedColor == null)
    {
      _selectedColumn = -1;
      _selectedRow = -1;
    }
    else
    {
      Color[][] colors = getColors();
      boolean set = false;
      for (int i = 0; i < colors.length; i++)
      {
        for (int j = 0; j < colors[i].length; j++)
        {
          if (selectedColor.equals(colors[i][j]))
          {
            _selectedColumn = i;
            _selectedRow = j;
            set = true;
            break;
          }
        }
        if (set == true)
        {
          break;
        }
      }
      if (!set)
        throw new IllegalArgumentException();
      else
      {
        _changeButtonColor();
      }
    } 
  } // end setSelectedColor()


  /**
   * Drop-down grid that also paints the selected swatch as an enlarged raised square over its
   * neighbours, reading the owner's index fields directly.
   */
  private static class ColorGrid extends Grid
  {
    private final ColorChoice colorChoice;

    public ColorGrid(ColorChoice cc)
    {
      colorChoice = cc;
    }

    /** translates the cell coordinates to pixel coordinates */
    private Rectangle _getCellRect(
      int col,
      int row)
    {
      Rectangle retVal = new Rectangle();
      retVal.x = getColumnPosition(col);
      retVal.y = getRowPosition(row);
      retVal.width = getColumnWidth(col);
      retVal.height = getRowHeight(row);
      return retVal;
    } // end _getCellRect()

    /**
     * Keys stay with the ColorChoice, whose _keyPressed moves the armed cell while the grid is
     * shown.
     */
    public boolean isFocusTraversable()
    {
      return false;
    } // end isFocusTraversable()

    protected void paintCanvasInterior(
      Graphics g)
    {
      super.paintCanvasInterior(g);
      // Skipped when there is no selection, and when the selected cell is also armed, where the
      // armed border from ColorAppearanceManager shows instead.
      if (((colorChoice._selectedColumn == -1)) || (colorChoice._selectedRow == -1) ||
          ((colorChoice._selectedColumn == colorChoice._armedColumn) &&
           (colorChoice._selectedRow == colorChoice._armedRow)))
      {
        return;
      }

      Rectangle clipRect = g.getClipBounds();
      Rectangle rect =
        _getCellRect(colorChoice._selectedColumn, colorChoice._selectedRow);
      // Grows the cell by 2 px on every side: a 16 by 16 cell at (32,16) becomes 20 by 20 at
      // (30,14).
      rect.x -= 2;
      rect.y -= 2;
      rect.width += 4;
      rect.height += 4;
      // Drawn only when the enlarged square touches the clip area.
      if (clipRect.intersects(rect))
      {
        Color selColor =
          colorChoice.getColors()[colorChoice._selectedColumn][colorChoice._selectedRow];
        Color darkColor = getPaintContext().getPaintUIDefaults().getColor(LookAndFeel.DARK_INTENSITY);
        g.setColor(selColor);
        g.fillRect(rect.x, rect.y, rect.width, rect.height);
        // White top and left edges with dark bottom and right edges give the raised look.
        g.setColor(Color.white);
        g.drawLine(rect.x, rect.y, rect.x, rect.y + rect.height - 2);
        g.drawLine(rect.x, rect.y, rect.x + rect.width - 2, rect.y);
        g.setColor(darkColor);
        g.drawLine(rect.x + 1, rect.y + rect.height - 1,
                   rect.x + rect.width - 1, rect.y + rect.height - 1);
        g.drawLine(rect.x + rect.width - 1, rect.y + 1,
                   rect.x + rect.width - 1, rect.y + rect.height - 1);
      }
    } // end paintCanvasInterior()

    public void paintCell(int col, int row, boolean selected)
    {
      // Repaints the whole enlarged selected area plus one more pixel up and left (16x16 becomes
      // 21x21 starting 3 px out) from the selected cell when col and row name it. The overlay
      // spills onto neighbouring cells, so repainting only one cell would leave it half drawn.
      if (selected ||
          ((col == colorChoice._selectedColumn) &&
           (row == colorChoice._selectedRow)))
      {
        Rectangle rect =
            _getCellRect(colorChoice._selectedColumn, colorChoice._selectedRow);
        rect.x -= 2;
        rect.y -= 2;
        rect.width += 4;
        rect.height += 4;
        --rect.x;
        --rect.y;
        ++rect.width;
        ++rect.height;
        paintImmediateCanvas(rect.x, rect.y, rect.width, rect.height);
      }
      else
        super.paintCell(col, row);
    } // end paintCell()
  } // end class ColorGrid

  /**
   * Border for the armed swatch: four single pixels, one in from each corner, in the grid
   * background colour, on a border 2 px wide with the fill inset 1 px.
   */
  private static class ArmedBorderPainter extends AbstractBorderPainter
  {
    private final ColorChoice colorChoice;

    public ArmedBorderPainter(ColorChoice cc)
    {
      colorChoice = cc;
    }

    protected ImmInsets getOwnFillInsets(
      PaintContext context)
    {
      return new ImmInsets(1, 1, 1, 1);
    } // end getOwnFillInsets()

    protected ImmInsets getOwnInsets(
      PaintContext context)
    {
      return new ImmInsets(2, 2, 2, 2);
    } // end getOwnInsets()

    protected boolean isBorderTransparent(
      PaintContext context)
    {
      return true;
    } // end isBorderTransparent()

    protected void paintBorder(
      PaintContext context,
      Graphics g,
      int x,
      int y,
      int width,
      int height)
    {
      g.setColor(colorChoice._getGrid().getBackground());

      int right = x + width - 1;
      int bottom = y + height - 1;
      g.drawLine(x + 1, y + 1, x + 1, y + 1);
      g.drawLine(right - 1, bottom - 1, right - 1, bottom - 1);
      g.drawLine(right - 1, y + 1, right - 1, y + 1);
      g.drawLine(x + 1, bottom - 1, x + 1, bottom - 1);
    } // end paintBorder()
  } // end class ArmedBorderPainter

  /**
   * Border for every other swatch: a bevel with white top and left lines, dark-intensity bottom
   * and right lines and normal-intensity pixels near three corners, using the same 2 px border and
   * 1 px fill insets.
   */
  private static class NormalBorderPainter extends AbstractBorderPainter
  {
    private final ColorChoice colorChoice;

    public NormalBorderPainter(ColorChoice cc)
    {
      colorChoice = cc;
    }

    protected ImmInsets getOwnFillInsets(
      PaintContext context)
    {
      return new ImmInsets(1, 1, 1, 1);
    } // end getOwnFillInsets()

    protected ImmInsets getOwnInsets(
      PaintContext context)
    {
      return new ImmInsets(2, 2, 2, 2);
    } // end getOwnInsets()

    protected boolean isBorderTransparent(
      PaintContext context)
    {
      return true;
    } // end isBorderTransparent()

    protected void paintBorder(
      PaintContext context,
      Graphics g,
      int x,
      int y,
      int width,
      int height)
    {
      UIDefaults defs = context.getPaintUIDefaults();
      Color dark = defs.getColor(LookAndFeel.DARK_INTENSITY);
      Color normal = defs.getColor(LookAndFeel.NORMAL_INTENSITY);

      int right = x + width - 1;
      int bottom = y + height - 1;
      g.setColor(Color.white);
      g.drawLine(x + 1, y, right - 1, y);
      g.drawLine(x, y + 1, x, bottom - 1);
      g.drawLine(x + 1, y + 1, x + 1, y + 1);
      g.setColor(dark);
      g.drawLine(x + 2, bottom, right - 1, bottom);
      g.drawLine(right, y + 2, right, bottom - 1);
      g.setColor(normal);
      g.drawLine(x + 1, bottom, x + 1, bottom - 1);
      g.drawLine(right, y + 1, right - 1, y + 1);
      g.drawLine(right - 1, bottom - 1, right - 1, bottom - 1);
    } // end paintBorder()
  } // end class NormalBorderPainter

  /**
   * Supplies each swatch's look: its palette colour as the background, with either the armed or
   * the normal border.
   */
  private class ColorAppearanceManager implements AppearanceManager
  {
    private BorderPainter _armedBorderPainter;
    private BorderPainter _normalBorderPainter;
    private Appearance _appearance;

    private BorderPainter _getArmedBorderPainter()
    {
      if (_armedBorderPainter == null)
        _armedBorderPainter = new ArmedBorderPainter(ColorChoice.this);
      return _armedBorderPainter;
    } // end _getArmedBorderPainter()

    private BorderPainter _getNormalBorderPainter()
    {
      if (_normalBorderPainter == null)
        _normalBorderPainter = new NormalBorderPainter(ColorChoice.this);
      return _normalBorderPainter;
    } // end _getNormalBorderPainter()

    public void columnsAdded(int startIndex, int endIndex)
    {
      // No action required on grid changes
    } // end columnsAdded()

    public void columnsRemoved(int startIndex, int endIndex)
    {
      // No action required on grid changes
    } // end columnsRemoved()

    /**
     * Returns the same Appearance object on every call, overwritten each time, so a caller must
     * use it before asking for another cell. The armed test reads the live armed indices, so cells
     * must be repainted after those change.
     */
    public Appearance getCellPaintingAppearance(int col, int row)
    {
      if (_appearance == null)
        _appearance = new Appearance();
      Color[][] colors = ColorChoice.this.getColors();
      _appearance.setBackground(colors[col][row]);
      if ((col == ColorChoice.this._armedColumn) &&
          (row == ColorChoice.this._armedRow))
      {
        _appearance.setBorderPainter(_getArmedBorderPainter());
      }
      else
      {
        _appearance.setBorderPainter(_getNormalBorderPainter());
      }
      return _appearance;
    } // end getCellPaintingAppearance()

    public void rowsAdded(int startIndex, int endIndex)
    {
      // No action required on grid changes
    } // end rowsAdded()

    public void rowsRemoved(int startIndex, int endIndex)
    {
      // No action required on grid changes
    } // end rowsRemoved()

    public void setParent(Grid grid)
    {
      // No need to do anything here.
    } // end setParent()
  } // end class ColorAppearanceManager

  /**
   * Mouse grab installed while the drop-down is open; any unconsumed press outside the grid closes
   * it.
   */
  private static class KeeperUpper extends MouseAdapter
  {
    private final ColorChoice colorChoice;
    private Component _parent;

    public KeeperUpper(ColorChoice cc, Component parent)
    {
      colorChoice = cc;
      _parent = parent;
    }

    public void mousePressed(MouseEvent e)
    {
      if (e.isConsumed())
        return;

      // Presses inside the drop down are ignored; any other press
      // closes it.
      Component source = (Component)e.getSource();
      // Walks up the parent chain from the press source; reaching the grid means the press was
      // inside the drop-down.
      do
      {
        if (source == _parent)
          return;
        source = source.getParent();
      }
      while (source != null);

      // If the event is "on the button", eat it so that the drop down
      // is not popped back up.
      if (e.getComponent() == colorChoice.getButton())
        e.consume();
      colorChoice.setDropDownVisible(false);
    } // end mousePressed()
  } // end class KeeperUpper

  /**
   * Registered on the window holding the grid; any move of that window closes the drop-down.
   */
  private static class MoveCheck extends ComponentAdapter
  {
    private final ColorChoice colorChoice;

    MoveCheck(ColorChoice cc)
    {
      colorChoice = cc;
    }

    public void componentMoved(ComponentEvent componentEvent)
    {
      colorChoice.setDropDownVisible(false);
    } // end componentMoved()
  } // end class MoveCheck

  /**
   * Gives the grid its dimensions only; cells are painted from ColorAppearanceManager backgrounds,
   * so the data getters and setters do nothing.
   */
  private class ColorDataSource implements TwoDDataSource
  {
    ColorDataSource()
    {
    }

    public void addDataSourceListener(TwoDDataSourceListener l)
    {
      // No implementation is necessary for this application
    } // end addDataSourceListener()

    /**
     * Both counts read _colors live, so a new palette changes the grid size. getRowCount assumes
     * every column is as long as column 0; a palette of no columns has no rows.
     */
    public int getColumnCount()
    {
      return _colors.length;
    } // end getColumnCount()

    public Object getData(int col, int row)
    {
      // No implementation is necessary for this application
      return null;
    } // end getData()

    public int getRowCount()
    {
      return (_colors.length == 0) ? 0 : _colors[0].length;
    } // end getRowCount()

    public void removeDataSourceListener(TwoDDataSourceListener l)
    {
      // No implementation is necessary for this application
    } // end removeDataSourceListener()

    public void setData(int column, int row, Object writeData)
    {
      // No implementation is necessary for this application
    } // end setData()
  } // end class ColorDataSource

  /**
   * Button shown in the control, built from either a label or an image set and tied to its owner
   * for painting.
   */
  private static class ChoiceButton extends PushButton
  {
    private final ColorChoice colorChoice;

    public ChoiceButton(ColorChoice cc)
    {
      this(cc, "");
    }

    public ChoiceButton(ColorChoice cc, String title)
    {
      super(title);
      colorChoice = cc;
    }

    public ChoiceButton(ColorChoice cc, ImageSet imageSet)
    {
      super(imageSet);
      colorChoice = cc;
    }

    protected int getPaintState()
    {
      // The armed state follows the drop down, the keyboard focus state
      // follows the color choice.
      int state = super.getPaintState();
      state &= ~PaintContext.STATE_ARMED;
      state &= ~PaintContext.STATE_FOCUSED;

      if (colorChoice.isDropDownVisible())
        state |= PaintContext.STATE_ARMED;
      if (colorChoice.hasFocus())
        state |= PaintContext.STATE_FOCUSED;

      return state;
    } // end getPaintState()

    protected void setArmed(boolean armed)
    {
      super.setArmed(armed);
    } // end setArmed()
  } // end class ChoiceButton

  /**
   * Mouse handler on the grid, also fed translated drag and release events that start on the
   * button.
   */
  private static class GridListener extends MouseAdapter
      implements MouseMotionListener
  {
    private final ColorChoice colorChoice;

    GridListener(ColorChoice cc)
    {
      colorChoice = cc;
    }

    public void mouseDragged(MouseEvent mouseEvent)
    {
      // No implementation required
    } // end mouseDragged()

    /**
     * Takes the cell under the pointer as the armed cell and repaints the old and new armed cells.
     * When the old one was the selected cell, the selected flag makes ColorGrid redraw its whole
     * enlarged square.
     */
    public void mouseMoved(MouseEvent mouseEvent)
    {
      ColorGrid grid = colorChoice._getGrid();
      int oldArmedColumn = colorChoice._armedColumn;
      int oldArmedRow = colorChoice._armedRow;
      colorChoice._armedRow = grid.getRowAt(mouseEvent.getY());
      colorChoice._armedColumn = grid.getColumnAt(mouseEvent.getX());
      grid.paintCell(oldArmedColumn, oldArmedRow,
                   ( (oldArmedColumn == colorChoice._selectedColumn) &&
                     (oldArmedRow == colorChoice._selectedRow)));
      grid.paintCell(colorChoice._armedColumn, colorChoice._armedRow, false);

      // The event is consumed only while the pointer is over a cell.
      if ((colorChoice._armedRow != -1) && (colorChoice._armedColumn != -1))
      {
        mouseEvent.consume();
      }
    } // end mouseMoved()

    public void mouseReleased(MouseEvent mouseEvent)
    {
      // Consumed before any check, so even an ignored release is not handled further.
      mouseEvent.consume();
      if ((mouseEvent.getModifiers() & InputEvent.BUTTON1_MASK) == 0)
        return;

      Grid grid = colorChoice._getGrid();
      int row = grid.getRowAt(mouseEvent.getY());
      int col = grid.getColumnAt(mouseEvent.getX());

      // A release off every cell leaves the drop-down open and the selection unchanged.
      if ((row == -1) || (col == -1))
        return;

      // Both events fire even when the same cell is picked again; prevColor is null when there was
      // no selection.
      Color prevColor = colorChoice.getSelectedColor();
      colorChoice.fireItemEvent(prevColor, ItemEvent.DESELECTED);

      colorChoice._selectedRow = row;
      colorChoice._selectedColumn = col;
      colorChoice.fireItemEvent(colorChoice.getSelectedColor(),
                                ItemEvent.SELECTED);

      colorChoice._changeButtonColor();
      colorChoice.requestFocus();
      colorChoice.repaint();
      // Closing also clears the armed indices and removes the mouse grab.
      colorChoice.setDropDownVisible(false);
    } // end mouseReleased()
  } // end class GridListener

  /**
   * Mouse handler on the button, so presses on it toggle the drop-down and drags and releases
   * reach the grid.
   */
  private static class ButtonListen extends MouseAdapter
      implements MouseMotionListener
  {
    private final ColorChoice colorChoice;

    ButtonListen(ColorChoice cc)
    {
      colorChoice = cc;
    }

    public void mouseDragged(MouseEvent mouseEvent)
    {
      colorChoice.processMouseDrag(mouseEvent);
    } // end mouseDragged()

    public void mouseMoved(MouseEvent mouseEvent)
    {
      // No implementation required
    } // end mouseMoved()

    public void mousePressed(MouseEvent mouseEvent)
    {
      int modifiers = mouseEvent.getModifiers();
      // Ignored while disabled or for buttons other than button 1; presses outside the button's
      // own bounds are ignored too.
      if (!colorChoice.isEnabled() || ((modifiers & InputEvent.BUTTON1_MASK) == 0))
        return;

      Component comp = (Component)mouseEvent.getSource();
      Dimension size = comp.getSize();

      int mouseX = mouseEvent.getX();
      int mouseY = mouseEvent.getY();
      if ((mouseX < 0) || (mouseX > size.width) ||
          (mouseY < 0) || (mouseY > size.height))
      {
        return;
      }

      // Consumed before toggling, then focus moves to the ColorChoice so the arrow keys work at
      // once.
      mouseEvent.consume();
      colorChoice.setDropDownVisible(!colorChoice.isDropDownVisible());
      colorChoice.requestFocus();
    } // end mousePressed()

    public void mouseReleased(MouseEvent mouseEvent)
    {
      colorChoice.processMouseReleased(mouseEvent);
    } // end mouseReleased()
  } // end class ButtonListen

  /**
   * The default palette is 15 columns by 15 rows, and default swatches are 16 px square.
   */
  private static final int _COLUMN_COUNT = 15;
  private static final int _ROW_HEIGHT = 16;
  private static final int _COLUMN_WIDTH = 16;
  private static final int _ROW_COUNT = 15;
  // Popup positions handed to PopupUtils
  private static final int _sPOPUP_LOCATIONS[] = new int[]
    {
      PopupUtils.BELOW_LEFT_ALIGNED, PopupUtils.BELOW_RIGHT_ALIGNED,
      PopupUtils.ABOVE_LEFT_ALIGNED, PopupUtils.ABOVE_RIGHT_ALIGNED,
      PopupUtils.BELOW, PopupUtils.ABOVE,
      PopupUtils.OVER_LEFT_ALIGNED, PopupUtils.OVER_RIGHT_ALIGNED,
      PopupUtils.ANYWHERE
    };
  /**
   * Releases sooner than this after opening are consumed by processMouseReleased.
   */
  private static final long _VISIBLE_MILLIS = 400L;
  /**
   * Shared by every instance using the default palette; the array itself is handed out, not a
   * copy.
   */
  private static Color[][] _defaultColors;
  private static ImageSet _defaultImageSet;

  /**
   * Set together with _mouseGrabProvider while open; both are null when closed or when there is no
   * provider.
   */
  private KeeperUpper _popdownCanceller;
  private MouseGrabProvider _mouseGrabProvider;
  /**
   * Window of the open grid; it still holds the last one after closing.
   */
  private Window _checkWindow;
  /**
   * True from the first forwarded drag that reaches the grid until the next counted release or
   * close.
   */
  private boolean _dragging;
  private GridListener _gridListener;
  private PushButton _button;
  /**
   * Time in ms when the drop-down last opened; 0 until the first opening.
   */
  private long _popMillis;
  private ColorGrid _grid;
  private Color[][] _colors;
  /**
   * Cell under the pointer or keyboard while open, -1 for none; reset on close.
   */
  private int _armedColumn;
  private int _armedRow;
  /**
   * Selection as [column][row] indices into _colors, -1 for none; both are set or cleared
   * together.
   */
  private int _selectedColumn;
  private int _selectedRow;
  private boolean _isDropDownVisible;
  private MoveCheck _moveCheck;
  private ListenerManager _iListenerManager;
  /**
   * On by default, so a selection recolours the button.
   */
  private boolean _changeBackground = true;
}
