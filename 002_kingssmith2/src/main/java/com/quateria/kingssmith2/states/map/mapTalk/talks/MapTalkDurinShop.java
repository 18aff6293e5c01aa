/*
 * Shows one Durin chat box and a particle marker around a shop button, then waits for a click on
 * that button. initStory builds the box, the marker and a fresh InteractionEvent, and registers
 * one click listener on the button. initTeller bundles the three into a ScriptEventList queued
 * under "durin1Action". The button comes from the constructor and stays fixed, while the marker
 * and the event are replaced on every initStory call.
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

public class MapTalkDurinShop extends MapTalk {
		
	private ChatBox durin1;
	/**
	 * Marker drawn around the shop button and rebuilt on each initStory.
	 */
	private CircularParticleMarkerPlugin markerShop;
	/**
	 * A new instance is made on each initStory, and the button listener fires whichever instance
	 * is current.
	 */
	private InteractionEvent shopClicked;
	private final ISimpleGUIObject shopButton;
	/**
	 * Guards against adding another listener to the button when initStory runs again.
	 */
	private boolean shopListenerAdded;
	
	public MapTalkDurinShop(SimpleGUI sGUI, ISimpleGUIObject shopButton) {
		super(sGUI);
		this.shopButton = shopButton;
	}
	
	@Override
	protected void clearChatBoxes() {
		durin1 = null;		
	}

	@Override
	protected void initStory() {
		durin1 = ChatBox.forDurinNoButton(ResourceText.INSTANCE.getResourceTextFactory().getMapText("shop.durin1"));
		chatBoxContainer.addSimpleGUIObject(durin1.getSimpleGUIObject(), 0);
		durin1.getSimpleGUIObject().setPosition(LEFT_POSITION);
		durin1.addListener(this);
		
		markerShop = new CircularParticleMarkerPlugin();
		markerShop.setCombustionPool(CombustionHandler.INSTANCE.getPool("markerParticles"));
		markerShop.setRadius(60f);
		// The button's node is used as the parent, so the marker is placed with the button.
		markerShop.setParenNode(shopButton.getNode());
		shopClicked = new InteractionEvent();
		// The listener is added on the first pass only; later passes reuse it, because it looks up
		// shopClicked at click time.
		if (!shopListenerAdded) {
			shopListenerAdded = true;
			shopButton.addListener(new SimpleGUIObjectAdapter() {
				public void leftClicked(int x, int y) {
					// This reads the field, not a captured copy, so it always reaches the latest
					// InteractionEvent.
					shopClicked.interacted();
				}
			});
		}
	}
	
	@Override
	protected void initTeller() {
		ScriptEventList list = new ScriptEventList();
		// The chat box and the marker are added with false and the click event with true.
		list.addScriptEvent(durin1, false);
		list.addScriptEvent(markerShop, false);
		list.addScriptEvent(shopClicked, true);
		queue.addScriptEvent("durin1Action", list);
	}
	
}
