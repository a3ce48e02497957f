package oracle.ewt.access;

import java.awt.Component;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.PaintContext;

public class AccessibleLWComponent extends AccessibleComponentImpl
{

/**
 * Constructor.
 */
public AccessibleLWComponent(LWComponent component)
{
  super(component);
}

/**
 * Gets the accessible description of this component.
 */
public String getAccessibleDescription()
{
  // Fallback order: explicit description, then a String tooltip, then the labeling component's
  // description. The result is null if none applies.
  String description = accessibleDescription;
  LWComponent component = _getLWComponent();

  if (description == null)
  {
    Object tip = component.getToolTipValue();
    if (tip instanceof String)
    {
      description = (String)tip;
    }
  }

  if (description == null)
  {
    Component labeledBy = AccessibleUtils.getLabeledBy(component);
    if (labeledBy instanceof Accessible)
    {
      AccessibleContext accessibleContext =
        ((Accessible)labeledBy).getAccessibleContext();
      if (accessibleContext != null)
      {
        description = accessibleContext.getAccessibleDescription();
      }
    }
  }

  return description;
}

/**
 * Gets the accessible name of this component.
 */
public String getAccessibleName()
{
  // Fallback order: explicit name, border title, labeling component's name, then the "Label" paint
  // data if it is a String.
  String name = accessibleName;
  LWComponent component = _getLWComponent();

  // if the subclass does not provide the name, use the border
  // title
  if (name == null)
  {
    BorderPainter border = component.getBorderPainter();
    name = getBorderTitle(border);
  }

  if (name == null)
  {
    Component labeledBy = AccessibleUtils.getLabeledBy(component);
    if (labeledBy instanceof Accessible)
    {
      AccessibleContext accessibleContext =
        ((Accessible)labeledBy).getAccessibleContext();
      if (accessibleContext != null)
      {
        name = accessibleContext.getAccessibleName();
      }
    }
  }

  if (name == null)
  {
    Object label = component.getPaintContext().getPaintData(PaintContext.LABEL_KEY);
    if (label instanceof String)
    {
      name = (String)label;
    }
  }

  return name;
}

/**
 * Gets the role of this component.
 */
public AccessibleRole getAccessibleRole()
{
  return AccessibleRole.PANEL;
}

/**
 * Gets the state set of this component.
 */
public AccessibleStateSet getAccessibleStateSet()
{
  // Adds FOCUSED, OPAQUE, CHECKED and ARMED to the set built by the base class.
  AccessibleStateSet theStateSet = super.getAccessibleStateSet();
  LWComponent component = _getLWComponent();

  if (component.hasFocus())
  {
    theStateSet.add(AccessibleState.FOCUSED);
  }

  if (!component.isTransparent())
  {
    theStateSet.add(AccessibleState.OPAQUE);
  }

  int state = component.getPaintContext().getPaintState();

  // paint state bit 8: selected
  if ((state & 8) != 0)
  {
    theStateSet.add(AccessibleState.CHECKED);
  }

  // paint state bit 2: armed
  if ((state & PaintContext.STATE_ARMED) != 0)
  {
    theStateSet.add(AccessibleState.ARMED);
  }

  return theStateSet;
}


/**
 * Returns the name of the border title.  By default, returns
 * null.
 */
protected String getBorderTitle(BorderPainter border)
{
  return null;
}

/**
 * The cast cannot fail, because the constructor accepts only an LWComponent.
 */
private LWComponent _getLWComponent()
{
  return (LWComponent)(getComponent());
}

} // class AccessibleLWComponent
