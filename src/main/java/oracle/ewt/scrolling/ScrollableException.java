package oracle.ewt.scrolling;

/**
 * Thrown when an adjustable cannot be attached to or detached from a scrollable component.
 */
public class ScrollableException extends Exception
{
  /**
   * Creates the exception.
   */
  public ScrollableException()
  {
  }
}
