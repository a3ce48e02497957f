/*
 * Supplies labels for six shuttle action keys as a ListResourceBundle under the ptb suffix.
 */
package oracle.ewt.shuttle.resource;

import java.util.ListResourceBundle;

public class ShuttleBundle_ptb extends ListResourceBundle
{
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * The same array is returned on every getContents call, and each row pairs a key with its label.
   */
  static final Object[][] contents = {
    {"REMOVE_ALL", "Remover Tudo"},
    {"MOVE",       "Mover"},
    {"REMOVE",     "Remover"},
    {"COPY_ALL",   "Copiar Tudo"},
    {"COPY",       "Copiar"},
    {"MOVE_ALL",   "Mover Tudo"}
  };
}
