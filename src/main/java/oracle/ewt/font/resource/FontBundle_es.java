/*
 * Spanish font dialog strings; TEXT holds the same sample in every language, so only labels and
 * button text change.
 */
package oracle.ewt.font.resource;

import java.util.ListResourceBundle;

public class FontBundle_es extends ListResourceBundle
{
    public Object[][] getContents() { return contents; }
    
    static final Object[][] contents = {
        {"SIZE", "Tamaño: "},
        {"TITLE", "Fuente"},
        {"OK", "&Aceptar"},
        {"CANCEL", "&Cancelar"},
        {"TEXT", "AxBbXxYy"},
        {"FACE", "Fuente: "},
        {"SAMPLE", "Ejemplo: "},
	};
}
