/*
 * Builds and runs the main menu screen: a scaled board holding play, options and exit buttons, a
 * player chooser and a welcome label, plus a delete-confirmation sign, a promotion dialog and
 * background effects, all added to the inherited sGUI. The constructor wires everything through
 * initState. The board buttons start disabled and are enabled when the loading machine reports a
 * player or PlayerManager announces a new one. Leaving the menu goes through fade-out faders whose
 * finish listeners deactivate this state and then activate the map, intro or options state, or
 * shut the game down. update ticks every fader, button, effect and dialog each frame.
 */
package com.quateria.kingssmith2.states;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.audio.AudioSoundSystem;
import com.quateria.kingssmith2.audio.SoundSystemManager;
import com.quateria.kingssmith2.player.IPlayerLoadingMachineListener;
import com.quateria.kingssmith2.player.IPlayerManagerListener;
import com.quateria.kingssmith2.player.InitPlayerLoader;
import com.quateria.kingssmith2.player.InitPlayerLoadingMachine;
import com.quateria.kingssmith2.player.Player;
import com.quateria.kingssmith2.player.PlayerLoaderSaver;
import com.quateria.kingssmith2.player.PlayerManager;
import com.quateria.kingssmith2.player.PlayerRemover;
import com.quateria.kingssmith2.states.levels.LevelState;
import com.quateria.kingssmith2.states.utils.choosePlayerButton.ChoosePlayerButton;
import com.quateria.kingssmith2.states.utils.choosePlayerButton.IChoosePlayerButtonListener;
import com.quateria.kingssmith2.states.utils.deletePlayerSign.DeletePlayerSign;
import com.quateria.kingssmith2.states.utils.deletePlayerSign.IDeletePlayerSignListener;
import com.quateria.kingssmith2.states.utils.mainMenuEffectManager.MainMenuEffectManager;
import com.quateria.kingssmith2.utils.Fonts;
import com.quateria.kingssmith2.utils.LEVEL;
import com.quateria.kingssmith2.utils.cinematics.CinematicsState;
import com.quateria.kingssmith2.utils.cinematics.ICinematicsStateFinishAction;
import com.quateria.kingssmith2.utils.cinematics.cinematicsCamera.CinematicsCamera;
import com.quateria.kingssmith2.utils.cinematics.cinematicsMovie.CinematicsMovie;
import com.quateria.kingssmith2.utils.promoteToMasterDialog.IPromoteToMasterDialogListener;
import com.quateria.kingssmith2.utils.promoteToMasterDialog.PromoteToMasterDialog;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;
import com.quateria.kingssmith2.utils.waveButton.WaveButton;

import java.util.logging.Level;

import she.concurrency.BackgroundTask;
import she.concurrency.Core2nd;
import she.jME.simpleGUI.SimpleGUIAdapter;
import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;
import she.jME.simpleGUI.guiObjects.SimpleGUIObjectAdapter;
import she.jME.simpleGUI.guiObjects.text.simpleGUILabel.SimpleGUILabel;
import she.jME.simpleGUI.guiObjects.text.simpleGUILabel.textAligner.TextAlignerCenter;
import she.jME.simpleGUI.guiObjects.text.simpleGUILabel.textArranger.textArrangerAdaptive.TextArrangerAdaptive;
import she.jME.simpleGUI.guiObjects.text.simpleGUILabel.textArranger.textArrangerAdaptive.TextArrangerAdaptiveConfigurationStandard;
import she.utils.plugins.stateFader.StateFader;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.IScriptEventListener;

public class MainMenuState extends AbstractGameState {

	private SimpleGUILabel	versionLabel;

	private SimpleGUIContainer		mainBoardContainer;

	private SimpleGUIImage			mainBoardImage;

	/**
	 * The three board buttons are switched on and off together with the chooser by enableMMButtons
	 * and disableMMButtons.
	 */
	private WaveButton				playButton;
	private WaveButton				optionsButton;
	private WaveButton				exitButton;

	private ChoosePlayerButton		choosePlayerButton;
	private DeletePlayerSign		deletePlayerSign;
	private InitPlayerLoadingMachine	playerLoadingMachine;

	private SimpleGUILabel		playerNameLabel;

	private MainMenuEffectManager effectManager;

	private StateFader	faderIn;

	/**
	 * Starts inactive. It is triggered by the play button, or by declining promotion, and its
	 * finish listener decides between the map and the intro.
	 */
	private StateFader	faderOutPlay;
	private StateFader	fadeOutOptions;
	private StateFader	fadeOutExit;

	/**
	 * Shares z 10 with the delete sign, so both draw above the board container at z 2.
	 */
	private PromoteToMasterDialog	promoteDialog;

	public MainMenuState()
	{
		super("Main state");
		initState();
	}

	@Override
	protected String getBackgroundFilePath()
	{
		return Game.TEXTURES + "menu/mainmenu/MMbacknew3.png";
	}

	/**
	 * Order matters: initMainBoard creates the buttons and playerNameLabel, and
	 * initChoosePlayerButton creates the chooser. initPlayerLoading then disables both and may set
	 * the label, so it must run after them.
	 */
	private void initState()
	{
		activateCursorParticles();
		initVersionLabel();
		initMainBoard();
		initChoosePlayerButton();
		initPlayerLoading();
		initMenuEffectManager();

		faderIn = StateFader.Builder.fadeIn(this).setFadeDuration(1).build();

		promoteDialog = PromoteToMasterDialog.newInstance();
		// Accepting promotion makes the player master and saves them, but does not start
		// faderOutPlay, so the menu stays open.
		promoteDialog.addListener(new IPromoteToMasterDialogListener() {

			@Override
			public void promoteClicked()
			{
				hidePromoteDialog();
				PlayerManager.INSTANCE.getPlayer().makeMaster();
				PlayerLoaderSaver.savePlayer(PlayerManager.INSTANCE.getPlayer());
			}

			@Override
			public void dontPromoteClicked()
			{
				hidePromoteDialog();
				faderOutPlay.setActive(true);
			}
		});
		sGUI.addSimpleGUIObject(promoteDialog.getSimpleGUIObject());
		promoteDialog.getSimpleGUIObject().setZ(10);
		// Stays hidden until an eligible player clicks play.
		hidePromoteDialog();
	}

	private void hidePromoteDialog()
	{
		promoteDialog.getSimpleGUIObject().setVisible(false);
	}

	private void showPromoteDialog()
	{
		promoteDialog.getSimpleGUIObject().setVisible(true);
	}
	/**
	 * The tasks read stateHandler when they run, so they are built after super stores it.
	 */
	@Override
	public void setStateHandler(StateHandler handler)
	{
		super.setStateHandler(handler);

		// When a player already exists, prepares level 1-1 in preinit-only mode and then
		// deactivates it. With no player it only prints a message.
		BackgroundTask<Void> preinitLevelsTask = new BackgroundTask<Void>() {

			@Override
			protected Void compute() throws Exception
			{
				if (PlayerManager.INSTANCE.getPlayer() != null)
				{
					LevelState level = stateHandler.getLevelState(LEVEL.LEVEL_1_1);
					level.makePreinitOnly();
					level.preinit();
					level.deactivate();
					System.out.println("player exists = let's preinit");
				}
				else
					System.out.println("no player = no preinit");
				return null;
			}
		};
		preinitLevelsTask.setLogger(Game.MAIN_LOGGER);

		BackgroundTask<Void> preinitMapTask = new BackgroundTask<Void>() {

			@Override
			protected Void compute() throws Exception
			{
				// The returned state is discarded; whatever getMapState does happens on the
				// background thread rather than the caller's.
				stateHandler.getMapState();
				return null;
			}
		};
		preinitMapTask.setLogger(Game.MAIN_LOGGER);

		BackgroundTask<Void> loadAdditionalSoundsTask = new BackgroundTask<Void>() {

			@Override
			protected Void compute() throws Exception
			{
				AudioSoundSystem.INSTANCE.loadAdditionalSounds();
				return null;
			}
		};
		loadAdditionalSoundsTask.setLogger(Game.MAIN_LOGGER);

		// Only the map and sound tasks are handed to the background executor here.
		Core2nd.INSTANCE.executeOnBackground(preinitMapTask);
		Core2nd.INSTANCE.executeOnBackground(loadAdditionalSoundsTask);
	}

	private void initMenuEffectManager()
	{
		// With no player yet, effects default to on; otherwise the player's own setting is used.
		boolean effectsON = true;
		Player player = PlayerManager.INSTANCE.getPlayer();
		if (player != null)
			effectsON = player.isEffectsON();
		effectManager = MainMenuEffectManager.newInstance(effectsON);

		sGUI.addSimpleGUIObject(effectManager.getSimpleGUIObject());
	}

	private void initMainBoard()
	{
		mainBoardContainer = new SimpleGUIContainer("mainBoardContainer");
		sGUI.addSimpleGUIObject(mainBoardContainer);
		mainBoardContainer.setPosition(0, 0, 2);

		// 0.78125 scales the 1024×768 board art to 800×600.
		float mainBoardSizeMult = 0.78125f;

		mainBoardImage = new SimpleGUIImage("mainBoardImage");
		mainBoardImage.setImageStatic("", Game.TEXTURES + "menu/mainmenu/MMnewsloucema.png");
		mainBoardImage.setSize(1024 * mainBoardSizeMult, 768 * mainBoardSizeMult);
		mainBoardContainer.addSimpleGUIObject(mainBoardImage, 0);
		mainBoardContainer.addListener(new SimpleGUIObjectAdapter() {

			@Override
			public void leftClicked(int x, int y)
			{
			}
		});

		initButtons();
		initPlayerInfo();
	}

	private void initPlayerInfo()
	{
		playerNameLabel = new SimpleGUILabel("playerNameLabel");
		playerNameLabel.setPosition(0, 5, 0);
		Fonts.INSTANCE.applyNormalFontAtCenter(playerNameLabel, 30);
		// This first text has no name; the playerSet listener replaces it once a player is known.
		playerNameLabel.setText(ResourceText.INSTANCE.getResourceTextFactory().getMenuText("MainMenu.welcome") + " !");
		mainBoardContainer.addSimpleGUIObject(playerNameLabel, 2);
	}

	private void initPlayerLoading()
	{
		// Runs on every player change, whether chosen in the list or set after loading. It shows
		// the name, enables the buttons and records the name as the last player.
		PlayerManager.INSTANCE.addListener(new IPlayerManagerListener() {

			@Override
			public void playerSet(Player newPlayer, Player oldPlayer)
			{
				playerNameLabel.setText(ResourceText.INSTANCE.getResourceTextFactory().getMenuText("MainMenu.welcome")
						+ ", "
						+ newPlayer.getName() + " !");
				enableMMButtons();
				InitPlayerLoader initPlayerLoader = new InitPlayerLoader();
				initPlayerLoader.saveLastPlayer(newPlayer.getName());
			}
		});

		playerLoadingMachine = new InitPlayerLoadingMachine(sGUI);
		playerLoadingMachine.addListener(new IPlayerLoadingMachineListener() {

			@Override
			public void playerLoaded(Player player)
			{
				PlayerManager.INSTANCE.setPlayer(player);
				enableMMButtons();
			}
		});
		// Buttons are disabled before loading starts because the play and delete handlers call
		// getPlayer() and dereference it without a null check.
		disableMMButtons();
		playerLoadingMachine.loadPlayer();
	}

	private void enableMMButtons()
	{
		playButton.getSimpleGUIObject().setEnabled(true);
		optionsButton.getSimpleGUIObject().setEnabled(true);
		exitButton.getSimpleGUIObject().setEnabled(true);
		choosePlayerButton.enable();
	}

	private void disableMMButtons()
	{
		playButton.getSimpleGUIObject().setEnabled(false);
		optionsButton.getSimpleGUIObject().setEnabled(false);
		exitButton.getSimpleGUIObject().setEnabled(false);
		choosePlayerButton.disable();
	}

	private void initChoosePlayerButton()
	{
		initDeletePlayerSign();
		choosePlayerButton = ChoosePlayerButton.newInstance();
		mainBoardContainer.addSimpleGUIObject(choosePlayerButton.getSimpleGUIObject(), 1);
		// The offset is relative to mainBoardContainer, which sits at the origin.
		choosePlayerButton.getSimpleGUIObject().setXY(-280, -227);
		choosePlayerButton.addListener(new IChoosePlayerButtonListener() {

			@Override
			public void playerChosen(Player player)
			{
				choosePlayerButton.hidePlayerNames();
				PlayerManager.INSTANCE.setPlayer(player);
			}

			// Hides the list and locks the menu while the loading machine asks for a new player.
			// The buttons are enabled again through playerLoaded or playerSet.
			@Override
			public void newPlayerRequested()
			{
				choosePlayerButton.hidePlayerNames();
				disableMMButtons();
				playerLoadingMachine.showNewPlayerSetter();
			}

			// The buttons stay locked while the sign is shown; both of its answers unlock them
			// again.
			@Override
			public void deleteActualPlayerRequested()
			{
				disableMMButtons();
				deletePlayerSign.show(PlayerManager.INSTANCE.getPlayer().getName());
			}
		});

		// Any right click on any GUI object collapses the chooser's name list.
		sGUI.addListener(new SimpleGUIAdapter() {

			@Override
			public void simpleGUIObjectRightClicked(ISimpleGUIObject object, int x, int y)
			{
				choosePlayerButton.hidePlayerNames();
			}
		});
	}

	private void initDeletePlayerSign()
	{
		deletePlayerSign = new DeletePlayerSign();
		sGUI.addSimpleGUIObject(deletePlayerSign.getSimpleGUIObject());
		deletePlayerSign.getSimpleGUIObject().setPosition(0, 0, 10);
		deletePlayerSign.hide();
		// Both answers hide the sign and re-enable the buttons. Only approval deletes the player
		// first.
		deletePlayerSign.addListener(new IDeletePlayerSignListener() {

			@Override
			public void deleteRejected()
			{
				deletePlayerSign.hide();
				enableMMButtons();
			}

			@Override
			public void deleteApproved()
			{
				deletePlayer();
				deletePlayerSign.hide();
				enableMMButtons();
			}
		});
	}

	private void deletePlayer()
	{
		// The name is read before removal so the log line can still show it.
		String playerName = PlayerManager.INSTANCE.getPlayer().getName();
		PlayerRemover playerRemover = new PlayerRemover();
		playerRemover.removePlayer(PlayerManager.INSTANCE.getPlayer());
		Game.MAIN_LOGGER.log(Level.INFO, "Player deleted: " + playerName);
		choosePlayerButton.hidePlayerNames();
		// After removal another player is loaded automatically, so PlayerManager gets a player
		// again.
		playerLoadingMachine.loadAutomaticPlayer();
	}

	private void initVersionLabel()
	{
		versionLabel = new SimpleGUILabel("versionLabel");
		// Positioned directly on sGUI rather than inside the board container.
		versionLabel.setPosition(320, -270, 0);
		sGUI.addSimpleGUIObject(versionLabel);
		versionLabel.setLetterFactory(Fonts.INSTANCE.getLetterFactorySmall());
		versionLabel.setDefaultLetterSize(20, 20);
		versionLabel.setDefaultTextArranger(new TextArrangerAdaptive(new TextArrangerAdaptiveConfigurationStandard(), 20));
		versionLabel.setDefaultTextAligner(new TextAlignerCenter());
		versionLabel.setText("final-1.4.6-j1");
	}

	private void initButtons()
	{
		// Uses the builder's default duration, unlike the options and exit faders, which set 1.
		faderOutPlay = StateFader.Builder.fadeOut(this).build();
		faderOutPlay.addListener(new IScriptEventListener() {

			@Override
			public void scriptEventFinished(IScriptEvent event)
			{
				// A player who has already seen the intro goes straight to the map.
				if (PlayerManager.INSTANCE.getPlayer().seenIntro())
				{
					deactivate();
					stateHandler.getMapState().activate();
				}
				else
				{
					// The intro is activated before this state deactivates. When it ends, it marks
					// the intro as seen, saves the player, releases itself from the handler and
					// opens the map.
					final CinematicsState intro = stateHandler.createCinematicsIntroState();
					intro.setFinishAction(new ICinematicsStateFinishAction() {
						@Override
						public void executeAfterEnd()
						{
							PlayerManager.INSTANCE.getPlayer().setIntroSeen(true);
							PlayerLoaderSaver.savePlayer(PlayerManager.INSTANCE.getPlayer());
							intro.deactivate();
							stateHandler.releaseState(intro);
							stateHandler.getMapState().activate();
						}
					});
					intro.activate();
					deactivate();
				}
			}
		});

		faderOutPlay.setActive(false);

		// The y offsets -49, -148 and -223 stack play, options and exit downward on the board.
		playButton = new WaveButton.Builder("PlayButton")
				.setPosition(0, -49)
				.setText(ResourceText.INSTANCE.getResourceTextFactory().getMenuText("MainMenu.play")).setButtonSize(288, 65).setFontSize(40)
				.build();
		mainBoardContainer.addSimpleGUIObject(playButton.getSimpleGUIObject(), 3);
		playButton.getSimpleGUIObject().addListener(new SimpleGUIObjectAdapter() {

			@Override
			public void leftClicked(int x, int y)
			{
				// An eligible player gets the promotion dialog instead of the fade. Declining in
				// that dialog starts the same fade.
				if (PlayerManager.INSTANCE.getPlayer().isEligibleForPromotion())
					showPromoteDialog();
				else
					faderOutPlay.setActive(true);
			}
		});

		// Once the fade ends, this state is deactivated before the options state is activated.
		fadeOutOptions = StateFader.Builder.fadeOut(this).setFadeDuration(1).build();
		fadeOutOptions.addListener(new IScriptEventListener() {

			@Override
			public void scriptEventFinished(IScriptEvent event)
			{
				deactivate();
				stateHandler.getOptionsState().activate();
			}
		});
		optionsButton = new WaveButton.Builder("optionsButton").setButtonSize(288, 65).setPosition(0, -148)
				.setText(ResourceText.INSTANCE.getResourceTextFactory().getMenuText("MainMenu.options")).build();
		mainBoardContainer.addSimpleGUIObject(optionsButton.getSimpleGUIObject(), 3);
		optionsButton.getSimpleGUIObject().addListener(new SimpleGUIObjectAdapter() {

			@Override
			public void leftClicked(int x, int y)
			{
				fadeOutOptions.setActive(true);
			}
		});

		fadeOutExit = StateFader.Builder.fadeOut(this).setFadeDuration(1).build();
		fadeOutExit.addListener(new IScriptEventListener() {

			@Override
			public void scriptEventFinished(IScriptEvent event)
			{
				// Exit logs first, then shuts the game down only after the fade-out completes.
				Game.MAIN_LOGGER.log(Level.INFO, "Game ended from MainMenu Exit button.");
				Game.shutdown();
			}
		});
		exitButton = new WaveButton.Builder("ExitButton")
				.setButtonSize(288, 65)
				.setPosition(0, -223)
				.setText(ResourceText.INSTANCE.getResourceTextFactory().getMenuText("MainMenu.exit")).build();
		mainBoardContainer.addSimpleGUIObject(exitButton.getSimpleGUIObject(), 3);
		exitButton.getSimpleGUIObject().addListener(new SimpleGUIObjectAdapter() {

			@Override
			public void leftClicked(int x, int y)
			{
				fadeOutExit.setActive(true);
			}
		});
	}

	/**
	 * Runs on each re-entry: fades in, collapses the chooser, restarts the effects and starts the
	 * looping fire sound that reexit stops.
	 */
	@Override
	protected void reinit()
	{
		super.reinit();
		faderIn.setActive(true);
		choosePlayerButton.hidePlayerNames();
		effectManager.start();
		SoundSystemManager.INSTANCE.playLoopSound("fireShort.ogg");
	}

	@Override
	protected void reexit()
	{
		super.reexit();
		// Stops the same fire sound that reinit loops, so it does not keep playing after leaving
		// the menu.
		SoundSystemManager.INSTANCE.stopSound("fireShort.ogg");
	}

	/**
	 * These two are package-visible and ticked in update only when non-null.
	 */
	CinematicsMovie cinematics;
	CinematicsCamera cinematicsCamera;

	@Override
	public void update(float tpf)
	{
		// Faders are ticked every frame even when inactive; each fader's own active flag decides
		// whether it advances.
		super.update(tpf);

		updateButtons(tpf);
		faderIn.update(tpf);
		faderOutPlay.update(tpf);
		fadeOutOptions.update(tpf);
		fadeOutExit.update(tpf);
		effectManager.update(tpf);
		choosePlayerButton.update(tpf);

		if (cinematics != null)
			cinematics.update(tpf);

		if (cinematicsCamera != null)
			cinematicsCamera.update(tpf);

		// The dialog is ticked even while hidden.
		promoteDialog.update(tpf);
	}

	private void updateButtons(float tpf)
	{
		playButton.update(tpf);
		optionsButton.update(tpf);
		exitButton.update(tpf);
	}
}
