package oracle.ewt.laf.generic;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Toolkit;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.button.PushButton;
import oracle.ewt.laf.basic.BasicTabBarUI;
import oracle.ewt.laf.basic.DisablingPainter;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.AbstractBorderPainter;
import oracle.ewt.painter.AbstractPainter;
import oracle.ewt.painter.ImageSetPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.painter.TruncatingTextPainter;
import oracle.ewt.tabBar.TabBar;
import oracle.ewt.util.ImmInsets;

/**
 * The generic look of a TabBar: bevelled tabs with cut corners, each showing its image and its
 * label with the mnemonic underlined, the label shortened with "..." down to the number of
 * characters the bar asks for. The selected tab stands out by the outsets and is open towards
 * the page; while the bar has the focus it is ringed.
 */
public class GenericTabBarUI extends BasicTabBarUI
{
  /**
   * Creates the delegate of a tab bar.
   */
  public GenericTabBarUI(LWComponent widget)
  {
    super(widget);
  }

  /**
   * Returns the tab painter for the bar's orientation. A tab that meets the left or right edge
   * of the visible area keeps a square corner on that side.
   */
  public Painter getTabPainter(LWComponent widget, boolean atLeftEdge, boolean atRightEdge)
  {
    int index = (((TabBar)widget).getOrientation() == TabBar.TOP) ? 0 : 4;

    if (atLeftEdge)
      index += 2;

    if (atRightEdge)
      index += 1;

    return _sPainters[index];
  }

  /**
   * The selected tab rises towards the side away from the page and widens on both sides.
   */
  public ImmInsets getSelectedItemOutsets(LWComponent widget)
  {
    return (((TabBar)widget).getOrientation() == TabBar.TOP) ?
             _TOP_OUTSETS : _BOTTOM_OUTSETS;
  }

  /**
   * Neighbouring tabs overlap by their two-pixel edges, so that they share one divider.
   */
  public int getTabOverlap(LWComponent widget)
  {
    return _OVERLAP;
  }

  /**
   * Returns a scroll button that keeps its width out of the bar's viewport while it shows, so
   * that the bar can scroll its last tab into view beside it.
   */
  public PushButton getScrollButton(LWComponent widget)
  {
    PushButton scroller = new _Scroller((TabBar)widget);
    scroller.setImageSet(getScrollImageSet(widget, true, false));
    return scroller;
  }

  private static class _Scroller extends Scroller
  {
    public _Scroller(TabBar bar)
    {
      super(bar);
      _bar = bar;
    }

    public void setBounds(int x, int y, int width, int height)
    {
      super.setBounds(x, y, width, height);
      _updateInset();
    }

    public void setVisible(boolean visible)
    {
      super.setVisible(visible);
      _updateInset();
    }

    private void _updateInset()
    {
      int inset = isVisible() ? getWidth() : 0;

      if (inset != _inset)
      {
        _inset = inset;
        _bar.setHScrollInsets(0, inset);
      }
    }

    private TabBar _bar;
    private int _inset;
  }

  /**
   * The outline of a tab around its content, filled with the tab's background. An unselected
   * tab is closed by the edge of the page; the selected one stays open towards it.
   */
  private static class _Tab extends AbstractBorderPainter
  {
    public _Tab(boolean top, boolean squareLeft, boolean squareRight)
    {
      super(_sContent);
      _top = top;
      _cutLeft = squareLeft ? 0 : _CUT;
      _cutRight = squareRight ? 0 : _CUT;
    }

    public int getRepaintFlags(PaintContext context)
    {
      return super.getRepaintFlags(context) | PaintContext.STATE_FOCUSED |
             PaintContext.STATE_SELECTED;
    }

    protected ImmInsets getOwnInsets(PaintContext context)
    {
      return _INSETS;
    }


    protected void paintBorder(PaintContext context, Graphics g,
                               int x, int y, int width, int height)
    {
      UIDefaults defaults = context.getPaintUIDefaults();
      Color light = defaults.getColor(LookAndFeel.CONTROL_LT_HIGHLIGHT);
      Color dark = defaults.getColor(LookAndFeel.DARK_INTENSITY);
      Color foreground = g.getColor();
      int state = context.getPaintState();
      int left = x;
      int right = x + width - 1;

      // The rows of the outer edge (away from the page) and of the page's edge, and the step
      // from the outer edge towards the page.
      int outer = _top ? y : y + height - 1;
      int page = _top ? y + height - 1 : y;
      int step = _top ? 1 : -1;

      Color background = context.getPaintBackground();
      if (background != null)
      {
        g.setColor(background);
        g.fillPolygon(new int[]{left, left + _cutLeft, right + 1 - _cutRight, right + 1,
                                right + 1, left},
                      new int[]{outer + step * _cutLeft, outer, outer,
                                outer + step * _cutRight, page + step, page + step},
                      6);
      }

      g.setColor(light);
      g.drawLine(left, page, left, outer + step * _cutLeft);
      g.drawLine(left, outer + step * _cutLeft, left + _cutLeft, outer);
      g.setColor(_top ? light : dark);
      g.drawLine(left + _cutLeft, outer, right - _cutRight, outer);
      g.setColor(dark);
      g.drawLine(right - _cutRight, outer, right, outer + step * _cutRight);
      g.drawLine(right, outer + step * _cutRight, right, page);

      if ((state & PaintContext.STATE_SELECTED) == 0)
      {
        g.setColor(_top ? light : dark);
        g.drawLine(left, page, right, page);
      }
      else if ((state & PaintContext.STATE_FOCUSED) != 0)
      {
        g.setColor(foreground);
        g.drawRect(x + 3, y + 2, width - 7, height - 5);
      }
    }

    private final boolean _top;
    private final int _cutLeft;
    private final int _cutRight;
  }

  /**
   * The image of the tab, then its label.
   */
  private static class _Content extends AbstractPainter
  {
    public Dimension getPreferredSize(PaintContext context)
    {
      return _join(_IMAGE.getPreferredSize(context), _TEXT.getPreferredSize(context));
    }

    /**
     * The label may shrink to the "MinimumTabChars" first characters that the bar answers,
     * followed by "...", or to "..." alone when it answers none.
     */
    public Dimension getMinimumSize(PaintContext context)
    {
      Dimension text = _TEXT.getMinimumSize(context);
      Object chars = context.getPaintData("MinimumTabChars");
      Object label = context.getPaintData(PaintContext.LABEL_KEY);
      Font font = context.getPaintFont();

      if ((chars instanceof Integer) && (label != null) && (font != null))
      {
        String s = label.toString();
        int count = ((Integer)chars).intValue();
        int preferred = _TEXT.getPreferredSize(context).width;

        if (s.length() > count)
        {
          FontMetrics metrics = Toolkit.getDefaultToolkit().getFontMetrics(font);
          int width = metrics.stringWidth(s.substring(0, count)) +
                      metrics.stringWidth(_ELLIPSIS);
          text.width = Math.min(preferred, Math.max(text.width, width));
        }
        else
        {
          text.width = preferred;
        }
      }

      return _join(_IMAGE.getMinimumSize(context), text);
    }

    public int getRepaintFlags(PaintContext context)
    {
      return _IMAGE.getRepaintFlags(context) | _TEXT.getRepaintFlags(context);
    }

    public void paint(PaintContext context, Graphics g,
                      int x, int y, int width, int height)
    {
      int imageWidth = _IMAGE.getPreferredSize(context).width;

      if (imageWidth > 0)
      {
        _IMAGE.paint(context, g, x, y, imageWidth, height);
        x += imageWidth + _GAP;
        width -= imageWidth + _GAP;
      }

      _TEXT.paint(context, g, x, y, width, height);
    }

    private static Dimension _join(Dimension image, Dimension text)
    {
      int gap = ((image.width > 0) && (text.width > 0)) ? _GAP : 0;

      return new Dimension(image.width + gap + text.width,
                           Math.max(image.height, text.height));
    }
  }

  private static final int _OVERLAP = 2;
  private static final int _CUT = 2;
  private static final int _GAP = 4;
  private static final String _ELLIPSIS = "...";

  private static final ImmInsets _INSETS = new ImmInsets(3, 6, 3, 6);
  private static final ImmInsets _TOP_OUTSETS = new ImmInsets(2, 2, 0, 2);
  private static final ImmInsets _BOTTOM_OUTSETS = new ImmInsets(0, 2, 2, 2);

  private static final Painter _IMAGE = new ImageSetPainter();
  private static final Painter _TEXT = new DisablingPainter(new TruncatingTextPainter());
  private static final Painter _sContent = new _Content();

  // Indexed by orientation (top 0, bottom 4), square left corner (2), square right corner (1).
  private static final Painter[] _sPainters =
  {
    new _Tab(true, false, false), new _Tab(true, false, true),
    new _Tab(true, true, false), new _Tab(true, true, true),
    new _Tab(false, false, false), new _Tab(false, false, true),
    new _Tab(false, true, false), new _Tab(false, true, true)
  };
}
