package oracle.ewt.alert.resource;

import java.util.ListResourceBundle;

/**
 * The AlertBundle contains the default strings for alert buttons.
 */
public class AlertBundle extends ListResourceBundle
{
  /**
   * '&' puts the mnemonic on the next letter; OK and CANCEL have none.
   */
  static final Object[][] contents =
  {
    {"HELP",   "&Help"},
    {"OK",     "OK"},
    {"CANCEL", "Cancel"},
    {"YES",    "&Yes"},
    {"NO",     "&No"},
  };

  /**
   * Returns the contents of this bundle.
   */
  public Object[][] getContents()
  {
    return contents;
  }
}
