/*
 * Supplies French text for nine wizard keys through getContents, from which ListResourceBundle
 * serves lookups by key.
 */
package oracle.ewt.wizard.resource;

import java.util.ListResourceBundle;

public class WizardBundle_fr extends ListResourceBundle
{
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * In PREV, NEXT and APPLY an '&' precedes one letter; keep it when editing.
   */
  static final Object[][] contents = {
    {"HELP",      "Aide"},
    {"FINISH",    "Fin"},
    {"UNTITLED",  "Sans titre"},
    {"PREV",      "&Pr\u00e9c\u00e9dent"},
    {"ADD",       "Ajouter"},
    {"CANCEL",    "Annuler"},
    {"NEXT",      "&Suivant"},
    {"APPLY",     "&Appliquer"},
    {"DELETE",    "Supprimer"}
  };
}
