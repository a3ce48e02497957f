/*
 * Gives Simplified Chinese labels for the same nine wizard keys; as in the Japanese table, only
 * APPLY, NEXT and PREV carry an &-marked letter in parentheses.
 */
package oracle.ewt.wizard.resource;

import java.util.ListResourceBundle;

public class WizardBundle_zh_CN extends ListResourceBundle {
  /*
   * This is needed by ListResourceBundle.
   */
  public Object[][] getContents() { return contents; }
 
  static final Object[][] contents = 
  {
    { "FINISH", "完成" },

    { "HELP", "帮助" },

    { "CANCEL", "取消" },

    { "APPLY", "应用 (&A)" },

    { "NEXT", "下一步 (&N)" },

    { "DELETE", "删除" },

    { "UNTITLED", "无标题的" },

    { "PREV", "后退 (&B)" },

    { "ADD", "添加" }
  };
}
