/*
 * Portuguese font dialog strings, with the same seven keys as the other font bundles so lookups
 * match across locales.
 */
package oracle.ewt.font.resource;

import java.util.ListResourceBundle;

public class FontBundle_ptb extends ListResourceBundle
{
    public Object[][] getContents() { return contents; }
    
    static final Object[][] contents = {
        {"SIZE", "Tamanho: "},
        {"TITLE", "Fonte"},
        {"OK", "&OK"},
        {"CANCEL", "&Cancelar"},
        {"TEXT", "AxBbXxYy"},
        {"FACE", "Fonte: "},
        {"SAMPLE", "Amostra: "},
	};
}
