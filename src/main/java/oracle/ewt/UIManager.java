package oracle.ewt;

import oracle.ewt.laf.basic.GroupBoxPainter;
import oracle.ewt.laf.oracle.OracleLookAndFeel;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.Painter;

/**
 * Holds the current look-and-feel.
 */
public class UIManager
{
  /**
   * Returns the current look-and-feel; the Oracle one until another is set.
   */
  public static synchronized LookAndFeel getLookAndFeel()
  {
    if (_sLookAndFeel == null)
      _sLookAndFeel = new OracleLookAndFeel();

    return _sLookAndFeel;
  }

  /**
   * Makes <code>lookAndFeel</code> the current look-and-feel.
   */
  public static synchronized void setLookAndFeel(LookAndFeel lookAndFeel)
  {
    if (lookAndFeel == null)
      throw new IllegalArgumentException();

    _sLookAndFeel = lookAndFeel;
  }

  /**
   * Returns the defaults of the current look-and-feel.
   */
  public static UIDefaults getDefaults()
  {
    return getLookAndFeel().getDefaults();
  }

  /**
   * Creates the border of a group box whose label is painted by <code>label</code>: the top
   * line leaves a gap of the label's size.
   */
  public static BorderPainter createGroupBoxPainter(Painter label)
  {
    return new GroupBoxPainter(label);
  }

  private UIManager()
  {
  }

  private static LookAndFeel _sLookAndFeel;
}
