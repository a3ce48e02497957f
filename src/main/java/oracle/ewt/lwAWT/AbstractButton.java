package oracle.ewt.lwAWT;

import java.awt.AWTEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Enumeration;

import oracle.ewt.event.ListenerManager;

/**
 * The base of the lightweight buttons: a button fires an ActionEvent to its action listeners
 * when it is pushed, and is pushed by a key press of its mnemonic character.
 */
public abstract class AbstractButton extends LWComponent
{
  /**
   * Creates a button.
   */
  public AbstractButton()
  {
    // Focus traversal skips a lightweight component unless it is made focusable explicitly.
    setFocusable(true);
    enableEvents(AWTEvent.KEY_EVENT_MASK);
  }

  /**
   * Adds a listener that is told each time the button is pushed.
   */
  public void addActionListener(ActionListener listener)
  {
    _listeners.addListener(listener);
  }

  /**
   * Removes a listener added with addActionListener.
   */
  public void removeActionListener(ActionListener listener)
  {
    _listeners.removeListener(listener);
  }

  /**
   * Returns the mnemonic character, whose key press pushes the button; 0 for none.
   */
  public abstract char getMnemonicChar();

  /**
   * Pushes the button as the user would: it fires an ActionEvent.
   */
  public abstract void simulatePush();

  /**
   * Delivers a copy of <code>event</code>, made by another component, to this button, as if
   * the button had received it; the event is consumed if the button consumes the copy.
   */
  public void redispatchEvent(KeyEvent event)
  {
    KeyEvent copy = new KeyEvent(this, event.getID(), event.getWhen(),
                                 event.getModifiersEx(), event.getKeyCode(),
                                 event.getKeyChar(), event.getKeyLocation());
    dispatchEvent(copy);

    if (copy.isConsumed())
      event.consume();
  }

  /**
   * Sends an ActionEvent to the action listeners.
   */
  protected void fireActionPerformed()
  {
    processEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, null));
  }

  /**
   * Hands an ActionEvent to processActionEvent, other events to the standard processing.
   */
  protected void processEventImpl(AWTEvent e)
  {
    if (e instanceof ActionEvent)
      processActionEvent((ActionEvent)e);
    else
      super.processEventImpl(e);
  }

  /**
   * Passes an ActionEvent to the action listeners.
   */
  protected void processActionEvent(ActionEvent e)
  {
    Enumeration listeners = _listeners.getListeners();

    if (listeners != null)
    {
      while (listeners.hasMoreElements())
        ((ActionListener)listeners.nextElement()).actionPerformed(e);
    }
  }

  /**
   * After the key listeners, pushes the enabled button on a key press of its mnemonic.
   */
  protected void processKeyEvent(KeyEvent e)
  {
    super.processKeyEvent(e);

    char mnemonic = getMnemonicChar();

    if (!e.isConsumed() && (e.getID() == KeyEvent.KEY_PRESSED) && isEnabled() &&
        (mnemonic != 0) &&
        (Character.toUpperCase(e.getKeyChar()) == Character.toUpperCase(mnemonic)))
    {
      e.consume();
      simulatePush();
    }
  }

  private ListenerManager _listeners = new ListenerManager();
}
