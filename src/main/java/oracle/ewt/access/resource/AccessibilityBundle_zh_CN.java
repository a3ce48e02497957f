/*
 * Supplies Simplified Chinese display strings for the accessibility names of actions and calendar
 * fields; ResourceBundle.getBundle chooses it for the zh_CN locale, and keys missing here resolve
 * through the parent bundle.
 */
package oracle.ewt.access.resource;

import java.util.ListResourceBundle;

public class AccessibilityBundle_zh_CN extends ListResourceBundle {
  /*
   * This is needed by ListResourceBundle.
   */
  public Object[][] getContents() { return contents; }
 
  /**
   * Lists the same 28 keys as the Japanese table but in a different order, which makes no
   * difference because lookup goes by key; each key may appear only once.
   */
  static final Object[][] contents = 
  {
     {"MONTH", "月"},
     {"SELECT_ALL", "选择全部"},
     {"DRILL", "练习"},
     {"INCREMENT", "增量"},
     {"COMMIT_EDIT", "提交编辑"},
     {"ACTIVATE", "激活"},
     {"DECREMENT", "消耗"},
     {"YEAR", "年"},
     {"TOGGLE_MINIMIZED", "最小化切换"},
     {"ZONE_OFFSET", "时区"},
     {"DAY_OF_WEEK", "周工作日"},
     {"TOGGLE_DROP_DOWN", "切换轮循" },
     {"SECOND", "秒"},
     {"CLICK", "单击"},
     {"HOUR_OF_DAY", "小时"},
     {"MINUTE", "分钟"},
     {"NAVIGATE_RIGHT", "导向右"},
     {"EDIT", "编辑"},
     {"TOGGLE_EXPAND", "切换扩展"},
     {"AM_PM", "AM/PM"},
     {"DAY_OF_MONTH", "日"},
     {"NAVIGATE_LEFT", "导向左"},
     {"CLOSE_WINDOW", "关闭窗口"},
     {"COLLAPSE", "折叠"},
     {"TOGGLE_SELECTED", "已选定的切换"},
     {"CANCEL_EDIT", "取消编辑"},
     {"TOGGLE_MAXIMIZED", "最大化切换"},
     {"MILLISECOND", "毫秒"}
  };
}
