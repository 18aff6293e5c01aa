/*
 * Repeats a fixed list of events in rounds: each round reloads an inner ScriptEventQueue with
 * every stored event in order and activates it. When that queue reports finished, the listener
 * either flags the next round for the following update or resets the round count and reports this
 * object finished. maxRounds below zero repeats forever.
 */
package she.utils.scriptEvents;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Add only Non-Commands into this {@link ScriptEventQueue}!
 */
public class ScriptRepeatQueue extends AbstractScriptEvent {
    private boolean repeatQueue = false;
    private final ScriptEventQueue eventQueue;
    private IScriptEventListener queueDoneListener;
    private final List<IScriptEvent> repeatScriptList;

    private int actualRound = 0;
    private int maxRounds = -1; // Means infinite

    private final Map<IScriptEvent, String> eventNames;

    public ScriptRepeatQueue() {
        this.repeatScriptList = new ArrayList<IScriptEvent>();
        this.eventNames = new HashMap<IScriptEvent, String>();

        this.initQueueDoneListener();

        this.eventQueue = new ScriptEventQueue();
        this.eventQueue.addListener(this.queueDoneListener);
    }

    private void initQueueDoneListener() {
        this.queueDoneListener = new IScriptEventListener() {

            @Override
            public void scriptEventFinished(IScriptEvent event) {
                if (shouldNextRoundBeStarted())
                    repeatQueue = true;
                else {
                    actualRound = 0;
                    triggerScriptEventFinished();
                }
            }
        };
    }

    public void addScriptEvent(String name, IScriptEvent event) {
        this.repeatScriptList.add(event);
        this.eventNames.put(event, name);
    }

    private void clearQueue() {
        this.eventQueue.clear();

        // Every listener on the stored events is dropped, including any added outside this class,
        // before they are queued again.
        for (IScriptEvent event : this.repeatScriptList)
            event.clearListeners();
    }

    private void prepareQueueToRepeat() {
        this.clearQueue();

        for (IScriptEvent event : this.repeatScriptList)
            this.eventQueue.addScriptEvent(this.eventNames.get(event), event);

        this.eventQueue.setActive(true);
        this.actualRound++;
    }

    @Override
    protected void onUpdate(float tpf) {
        if (this.repeatQueue) {
            this.repeatQueue = false;
            this.prepareQueueToRepeat();
        }

        this.eventQueue.update(tpf);
    }

    @Override
    protected void onActive(boolean active) {
        // The active flag already holds the new value here, so this runs only on activation; with
        // setRounds(0), activation reports finished at once.
        if (this.isActive()) {
            if (this.shouldNextRoundBeStarted())
                this.repeatQueue = true;
            else
                this.triggerScriptEventFinished();
        }

        this.eventQueue.setActive(active);
    }

    public void setRounds(int rounds) {
        this.maxRounds = rounds;
    }

    /**
     * Example with setRounds(2): activation sees round 0 and flags a round, rounds 1 and 2 run,
     * then 2 < 2 fails, the count resets to 0 and finish is reported.
     */
    private boolean shouldNextRoundBeStarted() {
        if (this.maxRounds < 0)
            return true;
        else if (this.actualRound < this.maxRounds)
            return true;
        else
            return false;
    }
}
