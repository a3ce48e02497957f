package oracle.ewt.comboBox;

import oracle.ewt.lwAWT.LWChoice;

/**
 * A drop-down list of strings whose text part shows the selected item. The list opens and
 * picks as the one of an LWChoice does, and every change of the value is reported to the item
 * listeners.
 */
public class ComboBox extends LWChoice
{
  /**
   * Creates a combo box with no items.
   */
  public ComboBox()
  {
  }

  /**
   * Returns "ComboBoxUI".
   */
  public Object getUIClassID()
  {
    return "ComboBoxUI";
  }

  /**
   * Replaces the items with those of <code>items</code>, copied, so that later changes to the
   * array do not reach the combo box; nothing is selected then.
   */
  public void setItems(String[] items)
  {
    removeAll();

    for (int i = 0; i < items.length; i++)
      add(items[i]);
  }

  /**
   * Adds an item at the end of the list; it is not selected.
   */
  public void addItem(String item)
  {
    add(item);
  }
}
