package oracle.ewt.laf.oracle;

import java.awt.Color;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.table.SpreadTable;

/**
 * The Oracle look of a SpreadTable: the room of its grid beyond the cells is white, like the
 * cells.
 */
public class OracleTableUI extends OracleComponentUI
{
  /**
   * Creates the delegate of <code>target</code>.
   */
  public OracleTableUI(LWComponent target)
  {
    super(target);
  }

  public void installUI(LWComponent target)
  {
    super.installUI(target);
    ((SpreadTable)target).getGrid().setBackground(Color.white);
  }
}
