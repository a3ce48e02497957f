/*
 * French system-menu labels for minimize, restore, resize, move, close and maximize, held in a
 * ListResourceBundle matched by the "_fr" suffix.
 */
package oracle.ewt.lwAWT.lwWindow.laf.resource;

import java.util.ListResourceBundle;

public class SystemMenuBundle_fr extends ListResourceBundle
{
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * The letter after '&' differs on each row, ignoring case; for example, "Ré&duire" and
   * "Dimen&sionner" use d and s.
   */
  static final Object[][] contents =
  {
    { "MINIMIZE", "Ré&duire" },
    { "RESTORE", "&Restaurer" },
    { "RESIZE", "Dimen&sionner" },
    { "MOVE", "Dé&placer" },
    { "CLOSE", "&Fermer" },
    { "MAXIMIZE", "&Agrandir" }
  };

}
