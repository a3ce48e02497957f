package oracle.ewt.plaf;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.BorderPainter;

/**
 * The look-and-feel delegate of a lightweight component.
 */
public interface ComponentUI
{
  /**
   * Paint data key of the index of the mnemonic character in the label (an Integer).
   */
  public static final Object MNEMONIC_INDEX_KEY = "MnemonicIndex";

  /**
   * Prepares the component for this delegate.
   */
  public void installUI(LWComponent c);

  /**
   * Returns the border that the look-and-feel gives the component, or null.
   */
  public BorderPainter getDefaultBorderPainter(LWComponent c);
}
