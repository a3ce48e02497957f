package oracle.ewt.spinBox;

import oracle.ewt.lwAWT.lwText.LWTextField;

/**
 * The buddy text field is designed to sit inside a LightWeight Spin Box.
 * It is not editable and shows the string form of the spin box value.
 */
public class BuddyTextField extends LWTextField implements SpinBuddy
{
  public BuddyTextField()
  {
    super();
    _init();
  }

  public BuddyTextField(String text)
  {
    super(text);
    _init();
  }

  public BuddyTextField(String text, int columns)
  {
    super(text, columns);
    _init();
  }
  
  private void _init()
  {
    // Read-only and without a border. A null foreground lets the color come from the parent.
    setEditable(false);
    setBorderPainter(null);
    setForeground(null);
  }
  
  /**
   * Shows the string form of the value and selects it, if it differs from
   * the current text.
   */
  public void setValue(Object value)
  {
    // A null value throws NullPointerException here.
    String text = value.toString();
    
    // Text is replaced and selected only when it changes, so repeating the same value keeps the
    // current selection.
    if( !text.equals( getText() ) )
    {
      setText( text );
      selectAll();
    }
  }
}
