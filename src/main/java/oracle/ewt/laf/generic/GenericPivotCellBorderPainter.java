package oracle.ewt.laf.generic;

import java.awt.Graphics;
import java.awt.Image;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.grid.Grid;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.AbstractBorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.pivot.AbstractPivotHeaderCell;
import oracle.ewt.pivot.PivotHeader;
import oracle.ewt.plaf.PivotHeaderUI;
import oracle.ewt.util.ImmInsets;

/**
 * The border of the grid cells of a PivotHeader: a raised edge around each header cell, over
 * all the grid cells it spans, and the drill or drilled image in its first cell, 2 pixels in
 * from its leading and top edges. It fills nothing: the grid has filled the cell.
 */
public class GenericPivotCellBorderPainter extends AbstractBorderPainter
{
  /**
   * Creates the border of the cells of <code>header</code>.
   */
  public GenericPivotCellBorderPainter(PivotHeader header)
  {
    _header = header;
  }

  protected ImmInsets getOwnInsets(PaintContext context)
  {
    return _INSETS;
  }

  /**
   * Paints the edges of the header cell that the grid cell at (x, y) of the header's canvas
   * lies on.
   */
  protected void paintBorder(PaintContext context, Graphics g,
                             int x, int y, int width, int height)
  {
    Grid grid = _header.getGrid();
    int col = 0;
    int row = 0;

    while ((col < grid.getColumnCount()) && (grid.getColumnPosition(col) != x))
      col++;

    while ((row < grid.getRowCount()) && (grid.getRowPosition(row) != y))
      row++;

    AbstractPivotHeaderCell cell = _header.getPivotHeaderCell(col, row);

    if (cell == null)
      return;

    boolean leftToRight =
      (context.getReadingDirection() != LWComponent.READING_DIRECTION_RIGHT_TO_LEFT);
    int first = cell.getColumn();
    int last = first + cell.getColumnCount() - 1;
    int right = x + width - 1;
    int bottom = y + height - 1;
    UIDefaults defaults = context.getPaintUIDefaults();

    g.setColor(defaults.getColor(LookAndFeel.CONTROL_LT_HIGHLIGHT));

    if (row == cell.getRow())
      g.drawLine(x, y, right, y);

    if (col == (leftToRight ? first : last))
      g.drawLine(x, y, x, bottom);

    g.setColor(defaults.getColor(LookAndFeel.DARK_INTENSITY));

    if (row == cell.getRow() + cell.getRowCount() - 1)
      g.drawLine(x, bottom, right, bottom);

    if (col == (leftToRight ? last : first))
      g.drawLine(right, y, right, bottom);

    if ((col == first) && (row == cell.getRow()))
    {
      PivotHeaderUI ui = (PivotHeaderUI)_header.getUI();
      Image mark = _header.isDrillable(col, row) ? ui.getDrillImage(_header) :
                   _header.isCollapsable(col, row) ? ui.getDrilledImage(_header) : null;

      if (mark != null)
      {
        // Mirrored as PivotHeaderInputHandler mirrors a point: width - x from the right edge.
        int markX = leftToRight ? x + _MARK_INSET :
                                  x + width + 1 - _MARK_INSET - mark.getWidth(null);
        g.drawImage(mark, markX, y + _MARK_INSET, null);
      }
    }
  }

  private static final ImmInsets _INSETS = new ImmInsets(1, 1, 1, 1);

  // PivotHeader.isDrill finds the image this far in from the leading and top edges.
  private static final int _MARK_INSET = 2;

  private final PivotHeader _header;
}
