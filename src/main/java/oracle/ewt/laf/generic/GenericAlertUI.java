package oracle.ewt.laf.generic;

import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Image;

import oracle.ewt.graphics.ImageUtils;
import oracle.ewt.laf.basic.BasicComponentUI;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.plaf.AlertUI;
import oracle.ewt.util.ImmInsets;

/**
 * The generic look of an alert pane: the stop, caution and note icons, a margin around the
 * pane and a centred row of buttons under the message.
 */
public class GenericAlertUI extends BasicComponentUI
  implements AlertUI
{
  /**
   * Creates the delegate of an alert pane.
   */
  public GenericAlertUI(LWComponent widget)
  {
    super(widget);
  }

  public LWComponent createButtonContainer(LWComponent pane)
  {
    return new LWContainer(new FlowLayout(FlowLayout.CENTER, _BUTTON_GAP, 0));
  }

  public int getMessageIconDelta(LWComponent pane)
  {
    return _ICON_DELTA;
  }

  public ImmInsets getMessageInsets(LWComponent pane)
  {
    return _MESSAGE_INSETS;
  }

  public Image getStopIcon(LWComponent pane)
  {
    return _getIcon(0);
  }

  public Image getCautionIcon(LWComponent pane)
  {
    return _getIcon(1);
  }

  public Image getNoteIcon(LWComponent pane)
  {
    return _getIcon(2);
  }

  /**
   * Adds the button to the container directly, so that the pane's key listener reaches it.
   */
  public void addUserButton(LWComponent pane, String name, Component button)
  {
    _getButtonContainer(pane).add(name, button);
  }

  public void removeUserButton(LWComponent pane, Component button)
  {
    _getButtonContainer(pane).remove(button);
  }

  public void removeAllButtons(LWComponent pane)
  {
    _getButtonContainer(pane).removeAll();
  }

  public BorderPainter getDefaultBorderPainter(LWComponent pane)
  {
    return _sBorder;
  }

  /**
   * Returns the button container: the pane keeps no reference that the UI can reach, but adds
   * it as its first child.
   */
  private static Container _getButtonContainer(LWComponent pane)
  {
    return (Container)pane.getComponent(0);
  }

  private static synchronized Image _getIcon(int type)
  {
    if (_sIcons[type] == null)
      _sIcons[type] = ImageUtils.getImageResource(GenericAlertUI.class,
                                                  "images/" + _ICON_NAMES[type]);

    return _sIcons[type];
  }

  private static final String[] _ICON_NAMES = {"stop.gif", "caution.gif", "note.gif"};
  private static final Image[] _sIcons = new Image[3];

  private static final int _BUTTON_GAP = 8;
  private static final int _ICON_DELTA = 12;
  private static final ImmInsets _MESSAGE_INSETS = new ImmInsets(12, 12, 12, 12);
  private static final BorderPainter _sBorder = new FixedBorderPainter(4, 8, 10, 8);
}
