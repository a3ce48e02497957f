package oracle.ewt.alert.resource;

import java.util.ListResourceBundle;

/**
 * OK and CANCEL have no mnemonic; parenthesized Latin letters give the others a typeable key.
 */
public class AlertBundle_ja extends ListResourceBundle {
  /*
   * This is needed by ListResourceBundle.
   */
  public Object[][] getContents() { return contents; }
 
   /*
    * Use of the '&' in the value camp represents a mnemonic
    * and the following character as the mnemonic key.
    */

  static final Object[][] contents = 
  {
    {"HELP", "ヘルプ(&H)"},

    {"OK", "OK"},

    {"CANCEL", "取消"},

    {"YES", "はい(&Y)"},

    {"NO", "いいえ(&N)"}

  };
}
