package oracle.ewt.lwAWT.lwWindow.laf.resource;

import java.util.ListResourceBundle;

/**
 * Mnemonic letters N, R, S, M, C and X are all distinct; a repeated letter would make two items
 * share a key.
 */
public class SystemMenuBundle_ja extends ListResourceBundle {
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
     {"MINIMIZE", "最小化(&N)"},

     {"RESTORE", "元のサイズに戻す(&R)"},

     {"RESIZE", "サイズ変更(&S)"},

     {"MOVE", "移動(&M)"},

     {"CLOSE", "閉じる(&C)"},

     {"MAXIMIZE", "最大化(&X)"}
  };
}
