/*
 * Draws a construction site with a priced build button that fades in when the pointer enters the
 * site and fades out when it leaves. A script event queue sequences the visibility changes with a
 * TransparencyPlugin. Button clicks are forwarded to BuildingConstruction.buttonClicked. Once
 * construction starts, the button is hidden, hovering no longer shows it, and construction
 * particles run until stopParticles is called. update must be called each frame to advance both
 * the particles and the fade queue.
 */
package com.quateria.kingssmith2.ingame.utils.buildingConstruction;

import com.quateria.kingssmith2.ingame.utils.pricedButton.IPricedButtonListener;
import com.quateria.kingssmith2.ingame.utils.pricedButton.PricedButton;
import com.quateria.kingssmith2.utils.CombustionHandler;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;
import she.jME.simpleGUI.guiObjects.SimpleGUIObjectAdapter;
import she.utils.plugins.REPEAT_TYPE;
import she.utils.plugins.particlePlugins.particlePlugin.ParticlePlugin;
import she.utils.plugins.transparencyPlugin.TransparencyPlugin;
import she.utils.scriptEvents.AbstractScriptCommand;
import she.utils.scriptEvents.ScriptEventQueue;

class BuildingConstructionView {
	
	/**
	 * Fade-in duration, shorter than the 0.5 used for fading out.
	 */
	private static final float TRANSPARENT_DURATION_SHOW = 0.2f;
	private static final float TRANSPARENT_DURATION_HIDE = 0.5f;

	private SimpleGUIContainer constructionContainer;
	private SimpleGUIImage constructionImage;
	private PricedButton pricedButton;
	private ParticlePlugin particles;
	private final ScriptEventQueue queue;
	private final TransparencyPlugin transparenter;
	private final BuildingConstruction construction;
	/**
	 * Set by constuctionStarted so mouseEntered stops showing the button; this class never resets
	 * it.
	 */
	private boolean constructing = false;
	
	public BuildingConstructionView(BuildingConstruction construction, String constructionImagePath, int constructionSizeX, int constructionSizeY, String buttonImagePath, int buttonSizeX, int buttonSizeY){
		this.construction = construction;
		queue = new ScriptEventQueue();
		initGUI(constructionImagePath, constructionSizeX, constructionSizeY, buttonImagePath, buttonSizeX, buttonSizeY);
		initParticles();
		// Needs the button, which initGUI creates, so it is built afterwards; it stays inactive
		// until a queue runs it.
		transparenter = new TransparencyPlugin(pricedButton.getSimpleGUIObject());
		transparenter.setRepeatType(REPEAT_TYPE.CLAMP);
		transparenter.setActive(false);
	}
	
	private void initGUI(String constructionImagePath, int constructionSizeX, int constructionSizeY, String buttonImagePath, int buttonSizeX, int buttonSizeY){
		constructionContainer = new SimpleGUIContainer("ConstructionContainer");
		constructionContainer.addListener(new SimpleGUIObjectAdapter(){
			@Override
			public void mouseEntered(ISimpleGUIObject abandonedObject) {
				// Hovering during construction shows nothing, keeping the hidden button out of
				// reach.
				if(!constructing){
					show();
				}
			} 
			@Override 
			public void mouseExited(ISimpleGUIObject enteringObject) {
				hide();
			}
		});
		constructionImage = new SimpleGUIImage("ConstructionImage");
		constructionContainer.addSimpleGUIObject(constructionImage, 0);
		constructionImage.setSize(constructionSizeX, constructionSizeY);
		constructionImage.setImageStatic("", constructionImagePath);
		pricedButton = PricedButton.fromImageAndSize(buttonImagePath, buttonSizeX, buttonSizeY);
		constructionContainer.addSimpleGUIObject(pricedButton.getSimpleGUIObject(), 2);
		
		// The button starts hidden and appears only through show when the pointer enters.
		pricedButton.getSimpleGUIObject().setVisible(false);
		pricedButton.addListener(new IPricedButtonListener(){
			public void pricedButtonClicked() {
				construction.buttonClicked();
			}
		});
	}
	
	public void flip(){
		constructionImage.flipY();
	}
	
	private void initParticles(){
		particles = new ParticlePlugin();
		// Particles attach to the container's node, which must already exist, so initParticles
		// runs after initGUI.
		particles.setParentNode(getSimpleGUIObject().getNode());
		particles.setCombustionPool(CombustionHandler.INSTANCE.getPool("constructionParticles"));
		particles.setActive(false);
	}
	
	public void stopParticles(){
		particles.setActive(false);
	}
	
	public ISimpleGUIObject getSimpleGUIObject(){
		return constructionContainer;
	}

	public void update(float tpf) {
		particles.update(tpf);
		queue.update(tpf);
	}
	
	/**
	 * Called by BuildingConstruction once payment succeeds. It hides the button, starts particles
	 * and sets the flag so hovering will not reveal the button again.
	 */
	public void constuctionStarted(){
		pricedButton.getSimpleGUIObject().setVisible(false);
		particles.setActive(true);
		constructing = true;
	}
	
	/**
	 * Clearing first cancels any fade still queued from hide. The button is made visible before
	 * fading from 0 to 1 over 0.2, so the whole fade-in is seen.
	 */
	private void show(){
		queue.clear();
		transparenter.setStartTransparency(0f);
		transparenter.setEndTransparency(1f);
		transparenter.setDuration(TRANSPARENT_DURATION_SHOW);
		queue.addScriptEvent("setVisible", new AbstractScriptCommand(){
			@Override
			protected void executeCommand() {
				setButtonVisible();
			}
		});
		queue.addScriptEvent("tranpsarenter", transparenter);
		queue.setActive(true);
	}
	
	/**
	 * Reverse order of show: fade from 1 to 0 over 0.5 first, then make the button invisible so
	 * the fade-out is not cut short. Clearing cancels a pending show.
	 */
	private void hide(){
		queue.clear();
		transparenter.setStartTransparency(1f);
		transparenter.setEndTransparency(0f);
		transparenter.setDuration(TRANSPARENT_DURATION_HIDE);
		queue.addScriptEvent("tranpsarenter", transparenter);
		queue.addScriptEvent("setInvisible", new AbstractScriptCommand(){
			@Override
			protected void executeCommand() {
				setButtonInvisible();
			}
		});
		queue.setActive(true);
	}
	
	public void setButtonInvisible(){
		pricedButton.getSimpleGUIObject().setVisible(false);
	}
	
	private void setButtonVisible(){
		pricedButton.getSimpleGUIObject().setVisible(true);
	}
	
	public void setPriceMoney(int priceMoney){
		pricedButton.setPriceMoney(priceMoney);
	}
	
	public void setPriceIron(int priceIron){
		pricedButton.setPriceIron(priceIron);
	}
	
	public void setPriceGold(int priceGold){
		pricedButton.setPriceGold(priceGold);
	}
	
	public void setPriceGems(int priceGems){
		pricedButton.setPriceGems(priceGems);
	}
	
	public void setPriceDust(int priceDust){
		pricedButton.setPriceDust(priceDust);
	}

	public void layout() {
		pricedButton.layout();
	}
}
