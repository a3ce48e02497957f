package oracle.bali.share.sort;

/**
 * Sorts arrays of objects in place.
 */
public final class Sort
{
  private Sort()
  {
  }

  /**
   * Sorts the first <code>count</code> elements of <code>a</code> in place, in the ascending
   * order of <code>c</code>, with a quicksort.
   */
  public static void qSort(Object[] a, int count, Comparator c)
  {
    _qSort(a, 0, count - 1, c);
  }

  private static void _qSort(Object[] a, int lo, int hi, Comparator c)
  {
    while (lo < hi)
    {
      Object pivot = a[(lo + hi) >>> 1];
      int i = lo;
      int j = hi;

      while (i <= j)
      {
        while (c.compare(a[i], pivot) < 0)
          i++;

        while (c.compare(a[j], pivot) > 0)
          j--;

        if (i <= j)
        {
          Object tmp = a[i];
          a[i] = a[j];
          a[j] = tmp;
          i++;
          j--;
        }
      }

      // Recurse into the smaller part and loop on the larger one, to bound the stack depth.
      if (j - lo < hi - i)
      {
        _qSort(a, lo, j, c);
        lo = i;
      }
      else
      {
        _qSort(a, i, hi, c);
        hi = j;
      }
    }
  }
}
