package oracle.ewt.painter;

import java.awt.Color;
import java.awt.Graphics;

/**
 * A painter that fills its whole rectangle with the paint foreground.
 */
public class FilledRectPainter extends AbstractPainter
{
  /**
   * Returns the shared instance.
   */
  public static Painter getPainter()
  {
    return _sPainter;
  }

  private FilledRectPainter()
  {
  }

  /**
   * Returns 0x200: the fill follows the foreground colour.
   */
  public int getRepaintFlags(PaintContext context)
  {
    return _FLAG_FOREGROUND;
  }

  /**
   * Fills the rectangle with the paint foreground, or with the Graphics' colour when the
   * context has none.
   */
  public void paint(PaintContext context, Graphics g,
                    int x, int y, int width, int height)
  {
    Color oldColor = g.getColor();
    Color foreground = context.getPaintForeground();

    if (foreground != null)
      g.setColor(foreground);

    g.fillRect(x, y, width, height);
    g.setColor(oldColor);
  }

  private static final int _FLAG_FOREGROUND = 0x200;

  private static final Painter _sPainter = new FilledRectPainter();
}
