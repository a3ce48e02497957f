/*
 * Italian counterpart of the accessibility bundles: a ListResourceBundle that maps action keys
 * such as INCREMENT and date field keys such as HOUR_OF_DAY to Italian text, chosen by getBundle
 * for the "_it" suffix. A key absent here is resolved through the parent bundle, and getString
 * throws MissingResourceException if no bundle in the chain has it.
 */
package oracle.ewt.access.resource;

import java.util.ListResourceBundle;

public class AccessibilityBundle_it extends ListResourceBundle
{
  /**
   * Supplies the key/value pairs from which ListResourceBundle builds its lookup; the static array
   * is handed out as is.
   */
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * Each key must be a String; the 28 rows cover the same keys as the other accessibility bundles,
   * in the same order.
   */
  static final Object[][] contents =
  {
    { "TOGGLE_MAXIMIZED", "Attiva/disattiva finestra ingrandita" },
    { "HOUR_OF_DAY", "Ora" },
    { "COLLAPSE", "Comprimi" },
    { "INCREMENT", "Aumenta" },
    { "EDIT", "Modifica" },
    { "NAVIGATE_RIGHT", "Esplora a destra" },
    { "MILLISECOND", "Millisecondi" },
    { "MINUTE", "Minuti" },
    { "DAY_OF_MONTH", "Giorno" },
    { "YEAR", "Anno" },
    { "DRILL", "Espandi" },
    { "AM_PM", "AM/PM" },
    { "TOGGLE_SELECTED", "Mostra/nascondi elementi selezionati" },
    { "TOGGLE_MINIMIZED", "Attiva/disattiva finestra ridotta a icona" },
    { "COMMIT_EDIT", "Esegui commit della modifica" },
    { "DECREMENT", "Diminuisci" },
    { "SECOND", "Secondi" },
    { "CLOSE_WINDOW", "Chiudi finestra" },
    { "TOGGLE_EXPAND", "Attiva/disattiva espansione" },
    { "CANCEL_EDIT", "Annulla modifica" },
    { "ACTIVATE", "Attiva" },
    { "MONTH", "Mese" },
    { "CLICK", "Fai clic" },
    { "SELECT_ALL", "Seleziona tutto" },
    { "NAVIGATE_LEFT", "Esplora a sinistra" },
    { "DAY_OF_WEEK", "Giorno della settimana" },
    { "ZONE_OFFSET", "Fuso orario" },
    { "TOGGLE_DROP_DOWN", "Mostra/nascondi elemento a discesa" }
  };

}
