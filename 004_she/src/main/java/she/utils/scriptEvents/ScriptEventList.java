/*
 * Runs every added event side by side, updating each one on every update of the list. Each event
 * carries removeEvent, which drops it from the list once it finishes; events added with
 * listenOnFinish also carry finishList, which drops them and then reports the whole list finished.
 * Commands are rejected because they finish only through execute.
 */
package she.utils.scriptEvents;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import she.exception.SHEException;

public class ScriptEventList extends AbstractScriptEvent {

    private final List<IScriptEvent> scriptList = new CopyOnWriteArrayList<IScriptEvent>();
    private final IScriptEventListener removeEvent = this.createRemoveEventListener();
    private final IScriptEventListener finishList = this.createFinisheListListener();

    private IScriptEventListener createRemoveEventListener() {
        return new IScriptEventListener() {

            @Override
            public void scriptEventFinished(IScriptEvent event) {
                event.removeListener(removeEvent);
                scriptList.remove(event);
            }
        };
    }

    private IScriptEventListener createFinisheListListener() {
        return new IScriptEventListener() {

            @Override
            public void scriptEventFinished(IScriptEvent event) {
                event.removeListener(finishList);
                scriptList.remove(event);
                // The list reports finished as soon as the first such event finishes, even while
                // other events are still running.
                triggerScriptEventFinished();
            }
        };
    }

    public void addScriptEvent(IScriptEvent event, boolean listenOnFinish) {
        if (event instanceof AbstractScriptCommand)
            throw new SHEException("Script commands can not be added into the ScriptList. They can be added only into the ScriptQueue.");

        scriptList.add(event);

        event.addListener(this.removeEvent);

        if (listenOnFinish)
            event.addListener(this.finishList);
    }

    public void addScriptEvent(IScriptEvent event) {
        this.addScriptEvent(event, false);
    }

    @Override
    protected void onUpdate(float tpf) {
        // The copy-on-write list iterates over a snapshot, so an event that removes itself from
        // the list while finishing inside update does not disturb this loop.
        for (IScriptEvent event : scriptList)
            event.update(tpf);
    }

    public void removeScriptEvent(IScriptEvent event) {
        // Both listeners are taken off first so that a later finish of this event no longer
        // touches this list.
        event.removeListener(finishList);
        event.removeListener(removeEvent);
        this.scriptList.remove(event);
    }

    public List<IScriptEvent> getActualScripts() {
        return Collections.unmodifiableList(scriptList);
    }

    public void clear() {
        for (IScriptEvent event : this.scriptList) {
            event.removeListener(this.finishList);
            event.removeListener(this.removeEvent);
        }

        this.scriptList.clear();
    }

    public int size() {
        return this.scriptList.size();
    }

    public boolean isEmpty() {
        return this.scriptList.isEmpty();
    }

    @Override
    protected void onActive(boolean active) {
        // Switching the list on or off switches every contained event to the same state.
        for (IScriptEvent event : this.scriptList)
            event.setActive(active);
    }
}
