package she.utils.plugins.displayCounter;

/**
 * Used for value converting into displaying string. Typical values are integers
 * and floats. With this interface you can choose how you really want that
 * number is shown into text.
 * <p>
 * Naming of class is assumed to be clear ad self explanatory
 */
public interface IValueConverter {

	/**
	 * Called with each counting value; the result goes straight to setText.
	 */
	public String convertValue(float number);

}
