/*
 * Supplies Italian labels for six shuttle action keys as a ListResourceBundle.
 */
package oracle.ewt.shuttle.resource;

import java.util.ListResourceBundle;

public class ShuttleBundle_it extends ListResourceBundle
{
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * Each row is a key and its text, and row order does not affect lookup by key.
   */
  static final Object[][] contents = {
    {"REMOVE_ALL", "Rimuovi tutto"},
    {"MOVE",       "Sposta"},
    {"REMOVE",     "Rimuovi"},
    {"COPY_ALL",   "Copia tutto"},
    {"COPY",       "Copia"},
    {"MOVE_ALL",   "Sposta tutto"}
  };
}
