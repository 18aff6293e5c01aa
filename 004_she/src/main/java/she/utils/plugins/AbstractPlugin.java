package she.utils.plugins;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.IScriptEventListener;

/**
 * Abstract Plugin class managing plugins. Essentially all ways is to override
 * only {@link #setActivePlugin(boolean)} and {@link #updatePlugin(float)}
 */
public abstract class AbstractPlugin implements IScriptEvent {

	protected boolean active;
	private final List<IScriptEventListener> listeners = new CopyOnWriteArrayList<IScriptEventListener>();

	/**
	 * Default constructor
	 */
	public AbstractPlugin() {
		active = false;
	}

	public void addListener(IScriptEventListener listener) {
		listeners.add(listener);
	}

	public void removeListener(IScriptEventListener listener) {
		listeners.remove(listener);
	}

	public void clearListeners() {
		listeners.clear();
	}

	/**
	 * Default way how plugin says to listeners that it is done.
	 */
	protected void triggerPluginDone() {
		// Passes this plugin as the finished event to every listener.
		for (IScriptEventListener listener : listeners)
			listener.scriptEventFinished(this);
	}

	@Override
	public boolean isActive() {
		return active;
	}

	@Override
	public void setActive(boolean active) {
		// Repeating the current state returns early, so setActivePlugin runs only on a real
		// change.
		if (active == this.active)
			return;

		this.active = active;

		setActivePlugin(active);
	}

	@Override
	public void update(float tpf) {
		// Inactive plugins ignore update, so updatePlugin sees only frames after activation.
		if (active) {
			updatePlugin(tpf);
		}
	}

	/**
	 * @param active
	 *            plugin activating
	 */
	protected abstract void setActivePlugin(boolean active);

	/**
	 * See packages {@link AbstractPlugin} for more information
	 * 
	 * @param tpf
	 *            time per frame
	 */
	protected abstract void updatePlugin(float tpf);

}
