package oracle.ewt.statusBar;

import javax.accessibility.AccessibleContext;

import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

/**
 * StatusBarItem subclass for displaying text.
 * <p>
 * This class provides the default component used to display status text
 * within a StatusBar.
 * @see StatusBar
 */

public class StatusBarTextItem extends StatusBarItem {

	private String _text;
	private String _minString;

	/**
	 * Create a StatusBarTextItem with the specified display text, the default
	 * alignment and an indeterminate size.
	 * @see StatusBarGroup
	 **/

	public StatusBarTextItem(String text)
	{
		this(text, -1, false);
	}

	/**
	 * Create a StatusBarTextItem with the specified display text, preferred
	 * alignment and size.
	 * <p>
	 * An empty text is treated as no text.
	 * @param text the initial display text
	 * @param alignment the alignment of the item
	 * @param isFixedSize whether the size of the item is fixed
	 * @see #StatusBarTextItem(String)
	 * @see #StatusBarTextItem(String, String, boolean)
	 * @see StatusBarGroup
	 */

	public StatusBarTextItem(String text, int alignment, boolean isFixedSize)
	{
		super(alignment, isFixedSize);
		_text = text;
		// Empty text is stored as null, so "no text" has a single representation here. setText
		// does not do this, so an empty string can still arrive that way.
		if (_text == null || _text.equals(""))
		{
			_text = null;
		}
	}

	/**
	 * Create a StatusBarTextItem with the specified display text, preferred
	 * minimum string and fixed or indeterminate size.
	 * <p>
	 * The default alignment is used for this item.<br>
	 * @param text the initial display text
	 * @param minString used to determine the minimum width of the item
	 * @param isFixedSize if true the size of the item is fixed and the
	 *  specified text may be truncated or cropped; if false the item will
	 *  grow/shrink to accommodate the specified text.
	 * @see #StatusBarTextItem(String, int, boolean)
	 * @see StatusBarGroup
	 */

	public StatusBarTextItem(String text, String minString,
	                            boolean isFixedSize)
	{
		this(text, -1, isFixedSize);
		// Runs after the chained constructor, so _minString is set only by this constructor and
		// stays null for the others. Empty is folded to null, the same as the text.
		_minString = ((minString == null) || minString.equals("")) ? null
		                                                          : minString;
	}

	/**
	 * Returns null until the item sits in a StatusBar. The cast assumes any parent is a StatusBar.
	 */
	protected Painter getMinimumSizePainter()
	{
		Painter p = null;
		StatusBar sb = (StatusBar )getParent();
		if (sb != null)
		{
			p = sb.getStatusBarUI().getMinimumSizeTextPainter(sb);
		}
		return p;
	}

	public Object getPaintData(Object selector)
	{
		Object ret = null;
		if ((selector != null) && (selector != PaintContext.LABEL_KEY))
		{
			// Compared by reference, so only the same String instance matches. Literals are
			// interned, so a literal "MinimumText" works, but a string built at runtime does not.
			if (selector == "MinimumText")
			{
				if (_minString == null)
				{
					// With no minimum string, the current text sets the minimum width. "A" is used
					// when there is no text, so the measure never starts from null.
					ret = (getText() != null) ? getText() : "A";
				}
				else
				{
					ret = _minString;
				}
			}
		}
		else
		{
			String s = getText();
			if ((s != null) && (s.length() > 0))
			{
					ret = s;
			}
			else
			{
				// Null or empty text returns null directly and skips the superclass fallback
				// below.
				return null;
			}
		}
		if (ret == null)
		{
			ret = super.getPaintData(selector);
		}
		return ret;
	}

	protected Painter getPainter()
	{
		Painter p = null;
		StatusBar sb = (StatusBar )getParent();
		if (sb != null)
		{
			p = sb.getStatusBarUI().getTextPainter(sb);
		}
		return p;
	}

	/**
	 * Return the display text for this component.
	 * @return the display text for this component
	 * @see #setText
	 */

	public String getText()
	{
		return _text;
	}

	public void setText(String text)
	{
		// Reference check: an equal but distinct String still goes through the update and the
		// event.
		if (_text != text)
		{
			String oldText = null;
			AccessibleContext ac;

			/*
			  If we have an Accessible context and it is reporting it's name,
			  ask it for the name.
			  Otherwise, the name is it's text.
			 */

			ac = accessAccessibleContext();
			// The old name is read before _text changes so the property change event can carry
			// both values.
			if (ac == null)
			{
				oldText = null;
			}
			else
			{
				oldText = ac.getAccessibleName();
			}

			_text = text;

			// Post an AccessibleContext.ACCESSIBLE_VISIBLE_DATA_PROPERTY when our text is set
			if (ac != null)
			{
				String newText = ac.getAccessibleName();
				if (newText != oldText)  // NOT .equals(...);  we're spanning the null case
				{
					ac.firePropertyChange
						(AccessibleContext.ACCESSIBLE_VISIBLE_DATA_PROPERTY,
						 oldText, newText);
				}
			}

			// Setting _text might change our size, so mark
			// us dirty.
			this.repaint();
		}
	}
}
