/*
 * Base for script events that wrap a list of child events. Activation and per-frame updates are
 * forwarded to that list, and each child's finish is routed to the subclass's eventFinished, which
 * decides when this event itself finishes.
 */
package she.utils.scriptEvents.synchronizationScriptEvent;

import she.utils.scriptEvents.AbstractScriptEvent;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.IScriptEventListener;
import she.utils.scriptEvents.ScriptEventList;

public abstract class AbstractSynchronizationScriptEvent extends AbstractScriptEvent {

    protected ScriptEventList events;
    /**
     * When set, subclasses deactivate this event at the moment it finishes.
     */
    private boolean autoOff = false;

    public AbstractSynchronizationScriptEvent() {
        events = new ScriptEventList();
    }

    public void setAutoOff(boolean autoOff) {
        this.autoOff = autoOff;
    }

    protected boolean isAutoOff() {
        return autoOff;
    }

    @Override
    protected void onActive(boolean active) {
        events.setActive(active);
    }

    public void addScriptEventToSynchronize(IScriptEvent event) {
        events.addScriptEvent(event, false);
        event.addListener(new IScriptEventListener() {
            @Override
            public void scriptEventFinished(IScriptEvent event) {
                // Child finishes reported while this synchronizer is inactive are ignored, so they
                // never count toward its own completion.
                if (isActive()) {
                    eventFinished(event);
                }
            }
        });
    }


    @Override
    protected void onUpdate(float tpf) {
        events.update(tpf);
    }

    public void clear() {
        events.clear();
    }

    protected abstract void eventFinished(IScriptEvent event);
}
