/*
 * Supplies the generic look for table headers. It sets colors from the widget's UI defaults, zero
 * justification and a one-unit bottom inset. It provides a shared single-line text painter wrapped
 * in DisablingPainter, and border painters picked by the header's orientation. The four border
 * accessors all return the same painter for a given orientation, so first, middle and last items
 * and the extra canvas are drawn alike. installUI turns off drawing of the selected state.
 */
package oracle.ewt.laf.generic;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.graphics.Appearance;
import oracle.ewt.header.Header;
import oracle.ewt.laf.basic.BasicComponentUI;
import oracle.ewt.laf.basic.DisablingPainter;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.painter.TruncatingTextPainter;
import oracle.ewt.plaf.TableHeaderUI;
import oracle.ewt.util.ImmInsets;

public class GenericTableHeaderUI extends BasicComponentUI
  implements TableHeaderUI
{
  public GenericTableHeaderUI(LWComponent widget)
  {
    super(widget);
  }
  
  /**
   * Casts to Header, so every border accessor needs a Header widget. Horizontal headers get the
   * default-constructed item painter, and vertical ones get the one built with false.
   */
  private static BorderPainter _getBorder (LWComponent widget)
  {
    return ((Header)widget).isHorizontal() ?
             _HORIZONTAL_BORDER_PAINTER : _VERTICAL_BORDER_PAINTER;
  }

  public Painter getDefaultPainter(LWComponent widget)
  {
    return _getDefaultPainter();
  }

  public Appearance getDefaultAppearance(LWComponent widget)
  {
    Header header = (Header)widget;
    Appearance app = new Appearance();

    UIDefaults d = getUIDefaults(widget);
    
    app.setForeground(d.getColor(LookAndFeel.CONTROL_TEXT));
    app.setBackground(d.getColor(LookAndFeel.CONTROL));

    app.setSelectForeground(d.getColor(LookAndFeel.TEXT_HIGHLIGHT_TEXT));
    app.setSelectBackground(d.getColor(LookAndFeel.TEXT_HIGHLIGHT));

    app.setVerticalJustify(0);
    app.setHorizontalJustify(0);
    
    // Leaves one unit below each item, sized by _ITEM_BORDER_THICKNESS for the border line under
    // it.
    app.setInsets(_ITEM_INSETS);

    return app;
  }

  public BorderPainter getHeaderItemBorderPainter (LWComponent w)
  {
    return _getBorder (w);
  }

  public BorderPainter getFirstItemBorderPainter (LWComponent w)
  {
    return _getBorder (w);
  }

  public BorderPainter getLastItemBorderPainter (LWComponent w)
  {
    return _getBorder (w);
  }

  public Painter getExtraCanvasPainter (LWComponent w)
  {
    return _getBorder (w);
  }

  // The thickness of the bottom border (line) line below the
  // header item
  private static final int _ITEM_BORDER_THICKNESS = 1;

  private static BorderPainter _HORIZONTAL_BORDER_PAINTER =
    new GenericHeaderItemPainter();
    
  private static BorderPainter _VERTICAL_BORDER_PAINTER =
    new GenericHeaderItemPainter(false);

  private static final ImmInsets _ITEM_INSETS =
    new ImmInsets(0, 0, _ITEM_BORDER_THICKNESS, 0);
                                    

  /**
   * Factory hook for the defaults table. Only the key "DefaultHeaderPainter" yields a painter, the
   * same object getDefaultPainter returns. Any other key gives null, and defs and path are not
   * used.
   */
  public static Object instantiate(UIDefaults defs, Object key, String path)
  {
    if("DefaultHeaderPainter".equals(key))
      return _getDefaultPainter();

    return null;
  }

  /**
   * Returns the default content painter for the headers.
   */
  private static Painter _getDefaultPainter()
  {
    // Created once on first use and shared by all headers. The text painter reads the label key
    // and is built with multiline turned off.
    if(_sDefaultPainter == null)
      _sDefaultPainter = new DisablingPainter(
                                  new TruncatingTextPainter(PaintContext.LABEL_KEY,
                                                            false /* multiline */));
    
    return _sDefaultPainter;
  }

  private static Painter _sDefaultPainter;
  
  /**
   * Initializes <code>header</code> so that it doesn't draw the
   * selected state.
   */
  public void installUI(LWComponent widget) {
    ((Header)widget).setDrawSelected(false);
  }
}
