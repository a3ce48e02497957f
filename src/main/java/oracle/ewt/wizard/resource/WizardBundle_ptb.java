/*
 * Supplies labels for the nine wizard keys under the ptb suffix as a ListResourceBundle.
 */
package oracle.ewt.wizard.resource;

import java.util.ListResourceBundle;

public class WizardBundle_ptb extends ListResourceBundle
{
  public Object[][] getContents()
  {
    return contents;
  }

  static final Object[][] contents = {
    {"HELP",      "Ajuda"},
    {"FINISH",    "Finalizar"},
    {"UNTITLED",  "Sem T\u00edtulo"},
    {"PREV",      "&Voltar"},
    {"ADD",       "Adicionar"},
    {"CANCEL",    "Cancelar"},
    {"NEXT",      "&Pr\u00f3ximo"},
    {"APPLY",     "&Aplicar"},
    {"DELETE",    "Deletar"}
  };
}
