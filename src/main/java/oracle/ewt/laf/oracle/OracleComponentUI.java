package oracle.ewt.laf.oracle;

import oracle.ewt.laf.basic.BasicComponentUI;
import oracle.ewt.lwAWT.LWComponent;

/**
 * The base of the UI delegates of the Oracle look-and-feel.
 */
public class OracleComponentUI extends BasicComponentUI
{
  /**
   * Creates the delegate of <code>widget</code>.
   */
  public OracleComponentUI(LWComponent widget)
  {
    super(widget);
  }
}
