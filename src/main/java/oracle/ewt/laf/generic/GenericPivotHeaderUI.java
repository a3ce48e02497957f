package oracle.ewt.laf.generic;

import java.awt.Image;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.graphics.Appearance;
import oracle.ewt.grid.Grid;
import oracle.ewt.laf.basic.BasicComponentUI;
import oracle.ewt.laf.basic.BasicLookAndFeel;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.pivot.PivotHeader;
import oracle.ewt.plaf.GridUI;
import oracle.ewt.plaf.PivotHeaderUI;

/**
 * The generic look of a PivotHeader: the cells of its grid in the control colours, a raised
 * edge around each header cell, and a right arrow on a header cell that can be drilled, a down
 * arrow on one that can be collapsed.
 */
public class GenericPivotHeaderUI extends BasicComponentUI implements PivotHeaderUI
{
  /**
   * Creates the delegate of <code>target</code>.
   */
  public GenericPivotHeaderUI(LWComponent target)
  {
    super(target);
  }

  /**
   * Returns the default appearance of the header's grid in the control colours, with the edges
   * and images of the header cells as its border.
   */
  public Appearance getDefaultAppearance(LWComponent target)
  {
    PivotHeader header = (PivotHeader)target;
    Grid grid = header.getGrid();
    Appearance appearance = ((GridUI)grid.getUI()).getDefaultAppearance(grid);
    UIDefaults defaults = getUIDefaults(target);

    appearance.setForeground(defaults.getColor(LookAndFeel.CONTROL_TEXT));
    appearance.setBackground(defaults.getColor(LookAndFeel.CONTROL));
    appearance.setBorderPainter(new GenericPivotCellBorderPainter(header));

    return appearance;
  }

  /**
   * Returns the right arrow.
   */
  public Image getDrillImage(LWComponent target)
  {
    return BasicLookAndFeel.getArrowImage(0);
  }

  /**
   * Returns the down arrow.
   */
  public Image getDrilledImage(LWComponent target)
  {
    return BasicLookAndFeel.getArrowImage(2);
  }
}
