/*
 * Italian system-menu labels as a ListResourceBundle; getBundle picks it by the "_it" suffix and
 * falls back to the parent bundle for missing keys.
 */
package oracle.ewt.lwAWT.lwWindow.laf.resource;

import java.util.ListResourceBundle;

public class SystemMenuBundle_it extends ListResourceBundle
{
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * Here '&' can sit inside a word, as in "Rid&uci", and the six letters it comes before are all
   * different.
   */
  static final Object[][] contents =
  {
    { "MINIMIZE", "Rid&uci" },
    { "RESTORE", "&Ripristina" },
    { "RESIZE", "Ri&dimensiona" },
    { "MOVE", "&Sposta" },
    { "CLOSE", "&Chiudi" },
    { "MAXIMIZE", "&Ingrandisci" }
  };

}
