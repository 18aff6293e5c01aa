/*
 * Callback that receives the script event which has just finished.
 */
package she.utils.scriptEvents;

public interface IScriptEventListener {
	public void scriptEventFinished(IScriptEvent event);
}
