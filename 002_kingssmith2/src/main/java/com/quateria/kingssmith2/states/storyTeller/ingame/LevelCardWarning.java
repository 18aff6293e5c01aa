/*
 * Warns the player about cards with a single Anya line in the top-right corner and a circular
 * particle marker attached to the card node passed to the constructor. initStory builds the line
 * and the marker. initTeller queues a timer, a pause, a single list that holds both the line and
 * the marker, and an unpause.
 */
package com.quateria.kingssmith2.states.storyTeller.ingame;

import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.utils.CombustionHandler;
import com.quateria.kingssmith2.utils.chatBox.ChatBox;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import fenbeVo.INode;

import she.utils.plugins.marker.circularParticleMarker.CircularParticleMarkerPlugin;
import she.utils.plugins.timerPlugin.TimerPlugin;
import she.utils.scriptEvents.ScriptEventList;

import utils.Vector3D;

public class LevelCardWarning extends LevelBriefing {
	
	/**
	 * The marker is parented to this node; it is fixed when the object is constructed.
	 */
	private final INode cardNode;

	private ChatBox anya1;
	private CircularParticleMarkerPlugin markerCards;
	
	public LevelCardWarning(INode cardNode) {
		this.cardNode = cardNode;
	}
	
	@Override
	protected void clearChatBoxes() {
		this.anya1 = null;	
		
	}

	@Override
	protected void initStory() {
		// This text comes from in-game text under a fixed key, not from level text, so it does not
		// depend on the current level.
		this.anya1 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getIngameText("Card.warning.anya1"));
		this.chatBoxContainer.addSimpleGUIObject(this.anya1.getSimpleGUIObject(), 0f);
		this.anya1.getSimpleGUIObject().setPosition(RIGHT_TOP_POSITION);
		this.anya1.addListener(this);
		
		this.markerCards = new CircularParticleMarkerPlugin();
		this.markerCards.setCombustionPool(CombustionHandler.INSTANCE.getPool("markerParticles"));
		// The marker draws from the markerParticles pool, uses a radius of 50, and sits offset by
		// −30 on x from the card node.
		this.markerCards.setRadius(50f);
		this.markerCards.setParenNode(cardNode);
		this.markerCards.setLocalPosition(Vector3D.fromCoordinates(-30f, 0f, 0f));
	}

	@Override
	protected void initTeller() {
		this.queue.addScriptEvent("initTimer", new TimerPlugin(1f));
		this.queue.addScriptEvent("pauseGame", this.getPauseCommand());
		// The line and the marker go into one list so that they share a single queue entry named
		// anya1; the boolean passed with each is handled inside ScriptEventList.
		ScriptEventList list1 = new ScriptEventList();
		list1.addScriptEvent(this.anya1, true);
		list1.addScriptEvent(markerCards, false);
		this.queue.addScriptEvent("anya1", list1);
		this.queue.addScriptEvent("unpauseGame", this.getUnpauseCommand());
	}

}
