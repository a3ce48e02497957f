package oracle.ewt.wizard.resource;

import java.util.ListResourceBundle;

/**
 * The WizardBundle contains the default strings for wizard.
 */
public class WizardBundle extends ListResourceBundle
{
  /**
   * '&' puts the mnemonic on the next letter, so "&Next" shows "Next" with mnemonic index 0.
   */
  static final Object[][] contents = 
  {
    {"FINISH",           "Finish"},               // NOTL
    {"HELP",             "Help"},                 // NOTL
    {"CANCEL",           "Cancel"},               // NOTL
    {"APPLY",            "&Apply"},               // NOTL
    {"NEXT",             "&Next"},                // NOTL
    {"DELETE",           "Delete"},               // NOTL
    {"UNTITLED",         "Untitled"},             // NOTL
    {"PREV",             "&Back"},                // NOTL
    {"ADD",              "Add"}                   // NOTL
  };

  /**
   * Returns the contents of this bundle.
   */
  public Object[][] getContents()
  {
    // The shared array itself is returned; changing it alters the bundle for every caller.
    return contents;
  }
}
