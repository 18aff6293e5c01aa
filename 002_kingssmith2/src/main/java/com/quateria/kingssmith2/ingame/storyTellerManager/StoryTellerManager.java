/*
 * Holds the level's briefing, its debriefing and any extra story tellers, and updates all of them
 * every frame. Each teller is given the level state and the engine's GUI before use. The end of
 * the briefing or debriefing is relayed to manager listeners as briefingEnded or debriefingEnded,
 * through two listener objects built once in the constructor. When no briefing or debriefing was
 * set, starting it reports its end at once, so callers can wait on the end callback either way.
 * Custom briefings get no end listener and are only updated.
 */
package com.quateria.kingssmith2.ingame.storyTellerManager;

import com.quateria.kingssmith2.ingame.IngameEngine;
import com.quateria.kingssmith2.states.levels.LevelState;
import com.quateria.kingssmith2.states.storyTeller.IStorytellerListener;
import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class StoryTellerManager {
    private final IngameEngine engine;
    private final List<IStoryTellerManagerListener> listeners;
    /**
     * Built once and reused for every setBriefing or setDebriefing call. The start methods also
     * call it directly to report an instant end.
     */
    private final IStorytellerListener briefingListener;
    private final IStorytellerListener debriefingListener;
    private LevelBriefing briefing;
    private LevelBriefing debriefing;
    /**
     * Extra story tellers that are prepared and updated, but whose end is never reported to
     * listeners.
     */
    private final List<LevelBriefing> customerBriefings;

    private StoryTellerManager(IngameEngine engine) {
        this.engine = engine;
        listeners = new CopyOnWriteArrayList<>();

        briefingListener = createBriefingListener();
        debriefingListener = createDebriefingListener();
        customerBriefings = new ArrayList<>();
    }

    public static StoryTellerManager newInstance(IngameEngine engine) {
        return new StoryTellerManager(engine);
    }

    private IStorytellerListener createBriefingListener() {
        return new IStorytellerListener() {
            @Override
            public void storyIsOver() {
                triggerBriefingEnded();
            }
        };
    }

    private IStorytellerListener createDebriefingListener() {
        return new IStorytellerListener() {
            @Override
            public void storyIsOver() {
                triggerDebriefingEnded();
            }
        };
    }

    public void addListener(IStoryTellerManagerListener listener) {
        listeners.add(listener);
    }

    public void removeListener(IStoryTellerManagerListener listener) {
        listeners.remove(listener);
    }

    public void clearListeners() {
        listeners.clear();
    }

    private void triggerBriefingEnded() {
        for (IStoryTellerManagerListener listener : listeners) {
            listener.briefingEnded();
        }
    }

    private void triggerDebriefingEnded() {
        for (IStoryTellerManagerListener listener : listeners) {
            listener.debriefingEnded();
        }
    }

    /**
     * The level state and GUI are set before initStoryTeller, and the end listener is attached
     * last. A null briefing throws here, because the field is dereferenced right away.
     */
    public void setBriefing(LevelBriefing briefing, LevelState state) {
        this.briefing = briefing;

        this.briefing.setLevelState(state);
        this.briefing.setSimpleGUI(engine.getSimpleGUI());
        this.briefing.initStoryTeller();
        this.briefing.addListener(briefingListener);
    }

    /**
     * Prepared the same way as setBriefing, but its end fires debriefingEnded.
     */
    public void setDebriefing(LevelBriefing debriefing, LevelState state) {
        this.debriefing = debriefing;

        this.debriefing.setLevelState(state);
        this.debriefing.setSimpleGUI(engine.getSimpleGUI());
        this.debriefing.initStoryTeller();
        this.debriefing.addListener(debriefingListener);
    }

    /**
     * Without a briefing, the end listener runs synchronously, so briefingEnded reaches listeners
     * before this method returns.
     */
    public void startBriefing() {
        if (briefing != null) {
            briefing.startTeller();
        } else {
            briefingListener.storyIsOver();
        }
    }

    /**
     * Same fallback as startBriefing: with no debriefing set, debriefingEnded fires immediately.
     */
    public void startDebriefing() {
        if (debriefing != null) {
            debriefing.startTeller();
        } else {
            debriefingListener.storyIsOver();
        }
    }

    /**
     * Prepared like the main briefings but gets no end listener. Nothing removes entries from the
     * list, so every added briefing keeps being updated.
     */
    public void addCustomBriefing(LevelBriefing custumBriefing, LevelState state) {
        custumBriefing.setLevelState(state);
        custumBriefing.setSimpleGUI(engine.getSimpleGUI());
        custumBriefing.initStoryTeller();

        customerBriefings.add(custumBriefing);
    }

    /**
     * tpf is passed on unchanged, and each teller is updated whether or not it was started.
     */
    public void update(float tpf) {
        if (briefing != null) {
            briefing.update(tpf);
        }

        if (debriefing != null) {
            debriefing.update(tpf);
        }

        for (LevelBriefing customBriefing : customerBriefings) {
            customBriefing.update(tpf);
        }
    }
}
