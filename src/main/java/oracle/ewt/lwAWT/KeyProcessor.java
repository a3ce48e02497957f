package oracle.ewt.lwAWT;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * A container that post-processes key events. A key event that the focus owner did not consume
 * goes through <code>postProcessKey</code> up the focus owner's ancestors; the processor then
 * passes it to its post-key listeners, in the order they were added, until one consumes it.
 */
public interface KeyProcessor
{
  /**
   * Adds a listener that receives the key events that reach the end of this processor's
   * post-processing, whichever component has the focus.
   */
  public void addPostKeyListener(KeyListener listener);

  /**
   * Removes a listener added with addPostKeyListener.
   */
  public void removePostKeyListener(KeyListener listener);

  /**
   * Handles a key event that the components below did not consume.
   */
  public void postProcessKey(KeyEvent e);
}
