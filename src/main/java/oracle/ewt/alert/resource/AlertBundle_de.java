/*
 * German alert button labels, looked up by key; ListResourceBundle reads getContents once, on the
 * first lookup.
 */
package oracle.ewt.alert.resource;

import java.util.ListResourceBundle;

public class AlertBundle_de extends ListResourceBundle
{
    public Object[][] getContents() { return contents; }
    
    static final Object[][] contents = {
        {"HELP","&Hilfe"},
        {"OK","OK"},
        {"CANCEL","Abbrechen"},
        {"YES","&JA"},
        {"NO","&Nein"},
	};
}
