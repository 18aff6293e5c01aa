package she.utils.plugins.displayCounter;

/**
 * This is class for {@link DisplayCounterPlugin} which parent needs to do
 */
public interface IDisplayCounterPluggable {

	/**
	 * Receives each throttled, converted counter value as display text.
	 */
	public void setText(String text);

}
