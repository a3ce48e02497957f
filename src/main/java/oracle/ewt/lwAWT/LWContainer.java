package oracle.ewt.lwAWT;

import java.awt.LayoutManager;

/**
 * A lightweight container for other components.
 */
public class LWContainer extends LWComponent
{
  /**
   * Creates a container with no layout manager.
   */
  public LWContainer()
  {
  }

  /**
   * Creates a container laid out by <code>layout</code>.
   */
  public LWContainer(LayoutManager layout)
  {
    setLayout(layout);
  }
}
