/*
 * Supplies the splitter painter for split panes: a filled rectangle wrapped in FGBGColorChange,
 * inside a FixedSizePainter that fixes one dimension at the splitter thickness. There is one
 * painter per orientation. Each is built on its first request and then shared by every instance of
 * this UI.
 */
package oracle.ewt.laf.generic;

import oracle.ewt.laf.basic.BasicComponentUI;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.FGBGColorChange;
import oracle.ewt.painter.FilledRectPainter;
import oracle.ewt.painter.FixedSizePainter;
import oracle.ewt.painter.Painter;
import oracle.ewt.plaf.SplitPaneUI;
import oracle.ewt.splitter.Splitter;

/**
 * Generic implementation of the SplitPaneUI
 */
 public class GenericSplitPaneUI extends BasicComponentUI
  implements SplitPaneUI
{
  public GenericSplitPaneUI(LWComponent widget)
  {
    super(widget);
  }

  /**
   * Four units across the splitter. It is passed as the height argument for a horizontal splitter
   * and as the width argument for a vertical one.
   */
  private static final int _SPLITTER_THICKNESS = 4;

  /**
   * Returns the painter to use for the splitter.
   */
  public Painter getSplitterPainter(LWComponent splitter)
  {
    boolean horizontal = ((Splitter)splitter).isHorizontal();

    if(horizontal)
    {
      // Built lazily, so later calls for the same orientation return the same static object.
      if(_sHSplitterPainter == null)
        _sHSplitterPainter = new FixedSizePainter(
                               new FGBGColorChange(FilledRectPainter.getPainter()),
                               -1,
                               _SPLITTER_THICKNESS);
      return _sHSplitterPainter;
    }
    else
    {
      if(_sVSplitterPainter == null)
        _sVSplitterPainter = new FixedSizePainter(
                               new FGBGColorChange(FilledRectPainter.getPainter()),
                               _SPLITTER_THICKNESS,
                               -1);
      return _sVSplitterPainter;
    }
  }

  // Painters for the splitter
  private static Painter _sVSplitterPainter;
  private static Painter _sHSplitterPainter;
}
