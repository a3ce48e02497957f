package oracle.ewt.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;

import javax.swing.JLayeredPane;
import javax.swing.JRootPane;
import javax.swing.RootPaneContainer;

import oracle.ewt.lwAWT.BufferedFrame;

/**
 * Double-buffered, Swing aware BufferedFrame subclass 
 * <p>
 * This class extends the EWT BufferedFrame to add javax.swing
 * support.
 *
 * @see oracle.ewt.lwAWT.BufferedFrame
 * @see javax.swing
 */

public class JBufferedFrame extends BufferedFrame
  implements RootPaneContainer
{

  /**
   * An ersatz JRootPane.
   */
  
  private FakeRoot _rp;

  /**
   * Create a new, initially invisible Frame.
   * @see java.awt.Component#setVisible
   */

  public JBufferedFrame()
  {
  }

  /**
   * Create a new, initially invisible Frame with the specified title.
   * @param title the text caption for the Frame's titlebar
   * @see java.awt.Component#setVisible
   */

  public JBufferedFrame(String title)
  {
    super(title);
  }

  /**
   * Add the RootPane to the component hierarchy.
   */

  private void _addRootPane()
  {
    // Nothing is added until the frame is showing. validateTree retries the add once it is.
    if (!isShowing())  // defer the add until showing
      return;
    
    // The isPopup check makes repeated calls harmless: the root pane is added and shown at most
    // once.
    if (!isPopup(_rp))
    {
      addPopup(_rp);
      showPopup(_rp, 0, 0);
      // We always want this called, because we need to
      // add the JInternalFrames to the component hierarchy
      // which needs to know what the LayoutManager is.
      _rp.superAddNotify();
    }
  }
  
  /**
   * Enable javax.swing support
   */
  
  private void _enableSwingSupport()
  {
    // Lazy, double-checked creation. Only the first caller through the lock creates the FakeRoot.
    if ( _rp != null )
    {
      return;
    }
    synchronized ( this )
    {
      if ( _rp == null )
      {
	_rp = new FakeRoot();
      }
    }

    // Not under the lock. Before the frame is showing this does nothing.
    _addRootPane();
  }

  /**
   * Get the content pane.
   * @return the content pane
   * @see javax.swing.RootPaneContainer
   */

  public Container getContentPane()
  {
    _enableSwingSupport();
    return _rp.getContentPane();
  }

  /**
   * Get the glass pane.
   * @return the glass pane of the internal fake javax.swing.RootPane
   * @see #setGlassPane
   */

  public Component getGlassPane()
  {
    _enableSwingSupport();
    return _rp.getGlassPane();
  }

  /**
   * Get the layered pane.
   */
  
  public JLayeredPane getLayeredPane()
  {
    _enableSwingSupport();
    return _rp.getLayeredPane();
  }

  /**
   * Get the fake <code>RootPane</code>
   */

  public JRootPane getRootPane()
  {
    _enableSwingSupport();
    return _rp;
  }

  /**
   * Handle keyboard events in order to dispatch them to Swing components
   * that have focus.
   * @param e the event to be dispatched
   */

  public void postProcessKey(KeyEvent e)
  {
    // note: shift keys might come thru with isconsumed set, so check
    // it first
    if ( e.isConsumed() )
    {
      return;
    }
    // If no Swing accessor has been called yet, _rp is null and the event goes straight to super.
    if ( _rp != null )
    {
      // Tab presses skip the root pane. Only super.postProcessKey sees them.
      if ( !(( e.getID() == KeyEvent.KEY_PRESSED ) && 
             ( e.getKeyCode() == KeyEvent.VK_TAB )) )
      {
	_rp.dispatchEvent(e);
      }
    }
    
    super.postProcessKey(e);
  }

  /**
   * Set the content pane.
   */

  public void setContentPane(Container contentPane)
  {
    _enableSwingSupport();
    _rp.setContentPane(contentPane);
  }

  /**
   * Set the glass pane.
   */

  public void setGlassPane(Component glassPane)
  {
    _enableSwingSupport();
    _rp.setGlassPane(glassPane);
  }

  /**
   * Set the layered pane.
   */

  public void setLayeredPane(JLayeredPane layeredPane)
  {
    _enableSwingSupport();
    _rp.setLayeredPane(layeredPane);
  }

  /**
   * Revalidate ourselves and our fake <code>RootPane</code>.
   */

  protected void validateTree()
  {
    // Snapshot taken before super.validateTree to detect a root pane created during it.
    FakeRoot oldP = _rp;
    super.validateTree();
    if ( _rp != null )
    {
      _addRootPane();
      // Only a root pane that is new since this validation started triggers the second layout
      // pass.
      if ((oldP == null) && (_rp != null))
      {
	// The layout information has been lost
	invalidate();
	validate();
      }
    }
  }
  

}
