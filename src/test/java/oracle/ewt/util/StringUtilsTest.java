package oracle.ewt.util;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Test;

public class StringUtilsTest
{
  @Test
  public void mnemonicIsFoundAndStrippedPastALiteralAmpersand()
  {
    assertEquals(3, StringUtils.getMnemonicIndex("a&&b&c"));
    assertEquals("a&bc", StringUtils.stripMnemonic("a&&b&c"));
  }

  @Test
  public void hebrewIsShownInVisualOrder()
  {
    // Logical "abc " + alef bet gimel, with a parenthesis in the Hebrew run.
    String logical = "abc \u05d0\u05d1(\u05d2";

    assertEquals("abc \u05d2)\u05d1\u05d0",
                 StringUtils.getDisplayString(logical, Locale.ENGLISH, 1));
    // Right-to-left base: the Latin run goes to the right end.
    assertEquals("\u05d2)\u05d1\u05d0 abc",
                 StringUtils.getDisplayString(logical, Locale.ENGLISH, 2));
  }

  @Test
  public void anEmptyRightToLeftTextIsEmpty()
  {
    assertEquals("", StringUtils.getDisplayString("", Locale.ENGLISH, 2));
  }
}
