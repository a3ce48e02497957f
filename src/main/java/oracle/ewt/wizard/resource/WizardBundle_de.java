/*
 * Supplies German labels for nine wizard keys as a ListResourceBundle, which ResourceBundle looks
 * up by key.
 */
package oracle.ewt.wizard.resource;

import java.util.ListResourceBundle;

public class WizardBundle_de extends ListResourceBundle
{
  public Object[][] getContents()
  {
    return contents;
  }

  static final Object[][] contents = {
    {"HELP",      "Hilfe"},
    {"FINISH",    "Fertig"},
    {"UNTITLED",  "Unbenannt"},
    {"PREV",      "&Zur\u00fcck"},
    {"ADD",       "Hinzuf\u00fcgen"},
    {"CANCEL",    "Abbrechen"},
    {"NEXT",      "&Weiter"},
    {"APPLY",     "&Anwenden"},
    {"DELETE",    "L\u00f6schen"}
  };
}
