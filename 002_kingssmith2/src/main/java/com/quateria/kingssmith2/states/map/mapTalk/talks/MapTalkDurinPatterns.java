/*
 * Shows one Durin chat box and a particle marker around a pattern button, then waits for that
 * button to be clicked. initStory creates the box, the marker and a new InteractionEvent, and it
 * hooks a click listener onto the button once. initTeller groups the three into a ScriptEventList
 * that runs under the single name "durin1Action". The button is supplied from outside and kept for
 * the talk's whole lifetime, while the event and the marker are rebuilt on every initStory call.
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

public class MapTalkDurinPatterns extends MapTalk {
		
	private ChatBox durin1;
	/**
	 * Marker attached to the pattern button's node and recreated on each initStory.
	 */
	private CircularParticleMarkerPlugin markerPatterns;
	/**
	 * Replaced with a new instance on every initStory; the button listener always reads this
	 * field.
	 */
	private InteractionEvent patternsClicked;
	private final ISimpleGUIObject patternButton;
	/**
	 * Set once the button listener exists, so that repeated initStory calls do not stack extra
	 * listeners.
	 */
	private boolean patternListenerAdded;
	
	public MapTalkDurinPatterns(SimpleGUI sGUI, ISimpleGUIObject patternButton) {
		super(sGUI);
		this.patternButton = patternButton;
	}
	
	@Override
	protected void clearChatBoxes() {
		durin1 = null;		
	}

	@Override
	protected void initStory() {
		durin1 = ChatBox.forDurinNoButton(ResourceText.INSTANCE.getResourceTextFactory().getMapText("patterns.durin1"));
		chatBoxContainer.addSimpleGUIObject(durin1.getSimpleGUIObject(), 0);
		durin1.getSimpleGUIObject().setPosition(LEFT_POSITION);
		durin1.addListener(this);
		
		markerPatterns = new CircularParticleMarkerPlugin();
		markerPatterns.setCombustionPool(CombustionHandler.INSTANCE.getPool("markerParticles"));
		markerPatterns.setRadius(60f);
		// The marker is parented to the button's node, so it sits where the button is.
		markerPatterns.setParenNode(patternButton.getNode());
		patternsClicked = new InteractionEvent();
		// On the first pass the listener is added; on later passes it is skipped, because the one
		// listener already reads the current field.
		if (!patternListenerAdded) {
			patternListenerAdded = true;
			patternButton.addListener(new SimpleGUIObjectAdapter() {
				public void leftClicked(int x, int y) {
					// An anonymous class reads the field at click time, so a click always fires
					// the newest InteractionEvent, not the one present when the listener was
					// added.
					patternsClicked.interacted();
				}
			});
		}
	}
	
	@Override
	protected void initTeller() {
		ScriptEventList list = new ScriptEventList();
		// Of the three events in the list, only the click event is added with true; the chat box
		// and the marker are added with false.
		list.addScriptEvent(durin1, false);
		list.addScriptEvent(markerPatterns, false);
		list.addScriptEvent(patternsClicked, true);
		queue.addScriptEvent("durin1Action", list);
	}
	
}
