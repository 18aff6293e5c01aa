/*
 * Finishes on the first child finish, optionally deactivating itself first so that later child
 * finishes are ignored.
 */
package she.utils.scriptEvents.synchronizationScriptEvent;

import she.utils.scriptEvents.IScriptEvent;

public class SynchronizationScriptEventFirstFinished extends AbstractSynchronizationScriptEvent {

    public SynchronizationScriptEventFirstFinished() {
    }

    @Override
    protected void eventFinished(IScriptEvent event) {
        if (isAutoOff())
            setActive(false);
        triggerScriptEventFinished();
    }
}
