package oracle.ewt.font.resource;

import java.util.ListResourceBundle;

/**
 * TEXT stays in Latin letters as preview text; OK and CANCEL use mnemonics O and C.
 */
public class FontBundle_zh_CN extends ListResourceBundle {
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
    {"OK", "确定 (&O)"},

    {"FACE", "字体: "},

    {"SIZE", "大小:"},

    {"CANCEL", "取消 (&C)"},

    {"TITLE", "字体"},
 
    {"SAMPLE", "样例:"},

    {"TEXT", "AxBbXxYy"}
  };
}
