/*
 * Runs a paid building construction. The view's priced button calls buttonClicked, which checks
 * money and four resources against the configured prices and deducts them. It then starts a timer,
 * switches the view into its constructing state, loops a construction sound and notifies listeners
 * of the start. When the timer's event finishes, particles stop and listeners hear
 * constructionFinished. update must be called every frame because it drives both the view's
 * animations and the timer. Prices default to zero and are set through setters that also update
 * the button's labels.
 */
package com.quateria.kingssmith2.ingame.utils.buildingConstruction;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.audio.SoundSystemManager;
import com.quateria.kingssmith2.ingame.RESOURCE;
import com.quateria.kingssmith2.ingame.moneyManager.MoneyManager;
import com.quateria.kingssmith2.ingame.resourceManager.ResourceManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.utils.plugins.timerPlugin.TimerPlugin;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.IScriptEventListener;

public class BuildingConstruction {

	private final List<IBuildingConstructionListener> listeners;
	private final ResourceManager resourceManager; 
	private final MoneyManager moneyManager;
	/**
	 * Prices default to 0, so an unset price never blocks construction and deducts nothing.
	 */
	private int priceMoney = 0;
	private int priceIron = 0;
	private int priceGold = 0;
	private int priceGems = 0;
	private int priceDust = 0;
	/**
	 * Created in the constructor and inactive until a paid click; setConstructionTime replaces the
	 * initial cycle time of 1.
	 */
	private TimerPlugin timer;
	/**
	 * Only ever set to true, so each instance starts construction at most once and later clicks
	 * are ignored.
	 */
	private boolean constructing = false;
	private final BuildingConstructionView view;
	
	private BuildingConstruction(ResourceManager resourceManager, MoneyManager moneyManager, String constructionImagePath, int constructionSizeX, int constructionSizeY, String buttonImagePath, int buttonSizeX, int buttonSizeY){
		this.resourceManager = resourceManager;
		this.moneyManager = moneyManager;
		listeners = new CopyOnWriteArrayList<IBuildingConstructionListener>();
		view = new BuildingConstructionView(this, constructionImagePath, constructionSizeX, constructionSizeY, buttonImagePath, buttonSizeX, buttonSizeY);
		initTimer();
	}
	
	/**
	 * Example sizes: the 356x188 construction texture becomes 146x77 (145.96 and 77.08 rounded).
	 * The button becomes 61x60, since 60*1.0241935 is about 61.45.
	 */
	private static BuildingConstruction universalFromIcon(ResourceManager resourceManager, MoneyManager moneyManager, String iconImagePath){
		
		float sizeMult = 0.41f;
		float buttonMult = 1.0241935f;
		
		return new BuildingConstruction(resourceManager, moneyManager, Game.TEXTURES + "buildings/constructionUniversal.png", Math.round(356*sizeMult), Math.round(188*sizeMult), iconImagePath, Math.round(60*buttonMult), 60);
	}
	
	public static BuildingConstruction smithyUniversal(ResourceManager resourceManager, MoneyManager moneyManager){
		return universalFromIcon(resourceManager, moneyManager, Game.TEXTURES + "buildings/icons/smithyicon.png");
	}
	
	public static BuildingConstruction goldsmithUniversal(ResourceManager resourceManager, MoneyManager moneyManager){
		return universalFromIcon(resourceManager, moneyManager, Game.TEXTURES + "buildings/icons/goldsmithicon.png");
	}
	
	public static BuildingConstruction jeweleryUniversal(ResourceManager resourceManager, MoneyManager moneyManager){
		return universalFromIcon(resourceManager, moneyManager, Game.TEXTURES + "buildings/icons/jeweleryicon.png");
	}
	
	public static BuildingConstruction enchanterUniversal(ResourceManager resourceManager, MoneyManager moneyManager){
		return universalFromIcon(resourceManager, moneyManager, Game.TEXTURES + "buildings/icons/enchantericon.png");
	}
	
	public void addListener(IBuildingConstructionListener listener){
		listeners.add(listener);
	}
	
	public void removeListener(IBuildingConstructionListener listener){
		listeners.remove(listener);
	}
	
	public void clearListeners(){
		listeners.clear();
	}
	
	private void triggerContructionStarted(){
		for(IBuildingConstructionListener listener : listeners){
			listener.constructionStarted();
		}
	}
	
	private void triggerContructionFinished(){
		for(IBuildingConstructionListener listener : listeners){
			listener.constructionFinished();
		}
	}
	
	/**
	 * The timer starts inactive with auto-off enabled, so nothing finishes until buttonClicked
	 * activates it. The listener then stops the particles and notifies listeners when the timer's
	 * event finishes.
	 */
	private void initTimer(){
		timer = new TimerPlugin(1);
		timer.setAutoOff(true);
		timer.setActive(false);
		timer.addListener(new IScriptEventListener() {
			public void scriptEventFinished(IScriptEvent event) {
				view.stopParticles();
				triggerContructionFinished();
			}
		});
	}
	
	public void flip(){
		view.flip();
	}
	
	public void setConstructionTime(float time){
		timer.setCycleTime(time);
	}
	
	/**
	 * Package-private because only the view's button listener calls it. Resources are deducted
	 * only after enoughResources passes, so a shortfall in any one of them takes nothing.
	 */
	void buttonClicked(){
		if(constructing){
			return;
		}
		if(enoughResources()){
			takeMoney();
			timer.setActive(true);
			constructing = true;
			view.constuctionStarted();
			SoundSystemManager.INSTANCE.playLoopSound("construction64.ogg");
			triggerContructionStarted();
		}
	}
	
	/**
	 * Without this per-frame call the particles, the button's fade queue and the construction
	 * timer never advance, so construction would never finish.
	 */
	public void update(float tpf){
		view.update(tpf);
		timer.update(tpf);
	}
	
	public ISimpleGUIObject getSimpleGUIObject(){
		return view.getSimpleGUIObject();
	}
	
	/**
	 * Fails if any single amount is below its price. Example: with priceIron 5 and 3 iron held it
	 * returns false, even when everything else is affordable.
	 */
	private boolean enoughResources(){
		if(moneyManager.getMoney() < priceMoney
			|| resourceManager.getAmountOfResource(RESOURCE.IRON) < priceIron
			|| resourceManager.getAmountOfResource(RESOURCE.GOLD) < priceGold
			|| resourceManager.getAmountOfResource(RESOURCE.GEMS) < priceGems
			|| resourceManager.getAmountOfResource(RESOURCE.DUST) < priceDust){
			return false;
		} else{
			return true;
		}
	}
	
	/**
	 * Subtracts all five prices, zeros included; relies on buttonClicked having passed
	 * enoughResources first.
	 */
	private void takeMoney(){
		moneyManager.subtractMoney(priceMoney);
		resourceManager.subtractResource(RESOURCE.IRON, priceIron);
		resourceManager.subtractResource(RESOURCE.GOLD, priceGold);
		resourceManager.subtractResource(RESOURCE.GEMS, priceGems);
		resourceManager.subtractResource(RESOURCE.DUST, priceDust);
	}
	
	/**
	 * Each price setter stores the value used by enoughResources and takeMoney and shows it on the
	 * priced button.
	 */
	public void setPriceMoney(int priceMoney){
		this.priceMoney = priceMoney;
		view.setPriceMoney(this.priceMoney);
	}
	
	public void setPriceIron(int priceIron){
		this.priceIron = priceIron;
		view.setPriceIron(this.priceIron);
	}
	
	public void setPriceGold(int priceGold){
		this.priceGold = priceGold;
		view.setPriceGold(this.priceGold);
	}
	
	public void setPriceGems(int priceGems){
		this.priceGems = priceGems;
		view.setPriceGems(this.priceGems);
	}
	
	public void setPriceDust(int priceDust){
		this.priceDust = priceDust;
		view.setPriceDust(this.priceDust);
	}
	
	public void layout(){
		view.layout();
	}
	
}
