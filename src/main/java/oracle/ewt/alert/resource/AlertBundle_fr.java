/*
 * French alert button labels, chosen by ResourceBundle.getBundle when the requested locale matches
 * this class's suffix.
 */
package oracle.ewt.alert.resource;

import java.util.ListResourceBundle;

public class AlertBundle_fr extends ListResourceBundle
{
    public Object[][] getContents() { return contents; }
    
    static final Object[][] contents = {
        {"HELP","&Aide"},
        {"OK","OK"},
        {"CANCEL","Annuler"},
        {"YES","&Oui"},
        {"NO","&Non"},
	};
}
