package oracle.ewt.grid;

/**
 * The handler that handles no input and edits nothing: the default handler of a Grid and the
 * end of a chain of ProxyInputHandlers.
 */
public class NullInputHandler extends CellInputHandler
{
  /**
   * Returns the shared handler.
   */
  public static CellInputHandler getCellInputHandler()
  {
    return _sInstance;
  }

  private NullInputHandler()
  {
  }

  private static final CellInputHandler _sInstance = new NullInputHandler();
}
