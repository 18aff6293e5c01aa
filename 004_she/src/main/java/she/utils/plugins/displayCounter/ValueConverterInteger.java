package she.utils.plugins.displayCounter;

/**
 * Converting value type integer into string
 */
public class ValueConverterInteger implements IValueConverter {

	@Override
	public String convertValue(float value) {
		// Math.round on a float rounds halves upward: 2.5 gives "3" and -2.5 gives "-2".
		return String.valueOf(Math.round(value));
	}

}
