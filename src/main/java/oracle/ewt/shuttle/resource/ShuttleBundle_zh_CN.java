/*
 * Gives Simplified Chinese labels for the same six move, copy and remove commands under the zh_CN
 * locale; row order does not affect lookup.
 */
package oracle.ewt.shuttle.resource;

import java.util.ListResourceBundle;

public class ShuttleBundle_zh_CN extends ListResourceBundle {
  /*
   * This is needed by ListResourceBundle.
   */
  public Object[][] getContents() { return contents; }
 
  static final Object[][] contents = 
  {
     { "REMOVE", "删除" },

     { "MOVE", "移动" },

     { "COPY", "复制" },

     { "REMOVE_ALL", "全部删除" },

     { "MOVE_ALL", "全部移动" },

     { "COPY_ALL", "全部复制"}
  };
}
