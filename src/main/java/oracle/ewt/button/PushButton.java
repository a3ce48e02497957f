package oracle.ewt.button;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import oracle.ewt.graphics.ImageSet;
import oracle.ewt.lwAWT.AbstractButton;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.plaf.ComponentUI;
import oracle.ewt.plaf.PushButtonUI;
import oracle.ewt.util.ImmInsets;
import oracle.ewt.util.StringUtils;

/**
 * A push button showing a label, in which '&' marks the mnemonic, or an image set. A mouse
 * press arms it, and a release while still armed fires an ActionEvent; the space key does the
 * same. Its look, with the armed, focused and disabled states, comes from its PushButtonUI.
 */
public class PushButton extends AbstractButton
{
  /**
   * Creates a button with no label.
   */
  public PushButton()
  {
    this((String)null);
  }

  /**
   * Creates a button with a label, in which '&' marks the mnemonic.
   */
  public PushButton(String label)
  {
    _label = label;
    enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK |
                 AWTEvent.FOCUS_EVENT_MASK);
  }

  /**
   * Creates a button showing an image set.
   */
  public PushButton(ImageSet imageSet)
  {
    this((String)null);
    _imageSet = imageSet;
  }

  /**
   * Returns the label, with its '&' markers.
   */
  public String getLabel()
  {
    return _label;
  }

  /**
   * Sets the label, in which '&' marks the mnemonic.
   */
  public void setLabel(String label)
  {
    _label = label;
    invalidate();
    repaint();
  }

  /**
   * Returns the image set, or null.
   */
  public ImageSet getImageSet()
  {
    return _imageSet;
  }

  /**
   * Sets the image set, which is shown instead of the label.
   */
  public void setImageSet(ImageSet imageSet)
  {
    _imageSet = imageSet;
    invalidate();
    repaint();
  }

  /**
   * Returns the character of the label that '&' marks, or 0.
   */
  public char getMnemonicChar()
  {
    int index = StringUtils.getMnemonicIndex(_label);
    return (index < 0) ? 0 : StringUtils.stripMnemonic(_label).charAt(index);
  }

  /**
   * Arms the button, fires an ActionEvent and disarms it.
   */
  public void simulatePush()
  {
    setArmed(true);
    setArmed(false);
    fireActionPerformed();
  }

  /**
   * Returns "PushButtonUI", the id of the button's UI class.
   */
  public Object getUIClassID()
  {
    return "PushButtonUI";
  }

  /**
   * Returns the border of the look-and-feel.
   */
  public BorderPainter getBorderPainter()
  {
    return getUI().getDefaultBorderPainter(this);
  }

  /**
   * Returns the size of the content plus the border.
   */
  public Dimension getPreferredSize()
  {
    Dimension size = _getPainter().getPreferredSize(getPaintContext());
    ImmInsets insets = getBorderInsets();
    return new Dimension(size.width + insets.left + insets.right,
                         size.height + insets.top + insets.bottom);
  }

  public void paintInterior(Graphics g)
  {
    Dimension size = getInnerSize();
    _getPainter().paint(getPaintContext(), g, 0, 0, size.width, size.height);
  }

  /**
   * True while the button is armed: pressed, so that a release would push it.
   */
  protected boolean isArmed()
  {
    return _armed;
  }

  protected void setArmed(boolean armed)
  {
    if (armed != _armed)
    {
      _armed = armed;
      repaint();
    }
  }

  /**
   * Adds the armed state (0x02) to the state bits of the component.
   */
  protected int getPaintState()
  {
    int state = super.getPaintState();
    return isArmed() ? (state | PaintContext.STATE_ARMED) : state;
  }

  /**
   * Returns the label without its '&' markers, the mnemonic index and the image set.
   */
  protected Object getPaintData(Object key)
  {
    if (PaintContext.LABEL_KEY.equals(key))
      return StringUtils.stripMnemonic(_label);

    if (ComponentUI.MNEMONIC_INDEX_KEY.equals(key))
      return new Integer(StringUtils.getMnemonicIndex(_label));

    if (PaintContext.IMAGESET_KEY.equals(key))
      return _imageSet;

    return super.getPaintData(key);
  }

  /**
   * Centres the content.
   */
  protected float getInteriorAlignmentX()
  {
    return 0.5f;
  }

  protected void processMouseEvent(MouseEvent e)
  {
    super.processMouseEvent(e);

    if (e.isConsumed() || !isEnabled() ||
        ((e.getModifiers() & InputEvent.BUTTON1_MASK) == 0))
    {
      return;
    }

    if (e.getID() == MouseEvent.MOUSE_PRESSED)
    {
      requestFocus();
      _pressed = true;
      setArmed(true);
    }
    else if ((e.getID() == MouseEvent.MOUSE_RELEASED) && _pressed)
    {
      boolean push = _armed;

      _pressed = false;
      setArmed(false);

      if (push)
        fireActionPerformed();
    }
  }

  /**
   * While the mouse button is down, arms the button when the mouse is over it, else disarms it.
   */
  protected void processMouseMotionEvent(MouseEvent e)
  {
    super.processMouseMotionEvent(e);

    if (_pressed && (e.getID() == MouseEvent.MOUSE_DRAGGED))
      setArmed(contains(e.getX(), e.getY()));
  }

  protected void processKeyEvent(KeyEvent e)
  {
    super.processKeyEvent(e);

    if (e.isConsumed() || !isEnabled() || (e.getKeyCode() != KeyEvent.VK_SPACE))
      return;

    if (e.getID() == KeyEvent.KEY_PRESSED)
    {
      setArmed(true);
      e.consume();
    }
    else if ((e.getID() == KeyEvent.KEY_RELEASED) && _armed)
    {
      setArmed(false);
      e.consume();
      fireActionPerformed();
    }
  }

  /**
   * Disarms the button when it loses the focus.
   */
  protected void processFocusEvent(FocusEvent e)
  {
    super.processFocusEvent(e);

    if (e.getID() == FocusEvent.FOCUS_LOST)
    {
      _pressed = false;
      setArmed(false);
    }
  }

  private Painter _getPainter()
  {
    return ((PushButtonUI)getUI()).getPainter(this);
  }

  private String _label;
  private ImageSet _imageSet;
  private boolean _armed;
  private boolean _pressed;
}
