/*
 * Runs the world-map screen: it builds the level buttons, the avatar, the menu and map buttons and
 * the magic-card effector, then drives them all from update each frame. When the avatar mover
 * reports that a level was entered, a background task preinitialises that level state while a
 * scripted zoom and fade play. After both finish, a command activates either the ready level or a
 * black loading state. The other buttons start fade-out faders, and each fader's listener switches
 * to the main menu, options, shop, cards or patterns state. setStateHandler must run before those
 * listeners fire, because they wait on the preload tasks it starts. reinit restores input, visuals
 * and player-dependent widgets each time the map is entered, and reexit stops the avatar and saves
 * the player.
 */
package com.quateria.kingssmith2.states.map;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.KS2Exception;
import com.quateria.kingssmith2.audio.SoundSystemManager;
import com.quateria.kingssmith2.ingame.products.ProductCreator;
import com.quateria.kingssmith2.magicCards.IMagicCard;
import com.quateria.kingssmith2.magicCards.MAGIC_CARD_TYPE;
import com.quateria.kingssmith2.magicCards.MagicCardCreator;
import com.quateria.kingssmith2.player.Player;
import com.quateria.kingssmith2.player.PlayerLoaderSaver;
import com.quateria.kingssmith2.player.PlayerManager;
import com.quateria.kingssmith2.states.AbstractGameState;
import com.quateria.kingssmith2.states.LoadingState;
import com.quateria.kingssmith2.states.StateHandler;
import com.quateria.kingssmith2.states.levelReward.ILevelReward;
import com.quateria.kingssmith2.states.levels.LevelState;
import com.quateria.kingssmith2.states.map.avatarManager.AvatarManager;
import com.quateria.kingssmith2.states.map.levelButtonManager.LevelButtonManager;
import com.quateria.kingssmith2.states.map.levelButtonManager.levelButton.LevelButton;
import com.quateria.kingssmith2.states.map.mapAvatarMover.IMapAvatarMoverListener;
import com.quateria.kingssmith2.states.map.mapAvatarMover.MapAvatarMover;
import com.quateria.kingssmith2.states.map.mapCardEffector.MapCardEffector;
import com.quateria.kingssmith2.states.map.mapEffectManager.MapEffectManager;
import com.quateria.kingssmith2.states.map.mapTalk.MapTalkManager;
import com.quateria.kingssmith2.states.shopState.mapButton.IClickAction;
import com.quateria.kingssmith2.states.shopState.mapButton.MapButton;
import com.quateria.kingssmith2.states.utils.StartHereArrow;
import com.quateria.kingssmith2.utils.CombustionHandler;
import com.quateria.kingssmith2.utils.LEVEL;
import com.quateria.kingssmith2.utils.STAR;
import com.quateria.kingssmith2.utils.promoteToMasterDialog.IPromoteToMasterDialogListener;
import com.quateria.kingssmith2.utils.promoteToMasterDialog.PromoteToMasterDialog;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;
import com.quateria.kingssmith2.utils.waveButton.WaveButton;

import fenbeVo.FenbeVo;

import java.util.concurrent.ExecutionException;

import she.concurrency.BackgroundTask;
import she.concurrency.Core2nd;
import she.jME.inputHandler.AbstractInputHandler;
import she.jME.inputHandler.IInputHandler;
import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIObjectAdapter;
import she.utils.Point2D;
import she.utils.loadingBatch.LoaderListenerRamp;
import she.utils.plugins.particlePlugins.Combustion;
import she.utils.plugins.stateFader.StateFader;
import she.utils.plugins.zoomer.Zoomer;
import she.utils.pool.IPool;
import she.utils.profiler.Profiler;
import she.utils.scriptEvents.AbstractScriptCommand;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.IScriptEventListener;
import she.utils.scriptEvents.ScriptEventList;
import she.utils.scriptEvents.ScriptEventQueue;
import she.utils.scriptEvents.synchronizationScriptEvent.SynchronizationScriptEventAllFinished;

public class MapState extends AbstractGameState {
	/**
	 * The avatar's Z value is higher than LEVEL_BUTTON_Z, so the avatar is layered above the level
	 * buttons.
	 */
	public static final float AVATAR_Z = 5.0f;
	public static final float LEVEL_BUTTON_Z = 1.0f;
	
	/**
	 * Length in seconds of the zoom onto a level button that createZoomInLevelScript starts, at
	 * zoom factor 0.2.
	 */
	private static final float ZOOM_IN_LEVEL_DURATION = 2.0f;
	
	private WaveButton mmenuButton;
	private WaveButton optionsButton;
	private MapButton shopMapButton;
	private MapButton cardMapButton;
	private MapButton patternMapButton;

	private StartHereArrow startHereArrow;
	
	// manages level buttons
	private LevelButtonManager levelButtonManager;
	
	private AvatarManager avatarManager;
	private MapTalkManager mapTalkManager;
	private MapAvatarMover mapAvatarMover;
	
	/**
	 * faderIn runs through the script list, and faderOutLevel is awaited by the zoom script; the
	 * five fade-outs below are stepped directly in update.
	 */
	private StateFader faderIn;
	private StateFader faderOutLevel;
	private StateFader fadeOutMM;
	private StateFader fadeOutOptions;
	private StateFader fadeOutShop;
	private StateFader fadeOutCards;
	private StateFader fadeOutPatterns;
	
	private Zoomer zoomer;
	
	/**
	 * Holds running script events, such as the fade-in queued by reinit and the zoom-in queue
	 * added on level entry; it is advanced once per frame in update.
	 */
	private ScriptEventList list;
	
	/**
	 * Copied from the player's effects setting in reinit; while false, mapEffectManager is neither
	 * activated nor updated.
	 */
	private boolean effectsOn;
	
	private MapEffectManager mapEffectManager;
	
	private IInputHandler cheatKeyBoardListener;
	private boolean cheatsEnabled;
	
	private MapCardEffector cardEffector;
	
	/**
	 * Set by setPromoteDialogToShow and consumed by resolvePromoteDialog on the next reinit, but
	 * cleared only once the dialog is actually shown.
	 */
	private boolean showPromoteDialog;
	private PromoteToMasterDialog promoteDialog;
	
	/**
	 * Both tasks are started in setStateHandler, and the shop, card and pattern fade-out listeners
	 * block on them before switching state.
	 */
	private BackgroundTask<Void> preloadShopAndCardState;
	private BackgroundTask<Void> preloadPatternState;
	
	/**
	 * The flags are set before initState builds the widgets, so the state always starts with
	 * effects on, no pending promote dialog and cheats off.
	 */
	public MapState()
	{
		super("map state");
		this.effectsOn=true;
		this.showPromoteDialog=false;
		this.cheatsEnabled=false;
		initState();
	}
	
	@Override
	public void makeCursorDefault() {
		super.makeCursorDefault();
	}
	
	@Override
	public void makeCursorEnter() {
		super.makeCursorEnter();
	}
	
	@Override
	public void makeCursorWalking()
	{
		super.makeCursorWalking();
	}
	
	/**
	 * Order matters here: initMenuButtons must run before the card effector is built, since it
	 * reads cardMapButton, and levelButtonManager must exist before the avatar, talk and mover
	 * managers that receive it.
	 */
	private void initState()
	{
		this.mapEffectManager=MapEffectManager.newInstance(this.sGUI);
		// This listener is registered on key input in reinit and removed in reexit, so it only
		// receives keys while the map is entered.
		this.cheatKeyBoardListener = new AbstractInputHandler("MapState-CheatKeyBoardListener"){
				@Override
				protected void keyPressed(char character, int keyCode) {
					FenbeVo.INSTANCE.getKeyInput().getKey_F9();
				}
		};
		this.list=new ScriptEventList();
		initStateFaders();
		initZoomer();
		initMenuButtons();
		this.levelButtonManager=LevelButtonManager.newInstance(this);
		this.sGUI.addSimpleGUIObject(this.levelButtonManager.getLevelButtonsContainer());
		this.avatarManager=AvatarManager.newInstance(this, this.levelButtonManager);
		this.sGUI.addSimpleGUIObject(this.avatarManager.getAvatar());
		this.avatarManager.getAvatar().setZ(AVATAR_Z);
		this.mapTalkManager=MapTalkManager.newInstance(this, this.levelButtonManager);
		this.mapAvatarMover=MapAvatarMover.newInstance(this, this.avatarManager, this.mapTalkManager, this.levelButtonManager);
		this.mapAvatarMover.addListener(new IMapAvatarMoverListener() {
			@Override
			public void levelEntered(final LevelButton levelButton) {
				// Resolves and preinitialises the entered level's state off the main thread,
				// attaching a loader listener wrapped around this task, and returns the level for
				// createAfterZoomCommand.
				BackgroundTask<AbstractGameState> preinitLevelTask=new BackgroundTask<AbstractGameState>(){
					protected LevelState compute() throws Exception {
						LevelState level=MapState.this.stateHandler.getLevelState(levelButton.getLevel());
						level.addLoaderListener(new LoaderListenerRamp(this));
						level.preinit();
						return level;
					}
				};
				preinitLevelTask.setLogger(Game.MAIN_LOGGER);
				// The loading state is given the same task, so if the zoom ends before preinit is
				// done, it can take over while the task finishes.
				LoadingState ls = MapState.this.stateHandler.getLoadingStateBlack();
				ls.setTask(preinitLevelTask);
				Core2nd.INSTANCE.executeOnBackground(preinitLevelTask);
				IScriptEvent command=MapState.this.createAfterZoomCommand(preinitLevelTask, ls);
				IScriptEvent zoomEvent=MapState.this.createZoomInLevelScript(Point2D.fromMovable2D(levelButton), command);
				MapState.this.list.addScriptEvent(zoomEvent);
				// Level buttons, map buttons and the card effector are switched off for the whole
				// zoom, so no second level or state switch can start; reinit switches them back
				// on.
				MapState.this.levelButtonManager.makeAllButtonsMouseUndetectable();
				MapState.this.madeAllMapButtonsUnclickable();
				MapState.this.cardEffector.disable();
			}
		});
		IMagicCard card=MagicCardCreator.INSTANCE.createIngameMagicCard(MAGIC_CARD_TYPE.MAGIC_CARD_GIFT_FROM_HEAVENS);
		// The effector is tied to the card button's GUI object, which is why it is created after
		// initMenuButtons.
		this.cardEffector=MapCardEffector.fromHidingPlaceAndCard(this.mapEffectManager.getCardHidingPlace(), card, this.sGUI, this.cardMapButton.getSimpleGUIObject());
	}
	
	/**
	 * Calls the shop, card and pattern state getters on background threads and discards the
	 * results, so that work is already done when the matching fade-out listener asks for those
	 * states.
	 */
	public void setStateHandler(StateHandler handler)
	{
		super.setStateHandler(handler);
		//preinitiate the shop and card states in background
		this.preloadShopAndCardState=new BackgroundTask<Void>(){
			protected Void compute() throws Exception {
				MapState.this.stateHandler.getShopState();
				MapState.this.stateHandler.getCardState();
				return null;
			}
		};
		this.preloadShopAndCardState.setLogger(Game.MAIN_LOGGER);
		Core2nd.INSTANCE.executeOnBackground(this.preloadShopAndCardState);
		
		//and the patterns state.
		this.preloadPatternState=new BackgroundTask<Void>(){
			protected Void compute() throws Exception {
				MapState.this.stateHandler.getPatternState();
				return null;
			}
		};
		this.preloadPatternState.setLogger(Game.MAIN_LOGGER);
		Core2nd.INSTANCE.executeOnBackground(this.preloadPatternState);
	}
	
	public ILevelReward getLevelReward(LEVEL level)
	{
		// Delegates to the level state that the state handler returns for the given level.
		return this.stateHandler.getLevelState(level).getLevelReward();
	}
	
	private void initZoomer()
	{
		this.zoomer=Zoomer.forCamera(this.getCamera());
		// With auto-off set, the zoomer switches itself off when its zoom ends.
		this.zoomer.setAutoOff(true);
	}
	
	private void initStateFaders()
	{
		// faderIn lasts 1 second and switches itself off; faderOutLevel lasts 2 seconds and does
		// not, so reinit switches it off explicitly.
		this.faderIn=StateFader.Builder.fadeIn(this).setFadeDuration(1.0f).setAutoOff(true).build();
		this.faderOutLevel=StateFader.Builder.fadeOut(this).setFadeDuration(2.0f).setAutoOff(false).build();
		
		this.fadeOutMM=StateFader.Builder.fadeOut(this).setFadeDuration(1.0f).build();
		// When the 1-second fade ends, the map is deactivated before the main menu is activated.
		this.fadeOutMM.addListener(new IScriptEventListener() {
			public void scriptEventFinished(IScriptEvent event) {
				MapState.this.deactivate();
				MapState.this.stateHandler.getMainMenuState().activate();
			}
		});
		
		this.fadeOutOptions=StateFader.Builder.fadeOut(this).setFadeDuration(1.0f).build();
		this.fadeOutOptions.addListener(new IScriptEventListener() {
			public void scriptEventFinished(IScriptEvent event) {
				MapState.this.deactivate();
				// returnToMapState is called before activation, so the options state is set up to
				// come back to the map.
				MapState.this.stateHandler.getOptionsState().returnToMapState();
				MapState.this.stateHandler.getOptionsState().activate();
			}
		});
		
		this.fadeOutShop=StateFader.Builder.fadeOut(this).setFadeDuration(1.0f).build();
		this.fadeOutShop.addListener(new IScriptEventListener() {
			public void scriptEventFinished(IScriptEvent event) {
				// Waits for the background preload of the shop and card states; if the preload
				// threw, its failure is rethrown wrapped in a KS2Exception instead of switching
				// states.
				try {
					MapState.this.preloadShopAndCardState.get();
				} catch (InterruptedException e) {
				} catch (ExecutionException e) {
					throw new KS2Exception("ExecutionException thrown during preloding Shop/Cards", e);
				}
				MapState.this.deactivate();
				MapState.this.stateHandler.activateShopState();
			}
		});
		
		this.fadeOutCards=StateFader.Builder.fadeOut(this).setFadeDuration(1.0f).build();
		this.fadeOutCards.addListener(new IScriptEventListener() {
			public void scriptEventFinished(IScriptEvent event) {
				try {
					MapState.this.preloadShopAndCardState.get();
				} catch (InterruptedException e) {
				} catch (ExecutionException e) {
					throw new KS2Exception("ExecutionException thrown during preloding Shop/Cards", e);
				}
				MapState.this.deactivate();
				MapState.this.stateHandler.activateCardState();
			}
		});
		
		this.fadeOutPatterns=StateFader.Builder.fadeOut(this).setFadeDuration(1.0f).build();
		this.fadeOutPatterns.addListener(new IScriptEventListener() {
			public void scriptEventFinished(IScriptEvent event) {
				try {
					// Same wait as for the shop, but on the pattern preload task alone.
					MapState.this.preloadPatternState.get();
				} catch (InterruptedException e) {
				} catch (ExecutionException e) {
					throw new KS2Exception("ExecutionException thrown during preloding PatternsState", e);
				}
				MapState.this.deactivate();
				MapState.this.stateHandler.getPatternState().activate();
			}
		});
	}
	
	@Override
	protected String getBackgroundFilePath()
	{
		// Appends the map image path to the Game.TEXTURES prefix.
		return new StringBuilder(Game.TEXTURES).append("menu/map/mapa.png").toString();
	}
	
	private void initMenuButtons()
	{
		// Both buttons are 150 by 37 and share x = 277; options sits at y = -226, 38 units above
		// main menu at -264, leaving a 1-unit gap.
		this.mmenuButton= new WaveButton.Builder("mmenuButton")
								.setButtonSize(150.0f, 37.0f)
								.setFontSize(20)
								.setText(ResourceText.INSTANCE.getResourceTextFactory().getMenuText("MapState.mainMenu"))
							.setPosition(277.0f, -264.0f)
							.build();
		this.sGUI.addSimpleGUIObject(this.mmenuButton.getSimpleGUIObject());
		this.mmenuButton.getSimpleGUIObject().addListener(new SimpleGUIObjectAdapter(){
			@Override
			public void leftClicked(int x, int y) {
				MapState.this.fadeOutMM.setActive(true);
			}
			@Override
			public void doubleRightClicked(int x, int y) {
				//a cheat to unlock levels...
				if(MapState.this.cheatsEnabled)
				{
					LEVEL lockedLevel=PlayerManager.INSTANCE.getPlayer().getFistLockedLevel();
					LEVEL openedLevel=PlayerManager.INSTANCE.getPlayer().getLastOpenedLevel();
					if(lockedLevel!=null)
					{
						PlayerManager.INSTANCE.getPlayer().setLockedLevel(lockedLevel, false);
						PlayerManager.INSTANCE.getPlayer().setStar(openedLevel, STAR.GOLD);
						MapState.this.levelButtonManager.enableLevels();
						//and all the patterns available up to the lockedLevel
						for(ProductCreator.PRODUCT product : ProductCreator.PRODUCT.values())
						{
							if(product.getMinimalLevel().lesserOrEqual(lockedLevel))
							{
								PlayerManager.INSTANCE.getPlayer().setPatternPossessed(product, true);
							}
						}
						PlayerLoaderSaver.savePlayer(PlayerManager.INSTANCE.getPlayer());
					}
				}
			}
		});
		
		this.optionsButton= new WaveButton.Builder("optionsButton")
								.setButtonSize(150.0f, 37.0f)
								.setFontSize(20)
								.setText(ResourceText.INSTANCE.getResourceTextFactory().getMenuText("MapState.options"))
							.setPosition(277.0f, -226.0f)
							.build();
		this.sGUI.addSimpleGUIObject(this.optionsButton.getSimpleGUIObject());
		this.optionsButton.getSimpleGUIObject().addListener(new SimpleGUIObjectAdapter(){
			@Override
			public void leftClicked(int x, int y) {
				MapState.this.fadeOutOptions.setActive(true);
			}
			
			@Override
			public void doubleRightClicked(int x, int y) {
				// While cheats are enabled, this adds 50000 money and 5 crystals and saves the
				// player at once.
				if(MapState.this.cheatsEnabled)
				{
					PlayerManager.INSTANCE.getPlayer().addMoney(50000);
					PlayerManager.INSTANCE.getPlayer().addCrystals(5);
					PlayerLoaderSaver.savePlayer(PlayerManager.INSTANCE.getPlayer());
				}
			}
		});
		
		// The three map buttons share y = -219 and are spaced 180 apart along x (-295, -115, 65);
		// right clicks do nothing.
		this.shopMapButton=MapButton.shop();
		this.shopMapButton.setClickAction(new IClickAction() {
			public void leftClick() {
				MapState.this.fadeOutShop.setActive(true);
			}
			public void rightClick() {}
		});
		this.sGUI.addSimpleGUIObject(this.shopMapButton.getSimpleGUIObject());
		this.shopMapButton.getSimpleGUIObject().setXY(-295.0f, -219.0f);
		
		this.cardMapButton=MapButton.cards();
		this.cardMapButton.setClickAction(new IClickAction() {
			public void rightClick() {}
			public void leftClick() {
				MapState.this.fadeOutCards.setActive(true);
			}
		});
		this.sGUI.addSimpleGUIObject(this.cardMapButton.getSimpleGUIObject());
		this.cardMapButton.getSimpleGUIObject().setXY(-115.0f, -219.0f);
		
		this.patternMapButton=MapButton.patterns();
		this.patternMapButton.setClickAction(new IClickAction() {
			public void rightClick() {}
			public void leftClick() {
				MapState.this.fadeOutPatterns.setActive(true);
			}
		});
		this.sGUI.addSimpleGUIObject(this.patternMapButton.getSimpleGUIObject());
		this.patternMapButton.getSimpleGUIObject().setXY(65.0f, -219.0f);
	}
	
	/**
	 * Reverses madeAllMapButtonsUnclickable, which runs on level entry; reinit calls this pair's
	 * enabling half.
	 */
	private void madeAllMapButtonsClickable()
	{
		this.shopMapButton.setClickable(true);
		this.cardMapButton.setClickable(true);
		this.patternMapButton.setClickable(true);
		this.mmenuButton.setEnabled(true);
		this.optionsButton.setEnabled(true);
	}

	private void madeAllMapButtonsUnclickable()
	{
		this.shopMapButton.setClickable(false);
		this.cardMapButton.setClickable(false);
		this.patternMapButton.setClickable(false);
		this.mmenuButton.setEnabled(false);
		this.optionsButton.setEnabled(false);
	}
	
	/**
	 * The five fade-out faders are not in the script list, so they are stepped here directly; the
	 * arrow and the promote dialog may be null, hence the checks.
	 */
	@Override
	public void update(float tpf)
	{
		super.update(tpf);
		this.mmenuButton.update(tpf);
		this.optionsButton.update(tpf);
		this.fadeOutMM.update(tpf);
		this.fadeOutOptions.update(tpf);
		this.fadeOutShop.update(tpf);
		this.fadeOutCards.update(tpf);
		this.fadeOutPatterns.update(tpf);
		this.avatarManager.update(tpf);
		this.mapTalkManager.update(tpf);
		
		// Effects are only stepped while effectsOn is true, matching the activate or deactivate
		// choice made in reinit.
		if(this.effectsOn)this.mapEffectManager.update(tpf);
		this.list.update(tpf);
		if(this.startHereArrow!=null)
		{
			this.startHereArrow.update(tpf);
		}
		this.cardEffector.update(tpf);
		if(this.promoteDialog!=null)
		{
			this.promoteDialog.update(tpf);
		}
	}
	
	/**
	 * Any previous arrow is removed first, so repeated reinits never stack arrows; a new one is
	 * added only while the last opened level is LEVEL_1_1.
	 */
	private void resolveStartHereArrow(Player player)
	{
		if(this.startHereArrow!=null)
		{
			this.sGUI.removeSimpleGuiObject(startHereArrow.getSimpleGUIObject());
			this.startHereArrow=null;
		}
		
		if(player.getLastOpenedLevel()==LEVEL.LEVEL_1_1)
		{
			this.startHereArrow=StartHereArrow.newInstance();
			this.sGUI.addSimpleGUIObject(this.startHereArrow.getSimpleGUIObject());
			// Z 20 places the arrow above the avatar (5) but below the promote dialog (30).
			this.startHereArrow.setXY(-275.0f, 265.0f);
			this.startHereArrow.setZ(20.0f);
		}
	}
	
	/**
	 * Patterns unlock at LEVEL_1_3, and shop and cards at LEVEL_1_4; master difficulty enables all
	 * three. For example, a non-master player whose last opened level is 1_3 gets patterns enabled
	 * but shop and cards disabled.
	 */
	private void resolveMapButtonsEnability(Player player)
	{
		if(player.getLastOpenedLevel().greaterOrEqual(LEVEL.LEVEL_1_3) || player.isMasterDifficulty())
		{
			this.patternMapButton.makeEnable();
		}
		else
		{
			this.patternMapButton.makeDisable();
		}
		
		if(player.getLastOpenedLevel().greaterOrEqual(LEVEL.LEVEL_1_4) || player.isMasterDifficulty())
		{
			this.shopMapButton.makeEnable();
			this.cardMapButton.makeEnable();
		}
		else
		{
			this.shopMapButton.makeDisable();
			this.cardMapButton.makeDisable();
		}
	}
	
	private void resolveMagicCloud(Player player)
	{
		//the cloud is visible when player doesn't have the GIFT_FROM_HEAVENS card and level 1_8 is unlocked.
		if(player.possessMagicCard(MAGIC_CARD_TYPE.MAGIC_CARD_GIFT_FROM_HEAVENS)
				||player.isLevelLocked(LEVEL.LEVEL_1_8))
		{
			// The card effector is also disabled on level entry, so this check re-decides its
			// state on each reinit.
			this.cardEffector.disable();
		}
		else
		{
			this.cardEffector.enable();
		}
	}
	
	/**
	 * Stores the level on the player as well as moving the avatar, so the saved player and the map
	 * stay in agreement.
	 */
	public void setAnyaAtLevel(LEVEL level)
	{
		PlayerManager.INSTANCE.getPlayer().setAvatarLevel(level);
		this.avatarManager.setAvatarAtLevel(level);
	}
	
	/**
	 * Restores everything the level entry turned off: the effects, the level and map buttons, the
	 * avatar position, and the fade-in (after switching faderOutLevel off). It then rebuilds the
	 * player-dependent widgets. Cheats are reset to off on every entry, and the promote dialog is
	 * resolved last.
	 */
	@Override
	protected void reinit()
	{
		super.reinit();
		Profiler.INSTANCE.printTimes();
		Player player=PlayerManager.INSTANCE.getPlayer();
		this.effectsOn = player.isEffectsON();
		if(this.effectsOn)
		{
			this.mapEffectManager.activate();
		}
		else
		{
			this.mapEffectManager.deactivate();
		}
		this.mapAvatarMover.reinit();
		this.levelButtonManager.enableLevels();
		this.levelButtonManager.makeAllButtonsMouseDetectable();
		this.madeAllMapButtonsClickable();
		this.avatarManager.setAvatarAtPosition();
		this.faderOutLevel.setActive(false);
		this.faderIn.setActive(true);
		this.list.addScriptEvent(this.faderIn);
		// Passes the last opened level to the talk manager, which reacts to the map being
		// re-entered.
		this.mapTalkManager.mapReentered(player.getLastOpenedLevel());
		
		this.resolveStartHereArrow(player);
		this.resolveMapButtonsEnability(player);
		this.resolveMagicCloud(player);
		
		
		cheatsEnabled=false;
		FenbeVo.INSTANCE.getKeyInput().addListener(this.cheatKeyBoardListener);
		this.resolvePromoteDialog();
	}
	
	@Override
	protected void reexit()
	{
		super.reexit();
		this.avatarManager.stopAvatar();
		PlayerLoaderSaver.savePlayer(PlayerManager.INSTANCE.getPlayer());
		FenbeVo.INSTANCE.getKeyInput().removeListener(this.cheatKeyBoardListener);
		for(IPool<Combustion> pool : CombustionHandler.INSTANCE.getPoolManager().getAllPools())
		{
			pool.takeBackAllPoolees();
		}
	}

	/**
	 * Only sets a flag; the dialog itself is built on the next reinit.
	 */
	public void setPromoteDialogToShow()
	{
		this.showPromoteDialog=true;
	}
	
	/**
	 * If the player is not eligible for promotion, the flag stays set, so the check repeats on
	 * every later reinit until the dialog is shown once.
	 */
	private void resolvePromoteDialog()
	{
		if(this.showPromoteDialog)
		{
			if(PlayerManager.INSTANCE.getPlayer().isEligibleForPromotion())
			{
				this.promoteDialog=PromoteToMasterDialog.newInstance();
				this.promoteDialog.addListener(new IPromoteToMasterDialogListener() {
					// Accepting hides the dialog, makes the player master, saves and fades out to
					// the main menu; declining only hides it.
					public void promoteClicked() {
						MapState.this.hidePromoteDialog();
						PlayerManager.INSTANCE.getPlayer().makeMaster();
						PlayerLoaderSaver.savePlayer(PlayerManager.INSTANCE.getPlayer());
						MapState.this.fadeOutMM.setActive(true);
					}
					
					public void dontPromoteClicked() {
						MapState.this.hidePromoteDialog();
					}
				});
				this.sGUI.addSimpleGUIObject(this.promoteDialog.getSimpleGUIObject());
				// Z 30 places the dialog above the start arrow (20) and the avatar (5).
				this.promoteDialog.getSimpleGUIObject().setZ(30.0f);
				this.showPromoteDialog();
				this.showPromoteDialog=false;
			}
		}
	}
	
	private void hidePromoteDialog()
	{
		this.promoteDialog.getSimpleGUIObject().setVisible(false);
	}
	
	private void showPromoteDialog()
	{
		this.promoteDialog.getSimpleGUIObject().setVisible(true);
	}
	
	/**
	 * Builds the step that runs once the zoom and the level fade-out both finish. If preinit is
	 * already done, the ready level is activated directly; otherwise the loading state holding the
	 * same task is activated. Either way the map is deactivated. A failed preinit is rethrown as a
	 * KS2Exception.
	 */
	private IScriptEvent createAfterZoomCommand(final BackgroundTask<AbstractGameState> preinitLevelTask, final LoadingState ls)
	{
		IScriptEvent command=new AbstractScriptCommand(){
			protected void executeCommand() {
				if(preinitLevelTask.isDone())
				{
					try {
						preinitLevelTask.get().activatePreinitialized();
					} catch (InterruptedException e) {
						throw new KS2Exception("Getting preinitialized level state was interrupted!?", e);
					} catch (ExecutionException e) {
						throw new KS2Exception("ExecutionException thrown while getting preinitialized level state!?", e);
					}
				}
				else
				{
					ls.activate();
				}
				MapState.this.deactivate();
			}
		};
		return command;
	}
	
	/**
	 * The zoom starts as soon as this method is called. The returned queue plays a sound, then
	 * waits until both the zoomer and faderOutLevel report finished, and only then runs the
	 * command. It is already active when returned, and the caller adds it to the script list.
	 */
	private IScriptEvent createZoomInLevelScript(final Point2D levelPoint, IScriptEvent command)
	{
		ScriptEventQueue queue=new ScriptEventQueue();
		SynchronizationScriptEventAllFinished allFinished=new SynchronizationScriptEventAllFinished();
		this.zoomer.zoom(levelPoint, 0.2f, ZOOM_IN_LEVEL_DURATION);
		allFinished.addScriptEventToSynchronize(this.zoomer);
		allFinished.addScriptEventToSynchronize(this.faderOutLevel);
		queue.addScriptEvent("sound", new AbstractScriptCommand() {
				@Override
				protected void executeCommand() {
					SoundSystemManager.INSTANCE.playSound("fuit2.ogg");
				}
		});
		queue.addScriptEvent("allFinished", allFinished);
		queue.addScriptEvent("command", command);
		queue.setActive(true);
		return queue;
	}
	
	/**
	 * These accessors expose the raw GUI objects of the patterns, shop and card buttons to callers
	 * outside this state.
	 */
	public ISimpleGUIObject getPatternsButton()
	{
		return this.patternMapButton.getSimpleGUIObject();
	}
	
	public ISimpleGUIObject getShopButton()
	{
		return this.shopMapButton.getSimpleGUIObject();
	}
	
	public ISimpleGUIObject getCardButton()
	{
		return this.cardMapButton.getSimpleGUIObject();
	}
}
