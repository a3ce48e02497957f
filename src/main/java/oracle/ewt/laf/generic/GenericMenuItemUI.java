/*
 * Paints the items of menus. getItemPainter picks one of two shared _ItemPainter instances: a flat
 * one when the item's grandparent is a BaseMIContainer with orientation 1, and otherwise one that
 * reserves an image column. Each painter lays out image, label and accelerator from left to right
 * with fixed gaps. It fills a selected item with the text highlight colour and hands the highlight
 * text colour to its sub-painters through a _Context proxy. The accelerator is always drawn
 * through a _Context that hides the mnemonic index, so only the label can underline a mnemonic.
 */
package oracle.ewt.laf.generic;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.laf.basic.BasicComponentUI;
import oracle.ewt.laf.basic.DisablingPainter;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwMenu.BaseMIContainer;
import oracle.ewt.painter.AbstractPainter;
import oracle.ewt.painter.ImageSetPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.PaintContextProxy;
import oracle.ewt.painter.Painter;
import oracle.ewt.painter.TextPainter;
import oracle.ewt.plaf.ComponentUI;
import oracle.ewt.plaf.MenuItemUI;

/**
 * Generic implementation of the MenuItemUI: a selected item is painted in the text highlight
 * colours; an item of a popup menu keeps a column for images before its label and shows its
 * accelerator at its right.
 */
public class GenericMenuItemUI extends BasicComponentUI
  implements MenuItemUI
{
  public GenericMenuItemUI(LWComponent widget)
  {
    super(widget);
  }

  /**
   * Returns the painter of an item of a menu bar, or of a popup menu.
   */
  public Painter getItemPainter(LWComponent item)
  {
    Container content = item.getParent();
    // An item without a parent gets a null menu here and so falls through to the popup painter.
    Container menu = (content == null) ? null : content.getParent();

    if ((menu instanceof BaseMIContainer) && (((BaseMIContainer)menu).getOrientation() == 1))
      return _sBarItemPainter;

    return _sMenuItemPainter;
  }

  private static class _ItemPainter extends AbstractPainter
  {
    _ItemPainter(boolean inMenu)
    {
      _inMenu = inMenu;
    }

    public Dimension getPreferredSize(PaintContext context)
    {
      Dimension image = _sImage.getPreferredSize(context);
      Dimension label = _sLabel.getPreferredSize(context);
      // Measured through a mnemonic-less _Context, as in paint, so the reserved width matches what
      // is drawn.
      Dimension accelerator = _sAccelerator.getPreferredSize(
                                  new _Context(context, null, false));
      int imageWidth = _getImageWidth(image);
      // Example in a popup: no image gives max(0, 16) + 6 = 22, so a 50-pixel label makes 6 + 22 +
      // 50 + 6 = 84, and a 30-pixel accelerator adds 16 + 30 for a total of 130.
      int width = _GAP + imageWidth + label.width + _GAP;

      if (accelerator.width > 0)
        width += _ACCELERATOR_GAP + accelerator.width;

      return new Dimension(width, Math.max(image.height,
                                           Math.max(label.height, accelerator.height)) +
                                  2 * _VGAP);
    }

    public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
    {
      Color foreground = null;

      if ((context.getPaintState() & PaintContext.STATE_SELECTED) != 0)
      {
        UIDefaults defaults = context.getPaintUIDefaults();
        // Restored after the fill so the sub-painters start from the caller's colour.
        Color oldColor = g.getColor();

        g.setColor(defaults.getColor(LookAndFeel.TEXT_HIGHLIGHT));
        g.fillRect(x, y, width, height);
        g.setColor(oldColor);
        foreground = defaults.getColor(LookAndFeel.TEXT_HIGHLIGHT_TEXT);
      }

      // The label context is wrapped only when selected, and it keeps the mnemonic so the label
      // can still underline it.
      PaintContext labelContext = (foreground == null) ?
                                    context : new _Context(context, foreground, true);
      PaintContext acceleratorContext = new _Context(context, foreground, false);
      int imageWidth = _getImageWidth(_sImage.getPreferredSize(context));
      int acceleratorWidth = _sAccelerator.getPreferredSize(acceleratorContext).width;
      int labelX = x + _GAP + imageWidth;
      int labelEnd = x + width - _GAP;

      _sImage.paint(labelContext, g, x + _GAP, y, imageWidth, height);

      if (acceleratorWidth > 0)
      {
        // The accelerator is right-aligned against the trailing gap, and the label then ends a
        // further accelerator gap to its left.
        labelEnd -= acceleratorWidth;
        _sAccelerator.paint(acceleratorContext, g, labelEnd, y, acceleratorWidth, height);
        labelEnd -= _ACCELERATOR_GAP;
      }

      _sLabel.paint(labelContext, g, labelX, y, labelEnd - labelX, height);
    }

    // The image with a gap after it; in a popup menu at least the image column.
    private int _getImageWidth(Dimension image)
    {
      // A bar item with no image gets width 0 and no trailing gap, so its label starts right after
      // the leading gap.
      int width = _inMenu ? Math.max(image.width, _IMAGE_COLUMN) : image.width;

      return (width > 0) ? width + _GAP : 0;
    }

    private boolean _inMenu;
  }

  /**
   * A context with another foreground, if not null, and, for the accelerator, no mnemonic.
   */
  private static class _Context extends PaintContextProxy
  {
    _Context(PaintContext context, Color foreground, boolean mnemonic)
    {
      _context = context;
      _foreground = foreground;
      _mnemonic = mnemonic;
    }

    protected PaintContext getPaintContext()
    {
      return _context;
    }

    public Color getPaintForeground()
    {
      return (_foreground != null) ? _foreground : _context.getPaintForeground();
    }

    public Object getPaintData(Object key)
    {
      // Returning null for the mnemonic key keeps the accelerator text from underlining a
      // character.
      if (!_mnemonic && ComponentUI.MNEMONIC_INDEX_KEY.equals(key))
        return null;

      return _context.getPaintData(key);
    }

    private PaintContext _context;
    private Color _foreground;
    private boolean _mnemonic;
  }

  private static final int _GAP = 6;
  private static final int _VGAP = 3;
  private static final int _ACCELERATOR_GAP = 16;
  private static final int _IMAGE_COLUMN = 16;

  private static final Painter _sImage = new ImageSetPainter();
  private static final Painter _sLabel = new DisablingPainter(new TextPainter());
  private static final Painter _sAccelerator =
    new DisablingPainter(new TextPainter(MenuItemUI.ACCELERATOR_KEY, false));

  private static final Painter _sBarItemPainter = new _ItemPainter(false);
  private static final Painter _sMenuItemPainter = new _ItemPainter(true);
}
