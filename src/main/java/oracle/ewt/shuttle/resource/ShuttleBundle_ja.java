/*
 * Gives Japanese labels for the six move, copy and remove commands, in single-item and all-items
 * forms, looked up by key through ResourceBundle.
 */
package oracle.ewt.shuttle.resource;

import java.util.ListResourceBundle;

public class ShuttleBundle_ja extends ListResourceBundle {
  /*
   * This is needed by ListResourceBundle.
   */
  public Object[][] getContents() { return contents; }
 
  static final Object[][] contents = 
  {
    { "REMOVE_ALL", "すべてを削除" },
    { "MOVE", "移動" },
    { "REMOVE", "削除" },
    { "COPY_ALL", "すべてをコピー" },
    { "COPY", "コピー" },
    { "MOVE_ALL", "すべてを移動" }
  };
}
