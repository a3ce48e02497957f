package oracle.ewt.painter;

/**
 * A painter that paints a border around the content inside its insets.
 */
public interface BorderPainter extends Painter
{
}
