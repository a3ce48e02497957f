/*
 * Italian font dialog strings; unlike the other font bundles, SIZE, FACE and SAMPLE have no
 * trailing space after the colon.
 */
package oracle.ewt.font.resource;

import java.util.ListResourceBundle;

public class FontBundle_it extends ListResourceBundle
{
    public Object[][] getContents() { return contents; }
    
    static final Object[][] contents = {
        {"SIZE", "Dimensioni:"},
        {"TITLE", "Carattere"},
        {"OK", "&OK"},
        {"CANCEL", "&Annulla"},
        {"TEXT", "AxBbXxYy"},
        {"FACE", "Carattere:"},
        {"SAMPLE", "Esempio:"},
	};
}
