package oracle.ewt.shuttle.resource;

import java.util.ListResourceBundle;

/**
 * The ShuttleBundle contains the default labels for the shuttle commands.
 */
public class ShuttleBundle extends ListResourceBundle
{
  static final Object[][] contents =
  {
    {"REMOVE_ALL", "Remove All"},
    {"MOVE",       "Move"},
    {"REMOVE",     "Remove"},
    {"COPY_ALL",   "Copy All"},
    {"COPY",       "Copy"},
    {"MOVE_ALL",   "Move All"},
  };

  /**
   * Returns the contents of this bundle.
   */
  public Object[][] getContents()
  {
    return contents;
  }
}
