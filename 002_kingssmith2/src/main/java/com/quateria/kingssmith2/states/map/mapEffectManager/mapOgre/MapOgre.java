/*
 * Builds a clickable ogre figure for the map that, while active, shows one random line of map text
 * in a speech bubble when clicked. The constructor creates the animated view, loads the sentences
 * from the "ogre" map text, places the bubble inside the ogre's container and registers the click
 * listener. newInstance then adds that container to the given parent. activate and deactivate only
 * flip the flag that the click handler reads. The bubble's own timing advances only through
 * update, so update has to be called every frame.
 */
package com.quateria.kingssmith2.states.map.mapEffectManager.mapOgre;

import com.quateria.kingssmith2.states.map.mapEffectManager.MapEffectManager;
import com.quateria.kingssmith2.utils.bubbleChat.BubbleChat;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.jME.simpleGUI.guiObjects.SimpleGUIObjectAdapter;
import she.utils.Point2D;
import she.utils.RandomManager;

public class MapOgre {
	private final MapOgreView view;
	private final String[] ogreSentences;
	private final BubbleChat ogreBubble;
	/**
	 * Starts false, so clicks do nothing until activate is called.
	 */
	private boolean active;
	
	private MapOgre(Point2D position) {
		view = new MapOgreView();
		this.ogreSentences = getSentences("ogre");
		
		// The bubble is positioned relative to the ogre's container, 20 units off its origin on
		// the y axis, so it moves with the ogre.
		ogreBubble = BubbleChat.blank(Point2D.fromCoordinates(0, 20), true, 15);
		view.getContainer().addSimpleGUIObject(ogreBubble.getSimpleGUIObject(), MapEffectManager.Z_LABEL);
		getSimpleGUIObject().setXY(position.getX(), position.getY());
		getSimpleGUIObject().addListener(new SimpleGUIObjectAdapter() {
			@Override
			public void leftClicked(int x, int y) {
				if (active) {
					// nextInt(length) yields an index from 0 to length - 1, so each split sentence
					// can be picked, and the same one can repeat on consecutive clicks.
					int rHit = RandomManager.random.nextInt(ogreSentences.length);
					ogreBubble.setText(ogreSentences[rHit]);
					ogreBubble.show();
				}
			}
		});
	}
	
	public static MapOgre newInstance(SimpleGUIContainer container, Point2D position) {
		MapOgre ogre = new MapOgre(position);
		container.addSimpleGUIObject(ogre.getSimpleGUIObject(), MapEffectManager.Z_ANIMALS);
		return ogre;
	}
	
	private static String[] getSentences(String key) {
		String sentences = ResourceText.INSTANCE.getResourceTextFactory().getMapText(key);
		// split takes a regex, and "<ENTER>" has no special characters in it. Trailing empty
		// pieces are dropped, so a text ending in the separator adds no blank sentence.
		return sentences.split("<ENTER>");
	}
	
	public void activate() {
		if (!active) {
			active = true;
		}
	}
	
	public void deactivate() {
		if (active) {
			active = false;
		}
	}
	
	private ISimpleGUIObject getSimpleGUIObject() {
		return this.view.getContainer();
	}
	
	public void update(float tpf) {
		this.ogreBubble.update(tpf);
	}
}
