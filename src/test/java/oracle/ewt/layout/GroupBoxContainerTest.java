package oracle.ewt.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;

import org.junit.Test;

public class GroupBoxContainerTest
{
  @Test
  public void titleSitsOverTheTopLineAndContentInsideTheBorder()
  {
    Canvas title = new Canvas();
    title.setPreferredSize(new Dimension(60, 16));
    Canvas content = new Canvas();
    content.setPreferredSize(new Dimension(100, 50));

    GroupBoxContainer box = new GroupBoxContainer(title, content);
    box.setSize(box.getPreferredSize());
    box.doLayout();

    Dimension size = box.getSize();
    Rectangle t = title.getBounds();
    Rectangle c = content.getBounds();
    // The title sits at the leading end of the top edge, the content fills the box below it.
    assertEquals(new Rectangle(15, 0, 60, 16), t);
    assertEquals(16, c.y);
    assertTrue(c.x > 0 && c.x + c.width < size.width && c.y + c.height < size.height);
    assertEquals(size.width - 2 * c.x, c.width);

    BufferedImage image = new BufferedImage(size.width, size.height, BufferedImage.TYPE_INT_RGB);
    Graphics g = image.getGraphics();
    g.setColor(Color.white);
    g.fillRect(0, 0, size.width, size.height);
    box.paint(g);
    g.dispose();

    // The top line runs through the middle of the title, with a gap where the title is.
    int dark = UIManager.getDefaults().getColor(LookAndFeel.DARK_INTENSITY).getRGB();
    assertEquals(dark, image.getRGB(2, 8));
    assertEquals(dark, image.getRGB(size.width - 3, 8));
    assertEquals(Color.white.getRGB(), image.getRGB(t.x + 30, 8));
    assertEquals(dark, image.getRGB(0, size.height / 2));
  }
}
