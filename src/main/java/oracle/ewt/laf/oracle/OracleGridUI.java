package oracle.ewt.laf.oracle;

import oracle.ewt.laf.generic.GenericGridUI;
import oracle.ewt.lwAWT.LWComponent;

/**
 * The Oracle look of a Grid: that of the generic look-and-feel, in the Oracle colours; each
 * call of getDefaultAppearance returns a new Appearance, which the caller may change.
 */
public class OracleGridUI extends GenericGridUI
{
  /**
   * Creates the delegate of <code>target</code>.
   */
  public OracleGridUI(LWComponent target)
  {
    super(target);
  }
}
