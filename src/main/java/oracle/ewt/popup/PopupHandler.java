package oracle.ewt.popup;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.LayoutManager2;
import java.awt.Rectangle;
import java.util.Vector;

import oracle.ewt.event.tracking.MouseGrabProvider;

/**
 * A layout manager that wraps another one and keeps popups and a MouseGrabProvider's proxy
 * component hidden from it. While this handler adds, removes or moves children, it sets
 * _dontInvalidate, so shouldInvalidate() returns false and the container can skip propagating the
 * invalidate.
 */
public class PopupHandler implements LayoutManager2
{
  private Vector _popups;
  private boolean _dontInvalidate; 
  private LayoutManager _wrappedLayout;

  public PopupHandler()
  {
    super();
    _popups = new Vector(1);
  }

  /**
   * Index 0 is topmost. Popups go just under the proxy when it holds index 0, so the proxy stays
   * first; otherwise they go on top.
   */
  private int _getPopupIndex(Container container)
  {
    synchronized(container.getTreeLock())
    {
      if (container instanceof MouseGrabProvider)
      { // can't put popup underneath the proxy mouse grabber
        if (container.getComponentCount() > 0)
        {
          if (((MouseGrabProvider)container).getProxyComponent() ==
            container.getComponent(0))
          {
            return 1;
          }
        }
      }
    }
    return 0;
  }

  private boolean _isProxyComponent(Component component)
  {
    Container parent = component.getParent();
    return ((parent instanceof MouseGrabProvider) &&
            (((MouseGrabProvider)parent).getProxyComponent() == component));
  }

  /**
   * Method to remove all popup components from the Container. This is done 
   * prior to laying out a LWComponent.
   */
  private void _removeAllPopups(Container container)
  {
    synchronized(container.getTreeLock())
    {
      synchronized(this)
      {
        // Removing each popup invalidates the container, and the flag lets its invalidate override
        // ignore those calls.
        _dontInvalidate = true;
        
        int size = _popups.size();
        for (int i = 0; i < size; i++)
        {
          container.remove((Component)_popups.elementAt(i));  // this will cause invalidate()
        }
    
        _popups.removeAllElements();
        _dontInvalidate = false;
      }
    }
  }

  /**
   * If we're a MouseGrabProvider and active, then remove the proxy component
   * from the container. If we've removed the component (because it was 
   * "visible"), return it so we can re-add later via showProxyComponent().
   */
  private Component _removeProxy(Container container)
  {
    if (container instanceof MouseGrabProvider)
    {
      Component proxy = ((MouseGrabProvider)container).getProxyComponent();

      if (proxy != null)
      {
        Component returnValue = null;

        synchronized(container.getTreeLock())
        {
          synchronized(this)
          {
            if (proxy.getParent() == container)   // if reacting to container event, may already be gone...
            {                                     // ... if so, then just bail (return null).

              _dontInvalidate = true;
              container.remove(proxy);
              _dontInvalidate = false;

              // Only a visible proxy is handed back for re-adding. A hidden proxy stays out of the
              // container.
              if (proxy.isVisible())
              {
                returnValue = proxy;
              }
            }
          }
        }
        return returnValue;
      }
    }
    return null;
  }
  
  // LayoutManager2 implementation

  public void addLayoutComponent(Component comp, Object constraints)
  {
    // Popups and the proxy never reach the wrapped layout, so it sizes only the ordinary children.
    if (_popups.contains(comp) || _isProxyComponent(comp))
    {
      return;
    }
    
    if (_wrappedLayout != null)
    {
      if (_wrappedLayout instanceof LayoutManager2)
      {
        ((LayoutManager2)_wrappedLayout).addLayoutComponent(comp, constraints);
      }
      else
      {
        // Without LayoutManager2 the constraints must be a String or null; anything else throws
        // ClassCastException here.
        addLayoutComponent((String)constraints, comp);
      }
    }
  }

  public void addLayoutComponent(String key, Component comp)
  {
    if (_popups.contains(comp) || _isProxyComponent(comp))
    {
      return;
    }

    if (_wrappedLayout != null)
    {
      _wrappedLayout.addLayoutComponent(key, comp);
    }
  }

  public void addPopup(Container container, Component comp)
  {
    // no need to do a revalidate here since the popup will not change the layout
    // only the popup handler knows a popup is there anyway
    // because the PopupHandler hides popups during the layoutcontainer
    // and explicitly adds them later
    // and no one else needs to know about the popups

    synchronized(container.getTreeLock())
    {
      synchronized(this)
      {
        _popups.addElement(comp);
        
        comp.setVisible(false);
        _dontInvalidate = true;
        container.add(comp, _getPopupIndex(container));
        _dontInvalidate = false;
      }
    }
  }

  public float getLayoutAlignmentX(Container target)
  {
    if (_wrappedLayout instanceof LayoutManager2)
    {
      return ((LayoutManager2)_wrappedLayout).getLayoutAlignmentX(target);
    }
    // When the wrapped layout cannot answer, alignment defaults to centered.
    return .5F;
  }

  public float getLayoutAlignmentY(Container target)
  {
    if (_wrappedLayout instanceof LayoutManager2)
    {
      return ((LayoutManager2)_wrappedLayout).getLayoutAlignmentY(target);
    }
    return .5F;
  }

  /**
   * Method to hide the MouseGrabProvider's proxy component
   */
  public void hideProxyComponent(Container container, Component comp)
  {
    if (comp == null)
    {
      return;
    }

    synchronized(container.getTreeLock())
    {
      synchronized(this)
      {
        _dontInvalidate = true;
        comp.setVisible(false);
        _dontInvalidate = false;
      }
    }
  }

  public void invalidateLayout(Container target)
  {
    if (_wrappedLayout instanceof LayoutManager2)
    {
      ((LayoutManager2)_wrappedLayout).invalidateLayout(target);
    }
  }

  public synchronized boolean isPopup(PopupOwner owner, Component source)
  {
    return (_popups.contains(source));
  }

  public void layoutContainer(Container target)
  {
    if (_wrappedLayout != null)
    {
      // Popups are removed and forgotten, not restored, so callers must call addPopup again after
      // each layout. The proxy is put back only if it was visible.
      _removeAllPopups(target);
      Component proxy = _removeProxy(target);
      
      _wrappedLayout.layoutContainer(target);
      
      if (proxy != null)
      {
        showProxyComponent(target, proxy);
      }
    }
  }

  public Dimension maximumLayoutSize(Container target)
  {
    if (_wrappedLayout instanceof LayoutManager2)
    {
      Component proxy = _removeProxy(target);      
      Dimension maxsize = ((LayoutManager2)_wrappedLayout).maximumLayoutSize(target);
      
      if (proxy != null)
      {
        showProxyComponent(target, proxy);
      }
      return maxsize;
    }
    // With no LayoutManager2 to ask, the maximum size is effectively unbounded.
    return new Dimension(Short.MAX_VALUE, Short.MAX_VALUE);
  }

  public Dimension minimumLayoutSize(Container target)
  {
    if (_wrappedLayout != null)
    {
      Component proxy = _removeProxy(target);      
      Dimension minsize = _wrappedLayout.minimumLayoutSize(target);
      
      if (proxy != null)
      {
        showProxyComponent(target, proxy);
      }

      return minsize;
    }
    return new Dimension(0, 0);
  }

  public Dimension preferredLayoutSize(Container target)
  {
    if (_wrappedLayout != null)
    {
      Component proxy = _removeProxy(target);      
      Dimension size = _wrappedLayout.preferredLayoutSize(target);
      
      if (proxy != null)
      {
        showProxyComponent(target, proxy);
      }

      return size;
    }
    // With nothing wrapped, the preferred size is the container's current size.
    return target.getSize();
  }

  public void removeLayoutComponent(Component comp)
  {
    // Popups were never passed to the wrapped layout, so their removal is not passed on either.
    if (_popups.contains(comp))
    {
      return;
    }
    
    if (_wrappedLayout != null)
    {
      _wrappedLayout.removeLayoutComponent(comp);
    }
  }

  public void removePopup(Container container, Component comp)
  {
    synchronized(container.getTreeLock())
    {
      synchronized(this)
      {
        if (!_popups.contains(comp))
        {
          return;
        }

        _popups.removeElement(comp);
        Rectangle bounds = comp.getBounds();
        _dontInvalidate = true;
        container.remove(comp);
        _dontInvalidate = false;
        // The bounds are taken before removal so the area the popup covered gets redrawn.
        container.repaint(bounds.x, bounds.y, bounds.width, bounds.height);
      }
    }
  }

  public void setLayout(LayoutManager layout)
  {
    _wrappedLayout = layout;
  }

  public void setPopupBounds(Container container, Component comp, int x, int y, int w, int h)
  {
    synchronized(container.getTreeLock())
    {
      _dontInvalidate = true;
      comp.setBounds(x, y, w, h);
      _dontInvalidate = false;
    }
  }

  /**
   * A utility method that PopupHandler uses to determine if it should propagate
   * an invalidate() up the containment hierarchy. The method needs to be called
   * from an overridden (in a subclass of a Container class) invalidate() method
   * before chaining the call through to the super. The method can also be called
   * from a LayoutManager class or any other class implementing
   * java.awt.LayoutManager.
   */
  public boolean shouldInvalidate()
  {
    return !_dontInvalidate;
  }

  public void showPopup(Container container, Component comp, int x, int y)
  {
    synchronized(container.getTreeLock())
    {
      synchronized(this)
      {
        Dimension parentSize = container.getSize();
        // This uses the popup's current size, so set its size before showing it.
        Dimension popupSize = comp.getSize();
        int left = x;
        
        // Shift left just enough to fit, then clamp at 0. For example, x=350, width 100 and parent
        // width 400 give left=300. A popup wider than the parent starts at 0 and hangs past the
        // right edge. Top works the same way.
        if ((left + popupSize.width) > parentSize.width)
        {
          left -= ((left + popupSize.width) - parentSize.width);
        }
        
        if (left < 0)
        {
          left = 0;
        }
        
        int top = y;
        
        if ((top + popupSize.height) > parentSize.height)
        {
          top -= ((top + popupSize.height) - parentSize.height);
        }
        
        if (top < 0)
        {
          top = 0;
        }

        _dontInvalidate = true;
        comp.setLocation(left, top);
        comp.setVisible(true);
        _dontInvalidate = false;
      }
    }
  }

  /**
   * Method to show the MouseGrabProvider's proxy component
   */
  public void showProxyComponent(Container container, Component comp)
  {
    if (comp == null)
    {
      return;
    }
    
    synchronized(container.getTreeLock())
    {
      synchronized(this)
      {
        _dontInvalidate = true;
        
        // The proxy must be child 0, the topmost, so it covers the whole container. It is re-added
        // only when it isn't there already.
        if ((container.getComponentCount() == 0) ||
            (container.getComponent(0) != comp))
        {
          container.add(comp, 0);
        }
        
        Dimension parentSize = container.getSize();
        Rectangle bounds = comp.getBounds(); 
        
        if ((bounds.x != 0) ||
            (bounds.y != 0) ||
            (bounds.width != parentSize.width) ||
            (bounds.height != parentSize.height))
        {
          // we need to make it invisible first to prevent a picture of
          // it with it's previous bounds from getting into the double-buffer
          comp.setVisible(false);
          // The proxy is stretched to exactly the container's size at the origin.
          comp.setBounds(0, 0, parentSize.width, parentSize.height);
          comp.setVisible(true);
        }
        // A proxy hidden by hideProxyComponent keeps its bounds: show it again here.
        comp.setVisible(true);
        _dontInvalidate = false;
      }
    }
  }
}
