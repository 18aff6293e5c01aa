/*
 * Builds a map menu button whose default, hovered and disabled textures are chosen for the current
 * language, and routes clicks to an action the caller supplies. The factories shop, cards and
 * patterns each read the language from SHEINI and pass three resolved paths to the private
 * constructor. The constructor hands the paths to a MapButtonView, which owns the GUI objects.
 * makeEnable and makeDisable switch the view's button state, while the clickable flag separately
 * gates the sounds and click actions.
 */
package com.quateria.kingssmith2.states.shopState.mapButton;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.audio.SoundSystemManager;

import she.SHEINI;
import she.SHEINI.LANGUAGE;
import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIObjectAdapter;

public class MapButton {

	private final MapButtonView view;

	private MapButton(String textureDef, String textureHov, String textureDis) {
		view = new MapButtonView(textureDef, textureHov, textureDis);
	}

	private static MapButton fromTextures(String textureDef,
			String textureHov, String textureDis){
		return new MapButton(textureDef, textureHov, textureDis);
	}

	/**
	 * Base folder for every map button texture. getLanguageTexture appends the file name, the
	 * language suffix and the extension.
	 */
	private static final String path = Game.TEXTURES
			+ "menu/map/buttons/";
	
	public static MapButton shop(){
		return fromTextures(getShopDefTexture(SHEINI.getInstance().getLanguage()), 
							getShopHovTexture(SHEINI.getInstance().getLanguage()), 
							getShopDisTexture(SHEINI.getInstance().getLanguage()));
	}
	
	public static MapButton cards(){
		return fromTextures(getCardsDefTexture(SHEINI.getInstance().getLanguage()), 
							getCardsHovTexture(SHEINI.getInstance().getLanguage()), 
							getCardsDisTexture(SHEINI.getInstance().getLanguage()));
	}
	
	public static MapButton patterns(){
		return fromTextures(getPatternsDefTexture(SHEINI.getInstance().getLanguage()), 
							getPatternsHovTexture(SHEINI.getInstance().getLanguage()), 
							getPatternsDisTexture(SHEINI.getInstance().getLanguage()));
	}
	
	// Appends the language suffix and extension to the texture base path
	private static String getLanguageTexture(LANGUAGE language, String texture){
		// For example, GERMAN with path + "shopmapdef" gives path + "shopmapdef_de.png". ENGLISH
		// and any language not listed fall back to the plain ".png" name.
		switch(language) {
			case CZECH:
				return texture + "_cz.png";
			case GERMAN:
				return texture + "_de.png";
			case FRANCH:
				return texture + "_fr.png";
			case SPANISH:
				return texture + "_es.png";
			case ITALIAN:
				return texture + "_it.png";
			case ENGLISH:
				return texture + ".png";
			default:
				return texture + ".png";
		}
	}
	
	private static String getShopDefTexture(LANGUAGE language){
		return getLanguageTexture(language, path + "shopmapdef");
	}
	
	private static String getShopHovTexture(LANGUAGE language){
		return getLanguageTexture(language, path + "shopmaphov");
	}
	
	private static String getShopDisTexture(LANGUAGE language){
		return getLanguageTexture(language, path + "shopmapdis");
	}
	
	private static String getCardsDefTexture(LANGUAGE language){
		return getLanguageTexture(language, path + "cardsmapdef");
	}
	
	private static String getCardsHovTexture(LANGUAGE language){
		return getLanguageTexture(language, path + "cardsmaphov");
	}
	
	private static String getCardsDisTexture(LANGUAGE language){
		return getLanguageTexture(language, path + "cardsmapdis");
	}
	
	private static String getPatternsDefTexture(LANGUAGE language){
		return getLanguageTexture(language, path + "patternsmapdef");
	}
	
	private static String getPatternsHovTexture(LANGUAGE language){
		return getLanguageTexture(language, path + "patternsmaphov");
	}
	
	private static String getPatternsDisTexture(LANGUAGE language){
		return getLanguageTexture(language, path + "patternsmapdis");
	}
	
	public void makeEnable(){
		view.enable();
	}

	public void makeDisable(){
		view.disable();
	}
	
	/**
	 * The listener added by setClickAction checks this flag on every click and hover. makeEnable
	 * and makeDisable never change it.
	 */
	private boolean clickable = true;
	
	public void setClickable(boolean clickable){
		this.clickable = clickable;
	}
	
	public void setClickAction(final IClickAction action){
		// A null action adds nothing. Each non-null call adds one more listener, so calling this
		// twice runs both actions on every click.
		if(action != null){
			// The listener goes on the view's container, not on the inner button.
			getSimpleGUIObject().addListener(new SimpleGUIObjectAdapter(){
								@Override
								public void leftClicked(int x, int y) {
									if(clickable){
										// The sound plays before the action runs, so it still
										// plays even if the action throws.
										SoundSystemManager.INSTANCE.playSound("click.ogg");
										action.leftClick();
									}
								}

								@Override
								public void rightClicked(int x, int y) {
									if(clickable){
										SoundSystemManager.INSTANCE.playSound("click.ogg");
										action.rightClick();
									}
								}

								@Override
								public void mouseEntered(ISimpleGUIObject abandonedObject) {
									if(clickable){
										SoundSystemManager.INSTANCE.playSound("hover.ogg");
									}
								}
			});
		}
	}
	
	public ISimpleGUIObject getSimpleGUIObject(){
		return view.getSimpleGUIObject();
	}
}
