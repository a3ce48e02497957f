package oracle.ewt.popup;

import java.awt.BorderLayout;
import java.awt.Component;

import oracle.ewt.EwtComponent;
import oracle.ewt.plaf.ComponentUI;

//--------------------------------------------------------------------------------------------------
/**
 * The abstract base class for implementing the ToolTip interface.
 * @see oracle.ewt.popup.ToolTip
 */
//--------------------------------------------------------------------------------------------------


public abstract class AbstractToolTip extends EwtComponent
  implements ToolTip
{


  //------------------------------------------------------------------------------------------------
  /**
   * The protected constructor for the ToolTip. Uses a BorderLayout for the content.
   */
  //------------------------------------------------------------------------------------------------


  protected AbstractToolTip()
  {
    // setContent puts content in the CENTER region, so this BorderLayout lets that content fill
    // the whole tooltip.
    setLayout(new BorderLayout());

  }

  //------------------------------------------------------------------------------------------------
  /**
   * returns the class id of the UI delegate
   * @see oracle.ewt.plaf.ComponentUI
   */
  //------------------------------------------------------------------------------------------------

  public Object getUIClassID()
  {
      // This key picks the UI delegate, so every subclass gets the ToolTipUI look unless it
      // overrides this method.
      return "ToolTipUI";
  }




  //------------------------------------------------------------------------------------------------
  /**
   * setContent places the given content in the center region of the tooltip.
   * @param content the Component to be displayed as the ToolTip
   */
  //------------------------------------------------------------------------------------------------

  protected void setContent(Component content)
  {

    // BorderLayout then lays out only the newest CENTER child, but an earlier content component
    // stays in the container.
    add(content, BorderLayout.CENTER);
  }


  //------------------------------------------------------------------------------------------------
  /**
   * The setToolTipValue method serves as the interface for updating value of the ToolTip.
   * @param value the value of the Object to be displayed in the ToolTip.
   */
  //------------------------------------------------------------------------------------------------

  public abstract void setToolTipValue(Object value);

  /**
   * The border painter follows the delegate. Each new UI installs its default border, and a null
   * UI keeps whatever painter was already set.
   */
  protected void setUI(ComponentUI ui)
  {
      super.setUI(ui);

      if(ui != null)
      {
      	 setBorderPainter(ui.getDefaultBorderPainter(this));
      }

  }

} // class AbstractToolTip
