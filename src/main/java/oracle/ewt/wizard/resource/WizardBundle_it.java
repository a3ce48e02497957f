/*
 * Supplies Italian labels for the nine wizard keys as a ListResourceBundle.
 */
package oracle.ewt.wizard.resource;

import java.util.ListResourceBundle;

public class WizardBundle_it extends ListResourceBundle
{
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * Each row pairs a key with its label, and a key absent here would be looked up in a parent
   * bundle instead.
   */
  static final Object[][] contents = {
    {"HELP",      "?"},
    {"FINISH",    "Fine"},
    {"UNTITLED",  "Senza titolo"},
    {"PREV",      "&Indietro"},
    {"ADD",       "Aggiungi"},
    {"CANCEL",    "Annulla"},
    {"NEXT",      "A&vanti"},
    {"APPLY",     "&Applica"},
    {"DELETE",    "Elimina"}
  };
}
