package she.utils.plugins.displayCounter;

import java.math.BigDecimal;

import she.exception.SHEException;

/**
 * Converting value type float into string with desired decimals.
 */
public class ValueConverterFloat implements IValueConverter {

	private int numberOfDecimals = 2;

	/**
	 * @param numberOfDecimals
	 *            number of decimals it will show
	 */
	public ValueConverterFloat(int numberOfDecimals) {
		// Zero or negative counts are rejected; whole numbers belong to ValueConverterInteger.
		if (numberOfDecimals <= 0) {
			throw new SHEException(
					"Number of decimals can not be zero or less. For such purpose use ValueConverterInteger");
		} else {
			this.numberOfDecimals = numberOfDecimals;
		}
	}

	@Override
	public String convertValue(float value) {
		float abs = Math.abs(value);
		int floor = (int) Math.floor(abs);
		double decimals = abs - floor;
		String sFloor = (value < 0 ? "-" : "") + String.valueOf(floor);
		// Plain notation, so small fractions are not written as e.g. 2.5E-4
		String sDecimals = BigDecimal.valueOf(decimals).toPlainString();

		// Digits are truncated, not rounded. For example, 3.75 with 2 decimals gives ".75" and
		// "3.75". A whole number 5 gives "0.0", so at most one digit is used: "5.0".
		int actualNumberOfDecimals = Math.min(numberOfDecimals, sDecimals.length() - 2);

		return sFloor + sDecimals.substring(1, 2 + actualNumberOfDecimals);
	}

}
