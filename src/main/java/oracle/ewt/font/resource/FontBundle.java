/*
 * Base font dialog strings; ResourceBundle falls back to this table for any key that a
 * locale-specific bundle lacks.
 */
package oracle.ewt.font.resource;

import java.util.ListResourceBundle;

public class FontBundle extends ListResourceBundle
{
  static final Object[][] contents = {
      {"OK",     "&OK"},
      {"FACE",   "Font: "},
      {"SIZE",   "Size: "},
      {"CANCEL", "&Cancel"},
      {"TITLE",  "Font"},
      {"SAMPLE", "Sample: "},
      {"TEXT",   "AxBbXxYy"},
  };

  public Object[][] getContents()
  {
    return contents;
  }
}
