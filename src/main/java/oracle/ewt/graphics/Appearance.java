package oracle.ewt.graphics;

import java.awt.Color;
import java.awt.Font;

import oracle.ewt.painter.BorderPainter;
import oracle.ewt.util.ImmInsets;

/**
 * How a cell (a header item, a grid cell) is drawn: its colours and fonts, normal and
 * selected, the justification and insets of its content, its reading direction and border.
 * A colour, font or border that is not set is null, and the cell's owner supplies its own.
 */
public class Appearance
{
  /**
   * Creates an appearance with nothing set: null colours, fonts and border, empty insets,
   * justification 0 and reading direction 0.
   */
  public Appearance()
  {
  }

  /**
   * Returns a new appearance with the same attributes.
   */
  public Appearance copy()
  {
    Appearance a = new Appearance();

    a._foreground = _foreground;
    a._background = _background;
    a._selectForeground = _selectForeground;
    a._selectBackground = _selectBackground;
    a._font = _font;
    a._selectFont = _selectFont;
    a._insets = _insets;
    a._horizontalJustify = _horizontalJustify;
    a._verticalJustify = _verticalJustify;
    a._readingDirection = _readingDirection;
    a._borderPainter = _borderPainter;

    return a;
  }

  /**
   * Returns the text colour, or null.
   */
  public Color getForeground()
  {
    return _foreground;
  }

  /**
   * Sets the text colour; null for the owner's.
   */
  public void setForeground(Color color)
  {
    _foreground = color;
  }

  /**
   * Returns the background colour, or null.
   */
  public Color getBackground()
  {
    return _background;
  }

  /**
   * Sets the background colour; null for the owner's.
   */
  public void setBackground(Color color)
  {
    _background = color;
  }

  /**
   * Returns the text colour of a selected cell, or null.
   */
  public Color getSelectForeground()
  {
    return _selectForeground;
  }

  /**
   * Sets the text colour of a selected cell.
   */
  public void setSelectForeground(Color color)
  {
    _selectForeground = color;
  }

  /**
   * Returns the background colour of a selected cell, or null.
   */
  public Color getSelectBackground()
  {
    return _selectBackground;
  }

  /**
   * Sets the background colour of a selected cell.
   */
  public void setSelectBackground(Color color)
  {
    _selectBackground = color;
  }

  /**
   * Returns the font, or null.
   */
  public Font getFont()
  {
    return _font;
  }

  /**
   * Sets the font; null for the owner's.
   */
  public void setFont(Font font)
  {
    _font = font;
  }

  /**
   * Returns the font of a selected cell, or null for the normal font.
   */
  public Font getSelectFont()
  {
    return _selectFont;
  }

  /**
   * Sets the font of a selected cell; null for the normal font.
   */
  public void setSelectFont(Font font)
  {
    _selectFont = font;
  }

  /**
   * Returns the insets between the cell's border and its content; never null.
   */
  public ImmInsets getInsets()
  {
    return _insets;
  }

  /**
   * Sets the insets between the cell's border and its content.
   */
  public void setInsets(ImmInsets insets)
  {
    _insets = insets;
  }

  /**
   * Returns the horizontal justification: 0 the leading edge of the reading direction, 1 left,
   * 2 right, 3 centre.
   */
  public int getHorizontalJustify()
  {
    return _horizontalJustify;
  }

  /**
   * Sets the horizontal justification: 0 the leading edge of the reading direction, 1 left,
   * 2 right, 3 centre.
   */
  public void setHorizontalJustify(int justify)
  {
    _horizontalJustify = justify;
  }

  /**
   * Returns the vertical justification: 0 top, 1 centre, 2 bottom.
   */
  public int getVerticalJustify()
  {
    return _verticalJustify;
  }

  /**
   * Sets the vertical justification: 0 top, 1 centre, 2 bottom.
   */
  public void setVerticalJustify(int justify)
  {
    _verticalJustify = justify;
  }

  /**
   * Returns the reading direction: 1 left-to-right, 2 right-to-left, 0 the owner's.
   */
  public int getReadingDirection()
  {
    return _readingDirection;
  }

  /**
   * Sets the reading direction: 1 left-to-right, 2 right-to-left, 0 the owner's.
   */
  public void setReadingDirection(int readingDirection)
  {
    _readingDirection = readingDirection;
  }

  /**
   * Returns the painter of the cell's border, or null.
   */
  public BorderPainter getBorderPainter()
  {
    return _borderPainter;
  }

  /**
   * Sets the painter of the cell's border; null for the owner's.
   */
  public void setBorderPainter(BorderPainter painter)
  {
    _borderPainter = painter;
  }

  private Color _foreground;
  private Color _background;
  private Color _selectForeground;
  private Color _selectBackground;
  private Font _font;
  private Font _selectFont;
  private ImmInsets _insets = ImmInsets.getEmptyInsets();
  private int _horizontalJustify;
  private int _verticalJustify;
  private int _readingDirection;
  private BorderPainter _borderPainter;
}
