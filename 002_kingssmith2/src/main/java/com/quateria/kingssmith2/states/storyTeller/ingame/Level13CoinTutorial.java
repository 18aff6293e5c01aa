/*
 * Sets up the level 13 coin tutorial: one Durin chat box at a fixed screen position, plus two
 * particle markers on the crystal and gold nodes of the Level13State. initTeller enqueues a pause,
 * then one event list holding the chat box (flagged true) and both markers (flagged false). No
 * unpause command is enqueued, and autoUnpause returns false.
 */
package com.quateria.kingssmith2.states.storyTeller.ingame;

import com.quateria.kingssmith2.states.levels.chapter1.Level13State;
import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.utils.CombustionHandler;
import com.quateria.kingssmith2.utils.chatBox.ChatBox;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.utils.plugins.marker.circularParticleMarker.CircularParticleMarkerPlugin;
import she.utils.scriptEvents.ScriptEventList;

import utils.Vector3D;

public class Level13CoinTutorial extends LevelBriefing {

    private ChatBox durin8;

    private CircularParticleMarkerPlugin markerCrystal;
    private CircularParticleMarkerPlugin markerGold;

    @Override
    protected void clearChatBoxes() {
        durin8 = null;
    }

    @Override
    protected void initStory() {
        durin8 = ChatBox.forDurin(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "durin8"));
        chatBoxContainer.addSimpleGUIObject(durin8.getSimpleGUIObject(), 0);
        // Placed by explicit coordinates (-200, 50, 40) rather than one of the LEFT, RIGHT or
        // CENTER position constants.
        durin8.getSimpleGUIObject().setPosition(Vector3D.fromCoordinates(-200f, 50f, 40f));
        durin8.addListener(this);

        markerCrystal = new CircularParticleMarkerPlugin();
        markerCrystal.setCombustionPool(CombustionHandler.INSTANCE.getPool("markerParticles"));
        markerCrystal.setRadius(50);
        // Both casts require state to be a Level13State, otherwise a ClassCastException is thrown.
        markerCrystal.setParenNode(((Level13State)state).getCrystalNode());

        markerGold = new CircularParticleMarkerPlugin();
        markerGold.setCombustionPool(CombustionHandler.INSTANCE.getPool("markerParticles"));
        markerGold.setRadius(50);
        markerGold.setParenNode(((Level13State)state).getGoldNode());
    }

    @Override
    protected void initTeller() {
        queue.addScriptEvent("pauseGame", getPauseCommand());
        ScriptEventList eventList = new ScriptEventList();
        eventList.addScriptEvent(durin8, true);
        eventList.addScriptEvent(markerCrystal, false);
        eventList.addScriptEvent(markerGold, false);
        queue.addScriptEvent("durin8", eventList);
    }

    @Override
    protected boolean autoUnpause() {
        return false;
    }
}
