package oracle.ewt.popup;

/**
 * A component that shows a tooltip value.
 * @see AbstractToolTip
 */
public interface ToolTip
{
  /**
   * Shows <code>value</code> in the tooltip.
   */
  public void setToolTipValue(Object value);
}
