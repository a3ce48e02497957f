package oracle.ewt.laf.generic;

import java.awt.Color;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.graphics.Appearance;
import oracle.ewt.laf.basic.BasicComponentUI;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.plaf.GridUI;
import oracle.ewt.util.ImmInsets;

/**
 * The generic look of a Grid: black text on white cells, vertically centred, selected cells in
 * the text highlight colours.
 */
public class GenericGridUI extends BasicComponentUI implements GridUI
{
  /**
   * Creates the delegate of <code>widget</code>.
   */
  public GenericGridUI(LWComponent widget)
  {
    super(widget);
  }

  public Appearance getDefaultAppearance(LWComponent widget)
  {
    UIDefaults d = getUIDefaults(widget);
    Appearance app = new Appearance();

    app.setForeground(d.getColor(LookAndFeel.CONTROL_TEXT));
    app.setBackground(Color.white);
    app.setSelectForeground(d.getColor(LookAndFeel.TEXT_HIGHLIGHT_TEXT));
    app.setSelectBackground(d.getColor(LookAndFeel.TEXT_HIGHLIGHT));
    app.setVerticalJustify(1);
    app.setInsets(_INSETS);

    return app;
  }

  private static final ImmInsets _INSETS = new ImmInsets(0, 2, 0, 2);
}
