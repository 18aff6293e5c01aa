/*
 * An ogre speaks, then a particle marker circles a card button until it is clicked. initStory
 * builds the chat box, the marker parented to that button and a fresh click event, and initTeller
 * bundles all three into the single queued step ogre1Action.
 */
package com.quateria.kingssmith2.states.map.mapTalk.talks;

import com.quateria.kingssmith2.states.map.mapTalk.MapTalk;
import com.quateria.kingssmith2.utils.CombustionHandler;
import com.quateria.kingssmith2.utils.chatBox.ChatBox;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.jME.simpleGUI.SimpleGUI;
import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIObjectAdapter;
import she.utils.plugins.marker.circularParticleMarker.CircularParticleMarkerPlugin;
import she.utils.scriptEvents.ScriptEventList;
import she.utils.scriptEvents.interactionEvent.InteractionEvent;

public class MapTalkOgreCard extends MapTalk {
	
	private ChatBox ogre1;
	private CircularParticleMarkerPlugin markerCards;
	private InteractionEvent cardsClicked;
	/**
	 * Button supplied by the caller; its node becomes the marker's parent, and its left clicks
	 * complete the card step.
	 */
	private final ISimpleGUIObject cardButton;
	private boolean cardListenerAdded;

	public MapTalkOgreCard(SimpleGUI sGUI, ISimpleGUIObject cardButton) {
		
		super(sGUI);
		this.cardButton = cardButton;
		
	}

	@Override
	protected void clearChatBoxes() {

		ogre1 = null;
		
	}

	@Override
	protected void initStory() {

		ogre1 = ChatBox.forOgreNoButton(ResourceText.INSTANCE.getResourceTextFactory().getMapText("cards.ogre1"));
		chatBoxContainer.addSimpleGUIObject(ogre1.getSimpleGUIObject(), 0);
		ogre1.getSimpleGUIObject().setPosition(LEFT_POSITION);
		ogre1.addListener(this);
		
		markerCards = new CircularParticleMarkerPlugin();
		markerCards.setCombustionPool(CombustionHandler.INSTANCE.getPool("markerParticles"));
		markerCards.setRadius(60);
		markerCards.setParenNode(cardButton.getNode());
		
		cardsClicked = new InteractionEvent();
		
		// initStory can run more than once on the same instance, so the click listener is attached
		// only once. It reads the cardsClicked field at click time, so after each rebuild clicks
		// still reach the newest InteractionEvent.
		if (!cardListenerAdded) {
			cardListenerAdded = true;
			cardButton.addListener(new SimpleGUIObjectAdapter() {
				@Override public void leftClicked(int x, int y) {cardsClicked.interacted();}
			});
		}
		
	}

	@Override
	protected void initTeller() {

		ScriptEventList list = new ScriptEventList();
		list.addScriptEvent(ogre1, false);
		list.addScriptEvent(markerCards, false);
		list.addScriptEvent(cardsClicked, true);
		queue.addScriptEvent("ogre1Action", list);
		
	}

}
