/*
 * A frame-updated script step that can be switched on and off and notifies listeners.
 */
package she.utils.scriptEvents;

public interface IScriptEvent {
	public void update(float tpf);

	public void addListener(IScriptEventListener listener);

	public void removeListener(IScriptEventListener listener);
	
	public void clearListeners();

	public void setActive(boolean active);

	public boolean isActive();
}
