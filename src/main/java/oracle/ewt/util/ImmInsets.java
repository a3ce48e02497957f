package oracle.ewt.util;

/**
 * Immutable insets: the distances from each edge of a rectangle.
 */
public final class ImmInsets
{
  /**
   * Creates insets of the given sizes.
   */
  public ImmInsets(int top, int left, int bottom, int right)
  {
    this.top = top;
    this.left = left;
    this.bottom = bottom;
    this.right = right;
  }

  /**
   * Returns the shared insets of size zero.
   */
  public static ImmInsets getEmptyInsets()
  {
    return _sEmpty;
  }

  public boolean equals(Object o)
  {
    if (!(o instanceof ImmInsets))
      return false;

    ImmInsets other = (ImmInsets)o;
    return (top == other.top) && (left == other.left) &&
           (bottom == other.bottom) && (right == other.right);
  }

  public int hashCode()
  {
    return ((top * 31 + left) * 31 + bottom) * 31 + right;
  }

  public String toString()
  {
    return getClass().getName() + "[top=" + top + ",left=" + left +
           ",bottom=" + bottom + ",right=" + right + "]";
  }

  public final int top;
  public final int left;
  public final int bottom;
  public final int right;

  private static final ImmInsets _sEmpty = new ImmInsets(0, 0, 0, 0);
}
