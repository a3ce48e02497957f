package oracle.ewt.dialog.directory.resource;

import java.util.ListResourceBundle;

/**
 * The DirectoryDialogBundle contains the default strings for the directory dialog.
 */
public class DirectoryDialogBundle extends ListResourceBundle
{
  /**
   * Each {0} is replaced by the directory name.
   */
  static final Object[][] contents =
  {
    {"FILE_EXISTS",
     "The file \"{0}\" exists but is not a directory. Choose a valid directory."},
    {"TITLE",         "Browse Directories"},
    {"MESSAGE",       "Select a directory:"},
    {"DIRECTORY",     "Directory:"},
    {"OK",            "OK"},
    {"CANCEL",        "Cancel"},
    {"CREATE_FAILED",
     "The directory \"{0}\" could not be created. Use another name."},
    {"DRIVES",        "Drives:"},
    {"TRY_CREATE",
     "The directory \"{0}\" does not exist. Do you want to create it?"},
    {"NO_DIRECTORY",
     "The directory \"{0}\" does not exist. Choose a valid directory."},
    {"WRITE_FAILED",
     "The directory \"{0}\" could not be created. Write permission was denied."},
  };

  /**
   * Returns the contents of this bundle.
   */
  public Object[][] getContents()
  {
    return contents;
  }
}
