package oracle.ewt.lwAWT;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.KeyEventDispatcher;
import java.awt.KeyEventPostProcessor;
import java.awt.KeyboardFocusManager;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Vector;

import javax.swing.JRootPane;
import javax.swing.RootPaneContainer;

import oracle.ewt.popup.PopupHandler;
import oracle.ewt.popup.PopupOwner;
import oracle.ewt.util.ComponentUtils;

/**
 * The work shared by the top-levels BufferedFrame, BufferedDialog and BufferedApplet: the
 * PopupHandler that is their layout, double-buffered painting, the post-key listeners and the
 * mouse grabs.
 */
final class BufferedSupport
{
  BufferedSupport(Container top)
  {
    _top = top;
    _handler = new PopupHandler();
    top.addHierarchyListener(new HierarchyListener()
    {
      // AWT lays a window out before it is showing; subclasses that add children only once
      // the top-level is showing (JBufferedFrame's root pane) need a layout after that.
      public void hierarchyChanged(HierarchyEvent e)
      {
        if (((e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0) && _top.isShowing())
        {
          _top.invalidate();
          _top.validate();
        }
      }
    });
  }

  /**
   * Returns the handler, which the top-level installs as its AWT layout.
   */
  PopupHandler getHandler()
  {
    return _handler;
  }

  /**
   * Makes <code>layout</code> lay out the top-level's ordinary children.
   */
  void setLayout(LayoutManager layout)
  {
    _handler.setLayout(layout);
  }

  /**
   * False while the handler adds, removes or moves a popup or the proxy.
   */
  boolean shouldInvalidate()
  {
    return _handler.shouldInvalidate();
  }

  boolean isPopup(Component comp)
  {
    return _handler.isPopup((PopupOwner)_top, comp);
  }

  void addPopup(Component comp)
  {
    _handler.addPopup(_top, comp);
  }

  void showPopup(Component comp, int x, int y)
  {
    _handler.showPopup(_top, comp, x, y);
  }

  void removePopup(Component comp)
  {
    _handler.removePopup(_top, comp);
  }

  /**
   * Makes key events reach the post-processing of the top-levels once one is displayable.
   */
  void addNotify()
  {
    KeyboardFocusManager manager = KeyboardFocusManager.getCurrentKeyboardFocusManager();

    manager.removeKeyEventDispatcher(_sKeyHook);
    manager.addKeyEventDispatcher(_sKeyHook);
    manager.removeKeyEventPostProcessor(_sKeyHook);
    manager.addKeyEventPostProcessor(_sKeyHook);
  }

  /**
   * Returns the Graphics to paint into: an offscreen buffer of the area to repaint, cleared to
   * the background. endPaint copies it to the screen.
   */
  Graphics startPaint(Graphics g)
  {
    Rectangle clip = g.getClipBounds();
    Rectangle area = new Rectangle(0, 0, _top.getWidth(), _top.getHeight());

    if (clip != null)
      area = area.intersection(clip);

    if (area.isEmpty())
      return g;

    if ((_buffer == null) || (_buffer.getWidth(null) < area.width) ||
        (_buffer.getHeight(null) < area.height))
    {
      _buffer = _top.createImage(area.width, area.height);

      if (_buffer == null)
        return g;
    }

    Graphics buffer = _buffer.getGraphics();
    Color background = _top.getBackground();

    buffer.translate(-area.x, -area.y);
    buffer.setClip(area.x, area.y, area.width, area.height);
    buffer.setColor((background == null) ? Color.white : background);
    buffer.fillRect(area.x, area.y, area.width, area.height);
    buffer.setColor(_top.getForeground());
    buffer.setFont(_top.getFont());
    _bufferArea = area;
    return buffer;
  }

  /**
   * Copies what was painted into <code>buffer</code> to <code>g</code>.
   */
  void endPaint(Graphics g, Graphics buffer)
  {
    if (buffer == g)
      return;

    buffer.dispose();

    Rectangle area = _bufferArea;

    g.drawImage(_buffer, area.x, area.y, area.x + area.width, area.y + area.height,
                0, 0, area.width, area.height, null);
  }

  void addPostKeyListener(KeyListener listener)
  {
    _keyListeners.addElement(listener);
  }

  void removePostKeyListener(KeyListener listener)
  {
    _keyListeners.removeElement(listener);
  }

  /**
   * Passes an unconsumed key event to the post-key listeners until one consumes it.
   */
  void postProcessKey(KeyEvent e)
  {
    Vector listeners = (Vector)_keyListeners.clone();

    for (int i = 0; (i < listeners.size()) && !e.isConsumed(); i++)
    {
      KeyListener listener = (KeyListener)listeners.elementAt(i);

      switch (e.getID())
      {
        case KeyEvent.KEY_PRESSED:
          listener.keyPressed(e);
          break;
        case KeyEvent.KEY_RELEASED:
          listener.keyReleased(e);
          break;
        case KeyEvent.KEY_TYPED:
          listener.keyTyped(e);
          break;
      }
    }
  }

  void addMouseGrab(MouseListener listener)
  {
    if (!_grabs.contains(listener))
      _grabs.addElement(listener);

    _updateProxy();
  }

  void removeMouseGrab(MouseListener listener)
  {
    _grabs.removeElement(listener);
    _updateProxy();
  }

  void addMouseMotionGrab(MouseMotionListener listener)
  {
    if (!_motionGrabs.contains(listener))
      _motionGrabs.addElement(listener);

    _updateProxy();
  }

  void removeMouseMotionGrab(MouseMotionListener listener)
  {
    _motionGrabs.removeElement(listener);
    _updateProxy();
  }

  Component getProxyComponent()
  {
    return _proxy;
  }

  /**
   * Shows the proxy over the whole top-level while there is a grab, hides it otherwise.
   */
  private void _updateProxy()
  {
    if (_grabs.isEmpty() && _motionGrabs.isEmpty())
    {
      if (_proxy != null)
        _handler.hideProxyComponent(_top, _proxy);

      _over = null;
      _pressed = null;
    }
    else
    {
      if (_proxy == null)
        _proxy = new Proxy();

      _handler.showProxyComponent(_top, _proxy);
    }
  }

  /**
   * Handles a mouse event that the proxy caught: gives it, retargeted to the component that
   * would have received it, first to the grabs, then, unless a grab consumed it, to that
   * component.
   */
  private void _processGrabbedEvent(MouseEvent e)
  {
    int id = e.getID();

    if (id == MouseEvent.MOUSE_EXITED)
    {
      _setOver(null, e);
      return;
    }

    Component over = _getMouseTarget(e.getX(), e.getY());
    _setOver(over, e);

    if (id == MouseEvent.MOUSE_ENTERED)
      return;

    Component target = over;

    if (id == MouseEvent.MOUSE_PRESSED)
    {
      _pressed = over;
    }
    else if ((id == MouseEvent.MOUSE_DRAGGED) || (id == MouseEvent.MOUSE_RELEASED))
    {
      if (_pressed != null)
        target = _pressed;
    }
    else if ((id == MouseEvent.MOUSE_CLICKED) && (over != _pressed))
    {
      return;
    }

    MouseEvent grabbed = _retarget(e, (target == null) ? _top : target, id);
    boolean motion = (id == MouseEvent.MOUSE_MOVED) || (id == MouseEvent.MOUSE_DRAGGED);
    Vector grabs = (Vector)(motion ? _motionGrabs : _grabs).clone();

    for (int i = 0; (i < grabs.size()) && !grabbed.isConsumed(); i++)
    {
      Object grab = grabs.elementAt(i);

      switch (id)
      {
        case MouseEvent.MOUSE_PRESSED:
          ((MouseListener)grab).mousePressed(grabbed);
          break;
        case MouseEvent.MOUSE_RELEASED:
          ((MouseListener)grab).mouseReleased(grabbed);
          break;
        case MouseEvent.MOUSE_CLICKED:
          ((MouseListener)grab).mouseClicked(grabbed);
          break;
        case MouseEvent.MOUSE_MOVED:
          ((MouseMotionListener)grab).mouseMoved(grabbed);
          break;
        case MouseEvent.MOUSE_DRAGGED:
          ((MouseMotionListener)grab).mouseDragged(grabbed);
          break;
      }
    }

    if (!grabbed.isConsumed() && (target != null))
      target.dispatchEvent(grabbed);

    // The proxy covers the top-level, so it shows the cursor of the component under it.
    _proxy.setCursor((target == null) ? null : target.getCursor());
    e.consume();
  }

  /**
   * Sends the exit and enter events that the proxy keeps from the components under the mouse.
   */
  private void _setOver(Component over, MouseEvent e)
  {
    if (over == _over)
      return;

    if (_over != null)
      _over.dispatchEvent(_retarget(e, _over, MouseEvent.MOUSE_EXITED));

    _over = over;

    if (over != null)
      over.dispatchEvent(_retarget(e, over, MouseEvent.MOUSE_ENTERED));
  }

  /**
   * Returns the component under (x, y), in the top-level's coordinates, that takes mouse
   * events: the deepest one that is lightweight-EWT or has mouse listeners. Null if none.
   */
  private Component _getMouseTarget(int x, int y)
  {
    Component comp = ComponentUtils.getTargetComponentOutside(_top, new Point(x, y));

    while ((comp != null) && (comp != _top))
    {
      if ((comp instanceof LWComponent) ||
          (comp.getMouseListeners().length > 0) ||
          (comp.getMouseMotionListeners().length > 0))
      {
        return comp;
      }

      comp = comp.getParent();
    }

    return null;
  }

  /**
   * Returns a copy of an event of the proxy, with <code>target</code> as source and the
   * coordinates relative to it.
   */
  private MouseEvent _retarget(MouseEvent e, Component target, int id)
  {
    int x = e.getX();
    int y = e.getY();

    for (Component comp = target; (comp != _top) && (comp != null); comp = comp.getParent())
    {
      x -= comp.getX();
      y -= comp.getY();
    }

    return new MouseEvent(target, id, e.getWhen(), e.getModifiersEx(), x, y,
                          e.getXOnScreen(), e.getYOnScreen(), e.getClickCount(),
                          e.isPopupTrigger(), e.getButton());
  }

  /**
   * The transparent child that covers the top-level while a grab is on.
   */
  private class Proxy extends Component
  {
    Proxy()
    {
      enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);
    }

    protected void processEvent(AWTEvent e)
    {
      if (e instanceof MouseEvent)
        _processGrabbedEvent((MouseEvent)e);
    }
  }

  /**
   * Starts the post-processing of the key events that the focus owner did not consume, at the
   * focus owner or its nearest ancestor that is an LWComponent or a KeyProcessor.
   */
  private static class KeyHook implements KeyEventPostProcessor, KeyEventDispatcher
  {
    public boolean postProcessKeyEvent(KeyEvent e)
    {
      if ((_event != null) || e.isConsumed())
        return false;

      Component comp = e.getComponent();

      while ((comp != null) && !(comp instanceof LWComponent) &&
             !(comp instanceof KeyProcessor))
      {
        comp = comp.getParent();
      }

      if (comp == null)
        return false;

      // A fresh event, because dispatching the event that AWT posted again would deliver it to
      // the focus owner a second time.
      _event = new KeyEvent(e.getComponent(), e.getID(), e.getWhen(), e.getModifiersEx(),
                            e.getKeyCode(), e.getKeyChar(), e.getKeyLocation());
      _swingTop = comp;

      while ((_swingTop != null) &&
             !((_swingTop instanceof KeyProcessor) && (_swingTop instanceof RootPaneContainer)))
      {
        _swingTop = _swingTop.getParent();
      }

      try
      {
        if (comp instanceof LWComponent)
          ((LWComponent)comp).postProcessKey(_event);
        else
          ((KeyProcessor)comp).postProcessKey(_event);

        if (_event.isConsumed())
          e.consume();
      }
      finally
      {
        _event = null;
        _swingTop = null;
      }

      return e.isConsumed();
    }

    /**
     * A JBuffered top-level hands the event being post-processed to its Swing root pane with
     * dispatchEvent; the focus manager would send it back to its source, so it goes to the
     * root pane here instead.
     */
    public boolean dispatchKeyEvent(KeyEvent e)
    {
      if ((e != _event) || (_swingTop == null))
        return false;

      JRootPane root = ((RootPaneContainer)_swingTop).getRootPane();
      KeyEvent copy = new KeyEvent(root, e.getID(), e.getWhen(), e.getModifiersEx(),
                                   e.getKeyCode(), e.getKeyChar(), e.getKeyLocation());

      root.dispatchEvent(copy);

      if (copy.isConsumed())
        e.consume();

      return true;
    }

    private KeyEvent _event;
    private Component _swingTop;
  }

  private static final KeyHook _sKeyHook = new KeyHook();

  private Container _top;
  private PopupHandler _handler;
  private Image _buffer;
  private Rectangle _bufferArea;
  private Vector _keyListeners = new Vector();
  private Vector _grabs = new Vector();
  private Vector _motionGrabs = new Vector();
  private Proxy _proxy;
  private Component _over;
  private Component _pressed;
}
