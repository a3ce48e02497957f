package oracle.ewt.laf.oracle;

import oracle.bali.share.collection.StringKey;

/**
 * The UIDefaults colour keys that the Oracle look-and-feel adds to the common ones.
 */
public class OracleColorScheme
{
  private OracleColorScheme()
  {
  }

  /**
   * The colour of the dark shadow of controls.
   */
  public static final Object CONTROL_SHADOW_DARK = new StringKey("controlShadowDark");
}
