package oracle.ewt.spinBox;

/**
 * A component that shows the current value of a spin box.
 */
public interface SpinBuddy
{
  /**
   * Shows <code>value</code>, the spin box's current value.
   */
  public void setValue(Object value);
}
