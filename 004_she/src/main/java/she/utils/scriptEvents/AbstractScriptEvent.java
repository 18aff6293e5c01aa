/*
 * Base for script events: an event starts active, runs its subclass update only while active, and
 * reports completion to its listeners. Listeners sit in a copy-on-write list, so a listener may
 * remove itself or others while being notified without disturbing that notification loop.
 */
package she.utils.scriptEvents;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class AbstractScriptEvent implements IScriptEvent {
	private boolean active;
	final private List<IScriptEventListener> listeners;

	public AbstractScriptEvent() {
		this.listeners = new CopyOnWriteArrayList<IScriptEventListener>();
		this.active = true;
	}

	@Override
	public void addListener(IScriptEventListener listener) {
		this.listeners.add(listener);
	}

	@Override
	public void removeListener(IScriptEventListener listener) {
		this.listeners.remove(listener);
	}

	@Override
	public void clearListeners() {
		listeners.clear();
	}

	protected void triggerScriptEventFinished() {
		for (IScriptEventListener listener : listeners)
			listener.scriptEventFinished(this);
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		// onActive runs only on a real change, so setting the same state again does nothing.
		if (this.active == active)
			return;

		this.active = active;
		this.onActive(this.active);
	}

	/**
	 * Act when active state is changed. Do nothing by default.
	 */
	protected void onActive(boolean active) {
	}

	public void update(float tpf) {
		if (isActive())
			this.onUpdate(tpf);
	}

	protected abstract void onUpdate(float tpf);
}
