/*
 * Supplies German labels for six shuttle action keys as a ListResourceBundle, which ResourceBundle
 * serves by key.
 */
package oracle.ewt.shuttle.resource;

import java.util.ListResourceBundle;

public class ShuttleBundle_de extends ListResourceBundle
{
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * getContents hands back this shared array itself, and each row pairs a key with its label.
   */
  static final Object[][] contents = {
    {"REMOVE_ALL", "Alle Entfernen"},
    {"MOVE",       "Verschieben"},
    {"REMOVE",     "Entfernen"},
    {"COPY_ALL",   "Alle Kopieren"},
    {"COPY",       "Kopieren"},
    {"MOVE_ALL",   "Alle Verschieben"}
  };
}
