package oracle.ewt.lwAWT.lwWindow;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.SystemColor;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.util.Vector;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.lwAWT.FocusRoot;
import oracle.ewt.lwAWT.KeyProcessor;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.lwMenu.LWMenuBar;
import oracle.ewt.lwAWT.lwWindow.laf.MouseWindowResizer;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.FixedBorderPainter;

/**
 * A lightweight window on a Desktop: a title bar that moves it when dragged, a border that
 * resizes it when dragged, an optional menu bar and a content container. Its desktop's window
 * manager decides which window is active. The window is the root of a focus cycle, and the key
 * events that its components do not consume go to its post-key listeners.
 */
public class LWWindow extends LWComponent implements FocusRoot, KeyProcessor
{
  /**
   * Creates a window with the given title.
   */
  public LWWindow(String title)
  {
    _title = title;
    _content = new LWContainer(new BorderLayout());
    // Shows its own cursor, not the resize cursor that the border sets on the window.
    _content.setCursor(Cursor.getDefaultCursor());

    MouseWindowResizer resizer = new MouseWindowResizer(this);

    addMouseListener(resizer);
    addMouseMotionListener(resizer);
    setBorderPainter(_BORDER);
    setBackground(SystemColor.control);
    setFocusCycleRoot(true);
    add(_titleBar);
    add(_content);
  }

  /**
   * Returns the container to add the window's components to.
   */
  public Component getContent()
  {
    return _content;
  }

  /**
   * Returns the menu bar, or null.
   */
  public Component getMenuBar()
  {
    return _menuBar;
  }

  /**
   * Sets the menu bar shown under the title; null for none.
   */
  public void setMenuBar(LWMenuBar menuBar)
  {
    if (_menuBar != null)
      remove(_menuBar);

    _menuBar = menuBar;

    if (menuBar != null)
      add(menuBar);
  }

  /**
   * Returns the desktop the window is on, or null.
   */
  public Desktop getDesktop()
  {
    Container parent = getParent();

    return (parent instanceof Desktop) ? (Desktop)parent : null;
  }

  /**
   * True while the window is the active window of its desktop.
   */
  public boolean isActive()
  {
    return _active;
  }

  /**
   * Activates or deactivates the window through its desktop's window manager. An activated
   * window takes the focus into the component that had it when the window was deactivated,
   * else into its first focusable one. Returns false if the window could not be activated: it
   * is on no desktop, or the manager refused.
   */
  public boolean setActive(boolean active)
  {
    if (active == _active)
      return true;

    Desktop desktop = getDesktop();

    if (desktop == null)
      return false;

    if (active)
    {
      if (!desktop.getWindowManager().activateWindow(this))
        return false;

      getParent().setComponentZOrder(this, 0);
      repaint();

      Component focus = isAncestorOf(_focus) ? _focus :
                        getFocusTraversalPolicy().getDefaultComponent(this);

      if (focus != null)
        focus.requestFocusInWindow();
    }
    else
    {
      Component owner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();

      if (isAncestorOf(owner))
        _focus = owner;

      desktop.getWindowManager().deactivateWindow(this);
    }

    _active = active;
    _titleBar.repaint();
    return true;
  }

  /**
   * Shows the window and activates it, or deactivates and hides it.
   */
  public void setVisible(boolean visible)
  {
    setVisible(visible, visible);
  }

  /**
   * Shows or hides the window; a window shown is activated only if <code>activate</code>. The
   * window deactivates itself before it is hidden.
   */
  public void setVisible(boolean visible, boolean activate)
  {
    if (!visible)
      setActive(false);

    super.setVisible(visible);

    if (visible && activate)
      setActive(true);
  }

  /**
   * True if keyboard window cycling stays among this window and its followers.
   */
  public boolean isModal()
  {
    return _modal;
  }

  /**
   * Sets whether keyboard window cycling stays among this window and its followers.
   */
  public void setModal(boolean modal)
  {
    _modal = modal;
  }

  /**
   * Returns the window this one follows, or null.
   */
  public LWWindow getLeader()
  {
    return _leader;
  }

  /**
   * Sets the window this one follows; null for none.
   */
  public void setLeader(LWWindow leader)
  {
    _leader = leader;
  }

  /**
   * Returns the kind of window, WindowType.NORMAL unless set.
   */
  public WindowType getType()
  {
    return _type;
  }

  /**
   * Sets the kind of window.
   */
  public void setType(WindowType type)
  {
    _type = type;
  }

  /**
   * True if the window can be minimized; true unless set.
   */
  public boolean isMinimizable()
  {
    return _minimizable;
  }

  /**
   * Sets whether the window can be minimized.
   */
  public void setMinimizable(boolean minimizable)
  {
    _minimizable = minimizable;
  }

  /**
   * True while the window is minimized.
   */
  public boolean isMinimized()
  {
    return _minimized;
  }

  /**
   * Minimizes the window to its title, or restores it, through the window manager. A window
   * that is not minimizable is hidden instead.
   */
  public void setMinimized(boolean minimized)
  {
    Desktop desktop = getDesktop();

    if ((minimized == _minimized) || (desktop == null))
      return;

    _minimized = minimized && _minimizable;

    if (minimized)
      desktop.getWindowManager().minimizeWindow(this);
    else
      desktop.getWindowManager().restoreMinimizedWindow(this);
  }

  /**
   * True while the window is being moved or resized through an outline.
   */
  public boolean isReshaping()
  {
    return _reshaping;
  }

  /**
   * Set by the window manager while it moves or resizes the window.
   */
  public void setReshaping(boolean reshaping)
  {
    _reshaping = reshaping;
  }

  /**
   * Returns the minimum size set, or the size of the border and the title bar.
   */
  public Dimension getMinimumSize()
  {
    if (isMinimumSizeSet())
      return super.getMinimumSize();

    Insets insets = getInsets();

    return new Dimension(insets.left + insets.right + _MINIMUM_TITLE_WIDTH,
                         insets.top + insets.bottom + _titleBar.getPreferredSize().height);
  }

  /**
   * Lays out the title bar, the menu bar under it and the content in the rest.
   */
  public void doLayout()
  {
    Insets insets = getInsets();
    int width = getWidth() - insets.left - insets.right;
    int y = insets.top;
    int height = _titleBar.getPreferredSize().height;

    _titleBar.setBounds(insets.left, y, width, height);
    y += height;

    if ((_menuBar != null) && _menuBar.isVisible())
    {
      height = _menuBar.getPreferredSize().height;
      _menuBar.setBounds(insets.left, y, width, height);
      y += height;
    }

    _content.setBounds(insets.left, y, width, Math.max(0, getHeight() - insets.bottom - y));
  }

  /**
   * Adds a listener for the key events that the window's components did not consume.
   */
  public void addPostKeyListener(KeyListener listener)
  {
    _keyListeners.addElement(listener);
  }

  /**
   * Removes a listener added with addPostKeyListener.
   */
  public void removePostKeyListener(KeyListener listener)
  {
    _keyListeners.removeElement(listener);
  }

  /**
   * Passes an unconsumed key event to the post-key listeners, then up the hierarchy.
   */
  public void postProcessKey(KeyEvent e)
  {
    LWDesktop.firePostKey(_keyListeners, e);
    super.postProcessKey(e);
  }

  /**
   * Deactivates the window before it leaves its desktop.
   */
  public void removeNotify()
  {
    setActive(false);
    super.removeNotify();
  }

  /**
   * The title bar: shows the title in the look-and-feel's highlight colours while the window is
   * active, and moves the window through the manager's outline when dragged with button 1.
   */
  private class _TitleBar extends LWComponent
  {
    _TitleBar()
    {
      enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);
      setCursor(Cursor.getDefaultCursor());
    }

    public Dimension getPreferredSize()
    {
      Font font = getFont();

      return new Dimension(0, (font == null) ? 0 : getFontMetrics(font).getHeight() + 4);
    }

    public void paintInterior(Graphics g)
    {
      UIDefaults defaults = getUIDefaults();

      g.setColor(defaults.getColor(_active ? LookAndFeel.TEXT_HIGHLIGHT :
                                             LookAndFeel.DARK_INTENSITY));
      g.fillRect(0, 0, getWidth(), getHeight());

      if (_title != null)
      {
        FontMetrics metrics = g.getFontMetrics();

        g.setColor(defaults.getColor(_active ? LookAndFeel.TEXT_HIGHLIGHT_TEXT :
                                               LookAndFeel.CONTROL_LT_HIGHLIGHT));
        g.drawString(_title, 4, 2 + metrics.getAscent());
      }
    }

    protected void processMouseEvent(MouseEvent e)
    {
      WindowManager manager = (getDesktop() == null) ? null : getDesktop().getWindowManager();

      if ((e.getID() == MouseEvent.MOUSE_PRESSED) && (manager != null) && !_reshaping &&
          ((e.getModifiers() & InputEvent.BUTTON1_MASK) != 0))
      {
        _press = e.getPoint();
        _start = LWWindow.this.getLocation();
        _moving = true;
        manager.beginMovingWindow(LWWindow.this);
      }
      else if ((e.getID() == MouseEvent.MOUSE_RELEASED) && _moving)
      {
        _moving = false;
        manager.endMovingWindow(LWWindow.this, true);
      }

      super.processMouseEvent(e);
    }

    protected void processMouseMotionEvent(MouseEvent e)
    {
      if ((e.getID() == MouseEvent.MOUSE_DRAGGED) && _moving)
      {
        getDesktop().getWindowManager().moveWindow(LWWindow.this,
                                                   _start.x + e.getX() - _press.x,
                                                   _start.y + e.getY() - _press.y);
      }

      super.processMouseMotionEvent(e);
    }

    private Point _press;
    private Point _start;
    private boolean _moving;
  }

  private static final BorderPainter _BORDER =
    new FixedBorderPainter(null, 4, 4, 4, 4, false);

  // Title width kept when the window is minimized.
  private static final int _MINIMUM_TITLE_WIDTH = 120;

  private String _title;
  private _TitleBar _titleBar = new _TitleBar();
  private LWContainer _content;
  private LWMenuBar _menuBar;
  private boolean _active;
  private boolean _modal;
  private LWWindow _leader;
  private WindowType _type = WindowType.NORMAL;
  private boolean _minimizable = true;
  private boolean _minimized;
  private boolean _reshaping;
  // The component that had the focus when the window was last deactivated.
  private Component _focus;
  private Vector _keyListeners = new Vector();
}
