/*
 * Gives Japanese labels for wizard buttons and titles. Only PREV, NEXT and APPLY carry an &-marked
 * letter in parentheses; the other six values have none.
 */
package oracle.ewt.wizard.resource;

import java.util.ListResourceBundle;

public class WizardBundle_ja extends ListResourceBundle {
  /*
   * This is needed by ListResourceBundle.
   */
  public Object[][] getContents() { return contents; }
 
  static final Object[][] contents = 
  {
    { "HELP", "ヘルプ" },

    { "FINISH", "完了" },

    { "UNTITLED", "無題" },

    { "PREV", "戻る(&B)" },

    { "ADD", "追加" },

    { "CANCEL", "取消" },

    { "NEXT", "次へ(&N)" },

    { "APPLY", "適用(&A)" },

    { "DELETE", "削除" }
  };
}
