/*
 * Declares the pluggable contract for a table header's look and feel: every method takes the
 * header component and returns the painter, border painter or appearance used to draw it.
 */
package oracle.ewt.plaf;

import oracle.ewt.graphics.Appearance;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.Painter;

//---------------------------------------------------------------------------
/**
 * The standard pluggable interface for a LWTableHeader.
 *
 */
//---------------------------------------------------------------------------
public interface TableHeaderUI extends ComponentUI
{
    public Painter           getDefaultPainter(LWComponent c);
    /**
     * First, ordinary and last header items each get their own border painter from separate calls.
     */
    public BorderPainter     getFirstItemBorderPainter(LWComponent c);
    public BorderPainter     getHeaderItemBorderPainter(LWComponent c);
    public Painter           getExtraCanvasPainter(LWComponent c);
    public BorderPainter     getLastItemBorderPainter(LWComponent c);
    public Appearance        getDefaultAppearance(LWComponent c);

}
