/*
 * Holds the French accessibility strings as a ListResourceBundle that getBundle picks for the
 * "_fr" suffix. These cover action names such as COLLAPSE or CLICK and calendar fields such as
 * MONTH. The keys are the lookup handles and stay identical across locales; only the second
 * element of each row is translated.
 */
package oracle.ewt.access.resource;

import java.util.ListResourceBundle;

public class AccessibilityBundle_fr extends ListResourceBundle
{
  /**
   * Hands the pair table to ListResourceBundle, which indexes it by key; because the field is
   * returned directly, every instance shares one array.
   */
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * Row order has no effect on lookups, which go by key, e.g. TOGGLE_MAXIMIZED resolves to
   * "Activer/Désactiver l'agrandissement" wherever its row sits.
   */
  static final Object[][] contents =
  {
    { "TOGGLE_MAXIMIZED", "Activer/Désactiver l'agrandissement" },
    { "HOUR_OF_DAY", "Heure" },
    { "COLLAPSE", "Réduire" },
    { "INCREMENT", "Incrémenter" },
    { "EDIT", "Modifier" },
    { "NAVIGATE_RIGHT", "Déplacer à droite" },
    { "MILLISECOND", "Milliseconde" },
    { "MINUTE", "Minute" },
    { "DAY_OF_MONTH", "Jour" },
    { "YEAR", "Année" },
    { "DRILL", "Hiérarchiser" },
    { "AM_PM", "AM/PM" },
    { "TOGGLE_SELECTED", "Activer/Désactiver la sélection" },
    { "TOGGLE_MINIMIZED", "Activer/Désactiver la réduction" },
    { "COMMIT_EDIT", "Valider la modification" },
    { "DECREMENT", "Décrémenter" },
    { "SECOND", "Seconde" },
    { "CLOSE_WINDOW", "Fermer la fenêtre" },
    { "TOGGLE_EXPAND", "Activer/Désactiver le développement" },
    { "CANCEL_EDIT", "Annuler la modification" },
    { "ACTIVATE", "Activer" },
    { "MONTH", "Mois" },
    { "CLICK", "Cliquer" },
    { "SELECT_ALL", "Tout sélectionner" },
    { "NAVIGATE_LEFT", "Déplacer à gauche" },
    { "DAY_OF_WEEK", "Jour de la semaine" },
    { "ZONE_OFFSET", "Fuseau horaire" },
    { "TOGGLE_DROP_DOWN", "Activer/Désactiver la liste" }
  };

}
