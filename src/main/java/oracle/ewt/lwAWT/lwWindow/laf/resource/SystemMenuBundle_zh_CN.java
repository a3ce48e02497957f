package oracle.ewt.lwAWT.lwWindow.laf.resource;

import java.util.ListResourceBundle;

/**
 * Uses the same mnemonic letters as the Japanese bundle, so shortcuts stay the same across these
 * locales.
 */
public class SystemMenuBundle_zh_CN extends ListResourceBundle {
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
    {"MINIMIZE", "最小化 (&N)"},

    {"RESTORE", "恢复 (&R)"},

    {"MOVE", "移动 (&M)"},

    {"RESIZE", "大小 (&S)"},

    {"CLOSE", "关闭 (&C)"},

    {"MAXIMIZE", "最大化 (&X)"}
  };
}
