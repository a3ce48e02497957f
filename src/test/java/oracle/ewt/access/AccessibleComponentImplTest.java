/*
 * Checks that turning a lightweight component off through its accessible component disables it and
 * fires exactly one accessible-state property change, with ENABLED as the old value and null as
 * the new one, meaning the state was removed.
 */
package oracle.ewt.access;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleState;

import oracle.ewt.lwAWT.LWComponent;

import org.junit.Test;

public class AccessibleComponentImplTest
{
  @Test
  public void disablingReportsTheEnabledStateAsGone()
  {
    LWComponent component = new LWComponent();
    AccessibleContext context = component.getAccessibleContext();
    final Vector events = new Vector();

    // The listener goes on before setEnabled so that the single change event is captured in the
    // vector.
    context.addPropertyChangeListener(new PropertyChangeListener()
    {
      public void propertyChange(PropertyChangeEvent e)
      {
        events.addElement(e);
      }
    });
    context.getAccessibleComponent().setEnabled(false);

    assertFalse(component.isEnabled());
    assertEquals(1, events.size());
    PropertyChangeEvent e = (PropertyChangeEvent)events.elementAt(0);
    assertEquals(AccessibleContext.ACCESSIBLE_STATE_PROPERTY, e.getPropertyName());
    assertEquals(AccessibleState.ENABLED, e.getOldValue());
    assertNull(e.getNewValue());
  }
}
