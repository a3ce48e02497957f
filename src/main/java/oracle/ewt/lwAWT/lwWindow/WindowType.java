package oracle.ewt.lwAWT.lwWindow;

/**
 * The kind of a lightweight window.
 */
public final class WindowType
{
  /**
   * An ordinary window.
   */
  public static final WindowType NORMAL = new WindowType();

  /**
   * A palette: a tool window that keyboard window cycling skips.
   */
  public static final WindowType PALETTE = new WindowType();

  private WindowType()
  {
  }
}
