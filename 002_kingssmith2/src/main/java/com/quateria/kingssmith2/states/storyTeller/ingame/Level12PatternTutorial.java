/*
 * Shows one Durin chat box together with a particle marker on the level-12 rewards node. The queue
 * pauses the game but never unpauses it, and autoUnpause returns false.
 */
package com.quateria.kingssmith2.states.storyTeller.ingame;

import com.quateria.kingssmith2.states.levels.chapter1.Level12State;
import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.utils.CombustionHandler;
import com.quateria.kingssmith2.utils.chatBox.ChatBox;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.utils.plugins.marker.circularParticleMarker.CircularParticleMarkerPlugin;
import she.utils.scriptEvents.ScriptEventList;

import utils.Vector3D;

public class Level12PatternTutorial extends LevelBriefing {

	private ChatBox durin11;
	
	private CircularParticleMarkerPlugin markerPattern;
	
	@Override
	protected void clearChatBoxes() {
		durin11 = null;
	}

	@Override
	protected void initStory() {
		durin11 = ChatBox.forDurin(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "durin11"));
		chatBoxContainer.addSimpleGUIObject(durin11.getSimpleGUIObject(), 0f);
		// The position is given as fixed coordinates rather than one of the shared position
		// constants.
		durin11.getSimpleGUIObject().setPosition(Vector3D.fromCoordinates(-200f, 50f, 40f));
		durin11.addListener(this);
		
		markerPattern = new CircularParticleMarkerPlugin();
		markerPattern.setCombustionPool(CombustionHandler.INSTANCE.getPool("markerParticles"));
		markerPattern.setRadius(50f);
		// The marker is parented to the node returned by getRewardsNode on the level-12 state,
		// with a radius of 50.
		markerPattern.setParenNode(((Level12State)state).getRewardsNode());
	}

	@Override
	protected void initTeller() {
		queue.addScriptEvent("pauseGame", this.getPauseCommand());
		
		ScriptEventList list;
		list = new ScriptEventList();
		// The chat box is added with true and the marker with false, so both run as one queued
		// entry.
		list.addScriptEvent(durin11, true);
		list.addScriptEvent(markerPattern, false);
		queue.addScriptEvent("durin11", list);
	}
	
	@Override
	protected boolean autoUnpause() {
		return false;
	}
}
