/*
 * Supplies Spanish labels for accessibility actions and date and time fields, found by
 * ResourceBundle.getBundle through the "_es" suffix of the class name. Lookups read the key/value
 * pairs from getContents, and a key missing here is resolved in the parent bundle.
 */
package oracle.ewt.access.resource;

import java.util.ListResourceBundle;

public class AccessibilityBundle_es extends ListResourceBundle
{
  /**
   * Returns the shared static table itself, not a copy, and ListResourceBundle builds its lookup
   * map from it.
   */
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * Rows follow the same key order as the German bundle, and the values are plain Strings, e.g.
   * "DAY_OF_MONTH" maps to "Día".
   */
  static final Object[][] contents =
  {
    { "TOGGLE_MAXIMIZED", "Conmutar Maximización" },
    { "HOUR_OF_DAY", "Hora" },
    { "COLLAPSE", "Reducir" },
    { "INCREMENT", "Aumentar" },
    { "EDIT", "Editar" },
    { "NAVIGATE_RIGHT", "Navegar a la Derecha" },
    { "MILLISECOND", "Milisegundo" },
    { "MINUTE", "Minuto" },
    { "DAY_OF_MONTH", "Día" },
    { "YEAR", "Año" },
    { "DRILL", "Cambiar Nivel" },
    { "AM_PM", "a.m./p.m." },
    { "TOGGLE_SELECTED", "Conmutar Selección" },
    { "TOGGLE_MINIMIZED", "Conmutar Minimización" },
    { "COMMIT_EDIT", "Validar Edición" },
    { "DECREMENT", "Disminuir" },
    { "SECOND", "Segundo" },
    { "CLOSE_WINDOW", "Cerrar Ventana" },
    { "TOGGLE_EXPAND", "Conmutar Ampliación" },
    { "CANCEL_EDIT", "Cancelar Edición" },
    { "ACTIVATE", "Activar" },
    { "MONTH", "Mes" },
    { "CLICK", "Pulsar" },
    { "SELECT_ALL", "Seleccionar Todo" },
    { "NAVIGATE_LEFT", "Navegar a la Izquierda" },
    { "DAY_OF_WEEK", "Día de la Semana" },
    { "ZONE_OFFSET", "Zona Horaria" },
    { "TOGGLE_DROP_DOWN", "Conmutar Lista Desplegable" }
  };

}
