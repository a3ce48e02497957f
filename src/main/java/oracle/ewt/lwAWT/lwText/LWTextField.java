package oracle.ewt.lwAWT.lwText;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.plaf.ComponentUI;
import oracle.ewt.util.ImmInsets;

/**
 * A lightweight one-line text field. It shows its text in its foreground colour, the selected
 * part in the look-and-feel's text highlight colours, inside the border of its look-and-feel.
 * While it is editable and has the focus, a typed character replaces the selection and
 * Backspace deletes the selection or the character before the caret, which is the end of the
 * selection. A press on an editable field gives it the focus; Tab reaches it too.
 */
public class LWTextField extends LWComponent
{
  /**
   * Creates an empty, editable text field.
   */
  public LWTextField()
  {
    this(null, 0);
  }

  /**
   * Creates an editable text field showing <code>text</code>.
   */
  public LWTextField(String text)
  {
    this(text, 0);
  }

  /**
   * Creates an editable text field showing <code>text</code>.
   * @param columns the number of characters its preferred width holds; 0 for the width of the
   *                text
   */
  public LWTextField(String text, int columns)
  {
    _text = (text == null) ? "" : text;
    _columns = columns;
    _editable = true;
    setFocusable(true);
    enableEvents(AWTEvent.KEY_EVENT_MASK | AWTEvent.MOUSE_EVENT_MASK);
    updateUI();
  }

  public Object getUIClassID()
  {
    return "TextFieldUI";
  }

  /**
   * Returns the text, never null.
   */
  public String getText()
  {
    return _text;
  }

  /**
   * Shows <code>text</code>; null shows nothing. The caret goes to its end.
   */
  public void setText(String text)
  {
    _text = (text == null) ? "" : text;
    _selectionStart = _selectionEnd = _text.length();
    invalidate();
    repaint();
  }

  /**
   * True when typing changes the text.
   */
  public boolean isEditable()
  {
    return _editable;
  }

  /**
   * Sets whether typing changes the text.
   */
  public void setEditable(boolean editable)
  {
    _editable = editable;
    repaint();
  }

  /**
   * Selects the whole text.
   */
  public void selectAll()
  {
    _selectionStart = 0;
    _selectionEnd = _text.length();
    repaint();
  }

  /**
   * Returns the width of the columns, or of the text when there are none, by the height of a
   * line, plus the border.
   */
  public Dimension getPreferredSize()
  {
    FontMetrics metrics = getFontMetrics(getFont());
    ImmInsets insets = getBorderInsets();
    int width = (_columns > 0) ? (_columns * metrics.charWidth('m')) :
                                 metrics.stringWidth(_text);

    // One more pixel for the caret after the last character.
    return new Dimension(width + 1 + insets.left + insets.right,
                         metrics.getHeight() + insets.top + insets.bottom);
  }

  public void paintInterior(Graphics g)
  {
    Dimension size = getInnerSize();
    FontMetrics metrics = g.getFontMetrics();
    int height = metrics.getHeight();
    int x = (int)((size.width - 1 - metrics.stringWidth(_text)) * getInteriorAlignmentX());
    int y = (size.height - height) / 2;
    int baseline = y + metrics.getAscent();
    int start = x + metrics.stringWidth(_text.substring(0, _selectionStart));
    int end = x + metrics.stringWidth(_text.substring(0, _selectionEnd));

    g.drawString(_text, x, baseline);

    if (end > start)
    {
      UIDefaults defaults = getUIDefaults();
      Graphics selection = g.create();

      try
      {
        selection.clipRect(start, y, end - start, height);
        selection.setColor(defaults.getColor(LookAndFeel.TEXT_HIGHLIGHT));
        selection.fillRect(start, y, end - start, height);
        selection.setColor(defaults.getColor(LookAndFeel.TEXT_HIGHLIGHT_TEXT));
        selection.drawString(_text, x, baseline);
      }
      finally
      {
        selection.dispose();
      }
    }

    if (_editable && hasFocus())
      g.drawLine(end, y, end, y + height - 1);
  }

  /**
   * Makes the look-and-feel's border the field's border.
   */
  protected void setUI(ComponentUI ui)
  {
    super.setUI(ui);

    if (ui != null)
      setBorderPainter(ui.getDefaultBorderPainter(this));
  }

  protected void processKeyEvent(KeyEvent e)
  {
    super.processKeyEvent(e);

    if (_editable && !e.isConsumed() && (e.getID() == KeyEvent.KEY_TYPED))
    {
      char c = e.getKeyChar();

      if (c == '\b')
      {
        if ((_selectionStart == _selectionEnd) && (_selectionStart > 0))
          _selectionStart--;

        _replaceSelection("");
        e.consume();
      }
      else if (!Character.isISOControl(c))
      {
        _replaceSelection(String.valueOf(c));
        e.consume();
      }
    }
  }

  protected void processMouseEvent(MouseEvent e)
  {
    super.processMouseEvent(e);

    if (_editable && (e.getID() == MouseEvent.MOUSE_PRESSED))
      requestFocus();
  }

  private void _replaceSelection(String s)
  {
    _text = _text.substring(0, _selectionStart) + s + _text.substring(_selectionEnd);
    _selectionStart = _selectionEnd = _selectionStart + s.length();
    invalidate();
    repaint();
  }

  private String _text;
  private int _columns;
  private boolean _editable;
  private int _selectionStart;
  private int _selectionEnd;
}
