/*
 * Makes an enchanter on the map that talks when clicked, built the same way as the dragon. It uses
 * "enchanter" texts, a bubble at offset (0, -25), and plain layers 1 and 0 instead of named z
 * constants. Its active flag only gates clicks. While active, a click shows a random sentence in
 * the bubble, and update passes the frame time to the bubble. Creating it through newInstance also
 * adds it to the given container.
 */
package com.quateria.kingssmith2.states.map.mapEffectManager.mapEnchanter;

import com.quateria.kingssmith2.utils.bubbleChat.BubbleChat;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.jME.simpleGUI.guiObjects.SimpleGUIObjectAdapter;
import she.utils.Point2D;
import she.utils.RandomManager;

public class MapEnchanter {
	private final MapEnchanterView view =  new MapEnchanterView();
	private final BubbleChat bubble;
	private final String [] sentences =  getSentences("enchanter");
	private boolean active;
	
	private MapEnchanter(Point2D position){
		bubble = BubbleChat.blank(
				Point2D.fromCoordinates(0, -25),
				true, 15);
		// Layer 1 puts the bubble above the image, which sits at layer 0 in the view's container.
		view.getContainer().addSimpleGUIObject(bubble.getSimpleGUIObject(),  1);
		 
		getSimpleGUIObject().setXY(position.getX(), position.getY());
		getSimpleGUIObject().addListener(new SimpleGUIObjectAdapter(){
			public void leftClicked(int x, int y) {
				if(active){
					// Picks an index from 0 to sentences.length-1 at random.
					int rHit = RandomManager.random.nextInt(sentences.length);
					bubble.setText(sentences[rHit]);
					bubble.show();
				}
			}
		});
	}
	public static MapEnchanter newInstance(SimpleGUIContainer container, Point2D position){
		MapEnchanter enchanter = new MapEnchanter(position);
		// Adds the enchanter at layer 0 of the caller's container.
		container.addSimpleGUIObject(enchanter.getSimpleGUIObject(), 0);
		return enchanter;	
	}
	private static String[] getSentences(String key){
		String sentences = ResourceText.INSTANCE.getResourceTextFactory().getMapText(key);
		// Each "<ENTER>" marker in the resource text starts a new sentence.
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
	 * Call only on active map enchanter 
	 */
	public void update(float tpf){
		// Only the bubble needs per-frame time.
		bubble.update(tpf);
	}
}
