package oracle.ewt.painter;

import java.awt.Graphics;

import oracle.ewt.util.ImmInsets;

/**
 * A blank border of fixed insets around a content painter: it only makes room, and fills that
 * room with the background unless it is transparent.
 */
public class FixedBorderPainter extends AbstractBorderPainter
{
  /**
   * Creates a transparent border of the given insets with no content.
   */
  public FixedBorderPainter(int top, int left, int bottom, int right)
  {
    this(null, top, left, bottom, right, true);
  }

  /**
   * Creates a border of the given insets around <code>content</code>.
   * @param transparent false to fill the border with the paint background, true to leave
   *                    what lies beneath it
   */
  public FixedBorderPainter(Painter content,
                            int top, int left, int bottom, int right,
                            boolean transparent)
  {
    super(content);

    _insets = new ImmInsets(top, left, bottom, right);
    _transparent = transparent;
  }

  protected ImmInsets getOwnInsets(PaintContext context)
  {
    return _insets;
  }

  protected boolean isBorderTransparent(PaintContext context)
  {
    return _transparent;
  }

  protected void paintBorder(PaintContext context, Graphics g,
                             int x, int y, int width, int height)
  {
    // A blank border draws no lines.
  }

  private ImmInsets _insets;
  private boolean _transparent;
}
