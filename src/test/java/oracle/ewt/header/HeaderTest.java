/*
 * Drives a four-item Header, each item 50 pixels wide, through synthetic mouse and adjustment
 * events on the event thread. Most tests repeat their checks under both the generic and the Oracle
 * look. _show sets the look, builds the header, attaches a Recorder, and shows the header in its
 * own frame. The Recorder keeps the id of each select, resize and move event in arrival order, and
 * it can cancel one chosen id. restore() puts back the look saved before each test and disposes
 * every frame that was opened.
 */
package oracle.ewt.header;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Adjustable;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleState;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;
import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.laf.generic.GenericLookAndFeel;
import oracle.ewt.laf.oracle.OracleLookAndFeel;
import oracle.ewt.painter.BorderPainter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class HeaderTest
{
  @Test
  public void draggingAGripResizesAndACancelledResizeKeepsTheSize() throws Exception
  {
    // _show installs a fresh Recorder for each header, so the recorded ids and the cancel id start
    // empty on every pass of the loop.
    for (LookAndFeel look : _looks())
    {
      Header header = _show(look, true, 200, 20, null);
      // Item 0 spans x 0-49. Dragging its end from 48 to 80 leaves it 80 pixels wide, because the
      // item starts at 0.
      _drag(header, 48, 80, 0);  // the grip at the end of item 0
      assertEquals(80, header.getItemSize(0));
      assertEquals(Arrays.asList(2005, 2006), _events.ids);

      // The recorder cancels the event with id 2005. A drag from the new end (78) to 100 would
      // give 100, but the cancel keeps 80.
      _events.cancelId = 2005;
      _drag(header, 78, 100, 0);
      assertEquals(80, header.getItemSize(0));
    }
  }

  @Test
  public void pressHoldAndDragMovesAnItem() throws Exception
  {
    for (LookAndFeel look : _looks())
    {
      Header header = _show(look, true, 200, 20, null);
      // A plain press does not start the move at once. The test waits on the latch, for up to 5
      // seconds, for the first moving event before it drags.
      _mouse(header, MouseEvent.MOUSE_PRESSED, 25, 0);
      assertTrue(_events.moving.await(5, TimeUnit.SECONDS));
      // x 125 lies in item 2 (100-149). Dropping item 0 there puts it at visible index 2, and item
      // 1 shifts left to index 0.
      _mouse(header, MouseEvent.MOUSE_DRAGGED, 125, 0);
      _mouse(header, MouseEvent.MOUSE_RELEASED, 125, 0);
      assertEquals(2, header.getItemVisibleIndex(0));
      assertEquals(0, header.getItemVisibleIndex(1));
      assertEquals(Arrays.asList(2001, 2002, 2007, 2008), _events.ids);
    }
  }

  @Test
  public void clickShiftClickAndCtrlClickSelect() throws Exception
  {
    for (LookAndFeel look : _looks())
    {
      Header header = _show(look, true, 200, 20, null);
      HeaderSelection selection = header.getHeaderSelection();
      // A press and release at the same x acts as a click. x 75 is inside item 1 (50-99).
      _drag(header, 75, 75, 0);
      assertArrayEquals(new int[]{1}, selection.getSelectedItems());
      // A ctrl-click on the already selected item deselects it. The selection then reports null
      // rather than an empty array.
      _drag(header, 75, 75, InputEvent.CTRL_MASK);
      assertNull(selection.getSelectedItems());
      // The anchor is item 1; the single item selection keeps the pressed end of the range
      _drag(header, 175, 175, InputEvent.SHIFT_MASK);
      assertArrayEquals(new int[]{3}, selection.getSelectedItems());
      // Each of the three clicks adds two ids, in the order the recorder received them.
      assertEquals(Arrays.asList(2001, 2002, 2003, 2004, 2001, 2002), _events.ids);
    }
  }

  @Test
  public void anAttachedScrollbarScrollsByItem() throws Exception
  {
    for (LookAndFeel look : _looks())
    {
      Scrollbar bar = new Scrollbar(Scrollbar.HORIZONTAL);
      // The header is 120 wide over 4 items, and the attached bar's maximum is expected to equal
      // the item count, 4.
      Header header = _show(look, true, 120, 20, bar);
      assertEquals(4, bar.getMaximum());
      // Setting the bar to 1 scrolls by one item of 50 pixels, so the canvas origin moves to x -50
      // and item 1 becomes the first on screen.
      EventQueue.invokeAndWait(() -> bar.dispatchEvent(
        new AdjustmentEvent(bar, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED,
                            AdjustmentEvent.TRACK, 1)));
      assertEquals(-50, header.getCanvasOrigin().x);
      assertEquals(1, header.getFirstItemOnScreen());
    }
  }

  @Test
  public void aScrollbarAttachedToAShownHeaderScrollsItAtOnce() throws Exception
  {
    Header header = _show(new GenericLookAndFeel(), true, 120, 20, null);
    Scrollbar bar = new Scrollbar(Scrollbar.HORIZONTAL);
    // This is the same scrolling as above, but the bar is attached after the header is shown.
    _onEventThread(() -> { header.attachHAdjustable(bar); return null; });
    assertEquals(4, bar.getMaximum());
    EventQueue.invokeAndWait(() -> bar.dispatchEvent(
      new AdjustmentEvent(bar, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED,
                          AdjustmentEvent.TRACK, 1)));
    assertEquals(-50, header.getCanvasOrigin().x);
    _onEventThread(() -> { header.detachAdjustable(bar); return null; });
    // The bar is new, so zero listeners after detaching means the listener the header added was
    // removed.
    assertEquals(0, bar.getAdjustmentListeners().length);
  }

  @Test
  public void theAccessibleContextListsTheItems() throws Exception
  {
    for (LookAndFeel look : _looks())
    {
      Header header = _show(look, true, 200, 20, null);
      AccessibleContext context = header.getAccessibleContext();
      assertEquals(4, context.getAccessibleChildrenCount());
      // Each item has its own accessible child, and the child's name is the item's data string.
      AccessibleContext item = context.getAccessibleChild(1).getAccessibleContext();
      assertEquals("Two", item.getAccessibleName());
      assertEquals(AccessibleRole.COLUMN_HEADER, item.getAccessibleRole());
      // The context obtained before the click reports SELECTED after it, so it reflects the
      // current selection.
      _drag(header, 75, 75, 0);
      assertTrue(item.getAccessibleStateSet().contains(AccessibleState.SELECTED));
    }
  }

  @Test
  public void anItemPainterIsToldToDrawFocusWhenNotPressed() throws Exception
  {
    Header header = _show(new GenericLookAndFeel(), true, 200, 20, null);
    boolean[] focus = new boolean[1];
    // The lambda records the drawFocus argument the header passes when painting an item no mouse
    // button is pressed on.
    header.setDefaultItemPainter((g, x, y, w, h, data, a, selected, drawFocus) ->
                                   focus[0] = drawFocus);
    BufferedImage image = new BufferedImage(200, 20, BufferedImage.TYPE_INT_RGB);
    EventQueue.invokeAndWait(() -> header.paint(image.getGraphics()));
    assertTrue(focus[0]);
  }

  @Test
  public void scrollingAnItemIntoViewInAVerticalHeaderUsesItsHeight() throws Exception
  {
    // A vertical header 60 wide and 100 tall. Item 2 spans y 100-149. Showing it in 100 pixels of
    // height needs an origin of 50, so the first item on screen becomes item 1. Using the width of
    // 60 would give a different result.
    Header header = _show(new GenericLookAndFeel(), false, 60, 100, null);
    EventQueue.invokeAndWait(() -> header.scrollItemIntoView(2));
    assertEquals(1, header.getFirstItemOnScreen());
  }

  @Test
  public void enteringAnItemOfAScrolledHeaderMeasuresFromTheItem() throws Exception
  {
    Header header = _show(new GenericLookAndFeel(), true, 100, 20, null);
    int[] entered = new int[1];
    // mouseEntered is expected to get an x measured from the left edge of the entered item, not
    // from the header.
    header.setItemInputHandler(new NullInputHandler()
    {
      public void mouseEntered(MouseEvent e, Header h, int item)
      {
        entered[0] = e.getX();
      }
    });
    // With item 1 first on screen, item 2 occupies x 50-99.
    header.setFirstItemOnScreen(1);
    _mouse(header, MouseEvent.MOUSE_MOVED, 60, 0);  // 10 pixels into item 2
    assertEquals(10, entered[0]);
  }

  @Test
  public void aNewDataSourceKeepsTheRightToLeftOrder() throws Exception
  {
    Header header = _show(new GenericLookAndFeel(), true, 200, 20, null);
    EventQueue.invokeAndWait(() ->
    {
      // Under reading direction 2, item 0 is shown last, at index 3 of 4.
      header.setReadingDirection(2);
      assertEquals(3, header.getItemVisibleIndex(0));
      header.setDataSource(new ArrayOneDDataSource(new Object[]{"A", "B"}));
      // With a new two-item source, item 0 is again shown last, at index 1.
      assertEquals(1, header.getItemVisibleIndex(0));
    });
  }

  @Test
  public void edgesSetOnAShownOracleHeaderReachItsInsetsAndFirstPainter() throws Exception
  {
    Header header = _show(new OracleLookAndFeel(), true, 200, 20, null);
    BorderPainter middle = header.getHeaderItemBorderPainter();
    // Before setFirstEdge, the first item uses the same border painter as the other items.
    assertSame(middle, header.getFirstItemBorderPainter());
    EventQueue.invokeAndWait(() -> header.setFirstEdge(true));
    assertEquals(-1, header.getItemAt(1, 5));  // in the 2 pixel margin at the first edge
    assertNotSame(middle, header.getFirstItemBorderPainter());
  }

  @Before
  public void saveLook()
  {
    // The UIManager look is global, and _show changes it, so the previous look is saved here and
    // put back after each test.
    _look = UIManager.getLookAndFeel();
  }

  @After
  public void restore()
  {
    UIManager.setLookAndFeel(_look);

    for (Frame frame : _frames)
      frame.dispose();
  }

  private static LookAndFeel[] _looks()
  {
    return new LookAndFeel[]{new GenericLookAndFeel(), new OracleLookAndFeel()};
  }

  /**
   * Shows a header of four items of 50 pixels, under the look, in a frame.
   */
  private Header _show(LookAndFeel look, boolean horizontal, int width, int height,
                       Adjustable bar) throws Exception
  {
    // The look is set before the header is constructed, so the header is created under it.
    UIManager.setLookAndFeel(look);
    Header header = new Header(new ArrayOneDDataSource(new Object[]{"One", "Two", "Three",
                                                                    "Four"}), horizontal);
    header.setDefaultItemSize(50);
    header.setBounds(0, 0, width, height);

    // The bar, when given, is attached before the header is placed in a frame.
    if (bar != null)
      header.attachHAdjustable(bar);

    _events = new Recorder();
    header.addSelectListener(_events);
    header.addResizeListener(_events);
    header.addMoveListener(_events);

    Frame frame = new Frame();
    _frames.add(frame);
    frame.setLayout(null);
    frame.add(header);
    frame.setSize(300, 200);
    // invokeAndWait returns only after the frame is visible and validated, so the events that
    // follow reach a laid-out header.
    EventQueue.invokeAndWait(() ->
    {
      frame.setVisible(true);
      frame.validate();
    });
    return header;
  }

  /**
   * Runs the action on the event thread. task.get() rethrows any exception or assertion failure
   * from the action in the test thread, wrapped in an ExecutionException.
   */
  private static void _onEventThread(Callable<Object> action) throws Exception
  {
    FutureTask<Object> task = new FutureTask<Object>(action);
    EventQueue.invokeAndWait(task);
    task.get();
  }

  /**
   * When from equals to, this is a click at that x.
   */
  private static void _drag(Header header, int from, int to, int modifiers) throws Exception
  {
    _mouse(header, MouseEvent.MOUSE_PRESSED, from, modifiers);
    _mouse(header, MouseEvent.MOUSE_DRAGGED, to, modifiers);
    _mouse(header, MouseEvent.MOUSE_RELEASED, to, modifiers);
  }

  /**
   * Every event uses y 5 and a click count of 1. BUTTON1_MASK is OR-ed with the given modifiers,
   * and the event is dispatched directly to the header on the event thread.
   */
  private static void _mouse(Header header, int id, int x, int modifiers) throws Exception
  {
    EventQueue.invokeAndWait(() -> header.dispatchEvent(
      new MouseEvent(header, id, System.currentTimeMillis(),
                     InputEvent.BUTTON1_MASK | modifiers, x, 5, 1, false)));
  }

  private static class Recorder
    implements HeaderSelectListener, HeaderResizeListener, HeaderMoveListener
  {
    public void itemSelecting(HeaderEvent e)   { _record(e); }
    public void itemSelected(HeaderEvent e)    { _record(e); }
    public void itemDeselecting(HeaderEvent e) { _record(e); }
    public void itemDeselected(HeaderEvent e)  { _record(e); }
    public void itemResizing(HeaderEvent e)    { _record(e); }
    public void itemResized(HeaderEvent e)     { _record(e); }
    public void itemMoving(HeaderEvent e)      { _record(e); }
    public void itemMoved(HeaderEvent e)       { _record(e); }

    /**
     * The id is recorded before any cancel, so a cancelled event still shows up in ids. The cast
     * assumes the event with cancelId is a HeaderValidateEvent.
     */
    private void _record(HeaderEvent e)
    {
      ids.add(e.getID());

      if (e.getID() == cancelId)
        ((HeaderValidateEvent)e).cancel();

      if (e.getID() == HeaderEvent.ITEM_MOVING)
        moving.countDown();
    }

    final List<Integer> ids = new Vector<Integer>();
    /**
     * Count 1: the first moving event releases the waiting test.
     */
    final CountDownLatch moving = new CountDownLatch(1);
    /**
     * Unset (0) until a test assigns it.
     */
    int cancelId;
  }

  private LookAndFeel _look;
  private Recorder _events;
  private final List<Frame> _frames = new Vector<Frame>();
}
