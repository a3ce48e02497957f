/*
 * Portuguese labels for the six system-menu commands, kept in a ListResourceBundle whose class
 * name ends in "_ptb".
 */
package oracle.ewt.lwAWT.lwWindow.laf.resource;

import java.util.ListResourceBundle;

public class SystemMenuBundle_ptb extends ListResourceBundle
{
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * getContents hands out this array itself; the keys match the other SystemMenuBundle files, and
   * each value holds one '&'.
   */
  static final Object[][] contents =
  {
    { "MINIMIZE", "Mi&nimizar" },
    { "RESTORE", "&Restaurar" },
    { "RESIZE", "&Dimensionar" },
    { "MOVE", "&Mover" },
    { "CLOSE", "&Fechar" },
    { "MAXIMIZE", "Ma&ximizar" }
  };

}
