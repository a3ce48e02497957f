/*
 * French strings for the directory selection dialog; ResourceBundle.getBundle picks this class
 * when the requested locale is French, and keys missing here fall back to the parent bundle.
 */
package oracle.ewt.dialog.directory.resource;

import java.util.ListResourceBundle;

/**
 * Represents a DirectoryDialogBundle_fr.
 */
public class DirectoryDialogBundle_fr extends ListResourceBundle
{
  /**
   * Returns the contents of this ListResourceBundle.
   */
  public Object[][] getContents()
  {
    // No copy is made here, but ListResourceBundle reads this array once and builds its own key
    // table, so changing rows at runtime has no effect after the first lookup.
    return contents;
  }

  /** Contents of this ListResourceBundle. */
  static final Object[][] contents = {
      {"FILE_EXISTS", "Le fichier \"{0}\" existe déjà, mais ce n'est pas un répertoire. Sélectionnez un répertoire valide."},
      {"TITLE", "Navigation dans les répertoires"},
      {"MESSAGE", "Choisissez un répertoire : "},
      {"DIRECTORY", "Répertoire : "},
      {"OK", "OK"},
      {"CANCEL", "Annuler"},
      {"CREATE_FAILED", "La création du répertoire \"{0}\" est impossible. Utilisez un autre nom."},
      {"DRIVES", "Lecteurs : "},
      {"TRY_CREATE", "Le répertoire \"{0}\" n'existe pas. Voulez-vous le créer ?"},
      {"NO_DIRECTORY", "Le répertoire \"{0}\" n'existe pas. Sélectionnez un répertoire valide."},
      {"WRITE_FAILED", "La création du répertoire \"{0}\" est impossible. Vous ne disposez pas des droits en écriture."},
 };

}
