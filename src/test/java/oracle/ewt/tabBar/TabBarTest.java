/*
 * Exercises a tab bar in a frame: selection by click, arrow keys and Alt mnemonics, cancelling a
 * change, the scroll menu listing the tabs, removing tabs, centring with hidden tabs,
 * right-to-left scrolling, and scrolling by an attached scroll bar. _show builds the bar and frame
 * on the event thread, then waits for the window system. _run performs each later change on the
 * event thread and paints the bar so its layout is current before checks. A listener records event
 * ids in _ids and cancels changes when _cancel is set. A scroll bar set before _show is attached
 * during it.
 */
package oracle.ewt.tabBar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.JScrollBar;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import oracle.ewt.lwAWT.BufferedFrame;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.scrolling.ScrollableException;

public class TabBarTest
{
  @Test
  public void addingTabsSelectsTheFirst() throws Exception
  {
    TabBar bar = _show(300, "One", "Two", "Three");
    // The first tab added becomes selected without any call to select it.
    assertSame(bar.getItem(0), bar.getSelectedItem());
    assertTrue(bar.getItem(0).isSelected());
  }

  @Test
  public void aClickAndLeftRightChangeTheSelection() throws Exception
  {
    TabBar bar = _show(300, "One", "Two", "Three");
    // Clicks the centre of the third tab's outer bounds, through the frame.
    _click(bar.getItem(2));
    assertSame(bar.getItem(2), bar.getSelectedItem());
    _key(bar, KeyEvent.VK_LEFT, 0, KeyEvent.CHAR_UNDEFINED);
    assertSame(bar.getItem(1), bar.getSelectedItem());
    _key(bar, KeyEvent.VK_RIGHT, 0, KeyEvent.CHAR_UNDEFINED);
    assertSame(bar.getItem(2), bar.getSelectedItem());
    // Three changes give three pairs of ids: in each pair, the first comes from the changing call
    // and the second from the changed call.
    assertEquals(Arrays.asList(2000, 2001, 2000, 2001, 2000, 2001), _ids);
  }

  @Test
  public void cancellingTheChangeKeepsTheSelection() throws Exception
  {
    TabBar bar = _show(300, "One", "Two");
    _cancel = true;
    _click(bar.getItem(1));
    assertSame(bar.getItem(0), bar.getSelectedItem());
    // Only the changing call is recorded; cancelling it stops both the change and the changed
    // call.
    assertEquals(Arrays.asList(2000), _ids);
  }

  @Test
  public void altMnemonicSelects() throws Exception
  {
    TabBar bar = _show(300, "One", "Two", "Three");
    bar.getItem(2).setMnemonicChar('h');
    // An Alt key press carrying 'h', sent straight to the bar, selects the tab whose mnemonic char
    // is 'h'.
    _key(bar, KeyEvent.VK_H, InputEvent.ALT_DOWN_MASK, 'h');
    assertSame(bar.getItem(2), bar.getSelectedItem());
  }

  @Test
  public void theScrollMenuListsTheTabsAndChoosingOneSelectsAndShowsIt() throws Exception
  {
    TabBar bar = _show(150, "Account Details", "Account History", "Payments", "Statements",
                       "Settings");
    // Component 0 is the scroll button, shown here because five long labels do not fit in 150
    // pixels.
    Component scroller = bar.getComponent(0);
    assertTrue(scroller.isVisible());
    // A width of 0 makes the helper click the centre of the whole button.
    _click(scroller, 0, 0, 0, 0);
    LWPopupMenu menu = _find(_frame, LWPopupMenu.class);
    Container content = menu.getContent();
    List<String> labels = new Vector<String>();
    for (int i = 0; i < content.getComponentCount(); i++)
      labels.add(content.getComponent(i).getAccessibleContext().getAccessibleName());
    assertEquals(Arrays.asList("Account Details", "Account History", "Payments",
                               "Statements", "Settings"), labels);

    // Choosing the fifth item selects the last tab and scrolls it into view.
    _click(content.getComponent(4), 0, 0, 0, 0);
    TabBarItem last = bar.getItem(4);
    assertSame(last, bar.getSelectedItem());
    assertTrue(_inView(bar, last));
  }

  @Test
  public void altMnemonicAndDownWorkWhileTheFocusIsElsewhere() throws Exception
  {
    TabBar bar = _show(150, "Alpha", "Beta", "Gamma", "Delta", "Epsilon", "Zeta");
    LWTextField field = new LWTextField("", 5);
    _run(() ->
    {
      // Mnemonic index 0 makes the 'D' of "Delta" the mnemonic, matched by the Alt+d posted below.
      bar.getItem(3).setMnemonicIndex(0);
      _frame.add(field, BorderLayout.CENTER);
      _frame.validate();
      // The focus goes to the text field, so the Alt key press reaches the bar only by way of the
      // window.
      field.requestFocus();
    });
    _post(field, KeyEvent.VK_D, InputEvent.ALT_DOWN_MASK, 'd');
    assertSame(bar.getItem(3), bar.getSelectedItem());
    // _post first asserts that the bar has the focus, so the mnemonic must have moved the focus to
    // the bar.
    _post(bar, KeyEvent.VK_DOWN, 0, KeyEvent.CHAR_UNDEFINED);
    LWPopupMenu menu = _find(_frame, LWPopupMenu.class);
    assertTrue((menu != null) && menu.isPoppedUp());
  }

  @Test
  public void theScrollMenuOpensInsideTheWindowWhenItDoesNotFitBelow() throws Exception
  {
    TabBar bar = _show(440, _numberedTabs("Tab ", 14));
    // The frame becomes 300 pixels high before the scroll menu is opened, and the robot then waits
    // for the window system to apply the size.
    _run(() -> _frame.setSize(440, 300));
    new Robot().waitForIdle();
    // The menu, moved up to fit, covers the button; the release of the click leaves it up.
    _click(bar.getComponent(0), 0, 0, 0, 0);
    LWPopupMenu menu = _find(_frame, LWPopupMenu.class);
    assertTrue((menu != null) && menu.isPoppedUp());
    // The menu's bounds are in frame coordinates, so they are checked against a rectangle of the
    // frame's size at the origin.
    assertTrue(new Rectangle(_frame.getSize()).contains(menu.getBounds()));
    assertTrue(menu.getY() < bar.getComponent(0).getY() + bar.getComponent(0).getHeight());
  }

  @Test
  public void removingTheSelectedTabMovesTheSelection() throws Exception
  {
    TabBar bar = _show(300, "One", "Two", "Three");
    TabBarItem two = bar.getItem(1);
    // The second tab is selected and removed in one task; the tab that moves into index 1 then
    // becomes selected.
    _run(() -> { two.setSelected(true); bar.removeItem(two); });
    assertSame(bar.getItem(1), bar.getSelectedItem());
  }

  // Slip: removeItem left the removed only tab selected, so a new tab was not selected.
  @Test
  public void removingTheOnlyTabClearsTheSelection() throws Exception
  {
    TabBar bar = _show(300, "One");
    _run(() -> bar.removeItem(bar.getItem(0)));
    // With no tabs left the selection is null, and the next tab added becomes selected as a first
    // tab does.
    assertNull(bar.getSelectedItem());
    _run(() -> bar.addItem("Two"));
    assertSame(bar.getItem(0), bar.getSelectedItem());
  }

  // Slip: Left on an empty bar threw NoSuchElementException.
  @Test
  public void arrowKeysOnAnEmptyBarDoNothing() throws Exception
  {
    // With no labels, _show gives an empty bar.
    TabBar bar = _show(300);
    _key(bar, KeyEvent.VK_LEFT, 0, KeyEvent.CHAR_UNDEFINED);
    assertNull(bar.getSelectedItem());
  }

  // Slip: the minimum width of an empty bar overflowed.
  @Test
  public void anEmptyBarHasASmallMinimumWidth() throws Exception
  {
    int width = _show(300).getMinimumSize().width;
    // The width must lie between 0 and 9 pixels.
    assertTrue(width >= 0 && width < 10);
  }

  // Slip: each hidden tab moved the centred row one overlap too far right.
  @Test
  public void hiddenTabsKeepTheRowCentred() throws Exception
  {
    TabBar bar = _show(400, "One", "Two", "Three", "Four", "Five");
    _run(() ->
    {
      bar.getItem(1).setSelected(true);
      bar.getItem(2).setVisible(false);
      bar.getItem(3).setVisible(false);
    });
    Rectangle first = bar.getItem(0).getBounds();
    Rectangle last = bar.getItem(4).getBounds();
    // The gap on the right is measured against the bar's inner width; a centred row has equal gaps
    // on both sides, give or take a pixel of rounding.
    int rightGap = bar.getInnerSize().width - (last.x + last.width);
    assertTrue(Math.abs(first.x - rightGap) <= 1);
  }

  // Slip: right to left, a hidden tab at the right made scrollIntoView scroll to the wrong end.
  @Test
  public void rightToLeftScrollIntoViewSkipsTheHiddenTabs() throws Exception
  {
    TabBar bar = _show(150, "Account Details", "Account History", "Payments", "Statements",
                       "Settings", "Reports");
    _run(() ->
    {
      // Reading direction 2 lays the row out right to left, and the first tab is hidden.
      bar.setReadingDirection(2);
      bar.getItem(0).setVisible(false);
    });
    // Selecting in a later task lets the bar paint and lay out the new direction first.
    _run(() -> bar.getItem(5).setSelected(true));
    assertTrue(_inView(bar, bar.getItem(5)));
  }

  // A scroll bar attached before the bar shows scrolls it, and the scroll stays through the
  // layout that the scroll button's new image causes.
  @Test
  public void aScrollBarAttachedBeforeShowingScrollsTheTabs() throws Exception
  {
    // Set before _show, so _show attaches it while building the bar.
    _scrollBar = new JScrollBar(JScrollBar.HORIZONTAL);
    _assertScrollsToTabFour(_show(300, _numberedTabs("Tab number ", 12)));
  }

  @Test
  public void aScrollBarAttachedToAShownBarScrollsTheTabs() throws Exception
  {
    TabBar bar = _show(300, _numberedTabs("Tab number ", 12));
    _scrollBar = new JScrollBar(JScrollBar.HORIZONTAL);
    // Here the scroll bar is attached only after the bar is shown.
    _run(() -> _attach(bar));
    _assertScrollsToTabFour(bar);
  }

  @After
  public void disposeFrame() throws Exception
  {
    if (_frame != null)
      EventQueue.invokeAndWait(() -> _frame.dispose());
  }

  private TabBar _show(int width, String... labels) throws Exception
  {
    TabBar bar = new TabBar();
    EventQueue.invokeAndWait(() ->
    {
      _frame = new BufferedFrame("tabs");
      for (String label : labels)
        bar.addItem(label);
      bar.addTabBarListener(new Recorder());
      _attach(bar);
      _frame.add(bar, BorderLayout.NORTH);
      _frame.setSize(width, 200);
      _frame.setVisible(true);
      _frame.validate();
    });
    // Lets the window system show and lay the frame out, which closes any popup.
    new Robot().waitForIdle();
    // _bar is still null inside _show's own task, so painting by _run starts with later calls.
    _bar = bar;
    return bar;
  }

  // Attaches the test's scroll bar, if any, to the bar.
  private void _attach(TabBar bar)
  {
    try
    {
      // With no scroll bar set, the bar is left unattached.
      if (_scrollBar != null)
        bar.attachHAdjustable(_scrollBar);
    }
    catch (ScrollableException e)
    {
      // Wrapped unchecked so _attach can run inside a Runnable, which cannot throw checked
      // exceptions.
      throw new IllegalStateException(e);
    }
  }

  private static String[] _numberedTabs(String prefix, int count)
  {
    String[] labels = new String[count];
    // For ("Tab ", 3) this gives "Tab 0", "Tab 1" and "Tab 2".
    for (int i = 0; i < count; i++)
      labels[i] = prefix + i;
    return labels;
  }

  // The scroll bar counts the tabs; set to 4, it shows tab 4 first, also after the window
  // validates and repaints, as a popup shown and hidden makes it.
  private void _assertScrollsToTabFour(TabBar bar) throws Exception
  {
    // The maximum equals the 12 tabs, and the visible amount is the 3 tabs that fit in 300 pixels.
    assertEquals(12, _scrollBar.getMaximum());
    assertEquals(3, _scrollBar.getVisibleAmount());
    _run(() -> _frame.validate());
    // A value of 4 must scroll so tab 4 comes first, putting tab 4 in view and tab 3 out of it.
    _run(() -> _scrollBar.setValue(4));
    _run(() -> _frame.validate());
    assertEquals(4, _scrollBar.getValue());
    assertTrue(_inView(bar, bar.getItem(4)));
    assertTrue(!_inView(bar, bar.getItem(3)));
  }

  private static boolean _inView(TabBar bar, TabBarItem item)
  {
    Rectangle r = item.getOuterBounds();
    Component scroller = bar.getComponent(0);
    // Tabs to the right of the scroll button's x are hidden behind it; with the button hidden, the
    // bar's full width is usable.
    int right = scroller.isVisible() ? scroller.getX() : bar.getWidth();
    return (r.x >= 0) && (r.x + r.width <= right);
  }

  private void _click(TabBarItem item) throws Exception
  {
    Rectangle r = item.getOuterBounds();
    // Outer bounds are in the tab's parent's coordinates, so the click is aimed through the
    // parent.
    _click(item.getParent(), r.x, r.y, r.width, r.height);
  }

  // Presses and releases button 1 at the centre of (x, y, w, h) of comp, or of comp when w is 0,
  // through the frame, as the window system does.
  private void _click(Component comp, int x, int y, int w, int h) throws Exception
  {
    _run(() ->
    {
      // For a component 80 by 20 with w of 0, the click lands at (40, 10) of it.
      Point p = (w == 0) ?
        SwingUtilities.convertPoint(comp, comp.getWidth() / 2, comp.getHeight() / 2, _frame) :
        SwingUtilities.convertPoint(comp, x + w / 2, y + h / 2, _frame);
      // Both the press and the release carry BUTTON1_DOWN_MASK.
      for (int id : new int[]{MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED})
        _frame.dispatchEvent(new MouseEvent(_frame, id, System.currentTimeMillis(),
                                            InputEvent.BUTTON1_DOWN_MASK, p.x, p.y, 1,
                                            false, MouseEvent.BUTTON1));
    });
  }

  private void _key(Component comp, int keyCode, int modifiers, char keyChar) throws Exception
  {
    // Dispatched straight to comp, so the key reaches it whichever component has the focus.
    _run(() -> comp.dispatchEvent(new KeyEvent(comp, KeyEvent.KEY_PRESSED,
                                               System.currentTimeMillis(), modifiers,
                                               keyCode, keyChar)));
  }

  // Waits for comp to have the focus, then posts a key press to the window, as the window system
  // does, and waits until it is handled.
  private void _post(Component comp, int keyCode, int modifiers, char keyChar) throws Exception
  {
    // Polls every 10 ms for up to about 5 seconds before asserting the focus.
    for (int i = 0; (i < 500) && !comp.hasFocus(); i++)
      Thread.sleep(10);

    Robot robot = new Robot();
    robot.waitForIdle();
    assertTrue(comp.hasFocus());
    Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(
      new KeyEvent(_frame, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), modifiers, keyCode,
                   keyChar));
    robot.waitForIdle();
  }

  private static <T> T _find(Container parent, Class<T> type)
  {
    // Depth-first in child order; returns the first match, or null when no component of that type
    // is found.
    for (Component child : parent.getComponents())
    {
      if (type.isInstance(child))
        return type.cast(child);
      if (child instanceof Container)
      {
        T found = _find((Container)child, type);
        if (found != null)
          return found;
      }
    }
    return null;
  }

  // Runs on the event thread, then paints the bar, which lays its canvas out, as the window does.
  private void _run(Runnable runnable) throws Exception
  {
    EventQueue.invokeAndWait(() ->
    {
      runnable.run();
      if (_bar != null)
        _bar.paintImmediate();
    });
  }

  private class Recorder implements TabBarListener
  {
    /**
     * The changing event is cast to TabBarValidateEvent to cancel it, which holds only when the
     * bar passes an event of that type.
     */
    public void tabBarSelectionChanging(TabBarEvent e)
    {
      _ids.add(e.getID());
      if (_cancel)
        ((TabBarValidateEvent)e).cancel();
    }

    public void tabBarSelectionChanged(TabBarEvent e)
    {
      _ids.add(e.getID());
    }

    /**
     * Layout events are ignored, so _ids holds only selection ids.
     */
    public void tabBarLayoutChanged(TabBarEvent e)
    {
    }
  }

  private BufferedFrame _frame;
  private TabBar _bar;
  /**
   * Filled on the event thread and read by the test thread after its tasks have returned.
   */
  private final List<Integer> _ids = new Vector<Integer>();
  /**
   * Set by a test before it clicks, to make the listener cancel each change.
   */
  private boolean _cancel;
  private JScrollBar _scrollBar;
}
