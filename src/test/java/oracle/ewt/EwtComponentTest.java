package oracle.ewt;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class EwtComponentTest
{
  @Test
  public void attachedScrollbarScrollsTheCanvasAndFollowsIt() throws Exception
  {
    // A 300 pixel wide canvas with a blue band at canvas x 100 to 109, in a 50 pixel viewport.
    EwtComponent component = new EwtComponent()
    {
      protected Dimension layoutCanvas()
      {
        return new Dimension(300, 10);
      }

      protected void paintCanvasInterior(Graphics g)
      {
        g.setColor(Color.blue);
        g.fillRect(100, 0, 10, 10);
      }
    };
    component.setSize(50, 10);
    component.doLayout();

    Scrollbar scrollbar = new Scrollbar(Scrollbar.HORIZONTAL);
    component.attachHAdjustable(scrollbar);
    assertEquals(300, scrollbar.getMaximum());
    assertEquals(50, scrollbar.getVisibleAmount());

    // The user drags the thumb to 100.
    scrollbar.dispatchEvent(new AdjustmentEvent(scrollbar,
                                                AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED,
                                                AdjustmentEvent.TRACK, 100));
    assertEquals(new Point(-100, 0), component.getCanvasOrigin());

    BufferedImage image = new BufferedImage(50, 10, BufferedImage.TYPE_INT_RGB);
    Graphics g = image.getGraphics();
    component.paint(g);
    g.dispose();
    assertEquals(Color.blue.getRGB(), image.getRGB(5, 5));
    assertEquals(Color.black.getRGB(), image.getRGB(15, 5));

    // Scrolling past the end stops at the last viewport, and the scrollbar follows.
    component.setCanvasOrigin(-400, 0);
    assertEquals(-250, component.getCanvasOrigin().x);
    assertEquals(250, scrollbar.getValue());
  }
}
