/*
 * French font dialog strings looked up by key through ListResourceBundle; the French labels put a
 * space before the colon.
 */
package oracle.ewt.font.resource;

import java.util.ListResourceBundle;

public class FontBundle_fr extends ListResourceBundle
{
    public Object[][] getContents() { return contents; }
    
    static final Object[][] contents = {
        {"SIZE", "Taille : "},
        {"TITLE", "Police"},
        {"OK", "&OK"},
        {"CANCEL", "&Annuler"},
        {"TEXT", "AxBbXxYy"},
        {"FACE", "Police : "},
        {"SAMPLE", "Echantillon : "},
	};
}
