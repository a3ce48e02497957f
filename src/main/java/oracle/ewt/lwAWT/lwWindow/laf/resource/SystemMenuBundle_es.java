/*
 * Spanish labels for the six system-menu window commands, loaded by getBundle through the "_es"
 * class-name suffix.
 */
package oracle.ewt.lwAWT.lwWindow.laf.resource;

import java.util.ListResourceBundle;

public class SystemMenuBundle_es extends ListResourceBundle
{
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * As in every locale here, exactly one '&' comes before a letter in each value, e.g. "&Cerrar"
   * for CLOSE.
   */
  static final Object[][] contents =
  {
    { "MINIMIZE", "Mi&nimizar" },
    { "RESTORE", "&Restaurar" },
    { "RESIZE", "&Tamaño" },
    { "MOVE", "&Mover" },
    { "CLOSE", "&Cerrar" },
    { "MAXIMIZE", "Ma&ximizar" }
  };

}
