package oracle.ewt.laf.oracle;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.painter.AbstractPainter;
import oracle.ewt.painter.PaintContext;

// ---------------------------------------------------------------------------
/**
 *  This painter draws grip boxes centered on the orthogonal axis a
 *  HorizontalPanel or VerticalPanel.
 **/
class OracleSplitPanePainter extends AbstractPainter
{
  private static final int _GRIPPY_SIZE = 3;
  private static final int _GRIPPY_GAP = 5;
  private static final int _GRIPPY_STRIDE = 
    _GRIPPY_SIZE + _GRIPPY_GAP;

  private static final int _MIN_GRIPPIES = 3;
  // The clearance around a grippy along the component's potential resize axis:
  private static final int _MIN_PERP_GRIPPY_SIZE = _GRIPPY_SIZE + 3 * 2;
  // The length needed to render the minimum number of grippies:
  private static final int _MIN_ORIENT_GRIPPY_SIZE =
    _MIN_GRIPPIES * _GRIPPY_SIZE + (_MIN_GRIPPIES - 1) * _GRIPPY_GAP;

  public OracleSplitPanePainter(boolean isHorizontal)
  {
    super();

    _isHorizontal = isHorizontal;
  }

  public Dimension getMinimumSize(PaintContext paintContext)
  {
    if (_isHorizontal)
      return new Dimension(_MIN_ORIENT_GRIPPY_SIZE, _MIN_PERP_GRIPPY_SIZE);
    return new Dimension(_MIN_PERP_GRIPPY_SIZE, _MIN_ORIENT_GRIPPY_SIZE);
  }

  public int getRepaintFlags(PaintContext paintContext)
  {
    return 135;
  }

  public void paint(PaintContext paintContext,
                    Graphics g, int left, int top,
                    int width, int height)
  {
    Color oldColor = g.getColor();
    g.setColor(paintContext.getPaintBackground());
    // The background is always filled, even when no grips are drawn.
    g.fillRect(left, top, width, height);

    int state = paintContext.getPaintState();
    // Grips are drawn only when state bits 1 and 4 are both clear. Bit 2 selects the pressed look
    // below.
    if ((state & 5) == 0)
    {
      int toScan = _isHorizontal ? width : height;

      if (toScan >= _MIN_ORIENT_GRIPPY_SIZE)
      {
        // If the number of grippies we fit is even, raise it to the next odd.
        int numGrippies = ((toScan / (_GRIPPY_STRIDE * 5)) | 1);
        if (numGrippies < _MIN_GRIPPIES)
          numGrippies = _MIN_GRIPPIES;
        // For 5 grips: 5*3 + 4*5 = 35 pixels.
        int lengthToRender =
          (numGrippies * _GRIPPY_SIZE) + (numGrippies - 1) * _GRIPPY_GAP;
        // left initial grippy pt, top initial grippy pt, x stride, y stride:
        int l, t, xs, ys;
        int totalWidth = _GRIPPY_SIZE, totalHeight = _GRIPPY_SIZE;
        xs = 0;
        ys = 0;
        if (_isHorizontal)
        {
          totalWidth = lengthToRender;
          xs = _GRIPPY_STRIDE;
        } else {
          totalHeight = lengthToRender;
          ys = _GRIPPY_STRIDE;
        }
        // Centres the grip run on both axes. The offset goes negative when the cross axis is under
        // 3 pixels.
        l = (width - totalWidth) / 2 + left;
        t = (height - totalHeight) / 2 + top;

        UIDefaults defaults = paintContext.getPaintUIDefaults();
        Color light = defaults.getColor(LookAndFeel.CONTROL_LT_HIGHLIGHT);
        Color dark = defaults.getColor(OracleColorScheme.CONTROL_SHADOW_DARK);
        
        boolean pressed = ((state & PaintContext.STATE_ARMED) != 0);
        while ((numGrippies--) > 0)
        {
          OracleThumbPainter.__drawGrippy(g, l, t, light, dark, pressed);
          l += xs;
          t += ys;
        }
      }
    }
    
    // Restores the caller's colour, which the fill and the grips changed.
    g.setColor(oldColor);
  }

  private boolean _isHorizontal;
}
