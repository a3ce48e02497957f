package oracle.ewt.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;

import javax.swing.JLayeredPane;
import javax.swing.JRootPane;
import javax.swing.RootPaneContainer;

import oracle.ewt.lwAWT.BufferedApplet;

/**
 * Double-buffered, Swing aware BufferedApplet subclass 
 * <p>
 * This class extends the EWT BufferedApplet to add javax.swing
 * support.
 *
 * @see oracle.ewt.lwAWT.BufferedApplet
 * @see javax.swing
 */

public class JBufferedApplet extends BufferedApplet
  implements RootPaneContainer
{

  /**
   * An ersatz JRootPane.
   */
  
  private FakeRoot _rp;

  /**
   * Add the RootPane to the component hierarchy.
   */

  private void _addRootPane()
  {
    // Does nothing until the applet is showing. validateTree calls this again later, so the add
    // happens then.
    if (!isShowing())  // defer the add until showing
      return;
    
    // isPopup keeps the root pane from being added and shown twice on repeated validation.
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
    // The unsynchronized check lets later calls skip the lock. The check inside the lock ensures
    // only one FakeRoot is ever created.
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

    // Called outside the lock and on every call that got past the first check. It does nothing if
    // not yet showing.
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
    // Until some Swing accessor has created the root pane, keys go only to the superclass.
    if ( _rp != null )
    {
      // Tab presses are never sent to the root pane. They reach only super.postProcessKey below.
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
    // Captured before super.validateTree so we can tell whether _rp was created during that
    // validation.
    FakeRoot oldP = _rp;
    super.validateTree();
    if ( _rp != null )
    {
      _addRootPane();
      // Only when the root pane appeared during this validation is layout run a second time.
      if ((oldP == null) && (_rp != null))
      {
	// The layout information has been lost
	invalidate();
	validate();
      }
    }

  }
  

}
