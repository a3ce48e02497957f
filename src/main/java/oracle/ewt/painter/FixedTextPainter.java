package oracle.ewt.painter;

/**
 *  FixedTextPainter is a TextPainter which always returns the
 *  same data.
 */
public class 
FixedTextPainter extends TextPainter
{
  public
  FixedTextPainter()
  {
    this(null);
  }

  public
  FixedTextPainter( String item )
  {
    super(null, false);

    _text = item;
  }

  /**
   * This ignores the context, so every cell painted by this instance shows the same string, which
   * may be null.
   */
  protected String 
  getStringData( PaintContext context )
  {
    return _text;
  }

  private String _text;
}
