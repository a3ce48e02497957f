/*
 * Supplies Korean labels for the shuttle's move, copy and remove actions, keyed by constant names
 * for ListResourceBundle lookup.
 */
package oracle.ewt.shuttle.resource;

import java.util.ListResourceBundle;

public class ShuttleBundle_ko extends ListResourceBundle
{
  public Object[][] getContents(){ return contents; }

  static final Object[][] contents =
  {
    { "REMOVE_ALL", "모두 제거" },
    { "MOVE", "이동" },
    { "REMOVE", "제거" },
    { "COPY_ALL", "모두 복사" },
    { "COPY", "복사" },
    { "MOVE_ALL", "모두 이동" },
  };
}
