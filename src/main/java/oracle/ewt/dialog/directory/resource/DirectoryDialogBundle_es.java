/*
 * Spanish strings for the directory selection dialog, using the same eleven keys as the other
 * directory bundles so lookups behave the same in every locale.
 */
package oracle.ewt.dialog.directory.resource;

import java.util.ListResourceBundle;

/**
 * Represents a DirectoryDialogBundle_es.
 */
public class DirectoryDialogBundle_es extends ListResourceBundle
{
  /**
   * Returns the contents of this ListResourceBundle.
   */
  public Object[][] getContents()
  {
    // Five messages carry one {0} slot each for the caller to fill with the name, and TRY_CREATE
    // is phrased as a yes or no question.
    return contents;
  }

  /** Contents of this ListResourceBundle. */
  static final Object[][] contents = {
      {"FILE_EXISTS", "El fichero \"{0}\" ya existe, pero no es un directorio. Seleccione un directorio válido."},
      {"TITLE", "Examinar Directorios"},
      {"MESSAGE", "Seleccione un Directorio: "},
      {"DIRECTORY", "Directorio: "},
      {"OK", "Aceptar"},
      {"CANCEL", "Cancelar"},
      {"CREATE_FAILED", "No se ha podido crear el directorio \"{0}\". Inténtelo con otro nombre."},
      {"DRIVES", "Unidades: "},
      {"TRY_CREATE", "El directorio \"{0}\" no existe. ¿Desea crearlo?"},
      {"NO_DIRECTORY", "El directorio \"{0}\" no existe. Seleccione un directorio válido."},
      {"WRITE_FAILED", "No se ha podido crear el directorio \"{0}\". Permiso de escritura denegado."},
 };

}
