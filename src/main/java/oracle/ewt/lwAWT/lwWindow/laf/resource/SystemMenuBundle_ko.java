/*
 * Supplies the Korean labels for the system menu commands through ListResourceBundle, which looks
 * up each key among the key/value rows that getContents returns.
 */
package oracle.ewt.lwAWT.lwWindow.laf.resource;

import java.util.ListResourceBundle;

public class SystemMenuBundle_ko extends ListResourceBundle
{
  /**
   * Returns the shared static array itself, so every lookup reads these same six rows.
   */
  public Object[][] getContents() { return contents; }
  /**
   * The strings shown for the system menus
   */
  final static Object[][] contents = 
    {
      {"MINIMIZE", "최소화(&N)"},
      {"RESTORE", "복원(&R)"},
      {"RESIZE", "크기(&S)"},
      {"MOVE", "이동(&M)"},
      {"CLOSE", "닫기(&C)"},
      {"MAXIMIZE", "최대화(&X)"},
      
    };

}
