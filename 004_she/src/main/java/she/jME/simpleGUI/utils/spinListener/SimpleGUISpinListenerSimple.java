package she.jME.simpleGUI.utils.spinListener;

import java.util.ArrayList;
import java.util.List;

import she.jME.simpleGUI.SIMPLE_GUI_MOUSE_BUTTON;
import she.jME.simpleGUI.guiObjects.SimpleGUIObjectAdapter;

/**
 * GUI object that triggers its spin listeners on presses of the active mouse button, at most once per delay.
 */
public class SimpleGUISpinListenerSimple extends SimpleGUIObjectAdapter  {
	
	private SIMPLE_GUI_MOUSE_BUTTON activeButton = SIMPLE_GUI_MOUSE_BUTTON.LEFT;
	private float delay;
	/**
	 * Starts at 0, so the first press always fires, whatever the delay.
	 */
	private long lastSpin = 0l;
	private final List<ISpinListener> listeners = new ArrayList<ISpinListener>();
	
	/**
	 * Constructor 
	 * @param delay The dealy in seconds
	 */
	public SimpleGUISpinListenerSimple(final float delay) {
		this.setDelay(delay);
	}
	
	/**
	 * Constructor with defaukt Delay of 0.2 seconds
	 */
	public SimpleGUISpinListenerSimple() {
		this(0.2f);
	}
	
	/**
	 * The listener will be added.
	 * @param listener The listener
	 */
	public void addListener(final ISpinListener listener) {
		this.listeners.add(listener);
	}
	
	/**
	 * THe listener will be removed.
	 * @param listener
	 */
	public void removeListener(final ISpinListener listener) {
		this.listeners.remove(listener);
	}
	
	public void clearListeners() {
		this.listeners.clear();
	}
	
	/**
	 * Adding or removing listeners from inside spin() throws ConcurrentModificationException,
	 * because the ArrayList is being iterated.
	 */
	private void triggerSpin() {
		for (final ISpinListener listener : this.listeners)  {
			listener.spin();
		}
	}
	
	/**
	 * Sets the delay.
	 * @param delay The dealy in seconds
	 */
	public void setDelay(final float delay) {
		// A delay of zero or below lets every press fire.
		this.delay = delay;
	}
	
	/**
	 * Returns the delay.
	 * @return The delay
	 */
	public float getDelay() {
		return this.delay;
	}
	
	/**
	 * Sets the active mouse button.
	 * @param button The button
	 */
	public void setActiveButton(final SIMPLE_GUI_MOUSE_BUTTON button) {
		this.activeButton = button;
	}
	
	/**
	 * Returns the currently active button.
	 * @return The currently active button
	 */
	public SIMPLE_GUI_MOUSE_BUTTON getActiveButton() {
		return this.activeButton;
	}

	@Override
	public void leftPressed() {
		// lastSpin is shared by both buttons, so with BOTH a right press soon after a left press
		// is ignored. With a delay of 0.2 the presses must be at least 200 ms apart.
		if (((this.activeButton == SIMPLE_GUI_MOUSE_BUTTON.LEFT) || (this.activeButton == SIMPLE_GUI_MOUSE_BUTTON.BOTH)) && ((System.currentTimeMillis() - this.lastSpin) >= (1000 * this.delay))) {
			this.lastSpin = System.currentTimeMillis();
			this.triggerSpin();
		}
	}

	@Override
	public void rightPressed() {
		if (((this.activeButton == SIMPLE_GUI_MOUSE_BUTTON.RIGHT) || (this.activeButton == SIMPLE_GUI_MOUSE_BUTTON.BOTH)) && ((System.currentTimeMillis() - this.lastSpin) >= (1000 * this.delay))) {
			this.lastSpin = System.currentTimeMillis();
			this.triggerSpin();
		}
	}
}
