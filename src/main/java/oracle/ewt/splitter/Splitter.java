package oracle.ewt.splitter;

import java.awt.Dimension;
import java.awt.Graphics;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.plaf.SplitPaneUI;
import oracle.ewt.painter.Painter;

/**
 * A splitter bar: a horizontal or vertical strip painted by its look-and-feel's splitter
 * painter.
 */
public class Splitter extends LWComponent
{
  /**
   * Creates a horizontal or a vertical splitter bar.
   */
  public Splitter(boolean isHorizontal)
  {
    _isHorizontal = isHorizontal;
  }

  /**
   * True for a horizontal bar.
   */
  public boolean isHorizontal()
  {
    return _isHorizontal;
  }

  public Object getUIClassID()
  {
    return "SplitPaneUI";
  }

  public Dimension getPreferredSize()
  {
    return _getPainter().getPreferredSize(getPaintContext());
  }

  public Dimension getMinimumSize()
  {
    return _getPainter().getMinimumSize(getPaintContext());
  }

  public void paintInterior(Graphics g)
  {
    Dimension size = getInnerSize();
    _getPainter().paint(getPaintContext(), g, 0, 0, size.width, size.height);
  }

  private Painter _getPainter()
  {
    return ((SplitPaneUI)getUI()).getSplitterPainter(this);
  }

  private final boolean _isHorizontal;
}
