/*
 * Supplies Japanese display strings for the accessibility names of actions and calendar fields.
 * ResourceBundle.getBundle picks this class for a Japanese locale and reads getContents to build
 * its key table; a key not found here is looked up in the parent bundle instead.
 */
package oracle.ewt.access.resource;

import java.util.ListResourceBundle;

public class AccessibilityBundle_ja extends ListResourceBundle {
  /*
   * This is needed by ListResourceBundle.
   */
  public Object[][] getContents() { return contents; }
 
  /**
   * Holds 28 key and value pairs, the same keys as the Chinese table; row order does not affect
   * lookup, and AM_PM keeps the Latin AM/PM.
   */
  static final Object[][] contents = 
  {
     { "TOGGLE_MAXIMIZED", "最大に切替え"},
     { "HOUR_OF_DAY", "時"},
     { "COLLAPSE", "縮小"},
     { "INCREMENT", "増加"},
     { "EDIT", "編集"},
     { "NAVIGATE_RIGHT", "右にナビゲート"},
     { "MILLISECOND", "ミリ秒"},
     { "MINUTE", "分"},
     { "DAY_OF_MONTH", "日"},
     { "YEAR", "年"},
     { "DRILL", "ドリル"},
     { "AM_PM", "AM/PM"},
     { "TOGGLE_SELECTED", "選択の切替え"},
     { "TOGGLE_MINIMIZED", "最小に切替え"},
     { "COMMIT_EDIT", "編集のコミット"},
     { "DECREMENT", "減少"},
     { "SECOND", "秒"},
     { "CLOSE_WINDOW", "ウィンドウを閉じる"},
     { "TOGGLE_EXPAND", "拡張の切替え"},
     { "CANCEL_EDIT", "編集の取消"},
     { "ACTIVATE", "アクティブにする"},
     { "MONTH", "月"},
     { "CLICK", "クリック"},
     { "SELECT_ALL", "すべて選択"},
     { "NAVIGATE_LEFT", "左にナビゲート"},
     { "DAY_OF_WEEK", "曜日"},
     { "ZONE_OFFSET", "タイム・ゾーン"},
     { "TOGGLE_DROP_DOWN", "ドロップ・ダウンに切替え"}
  };
}
