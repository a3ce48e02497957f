package oracle.ewt.alert;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;

import oracle.ewt.access.AccessibleLWComponent;
import oracle.ewt.graphics.FontUtils;
import oracle.ewt.imageCanvas.ImageCanvas;
import oracle.ewt.layout.DirectionalBorderLayout;
import oracle.ewt.lwAWT.AbstractButton;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.plaf.AlertUI;
import oracle.ewt.textWrapper.TextWrapper;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.ewt.util.ImmInsets;

/**
 * This class provides the content pane for a BaseAlert dialog.
 * It can be added to an ordinary dialog
 * for display a dialog of Alert style.
 */
public class BaseAlertPane
  extends LWComponent
  implements KeyListener, ContainerListener
{
  /**
   * The alert is of the Stop variety
   */
  public static final int TYPE_STOP = 0;
  /**
   * The alert is of the Caution variety
   */
  public static final int TYPE_CAUTION = 1;
  /**
   * The alert is of the Note variety
   */
  public static final int TYPE_NOTE = 2;
  /**
   * The alert is of the Miscellaneous variety (requires an icon be set)
   */
  public static final int TYPE_MISC = 3;

  /**
   * Creates a base alert
   * @param alertType One of the alert types defined above
   */
  public BaseAlertPane( int alertType )
  {
    this( "", alertType );
  }

  /**
   * Creates a base alert with the specified message
   * @param message The alert message
   * @param alertType One of the alert types defined above
   */
  public BaseAlertPane( String message, int alertType )
  {
    // The only valid types are TYPE_STOP through TYPE_MISC, that is, 0 to 3.
    if( alertType < TYPE_STOP || alertType > TYPE_MISC )
      throw new IllegalArgumentException( "Illegal alert type" );
    _alertType = alertType;
    setLayout( new BorderLayout() );
    // TYPE_MISC gets a null icon here, so a caller has to supply one with setIcon.
    _icon = _getStandardIcon();
    _buttonPane = _createButtonContainer();

    add( BorderLayout.SOUTH, _buttonPane );
    addKeyListener( this );
    addContainerListener( this );
    // The pane listens on itself and on the button pane, so every child later added to either one
    // receives this key listener through componentAdded.
    _buttonPane.addContainerListener( this );

    // Runs before _messageLabel exists, so it only stores the text (null becomes ""). The label is
    // then built from getMessage.
    setMessage( message );

    LWContainer messageContainer = new LWContainer();
    {
      ImmInsets insets = _getMessageInsets();
      messageContainer.setBorderPainter( new FixedBorderPainter(
                                                  insets.top,
                                                  insets.left,
                                                  insets.bottom,
                                                  insets.right ) );
      messageContainer.setLayout(
        new DirectionalBorderLayout( _getMessageIconDelta(), 0 ) );
    }

    // add icon
    {
      _iconWidget = new ImageCanvas( _icon );
      // put it at top of canvas
      _iconWidget.setInteriorAlignmentY( 0.0f );
      messageContainer.add( BorderLayout.WEST, _iconWidget );
    }

    // add message
    {
      _messageLabel = new PreferredAspectLabel(
                                  this,
                                  WordWrapper.getTextWrapper(),
                                  getMessage() );
      _extraContainer = new LWContainer( new BorderLayout() );
      // The message sits at NORTH, so an extra component placed at CENTER of this container
      // appears below it.
      _extraContainer.add( BorderLayout.NORTH, _messageLabel );
      messageContainer.add( BorderLayout.CENTER,
                            _extraContainer );
    }

    _messagePane = messageContainer;
    add( BorderLayout.CENTER, messageContainer );
  }

  private LWComponent _createButtonContainer()
  {
    return getAlertUI().createButtonContainer( this );
  }

  //---------------------------------------------------------------
  // get various settings having influence on the alert dialog
  //---------------------------------------------------------------

  private int _getMessageIconDelta()
  {
    return getAlertUI().getMessageIconDelta( this );
  }

  // inset areas around message container
  private ImmInsets _getMessageInsets()
  {
    return getAlertUI().getMessageInsets( this );
  }

  /** get icon image depending on current alert type
   */
  private Image _getStandardIcon()
  {
    switch( getAlertType() )
    {
    case TYPE_STOP:
      return getAlertUI().getStopIcon( this );
    case TYPE_CAUTION:
      return getAlertUI().getCautionIcon( this );
    case TYPE_NOTE:
      return getAlertUI().getNoteIcon( this );
    }
    // TYPE_MISC, and any type without a case, yields no icon.
    return null;
  }

  /*
    Finds an enabled, visible, unfocused button in the given container
    subtree whose mnemonic matches the given keychar.

    @param c container to search
    @param keychar upper-case character to match against mnemonics
    @return matched button, or null, if none was found
   */
  private AbstractButton _tryAllButtons( Container c, char keychar )
  {
    // Check this container
    if( c instanceof AbstractButton )
    {
      AbstractButton b = (AbstractButton)c;
      // Disabled, hidden and focused buttons are never matched. The search is depth-first in
      // component order, so with duplicate mnemonics the earliest button wins.
      if( b.isEnabled() && b.isVisible() && !b.hasFocus() )
      {
        char mnemonic = b.getMnemonicChar();
        // A mnemonic of 0 means none. Comparing upper-case forms lets 'a' and 'A' match the same
        // button.
        if( mnemonic != 0 && Character.toUpperCase( mnemonic ) == keychar )
          return b;
      }
    }
    // Check every subcontainer (subtree)
    Component[] children = c.getComponents();
    for( int i = 0; i < children.length; i++ )
    {
      Component child = children[i];
      // Only Container children are descended into, so a button is found only if it is itself a
      // Container.
      if( child instanceof Container )
      {
        AbstractButton found =
          _tryAllButtons( (Container)child, keychar );
        if( found != null )
          return found;
      }
    }
    return null;
  }

  /**
   * Requests focus for the default component, or the cancel component
   * if there is no default component.
   */
  public void addNotify()
  {
    // The superclass addNotify runs before focus is requested. The default component takes
    // priority over the cancel component.
    super.addNotify();

    // Request focus to matching component
    if( _defaultComponent != null )
      _defaultComponent.requestFocus();
    else if( _cancelComponent != null )
      _cancelComponent.requestFocus();
  }

  /**
   * Adds a button at the bottom of the BaseAlert with no special name.
   */
  public final void addUserButton( Component component )
  {
    addUserButton( null, component );
  }

  /**
   * Adds a button at the bottom of the BaseAlert with a special name.
   */
  public void addUserButton( String name, Component component )
  {
    getAlertUI().addUserButton( this, name, component );
  }

  // listen for keys on children added to this pane or the button pane

  public void componentAdded( ContainerEvent event )
  {
    // Only direct children of this pane or the button pane get the listener; their own descendants
    // do not.
    event.getChild().addKeyListener( this );
  }

  public void componentRemoved( ContainerEvent event )
  {
    event.getChild().removeKeyListener( this );
  }

  protected AccessibleContext createAccessibleContext()
  {
    return new Access( this );
  }

  /** Activates the component of a key (ESCAPE the cancel component, F1 the help
    * component) or of the window's close box, as a click on it would: a button
    * fires its action. A subclass may override it to do otherwise.
    */
  protected void doComponentKey( Component component )
  {
    if( component instanceof AbstractButton )
      ((AbstractButton)component).simulatePush();
  }

  /**
   * Returns the alert type such as TYPE_STOP, TYPE_CAUTION, or TYPE_NOTE.
   */
  public int getAlertType()
  {
    return _alertType;
  }

  /**
   * Returns the view object for this component, if one has been set.
   */
  protected final AlertUI getAlertUI()
  {
    // Throws ClassCastException if the installed UI is not an AlertUI.
    return (AlertUI)getUI();
  }

  public BorderPainter getBorderPainter()
  {
    // The painter is always taken from the UI on each call.
    return getAlertUI().getDefaultBorderPainter( this );
  }

  /**
   * Returns the component which is activated when the user hits the escape key.
   */
  public Component getCancelComponent()
  {
    return _cancelComponent;
  }

  /**
   * Returns the current default component. Note that this component may
   * not currently be on display.
   *
   * @see #setDefaultComponent
   */
  public Component getExtraComponent()
  {
    return _extraComponent;
  }

  /**
   * Returns the current default component. Note that this component may
   * not currently be on display.
   *
   * @see #setDefaultComponent
   */
  public Component getDefaultComponent()
  {
    return _defaultComponent;
  }

  /**
   * Returns the button that will initiate use of keyboard help if not disabled.
   */
  public Component getHelpComponent()
  {
    return _helpComponent;
  }

  /**
   * Returns the icon drawn in this pane.
   *
   * @see #setIcon
   */
  public Image getIcon()
  {
    return _icon;
  }

  /**
   * Returns the alert message.
   */
  public String getMessage()
  {
    return _message;
  }

  /**
   * Returns the preferred size of this <code>Alert</code> instance.
   *
   * @see BaseAlertPane#getMinimumSize
   */
  public Dimension getPreferredSize()
  {
    MultiLineLabel label = _messageLabel;
    if( label == null )
      return super.getPreferredSize();

    //
    // first, get the icon width so we can prevent "bulging" when the
    // message text is big
    int width = _buttonPane.getPreferredSize().width;

    // The icon column is taken out of the button row width. Example: buttons 400 wide, icon 32 and
    // delta 10 leave 358 for the text.
    if( _icon != null )
    {
      int iconRight = _iconWidget.getPreferredSize().width +
                              _getMessageIconDelta();
      width -= iconRight;
    }

    // make minimum width the width with a reasonable number of characters
    int minCharWidth = _MINIMUM_LABEL_WIDTH * FontUtils.getAverageWidth( getFont() ) ;
    if( minCharWidth < width )
      minCharWidth = width;

    Dimension d = label.getPreferredSize();
    // if we do not have enough space for the message, switch on wrapping now
    if( d.width > minCharWidth )
    {
      label.setWrappingLocked( false );
      label.setWrapWidth( minCharWidth );
    }

    Dimension preferredSize = super.getPreferredSize();

    if( d.width > minCharWidth )
    {
      label.setWrappingLocked( true );
    }

    return preferredSize;
  }

  /**
   * Returns the name of the ui class that renders this component.
   *
   * @see LWComponent#getUIClassID
   */
  public Object getUIClassID()
  {
    return "AlertUI";
  }

  public void keyPressed( KeyEvent event )
  {
  }

  public void keyReleased( KeyEvent event )
  {
    // An event that a child has already consumed is left alone.
    if( event.isConsumed() )
    {
      return;
    }

    Component component = null;
    switch( event.getKeyCode() )
    {
    case KeyEvent.VK_ESCAPE:  // activates the cancel component
      component = getCancelComponent();
      break;

    case KeyEvent.VK_F1:    // F1 and HELP activate the help component
    case KeyEvent.VK_HELP:
      component = getHelpComponent();
      break;
    }

    if( component != null )
    {
      event.consume();        // so it isn't passed on to our parent
      doComponentKey( component );
    }
  }

  public void keyTyped( KeyEvent event )
  {
    // Don't do anything
  }

  public void postProcessKey( KeyEvent event )
  {
    // Losers can leave now.
    if( event.isConsumed() || !isEnabled() )
      return;

    // Do some work
    char key = event.getKeyChar();
    if( key >= 0 )
    {
      // Upper-cased once, to match the upper-case comparison in _tryAllButtons. Only the button
      // pane is searched.
      char uKey = Character.toUpperCase( key );

      // Test if any of the buttons matches to the keychar event
      AbstractButton component = _tryAllButtons( _buttonPane, uKey );

      // A valid button hit?
      if( component != null )
      {
        // recover focus from input which eats events
        component.requestFocus();
        // Re-dispatch event to the matched button
        component.redispatchEvent( event );
        // No one else should get this event
        event.consume();
        return;
      }
    }

    // Keys that match no mnemonic fall through to the default handling.
    super.postProcessKey( event );
  }

  /**
   * Clears the default, cancel and help components and removes all buttons.
   */
  public synchronized void removeAllComponents()
  {
    _defaultComponent = null;
    _cancelComponent = null;
    _helpComponent = null;
    getAlertUI().removeAllButtons( this );
  }

  /**
   * Removes the specified component from this dialog.
   */
  public synchronized void removeComponent( Component component )
  {
    // One component may hold several roles at once, so each role is cleared on its own before the
    // button is removed from the UI.
    if( _defaultComponent == component )
      _defaultComponent = null;
    if( _cancelComponent == component )
      _cancelComponent = null;
    if( _helpComponent == component )
      _helpComponent = null;
    getAlertUI().removeUserButton( this, component );
  }

  /**
   * Sets the button that will be used to cancel this dialog if
   * escape is pressed.
   */
  public void setCancelComponent( Component component )
  {
    _cancelComponent = component;
  }

  /**
   * Sets the default component, requesting focus for it. It also gains
   * focus when this component is added to the AWT hierarchy.
   *
   * @see #getDefaultComponent
   */
  public void setDefaultComponent( Component component )
  {
    _defaultComponent = component;
    // Focus is requested immediately, and requested again in addNotify when the pane is added.
    if( _defaultComponent != null )
      _defaultComponent.requestFocus();
  }

  /**
   * Sets an extra component shown below the message.
   * May not be called while this pane is showing.
   *
   * @see #getExtraComponent
   */
  public void setExtraComponent( Component component )
  {
    // The extra component can be changed only while the pane is not showing; otherwise
    // IllegalStateException is thrown.
    if( isShowing() )
    {
      throw new IllegalStateException();
    }

    // Setting the same component again does nothing; passing null removes the current one.
    if( _extraComponent != component )
    {
      if( _extraComponent != null )
        _extraContainer.remove( _extraComponent );
      if( component != null )
        _extraContainer.add( component, BorderLayout.CENTER );
      _extraComponent = component;
    }
  }

  /**
   * Sets the button that will initiate use of keyboard help if not disabled.
   * This button might be set to "Help Topics" with a handler designed to
   * bring up the help window.
   */
  public void setHelpComponent( Component component )
  {
    _helpComponent = component;
  }

  /**
   * Specifies the icon to be displayed in the alert.
   *
   * @see #getIcon
   */
  public void setIcon( Image iconImage )
  {
    _icon = iconImage;
    // The widget is hidden whenever the icon is null.
    if( _iconWidget != null )
    {
      _iconWidget.setImage( iconImage );
      _iconWidget.setVisible( _icon != null );
    }
  }

  /**
   * Sets the alert's message.
   * The message can span muliple lines, by inserting newline characters.
   *
   * @see #getMessage
   */
  public void setMessage( String message )
  {
    // null is stored as "", so getMessage never returns null.
    if( message == null )
      message = "";
    _message = message;
    if( _messageLabel != null )
      _messageLabel.setText( message );
  }

  private Component _defaultComponent;  // button that will highlight by default
  private Component _cancelComponent;
  private Component _helpComponent;
  private Component _extraComponent;
  private Image _icon;

  private ImageCanvas _iconWidget;

  // sub-panes
  private LWContainer _messagePane;     // contains icon and text layout
  private LWComponent _buttonPane;    // holds the buttons
  private LWContainer _extraContainer;      // A container to wrap the alert's _extraComponent

  // child components
  private MultiLineLabel _messageLabel;

  private String _message;
  private int _alertType;

  //
  // static constants
  //

  /**
   * The minimum number of characters to use on an alert's text line.
   * @see #getPreferredSize
   */
  private static final int _MINIMUM_LABEL_WIDTH = 45;

  //
  // static classes
  //
  private static class Access
    extends AccessibleLWComponent
  {
    public Access( BaseAlertPane comp )
    {
      super( comp );
      alertPane = comp;
    }

    public AccessibleRole getAccessibleRole()
    {
      return AccessibleRole.ALERT;
    }
    private final BaseAlertPane alertPane;
  }

  /**
   * Message label that, when an extra component is present, grows taller to honour its preferred
   * aspect ratio.
   */
  private static class PreferredAspectLabel
    extends MultiLineLabel
  {
    public PreferredAspectLabel( BaseAlertPane alert, TextWrapper wrapper, String text )
    {
      super( wrapper, text );
      alertPane = alert;
    }

    protected Dimension layoutCanvas()
    {
      Dimension size = super.layoutCanvas();

      // only when there is an extra component
      if( alertPane.getExtraComponent() != null )
      {
        // make sure we are following our preferred aspect
        float prefAspect = getPreferredAspectRatio();
        // An aspect ratio of 0 means none and avoids dividing by zero. Example: width 400 with
        // aspect 2.0 gives height 200. The height only grows, never shrinks.
        if( prefAspect != 0.0f )
        {
          int aspectHeight = (int) ( size.width / prefAspect );
          if( aspectHeight > size.height )
            size.height = aspectHeight;
        }
      }

      return size;
    }
    private final BaseAlertPane alertPane;
  }
}
