package oracle.ewt.alert.resource;

import java.util.ListResourceBundle;

/**
 * As in the Japanese bundle, OK and CANCEL carry no mnemonic; the others use the same letters.
 */
public class AlertBundle_zh_CN extends ListResourceBundle {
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
    { "OK", "确定"},

    { "YES", "是 (&Y)"},

    { "HELP", "帮助 (&H)"},

    { "NO", "否 (&N)"},

    { "CANCEL", "取消"}
   };
}
