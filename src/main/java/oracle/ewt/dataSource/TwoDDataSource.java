package oracle.ewt.dataSource;

/**
 * A two-dimensional table of items, each an Object, in columns and rows, that tells its
 * listeners when columns or rows are added or removed.
 */
public interface TwoDDataSource
{
  /**
   * Adds a listener to the changes of the columns and rows.
   */
  public void addDataSourceListener(TwoDDataSourceListener listener);

  /**
   * Removes a listener that was added.
   */
  public void removeDataSourceListener(TwoDDataSourceListener listener);

  /**
   * Returns the number of columns.
   */
  public int getColumnCount();

  /**
   * Returns the number of rows.
   */
  public int getRowCount();

  /**
   * Returns the item in column <code>column</code>, row <code>row</code>.
   */
  public Object getData(int column, int row);

  /**
   * Replaces the item in column <code>column</code>, row <code>row</code>.
   */
  public void setData(int column, int row, Object data);
}
