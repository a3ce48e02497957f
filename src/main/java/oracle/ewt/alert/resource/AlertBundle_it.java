/*
 * Italian alert button labels; getContents hands back the shared static table rather than a copy.
 */
package oracle.ewt.alert.resource;

import java.util.ListResourceBundle;

public class AlertBundle_it extends ListResourceBundle
{
    public Object[][] getContents() { return contents; }
    
    static final Object[][] contents = {  
        {"HELP","&?"},
        {"OK","OK"},
        {"CANCEL","Annulla"},
        {"YES","&Sì"},
        {"NO","&No"},
	};
}
