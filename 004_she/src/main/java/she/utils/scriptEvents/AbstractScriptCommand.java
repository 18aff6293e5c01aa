package she.utils.scriptEvents;

import she.exception.SHEException;

/**
 * Commands only work with a queue list. They execute there action commands immediately. 
 */
public abstract class AbstractScriptCommand extends AbstractScriptEvent {

	@Override
	protected void onUpdate(float tpf) {
		// Commands must reach their work through execute(), which queues call directly.
		throw new SHEException("Script commands can not be updated. They can only be executed.");
	}

	/**
	 * An inactive command does nothing. An active one reports finished synchronously, right after
	 * its work.
	 */
	public void execute() {
		if (isActive()) {
			executeCommand();

			this.triggerScriptEventFinished();
		}
	}

	protected abstract void executeCommand();

}
