/*
 * Portuguese alert button labels, keyed like the other alert bundles so callers can swap locales
 * without changing keys.
 */
package oracle.ewt.alert.resource;

import java.util.ListResourceBundle;

public class AlertBundle_ptb extends ListResourceBundle
{
    public Object[][] getContents() { return contents; }
    
    static final Object[][] contents = {
        {"HELP","&Ajuda"},
        {"OK","OK"},
        {"CANCEL","Cancelar"},
        {"YES","&Sim"},
        {"NO","&Não"},
	};
}
