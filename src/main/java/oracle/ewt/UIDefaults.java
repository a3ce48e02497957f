package oracle.ewt;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Hashtable;

import oracle.bali.share.collection.StringKey;
import oracle.ewt.graphics.ImageSet;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.Painter;
import oracle.ewt.plaf.ComponentUI;

/**
 * A table of look-and-feel defaults: colours, fonts, images, painters, and the UI class of each
 * UI class id. A StringKey and a String of the same name find the same entry.
 */
public class UIDefaults
{
  /**
   * Stores <code>value</code> under <code>key</code>; a null value removes the entry.
   */
  public void put(Object key, Object value)
  {
    if (value == null)
      _table.remove(_normalize(key));
    else
      _table.put(_normalize(key), value);
  }

  /**
   * Stores an entry whose value the static
   * <code>instantiate(UIDefaults, Object key, String path)</code> method of the named class
   * makes on first use.
   */
  public void putLazy(Object key, String className, String path)
  {
    put(key, new _Lazy(className, path));
  }

  /**
   * Returns the value stored under <code>key</code>, or null.
   */
  public Object get(Object key)
  {
    Object normalKey = _normalize(key);
    Object value = _table.get(normalKey);

    if (value instanceof _Lazy)
    {
      value = ((_Lazy)value).instantiate(this, key);
      put(normalKey, value);
    }

    return value;
  }

  public Color getColor(Object key)
  {
    Object value = get(key);
    return (value instanceof Color) ? (Color)value : null;
  }

  public Font getFont(Object key)
  {
    Object value = get(key);
    return (value instanceof Font) ? (Font)value : null;
  }

  public Image getImage(Object key)
  {
    Object value = get(key);
    return (value instanceof Image) ? (Image)value : null;
  }

  public ImageSet getImageSet(Object key)
  {
    Object value = get(key);
    return (value instanceof ImageSet) ? (ImageSet)value : null;
  }

  public Painter getPainter(Object key)
  {
    Object value = get(key);
    return (value instanceof Painter) ? (Painter)value : null;
  }

  /**
   * Creates the UI delegate of <code>c</code>: the class stored under its UI class id, a Class
   * or a class name, constructed with the component. Returns null when there is none.
   */
  public ComponentUI getUI(LWComponent c)
  {
    Object value = get(c.getUIClassID());

    if (value == null)
      return null;

    try
    {
      Class uiClass = (value instanceof Class) ?
                        (Class)value : Class.forName(value.toString());
      Constructor constructor = uiClass.getConstructor(new Class[]{LWComponent.class});
      return (ComponentUI)constructor.newInstance(new Object[]{c});
    }
    catch (Exception e)
    {
      throw new IllegalStateException("Cannot create the UI " + value + ": " + e);
    }
  }

  private static Object _normalize(Object key)
  {
    return (key instanceof StringKey) ? key.toString() : key;
  }

  private static final class _Lazy
  {
    _Lazy(String className, String path)
    {
      _className = className;
      _path = path;
    }

    Object instantiate(UIDefaults defaults, Object key)
    {
      try
      {
        Method m = Class.forName(_className).getMethod(
                     "instantiate",
                     new Class[]{UIDefaults.class, Object.class, String.class});
        return m.invoke(null, new Object[]{defaults, key, _path});
      }
      catch (Exception e)
      {
        throw new IllegalStateException("Cannot instantiate " + key + ": " + e);
      }
    }

    private final String _className;
    private final String _path;
  }

  private final Hashtable _table = new Hashtable();
}
