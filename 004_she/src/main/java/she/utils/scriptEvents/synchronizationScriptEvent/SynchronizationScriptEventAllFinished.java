/*
 * Finishes once every child in the list has reported finishing, then empties its record so the
 * next round starts fresh.
 */
package she.utils.scriptEvents.synchronizationScriptEvent;

import java.util.ArrayList;
import java.util.List;

import she.utils.scriptEvents.IScriptEvent;

public class SynchronizationScriptEventAllFinished extends AbstractSynchronizationScriptEvent {

    private final List<IScriptEvent> finishedEvents = new ArrayList<>();

    public SynchronizationScriptEventAllFinished() {
    }

    @Override
    protected void eventFinished(IScriptEvent event) {
        finishedEvents.add(event);

        // The check runs against the list's current scripts, so a child added mid-round must also
        // finish before this completes.
        if (finishedEvents.containsAll(events.getActualScripts())) {
            if (isAutoOff())
                setActive(false);
            finishedEvents.clear();
            triggerScriptEventFinished();
        }
    }

    @Override
    public void clear() {
        super.clear();
        finishedEvents.clear();
    }
}
