/*
 * Fills the generic look-and-feel's defaults in this order: the common fixed entries, then the
 * control colours, then each UI key's generic delegate class name, plus the arrow images of the
 * colour choice and tab bar. Painters and delegates read these entries by key.
 */
package oracle.ewt.laf.generic;

import java.awt.Color;

import oracle.ewt.UIDefaults;
import oracle.ewt.laf.basic.BasicLookAndFeel;

/**
 * The generic look-and-feel: plain grey controls. It registers the generic UI of every
 * control.
 */
public class GenericLookAndFeel extends BasicLookAndFeel
{
  /**
   * Puts the common painters, the colours and the UI classes into <code>defaults</code>.
   */
  protected void initDefaults(UIDefaults defaults)
  {
    initCommonFixedDefaults(defaults);

    // CONTROL and NORMAL_INTENSITY hold the same grey. DisabledBGPainter fills disabled components
    // with CONTROL.
    defaults.put(CONTROL, new Color(192, 192, 192));
    defaults.put(CONTROL_TEXT, Color.black);
    defaults.put(CONTROL_LT_HIGHLIGHT, Color.white);
    defaults.put(LIGHT_INTENSITY, new Color(223, 223, 223));
    defaults.put(NORMAL_INTENSITY, new Color(192, 192, 192));
    // DARK_INTENSITY and CONTROL_LT_HIGHLIGHT are the two colours of DisablingPainter's embossed
    // grey, the group box's etched line and the header item's bevel.
    defaults.put(DARK_INTENSITY, new Color(128, 128, 128));
    // GenericGridUI paints selected cells in TEXT_HIGHLIGHT, with TEXT_HIGHLIGHT_TEXT as their
    // foreground.
    defaults.put(TEXT_HIGHLIGHT, new Color(0, 0, 128));
    defaults.put(TEXT_HIGHLIGHT_TEXT, Color.white);

    defaults.put("SplitPaneUI", "oracle.ewt.laf.generic.GenericSplitPaneUI");
    defaults.put("MenuBarUI", "oracle.ewt.laf.generic.GenericMenuBarUI");
    defaults.put("MenuItemUI", "oracle.ewt.laf.generic.GenericMenuItemUI");
    defaults.put("PopupMenuUI", "oracle.ewt.laf.generic.GenericPopupMenuUI");
    defaults.put("GridUI", "oracle.ewt.laf.generic.GenericGridUI");
    defaults.put("ChoiceUI", "oracle.ewt.laf.generic.GenericChoiceUI");
    // Combo boxes share the choice delegate, so both get its white background and its line border.
    defaults.put("ComboBoxUI", "oracle.ewt.laf.generic.GenericChoiceUI");
    defaults.put("ColorChoice.arrow", getArrowImage(2));
    defaults.put("AlertUI", "oracle.ewt.laf.generic.GenericAlertUI");
    defaults.put("PushButtonUI", "oracle.ewt.laf.generic.GenericPushButtonUI");
    defaults.put("StatusBarUI", "oracle.ewt.laf.generic.GenericStatusBarUI");
    defaults.put("ToolTipUI", "oracle.ewt.laf.generic.GenericToolTipUI");
    defaults.put("TextFieldUI", "oracle.ewt.laf.generic.GenericTextFieldUI");
    defaults.put("TableHeaderUI", "oracle.ewt.laf.generic.GenericTableHeaderUI");
    defaults.put("PivotHeaderUI", "oracle.ewt.laf.generic.GenericPivotHeaderUI");
    defaults.put("TabBarUI", "oracle.ewt.laf.generic.GenericTabBarUI");
    // Scrolled fully left, more tabs lie to the right, and the other way round.
    defaults.put("TabBar.scrollLeft", getArrowImage(0));
    defaults.put("TabBar.scrollRight", getArrowImage(3));
    defaults.put("TabBar.scrollBoth", getArrowImage(2));
    defaults.put("TabBar.visible",
                 new oracle.ewt.graphics.SynthesizingImageSet(getArrowImage(0)));
    defaults.putLazy("DefaultHeaderPainter", "oracle.ewt.laf.generic.GenericTableHeaderUI", null);
  }
}
