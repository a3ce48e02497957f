/*
 * Italian strings for the directory selection dialog, read by key through ListResourceBundle; each
 * row is a two-element array of key and text.
 */
package oracle.ewt.dialog.directory.resource;

import java.util.ListResourceBundle;

/**
 * Represents a DirectoryDialogBundle_it.
 */
public class DirectoryDialogBundle_it extends ListResourceBundle
{
  /**
   * Returns the contents of this ListResourceBundle.
   */
  public Object[][] getContents()
  {
    // Five messages hold a {0} slot for a file or directory name that is supplied when the message
    // is formatted.
    return contents;
  }

  /** Contents of this ListResourceBundle. */
  static final Object[][] contents = {
      {"FILE_EXISTS", "Il file \"{0}\" esiste già, ma non è una directory. Selezionare una directory valida."},
      {"TITLE", "Ricerca directory"},
      {"MESSAGE", "Scegliere una directory: "},
      {"DIRECTORY", "Directory: "},
      {"OK", "OK"},
      {"CANCEL", "Annulla"},
      {"CREATE_FAILED", "Impossibile creare la directory \"{0}\". Provare con un altro nome."},
      {"DRIVES", "Unità: "},
      {"TRY_CREATE", "La directory \"{0}\" non esiste. Si desidera crearla?"},
      {"NO_DIRECTORY", "La directory \"{0}\" non esiste. Selezionare una directory valida."},
      {"WRITE_FAILED", "Impossibile creare la directory \"{0}\". Non si dispone dei diritti di scrittura."},
 };

}
