/*
 * Runs the options menu: it builds arrow, checkbox and wave-button controls for language, screen
 * mode, music and sound volume, relaxed mode and quality, and keeps the chosen values in pending
 * fields. reinit reloads those fields from SHEINI, SoundSystemManager and the current player each
 * time the state is shown, so edits that were never applied are dropped. Any edit calls
 * settingsChanged, which shows the Apply button, and applySettings writes every pending value back
 * at once and saves the player. Leaving the screen goes through one of three fade-out faders. Each
 * fader's finish listener deactivates this state and activates the credits, help or back target,
 * and update must keep ticking the faders.
 */
package com.quateria.kingssmith2.states;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.audio.SoundSystemManager;
import com.quateria.kingssmith2.player.PlayerLoaderSaver;
import com.quateria.kingssmith2.player.PlayerManager;
import com.quateria.kingssmith2.states.levels.LevelState;
import com.quateria.kingssmith2.utils.Fonts;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;
import com.quateria.kingssmith2.utils.waveButton.WaveButton;

import she.SHEINI;
import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIButton;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;
import she.jME.simpleGUI.guiObjects.SimpleGUIObjectAdapter;
import she.jME.simpleGUI.guiObjects.simpleGUICheckbox.ISimpleGUICheckboxListener;
import she.jME.simpleGUI.guiObjects.simpleGUICheckbox.SimpleGUICheckbox;
import she.jME.simpleGUI.guiObjects.text.simpleGUILabel.SimpleGUILabel;
import she.jME.simpleGUI.guiObjects.text.simpleGUIText.SimpleGUIText;
import she.jME.simpleGUI.utils.SimpleGUIPopupListener;
import she.jME.simpleGUI.utils.spinListener.ISpinListener;
import she.jME.simpleGUI.utils.spinListener.SimpleGUISpinListenerSimple;
import she.utils.plugins.stateFader.StateFader;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.IScriptEventListener;

import utils.Vector3D;

public class OptionsState extends AbstractGameState{
	
	/**
	 * Horizontal offsets of the left and right arrow buttons inside the screen-mode and language
	 * rows. The volume rows use their own narrower ±55 offsets.
	 */
	private static final float LEFT_ARROW_X = -145.0f;
	private static final float RIGHT_ARROW_X = 145.0f;
	
	/**
	 * Works out to 30: each row's title label sits 30 units above its value label inside the same
	 * container.
	 */
	private static final float TITLE_OFFSET_Y = 62.0f-32.0f;	
	private static final float LANGUAGE_Y = 240.0f;
	private static final float SCREEN_MODE_Y = 70.0f;
	
	private static final float RELAXED_Y = 15.0f;
	private static final float QUALITY_Y = -30.0f;
	
	private static final float RESTART_TEXT_Y  = -70.0f;
	
	private static final float APPLY_BUTTON_Y  = -140.0f;
	/**
	 * Credits and help share the -200 row and are kept apart only by CREDITS_BUTTON_X and
	 * HELP_BUTTON_X (-100 and +100).
	 */
	private static final float CREDITS_BUTTON_Y  = -200.0f;
	private static final float HELP_BUTTON_Y  = -200.0f;
	private static final float BACK_BUTTON_Y  = -260.0f;
	
	private static final float HELP_BUTTON_X = 100.0f;
	private static final float CREDITS_BUTTON_X = -100.0f;
	
	private static final String LEFT_BUTTON_DEF = Game.TEXTURES+"menu/optionsstate/btnleftdef.png";
	private static final String LEFT_BUTTON_HOV = Game.TEXTURES+"menu/optionsstate/btnlefthov.png";
	
	private static final String RIGHT_BUTTON_DEF = Game.TEXTURES+"menu/optionsstate/btnrightdef.png";
	private static final String RIGHT_BUTTON_HOV = Game.TEXTURES+"menu/optionsstate/btnrighthov.png";
	
	private LanguageChooser languageChooser;
	private WaveButton backButtonWave;
	private WaveButton creditsButtonWave;
	private WaveButton helpButtonWave;
	private WaveButton applyButtonWave;
	
	private SimpleGUIContainer screenModeContainer;
	private SimpleGUIButton screenModeLeftButton;
	private SimpleGUIButton screenModeRightButton;
	private SimpleGUILabel screenModeLabel;
	private SimpleGUILabel screenModeTitleLabel;
	/**
	 * Pending screen mode, stored as the inverse of the fullscreen flag. It is flipped by either
	 * arrow and written back as !windowed in applySettings.
	 */
	private boolean windowed;
	
	private SimpleGUIContainer musicContainer;
	private SimpleGUIButton musicLeftButton;
	private SimpleGUIButton musicRightButton;
	private SimpleGUILabel musicLabel;
	private SimpleGUILabel musicTitleLabel;
	/**
	 * Pending music volume in whole percent. The spin handlers clamp it to 0..100, and it is
	 * divided by 100 when applied.
	 */
	private int musicVolume;
	
	private SimpleGUIContainer soundContainer;
	private SimpleGUIButton soundLeftButton;
	private SimpleGUIButton soundRightButton;
	private SimpleGUILabel soundLabel;
	private SimpleGUILabel soundTitleLabel;
	private int soundVolume;
	
	private SimpleGUIContainer languageContainer;
	private SimpleGUIButton languageLeftButton;
	private SimpleGUIButton languageRightButton;
	private SimpleGUILabel languageLabel;
	private SimpleGUILabel languageTitleLabel;
	/**
	 * Pending language, kept in step with languageChooser's index. reinit sets both, and the arrow
	 * handlers take the value the chooser returns.
	 */
	private SHEINI.LANGUAGE language;
	
	private SimpleGUIContainer relaxedContainer;
	private SimpleGUILabel relaxedLabel;
	private SimpleGUICheckbox relaxedCheckbox;
	
	private SimpleGUIContainer qualityContainer;
	private SimpleGUILabel qualityLabel;
	private SimpleGUICheckbox qualityCheckbox;
	private SimpleGUIText restartText;
	/**
	 * Survives between visits. applySettings copies the restart notice's visibility into it, and
	 * reinit restores the notice from it, so an applied change that needs a restart keeps its
	 * notice when the menu is reopened.
	 */
	private boolean showRestart = false;
	
	/**
	 * Together with the two flags below, this selects where fadeOutBack goes. The level state
	 * takes priority over the map, and the main menu is the fallback.
	 */
	private LevelState levelState = null;
	private boolean returnToLevelState = false;
	private boolean returnToMapState = false;
	
	private StateFader fadeIn;
	private StateFader fadeOutCredits;
	private StateFader fadeOutBack;
	private StateFader fadeOutHelp;
	
	/**
	 * All GUI objects and faders are built once here. reinit only refreshes their values on each
	 * visit.
	 */
	public OptionsState() {
		super("OptionsState");
		initState();
	}

	@Override
	protected String getBackgroundFilePath() {
		return Game.TEXTURES+"menu/mainmenu/scrollMenuBack.png";
	}

	/**
	 * The GUI listeners refer to the fader fields. That works because those fields are only read
	 * on a click, by which time the faders below exist.
	 */
	private void initState() {
		activateCursorParticles();
		languageChooser = new LanguageChooser();
		initGUI();
		// Started from reinit, so the screen fades in on every visit, not just the first.
		fadeIn = StateFader.Builder.fadeIn(this).setFadeDuration(1.0f).build();
		
		fadeOutCredits = StateFader.Builder.fadeOut(this).setFadeDuration(1.0f).build();
		fadeOutCredits.addListener(new IScriptEventListener() {
			
			@Override
			public void scriptEventFinished(IScriptEvent event) {
				// Deactivation happens before the credits state is activated, so only one of the
				// two states is active after the fade.
				deactivate();
				stateHandler.getCreditsState().activate();				
			}
		});
		
		fadeOutHelp = StateFader.Builder.fadeOut(this).setFadeDuration(1.0f).build();
		fadeOutHelp.addListener(new IScriptEventListener() {
			@Override
			public void scriptEventFinished(IScriptEvent event) {
				deactivate();
				stateHandler.getHelpState().activate();				
			}
		});
		
		fadeOutBack = StateFader.Builder.fadeOut(this).setFadeDuration(1.0f).build();
		fadeOutBack.addListener(new IScriptEventListener() {
			@Override
			public void scriptEventFinished(IScriptEvent event) {
				deactivate();
				// The level state is attached and shown again rather than activated. Callers must
				// pass it through setLevelState before calling returnToLevelState, because this
				// branch calls attachState and show on it. The reference and the flag are cleared
				// afterwards, so a later back press falls through to the map or the main menu.
				if(returnToLevelState){
					stateHandler.attachState(levelState);
					levelState.show();
					levelState = null;
					returnToLevelState = false;
				}else if(returnToMapState){
					// The flag is cleared before switching, so the next back press goes to the
					// main menu unless returnToMapState is called again.
					returnToMapState = false;
					stateHandler.getMapState().activate();
				}else{
					stateHandler.getMainMenuState().activate();
				}
			}
		});
	}
	
	private void initGUI() {
		// All four wave buttons share the same construction: a 593x203 source size scaled to a
		// 65-unit height, with a localized label taken from the menu texts.
		backButtonWave = new WaveButton.Builder("backButtonWave").setFontSize(40)
				.setButtonSize(593.0f, 203.0f).setPosition(0.0f, BACK_BUTTON_Y).setSmallButton(true)
				.setText(ResourceText.INSTANCE.getResourceTextFactory().getMenuText("OptionsState.back")).build();
		backButtonWave.getSimpleGUIObjectDimensional().scaleToFitHeight(65.0f);
		backButtonWave.getSimpleGUIObject().addListener(new SimpleGUIObjectAdapter(){
			public void leftClicked(int x, int y) {
				fadeOutBack.setActive(true);
			}
		});
		sGUI.addSimpleGUIObject(backButtonWave.getSimpleGUIObject());
		
		creditsButtonWave = new WaveButton.Builder("creditsButtonWave").setFontSize(40)
				.setButtonSize(593.0f, 203.0f).setPosition(CREDITS_BUTTON_X, CREDITS_BUTTON_Y).setSmallButton(true)
				.setText(ResourceText.INSTANCE.getResourceTextFactory().getMenuText("OptionsState.credits")).build();
		creditsButtonWave.getSimpleGUIObjectDimensional().scaleToFitHeight(65.0f);
		creditsButtonWave.getSimpleGUIObject().addListener(new SimpleGUIObjectAdapter(){
			public void leftClicked(int x, int y) {
				fadeOutCredits.setActive(true);
			}
		});
		sGUI.addSimpleGUIObject(creditsButtonWave.getSimpleGUIObject());
		
		helpButtonWave = new WaveButton.Builder("helpButtonWave").setFontSize(40)
				.setButtonSize(593.0f, 203.0f).setPosition(HELP_BUTTON_X, HELP_BUTTON_Y).setSmallButton(true)
				.setText(ResourceText.INSTANCE.getResourceTextFactory().getMenuText("OptionsState.help")).build();
		helpButtonWave.getSimpleGUIObjectDimensional().scaleToFitHeight(65.0f);
		helpButtonWave.getSimpleGUIObject().addListener(new SimpleGUIObjectAdapter(){
			public void leftClicked(int x, int y) {
				fadeOutHelp.setActive(true);
			}
		});
		sGUI.addSimpleGUIObject(helpButtonWave.getSimpleGUIObject());
		
		applyButtonWave = new WaveButton.Builder("applyButtonWave").setFontSize(40)
				.setButtonSize(593.0f, 203.0f).setPosition(0.0f, APPLY_BUTTON_Y).setSmallButton(true)
				.setText(ResourceText.INSTANCE.getResourceTextFactory().getMenuText("OptionsState.apply")).build();
		applyButtonWave.getSimpleGUIObjectDimensional().scaleToFitHeight(65.0f);
		applyButtonWave.getSimpleGUIObject().addListener(new SimpleGUIObjectAdapter(){
			// Applying hides the button again. Only a later edit brings it back, through
			// settingsChanged.
			public void leftClicked(int x, int y) {
				applySettings();
				applyButtonWave.getSimpleGUIObject().setVisible(false);
			}
		});
		sGUI.addSimpleGUIObject(applyButtonWave.getSimpleGUIObject());
		
		// The restart notice starts hidden. Changes to screen mode, language and quality reveal
		// it, while changes to volume and relaxed mode do not.
		restartText = new SimpleGUIText("Restart text");
		restartText.setPosition(0.0f, RESTART_TEXT_Y, 0.0f);
		Fonts.INSTANCE.applyNormalFontAtCenter(restartText, 25);
		restartText.setTextToWrap(25, 30, ResourceText.INSTANCE.getResourceTextFactory().getMenuText("OptionsState.restart1"));
		sGUI.addSimpleGUIObject(restartText);
		restartText.setVisible(false);
		
		initScreenModeGUI();
		initMusicVolumeGUI();
		initSoundVolumeGUI();
		initLanguageGUI();
		initRelaxedGUI();
		initQualityGUI();
	}

	private void initScreenModeGUI() {
		screenModeContainer = new SimpleGUIContainer("screenModeContainer");
		screenModeContainer.setPosition(0.0f, SCREEN_MODE_Y, 0.0f);
		sGUI.addSimpleGUIObject(screenModeContainer);
		screenModeLeftButton = new SimpleGUIButton("screenModeLeftButton");
		screenModeLeftButton.setPosition(LEFT_ARROW_X, 0.0f, 0.0f);
		screenModeContainer.addSimpleGUIObject(screenModeLeftButton, 0.0f);
		screenModeLeftButton.setSize(75.0f, 75.0f);
		screenModeLeftButton.setDefaultTexture(LEFT_BUTTON_DEF);
		screenModeLeftButton.setHoveredTexture(LEFT_BUTTON_HOV);
		screenModeLeftButton.setPressedTexture(LEFT_BUTTON_HOV);
		// Screen mode has only two values, so the left and right arrows do exactly the same thing:
		// they toggle windowed, refresh the label, show the restart notice and reveal Apply.
		screenModeLeftButton.addListener(new SimpleGUIObjectAdapter(){
			public void leftClicked(int x, int y) {
				SoundSystemManager.INSTANCE.playSound("click.ogg");
				windowed = !windowed;
				restartText.setVisible(true);
				screenModeChanged(windowed);
				settingsChanged();
			}
			// Only the hover sound is played here; the entered object passed in is not used.
			public void mouseEntered(ISimpleGUIObject abandonedObject) {
				SoundSystemManager.INSTANCE.playSound("hover.ogg");
			}
		});
		
		screenModeRightButton = new SimpleGUIButton("screenModeRightButton");
		screenModeRightButton.setPosition(RIGHT_ARROW_X, 0.0f, 0.0f);
		screenModeContainer.addSimpleGUIObject(screenModeRightButton, 0.0f);
		screenModeRightButton.setSize(75.0f, 75.0f);
		screenModeRightButton.setDefaultTexture(RIGHT_BUTTON_DEF);
		screenModeRightButton.setHoveredTexture(RIGHT_BUTTON_HOV);
		screenModeRightButton.setPressedTexture(RIGHT_BUTTON_HOV);
		// Mirrors the left arrow, because a toggle has no direction.
		screenModeRightButton.addListener(new SimpleGUIObjectAdapter(){
			public void leftClicked(int x, int y) {
				SoundSystemManager.INSTANCE.playSound("click.ogg");
				windowed = !windowed;
				restartText.setVisible(true);
				screenModeChanged(windowed);
				settingsChanged();
			}
			public void mouseEntered(ISimpleGUIObject abandonedObject) {
				SoundSystemManager.INSTANCE.playSound("hover.ogg");
			}
		});
		
		screenModeLabel = new SimpleGUILabel("screenModeLabel");
		screenModeLabel.setPosition(0.0f, 0.0f, 0.0f);
		screenModeContainer.addSimpleGUIObject(screenModeLabel, 1.0f);
		Fonts.INSTANCE.applyNormalFontAtCenter(screenModeLabel, 30);
		
		screenModeTitleLabel = new SimpleGUILabel("screenModeTitleLabel");
		screenModeTitleLabel.setPosition(0.0f, TITLE_OFFSET_Y, 0.0f);
		screenModeContainer.addSimpleGUIObject(screenModeTitleLabel, 1.0f);
		Fonts.INSTANCE.applyNormalFontAtCenter(screenModeTitleLabel, 30);
		screenModeTitleLabel.setText(ResourceText.INSTANCE.getResourceTextFactory().getMenuText("OptionsState.screenMode"));
		
		
	}
	
	/**
	 * Music and sound rows share the AUDIO_Y height and sit 90 units either side of the centre.
	 * MUSIC_Y and SOUND_Y are not read by the row setup below.
	 */
	private static final float MUSIC_X = -90.0f;
	private static final float SOUND_X = 90.0f;
	private static final float MUSIC_Y = 100.0f;
	private static final float SOUND_Y = 170.0f;
	private static final float AUDIO_Y = 155.0f;
	private static final float LEFT_ARROW_MUSIC_X = -55.0f;
	private static final float RIGHT_ARROW_MUSIC_X = 55.0f;
	private static final float LEFT_ARROW_SOUND_X = -55.0f;
	private static final float RIGHT_ARROW_SOUND_X = 55.0f;
	
	private void initMusicVolumeGUI() {
		musicContainer = new SimpleGUIContainer("musicContainer");
		musicContainer.setPosition(MUSIC_X, AUDIO_Y, 0.0f);
		sGUI.addSimpleGUIObject(musicContainer);
		musicLeftButton = new SimpleGUIButton("musicLeftButton");
		musicLeftButton.setPosition(LEFT_ARROW_MUSIC_X, 0.0f, 0.0f);
		musicContainer.addSimpleGUIObject(musicLeftButton, 0.0f);
		musicLeftButton.setSize(75.0f, 75.0f);
		musicLeftButton.setDefaultTexture(LEFT_BUTTON_DEF);
		musicLeftButton.setHoveredTexture(LEFT_BUTTON_HOV);
		musicLeftButton.setPressedTexture(LEFT_BUTTON_HOV);
		// The spin callback, not the click listener, changes the value: each spin lowers the
		// volume by one step. The click listener added after it only plays the click sound.
		SimpleGUISpinListenerSimple spinListener = new SimpleGUISpinListenerSimple(0.05f);
		spinListener.addListener(new ISpinListener() {
			@Override
			public void spin() {
				// At 0 the value stays at 0. The label is still refreshed and Apply still
				// revealed, so pressing at the floor counts as an edit.
				if (musicVolume > 0) {
					musicVolume--;
				}
				musicChanged(musicVolume);
				settingsChanged();
			}
		});
		musicLeftButton.addListener(spinListener);
		musicLeftButton.addListener(new SimpleGUIObjectAdapter(){
			public void leftClicked(int x, int y) {
				SoundSystemManager.INSTANCE.playSound("click.ogg");
			}
			public void mouseEntered(ISimpleGUIObject abandonedObject) {
				SoundSystemManager.INSTANCE.playSound("hover.ogg");
			}
		});
		
		musicRightButton = new SimpleGUIButton("musicRightButton");
		musicRightButton.setPosition(RIGHT_ARROW_MUSIC_X, 0.0f, 0.0f);
		musicContainer.addSimpleGUIObject(musicRightButton, 0.0f);
		musicRightButton.setSize(75.0f, 75.0f);
		musicRightButton.setDefaultTexture(RIGHT_BUTTON_DEF);
		musicRightButton.setHoveredTexture(RIGHT_BUTTON_HOV);
		musicRightButton.setPressedTexture(RIGHT_BUTTON_HOV);
		spinListener = new SimpleGUISpinListenerSimple(0.05f);
		spinListener.addListener(new ISpinListener() {
			@Override
			public void spin() {
				// Upper clamp: 100 stays 100, for example, while 99 becomes 100.
				if (musicVolume < 100) {
					musicVolume++;
				}
				musicChanged(musicVolume);
				settingsChanged();	
			}
		});
		musicRightButton.addListener(spinListener);
		musicRightButton.addListener(new SimpleGUIObjectAdapter(){
			public void leftClicked(int x, int y) {
				SoundSystemManager.INSTANCE.playSound("click.ogg");
			}
			public void mouseEntered(ISimpleGUIObject abandonedObject) {
				SoundSystemManager.INSTANCE.playSound("hover.ogg");
			}
		});
		
		musicLabel = new SimpleGUILabel("musicLabel");
		musicLabel.setPosition(0.0f, 0.0f, 0.0f);
		musicContainer.addSimpleGUIObject(musicLabel, 1.0f);
		Fonts.INSTANCE.applyNormalFontAtCenter(musicLabel, 30);
		
		musicTitleLabel = new SimpleGUILabel("musicTitleLabel");
		musicTitleLabel.setPosition(0.0f, TITLE_OFFSET_Y, 0.0f);
		musicContainer.addSimpleGUIObject(musicTitleLabel, 1.0f);
		Fonts.INSTANCE.applyNormalFontAtCenter(musicTitleLabel, 30);
		musicTitleLabel.setText(ResourceText.INSTANCE.getResourceTextFactory().getMenuText("OptionsState.music"));
	}
	
	private void initSoundVolumeGUI() {
		soundContainer = new SimpleGUIContainer("soundContainer");
		soundContainer.setPosition(SOUND_X, AUDIO_Y, 0.0f);
		sGUI.addSimpleGUIObject(soundContainer);
		soundLeftButton = new SimpleGUIButton("soundLeftButton");
		soundLeftButton.setPosition(LEFT_ARROW_SOUND_X, 0.0f, 0.0f);
		soundContainer.addSimpleGUIObject(soundLeftButton, 0.0f);
		soundLeftButton.setSize(75.0f, 75.0f);
		soundLeftButton.setDefaultTexture(LEFT_BUTTON_DEF);
		soundLeftButton.setHoveredTexture(LEFT_BUTTON_HOV);
		soundLeftButton.setPressedTexture(LEFT_BUTTON_HOV);
		// Same spin pattern as the music row, applied to soundVolume with the same 0..100 clamp.
		SimpleGUISpinListenerSimple spinListener = new SimpleGUISpinListenerSimple(0.05f);
		spinListener.addListener(new ISpinListener() {
			@Override
			public void spin() {
				if (soundVolume > 0) {
					soundVolume--;
				}
				soundChanged(soundVolume);
				settingsChanged();	
			}
		});
		soundLeftButton.addListener(spinListener);
		soundLeftButton.addListener(new SimpleGUIObjectAdapter(){
			public void leftClicked(int x, int y) {
				SoundSystemManager.INSTANCE.playSound("click.ogg");
			}
			public void mouseEntered(ISimpleGUIObject abandonedObject) {
				SoundSystemManager.INSTANCE.playSound("hover.ogg");
			}
		});
		
		soundRightButton = new SimpleGUIButton("soundRightButton");
		soundRightButton.setPosition(RIGHT_ARROW_SOUND_X, 0.0f, 0.0f);
		soundContainer.addSimpleGUIObject(soundRightButton, 0.0f);
		soundRightButton.setSize(75.0f, 75.0f);
		soundRightButton.setDefaultTexture(RIGHT_BUTTON_DEF);
		soundRightButton.setHoveredTexture(RIGHT_BUTTON_HOV);
		soundRightButton.setPressedTexture(RIGHT_BUTTON_HOV);
		spinListener = new SimpleGUISpinListenerSimple(0.05f);
		spinListener.addListener(new ISpinListener() {
			@Override
			public void spin() {
				if (soundVolume < 100) {
					soundVolume++;
				}
				soundChanged(soundVolume);
				settingsChanged();	
			}
		});
		soundRightButton.addListener(spinListener);
		soundRightButton.addListener(new SimpleGUIObjectAdapter(){
			public void leftClicked(int x, int y) {
				SoundSystemManager.INSTANCE.playSound("click.ogg");
			}
			public void mouseEntered(ISimpleGUIObject abandonedObject) {
				SoundSystemManager.INSTANCE.playSound("hover.ogg");
			}
		});
		
		soundLabel = new SimpleGUILabel("soundLabel");
		soundLabel.setPosition(0.0f, 0.0f, 0.0f);
		soundContainer.addSimpleGUIObject(soundLabel, 1.0f);
		Fonts.INSTANCE.applyNormalFontAtCenter(soundLabel, 30);
		
		soundTitleLabel = new SimpleGUILabel("soundTitleLabel");			
		soundTitleLabel.setPosition(0.0f, TITLE_OFFSET_Y, 0.0f);
		soundContainer.addSimpleGUIObject(soundTitleLabel, 1.0f);
		Fonts.INSTANCE.applyNormalFontAtCenter(soundTitleLabel, 30);
		soundTitleLabel.setText(ResourceText.INSTANCE.getResourceTextFactory().getMenuText("OptionsState.sound"));
	}
	
	private void initLanguageGUI() {
		languageContainer = new SimpleGUIContainer("languageContainer");
		languageContainer.setPosition(0.0f, LANGUAGE_Y, 0.0f);
		sGUI.addSimpleGUIObject(languageContainer);
		languageLeftButton = new SimpleGUIButton("languageLeftButton");
		languageLeftButton.setPosition(LEFT_ARROW_X, 0.0f, 0.0f);
		languageContainer.addSimpleGUIObject(languageLeftButton, 0.0f);
		languageLeftButton.setSize(75.0f, 75.0f);
		languageLeftButton.setDefaultTexture(LEFT_BUTTON_DEF);
		languageLeftButton.setHoveredTexture(LEFT_BUTTON_HOV);
		languageLeftButton.setPressedTexture(LEFT_BUTTON_HOV);
		// Language arrows step the chooser's cyclic index. With the two listed languages, left and
		// right end up on the same neighbour.
		languageLeftButton.addListener(new SimpleGUIObjectAdapter(){
			public void leftClicked(int x, int y) {
				SoundSystemManager.INSTANCE.playSound("click.ogg");
				restartText.setVisible(true);
				language = languageChooser.getPreviousLanguage();
				languageChanged(language);
				settingsChanged();
			}
			public void mouseEntered(ISimpleGUIObject abandonedObject) {
				SoundSystemManager.INSTANCE.playSound("hover.ogg");
			}
		});
		languageRightButton = new SimpleGUIButton("languageRightButton");
		languageRightButton.setPosition(RIGHT_ARROW_X, 0.0f, 0.0f);
		languageContainer.addSimpleGUIObject(languageRightButton, 0.0f);
		languageRightButton.setSize(75.0f, 75.0f);
		languageRightButton.setDefaultTexture(RIGHT_BUTTON_DEF);
		languageRightButton.setHoveredTexture(RIGHT_BUTTON_HOV);
		languageRightButton.setPressedTexture(RIGHT_BUTTON_HOV);		
		languageRightButton.addListener(new SimpleGUIObjectAdapter(){
			public void leftClicked(int x, int y) {
				SoundSystemManager.INSTANCE.playSound("click.ogg");
				restartText.setVisible(true);
				language = languageChooser.getNextLanguage();
				languageChanged(language);
				settingsChanged();
			}
			public void mouseEntered(ISimpleGUIObject abandonedObject) {
				SoundSystemManager.INSTANCE.playSound("hover.ogg");
			}
		});
		
		languageLabel = new SimpleGUILabel("languageLabel");
		languageLabel.setPosition(0.0f, 0.0f, 0.0f);
		languageContainer.addSimpleGUIObject(languageLabel, 1.0f);
		Fonts.INSTANCE.applyNormalFontAtCenter(languageLabel, 30);
		
		languageTitleLabel = new SimpleGUILabel("languageTitleLabel");
		languageTitleLabel.setPosition(0.0f, TITLE_OFFSET_Y, 0.0f);
		languageContainer.addSimpleGUIObject(languageTitleLabel, 1.0f);
		Fonts.INSTANCE.applyNormalFontAtCenter(languageTitleLabel, 30);
		languageTitleLabel.setText(ResourceText.INSTANCE.getResourceTextFactory().getMenuText("OptionsState.language"));
	}
		
	/**
	 * Relaxed mode is a per-player flag, so toggling it only reveals Apply and does not show the
	 * restart notice.
	 */
	private void initRelaxedGUI() {
		relaxedContainer = new SimpleGUIContainer("optionstate_relaxContainer");
		relaxedContainer.setY(RELAXED_Y);
		sGUI.addSimpleGUIObject(relaxedContainer);
		
		relaxedLabel = new SimpleGUILabel("optionState_relaxedLabel");
		Fonts.INSTANCE.applyNormalFontAtCenter(relaxedLabel, 30);
		relaxedLabel.setX(-50.0f);
		relaxedContainer.addSimpleGUIObject(relaxedLabel, 1.0f);
		relaxedLabel.setText(ResourceText.INSTANCE.getResourceTextFactory().getMenuText("OptionsState.relaxedMode"));	
		
		relaxedCheckbox = new SimpleGUICheckbox("optionstate_relaxedCheckbox");
		relaxedCheckbox.setSize(50.0f, 50.0f);
		relaxedCheckbox.setCheckedTextureDefault(Game.TEXTURES+"menu/checked.png");
		relaxedCheckbox.setUncheckedTextureDefault(Game.TEXTURES+"menu/unchecked.png");
		relaxedCheckbox.setX(80.0f);
		relaxedContainer.addSimpleGUIObject(relaxedCheckbox, 2.0f);
		// The click sound comes from this state listener. The plain adapter below only adds the
		// hover sound, and its click handler is empty.
		relaxedCheckbox.addCheckboxListener(new ISimpleGUICheckboxListener(){
			@Override
			public void stateChanged(boolean checked) {
				SoundSystemManager.INSTANCE.playSound("click.ogg");
				settingsChanged();
			}
		});
		relaxedCheckbox.addListener(new SimpleGUIObjectAdapter(){
			public void leftClicked(int x, int y) {
			}
			public void mouseEntered(ISimpleGUIObject abandonedObject) {
				SoundSystemManager.INSTANCE.playSound("hover.ogg");
			}
		});
		
		// The popup container is not added to sGUI here. It is handed to a SimpleGUIPopupListener
		// tied to relaxedContainer with an offset of (180, 0, 5), and the listener's reference is
		// not kept.
		SimpleGUIContainer relaxPopupContainer = new SimpleGUIContainer("PopupContainer");	
		SimpleGUIImage popupBack = new SimpleGUIImage("popupBack");
		popupBack.setImageStatic("", Game.TEXTURES+"menu/mainmenu/offerBackground.png");
		popupBack.setSize(300.0f, 220.0f);		
		relaxPopupContainer.addSimpleGUIObject(popupBack, 0.0f);
		SimpleGUIText popupText = new SimpleGUIText("popupText");
		Fonts.INSTANCE.applyNormalFontAtLeft(popupText, 20);			
		relaxPopupContainer.addSimpleGUIObject(popupText, 1.0f);
		popupText.setXY(-110.0f, 70.0f);
		// The text is wrapped at 25 and 28 inside a 300x220 backing image, which is taller than
		// the quality popup's because this description is placed higher (y 70 against 20).
		popupText.setTextToWrap(25, 28, ResourceText.INSTANCE.getResourceTextFactory().getMenuText("OptionsState.relaxedMode.description"));

		
		new SimpleGUIPopupListener(relaxedContainer, relaxPopupContainer,
				Vector3D.fromCoordinates(180.0f, 0.0f, 5.0f));
	
	}
	
	private void initQualityGUI() {
		qualityContainer = new SimpleGUIContainer("optionstate_qualityContainer");
		qualityContainer.setY(QUALITY_Y);
		sGUI.addSimpleGUIObject(qualityContainer);
		
		qualityLabel = new SimpleGUILabel("optionState_qualityLabel");
		Fonts.INSTANCE.applyNormalFontAtCenter(qualityLabel, 30);
		qualityLabel.setX(-50.0f);
		qualityContainer.addSimpleGUIObject(qualityLabel, 1.0f);
		qualityLabel.setText(ResourceText.INSTANCE.getResourceTextFactory().getMenuText("OptionsState.qualityMode"));	
		
		qualityCheckbox = new SimpleGUICheckbox("optionstate_qualityCheckbox");
		qualityCheckbox.setSize(50.0f, 50.0f);
		qualityCheckbox.setCheckedTextureDefault(Game.TEXTURES+"menu/checked.png");
		qualityCheckbox.setUncheckedTextureDefault(Game.TEXTURES+"menu/unchecked.png");
		qualityCheckbox.setX(80.0f);
		qualityContainer.addSimpleGUIObject(qualityCheckbox, 2.0f);
		// Unlike relaxed mode, a quality change also shows the restart notice.
		qualityCheckbox.addCheckboxListener(new ISimpleGUICheckboxListener(){
			@Override
			public void stateChanged(boolean checked) {
				SoundSystemManager.INSTANCE.playSound("click.ogg");
				restartText.setVisible(true);
				settingsChanged();
			}
		});
		qualityCheckbox.addListener(new SimpleGUIObjectAdapter(){
			public void leftClicked(int x, int y) {
			}
			public void mouseEntered(ISimpleGUIObject abandonedObject) {
				SoundSystemManager.INSTANCE.playSound("hover.ogg");
			}
		});
		
		SimpleGUIContainer qualityPopupContainer = new SimpleGUIContainer("PopupContainer");	
		SimpleGUIImage popupBack = new SimpleGUIImage("popupBack");
		popupBack.setImageStatic("", Game.TEXTURES+"menu/mainmenu/offerBackground.png");
		popupBack.setSize(300.0f, 120.0f);		
		qualityPopupContainer.addSimpleGUIObject(popupBack, 0.0f);
		SimpleGUIText popupText = new SimpleGUIText("popupText");
		Fonts.INSTANCE.applyNormalFontAtLeft(popupText, 20);			
		qualityPopupContainer.addSimpleGUIObject(popupText, 1.0f);
		popupText.setXY(-110.0f, 20.0f);
		popupText.setTextToWrap(25, 28, ResourceText.INSTANCE.getResourceTextFactory().getMenuText("OptionsState.qualityMode.description"));

		
		new SimpleGUIPopupListener(qualityContainer, qualityPopupContainer,
				Vector3D.fromCoordinates(180.0f, 0.0f, 5.0f));
	}
	
	/**
	 * Runs each time the state is shown, loading the live settings into the pending fields and
	 * labels.
	 */
	@Override
	protected void reinit() {
		super.reinit();
		fadeIn.setActive(true);		
		
		language = SHEINI.getInstance().getLanguage();
		// Syncs the chooser's index so the arrows step from the current language rather than from
		// index 0.
		languageChooser.setLanguage(language);
		languageChanged(language);
		
		windowed = !SHEINI.getInstance().getFullscreen();
		screenModeChanged(windowed);
		
		// Live volumes are fractions. For example, 0.75f × 100 rounds to 75, and 0.333f becomes
		// 33.
		musicVolume = Math.round(SoundSystemManager.INSTANCE.getMusicVolume()*100.0f);
		musicChanged(musicVolume);
		
		soundVolume = Math.round(SoundSystemManager.INSTANCE.getSoundVolume()*100.0f);
		soundChanged(soundVolume);
		
		relaxedCheckbox.setChecked(PlayerManager.INSTANCE.getPlayer().isRelaxedModeON());
		
		SHEINI.QUALITY quality = SHEINI.getInstance().getQuality();
		// Only HIGH ticks the box, so any other quality value shows as unchecked.
		qualityCheckbox.setChecked(quality==SHEINI.QUALITY.HIGH);
		
		// These two lines run last so that any visibility changed while loading the values above
		// is overridden: Apply starts hidden, and the notice follows showRestart.
		applyButtonWave.getSimpleGUIObject().setVisible(false);
		restartText.setVisible(showRestart);
	}
	
	private void screenModeChanged(boolean windowed) {
		if(windowed){			
			screenModeLabel.setText(ResourceText.INSTANCE.getResourceTextFactory().getMenuText("OptionsState.windowed"));
		}else{			
			screenModeLabel.setText(ResourceText.INSTANCE.getResourceTextFactory().getMenuText("OptionsState.fullscreen"));
		}
	}
	
	/**
	 * A positive volume shows as its number and 0 shows the localized OFF text. A negative value
	 * leaves the label unchanged.
	 */
	private void musicChanged(int musicVolume) {
		if (musicVolume > 0) {			
			musicLabel.setText(""+musicVolume);
		} else if (musicVolume == 0) {			
			musicLabel.setText(ResourceText.INSTANCE.getResourceTextFactory().getMenuText("OptionsState.OFF"));
		}
	}
	
	private void soundChanged(int soundVolume) {
		if (soundVolume > 0) {			
			soundLabel.setText(""+soundVolume);
		} else if (soundVolume == 0) {			
			soundLabel.setText(ResourceText.INSTANCE.getResourceTextFactory().getMenuText("OptionsState.OFF"));
		}
	}
	
	/**
	 * Shows the enum value's toString in lower case rather than a localized text.
	 */
	private void languageChanged(SHEINI.LANGUAGE language) {
		languageLabel.setText(language.toString().toLowerCase());	
	}
	
	private void settingsChanged() {
		applyButtonWave.getSimpleGUIObject().setVisible(true);
	}
	
	/**
	 * Each value goes to SHEINI. Volumes are also pushed live to SoundSystemManager, and
	 * fullscreen is also set on the game's settings object. A volume of 75 becomes 0.75f in both
	 * places.
	 */
	private void applySettings(){
		SHEINI.getInstance().setLanguage(language);
		
		SHEINI.getInstance().setVolumeMusic(musicVolume/100.0f);
		SoundSystemManager.INSTANCE.setMusicVolume(musicVolume/100.0f);
		
		SHEINI.getInstance().setVolumeSound(soundVolume/100.0f);
		SoundSystemManager.INSTANCE.setSoundVolume(soundVolume/100.0f);
		
		SHEINI.getInstance().setFullscreen(!windowed);
		Game.game.getSettings().setFullscreen(!windowed);
		
		// The relaxed flag is stored on the player object and saved right away through
		// PlayerLoaderSaver.
		PlayerManager.INSTANCE.getPlayer().setRelaxedMode(relaxedCheckbox.isChecked());
		PlayerLoaderSaver.savePlayer(PlayerManager.INSTANCE.getPlayer());
		
		SHEINI.QUALITY quality;  
		// Only two quality levels come out of this: checked maps to HIGH and unchecked to LOW.
		if(qualityCheckbox.isChecked()){
			quality = SHEINI.QUALITY.HIGH;
		}else{
			quality = SHEINI.QUALITY.LOW;
		}
		SHEINI.getInstance().setQuality(quality);
		
		// Records whether any restart-needing change was visible when applying, so reinit can show
		// the notice again on a later visit.
		showRestart = restartText.isVisible();
	}
		
	@Override
	public void update(float tpf) {
		super.update(tpf);
		backButtonWave.update(tpf);
		creditsButtonWave.update(tpf);
		applyButtonWave.update(tpf);
		helpButtonWave.update(tpf);
		
		fadeIn.update(tpf);
		fadeOutCredits.update(tpf);
		fadeOutHelp.update(tpf);
		fadeOutBack.update(tpf);
		
	}
	
	/**
	 * Stores the level state that fadeOutBack re-attaches. It is only used if returnToLevelState
	 * is also called.
	 */
	public void setLevelState(LevelState state){
		levelState = state;
	}
		
	/**
	 * Marks the next back fade to return to the stored level state. That branch is checked before
	 * the map flag.
	 */
	public void returnToLevelState(){
		returnToLevelState = true;
	}
	
	/**
	 * Marks the next back fade to activate the map state, unless the level-state flag is also set.
	 */
	public void returnToMapState(){
		returnToMapState = true;
	}

	/**
	 * Cycles through a fixed list of selectable languages with a wrapping index. The outer state
	 * reads the result of each step into its language field.
	 */
	private class LanguageChooser{
		private final SHEINI.LANGUAGE[] availableLanguages = {
				SHEINI.LANGUAGE.ENGLISH,
				SHEINI.LANGUAGE.CZECH
		};

		/**
		 * Starts at 0, the first listed language, until setLanguage moves it.
		 */
		private int languageIndex;

		public LanguageChooser() {
			languageIndex = 0;
		}

		public SHEINI.LANGUAGE getActualLanguage(){
			return availableLanguages[languageIndex];
		}

		/**
		 * Wraps forward: with two languages, index 1 becomes 2, which equals the length, so it
		 * resets to 0.
		 */
		public SHEINI.LANGUAGE getNextLanguage(){
			languageIndex++;
			if(languageIndex==availableLanguages.length){
				languageIndex = 0;
			}
			return getActualLanguage();
		}

		/**
		 * Wraps backward: index 0 becomes -1, which is reset to length-1, that is 1.
		 */
		public SHEINI.LANGUAGE getPreviousLanguage(){
			languageIndex--;
			if(languageIndex==-1){
				languageIndex = availableLanguages.length-1;
			}			
			return getActualLanguage();
		}
		
		/**
		 * A linear scan that moves the index to the matching entry. If the language is not in the
		 * list, the index keeps its previous value while the outer language field still holds the
		 * unlisted value.
		 */
		public void setLanguage(SHEINI.LANGUAGE language){
			for(int i=0; i<availableLanguages.length; i++){
				if(availableLanguages[i]==language){
					languageIndex = i;
				}
			}
		}

	}

}
