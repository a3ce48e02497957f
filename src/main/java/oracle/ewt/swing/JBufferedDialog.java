package oracle.ewt.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.KeyEvent;

import javax.swing.JLayeredPane;
import javax.swing.JRootPane;
import javax.swing.RootPaneContainer;

import oracle.ewt.lwAWT.BufferedDialog;

/**
 * Double-buffered, Swing aware BufferedDialog subclass
 * <p>
 * This class extends the EWT BufferedDialog to add javax.swing
 * support.
 *
 * @see oracle.ewt.lwAWT.BufferedDialog
 * @see javax.swing
 */

public class JBufferedDialog extends BufferedDialog
  implements RootPaneContainer
{

  /**
   * An ersatz JRootPane.
   */
  
  private FakeRoot _rp;

  /**
   * Create a non-modal Dialog without a title and without a parent Frame.
   */

  public JBufferedDialog()
  {
    // Every constructor funnels into the three-argument form. The owner and title default to null
    // and modal defaults to false.
    this(null, null, false);
  }
  
  /**
   * Create a non-modal Dialog without a title with the specified Frame
   * as parent.
   * @param owner the Dialog's parent Frame
   */

  public JBufferedDialog(Frame owner)
  {
    this(owner, null, false);
  }
  
  /**
   * Create a non-modal Dialog with the specified title and
   * with the specified Frame as parent.
   * @param owner the Dialog's parent Frame
   * @param title title for the Dialog's titlebar
   */

  public JBufferedDialog(Frame owner, String title)
  {
    this(owner, title, false);
  }

  /**
   * Create a modal or non-modal Dialog with the specified title and
   * with the specified Frame as parent.
   * @param owner the Dialog's parent Frame
   * @param title title for the Dialog's titlebar
   * @param modal specifies whether dialog blocks user input to other
   * top-level windows when shown
   */

  public JBufferedDialog(Frame owner, String title, boolean modal)
  {
    super(owner, title, modal);
  }

  /**
   * Create a modal or non-modal Dialog without a title with the specified
   * Frame as a parent.
   * @param owner the Dialog's parent Frame
   * @param modal specifies whether dialog blocks user input to other
   * top-level windows when shown
   */

  public JBufferedDialog(Frame owner, boolean modal)
  {
    // Same as the three-argument form with a null title.
    this(owner, null, modal);
  }

  /**
   * Add the RootPane to the component hierarchy.
   */

  private void _addRootPane()
  {
    // While the dialog is not showing this returns without adding. The later validateTree call
    // performs the add.
    if (!isShowing())  // defer the add until showing
      return;
    
    // Guards against adding the root pane as a popup more than once.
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
    // Double-checked creation. The fast path avoids locking once _rp exists, and the locked
    // recheck stops two threads from each creating a FakeRoot.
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

    // Outside the lock. If the dialog is not yet showing this is a no-op and validateTree
    // completes the add.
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
    // Without a root pane, key events bypass Swing dispatch entirely and go only to the
    // superclass.
    if ( _rp != null )
    {
      // A Tab KEY_PRESSED is withheld from the root pane and handled only by the superclass call
      // below. Every other key goes to both.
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
    // Remembers whether _rp existed before super.validateTree, so a root pane created during it
    // can be detected.
    FakeRoot oldP = _rp;
    super.validateTree();
    if ( _rp != null )
    {
      _addRootPane();
      // A root pane created mid-validation triggers one extra invalidate and validate pass.
      if ((oldP == null) && (_rp != null))
      {
	// The layout information has been lost
	invalidate();
	validate();
      }
    }

  }
  

}
