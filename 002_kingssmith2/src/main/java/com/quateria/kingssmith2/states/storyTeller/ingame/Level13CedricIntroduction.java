/*
 * Builds the level 13 introduction of Cedric. initStory creates eleven chat boxes, six for Cedric
 * and five for Anya. Each box is loaded by text key for the current level and registered with this
 * object as listener. It also creates a particle marker attached to Cedric's thief node.
 * initTeller chains those same objects into a nested queue, so initStory must run first or the
 * queue would hold nulls. The nested queue and the marker go into one event list, and that list is
 * the only event this class adds to the inherited queue.
 */
package com.quateria.kingssmith2.states.storyTeller.ingame;

import com.quateria.kingssmith2.ingame.thiefManager.Thief;
import com.quateria.kingssmith2.states.levels.chapter1.Level13State;
import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.utils.CombustionHandler;
import com.quateria.kingssmith2.utils.chatBox.ChatBox;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.utils.plugins.marker.circularParticleMarker.CircularParticleMarkerPlugin;
import she.utils.scriptEvents.ScriptEventList;
import she.utils.scriptEvents.ScriptEventQueue;

public class Level13CedricIntroduction extends LevelBriefing {

    /**
     * One field per dialogue line, numbered to match its resource text key, so cedric1 shows the
     * text stored under "cedric1" for the current level.
     */
    private ChatBox cedric1;
    private ChatBox cedric2;
    private ChatBox cedric3;
    private ChatBox cedric4;
    private ChatBox cedric5;
    private ChatBox cedric6;

    /**
     * Anya's boxes here are numbered 4 to 8, matching the keys anya4 to anya8 read in initStory.
     */
    private ChatBox anya4;
    private ChatBox anya5;
    private ChatBox anya6;
    private ChatBox anya7;
    private ChatBox anya8;

    /**
     * Parented to Cedric's node in initStory and placed in the same event list as the dialogue
     * queue in initTeller.
     */
    private CircularParticleMarkerPlugin markerCedric;

    @Override
    protected void clearChatBoxes() {
        cedric1 = null;
        cedric2 = null;
        cedric3 = null;
        cedric4 = null;
        cedric5 = null;
        cedric6 = null;
        anya4 = null;
        anya5 = null;
        anya6 = null;
        anya7 = null;
        anya8 = null;
    }

    @Override
    protected void initStory() {
        cedric1 = ChatBox.forCedric(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "cedric1"));
        chatBoxContainer.addSimpleGUIObject(cedric1.getSimpleGUIObject(), 0);
        cedric1.getSimpleGUIObject().setPosition(CENTER_POSITION);
        cedric1.addListener(this);

        anya4 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "anya4"));
        chatBoxContainer.addSimpleGUIObject(anya4.getSimpleGUIObject(), 0);
        anya4.getSimpleGUIObject().setPosition(RIGHT_POSITION);
        anya4.addListener(this);

        cedric2 = ChatBox.forCedric(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "cedric2"));
        chatBoxContainer.addSimpleGUIObject(cedric2.getSimpleGUIObject(), 0);
        cedric2.getSimpleGUIObject().setPosition(CENTER_POSITION);
        cedric2.addListener(this);

        anya5 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "anya5"));
        chatBoxContainer.addSimpleGUIObject(anya5.getSimpleGUIObject(), 0);
        anya5.getSimpleGUIObject().setPosition(RIGHT_POSITION);
        anya5.addListener(this);

        cedric3 = ChatBox.forCedric(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "cedric3"));
        chatBoxContainer.addSimpleGUIObject(cedric3.getSimpleGUIObject(), 0);
        cedric3.getSimpleGUIObject().setPosition(CENTER_POSITION);
        cedric3.addListener(this);

        anya6 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "anya6"));
        chatBoxContainer.addSimpleGUIObject(anya6.getSimpleGUIObject(), 0);
        anya6.getSimpleGUIObject().setPosition(RIGHT_POSITION);
        anya6.addListener(this);

        cedric4 = ChatBox.forCedric(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "cedric4"));
        chatBoxContainer.addSimpleGUIObject(cedric4.getSimpleGUIObject(), 0);
        cedric4.getSimpleGUIObject().setPosition(CENTER_POSITION);
        cedric4.addListener(this);

        anya7 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "anya7"));
        chatBoxContainer.addSimpleGUIObject(anya7.getSimpleGUIObject(), 0);
        anya7.getSimpleGUIObject().setPosition(RIGHT_POSITION);
        anya7.addListener(this);

        cedric5 = ChatBox.forCedric(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "cedric5"));
        chatBoxContainer.addSimpleGUIObject(cedric5.getSimpleGUIObject(), 0);
        cedric5.getSimpleGUIObject().setPosition(CENTER_POSITION);
        cedric5.addListener(this);

        anya8 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "anya8"));
        chatBoxContainer.addSimpleGUIObject(anya8.getSimpleGUIObject(), 0);
        anya8.getSimpleGUIObject().setPosition(RIGHT_POSITION);
        anya8.addListener(this);

        cedric6 = ChatBox.forCedric(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "cedric6"));
        chatBoxContainer.addSimpleGUIObject(cedric6.getSimpleGUIObject(), 0);
        cedric6.getSimpleGUIObject().setPosition(CENTER_POSITION);
        cedric6.addListener(this);

        // The cast requires state to be a Level13State; any other state type throws
        // ClassCastException here.
        Thief thief = ((Level13State)state).getCedric();

        // Uses the shared "markerParticles" pool and a radius of 60, larger than the 50 used by
        // the other markers in these briefings.
        markerCedric = new CircularParticleMarkerPlugin();
        markerCedric.setCombustionPool(CombustionHandler.INSTANCE.getPool("markerParticles"));
        markerCedric.setRadius(60);
        markerCedric.setParenNode(thief.getSimpleGUIObject().getNode());
    }

    @Override
    protected void initTeller() {
        // The pause and unpause commands sit inside this nested queue, so the pause is issued
        // before cedric1 and the unpause after cedric6.
        ScriptEventQueue introQueue = new ScriptEventQueue();
        introQueue.addScriptEvent("pauseGame", getPauseCommand());
        introQueue.addScriptEvent("cedric1Action", cedric1);
        introQueue.addScriptEvent("anya4Action", anya4);
        introQueue.addScriptEvent("cedric2Action", cedric2);
        introQueue.addScriptEvent("anya5Action", anya5);
        introQueue.addScriptEvent("cedric3Action", cedric3);
        introQueue.addScriptEvent("anya6Action", anya6);
        introQueue.addScriptEvent("cedric4Action", cedric4);
        introQueue.addScriptEvent("anya7Action", anya7);
        introQueue.addScriptEvent("cedric5Action", cedric5);
        introQueue.addScriptEvent("anya8tion", anya8);
        introQueue.addScriptEvent("cedric6Action", cedric6);
        introQueue.addScriptEvent("unpauseGame", getUnpauseCommand());

        // The marker is added with false and the dialogue queue with true; the whole list is then
        // enqueued as one event named "list".
        ScriptEventList eventList = new ScriptEventList();
        eventList.addScriptEvent(markerCedric, false);
        eventList.addScriptEvent(introQueue, true);

        queue.addScriptEvent("list", eventList);
    }
}
