package she.utils.scriptEvents;

import she.utils.scriptEvents.interactionEvent.InteractionEvent;

/**
 * Does not interrupt an event but only the whole {@link ScriptRepeatQueue}! Add only non-commands into this repeat Queue!
 */
public class ScriptInterruptableRepeatQueue extends AbstractScriptEvent {

    private final InteractionEvent interruptingEvent;
    private final ScriptRepeatQueue repeatQueue;
    private final ScriptEventList eventList;
    private final IScriptEventListener interruptionListener;

    public ScriptInterruptableRepeatQueue() {
        this.interruptingEvent = new InteractionEvent();
        this.interruptionListener = new IScriptEventListener() {

            @Override
            public void scriptEventFinished(IScriptEvent event) {
                triggerScriptEventFinished();
            }
        };
        this.interruptingEvent.addListener(this.interruptionListener);
        this.repeatQueue = new ScriptRepeatQueue();

        this.eventList = new ScriptEventList();
        // Only the interrupting event ends the list and, through its own listener, this object.
        // The repeat queue alone never does.
        this.eventList.addScriptEvent(this.interruptingEvent, true);
        this.eventList.addScriptEvent(this.repeatQueue);
    }

    @Override
    protected void onActive(boolean active) {
        this.eventList.setActive(active);

        // After any change of the active state, interruption stays off until the enable command
        // runs.
        this.interruptingEvent.setActive(false);
        // An interruption clears the event's listeners, so this object listens again.
        this.interruptingEvent.removeListener(this.interruptionListener);
        this.interruptingEvent.addListener(this.interruptionListener);
    }

    /**
     * This command has to be executed if the repeat queue should be interruptable!
     */
    public IScriptEvent getInterruptionEventEnable() {
        return new AbstractScriptCommand() {

            @Override
            protected void executeCommand() {
                interruptingEvent.setActive(true);
            }
        };
    }

    /**
     * This command has to be executed if the repeat queue should stop being interruptable!
     */
    public IScriptEvent getInterruptionEventDisable() {
        return new AbstractScriptCommand() {

            @Override
            protected void executeCommand() {
                interruptingEvent.setActive(false);
            }
        };
    }

    public InteractionEvent getInterruptingEvent() {
        return this.interruptingEvent;
    }

    @Override
    protected void onUpdate(float tpf) {
        // Calls onUpdate directly, which skips the list's own active check.
        this.eventList.onUpdate(tpf);
    }

    /**
     * Events go into the repeated rounds, not into the list beside the interrupting event.
     */
    public void addScriptEvent(String name, IScriptEvent event) {
        this.repeatQueue.addScriptEvent(name, event);
    }

}
