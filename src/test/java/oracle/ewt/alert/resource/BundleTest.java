/*
 * Loads each bundle family for a list of locales. It checks that every lookup returns a bundle for
 * exactly that locale, holding as many keys as the root bundle, then spot-checks the German alert
 * YES string.
 */
package oracle.ewt.alert.resource;

import static org.junit.Assert.assertEquals;

import java.util.Collections;
import java.util.Locale;
import java.util.ResourceBundle;

import org.junit.Test;

public class BundleTest
{
  private static final String[] _FAMILIES =
  {
    "oracle.ewt.access.resource.AccessibilityBundle",
    "oracle.ewt.alert.resource.AlertBundle",
    "oracle.ewt.dialog.directory.resource.DirectoryDialogBundle",
    "oracle.ewt.font.resource.FontBundle",
    "oracle.ewt.shuttle.resource.ShuttleBundle",
    "oracle.ewt.lwAWT.lwWindow.laf.resource.SystemMenuBundle",
    "oracle.ewt.wizard.resource.WizardBundle",
  };

  private static final Locale[] _LOCALES =
  {
    Locale.GERMAN, new Locale("es"), Locale.FRENCH, Locale.ITALIAN, new Locale("ptb"),
    Locale.JAPANESE, Locale.SIMPLIFIED_CHINESE,
  };

  @Test
  public void everyLocaleIsFoundUnderItsBaseNameWithTheBaseKeys()
  {
    // A fixed default locale makes the fallback that getBundle uses for a missing locale the same
    // on every machine.
    Locale.setDefault(Locale.US);
    for (String family : _FAMILIES)
    {
      ResourceBundle base = ResourceBundle.getBundle(family, Locale.ROOT);
      for (Locale locale : _LOCALES)
      {
        ResourceBundle bundle = ResourceBundle.getBundle(family, locale);
        // Comparing getLocale with the requested locale fails whenever getBundle fell back to a
        // parent or to the default locale.
        assertEquals(family + " " + locale, locale, bundle.getLocale());
        assertEquals(family + " " + locale, Collections.list(base.getKeys()).size(),
                     bundle.keySet().size());
      }
    }
    assertEquals("&Ja".toUpperCase(),
                 ResourceBundle.getBundle(_FAMILIES[1], Locale.GERMAN).getString("YES"));
  }
}
