package oracle.ewt.laf.generic;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.laf.basic.BasicComponentUI;
import oracle.ewt.laf.basic.BasicLookAndFeel;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.AbstractBorderPainter;
import oracle.ewt.painter.AbstractPainter;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.plaf.PushButtonUI;
import oracle.ewt.util.ImmInsets;

/**
 * The generic look of a push button: a raised bevel, sunken while armed, ringed in black while
 * the button has the focus, as the default button of a dialog does; inside, the image set or
 * the label, greyed when disabled.
 */
public class GenericPushButtonUI extends BasicComponentUI
  implements PushButtonUI
{
  /**
   * Creates the delegate of a push button.
   */
  public GenericPushButtonUI(LWComponent widget)
  {
    super(widget);
  }

  public BorderPainter getDefaultBorderPainter(LWComponent widget)
  {
    return _sBorder;
  }

  public Painter getPainter(LWComponent button)
  {
    return _sContent;
  }

  /**
   * Paints the image set when the button has one, else its label, with the painters of the
   * look-and-feel defaults.
   */
  private static class _Content extends AbstractPainter
  {
    public Dimension getPreferredSize(PaintContext context)
    {
      return _get(context).getPreferredSize(context);
    }

    public Dimension getMinimumSize(PaintContext context)
    {
      return _get(context).getMinimumSize(context);
    }

    public int getRepaintFlags(PaintContext context)
    {
      return _get(context).getRepaintFlags(context);
    }

    public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
    {
      _get(context).paint(context, g, x, y, width, height);
    }

    private Painter _get(PaintContext context)
    {
      boolean image = (context.getPaintData(PaintContext.IMAGESET_KEY) != null);
      return context.getPaintUIDefaults().getPainter(
               image ? LookAndFeel.IMAGE_SET_PAINTER : BasicLookAndFeel.DEFAULT_TEXT_PAINTER);
    }
  }

  private static class _Border extends AbstractBorderPainter
  {
    /**
     * The content moves one pixel down and right while the button is armed.
     */
    protected ImmInsets getOwnInsets(PaintContext context)
    {
      return _isSet(context, PaintContext.STATE_ARMED) ? _ARMED_INSETS : _INSETS;
    }


    public int getRepaintFlags(PaintContext context)
    {
      return super.getRepaintFlags(context) | PaintContext.STATE_ARMED |
             PaintContext.STATE_FOCUSED;
    }

    protected void paintBorder(PaintContext context, Graphics g,
                               int x, int y, int width, int height)
    {
      UIDefaults defaults = context.getPaintUIDefaults();
      Color light = defaults.getColor(LookAndFeel.CONTROL_LT_HIGHLIGHT);
      Color dark = defaults.getColor(LookAndFeel.DARK_INTENSITY);
      boolean armed = _isSet(context, PaintContext.STATE_ARMED);

      if (_isSet(context, PaintContext.STATE_FOCUSED))
      {
        g.setColor(Color.black);
        g.drawRect(x, y, width - 1, height - 1);
      }

      // The bevel lies inside the one-pixel ring.
      int left = x + 1;
      int top = y + 1;
      int right = x + width - 2;
      int bottom = y + height - 2;

      g.setColor(armed ? dark : light);
      g.drawLine(left, top, right, top);
      g.drawLine(left, top, left, bottom);
      g.setColor(armed ? light : Color.black);
      g.drawLine(left, bottom, right, bottom);
      g.drawLine(right, top, right, bottom);

      if (!armed)
      {
        g.setColor(dark);
        g.drawLine(left + 1, bottom - 1, right - 1, bottom - 1);
        g.drawLine(right - 1, top + 1, right - 1, bottom - 1);
      }
    }

    private static boolean _isSet(PaintContext context, int bit)
    {
      return (context.getPaintState() & bit) != 0;
    }

    private static final ImmInsets _INSETS = new ImmInsets(4, 8, 4, 8);
    private static final ImmInsets _ARMED_INSETS = new ImmInsets(5, 9, 3, 7);
  }

  private static final BorderPainter _sBorder = new _Border();
  private static final Painter _sContent = new _Content();
}
