package oracle.ewt.font.resource;

import java.util.ListResourceBundle;

/**
 * TEXT is preview text, not a label; here OK gets mnemonic O and CANCEL gets C.
 */
public class FontBundle_ja extends ListResourceBundle {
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
     {"SIZE", "サイズ: "},

     {"TITLE", "フォント"},
 
     {"OK", "&OK"},

     {"CANCEL", "取消(&C)"},

     {"TEXT", "AxBbXxYy"},

     {"FACE", "フォント: "},
 
     {"SAMPLE", "サンプル: "},
  };
}
