package oracle.ewt.plaf;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.Painter;

/**
 * The look-and-feel delegate of a Splitter.
 */
public interface SplitPaneUI extends ComponentUI
{
  /**
   * Returns the painter of the splitter bar.
   */
  public Painter getSplitterPainter(LWComponent splitter);
}
