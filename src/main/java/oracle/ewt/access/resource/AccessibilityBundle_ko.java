/*
 * Korean variant of the accessibility string table. ResourceBundle.getBundle selects it for the ko
 * locale by its _ko suffix and answers lookups with the same keys as the base AccessibilityBundle,
 * falling back to the base table for any key missing here. Values are written as Unicode escapes
 * so the source stays ASCII, and AM_PM keeps the same text as in the base table.
 */
package oracle.ewt.access.resource;

import java.util.ListResourceBundle;

public class AccessibilityBundle_ko extends ListResourceBundle
{
  public Object[][] getContents()
  {
    // Returns the static array directly; ListResourceBundle reads it once into its lookup map.
    return contents;
  }
  /**
   * Rows are {key, value} pairs, listed in a different order from the base table, which is
   * harmless because matching is by key; each key must equal a base key exactly to override it.
   */
  static final Object[][] contents =
    {
      {"TOGGLE_MAXIMIZED", "\uCD5C\uB300 \uD1A0\uAE00"},
      {"HOUR_OF_DAY", "\uC2DC\uAC04"},
      {"COLLAPSE", "\uC811\uAE30"},
      {"INCREMENT", "\uC99D\uBD84"},
      {"EDIT", "\uD3B8\uC9D1"},
      {"NAVIGATE_RIGHT", "\uC624\uB978\uCABD \uC774\uB3D9"},
      {"MILLISECOND", "\uBC00\uB9AC\uCD08"},
      {"MINUTE", "\uBD84"},
      {"DAY_OF_MONTH", "\uC77C"},
      {"YEAR", "\uB144"},
      {"DRILL", "\uB4DC\uB9B4"},
      {"AM_PM", "AM/PM"},
      {"TOGGLE_SELECTED", "\uC120\uD0DD\uB41C \uD1A0\uAE00"},
      {"TOGGLE_MINIMIZED", "\uCD5C\uC18C \uD1A0\uAE00"},
      {"COMMIT_EDIT", "\uD3B8\uC9D1 \uCEE4\uBC0B"},
      {"DECREMENT", "\uAC10\uC18C"},
      {"SECOND", "\uCD08"},
      {"CLOSE_WINDOW", "\uCC3D \uB2EB\uAE30"},
      {"TOGGLE_EXPAND", "\uD1A0\uAE00 \uD655\uC7A5"},
      {"CANCEL_EDIT", "\uD3B8\uC9D1 \uCDE8\uC18C"},
      {"ACTIVATE", "\uD65C\uC131\uD654"},
      {"MONTH", "\uC6D4"},
      {"CLICK", "\uB204\uB974\uAE30"},
      {"SELECT_ALL", "\uBAA8\uB450 \uC120\uD0DD"},
      {"NAVIGATE_LEFT", "\uC67C\uCABD \uC774\uB3D9"},
      {"DAY_OF_WEEK", "\uC694\uC77C"},
      {"ZONE_OFFSET", "\uC2DC\uAC04\uB300"},
      {"TOGGLE_DROP_DOWN", "\uB4DC\uB86D\uB2E4\uC6B4 \uD1A0\uAE00"}
    };
}
