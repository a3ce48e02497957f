package oracle.ewt.lwAWT.lwWindow.laf.resource;

import java.util.ListResourceBundle;

/**
 * The SystemMenuBundle contains the default strings for the window system menu.
 */
public class SystemMenuBundle extends ListResourceBundle
{
  /**
   * '&' puts the mnemonic on the next letter.
   */
  static final Object[][] contents =
  {
    {"MINIMIZE", "Mi&nimize"},
    {"RESTORE",  "&Restore"},
    {"RESIZE",   "&Size"},
    {"MOVE",     "&Move"},
    {"CLOSE",    "&Close"},
    {"MAXIMIZE", "Ma&ximize"},
  };

  /**
   * Returns the contents of this bundle.
   */
  public Object[][] getContents()
  {
    return contents;
  }
}
