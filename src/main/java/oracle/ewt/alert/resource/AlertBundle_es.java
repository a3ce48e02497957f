/*
 * Spanish alert button labels, each row a key and its text; a key missing here falls back to the
 * parent bundle.
 */
package oracle.ewt.alert.resource;

import java.util.ListResourceBundle;

public class AlertBundle_es extends ListResourceBundle
{
    public Object[][] getContents() { return contents; }
    
    static final Object[][] contents = {
        {"HELP","A&yuda"},
        {"OK","Aceptar"},
        {"CANCEL","Cancelar"},
        {"YES","&Sí"},
        {"NO","&No"},
	};
}
