/*
 * Supplies German labels for the six system-menu window commands as a ListResourceBundle selected
 * by its "_de" suffix.
 */
package oracle.ewt.lwAWT.lwWindow.laf.resource;

import java.util.ListResourceBundle;

public class SystemMenuBundle_de extends ListResourceBundle
{
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * Each value keeps one '&' before a letter, e.g. "Mi&nimieren", and the same six keys appear in
   * each SystemMenuBundle.
   */
  static final Object[][] contents =
  {
    { "MINIMIZE", "Mi&nimieren" },
    { "RESTORE", "&Wiederherstellen" },
    { "RESIZE", "&Größe" },
    { "MOVE", "&Verschieben" },
    { "CLOSE", "&Schließen" },
    { "MAXIMIZE", "Ma&ximieren" }
  };

}
