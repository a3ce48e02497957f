/*
 * Tests an LWMenuBar in a BufferedFrame by clicking, by accelerator, by Alt mnemonic, and by
 * pressing outside an open menu. showFrame builds a File menu with Open and Save (Ctrl+S) and an
 * Edit menu with Copy, with an editor component below the bar. It then waits until the frame is
 * focused and the queue is idle. Mouse events always go to the frame at the centre of a target
 * component, and key events go to the editor. Every menu item's action listener appends the action
 * command to _actions, which the tests compare afterwards.
 */
package oracle.ewt.lwAWT.lwMenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import oracle.ewt.lwAWT.BufferedFrame;
import oracle.ewt.lwAWT.LWComponent;

public class LWMenuBarTest
{
  @Before
  public void showFrame() throws Exception
  {
    _run(new Runnable()
    {
      public void run()
      {
        _frame = new BufferedFrame("menus");
        _bar = new LWMenuBar();
        // The first _addMenu call also sets _fileItem, the bar item that opens _file.
        _file = _addMenu("File");
        _open = _addItem(_file, "Open");
        // Only Save gets an accelerator, so the accelerator test can tell it apart from Open.
        _addItem(_file, "Save").setAccelerator(
          KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_DOWN_MASK));
        _addItem(_addMenu("Edit"), "Copy");
        _editor = new LWComponent();
        _frame.add(_bar, BorderLayout.NORTH);
        _frame.add(_editor, BorderLayout.CENTER);
        _frame.setSize(300, 200);
        _frame.setVisible(true);
      }
    });

    // Keys typed while the window still takes the focus would wait for it.
    for (int i = 0; (i < 500) && !_frame.isFocused(); i++)
      Thread.sleep(10);

    new Robot().waitForIdle();
  }

  @After
  public void disposeFrame() throws Exception
  {
    _run(new Runnable()
    {
      public void run()
      {
        _frame.dispose();
      }
    });
  }

  @Test
  public void clickingBarItemOpensMenuAndClickingItemFiresIt() throws Exception
  {
    _run(new Runnable()
    {
      public void run()
      {
        // Clicking the bar item opens its popup. The popup is then showing, so the click on Open
        // can be placed at its centre.
        _click(_fileItem);
        assertTrue(_file.isPoppedUp());
        _click(_open);
      }
    });

    // The action command is expected to be the item's label. After the item fires, the menu is
    // closed and the bar has nothing selected.
    assertEquals("[Open]", _actions.toString());
    assertFalse(_file.isPoppedUp());
    assertNull(_bar.getSelectedItem());
  }

  @Test
  public void acceleratorFiresItemWhileFocusIsElsewhere() throws Exception
  {
    _run(new Runnable()
    {
      public void run()
      {
        // The keystroke goes to the editor, not to the menu. Save must still fire through its
        // accelerator.
        _key(KeyEvent.VK_S, InputEvent.CTRL_DOWN_MASK, KeyEvent.CHAR_UNDEFINED);
      }
    });

    assertEquals("[Save]", _actions.toString());
  }

  @Test
  public void altMnemonicOpensMenu() throws Exception
  {
    _run(new Runnable()
    {
      public void run()
      {
        // Alt+F with the typed character 'f' matches File's mnemonic at index 0. It opens the menu
        // and selects its bar item.
        _key(KeyEvent.VK_F, InputEvent.ALT_DOWN_MASK, 'f');
      }
    });

    assertTrue(_file.isPoppedUp());
    assertEquals(_fileItem, _bar.getSelectedItem());
  }

  @Test
  public void pressOutsideClosesMenu() throws Exception
  {
    _run(new Runnable()
    {
      public void run()
      {
        _click(_fileItem);
        assertTrue(_file.isPoppedUp());
        // A press in the editor closes the open menu and clears the selection without firing any
        // item.
        _mouse(_editor, MouseEvent.MOUSE_PRESSED, InputEvent.BUTTON1_DOWN_MASK);
      }
    });

    assertFalse(_file.isPoppedUp());
    assertNull(_bar.getSelectedItem());
    assertEquals(0, _actions.size());
  }

  private LWPopupMenu _addMenu(String label)
  {
    LWMenuItem item = new LWMenuItem();
    LWPopupMenu menu = new LWPopupMenu();

    item.setLabel(label);
    // Index 0 makes the first letter of the label the mnemonic.
    item.setMnemonicIndex(0);
    item.setSubMenu(menu);
    _bar.getContent().add(item);

    // Fields start null in each new test instance, so only the first menu built, File, is recorded
    // here.
    if (_fileItem == null)
      _fileItem = item;

    return menu;
  }

  private LWMenuItem _addItem(LWPopupMenu menu, String label)
  {
    LWMenuItem item = new LWMenuItem();

    item.setLabel(label);
    item.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        // Each firing appends its action command, so the order and count of firings can be checked
        // with toString.
        _actions.addElement(e.getActionCommand());
      }
    });
    menu.getContent().add(item);
    return item;
  }

  private void _click(Component comp)
  {
    // Press carries the button-1 down mask. Release carries no modifiers, because the button is
    // already up.
    _mouse(comp, MouseEvent.MOUSE_PRESSED, InputEvent.BUTTON1_DOWN_MASK);
    _mouse(comp, MouseEvent.MOUSE_RELEASED, 0);
  }

  // Dispatches a mouse event to the frame at the centre of comp, as the window system does.
  private void _mouse(Component comp, int id, int modifiers)
  {
    // Converts the centre of comp into frame coordinates. For example, a 40x20 item at (10,0) in a
    // container at frame (0,30) would give (30,40).
    Point p = SwingUtilities.convertPoint(comp, comp.getWidth() / 2, comp.getHeight() / 2,
                                          _frame);

    _frame.dispatchEvent(new MouseEvent(_frame, id, System.currentTimeMillis(), modifiers,
                                        p.x, p.y, 1, false, MouseEvent.BUTTON1));
  }

  private void _key(int keyCode, int modifiers, char keyChar)
  {
    _editor.dispatchEvent(new KeyEvent(_editor, KeyEvent.KEY_PRESSED,
                                       System.currentTimeMillis(), modifiers, keyCode,
                                       keyChar));
  }

  private static void _run(Runnable runnable) throws Exception
  {
    // Blocks until the runnable finishes on the event thread.
    EventQueue.invokeAndWait(runnable);
  }

  private BufferedFrame _frame;
  private LWMenuBar _bar;
  private LWMenuItem _fileItem;
  private LWPopupMenu _file;
  private LWMenuItem _open;
  private LWComponent _editor;
  /**
   * Created with each test instance, so every test starts with no recorded actions.
   */
  private Vector _actions = new Vector();
}
