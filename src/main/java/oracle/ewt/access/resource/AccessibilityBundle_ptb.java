/*
 * Provides the Portuguese accessibility labels as a ListResourceBundle whose class name ends in
 * "_ptb". getBundle loads it only for a locale whose candidate bundle names include that suffix.
 * Each key resolves to the text paired with it in contents.
 */
package oracle.ewt.access.resource;

import java.util.ListResourceBundle;

public class AccessibilityBundle_ptb extends ListResourceBundle
{
  /**
   * Every call returns the same static array, which ListResourceBundle turns into its key-to-value
   * map.
   */
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * Keys and order mirror the de, es, fr and it bundles; for example, AM_PM maps to "AM/PM" here,
   * as it does in German, French and Italian.
   */
  static final Object[][] contents =
  {
    { "TOGGLE_MAXIMIZED", "Alternar Maximizado" },
    { "HOUR_OF_DAY", "Hora" },
    { "COLLAPSE", "Recolher" },
    { "INCREMENT", "Incrementar" },
    { "EDIT", "Editar" },
    { "NAVIGATE_RIGHT", "Navegar para a direita" },
    { "MILLISECOND", "Milissegundo" },
    { "MINUTE", "Minuto" },
    { "DAY_OF_MONTH", "Dia" },
    { "YEAR", "Ano" },
    { "DRILL", "Ramificar" },
    { "AM_PM", "AM/PM" },
    { "TOGGLE_SELECTED", "Alternar Selecionado" },
    { "TOGGLE_MINIMIZED", "Alternar Minimizado" },
    { "COMMIT_EDIT", "Commit da Edição" },
    { "DECREMENT", "Diminuir" },
    { "SECOND", "Segundo" },
    { "CLOSE_WINDOW", "Fechar Janela" },
    { "TOGGLE_EXPAND", "Alternar Expandir" },
    { "CANCEL_EDIT", "Cancelar Edição" },
    { "ACTIVATE", "Ativar" },
    { "MONTH", "Mês" },
    { "CLICK", "Clicar" },
    { "SELECT_ALL", "Selecionar Todos" },
    { "NAVIGATE_LEFT", "Navegar para a esquerda" },
    { "DAY_OF_WEEK", "Dia da Semana" },
    { "ZONE_OFFSET", "Fuso Horário" },
    { "TOGGLE_DROP_DOWN", "Alternar Drop-Down" }
  };

}
