/*
 * Makes a dragon on the map that talks when clicked. Its view container holds an animated image
 * and a speech bubble, and newInstance adds that container to the caller's container at Z_ANIMALS.
 * While active, a left click picks one of the "dragon" map texts at random and shows it in the
 * bubble. activate and deactivate only flip the flag that gates clicks. They never add or remove
 * the container, so an inactive dragon stays on screen but ignores clicks.
 */
package com.quateria.kingssmith2.states.map.mapEffectManager.mapDragon;

import com.quateria.kingssmith2.states.map.mapEffectManager.MapEffectManager;
import com.quateria.kingssmith2.utils.bubbleChat.BubbleChat;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.jME.simpleGUI.guiObjects.SimpleGUIObjectAdapter;
import she.utils.Point2D;
import she.utils.RandomManager;

public class MapDragon {
	private final MapDragonView view =  new MapDragonView();
	private final BubbleChat dragonBubble;
	/**
	 * Field initializers run before the constructor body, so the sentences are already loaded when
	 * the click listener is attached.
	 */
	private final String [] dragonSentences =  getSentences("dragon");
	private boolean active;
	
	private MapDragon(Point2D position){
		// The bubble sits at offset (0, 20) inside the dragon's own container, so it moves with
		// the dragon.
		dragonBubble = BubbleChat.blank(
				Point2D.fromCoordinates(0, 20),
				true, 15);
		view.getContainer().addSimpleGUIObject(dragonBubble.getSimpleGUIObject(),  MapEffectManager.Z_LABEL);
		 
		// The position goes on the outer container, which carries both the image and the bubble.
		getSimpleGUIObject().setXY(position.getX(), position.getY());
		getSimpleGUIObject().addListener(new SimpleGUIObjectAdapter(){
			public void leftClicked(int x, int y) {
				if(active){
					// nextInt(length) returns 0 to length-1, so each sentence split from the text
					// is equally likely.
					int rHit = RandomManager.random.nextInt(dragonSentences.length);
					dragonBubble.setText(dragonSentences[rHit]);
					dragonBubble.show();
				}
			}
		});
	}
	public static MapDragon newInstance(SimpleGUIContainer container, Point2D position){
		MapDragon dragon = new MapDragon(position);
		container.addSimpleGUIObject(dragon.getSimpleGUIObject(), MapEffectManager.Z_ANIMALS);
		return dragon;	
	}
	/**
	 * Splits one resource text on "<ENTER>". A text with no marker yields a single sentence.
	 */
	private static String[] getSentences(String key){
		String sentences = ResourceText.INSTANCE.getResourceTextFactory().getMapText(key);
		return sentences.split("<ENTER>");
	}
	
	public void activate(){
		if(!active){
			active = true;
		}
	}
	public void deactivate(){
		if(active){
			active = false;
		}
	}
	private ISimpleGUIObject getSimpleGUIObject(){
		return view.getContainer();
	}
	/**
	 * Call only on active map dragon 
	 */
	public void update(float tpf){
		// Forwards the frame time to the bubble, which is this object's only per-frame work.
		dragonBubble.update(tpf);
	}
}
