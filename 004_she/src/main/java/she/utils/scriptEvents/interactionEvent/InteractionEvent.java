/*
 * Script event with no per-frame work that finishes only when interacted() is called while it is
 * active.
 */
package she.utils.scriptEvents.interactionEvent;

import she.utils.scriptEvents.AbstractScriptEvent;

public class InteractionEvent extends AbstractScriptEvent {

    public InteractionEvent() {
    }

    @Override
    protected void onUpdate(float tpf) {

    }

    public void interacted() {
        if (isActive()) {
            triggerScriptEventFinished();
            clearListeners();
        }
    }
}
