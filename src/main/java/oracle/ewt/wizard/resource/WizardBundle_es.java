/*
 * Supplies Spanish labels for the nine wizard keys as a ListResourceBundle, served by key lookup.
 */
package oracle.ewt.wizard.resource;

import java.util.ListResourceBundle;

public class WizardBundle_es extends ListResourceBundle
{
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * getContents returns this array itself, so callers share it, and an ampersand inside a label is
   * kept as part of the string.
   */
  static final Object[][] contents = {
    {"HELP",      "Ayuda"},
    {"FINISH",    "Terminar"},
    {"UNTITLED",  "Sin T\u00edtulo"},
    {"PREV",      "A&nterior"},
    {"ADD",       "A\u00f1adir"},
    {"CANCEL",    "Cancelar"},
    {"NEXT",      "&Siguiente"},
    {"APPLY",     "&Aplicar"},
    {"DELETE",    "Borrar"}
  };
}
