/*
 * German strings for a directory selection dialog: title, prompts, button labels and error or
 * confirmation messages. ListResourceBundle calls getContents on the first lookup and indexes the
 * rows by key.
 */
package oracle.ewt.dialog.directory.resource;

import java.util.ListResourceBundle;

/**
 * Represents a DirectoryDialogBundle_de.
 */
public class DirectoryDialogBundle_de extends ListResourceBundle
{
  /**
   * Returns the contents of this ListResourceBundle.
   */
  public Object[][] getContents()
  {
    // Returns the shared static array itself; entries containing {0} expect the caller to insert a
    // directory or file name before display.
    return contents;
  }

  /** Contents of this ListResourceBundle. */
  static final Object[][] contents = {
      {"FILE_EXISTS", "Die Datei \"{0}\" ist bereits vorhanden, aber kein Verzeichnis. Wählen Sie ein gültiges Verzeichnis."},
      {"TITLE", "Verzeichnis-Überblick"},
      {"MESSAGE", "Wählen Sie ein Verzeichnis aus: "},
      {"DIRECTORY", "Verzeichnis: "},
      {"OK", "OK"},
      {"CANCEL", "Abbrechen"},
      {"CREATE_FAILED", "Das Verzeichnis \"{0}\" konnte nicht erstellt werden. Verwenden Sie einen anderen Namen."},
      {"DRIVES", "Laufwerke:  "},
      {"TRY_CREATE", "Das Verzeichnis \"{0}\" ist nicht vorhanden. Möchten Sie das Verzeichnis erstellen?"},
      {"NO_DIRECTORY", "Das Verzeichnis \"{0}\" ist nicht vorhanden. Bitte wählen Sie ein gültiges Verzeichnis."},
      {"WRITE_FAILED", "Das Verzeichnis \"{0}\" konnte nicht erstellt werden. Schreibzugriff verweigert."},
 };

}
