package oracle.bali.share.collection;

/**
 * A key named by a string, for tables of defaults. Two keys with the same name are equal.
 */
public final class StringKey
{
  /**
   * Creates a key of the given name.
   */
  public StringKey(String name)
  {
    if (name == null)
      throw new IllegalArgumentException();

    _name = name;
  }

  public boolean equals(Object o)
  {
    return (o instanceof StringKey) && _name.equals(((StringKey)o)._name);
  }

  public int hashCode()
  {
    return _name.hashCode();
  }

  /**
   * Returns the name of the key.
   */
  public String toString()
  {
    return _name;
  }

  private final String _name;
}
