/*
 * Supplies French text for six copy, move and remove keys; ListResourceBundle reads the rows
 * returned by getContents and answers each lookup by key.
 */
package oracle.ewt.shuttle.resource;

import java.util.ListResourceBundle;

public class ShuttleBundle_fr extends ListResourceBundle
{
  public Object[][] getContents()
  {
    return contents;
  }

  static final Object[][] contents = {
    {"REMOVE_ALL", "Enlever tout"},
    {"MOVE",       "D\u00e9placer"},
    {"REMOVE",     "Enlever"},
    {"COPY_ALL",   "Copier tout"},
    {"COPY",       "Copier"},
    {"MOVE_ALL",   "D\u00e9placer tout"}
  };
}
