package she.utils.scriptEvents;

import java.util.HashMap;
import java.util.Map;

import she.exception.SHEException;
import she.utils.scriptEvents.interactionEvent.InteractionEvent;

/**
 * Switches between the different {@link IScriptEvent} added to it. The choice is made at runtime through the
 * {@link ScriptEventSwitch#decisionMade(String)}-Method.
 * 
 * Note: You can only add non {@link AbstractScriptCommand}s to the switch!
 * 
 */
public class ScriptEventSwitch extends AbstractScriptEvent {
    private final Map<String, IScriptEvent> cases = new HashMap<String, IScriptEvent>();
    private final ScriptEventQueue queue = new ScriptEventQueue();
    /**
     * Queued first on each activation. It blocks the internal queue until decisionMade completes
     * it.
     */
    private final InteractionEvent decisionEvent = new InteractionEvent();
    private IScriptEventListener chosenEventListener;

    public ScriptEventSwitch() {
        this.initChosenEventListener();
    }

    private void initChosenEventListener() {
        this.chosenEventListener = new IScriptEventListener() {

            @Override
            public void scriptEventFinished(IScriptEvent event) {
                triggerScriptEventFinished();
            }
        };
    }

    /**
     * Adds a script-event for the execution-case identified by the given caseKey. Whenever you want to execute it you
     * have to trigger the decision, which event should really be executed via
     * {@link ScriptEventSwitch#decisionMade(String)}. There is only one event added per case.
     * 
     * The caseKey should not be null.
     */
    public void addCase(String caseKey, IScriptEvent event) {
        this.cases.put(caseKey, event);
    }

    /**
     * Specifies which event should be triggered. The Event has to be added before this via
     * {@link ScriptEventSwitch#addCase(String, IScriptEvent)}.
     */
    public void decisionMade(String caseKey) {
        IScriptEvent chosenEvent = this.cases.get(caseKey);

        if (chosenEvent == null) throw new SHEException("No decision case under the key: " + caseKey);

        // The chosen case finishing finishes the switch. The internal queue's own finish is never
        // listened to.
        chosenEvent.addListener(this.chosenEventListener);
        this.queue.addScriptEvent("chosenCase", chosenEvent);
        // Completes the pending decision, so the queue moves on to the chosen case.
        this.decisionEvent.interacted();
    }

    @Override
    protected void onActive(boolean active) {
        // Every activation queues the decision event again and waits for a new decision.
        if (active) this.queue.addScriptEvent("decisionEvent", this.decisionEvent);
    }

    @Override
    protected void onUpdate(float tpf) {
        this.queue.update(tpf);
    }

}
