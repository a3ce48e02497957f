package oracle.ewt.painter;

import java.awt.Graphics;

/**
 * A painter that paints nothing and needs no room.
 */
public class NullPainter extends AbstractPainter
{
  /**
   * Returns the shared instance.
   */
  public static Painter getPainter()
  {
    return _sPainter;
  }

  private NullPainter()
  {
  }

  /**
   * Paints nothing.
   */
  public void paint(PaintContext context, Graphics g,
                    int x, int y, int width, int height)
  {
  }

  private static final Painter _sPainter = new NullPainter();
}
