/*
 * Runs events one after another: only the head is activated and updated, and when it finishes its
 * listener polls it off so the next update moves on. Added events wait inactive until they reach
 * the head. Commands at the head are executed at once within the same update until a non-command
 * or the end is reached. An empty queue reports finished once, and events injected during an
 * update are appended only after the head has been updated.
 */
package she.utils.scriptEvents;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

public class ScriptEventQueue extends AbstractScriptEvent {

    private final Map<IScriptEvent, String> scriptEventNames;
    private final Queue<IScriptEvent> scriptQueue;
    /**
     * Set once the finish has been reported and cleared by each add, so an empty queue reports
     * finished only once per batch.
     */
    private boolean finishTriggered = false;

    private final IScriptEventListener eventFinishedListenerDeactivate;
    private final IScriptEventListener eventFinishedListenerDontDeactivate;

    public ScriptEventQueue() {
        scriptQueue = new LinkedList<IScriptEvent>();
        this.scriptEventNames = new HashMap<IScriptEvent, String>();
        eventFinishedListenerDeactivate = createEventFinishListenerDeactivate();
        eventFinishedListenerDontDeactivate = createEventFinishListenerDontDeactivate();
    }

    private IScriptEventListener createEventFinishListenerDeactivate() {
        return new IScriptEventListener() {

            @Override
            public void scriptEventFinished(IScriptEvent event) {

                event.setActive(false);
                event.removeListener(eventFinishedListenerDeactivate);

                // poll removes the head, not the given event, so this relies on the finishing
                // event being the head, which holds while only the head is active.
                scriptQueue.poll();

                if (scriptQueue.isEmpty()) {
                    triggerScriptEventFinished();
                    finishTriggered = true;
                }
            }

        };
    }

    /**
     * Same as the deactivating listener, but leaves the finished event's active state as it is.
     */
    private IScriptEventListener createEventFinishListenerDontDeactivate() {
        return new IScriptEventListener() {

            @Override
            public void scriptEventFinished(IScriptEvent event) {

                event.removeListener(eventFinishedListenerDontDeactivate);

                scriptQueue.poll();

                if (scriptQueue.isEmpty()) {
                    triggerScriptEventFinished();
                    finishTriggered = true;
                }
            }
        };
    }

    public void addScriptEvent(String name, IScriptEvent event, boolean deactivateOnFinish) {
        this.finishTriggered = false;
        this.scriptQueue.offer(event);
        this.scriptEventNames.put(event, name);
        event.setActive(false);

        if (deactivateOnFinish)
            event.addListener(this.eventFinishedListenerDeactivate);
        else
            event.addListener(this.eventFinishedListenerDontDeactivate);
    }

    public void addScriptEvent(String name, IScriptEvent event) {
        this.addScriptEvent(name, event, true);
    }

    public void injectScriptEvent(String name, IScriptEvent event) {
        this.injectedEvents.put(event, name);
    }

    private final Map<IScriptEvent, String> injectedEvents = new LinkedHashMap<IScriptEvent, String>();
    private IScriptEvent actualScriptEvent;

    public IScriptEvent getActualEvent() {
        return this.actualScriptEvent;
    }

    @Override
    protected void onUpdate(float tpf) {

        this.actualScriptEvent = scriptQueue.peek();
        if (this.actualScriptEvent == null) {
            // Example: a queue updated with no events reports finished on its first update and
            // stays silent on later updates until an event is added.
            if (!this.finishTriggered) {
                triggerScriptEventFinished();
                finishTriggered = true;
            }
            return;
        }
        else
            this.actualScriptEvent.setActive(true);
        // execute fires the command's finish, whose queue listener polls it, so peek then yields
        // the next event; a trailing command can empty the queue and report finished during this
        // loop.
        while (this.actualScriptEvent instanceof AbstractScriptCommand) {

            ((AbstractScriptCommand) this.actualScriptEvent).execute();
            this.showName(this.actualScriptEvent);

            this.actualScriptEvent = scriptQueue.peek();
            if (this.actualScriptEvent == null)
                return;
            else
                this.actualScriptEvent.setActive(true);
        }

        this.actualScriptEvent.update(tpf);
        this.showName(this.actualScriptEvent);

        // Injected events go through the two-argument add, so they are deactivated on finish and
        // queued behind everything present; the LinkedHashMap keeps their injection order.
        for (IScriptEvent event : this.injectedEvents.keySet())
            this.addScriptEvent(this.injectedEvents.get(event), event);

        this.injectedEvents.clear();
    }

    private void showName(IScriptEvent event) {
    }

    @Override
    protected void onActive(boolean active) {
        // Only deactivation is passed to the current event; on reactivation the next update
        // switches the head on again.
        if (!active && this.actualScriptEvent != null)
            this.actualScriptEvent.setActive(false);
    }

    public void clear() {
        for (IScriptEvent event : this.scriptQueue) {
            event.removeListener(eventFinishedListenerDeactivate);
            event.removeListener(eventFinishedListenerDontDeactivate);
        }

        this.scriptQueue.clear();
    }

    public int getSize() {
        return this.scriptQueue.size();
    }
}
