package oracle.bali.share.sort;

/**
 * Decides the order of two objects for the sorts of {@link Sort}.
 */
public interface Comparator
{
  /**
   * Returns a negative number if <code>a</code> comes before <code>b</code>, zero if they are
   * equal in the order, and a positive number if <code>a</code> comes after <code>b</code>.
   */
  public int compare(Object a, Object b);
}
