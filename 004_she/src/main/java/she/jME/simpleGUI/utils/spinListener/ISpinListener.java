package she.jME.simpleGUI.utils.spinListener;

/**
 * Listener for the spin event. This event is triggered if the user click on a button inside the simpleGUI.
 */
public interface ISpinListener {
	
	/**
	 * Called with no arguments. A listener that needs to know which object fired must keep that
	 * reference itself.
	 */
	public void spin();
}
