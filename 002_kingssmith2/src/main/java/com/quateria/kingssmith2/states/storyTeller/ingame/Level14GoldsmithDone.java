/*
 * Runs the level 14 goldsmith follow-up in three stages on the inherited queue: a paused Durin
 * line, an unpaused waiting stage, then a paused exchange of three more lines. The waiting stage
 * is one event list holding a marker on the tutorial house, a Durin box built without an OK
 * button, and an InteractionEvent flagged true. That event is signalled through the public
 * workerBought() method. initTeller enqueues the objects created by initStory, so initStory must
 * run first.
 */
package com.quateria.kingssmith2.states.storyTeller.ingame;

import com.quateria.kingssmith2.ingame.buildings.house.House;
import com.quateria.kingssmith2.states.levels.chapter1.Level14State;
import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.utils.CombustionHandler;
import com.quateria.kingssmith2.utils.chatBox.ChatBox;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.utils.plugins.marker.circularParticleMarker.CircularParticleMarkerPlugin;
import she.utils.scriptEvents.ScriptEventList;
import she.utils.scriptEvents.interactionEvent.InteractionEvent;

public class Level14GoldsmithDone extends LevelBriefing {

    private ChatBox durin3;
    private ChatBox durin4;
    private ChatBox durin5;
    private ChatBox durin6;
    private ChatBox anya2;

    /**
     * Set inactive in initStory, unlike the other markers in these briefings, and queued only in
     * the waiting stage.
     */
    private CircularParticleMarkerPlugin houseMarker;

    @Override
    protected void clearChatBoxes() {
        durin3 = null;
        durin4 = null;
        durin5 = null;
        durin6 = null;
        anya2 = null;
    }

    @Override
    protected void initStory() {
        durin3 = ChatBox.forDurin(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "durin3"));
        chatBoxContainer.addSimpleGUIObject(durin3.getSimpleGUIObject(), 0);
        durin3.getSimpleGUIObject().setPosition(LEFT_POSITION);
        durin3.addListener(this);

        // Uses the forDurinNoOkButton factory instead of forDurin; this is the box placed in the
        // waiting-stage list.
        durin4 = ChatBox.forDurinNoOkButton(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "durin4"));
        chatBoxContainer.addSimpleGUIObject(durin4.getSimpleGUIObject(), 0);
        durin4.getSimpleGUIObject().setPosition(LEFT_POSITION);
        durin4.addListener(this);

        durin5 = ChatBox.forDurin(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "durin5"));
        chatBoxContainer.addSimpleGUIObject(durin5.getSimpleGUIObject(), 0);
        durin5.getSimpleGUIObject().setPosition(LEFT_POSITION);
        durin5.addListener(this);

        durin6 = ChatBox.forDurin(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "durin6"));
        chatBoxContainer.addSimpleGUIObject(durin6.getSimpleGUIObject(), 0);
        durin6.getSimpleGUIObject().setPosition(LEFT_POSITION);
        durin6.addListener(this);

        anya2 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "anya2"));
        chatBoxContainer.addSimpleGUIObject(anya2.getSimpleGUIObject(), 0);
        anya2.getSimpleGUIObject().setPosition(RIGHT_POSITION);
        anya2.addListener(this);

        // The cast requires state to be a Level14State; the marker is then parented to this
        // house's node.
        House house = ((Level14State)state).getTutorialHouse();

        houseMarker = new CircularParticleMarkerPlugin();
        houseMarker.setCombustionPool(CombustionHandler.INSTANCE.getPool("markerParticles"));
        houseMarker.setRadius(50);
        houseMarker.setParenNode(house.getSimpleGUIObject().getNode());
        houseMarker.setActive(false);
    }

    @Override
    protected void initTeller() {
        queue.addScriptEvent("pauseGame", getPauseCommand());
        queue.addScriptEvent("durin3Action", durin3);
        queue.addScriptEvent("unpauseGame", getUnpauseCommand());

        // Enqueued after the first unpause and before the second pause, so the game is not paused
        // during this stage; of the three events only workerBought is flagged true.
        ScriptEventList secondEventList = new ScriptEventList();
        secondEventList.addScriptEvent(houseMarker, false);
        secondEventList.addScriptEvent(durin4, false);
        secondEventList.addScriptEvent(workerBought, true);

        queue.addScriptEvent("waitForWorkerBought", secondEventList);

        // The second pause and unpause pair brackets durin5, durin6 and anya2.
        queue.addScriptEvent("pauseGame", getPauseCommand());
        queue.addScriptEvent("durin5Action", durin5);
        queue.addScriptEvent("durin6Action", durin6);
        queue.addScriptEvent("anya2Action", anya2);
        queue.addScriptEvent("unpauseGame", getUnpauseCommand());
    }

    /**
     * Declared below the methods, but as a field initializer it is set at construction, before
     * initTeller can read it.
     */
    private final InteractionEvent workerBought = new InteractionEvent();
    /**
     * Calls interacted() on the same workerBought event that initTeller placed in the
     * waiting-stage list; a field and a method may share a name in Java.
     */
    public void workerBought() { workerBought.interacted(); }
}
