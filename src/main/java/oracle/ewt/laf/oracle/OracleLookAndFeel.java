package oracle.ewt.laf.oracle;

import java.awt.Color;

import oracle.ewt.UIDefaults;
import oracle.ewt.laf.generic.GenericLookAndFeel;

/**
 * The Oracle look-and-feel: the generic one with the Oracle colours and the Oracle UI of the
 * controls that have one.
 */
public class OracleLookAndFeel extends GenericLookAndFeel
{
  /**
   * Puts the generic defaults, then the Oracle colours and UI classes, into
   * <code>defaults</code>.
   */
  protected void initDefaults(UIDefaults defaults)
  {
    super.initDefaults(defaults);

    defaults.put(CONTROL, new Color(204, 204, 204));
    defaults.put(CONTROL_LT_HIGHLIGHT, Color.white);
    defaults.put(LIGHT_INTENSITY, new Color(230, 230, 230));
    defaults.put(NORMAL_INTENSITY, new Color(204, 204, 204));
    defaults.put(DARK_INTENSITY, new Color(102, 102, 102));
    defaults.put(OracleColorScheme.CONTROL_SHADOW_DARK, new Color(102, 102, 102));
    defaults.put(TEXT_HIGHLIGHT, new Color(51, 51, 153));
    defaults.put("TableHeaderUI", "oracle.ewt.laf.oracle.OracleTableHeaderUI");
    defaults.put("GridUI", "oracle.ewt.laf.oracle.OracleGridUI");
    defaults.put("TableUI", "oracle.ewt.laf.oracle.OracleTableUI");
    defaults.put("PivotHeaderUI", "oracle.ewt.laf.oracle.OraclePivotHeaderUI");
    defaults.putLazy("DefaultHeaderPainter", "oracle.ewt.laf.oracle.OracleTableHeaderUI", null);
  }
}
