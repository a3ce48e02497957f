/*
 * German strings for a font dialog: title, face and size labels, sample caption, buttons, and the
 * fixed sample text under TEXT.
 */
package oracle.ewt.font.resource;

import java.util.ListResourceBundle;

public class FontBundle_de extends ListResourceBundle
{
    public Object[][] getContents() { return contents; }
    
    static final Object[][] contents = {
        {"SIZE", "Schriftgrad: "},
        {"TITLE", "Schriftart"},
        {"OK", "&OK"},
        {"CANCEL", "&Abbrechen"},
        {"TEXT", "AxBbXxYy"},
        {"FACE", "Schriftart: "},
        {"SAMPLE", "Muster: "},
	};
}
