package oracle.ewt.alert;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;

import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.util.WindowUtils;

/**
 * BaseAlert class is the basic implementation of the alert window (dialog)
 * for use in the EWT package. The appearance displayed depends on the
 * pluggable look and feel of the <code>AlertUI</code> class being used.<p>
 *
 * Buttons are created by the developer and added using the
 * <code>addUserButton</code> method.<p>
 *
 * You can specify a component to be highlighted (the preferred
 * button, usually) using <code>setDefaultComponent</code>.<p>
 *
 * Default Keyboard Usage:
 *   <br>F1 or HELP: Activates the help component
 *   <br>ESCAPE: Activates the cancel component, which may be
 *               specified by calling <code>setCancelComponent()</code>.<p>
 */
public class BaseAlert
  extends BufferedDialog
{
  /**
   * The alert is of the Stop variety
   */
  public static final int TYPE_STOP = BaseAlertPane.TYPE_STOP;
  /**
   * The alert is of the Caution variety
   */
  public static final int TYPE_CAUTION = BaseAlertPane.TYPE_CAUTION;
  /**
   * The alert is of the Note variety
   */
  public static final int TYPE_NOTE = BaseAlertPane.TYPE_NOTE;
  /**
   * The alert is of the Miscellaneous variety (requires an icon be set)
   */
  public static final int TYPE_MISC = BaseAlertPane.TYPE_MISC;

  /**
   * Creates a base alert
   * @param alertType One of the alert types defined above
   */
  public BaseAlert( int alertType )
  {
    this( null, "", alertType );
  }

  /**
   * Creates a base alert with the specified message
   * @param message The alert message
   * @param alertType One of the alert types defined above
   */
  public BaseAlert( int alertType, String message )
  {
    this( null, message, alertType );
  }

  /**
   * Creates a base alert with the specified owner
   * @param owner The owner of the alert. Determines positioning of the alert
   * if the user has not specified other positioning.
   * @param alertType One of the alert types defined above
   */
  public BaseAlert( Frame owner, int alertType )
  {
    this( owner, "", alertType );
  }

  /**
   * Creates a base alert with the specified owner
   * @param owner The owner of the alert. Determines positioning of the alert
   * if the user has not specified other positioning.
   * @param message The alert message
   * @param alertType one of the alert types defined above
   */
  public BaseAlert( Frame owner, String message, int alertType )
  {
    super( owner, true );
    // createPane runs inside the constructor, so an override executes before any subclass fields
    // are initialized and must not depend on them.
    _pane = createPane( message, alertType );
    add( BorderLayout.CENTER, _pane );
    // Window events are enabled so processWindowEvent sees WINDOW_CLOSING and WINDOW_ACTIVATED
    // even when no window listener is registered.
    enableEvents( AWTEvent.WINDOW_EVENT_MASK );
    // The owner, which may be null, is the default centering target. setCenterOver can replace it
    // at any time before show.
    setCenterOver( owner );
  }

  /**
   * Calls {@link BaseAlertPane#addUserButton(Component)}
   */
  public final void addUserButton( Component button )
  {
    _pane.addUserButton( button );
  }

  /**
   * Calls {@link BaseAlertPane#addUserButton(String,Component)}
   */
  public void addUserButton( String name, Component button )
  {
    _pane.addUserButton( name, button );
  }

  /**
   * Factory method creating a pane
   */
  protected BaseAlertPane createPane(String message, int alertType)
  {
    return new BaseAlertPane( message, alertType );
  }

  /**
   * Close the alert and set 'pressed' to the pressed button
   * @param pressed The button that should be set as 'pressed'
   */
  public void dismissAlert( Component pressed )
  {
    // The pressed button is recorded before hiding, so getPressed already holds it once the dialog
    // is gone.
    _pressed = pressed;
    setVisible( false );
  }

  /**
   * Returns this dialog's alert type such as TYPE_STOP, TYPE_CAUTION,
   * or TYPE_NOTE
   */
  public int getAlertType()
  {
    return _pane.getAlertType();
  }

  /**
   * Returns this dialog's cancel component
   */
  public Component getCancelComponent()
  {
    return _pane.getCancelComponent();
  }

  /**
   * Returns the location to center this dialog over when opened
   * @return the component this dialog will center over
   */
  public Component getCenterOver()
  {
    return _centerOver;
  }

  /**
   * Returns this dialog's default component
   */
  public Component getDefaultComponent()
  {
    return _pane.getDefaultComponent();
  }

  /**
   * @see BaseAlertPane#getExtraComponent
   */
  public Component getExtraComponent()
  {
    return _pane.getExtraComponent();
  }

  /**
   * Returns this dialog's help component
   * @see #setHelpComponent
   */
  public Component getHelpComponent()
  {
    return _pane.getHelpComponent();
  }

  /**
   * Returns this dialog's icon
   * @see #setIcon
   */
  public Image getIcon()
  {
    return _pane.getIcon();
  }

  /**
   * Calls {@link BaseAlertPane#getMessage()}
   * .
   */
  public String getMessage()
  {
    return _pane.getMessage();
  }

  /**
   * Returns this dialog's BaseAlertPane.
   * This is the instance of "BaseAlertPane" class configured for use
   * with "BaseAlert".
   *
   * @see BaseAlertPane
   */
  public BaseAlertPane getPane()
  {
    return _pane;
  }

  /**
   * Returns the button pressed to dismiss the dialog
   */
  public Component getPressed()
  {
    return _pressed;
  }

  /**
   * This method is invoked when a window event has occurred.
   * When the window is closing, activates the cancel component (or the
   * default component if there is no cancel component).
   * Beeps the first time a stop alert is activated.
   * @param event the window event.
   */
  protected void processWindowEvent( WindowEvent event )
  {
    // The superclass runs first, so registered window listeners see the event before the cancel or
    // default component is activated.
    super.processWindowEvent( event );
    if( event.getID() == WindowEvent.WINDOW_CLOSING )
    {
      // Closing from the window frame behaves like ESCAPE: the cancel component is used, or else
      // the default one. With neither set, nothing is activated.
      Component c = getCancelComponent();
      if( c == null ) c = getDefaultComponent();
      if( c != null )
        _pane.doComponentKey( c );
    }
    else if( event.getID() == WindowEvent.WINDOW_ACTIVATED )
    {
      // Only a stop alert beeps, and only on the first activation after show. _firstTime is
      // cleared for every type, so later reactivations stay silent.
      if( getAlertType() == TYPE_STOP )
      {
        if( _firstTime )
          Toolkit.getDefaultToolkit().beep();
      }
      _firstTime = false;
    }
  }

  /**
   * Removes all of this dialog's registered components and clears the
   * default, cancel and help components.
   */
  public void removeAllComponents()
  {
    _pane.removeAllComponents();
  }

  /**
   * Removes the specified component from the dialog.
   */
  public void removeComponent( Component component )
  {
    _pane.removeComponent( component );
  }

  /**
   * Sets this dialog's cancel component
   */
  public void setCancelComponent( Component cancelComponent )
  {
    _pane.setCancelComponent( cancelComponent );
  }

  /**
   * Sets the location to center this dialog over when opened
   */
  public void setCenterOver( Component component )
  {
    _centerOver = component;
  }

  /**
   * Sets the button that will be used as the default if the dialog is
   * brought up.  A border will be drawn around this button in
   * certain look and feel styles.
   */
  public void setDefaultComponent( Component component )
  {
    _pane.setDefaultComponent( component );
  }

  /**
   * @see BaseAlertPane#setExtraComponent
   */
  public void setExtraComponent( Component component )
  {
    _pane.setExtraComponent( component );
  }

  /**
   * Sets the button that will initiate use of keyboard help if not disabled.
   * This button might be set to "Help Topics" with a handler designed to
   * bring up the help window.
   */
  public void setHelpComponent( Component component )
  {
    _pane.setHelpComponent( component );
  }

  /**
   * Sets the image to be displayed in the window.
   */
  public void setIcon( Image iconImage )
  {
    _pane.setIcon( iconImage );
  }

  /**
   * Calls {@link BaseAlertPane#setMessage(String)}
   * .
   */
  public void setMessage( String message )
  {
    _pane.setMessage( message );
  }

  /**
   * Displays this dialog.
   */
  public void show()
  {
    // The result is cleared so a reshown alert does not report a stale button. It stays null if
    // the dialog closes without dismissAlert.
    _pressed = null;
    pack();
    // enlarge slightly past the packed size
    Dimension size = getSize();
    // Example: a packed size of 300x120 becomes 302x122.
    setSize( size.width + 2, size.height + 2 );
    // Centering happens after the final size is set, so the enlarged size is the one that gets
    // centered.
    WindowUtils.centerWindow( this, _centerOver );
    // Reset on every show so each display of a stop alert beeps once.
    _firstTime = true;
    super.show();
  }

  // -- Private Members -----------------------------------------------

  private BaseAlertPane _pane;
  private Component _pressed;
  private boolean _firstTime;
  private Component _centerOver;
}
