/*
 * Supplies the base table of accessibility strings, mapping each action or date-field key to its
 * English display text. ListResourceBundle reads the table through getContents and answers lookups
 * by key. Locale variants such as the _ko class override entries with the same key, and
 * ResourceBundle falls back to this table for any key a variant lacks.
 */
package oracle.ewt.access.resource;

import java.util.ListResourceBundle;

public class AccessibilityBundle extends ListResourceBundle
{
  /**
   * Returns the shared static array itself rather than a copy; ListResourceBundle builds its
   * lookup map from it once.
   */
  public Object[][] getContents()
  {
    return contents;
  }
  /**
   * Each row is a {key, value} pair, and keys must be unique; row order does not matter because
   * lookups go by key.
   */
  static final Object[][] contents =
    {
      {"MONTH", "Month"},
      {"SELECT_ALL", "Select All"},
      {"DRILL", "Drill"},
      {"INCREMENT", "Increment"},
      {"COMMIT_EDIT", "Commit Edit"},
      {"ACTIVATE", "Activate"},
      {"DECREMENT", "Decrement"},
      {"YEAR", "Year"},
      {"TOGGLE_MINIMIZED", "Toggle Minimized"},
      {"ZONE_OFFSET", "Time Zone"},
      {"DAY_OF_WEEK", "Day Of Week"},
      {"TOGGLE_DROP_DOWN", "Toggle Drop Down"},
      {"SECOND", "Second"},
      {"CLICK", "Click"},
      {"HOUR_OF_DAY", "Hour"},
      {"MINUTE", "Minute"},
      {"NAVIGATE_RIGHT", "Navigate Right"},
      {"EDIT", "Edit"},
      {"TOGGLE_EXPAND", "Toggle Expand"},
      {"AM_PM", "AM/PM"},
      {"DAY_OF_MONTH", "Day"},
      {"NAVIGATE_LEFT", "Navigate Left"},
      {"CLOSE_WINDOW", "Close Window"},
      {"COLLAPSE", "Collapse"},
      {"TOGGLE_SELECTED", "Toggle Selected"},
      {"CANCEL_EDIT", "Cancel Edit"},
      {"TOGGLE_MAXIMIZED", "Toggle Maximized"},
      {"MILLISECOND", "Millisecond"}
    };
}
