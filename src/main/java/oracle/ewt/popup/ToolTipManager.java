package oracle.ewt.popup;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

import oracle.ewt.laf.basic.BasicLookAndFeel;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

/**
 * Shows the tooltips of lightweight components. Once the pointer has rested on an LWComponent
 * whose tooltip value is not null (or on a component inside it), the manager shows that value
 * in a tooltip, as a popup of the component's window just below the pointer. Moving onto
 * another component, leaving the window, pressing a mouse button or <code>leave</code> hides
 * it.
 */
public class ToolTipManager
{
  /**
   * Returns the manager, which watches the pointer from its first call on.
   */
  public static synchronized ToolTipManager getToolTipManager()
  {
    if (_sManager == null)
      _sManager = new ToolTipManager();

    return _sManager;
  }

  private ToolTipManager()
  {
    _Listener listener = new _Listener();

    _timer = new Timer(_DELAY, listener);
    _timer.setRepeats(false);
    Toolkit.getDefaultToolkit().addAWTEventListener(listener,
                                                    AWTEvent.MOUSE_EVENT_MASK |
                                                    AWTEvent.MOUSE_MOTION_EVENT_MASK);
  }

  /**
   * Hides the tooltip of <code>comp</code> or of a component inside it, or cancels it if it is
   * not shown yet.
   */
  public void leave(Component comp)
  {
    if ((_target != null) && SwingUtilities.isDescendingFrom(_target, comp))
      _hide();
  }

  private void _pointerAt(Component source, int x, int y)
  {
    Window window = (source instanceof Window) ? (Window)source :
                                                 SwingUtilities.getWindowAncestor(source);
    LWComponent target = null;
    Point point = null;

    if (window != null)
    {
      point = SwingUtilities.convertPoint(source, x, y, window);
      target = _getTarget(SwingUtilities.getDeepestComponentAt(window, point.x, point.y));
    }

    if (target != _target)
    {
      _hide();
      _target = target;
    }

    // The tooltip waits until the pointer rests: each move starts the wait again.
    if ((target != null) && !_showing)
    {
      _location = SwingUtilities.convertPoint(window, point, target);
      _timer.restart();
    }
  }

  private void _show()
  {
    if ((_target == null) || !_target.isShowing() || (_target.getToolTipValue() == null))
      return;

    if (_tip == null)
      _tip = new _TextToolTip();

    _tip.setFont(_target.getFont());
    _tip.setToolTipValue(_target.getToolTipValue());
    _showing = (PopupUtils.displayPopupRelativeTo(_target, _tip, null,
                                                  new Rectangle(_location.x, _location.y,
                                                                1, _POINTER_HEIGHT),
                                                  _PLACEMENTS) != null);
  }

  private void _hide()
  {
    _timer.stop();

    if (_showing)
      PopupUtils.hidePopup(_tip);

    _showing = false;
    _target = null;
  }

  /**
   * Returns the component or its nearest ancestor that is an LWComponent with a tooltip value.
   */
  private static LWComponent _getTarget(Component comp)
  {
    while ((comp != null) &&
           !((comp instanceof LWComponent) && (((LWComponent)comp).getToolTipValue() != null)))
    {
      comp = comp.getParent();
    }

    return (LWComponent)comp;
  }

  private class _Listener implements AWTEventListener, ActionListener
  {
    public void eventDispatched(AWTEvent event)
    {
      MouseEvent e = (MouseEvent)event;

      switch (e.getID())
      {
        case MouseEvent.MOUSE_MOVED:
        case MouseEvent.MOUSE_ENTERED:
        case MouseEvent.MOUSE_EXITED:
          _pointerAt(e.getComponent(), e.getX(), e.getY());
          break;
        case MouseEvent.MOUSE_PRESSED:
          _hide();
          break;
      }
    }

    public void actionPerformed(ActionEvent e)
    {
      _show();
    }
  }

  /**
   * A tooltip that shows the string of its value.
   */
  private static class _TextToolTip extends AbstractToolTip
  {
    _TextToolTip()
    {
      setContent(_text);
      updateUI();
    }

    public void setToolTipValue(Object value)
    {
      _text.setText(value.toString());
    }

    private final _Text _text = new _Text();
  }

  /**
   * One line of text, painted by the look-and-feel's text painter.
   */
  private static class _Text extends LWComponent
  {
    void setText(String text)
    {
      _string = text;
      invalidate();
      repaint();
    }

    public Dimension getPreferredSize()
    {
      return _getPainter().getPreferredSize(getPaintContext());
    }

    public void paintInterior(Graphics g)
    {
      Dimension size = getInnerSize();
      _getPainter().paint(getPaintContext(), g, 0, 0, size.width, size.height);
    }

    protected Object getPaintData(Object key)
    {
      return (key == PaintContext.LABEL_KEY) ? _string : null;
    }

    private Painter _getPainter()
    {
      return getUIDefaults().getPainter(BasicLookAndFeel.TEXT_PAINTER);
    }

    private String _string;
  }

  // How long the pointer must rest, in milliseconds.
  private static final int _DELAY = 750;

  // The tooltip goes this far below the pointer's hot spot, clear of the pointer.
  private static final int _POINTER_HEIGHT = 20;

  private static final int[] _PLACEMENTS = {PopupUtils.BELOW, PopupUtils.ABOVE};

  private static ToolTipManager _sManager;

  private final Timer _timer;
  private LWComponent _target;
  private Point _location;
  private boolean _showing;
  private _TextToolTip _tip;
}
