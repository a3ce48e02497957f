/*
 * Supplies header cells with their text painter, appearance, border painters and scroll insets.
 * Border painters and extra-canvas painters are kept in static arrays indexed by orientation and
 * edge flags. Each one is created the first time it is asked for and then shared by every header
 * with the same flags. The default text painter is a single shared instance, also handed out by
 * instantiate. installUI turns off selected painting and reserves 2 pixels of scroll inset at the
 * header's first or last edge along its orientation.
 */
package oracle.ewt.laf.oracle;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.graphics.Appearance;
import oracle.ewt.header.Header;
import oracle.ewt.laf.basic.DisablingPainter;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.painter.TruncatingTextPainter;
import oracle.ewt.plaf.TableHeaderUI;
import oracle.ewt.util.ImmInsets;

// ---------------------------------------------------------------------------
/**
 * UI delegate for TableHeader component.
 */
public class OracleTableHeaderUI extends OracleComponentUI
implements TableHeaderUI
{
  /**
   * Constructor.
   * @param target component to be painted.
   */
  public OracleTableHeaderUI(LWComponent target)
  {
    super(target);
  }

  /**
   * Get the default painter for the header cells.
   */
  public Painter getDefaultPainter(LWComponent target)
  {
    // Every header shares the same lazily built painter instance.
    return _getDefaultPainter();
  }

  /**
   * Get the default appearance for a cell in the specified header.
   */
  public Appearance getDefaultAppearance(LWComponent target)
  {
    Header header = (Header)target;

    Appearance appearance = new Appearance();

    UIDefaults defaults = getUIDefaults(target);
    appearance.setForeground(defaults.getColor(LookAndFeel.CONTROL_TEXT));
    appearance.setBackground(defaults.getColor(LookAndFeel.CONTROL));
    appearance.setSelectForeground(
      defaults.getColor(LookAndFeel.TEXT_HIGHLIGHT_TEXT));
    appearance.setSelectBackground(defaults.getColor(LookAndFeel.TEXT_HIGHLIGHT));
    appearance.setVerticalJustify(0);
    appearance.setHorizontalJustify(0);
    // Item insets are 2 top, 2 left, 1 bottom, 1 right.
    appearance.setInsets(_ITEM_INSETS);

    return appearance;
  }

  public BorderPainter getHeaderItemBorderPainter(LWComponent target)
  {
    Header header = (Header)target;
    // Middle items pass neither edge flag, so they map to slot 3 (horizontal) or 7 (vertical).
    return _getBorderPainter(header.isHorizontal(), false, false);
  }

  public BorderPainter getFirstItemBorderPainter(LWComponent target)
  {
    Header header = (Header)target;
    // The first item gets the first-edge style only when the header itself reports a first edge.
    return _getBorderPainter(header.isHorizontal(), header.isFirstEdge(),
                             false);
  }

  public BorderPainter getLastItemBorderPainter(LWComponent target)
  {
    Header header = (Header)target;
    // The last item gets the last-edge style only when the header itself reports a last edge.
    return _getBorderPainter(header.isHorizontal(), false,
                             header.isLastEdge());
  }

  public Painter getExtraCanvasPainter(LWComponent target)
  {
    Header header = (Header)target;
    return _getExtraCanvasPainter(header.isHorizontal(), header.isLastEdge());
  }

  public void installUI(LWComponent target)
  {
    Header header = (Header)target;

    // Header cells are never painted selected.
    header.setDrawSelected(false);
    boolean firstEdge = header.isFirstEdge();
    boolean lastEdge = header.isLastEdge();
    boolean isHorizontal = header.isHorizontal();

    // Only edges on the header's own axis get space; for a horizontal header with only firstEdge
    // set, this gives left 2 and all others 0, so scroll insets become (2, 0) and (0, 0).
    int top = (!isHorizontal && firstEdge) ? 2 : 0;
    int left = (isHorizontal && firstEdge) ? 2 : 0;
    int bottom = (!isHorizontal && lastEdge) ? 2 : 0;
    int right = (isHorizontal && lastEdge) ? 2 : 0;

    header.setHScrollInsets(left, right);
    header.setVScrollInsets(top, bottom);
  }

  /**
   * The defaults and name arguments are ignored; any key other than DefaultHeaderPainter returns
   * null.
   */
  static public Object instantiate(UIDefaults defaults, Object key,
                                   String name)
  {
    if ("DefaultHeaderPainter".equals(key))
      return _getDefaultPainter();
    return null;
  }

  // Private Class Methods
  static private BorderPainter _getBorderPainter(boolean isHorizontal,
                                                 boolean isFirst,
                                                 boolean isLast)
  {
    // Builds a 0..7 slot from the flags: 4 if vertical, 2 if not first, 1 if not last. A
    // horizontal first item that is not last gives 1, and a vertical middle item gives 7.
    int offset = 0;

    if (!isHorizontal)
      offset += 4;

    if (!isFirst)
      offset += 2;

    if (!isLast)
      offset += 1;

    // Created on the first request for this slot, then reused for later calls with the same flags.
    if (_sBorderPainters[offset] == null)
    {
      _sBorderPainters[offset] = new OracleHeaderItemPainter(isHorizontal,
                                                             isFirst,
                                                             isLast);
    }

    return _sBorderPainters[offset];
  }

  static private Painter _getDefaultPainter()
  {
    if (_sDefaultPainter == null)
    {
      // Truncating text painter for the label key, wrapped so it also paints the disabled state.
      _sDefaultPainter =
        new DisablingPainter(
          new TruncatingTextPainter(PaintContext.LABEL_KEY, false));
    }

    return _sDefaultPainter;
  }

  static private BorderPainter _getExtraCanvasPainter(boolean isHorizontal,
                                                      boolean isLast)
  {
    // Slot 0..3: add 2 if vertical and 1 if not last; a vertical last edge gives 2.
    int offset = 0;

    if (!isHorizontal)
      offset += 2;

    if (!isLast)
      offset += 1;

    if (_sExtraCanvasPainters[offset] == null)
    {
      _sExtraCanvasPainters[offset] = new HeaderExtraCanvasPainter(isHorizontal,
                                                                    isLast);
    }

    return _sExtraCanvasPainters[offset];
  }

  // Class members
  static private BorderPainter[] _sBorderPainters =
    new BorderPainter[8];
  /**
   * Four slots, one per orientation and last-edge combination.
   */
  static private BorderPainter[] _sExtraCanvasPainters =
    new BorderPainter[4];
  /**
   * Stays null until _getDefaultPainter first runs.
   */
  static private Painter _sDefaultPainter;
  static private final ImmInsets _ITEM_INSETS = new ImmInsets(2, 2, 1, 1);
}
