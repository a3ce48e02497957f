package oracle.ewt.lwAWT.lwWindow;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.SystemColor;
import java.awt.event.ContainerEvent;
import java.awt.event.HierarchyEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Enumeration;
import java.util.Vector;

import oracle.ewt.event.ListenerManager;
import oracle.ewt.lwAWT.KeyProcessor;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwWindow.laf.BaseWindowManager;

/**
 * A desktop that holds lightweight windows as its children, at the bounds they are given. It
 * starts with a BaseWindowManager. The key events that its windows do not consume go to its
 * post-key listeners, among them the manager's window-cycling keys.
 */
public class LWDesktop extends LWComponent implements Desktop, KeyProcessor
{
  /**
   * Creates an empty desktop managed by a BaseWindowManager.
   */
  public LWDesktop()
  {
    enableEvents(AWTEvent.CONTAINER_EVENT_MASK | AWTEvent.HIERARCHY_EVENT_MASK);
    setBackground(SystemColor.desktop);
    setWindowManager(new BaseWindowManager());
  }

  /**
   * Returns the LWWindow children, topmost first.
   */
  public Enumeration getWindows()
  {
    Vector windows = new Vector();
    Component[] children = getComponents();

    for (int i = 0; i < children.length; i++)
    {
      if (children[i] instanceof LWWindow)
        windows.addElement(children[i]);
    }

    return windows.elements();
  }

  /**
   * Adds a listener for the windows added and removed and for the desktop showing or not.
   */
  public void addDesktopListener(DesktopListener listener)
  {
    _listeners.addListener(listener);
  }

  /**
   * Removes a listener added with addDesktopListener.
   */
  public void removeDesktopListener(DesktopListener listener)
  {
    _listeners.removeListener(listener);
  }

  /**
   * Returns this desktop, the parent of its windows.
   */
  public Component getDesktopComponent()
  {
    return this;
  }

  /**
   * Returns the window manager.
   */
  public WindowManager getWindowManager()
  {
    return _manager;
  }

  /**
   * Replaces the window manager; the old one lets go of the desktop.
   */
  public void setWindowManager(WindowManager manager)
  {
    if (_manager != null)
      _manager.setDesktop(null);

    _manager = manager;

    if (manager != null)
      manager.setDesktop(this);
  }

  /**
   * Adds a listener for the key events that the windows did not consume.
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
    firePostKey(_keyListeners, e);
    super.postProcessKey(e);
  }

  /**
   * Paints the desktop and its windows, then the outline of a window being moved or resized.
   */
  public void paint(Graphics g)
  {
    super.paint(g);

    if (_manager instanceof BaseWindowManager)
      ((BaseWindowManager)_manager).paintOutline(g);
  }

  /**
   * Tells the desktop listeners when the desktop starts or stops showing in a top-level. (Not
   * from addNotify: a mouse grab added to the top-level while it adds the notify of its
   * children would make it notify this desktop twice.)
   */
  protected void processHierarchyEvent(HierarchyEvent e)
  {
    if ((e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0)
      _fire(isShowing() ? _DESKTOP_ADDED : _DESKTOP_REMOVED, null);

    super.processHierarchyEvent(e);
  }

  protected void processContainerEvent(ContainerEvent e)
  {
    if (e.getChild() instanceof LWWindow)
    {
      _fire((e.getID() == ContainerEvent.COMPONENT_ADDED) ? _WINDOW_ADDED : _WINDOW_REMOVED,
            (LWWindow)e.getChild());
    }

    super.processContainerEvent(e);
  }

  /**
   * Passes <code>e</code> to the KeyListeners in <code>listeners</code> until one consumes it.
   */
  static void firePostKey(Vector listeners, KeyEvent e)
  {
    Vector copy = (Vector)listeners.clone();

    for (int i = 0; (i < copy.size()) && !e.isConsumed(); i++)
    {
      KeyListener listener = (KeyListener)copy.elementAt(i);

      if (e.getID() == KeyEvent.KEY_PRESSED)
        listener.keyPressed(e);
      else if (e.getID() == KeyEvent.KEY_RELEASED)
        listener.keyReleased(e);
      else if (e.getID() == KeyEvent.KEY_TYPED)
        listener.keyTyped(e);
    }
  }

  private void _fire(int id, LWWindow window)
  {
    Enumeration listeners = _listeners.getListeners();

    if (listeners == null)
      return;

    DesktopEvent event = new DesktopEvent(this, window);

    while (listeners.hasMoreElements())
    {
      DesktopListener listener = (DesktopListener)listeners.nextElement();

      if (id == _WINDOW_ADDED)
        listener.windowAdded(event);
      else if (id == _WINDOW_REMOVED)
        listener.windowRemoved(event);
      else if (id == _DESKTOP_ADDED)
        listener.desktopAdded(event);
      else
        listener.desktopRemoved(event);
    }
  }

  private static final int _WINDOW_ADDED = 0;
  private static final int _WINDOW_REMOVED = 1;
  private static final int _DESKTOP_ADDED = 2;
  private static final int _DESKTOP_REMOVED = 3;

  private WindowManager _manager;
  private ListenerManager _listeners = new ListenerManager();
  private Vector _keyListeners = new Vector();
}
