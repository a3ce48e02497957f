package oracle.ewt.laf.oracle;

import java.awt.Color;
import java.awt.Image;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.graphics.Appearance;
import oracle.ewt.graphics.ColorUtils;
import oracle.ewt.laf.generic.GenericPivotCellBorderPainter;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.Painter;
import oracle.ewt.pivot.PivotHeader;
import oracle.ewt.plaf.PivotHeaderUI;
import oracle.ewt.table.SpreadTable;

// ---------------------------------------------------------------------------
/**
 * UI delegate for PivotHeader component.
 */
public class OraclePivotHeaderUI extends OracleTableUI implements PivotHeaderUI
{
  /**
   * Default constructor.
   * @param target component to be painted.
   */
  public OraclePivotHeaderUI(LWComponent target)
  {
    super(target);
  }

  /**
   * Get the default appearance, based on the grid's default appearance.
   */
  public Appearance getDefaultAppearance(LWComponent target)
  {
    // Target must be a PivotHeader whose grid UI is an OracleGridUI, or these casts throw.
    PivotHeader header = (PivotHeader)target;
    LWComponent grid = header.getGrid();
    Appearance appearance = ((OracleGridUI)grid.getUI()).
      getDefaultAppearance(grid);
    UIDefaults defaults = getUIDefaults(target);
    // Starts from the grid's appearance and overrides only the colours and the border painter.
    appearance.setForeground(defaults.getColor(LookAndFeel.CONTROL_TEXT));
    appearance.setBackground(defaults.getColor(LookAndFeel.CONTROL));

    // The cell border painter is tied to this specific header, so it is built per call.
    appearance.setBorderPainter(new GenericPivotCellBorderPainter(header));
    
    return appearance;
  }

  /**
   * Get the default painter for the cells when contained within a header
   * subclass.
   */
  public Painter getDefaultHeaderItemPainter(LWComponent target,
                                             boolean horizontal)
  {
    // Header items reuse the split-pane grip painter in the header's orientation.
    return new OracleSplitPanePainter(horizontal);
  }

  /**
   * Get the image that appears in the top left cell when the header can be
   * collapsed.
   */
  public Image getDrillImage(LWComponent target)
  {
    return OracleUIUtils.getImage("drillTriangle.gif");
  }
  /**
   * Get the image that appears in the top left cell when the header has
   * been collapsed.
   */
  public Image getDrilledImage(LWComponent target)
  {
    return OracleUIUtils.getImage("drilledTriangle.gif");
  }

  /**
   * Get the swap background color: a darker shade of the appearance's
   * background.
   */
  public Color getSwapBackgroundColor(LWComponent target,
                                      Appearance appearance)
  {
    // Derived from the passed appearance, so it follows any background change.
    return ColorUtils.darkerShadeColor(appearance.getBackground());
  }

  /**
   * Get the swap foreground color from the UI defaults.
   */
  public Color getSwapForegroundColor(LWComponent target,
                                      Appearance appearance)
  {
    UIDefaults defaults = getUIDefaults(target);
    // Taken from the "darkIntensity" key, not from the appearance.
    return defaults.getColor("darkIntensity");
  }

  public void installUI(LWComponent target)
  {
    super.installUI(target);

    UIDefaults defaults = getUIDefaults(target);
    ((SpreadTable)target).getGrid().setBackground(
      defaults.getColor(LookAndFeel.CONTROL));
  }
}
