package oracle.ewt.plaf;

import java.awt.Component;
import java.awt.Image;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.util.ImmInsets;

/**
 * The look-and-feel delegate of an alert pane: its icons, the spacing of the message and the
 * row of buttons.
 */
public interface AlertUI extends ComponentUI
{
  /**
   * Creates the container of the buttons, which the pane adds as its first child.
   */
  public LWComponent createButtonContainer(LWComponent pane);

  /**
   * Returns the gap in pixels between the icon and the message.
   */
  public int getMessageIconDelta(LWComponent pane);

  /**
   * Returns the insets around the icon and the message.
   */
  public ImmInsets getMessageInsets(LWComponent pane);

  /**
   * Returns the icon of a stop alert.
   */
  public Image getStopIcon(LWComponent pane);

  /**
   * Returns the icon of a caution alert.
   */
  public Image getCautionIcon(LWComponent pane);

  /**
   * Returns the icon of a note alert.
   */
  public Image getNoteIcon(LWComponent pane);

  /**
   * Adds a button to the button container of the pane.
   * @param name the layout constraint of the button, or null
   */
  public void addUserButton(LWComponent pane, String name, Component button);

  /**
   * Removes a button from the button container of the pane.
   */
  public void removeUserButton(LWComponent pane, Component button);

  /**
   * Removes all the buttons from the button container of the pane.
   */
  public void removeAllButtons(LWComponent pane);
}
