package com.quateria.kingssmith2.ingame.gui.contorlPanel;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.KS2Exception;
import com.quateria.kingssmith2.ingame.IngameEngine;
import com.quateria.kingssmith2.ingame.RESOURCE;
import com.quateria.kingssmith2.ingame.gui.contorlPanel.infoPanel.InfoPanel;
import com.quateria.kingssmith2.ingame.moneyManager.IMoneyManagerListener;
import com.quateria.kingssmith2.ingame.resourceManager.IResourceManagerListener;
import com.quateria.kingssmith2.ingame.storeUnitManager.IStoreUnitManagerListener;
import com.quateria.kingssmith2.ingame.timeManager.TimeManagerAdapter;
import com.quateria.kingssmith2.utils.CombustionHandler;
import com.quateria.kingssmith2.utils.Fonts;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;
import she.jME.simpleGUI.guiObjects.SimpleGUIProgressBar;
import she.jME.simpleGUI.guiObjects.text.simpleGUILabel.SimpleGUILabel;
import she.utils.Point2D;
import she.utils.plugins.particlePlugins.particleExplosionPlugin.ParticleExplosionPlugin;
import she.utils.plugins.simpleGUI.SimpleGUIObjectBubblingPlugin;

import utils.Color4f;
import utils.Vector3D;

/**
 * Bottom bar of the in-game screen. It shows money, the income progress, the four resource labels,
 * the buy machine and the info panel with the clock, and it keeps them in sync through listeners
 * on the engine's managers.
 */
public class ControlPanel
{
	// GUI:
	private SimpleGUIContainer container;
	private SimpleGUIImage background;
	
	// INCOME:
	private ParticleExplosionPlugin incomeParticles;
	private SimpleGUIProgressBar incomeProgressBar;
	private SimpleGUILabel incomeAmountLabel;
	
	// MONEY:
	private SimpleGUILabel moneyAmountLabel;
	private SimpleGUIObjectBubblingPlugin moneyBubblingPlugin;
	
	// RESOURCEBUYMACHINE:
	private ResourceBuyMachine resourceBuyMachine;
	
	// RESOURCE LABELS:
	private SimpleGUIContainer resourceLabelsContainer;
	private ResourceLabel ironLabel;
	private ResourceLabel goldLabel;
	private ResourceLabel gemsLabel;
	private ResourceLabel dustLabel;
	private IResourceManagerListener resourceLabelListener;
	
	// COLLECTOR:
	private ResourceCollector resourceCollector;
	
	// VARS:
	private final IngameEngine engine;
	
	// INFOPANEL:
	private InfoPanel infoPanel;
	
	
	/**
	 * Only reachable through newInstance. Listeners are registered on the engine's managers during
	 * construction, so each new panel subscribes again.
	 */
	private ControlPanel(final IngameEngine engine)
	{
		this.engine = engine;
		
		// Must run before initTimeManagerListener, because the time callbacks use infoPanel, which
		// is created here.
		this.initGUI();
			
		this.initTimeManagerListener();
	}
	
	
	/**
	 * 
	 * @param engine
	 * @return a new instance of this object
	 */
	public static ControlPanel newInstance(final IngameEngine engine)
	{
		return new ControlPanel(engine);
	}
	
	
	/**
	 * adds a new clockpanel-listener, which listens on changes of this panel, should be a menustate
	 * @param listener the listener to be added
	 */
	public void addClockPanelListener(final IClockPanelListener listener)
	{
		this.infoPanel.addClockPanelListener(listener);
	}
	
	
	/**
	 * removes a listener that listens for changes of this panel
	 * @param listener the listener to remove
	 */
	public void removeClockPanelListener(final IClockPanelListener listener)
	{
		this.infoPanel.removeClockPanelListener(listener);
	}
	
	
	/**
	 * removes all listeners from this panel
	 */
	public void clearClockPanelListeners()
	{
		this.infoPanel.clearClockPanelListeners();
	}
	
	
	/**
	 * inits the clocks time manager listener
	 */
	private void initTimeManagerListener()
	{
		// timerStarted passes the total seconds to the clock. actualTimeChanged forwards the
		// elapsed time through setClockTime.
		this.engine.getTimeManager().addListener(new TimeManagerAdapter()
		{
			public void timerStarted(final int seconds)
			{
				infoPanel.startClock(seconds);
			}
			
			public void actualTimeChanged(final float elapsedTime)
			{
				setClockTime(elapsedTime);
			}
		});
	}
	
	
	/**
	 * inits the gui-object of this panel
	 */
	private void initGUI()
	{
		this.container = new SimpleGUIContainer("controlPanel_container");
		
		// Scales the 1024-wide background art down to 800 wide (1024 * 0.78125 = 800, 249 *
		// 0.78125 = 194.53125). The trailing *1f leaves the value unchanged.
		final float sizeMod = 0.78125f;
		
		// LOAD BACKGROUND:
		this.background = new SimpleGUIImage("CP_backgroundImage");
		// Background is added with 0f and every other child with 1f or more, so the background
		// must stay the lowest layer.
		this.container.addSimpleGUIObject(this.background, 0f);
		this.background.setImageStatic("", Game.TEXTURES + "controlPanel/ingamepanel_def.png");
		this.background.setSize(1024f*sizeMod*1f, 249f*sizeMod*1f);
		// The background itself is not picked up by mouse detection.
		this.background.setMouseDetectable(false);
		
		// LOAD INFOPANEL:
		this.infoPanel = InfoPanel.fromFocusManager(this.engine.getFocusManager());
		// Steps after this one reach into infoPanel indirectly, so it is created first.
		this.container.addSimpleGUIObject(this.infoPanel.getSimpleGUIObject(), 1f);
		
		// LOAD MONEY:
		this.initMoney();
		
		// LOAD BUYMACHINE:
		this.initResourceBuyMachine();
		
		// LOAD RESOURCE LABELS:
		this.initResouceLabels();
	}
	
	
	/**
	 * initiates all resource labels
	 */
	private void initResouceLabels()
	{
		this.resourceLabelsContainer = new SimpleGUIContainer("resourceLabels_container");
		
		// All four labels share this y offset of -65. Their x offsets below are 100 apart (-150,
		// -50, 50, 150).
		this.resourceLabelsContainer.setPosition(0f, -65f, 0f);
		this.container.addSimpleGUIObject(this.resourceLabelsContainer, 1f);
		
		// Iron uses the same texture for both states, so setTextureEnabled(false) never changes
		// how iron looks.
		this.ironLabel = ResourceLabel.fromImage(Game.TEXTURES + "controlPanel/ironLabel.png", Game.TEXTURES + "controlPanel/ironLabel.png");
		this.ironLabel.getSimpleGUIObject().setPosition(-150f, 0f, 0f);
		this.resourceLabelsContainer.addSimpleGUIObject(this.ironLabel.getSimpleGUIObject(), 0f);
		
		this.goldLabel = ResourceLabel.fromImage(Game.TEXTURES + "controlPanel/goldLabel.png", Game.TEXTURES + "controlPanel/goldLabelDis.png");
		this.goldLabel.getSimpleGUIObject().setPosition(-50f, 0f, 0f);
		this.resourceLabelsContainer.addSimpleGUIObject(this.goldLabel.getSimpleGUIObject(), 0f);
		
		this.gemsLabel = ResourceLabel.fromImage(Game.TEXTURES + "controlPanel/gemLabel.png", Game.TEXTURES + "controlPanel/gemLabelDis.png");
		this.gemsLabel.getSimpleGUIObject().setPosition(50f, 0f, 0f);
		this.resourceLabelsContainer.addSimpleGUIObject(this.gemsLabel.getSimpleGUIObject(), 0f);
		
		this.dustLabel = ResourceLabel.fromImage(Game.TEXTURES + "controlPanel/dustLabel.png", Game.TEXTURES + "controlPanel/dustLabelDis.png");
		this.dustLabel.getSimpleGUIObject().setPosition(150f, 0f, 0f);
		this.resourceLabelsContainer.addSimpleGUIObject(this.dustLabel.getSimpleGUIObject(), 0f);
		
		// The listener's maximalResourceSet calls resourceBuyMachine, so the buy machine must
		// already exist (initGUI creates it first).
		this.initResourceLabelListener();
		
		// The buy machine's purchase callback uses resourceCollector, which is only assigned here.
		// No purchase may be reported before this point.
		this.resourceCollector = ResourceCollector.newInstance(this.ironLabel, this.goldLabel, this.gemsLabel, this.dustLabel, this.engine);
	}
	
	
	/**
	 * @return the iron label
	 */
	public ResourceLabel getIronLabel()
	{
		return this.ironLabel;
	}
	
	
	/**
	 * @return the gold label
	 */
	public ResourceLabel getGoldLabel()
	{
		return this.goldLabel;
	}
	
	
	/**
	 * @return the gems label
	 */
	public ResourceLabel getGemsLabel()
	{
		return this.gemsLabel;
	}
	
	
	/**
	 * @return the dust label
	 */
	public ResourceLabel getDustLabel()
	{
		return this.dustLabel;
	}
	
	
	/**
	 * inits the resource label listener
	 */
	private void initResourceLabelListener()
	{
		this.resourceLabelListener = new IResourceManagerListener()
		{
			
			/*
			 * (non-Javadoc)
			 * @see com.quateria.kingssmith2.ingame.resourceManager.IResourceManagerListener#resourcePriceChanged(com.quateria.kingssmith2.ingame.RESOURCE, int, int)
			 */
			public void resourcePriceChanged(final RESOURCE resource, final int oldPrice, final int newPrice)
			{
			}
			
			/*
			 * (non-Javadoc)
			 * @see com.quateria.kingssmith2.ingame.resourceManager.IResourceManagerListener#resourceAmountChanged(com.quateria.kingssmith2.ingame.RESOURCE, int, int)
			 */
			public void resourceAmountChanged(final RESOURCE resource, final int oldAmount, final int newAmount)
			{
				// resource amount changed, only decreases are shown directly
				switch(resource)
				{
					case IRON:
						// Only decreases are written. Increases and equal amounts leave the label
						// unchanged until forceUpdateResourceLabel or something else sets it.
						if(oldAmount > newAmount) ControlPanel.this.ironLabel.setAmount(newAmount);
						break;
					
					case GOLD:
						if(oldAmount > newAmount) ControlPanel.this.goldLabel.setAmount(newAmount);
						break;
					case GEMS:
						if(oldAmount > newAmount) ControlPanel.this.gemsLabel.setAmount(newAmount);
						break;
					case DUST:
						if(oldAmount > newAmount) ControlPanel.this.dustLabel.setAmount(newAmount);
						break;
	
					// Reached for any RESOURCE constant beyond these four. Switching on a null
					// resource throws NullPointerException before this line.
					default: throw new KS2Exception("Unknown RESOURCE: " + resource);
				}
			}
			
			/*
			 * (non-Javadoc)
			 * @see com.quateria.kingssmith2.ingame.resourceManager.IResourceManagerListener#maximalResourceSet(com.quateria.kingssmith2.ingame.RESOURCE)
			 */
			public void maximalResourceSet(final RESOURCE maximalResource)
			{
				// activate or deactivate resource labels
				ControlPanel.this.ironLabel.setTextureEnabled(maximalResource.greaterOrEqual(RESOURCE.IRON));
				// A label is enabled when the maximal resource is greaterOrEqual its own resource.
				// All labels that pass stay enabled, not just the maximal one.
				ControlPanel.this.goldLabel.setTextureEnabled(maximalResource.greaterOrEqual(RESOURCE.GOLD));
				ControlPanel.this.gemsLabel.setTextureEnabled(maximalResource.greaterOrEqual(RESOURCE.GEMS));
				ControlPanel.this.dustLabel.setTextureEnabled(maximalResource.greaterOrEqual(RESOURCE.DUST));
				// The buy machine gets the same limit, so its buttons follow the labels.
				ControlPanel.this.resourceBuyMachine.setMaximalResource(maximalResource);
			}
			
		};
		
		this.engine.getResourceManager().addListener(this.resourceLabelListener);
	}
	
	
	/**
	 * forces all resource labels to retrieve their current amounts of resources
	 */
	public void forceUpdateResourceLabels()
	{
		// Overwrites each label with the manager's current amount, including increases that
		// resourceAmountChanged skipped.
		this.forceUpdateResourceLabelIron();
		this.forceUpdateResourceLabelGold();
		this.forceUpdateResourceLabelGems();
		this.forceUpdateResourceLabelDust();
	}
	
	
	/**
	 * forces the iron label to retrieve the current resource amount
	 */
	public void forceUpdateResourceLabelIron()
	{
		this.ironLabel.setAmount(this.engine.getResourceManager().getAmountOfResource(RESOURCE.IRON));
	}
	
	
	/**
	 * forces the gold label to retrieve the currrent resource amount
	 */
	public void forceUpdateResourceLabelGold()
	{
		this.goldLabel.setAmount(this.engine.getResourceManager().getAmountOfResource(RESOURCE.GOLD));
	}
	
	
	/**
	 * forces the gems label to retrieve the current resource amount
	 */
	public void forceUpdateResourceLabelGems()
	{
		this.gemsLabel.setAmount(this.engine.getResourceManager().getAmountOfResource(RESOURCE.GEMS));
	}
	
	
	/**
	 * forces the dust label to retrieve the current resource amount
	 */
	public void forceUpdateResourceLabelDust()
	{
		this.dustLabel.setAmount(this.engine.getResourceManager().getAmountOfResource(RESOURCE.DUST));
	}
	
	
	/**
	 * forces the wished resource label to retrieve the current resource amount
	 * @param resource the resource which to change the lable
	 */
	public void forceUpdateResourceLabel(final RESOURCE resource)
	{
		// Null throws NullPointerException here. Constants other than the four throw KS2Exception.
		switch(resource)
		{
			case IRON:
				this.forceUpdateResourceLabelIron();
				break;
			
			case GOLD:
				this.forceUpdateResourceLabelGold();
				break;
				
			case GEMS:
				this.forceUpdateResourceLabelGems();
				break;
			
			case DUST:
				this.forceUpdateResourceLabelDust();
				break;
			
			default: throw new KS2Exception("Unknown RESOURCE: " + resource);
		}
	}
	
	
	/**
	 * initiates the resource buy machine
	 */
	private void initResourceBuyMachine()
	{
		this.resourceBuyMachine = ResourceBuyMachine.newInstance(this.engine);
		this.resourceBuyMachine.getSimpleGUIObject().setPosition(-300f, 10f, 0f);
		// The buy machine sits left of the money label at (-300, 10).
		this.container.addSimpleGUIObject(this.resourceBuyMachine.getSimpleGUIObject(), 1f);
		
		// A purchase starts a collection from the click position to the label's world position.
		// Amount goes to the collector, and cost is not used here.
		this.resourceBuyMachine.addListener(new IResourceBuyMachineListener()
		{
			/*
			 * (non-Javadoc)
			 * @see com.quateria.kingssmith2.ingame.gui.contorlPanel.IResourceBuyMachineListener#resourceBought(com.quateria.kingssmith2.ingame.RESOURCE, int, int, she.utils.Point2D)
			 */
			public void resourceBought(final RESOURCE resource, final int amount, final int cost, final Point2D buyPosition)
			{
				// start shekels collecting
				ControlPanel.this.resourceCollector.collectResource(resource, amount, buyPosition, getResourceLabelPosition(resource));
			}
		});
	}
	
	
	/**
	 * @return the resource buy machine simplegui object (it his altogether container)
	 */
	public ISimpleGUIObject getResourceContainer()
	{
		return this.resourceBuyMachine.getSimpleGUIObject();
	}
	
	
	/**
	 * returns the world position of a specific resource label
	 * @param resource the resource of the wished label
	 * @return the world-position of this label
	 */
	public Point2D getResourceLabelPosition(final RESOURCE resource)
	{
		// Uses the world translation, so the container offsets (-65 on y for all labels) are
		// included. A null resource falls through to the else branch and throws KS2Exception.
		if(resource == RESOURCE.IRON) return Point2D.fromVector3D(this.ironLabel.getSimpleGUIObject().getWorldTranslation());
		else if(resource == RESOURCE.GOLD) return Point2D.fromVector3D(this.goldLabel.getSimpleGUIObject().getWorldTranslation());
		else if(resource == RESOURCE.GEMS) return Point2D.fromVector3D(this.gemsLabel.getSimpleGUIObject().getWorldTranslation());
		else if(resource == RESOURCE.DUST) return Point2D.fromVector3D(this.dustLabel.getSimpleGUIObject().getWorldTranslation());
		else throw new KS2Exception("Unknown RESOURCE: " + resource);
	}
	
	
	/**
	 * inits the money panel
	 */
	private void initMoney()
	{
		////////////////////////////////
		// INIT MONEY
		////////////////////////////////
		
		this.moneyAmountLabel = new SimpleGUILabel("CP_moneyLabel");
		this.moneyAmountLabel.setPosition(115f, -20f, 0f);
		this.container.addSimpleGUIObject(this.moneyAmountLabel, 1f);
		Fonts.INSTANCE.applyNormalFontAtCenter(this.moneyAmountLabel, 50);
		
		
		// Both callbacks use moneyBubblingPlugin and incomeParticles, which are assigned further
		// down. The manager must not fire before this method returns.
		this.engine.getMoneyManager().addListener(new IMoneyManagerListener()
		{
			/*
			 * (non-Javadoc)
			 * @see com.quateria.kingssmith2.ingame.moneyManager.IMoneyManagerListener#moneyAmountChanged(int, int)
			 */
			public void moneyAmountChanged(final int oldValue, final int newValue)
			{
				// The label shows the new total, e.g. 120 becomes "$120". The bubble effect is
				// switched on for every change, including decreases.
				ControlPanel.this.moneyAmountLabel.setText("$" + newValue);
				ControlPanel.this.moneyBubblingPlugin.setActive(true);
			}

			/*
			 * (non-Javadoc)
			 * @see com.quateria.kingssmith2.ingame.moneyManager.IMoneyManagerListener#moneyGenerated(int)
			 */
			public void moneyGenerated(final int generatedMoney)
			{
				// Particles switch off by themselves 3 seconds after activation
				// (setAutoDeactivationTime below).
				ControlPanel.this.incomeParticles.setActive(true);
			}
		});
		
		this.moneyBubblingPlugin = SimpleGUIObjectBubblingPlugin.fromObject(this.moneyAmountLabel);
		// Stays inactive until the first money change.
		this.moneyBubblingPlugin.setActive(false);
		
		////////////////////////////////
		// INIT INCOME
		////////////////////////////////
		
		this.incomeProgressBar = new SimpleGUIProgressBar("CP_incomeProgressBar");
		this.incomeProgressBar.setPosition(-85f, -20f, 0f);
		this.container.addSimpleGUIObject(this.incomeProgressBar, 1f);
		
		this.incomeProgressBar.setBorderImage(Game.TEXTURES + "controlPanel/progressbarnewnoshadow.png");
		this.incomeProgressBar.setSize(235f, 50f);
		this.incomeProgressBar.setBorderMargins(14f, 14f);
		this.incomeProgressBar.setFluidColorLight(Color4f.YELLOW);
		this.incomeProgressBar.setFluidColorDark(Color4f.TRANSPARENT_BLACK);
		// Only the light fluid colour stays visible.
		this.incomeProgressBar.makeDarkFluidColorTransparent();
		this.incomeProgressBar.setProgress(0f);
		
		this.incomeParticles = new ParticleExplosionPlugin();
		this.incomeParticles.setAutoDeactivationTime(3f);
		this.incomeParticles.setCombustionPool(CombustionHandler.INSTANCE.getPool("incomeParticles"));
		// Particles are emitted from the progress bar's node, so they move with it.
		this.incomeParticles.setParentNode(this.incomeProgressBar.getNode());
		
		this.incomeAmountLabel = new SimpleGUILabel("CP_incomeAmountLabel");
		Fonts.INSTANCE.applyNormalFontAtCenter(this.incomeAmountLabel, 25);
		// Initial text is the base income of 15 alone, matching the formula at 496 with zero
		// store-unit money.
		this.incomeAmountLabel.setText("$15");
		this.incomeAmountLabel.setPosition(-85f, -20f, 0f);
		// Same position as the progress bar (-85, -20) but added with 5f instead of 1f, so the
		// text lies on top of the bar.
		this.container.addSimpleGUIObject(this.incomeAmountLabel,  5f);
		
		this.engine.getStoreUnitManager().addListener(new IStoreUnitManagerListener()
		{
			/*
			 * (non-Javadoc)
			 * @see com.quateria.kingssmith2.ingame.storeUnitManager.IStoreUnitManagerListener#totalGeneratableMoneyChanged(int)
			 */
			public void totalGeneratableMoneyChanged(final int totalGeneratableMoney)
			{
				// The base of 15 is added to the store units' total, e.g. 20 gives "$35".
				ControlPanel.this.incomeAmountLabel.setText("$" + (15 + totalGeneratableMoney));
			}
		});
	}
	
	
	/**
	 * @return the timer simple gui object
	 */
	public ISimpleGUIObject getClock()
	{
		return this.infoPanel.getClockSimpleGUIObject();
	}
	
	
	/**
	 * sets the clocks time
	 * @param time
	 */
	public void setClockTime(final float time)
	{
		this.infoPanel.setClock(time);
	}
	
	
	/**
	 * @return the container of this panel
	 */
	public ISimpleGUIObject getSimpleGUIObject()
	{
		return this.container;
	}
	
	
	/**
	 * updates the information about the time
	 * @param tpf
	 */
	public void updateUnpausable(final float tpf)
	{
		// Runs even while paused, so the clock keeps updating.
		this.infoPanel.updateUnpausable(tpf);
	}
	
	
	/**
	 * updates the parts of this panel that are enabled when game is running
	 * @param tpf
	 */
	public void updatePausable(final float tpf)
	{
		// Everything here stops while the game is paused, including income progress, effects and
		// the resource collector.
		this.infoPanel.updatePausable(tpf);
		
		this.updateIncomeProgressBar();
		this.incomeParticles.update(tpf);
		
		this.moneyBubblingPlugin.update(tpf);
		this.resourceBuyMachine.update(tpf);
		this.ironLabel.update(tpf);
		this.goldLabel.update(tpf);
		this.gemsLabel.update(tpf);
		this.dustLabel.update(tpf);
		this.resourceCollector.update(tpf);
	}
	
	
	/**
	 * updates the income progress bar
	 */
	private void updateIncomeProgressBar()
	{
		// update the income progress bar
		final float elapsed = this.engine.getMoneyManager().getIncomeElapsedTime();
		final float total = this.engine.getMoneyManager().getIncomeTime();
		
		// Ratio of elapsed to full income time, e.g. 1.5 / 6 = 0.25. Float division does not
		// throw: a total of 0 yields Infinity, or NaN if elapsed is also 0.
		this.incomeProgressBar.setProgress(elapsed/total);
	}
	
	
	/**
	 * @return the iron button position
	 */
	public Vector3D getIronButtonPosition()
	{
		return this.resourceBuyMachine.getIronButtonPosition();
	}
	
	
	/**
	 * @return the gold button position
	 */
	public Vector3D getGoldButtonPosition()
	{
		return this.resourceBuyMachine.getGoldButtonPosition();
	}
	
	
	/**
	 * @return the gems button position
	 */
	public Vector3D getGemsButtonPosition()
	{
		return this.resourceBuyMachine.getGemsButtonPosition();
	}
	
	
	/**
	 * @return the dust button position
	 */
	public Vector3D getDustButtonPosition()
	{
		return this.resourceBuyMachine.getDustButtonPosition();
	}
	
	
	/**
	 * @param resource
	 * @return the resource button position of a specific resource button
	 */
	public Vector3D getResourceButtonPosition(final RESOURCE resource)
	{
		// Null throws NullPointerException. Constants other than the four throw KS2Exception.
		switch(resource)
		{
			case IRON: return this.getIronButtonPosition();
			case GOLD: return this.getGoldButtonPosition();
			case GEMS: return this.getGemsButtonPosition();
			case DUST: return this.getDustButtonPosition();
			default: throw new KS2Exception("Unknown RESOURCE: " + resource);
		}

	}
	
	
	/**
	 * attaches a sale panel to a specific resource button
	 * @param resource the resource of which button the sale panel wished to be attached
	 * @param sale the sale button
	 * @param tipPoint the point in the sale image which will cover the button
	 */
	public void attachSaleAtResourceButton(final RESOURCE resource, final ISimpleGUIObject sale, final Point2D tipPoint)
	{
		// Placement is delegated to the buy machine. tipPoint is the point of the sale image that
		// lands on the button.
		this.resourceBuyMachine.attachSaleAtResourceButton(resource, sale, tipPoint);
	}
	
	
	/**
	 * detaches/destroys the sale again from the button
	 * @param resource the button to remove the sale from
	 * @param sale the sale which to detach/destroy
	 */
	public void detachSaleAtResourceButton(final RESOURCE resource, final ISimpleGUIObject sale)
	{
		this.resourceBuyMachine.detachSaleAtResourceButton(resource, sale);
	}
}
