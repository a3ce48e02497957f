package oracle.bali.share.sort;

/**
 * Orders Strings lexicographically, by the Unicode values of their characters.
 */
public final class LexiComparator implements Comparator
{
  private LexiComparator()
  {
  }

  /**
   * Returns the shared lexicographic comparator.
   */
  public static Comparator getComparator()
  {
    return _sInstance;
  }

  /**
   * Compares two Strings lexicographically.
   */
  public int compare(Object a, Object b)
  {
    return ((String)a).compareTo((String)b);
  }

  private static final Comparator _sInstance = new LexiComparator();
}
