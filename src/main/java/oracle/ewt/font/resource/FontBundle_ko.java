/*
 * Korean font dialog strings under the base bundle's keys; TEXT keeps the base value unchanged.
 */
package oracle.ewt.font.resource;

import java.util.ListResourceBundle;

public class FontBundle_ko extends ListResourceBundle
{
  static final Object[][] contents = {
      {"SIZE", "크기: "},
      {"TITLE", "글꼴"},
      {"OK", "확인(&O)"},
      {"CANCEL", "취소(&C)"},
      {"TEXT", "AxBbXxYy"},
      {"FACE", "글꼴: "},
      {"SAMPLE", "예: "},
  };

  public Object[][] getContents()
  {
    return contents;
  }
}
