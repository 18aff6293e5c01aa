/*
 * Places a clickable bear on the map that shows a random line of text in a chat bubble when
 * left-clicked while active. Its view supplies the container holding the bear image, the bubble is
 * added to that container, and the container is positioned and added to the map container by
 * newInstance. The lines come from one map text resource split into separate sentences.
 */
package com.quateria.kingssmith2.states.map.mapEffectManager.mapBlueBear;

import com.quateria.kingssmith2.states.map.mapEffectManager.MapEffectManager;
import com.quateria.kingssmith2.utils.bubbleChat.BubbleChat;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.jME.simpleGUI.guiObjects.SimpleGUIObjectAdapter;
import she.utils.Point2D;
import she.utils.RandomManager;

public class MapBlueBear {
	private final MapBlueBearView view = new MapBlueBearView();
	private final BubbleChat bubble;
	/**
	 * Loaded once per bear at construction; the resource text is split on the <ENTER> marker into
	 * one sentence per piece.
	 */
	private final String[] sentences = getSentences("blueBear");
	/**
	 * Starts false, so clicks do nothing until activate is called.
	 */
	private boolean active;
	
	private MapBlueBear(Point2D position) {
		// The bubble is offset (30, 20) from the bear's container origin.
		bubble = BubbleChat.blank(Point2D.fromCoordinates(30, 20), true, 15);
		// Added at label depth so the bubble draws above the bear image at animal depth.
		view.getContainer().addSimpleGUIObject(bubble.getSimpleGUIObject(), MapEffectManager.Z_LABEL);
		
		getSimpleGUIObject().setXY(position.getX(), position.getY());
		getSimpleGUIObject().addListener(new SimpleGUIObjectAdapter() {
			public void leftClicked(int x, int y){
				if(active) {
					// nextInt(length) picks an index from 0 to length - 1; with three sentences it
					// yields 0, 1 or 2.
					int rHit = RandomManager.random.nextInt(sentences.length);
					bubble.setText(sentences[rHit]);
					bubble.show();
				}
			}
		});
	}
	
	public static MapBlueBear newInstance(SimpleGUIContainer container, Point2D position) {
		MapBlueBear bear = new MapBlueBear(position);
		container.addSimpleGUIObject(bear.getSimpleGUIObject(), MapEffectManager.Z_ANIMALS);
		return bear;
	}
	
	private static String[] getSentences(String key) {
		String sentences = ResourceText.INSTANCE.getResourceTextFactory().getMapText(key);
		return sentences.split("<ENTER>");
	}
	
	/**
	 * Only flips the flag; visibility of the bear is unchanged.
	 */
	public void activate() {
		if(!active) {
			active = true;
		}
	}
	
	public void deactivate() {
		if(active) {
			active = false;
		}
	}
	
	private ISimpleGUIObject getSimpleGUIObject() {
		return view.getContainer();
	}
	
	/**
	 * The bubble is updated even when the bear is inactive.
	 */
	public void update(float tpf) {
		bubble.update(tpf);
	}
}
