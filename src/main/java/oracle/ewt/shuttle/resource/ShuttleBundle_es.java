/*
 * Supplies Spanish labels for the same six shuttle action keys as a ListResourceBundle.
 */
package oracle.ewt.shuttle.resource;

import java.util.ListResourceBundle;

public class ShuttleBundle_es extends ListResourceBundle
{
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * Keys must match the other shuttle bundles, or lookup falls back to a parent bundle.
   */
  static final Object[][] contents = {
    {"REMOVE_ALL", "Suprimir Todo"},
    {"MOVE",       "Mover"},
    {"REMOVE",     "Suprimir"},
    {"COPY_ALL",   "Copiar Todo"},
    {"COPY",       "Copiar"},
    {"MOVE_ALL",   "Mover Todo"}
  };
}
