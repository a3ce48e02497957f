package oracle.ewt.lwAWT;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.IllegalComponentStateException;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.util.Hashtable;
import java.util.Locale;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.UIManager;
import oracle.ewt.access.AccessibleLWComponent;
import oracle.ewt.laf.basic.BasicLookAndFeel;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.plaf.ComponentUI;
import oracle.ewt.popup.ToolTipManager;
import oracle.ewt.util.ImmInsets;

/**
 * The base of the lightweight components. It paints its background with the look-and-feel's
 * background painter unless it is transparent, then its border painter, then its interior
 * inside the border insets, then its lightweight children. Its look is delegated to a UI
 * object, installed on first use from the look-and-feel's defaults for its UI class id.
 */
public class LWComponent extends Container implements Accessible
{
  /**
   * Reading direction: left-to-right.
   */
  public static final int READING_DIRECTION_LEFT_TO_RIGHT = 1;

  /**
   * Reading direction: right-to-left.
   */
  public static final int READING_DIRECTION_RIGHT_TO_LEFT = 2;

  /**
   * Creates a lightweight component.
   */
  public LWComponent()
  {
    enableEvents(AWTEvent.FOCUS_EVENT_MASK);
  }

  /**
   * Returns the id under which the look-and-feel defaults name this component's UI class, or
   * null when it has no UI.
   */
  public Object getUIClassID()
  {
    return null;
  }

  /**
   * Returns the UI delegate, installing it from the look-and-feel defaults on first use.
   */
  public ComponentUI getUI()
  {
    if (_ui == null && getUIClassID() != null)
      setUI(getUIDefaults().getUI(this));

    return _ui;
  }

  /**
   * Installs the UI of the current look-and-feel again.
   */
  public void updateUI()
  {
    if (getUIClassID() != null)
      setUI(getUIDefaults().getUI(this));
  }

  /**
   * Makes <code>ui</code> this component's delegate and lets it install itself.
   */
  protected void setUI(ComponentUI ui)
  {
    _ui = ui;

    if (ui != null)
      ui.installUI(this);

    invalidate();
    repaint();
  }

  /**
   * Returns the look-and-feel defaults of this component: its parent's, or the current
   * look-and-feel's when it has no lightweight parent.
   */
  public UIDefaults getUIDefaults()
  {
    Container parent = getParent();

    if (parent instanceof LWComponent)
      return ((LWComponent)parent).getUIDefaults();

    return UIManager.getDefaults();
  }

  /**
   * Returns the painter of the border, or null.
   */
  public BorderPainter getBorderPainter()
  {
    return _borderPainter;
  }

  /**
   * Sets the painter of the border; null means no border.
   */
  public void setBorderPainter(BorderPainter painter)
  {
    if (painter != _borderPainter)
    {
      ImmInsets old = getBorderInsets();

      _borderPainter = painter;

      // Only a change of the insets changes the layout, so a painter set from doLayout does
      // not lay the component out again.
      if (!old.equals(getBorderInsets()))
        invalidate();

      repaint();
    }
  }

  /**
   * Returns the insets of the border painter.
   */
  public ImmInsets getBorderInsets()
  {
    Painter border = getBorderPainter();

    if (border == null)
      return ImmInsets.getEmptyInsets();

    ImmInsets insets = border.getInsets(getPaintContext());
    return (insets == null) ? ImmInsets.getEmptyInsets() : insets;
  }

  /**
   * Returns the border insets, so that layouts place the children inside the border.
   */
  public Insets getInsets()
  {
    ImmInsets insets = getBorderInsets();
    return new Insets(insets.top, insets.left, insets.bottom, insets.right);
  }

  /**
   * Returns the size inside the border.
   */
  public Dimension getInnerSize()
  {
    Rectangle inner = getInnerBounds();
    return new Dimension(inner.width, inner.height);
  }

  /**
   * Returns the area inside the border, in this component's coordinates.
   */
  public Rectangle getInnerBounds()
  {
    ImmInsets insets = getBorderInsets();
    Dimension size = getSize();

    return new Rectangle(insets.left, insets.top,
                         Math.max(0, size.width - insets.left - insets.right),
                         Math.max(0, size.height - insets.top - insets.bottom));
  }

  /**
   * True when the component does not paint its background: it shows what lies beneath it. A
   * component is transparent until a background colour is set on it.
   */
  public boolean isTransparent()
  {
    return !isBackgroundSet();
  }

  /**
   * Paints the background, the border, the interior, and then the lightweight children.
   */
  public void paint(Graphics g)
  {
    Dimension size = getSize();
    PaintContext context = getPaintContext();

    g.setFont(getFont());

    if (!isTransparent())
    {
      Painter background = getUIDefaults().getPainter(
                             isEnabled() ? LookAndFeel.BACKGROUND_PAINTER :
                                           BasicLookAndFeel.DISABLED_BG_PAINTER);
      g.setColor(getBackground());

      if (background == null)
        g.fillRect(0, 0, size.width, size.height);
      else
        background.paint(context, g, 0, 0, size.width, size.height);
    }

    BorderPainter border = getBorderPainter();

    if (border != null)
    {
      g.setColor(getForeground());
      border.paint(context, g, 0, 0, size.width, size.height);
    }

    Rectangle inner = getInnerBounds();
    Graphics interior = g.create(inner.x, inner.y, inner.width, inner.height);

    try
    {
      interior.setColor(getForeground());
      interior.setFont(getFont());
      paintInterior(interior);
    }
    finally
    {
      interior.dispose();
    }

    super.paint(g);
  }

  /**
   * Paints the area inside the border; the Graphics is translated and clipped to it.
   */
  public void paintInterior(Graphics g)
  {
  }

  /**
   * Paints without clearing first: a lightweight paints over its parent.
   */
  public void update(Graphics g)
  {
    paint(g);
  }

  /**
   * Returns the context that painters paint this component with. It forwards to the
   * component's paint state and paint data, colours, font, locale, reading direction,
   * alignment and defaults.
   */
  public PaintContext getPaintContext()
  {
    if (_paintContext == null)
      _paintContext = new _Context();

    return _paintContext;
  }

  /**
   * Returns the paint state bits: 0x01 while disabled and 0x20 while focused.
   */
  protected int getPaintState()
  {
    int state = 0;

    if (!isEnabled())
      state |= PaintContext.STATE_DISABLED;

    if (hasFocus())
      state |= PaintContext.STATE_FOCUSED;

    return state;
  }

  /**
   * Returns the data that painters ask for under <code>key</code>; the base has none.
   */
  protected Object getPaintData(Object key)
  {
    return null;
  }

  /**
   * Returns the horizontal alignment of the interior, from 0 (left) to 1 (right); the base
   * aligns to the leading edge of its reading direction.
   */
  protected float getInteriorAlignmentX()
  {
    return (getActualReadingDirection() == READING_DIRECTION_RIGHT_TO_LEFT) ? 1.0f : 0.0f;
  }

  /**
   * Returns the vertical alignment of the interior, from 0 (top) to 1 (bottom).
   */
  protected float getInteriorAlignmentY()
  {
    return 0.5f;
  }

  /**
   * Returns the property bits whose change makes the component lay out again: the font (0x100)
   * and the reading direction (0x800).
   */
  protected int getInvalidateFlags()
  {
    return _FLAG_FONT | _FLAG_READING_DIRECTION;
  }

  /**
   * Returns the property and state bits whose change makes the component repaint: those of its
   * border painter, enabled (0x01), focus (0x20), font (0x100), foreground (0x200), background
   * (0x400) and reading direction (0x800).
   */
  protected int getRepaintFlags()
  {
    int flags = PaintContext.STATE_DISABLED | PaintContext.STATE_FOCUSED | _FLAG_FONT |
                _FLAG_FOREGROUND | _FLAG_BACKGROUND | _FLAG_READING_DIRECTION;
    Painter border = getBorderPainter();

    if (border != null)
      flags |= border.getRepaintFlags(getPaintContext());

    return flags;
  }

  public void setFont(Font font)
  {
    super.setFont(font);
    _propertyChanged(_FLAG_FONT);
  }

  public void setForeground(Color color)
  {
    super.setForeground(color);
    _propertyChanged(_FLAG_FOREGROUND);
  }

  public void setBackground(Color color)
  {
    super.setBackground(color);
    _propertyChanged(_FLAG_BACKGROUND);
  }

  public void setEnabled(boolean enabled)
  {
    boolean changed = (enabled != isEnabled());

    super.setEnabled(enabled);

    if (changed)
      _propertyChanged(PaintContext.STATE_DISABLED);
  }

  /**
   * Returns the reading direction that was set, 0 when it follows the parent or the locale.
   */
  public int getReadingDirection()
  {
    return _readingDirection;
  }

  /**
   * Sets the reading direction: 1 left-to-right, 2 right-to-left, 0 to follow the parent or
   * the locale.
   */
  public void setReadingDirection(int readingDirection)
  {
    int old = getActualReadingDirection();

    _readingDirection = readingDirection;
    _readingDirectionChanged(old);
  }

  /**
   * Returns the reading direction in force: the one set, else the lightweight parent's, else
   * the one of the locale. Never 0.
   */
  public int getActualReadingDirection()
  {
    if (_readingDirection != 0)
      return _readingDirection;

    Container parent = getParent();

    if (parent instanceof LWComponent)
      return ((LWComponent)parent).getActualReadingDirection();

    return ComponentOrientation.getOrientation(_getLocale()).isLeftToRight() ?
             READING_DIRECTION_LEFT_TO_RIGHT : READING_DIRECTION_RIGHT_TO_LEFT;
  }

  /**
   * Called when the reading direction in force changes.
   */
  protected void updateReadingDirection(int readingDirection)
  {
  }

  public void addNotify()
  {
    int old = getActualReadingDirection();

    super.addNotify();
    _readingDirectionChanged(old);
  }

  /**
   * Returns the value shown in this component's tooltip, or null.
   */
  public Object getToolTipValue()
  {
    return _toolTipValue;
  }

  /**
   * Sets the value shown in this component's tooltip; null for none.
   */
  public void setToolTipValue(Object value)
  {
    _toolTipValue = value;

    // The tooltip manager watches the pointer from its first use on.
    if (value != null)
      ToolTipManager.getToolTipManager();
  }

  /**
   * Returns the client property stored under <code>key</code>, or null.
   */
  public Object getClientProperty(Object key)
  {
    return (_clientProperties == null) ? null : _clientProperties.get(key);
  }

  /**
   * Stores a client property; a null value removes it.
   */
  public void putClientProperty(Object key, Object value)
  {
    if (value == null)
    {
      if (_clientProperties != null)
        _clientProperties.remove(key);
    }
    else
    {
      if (_clientProperties == null)
        _clientProperties = new Hashtable();

      _clientProperties.put(key, value);
    }
  }

  /**
   * Handles a key event that the focus owner did not consume; the base passes it on to the
   * nearest ancestor that is an LWComponent or a KeyProcessor.
   */
  public void postProcessKey(KeyEvent e)
  {
    if (e.isConsumed())
      return;

    Container parent = getParent();

    while ((parent != null) && !(parent instanceof LWComponent) &&
           !(parent instanceof KeyProcessor))
    {
      parent = parent.getParent();
    }

    if (parent instanceof LWComponent)
      ((LWComponent)parent).postProcessKey(e);
    else if (parent != null)
      ((KeyProcessor)parent).postProcessKey(e);
  }

  /**
   * Returns the accessible context, made by createAccessibleContext on first use.
   */
  public AccessibleContext getAccessibleContext()
  {
    if (_accessibleContext == null)
      _accessibleContext = createAccessibleContext();

    return _accessibleContext;
  }

  /**
   * Returns the accessible context if it has been made, else null.
   */
  public AccessibleContext accessAccessibleContext()
  {
    return _accessibleContext;
  }

  /**
   * Makes the accessible context.
   */
  protected AccessibleContext createAccessibleContext()
  {
    return new AccessibleLWComponent(this);
  }

  /**
   * Hands every event, those of custom ids included, to processEventImpl.
   */
  protected void processEvent(AWTEvent e)
  {
    processEventImpl(e);
  }

  /**
   * Processes an event: the standard AWT dispatch to the process methods and listeners.
   */
  protected void processEventImpl(AWTEvent e)
  {
    super.processEvent(e);
  }

  protected void processFocusEvent(FocusEvent e)
  {
    super.processFocusEvent(e);
    _propertyChanged(PaintContext.STATE_FOCUSED);
  }

  private void _propertyChanged(int flag)
  {
    if ((getInvalidateFlags() & flag) != 0)
      invalidate();

    if ((getRepaintFlags() & flag) != 0)
      repaint();
  }

  private void _readingDirectionChanged(int old)
  {
    int now = getActualReadingDirection();

    if (now != old)
    {
      updateReadingDirection(now);
      _propertyChanged(_FLAG_READING_DIRECTION);

      Component[] children = getComponents();

      for (int i = 0; i < children.length; i++)
      {
        if (children[i] instanceof LWComponent)
        {
          LWComponent child = (LWComponent)children[i];

          if (child._readingDirection == 0)
            child._readingDirectionChanged(old);
        }
      }
    }
  }

  private Locale _getLocale()
  {
    try
    {
      return getLocale();
    }
    catch (IllegalComponentStateException e)
    {
      return Locale.getDefault();
    }
  }

  /**
   * The paint context of the component: forwards to its protected paint methods.
   */
  private class _Context implements PaintContext
  {
    public Object getPaintData(Object key)
    {
      return LWComponent.this.getPaintData(key);
    }

    public int getPaintState()
    {
      return LWComponent.this.getPaintState();
    }

    public Color getPaintBackground()
    {
      return getBackground();
    }

    public Color getPaintForeground()
    {
      return getForeground();
    }

    public Font getPaintFont()
    {
      return getFont();
    }

    public Locale getPaintLocale()
    {
      return _getLocale();
    }

    public int getReadingDirection()
    {
      return getActualReadingDirection();
    }

    public float getInteriorAlignmentX()
    {
      return LWComponent.this.getInteriorAlignmentX();
    }

    public float getInteriorAlignmentY()
    {
      return LWComponent.this.getInteriorAlignmentY();
    }

    public UIDefaults getPaintUIDefaults()
    {
      return getUIDefaults();
    }
  }

  private static final int _FLAG_FONT = 0x100;
  private static final int _FLAG_FOREGROUND = 0x200;
  private static final int _FLAG_BACKGROUND = 0x400;
  private static final int _FLAG_READING_DIRECTION = 0x800;

  private ComponentUI _ui;
  private BorderPainter _borderPainter;
  private PaintContext _paintContext;
  private AccessibleContext _accessibleContext;
  private Hashtable _clientProperties;
  private Object _toolTipValue;
  private int _readingDirection;
}
