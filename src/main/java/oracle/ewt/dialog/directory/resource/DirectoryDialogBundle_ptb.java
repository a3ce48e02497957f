/*
 * Portuguese strings for the directory selection dialog, with the same keys as the other language
 * versions so the dialog can switch locale without code changes.
 */
package oracle.ewt.dialog.directory.resource;

import java.util.ListResourceBundle;

/**
 * Represents a DirectoryDialogBundle_ptb.
 */
public class DirectoryDialogBundle_ptb extends ListResourceBundle
{
  /**
   * Returns the contents of this ListResourceBundle.
   */
  public Object[][] getContents()
  {
    // Looking up a key absent from every bundle in the chain throws MissingResourceException, so a
    // key added to the dialog needs a row in this bundle or its parent.
    return contents;
  }

  /** Contents of this ListResourceBundle. */
  static final Object[][] contents = {
      {"FILE_EXISTS", "O arquivo \"{0}\" já existe, mas não é um diretório. Selecione um diretório válido."},
      {"TITLE", "Procurar por diretório"},
      {"MESSAGE", "Escolha um diretório: "},
      {"DIRECTORY", "Diretório: "},
      {"OK", "OK"},
      {"CANCEL", "Cancelar"},
      {"CREATE_FAILED", "O diretório \"{0}\" Não pode ser criado. Tente outro nome."},
      {"DRIVES", "Unidades: "},
      {"TRY_CREATE", "O diretório \"{0}\" não existe. Gostaria de criá-lo?"},
      {"NO_DIRECTORY", "O diretório \"{0}\" não existe. Selecione um diretório válido."},
      {"WRITE_FAILED", "O diretório \"{0}\" não pode ser criado. Permissão de gravação negada."},
 };

}
