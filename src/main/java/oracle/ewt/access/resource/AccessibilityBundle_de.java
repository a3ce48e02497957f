/*
 * Supplies German display strings for accessibility actions and date and time field names as a
 * java.util.ListResourceBundle, which ResourceBundle.getBundle can choose by the "_de" suffix of
 * the class name. Each String key maps to one label, and a key missing here is looked up in the
 * parent bundle.
 */
package oracle.ewt.access.resource;

import java.util.ListResourceBundle;

public class AccessibilityBundle_de extends ListResourceBundle
{
  /**
   * ListResourceBundle builds its key-to-value lookup map from these pairs; every call returns the
   * same static array.
   */
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * Each row is {key, value}, and the key must be a String; the 28 keys match those of the es, fr,
   * it and ptb bundles, so a new key needs a row in each.
   */
  static final Object[][] contents =
  {
    { "TOGGLE_MAXIMIZED", "Umschalten Maximiert" },
    { "HOUR_OF_DAY", "Stunde" },
    { "COLLAPSE", "Ausblenden" },
    { "INCREMENT", "Erhöhen" },
    { "EDIT", "Bearbeiten" },
    { "NAVIGATE_RIGHT", "Nach rechts navigieren" },
    { "MILLISECOND", "Millisekunde" },
    { "MINUTE", "Minute" },
    { "DAY_OF_MONTH", "Tag" },
    { "YEAR", "Jahr" },
    { "DRILL", "Aufgliedern" },
    { "AM_PM", "AM/PM" },
    { "TOGGLE_SELECTED", "Umschalten Ausgewählt" },
    { "TOGGLE_MINIMIZED", "Umschalten Minimiert" },
    { "COMMIT_EDIT", "Bearbeiten festschreiben" },
    { "DECREMENT", "Vermindern" },
    { "SECOND", "Sekunde" },
    { "CLOSE_WINDOW", "Fenster schließen" },
    { "TOGGLE_EXPAND", "Umschalten Einblenden" },
    { "CANCEL_EDIT", "Bearbeiten abbrechen" },
    { "ACTIVATE", "Aktivieren" },
    { "MONTH", "Monat" },
    { "CLICK", "Klicken" },
    { "SELECT_ALL", "Alles markieren" },
    { "NAVIGATE_LEFT", "Nach links navigieren" },
    { "DAY_OF_WEEK", "Wochentag" },
    { "ZONE_OFFSET", "Zeitzone" },
    { "TOGGLE_DROP_DOWN", "Dropdown-Liste Umschalten" }
  };

}
