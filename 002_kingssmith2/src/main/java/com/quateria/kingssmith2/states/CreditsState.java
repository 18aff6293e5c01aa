/*
 * Plays an animated credits sequence for the game's menu. Each reinit rebuilds the credit labels,
 * parks them off screen and starts a timed scenario in which every label, at its own start time,
 * scrolls up the screen, fades in and out and morphs between a scrambled and a readable letter
 * set. The scenario is a list of per-label queues; each queue waits for its delay and then runs a
 * mover, a transparency sequence and a letter morph under one synchronization event. When the
 * scenario finishes or the back button is clicked, a fade-out runs, and when it ends this state
 * deactivates and the options state activates. Leaving the state empties the label container and
 * switches to new random music.
 */
package com.quateria.kingssmith2.states;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.audio.AudioSoundSystem;
import com.quateria.kingssmith2.utils.Fonts;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;
import com.quateria.kingssmith2.utils.waveButton.WaveButton;

import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.jME.simpleGUI.guiObjects.SimpleGUIObjectAdapter;
import she.jME.simpleGUI.guiObjects.text.simpleGUILabel.SimpleGUILabel;
import she.utils.Point2D;
import she.utils.plugins.REPEAT_TYPE;
import she.utils.plugins.mover.modulatedMover.ModulatedMover;
import she.utils.plugins.simpleGUI.alphabetMorphEffect.AlphabetMorphLabelEffect;
import she.utils.plugins.stateFader.StateFader;
import she.utils.plugins.timerPlugin.TimerPlugin;
import she.utils.plugins.transparencyPlugin.TransparencyPlugin;
import she.utils.robotFunctions.modulatedRobotFunction.IModulatingFunction;
import she.utils.scriptEvents.AbstractScriptCommand;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.IScriptEventListener;
import she.utils.scriptEvents.ScriptEventList;
import she.utils.scriptEvents.ScriptEventQueue;
import she.utils.scriptEvents.synchronizationScriptEvent.SynchronizationScriptEventAllFinished;

/**
 * Game state that hosts the credits; the label fields are reassigned on every reinit, while the
 * container, back button and faders are built once in the constructor.
 */
public class CreditsState extends AbstractGameState
{
	/**
	 * Heading texts shown as title labels; each is also appended to "label_" to form the label's
	 * id.
	 */
	private static final String PROGRAMMING = "Programming";
	private static final String GRAPHICS = "Graphics";
	private static final String NARRATION = "Narration";
	private static final String SOUNDS = "Sounds";
	private static final String MUSIC = "Music";
	private static final String ALPHA_TESTERS = "Alpha testers";
	private static final String BETA_TESTERS = "Beta testers";
	private static final String SPECIAL_THANKS = "Special thanks";
	private static final String ENGLISH_EDITOR = "English editor";
	
	/**
	 * Entry texts shown under the headings; the two parenthetical ones are drawn at
	 * FONT_SIZE_ADDITIONAL as secondary lines after the entry scheduled just before them.
	 */
	private static final String MARTIN_HALAMICEK = "Tomas Berger";
	private static final String JAN_HALAMICEK = "Lukas Berger";
	private static final String JANA_KOUDELKOVA = "Petra Svobodova";
	private static final String ELISKA_KUPSKA = "Klara Dvorakova";
	private static final String ROSTISLAV_HULIK = "Ondrej Marek";
	private static final String ANDY_YATES = "Chris Walker";
	private static final String PC_GAMES_AND_REVIEWS = "(pc-games-and-reviews)";
	private static final String RAYMOND_MCCASLIN = "Peter Collins";
	private static final String DEB_KNIGHT = "Anne Baker";
	private static final String JIRI_VRZALA = "Milan Kovar";
	private static final String JIRI_HOLAN = "Pavel Horak";
	private static final String KEVIN_MACLEOD = "Neil Harper";
	private static final String INCOMPETECH = "(incompetech)";
	private static final String LYNNE_MUSIC = "Lynne Music";
	private static final String SOUND_SNAP = "Sound Snap";
	private static final String JME_COMMUNITY = "jME community";
	private static final String PAUL_LAMB = "Mark Doyle";
	
	private static final int FONT_SIZE = 40;
	private static final int FONT_SIZE_ADDITIONAL = 35;
	private static final int FONT_TITLE_SIZE = 30;
	/**
	 * X coordinates used when parking labels off screen; both are 0, so headings and entries share
	 * one column, and the movers also use x = 0 because every SimpleLabelScript is given xAxis 0.
	 */
	private static final float LEFT_TEXT_X = 0;
	private static final float RIGHT_TEXT_X = 0;
	/**
	 * Timeline spacing in seconds: INIT_DELAY before the first heading, NEXT_LABEL_DELAY between
	 * consecutive labels of one group, and NEXT_ITEM_DELAY as the extra gap after a group's last
	 * label before the next heading.
	 */
	private static final float NEXT_LABEL_DELAY = 1.7f;
	private static final float NEXT_ITEM_DELAY = 3;
	private static final float INIT_DELAY = 0.7f;
	
	/**
	 * Root of the running scenario; it stays null until the first reinit, and update calls it
	 * every frame, so reinit must run before the first update.
	 */
	private ScriptEventList scriptList;
	
	/**
	 * Heading labels, replaced with new instances on every createCredits call.
	 */
	private SimpleGUILabel programming;
	private SimpleGUILabel graphics;
	private SimpleGUILabel alphatesters;
	private SimpleGUILabel betatesters;
	private SimpleGUILabel specialThanks;
	private SimpleGUILabel sounds;
	private SimpleGUILabel music;
	private SimpleGUILabel editor;
	private SimpleGUILabel narration;
	
	/**
	 * Entry labels for the first groups; two fields hold the same text because that entry appears
	 * under both tester headings, and each needs its own label because each is animated by its own
	 * script.
	 */
	private SimpleGUILabel martinHalamicek;
	private SimpleGUILabel janHalamicek;
	private SimpleGUILabel janaKoudelkovaAlpha;
	private SimpleGUILabel janaKoudelkovaBeta;
	private SimpleGUILabel eliskaKupska;
	private SimpleGUILabel jiriVrzala;
	private SimpleGUILabel jiriHolan;
	private SimpleGUILabel andyYates;
	private SimpleGUILabel pcGamesAndReviews;
	private SimpleGUILabel debKnight;
	private SimpleGUILabel rayMcCaslin;
	private SimpleGUILabel rostislavHulik;
	
	/**
	 * Entry labels for the music, sounds and thanks groups.
	 */
	private SimpleGUILabel kevinMacLeod;
	private SimpleGUILabel incompetech;
	private SimpleGUILabel lynneMusic;
	private SimpleGUILabel soundSnap;
	private SimpleGUILabel jmeCommunity;
	private SimpleGUILabel paulLamb;
	
	/**
	 * Holds every credit label, so reexit can drop them all with one removeAllSimpleGUIObjects
	 * call.
	 */
	private SimpleGUIContainer creditsContainer;
	private WaveButton backButton;
	/**
	 * Fade-in starts in reinit; fade-out is started by the back button or by the scenario ending,
	 * and its listener switches to the options state.
	 */
	private StateFader fadeIn;
	private StateFader fadeOut;
	
	/**
	 * Builds only the parts that survive between visits; labels and the scenario are created in
	 * reinit.
	 */
	public CreditsState() {
		super("Credits State");
		initState();
	}

	@Override
	protected String getBackgroundFilePath() {
		// Background image, resolved under the game's texture root.
		return Game.TEXTURES + "menu/mainmenu/scrollMenuBack.png";
	}

	private void initState() {
		activateCursorParticles();
				
		creditsContainer = new SimpleGUIContainer("creditsContainer");
		// The container is registered with the state's GUI once; labels are added to it and
		// removed from it on each visit.
		sGUI.addSimpleGUIObject(creditsContainer);

		createBackButton();
		
		initFaders();
	}

	@Override
	protected void reinit() {
		// The base class reinit runs before any credit setup.
		super.reinit();
		
		AudioSoundSystem.INSTANCE.playRandomMusicStartingWithOne("Starry.ogg");
		// createCredits must run before ScenarioScript is constructed, because buildScenario reads
		// the label fields; on a later visit this also replaces the labels removed in reexit.
		createCredits();
		
		// A fresh list per visit makes the timeline restart from zero instead of resuming a
		// finished one.
		scriptList = new ScriptEventList();
		scriptList.addScriptEvent(new ScenarioScript(), true);
		
		// When the scenario reports it has finished, the same fade-out as the back button is
		// started.
		scriptList.addListener(new IScriptEventListener() {
			public void scriptEventFinished(IScriptEvent event) {
				fadeOut.setActive(true);
			}
		});
		
		fadeIn.setActive(true);
		
		// Runs after createCredits so it positions the new label instances; they are also already
		// invisible until MoveCreditScript shows them.
		reinitPositionsOfAllLabels();
	}

	@Override
	protected void reexit() {
		super.reexit();
		
		// Removes the labels from the GUI; the fields keep pointing at them until the next reinit
		// replaces them.
		creditsContainer.removeAllSimpleGUIObjects();
		
		AudioSoundSystem.INSTANCE.playNewRandomMusic();
	}
	
	// Moves every label far off screen until its script brings it in
	private void reinitPositionsOfAllLabels() {
		// Headings use LEFT_TEXT_X and entries RIGHT_TEXT_X; every label gets the same far-off y.
		programming.setPosition(LEFT_TEXT_X, -9999, 0);
		graphics.setPosition(LEFT_TEXT_X, -9999, 0);
		alphatesters.setPosition(LEFT_TEXT_X, -9999, 0);
		betatesters.setPosition(LEFT_TEXT_X, -9999, 0);
		specialThanks.setPosition(LEFT_TEXT_X, -9999, 0);
		narration.setPosition(LEFT_TEXT_X, -9999, 0);
		editor.setPosition(LEFT_TEXT_X, -9999, 0);
		music.setPosition(LEFT_TEXT_X, -9999, 0);
		sounds.setPosition(LEFT_TEXT_X, -9999, 0);
		
		martinHalamicek.setPosition(RIGHT_TEXT_X, -9999, 0);
		janHalamicek.setPosition(RIGHT_TEXT_X, -9999, 0);
		janaKoudelkovaAlpha.setPosition(RIGHT_TEXT_X, -9999, 0);
		janaKoudelkovaBeta.setPosition(RIGHT_TEXT_X, -9999, 0);
		eliskaKupska.setPosition(RIGHT_TEXT_X, -9999, 0);
		jiriHolan.setPosition(RIGHT_TEXT_X, -9999, 0);
		jiriVrzala.setPosition(RIGHT_TEXT_X, -9999, 0);
		rayMcCaslin.setPosition(RIGHT_TEXT_X, -9999, 0);
		debKnight.setPosition(RIGHT_TEXT_X, -9999, 0);
		andyYates.setPosition(RIGHT_TEXT_X, -9999, 0);
		pcGamesAndReviews.setPosition(RIGHT_TEXT_X, -9999, 0);
		rostislavHulik.setPosition(RIGHT_TEXT_X, -9999, 0);
		
		kevinMacLeod.setPosition(RIGHT_TEXT_X, -9999, 0);
		incompetech.setPosition(RIGHT_TEXT_X, -9999, 0);
		lynneMusic.setPosition(RIGHT_TEXT_X, -9999, 0);
		soundSnap.setPosition(RIGHT_TEXT_X, -9999, 0);
		jmeCommunity.setPosition(RIGHT_TEXT_X, -9999, 0);
		paulLamb.setPosition(RIGHT_TEXT_X, -9999, 0);
	}

	private void initFaders() {
		// Both fades last one second and stay idle until setActive(true).
		fadeIn = StateFader.Builder.fadeIn(this).setFadeDuration(1).build();
		fadeOut = StateFader.Builder.fadeOut(this).setFadeDuration(1).build();
		
		// On fade-out completion this state is deactivated first and only then is the options
		// state activated.
		fadeOut.addListener(new IScriptEventListener() {
			public void scriptEventFinished(IScriptEvent event) {
				deactivate();
				stateHandler.getOptionsState().activate();
			}
		});
	}

	/**
	 * Every label is built the same way: centred font at its size, added to the container with
	 * second argument 1, given the scrambled letter factory before its text is set, and hidden, so
	 * it starts scrambled and invisible until its script morphs and shows it.
	 */
	private void createCredits() {
		programming = new SimpleGUILabel("label_" + PROGRAMMING);
		Fonts.INSTANCE.applyNormalFontAtCenter(programming, FONT_TITLE_SIZE);
		creditsContainer.addSimpleGUIObject(programming, 1);
		programming.setLetterFactory(Fonts.INSTANCE.getLetterFactoryNormalCrypted());
		programming.setText(PROGRAMMING);
		programming.setVisible(false);

		martinHalamicek = new SimpleGUILabel("label_" + MARTIN_HALAMICEK);
		Fonts.INSTANCE.applyNormalFontAtCenter(martinHalamicek, FONT_SIZE);
		creditsContainer.addSimpleGUIObject(martinHalamicek, 1);
		martinHalamicek.setLetterFactory(Fonts.INSTANCE.getLetterFactoryNormalCrypted());
		martinHalamicek.setText(MARTIN_HALAMICEK);
		martinHalamicek.setVisible(false);

		graphics = new SimpleGUILabel("label_" + GRAPHICS);
		Fonts.INSTANCE.applyNormalFontAtCenter(graphics, FONT_TITLE_SIZE);
		creditsContainer.addSimpleGUIObject(graphics, 1);
		graphics.setLetterFactory(Fonts.INSTANCE.getLetterFactoryNormalCrypted());
		graphics.setText(GRAPHICS);
		graphics.setVisible(false);

		janHalamicek = new SimpleGUILabel("label_" + JAN_HALAMICEK);
		Fonts.INSTANCE.applyNormalFontAtCenter(janHalamicek, FONT_SIZE);
		creditsContainer.addSimpleGUIObject(janHalamicek, 1);
		janHalamicek.setLetterFactory(Fonts.INSTANCE.getLetterFactoryNormalCrypted());
		janHalamicek.setText(JAN_HALAMICEK);
		janHalamicek.setVisible(false);

		alphatesters = new SimpleGUILabel("label_" + ALPHA_TESTERS);
		Fonts.INSTANCE.applyNormalFontAtCenter(alphatesters, FONT_TITLE_SIZE);
		creditsContainer.addSimpleGUIObject(alphatesters, 1);
		alphatesters.setLetterFactory(Fonts.INSTANCE.getLetterFactoryNormalCrypted());
		alphatesters.setText(ALPHA_TESTERS);
		alphatesters.setVisible(false);

		betatesters = new SimpleGUILabel("label_" + BETA_TESTERS);
		Fonts.INSTANCE.applyNormalFontAtCenter(betatesters, FONT_TITLE_SIZE);
		creditsContainer.addSimpleGUIObject(betatesters, 1);
		betatesters.setLetterFactory(Fonts.INSTANCE.getLetterFactoryNormalCrypted());
		betatesters.setText(BETA_TESTERS);
		betatesters.setVisible(false);

		// Alpha-tester entry; a second label with the same text follows for the beta group.
		janaKoudelkovaAlpha = new SimpleGUILabel("label_" + JANA_KOUDELKOVA);
		Fonts.INSTANCE.applyNormalFontAtCenter(janaKoudelkovaAlpha, FONT_SIZE);
		creditsContainer.addSimpleGUIObject(janaKoudelkovaAlpha, 1);
		janaKoudelkovaAlpha.setLetterFactory(Fonts.INSTANCE.getLetterFactoryNormalCrypted());
		janaKoudelkovaAlpha.setText(JANA_KOUDELKOVA);
		janaKoudelkovaAlpha.setVisible(false);

		janaKoudelkovaBeta = new SimpleGUILabel("label_" + JANA_KOUDELKOVA);
		Fonts.INSTANCE.applyNormalFontAtCenter(janaKoudelkovaBeta, FONT_SIZE);
		creditsContainer.addSimpleGUIObject(janaKoudelkovaBeta, 1);
		janaKoudelkovaBeta.setLetterFactory(Fonts.INSTANCE.getLetterFactoryNormalCrypted());
		janaKoudelkovaBeta.setText(JANA_KOUDELKOVA);
		janaKoudelkovaBeta.setVisible(false);

		eliskaKupska = new SimpleGUILabel("label_" + ELISKA_KUPSKA);
		Fonts.INSTANCE.applyNormalFontAtCenter(eliskaKupska, FONT_SIZE);
		creditsContainer.addSimpleGUIObject(eliskaKupska, 1);
		eliskaKupska.setLetterFactory(Fonts.INSTANCE.getLetterFactoryNormalCrypted());
		eliskaKupska.setText(ELISKA_KUPSKA);
		eliskaKupska.setVisible(false);

		jiriVrzala = new SimpleGUILabel("label_" + JIRI_VRZALA);
		Fonts.INSTANCE.applyNormalFontAtCenter(jiriVrzala, FONT_SIZE);
		creditsContainer.addSimpleGUIObject(jiriVrzala, 1);
		jiriVrzala.setLetterFactory(Fonts.INSTANCE.getLetterFactoryNormalCrypted());
		jiriVrzala.setText(JIRI_VRZALA);
		jiriVrzala.setVisible(false);
		
		jiriHolan = new SimpleGUILabel("label_" + JIRI_HOLAN);
		Fonts.INSTANCE.applyNormalFontAtCenter(jiriHolan, FONT_SIZE);
		creditsContainer.addSimpleGUIObject(jiriHolan, 1);
		jiriHolan.setLetterFactory(Fonts.INSTANCE.getLetterFactoryNormalCrypted());
		jiriHolan.setText(JIRI_HOLAN);
		jiriHolan.setVisible(false);

		debKnight = new SimpleGUILabel("label_" + DEB_KNIGHT);
		Fonts.INSTANCE.applyNormalFontAtCenter(debKnight, FONT_SIZE);
		creditsContainer.addSimpleGUIObject(debKnight, 1);
		debKnight.setLetterFactory(Fonts.INSTANCE.getLetterFactoryNormalCrypted());
		debKnight.setText(DEB_KNIGHT);
		debKnight.setVisible(false);

		rayMcCaslin = new SimpleGUILabel("label_" + RAYMOND_MCCASLIN);
		Fonts.INSTANCE.applyNormalFontAtCenter(rayMcCaslin, FONT_SIZE);
		creditsContainer.addSimpleGUIObject(rayMcCaslin, 1);
		rayMcCaslin.setLetterFactory(Fonts.INSTANCE.getLetterFactoryNormalCrypted());
		rayMcCaslin.setText(RAYMOND_MCCASLIN);
		rayMcCaslin.setVisible(false);

		andyYates = new SimpleGUILabel("label_" + ANDY_YATES);
		Fonts.INSTANCE.applyNormalFontAtCenter(andyYates, FONT_SIZE);
		creditsContainer.addSimpleGUIObject(andyYates, 1);
		andyYates.setLetterFactory(Fonts.INSTANCE.getLetterFactoryNormalCrypted());
		andyYates.setText(ANDY_YATES);
		andyYates.setVisible(false);
		
		// Parenthetical line drawn at the smaller FONT_SIZE_ADDITIONAL.
		pcGamesAndReviews = new SimpleGUILabel("label_" + PC_GAMES_AND_REVIEWS);
		Fonts.INSTANCE.applyNormalFontAtCenter(pcGamesAndReviews, FONT_SIZE_ADDITIONAL);
		creditsContainer.addSimpleGUIObject(pcGamesAndReviews, 1);
		pcGamesAndReviews.setLetterFactory(Fonts.INSTANCE.getLetterFactoryNormalCrypted());
		pcGamesAndReviews.setText(PC_GAMES_AND_REVIEWS);
		pcGamesAndReviews.setVisible(false);

		rostislavHulik = new SimpleGUILabel("label_" + ROSTISLAV_HULIK);
		Fonts.INSTANCE.applyNormalFontAtCenter(rostislavHulik, FONT_SIZE);
		creditsContainer.addSimpleGUIObject(rostislavHulik, 1);
		rostislavHulik.setLetterFactory(Fonts.INSTANCE.getLetterFactoryNormalCrypted());
		rostislavHulik.setText(ROSTISLAV_HULIK);
		rostislavHulik.setVisible(false);

		kevinMacLeod = new SimpleGUILabel("label_" + KEVIN_MACLEOD);
		Fonts.INSTANCE.applyNormalFontAtCenter(kevinMacLeod, FONT_SIZE);
		creditsContainer.addSimpleGUIObject(kevinMacLeod, 1);
		kevinMacLeod.setLetterFactory(Fonts.INSTANCE.getLetterFactoryNormalCrypted());
		kevinMacLeod.setText(KEVIN_MACLEOD);
		kevinMacLeod.setVisible(false);
		
		incompetech = new SimpleGUILabel("label_" + INCOMPETECH);
		Fonts.INSTANCE.applyNormalFontAtCenter(incompetech, FONT_SIZE_ADDITIONAL);
		creditsContainer.addSimpleGUIObject(incompetech, 1);
		incompetech.setLetterFactory(Fonts.INSTANCE.getLetterFactoryNormalCrypted());
		incompetech.setText(INCOMPETECH);
		incompetech.setVisible(false);

		lynneMusic = new SimpleGUILabel("label_" + LYNNE_MUSIC);
		Fonts.INSTANCE.applyNormalFontAtCenter(lynneMusic, FONT_SIZE);
		creditsContainer.addSimpleGUIObject(lynneMusic, 1);
		lynneMusic.setLetterFactory(Fonts.INSTANCE.getLetterFactoryNormalCrypted());
		lynneMusic.setText(LYNNE_MUSIC);
		lynneMusic.setVisible(false);

		soundSnap = new SimpleGUILabel("label_" + SOUND_SNAP);
		Fonts.INSTANCE.applyNormalFontAtCenter(soundSnap, FONT_SIZE);
		creditsContainer.addSimpleGUIObject(soundSnap, 1);
		soundSnap.setLetterFactory(Fonts.INSTANCE.getLetterFactoryNormalCrypted());
		soundSnap.setText(SOUND_SNAP);
		soundSnap.setVisible(false);

		jmeCommunity = new SimpleGUILabel("label_" + JME_COMMUNITY);
		Fonts.INSTANCE.applyNormalFontAtCenter(jmeCommunity, FONT_SIZE);
		creditsContainer.addSimpleGUIObject(jmeCommunity, 1);
		jmeCommunity.setLetterFactory(Fonts.INSTANCE.getLetterFactoryNormalCrypted());
		jmeCommunity.setText(JME_COMMUNITY);
		jmeCommunity.setVisible(false);
		
		paulLamb = new SimpleGUILabel("label_" + PAUL_LAMB);
		Fonts.INSTANCE.applyNormalFontAtCenter(paulLamb, FONT_SIZE);
		creditsContainer.addSimpleGUIObject(paulLamb, 1);
		paulLamb.setLetterFactory(Fonts.INSTANCE.getLetterFactoryNormalCrypted());
		paulLamb.setText(PAUL_LAMB);
		paulLamb.setVisible(false);
		
		specialThanks = new SimpleGUILabel("label_" + SPECIAL_THANKS);
		Fonts.INSTANCE.applyNormalFontAtCenter(specialThanks, FONT_TITLE_SIZE);
		creditsContainer.addSimpleGUIObject(specialThanks, 1);
		specialThanks.setLetterFactory(Fonts.INSTANCE.getLetterFactoryNormalCrypted());
		specialThanks.setText(SPECIAL_THANKS);
		specialThanks.setVisible(false);
		
		narration = new SimpleGUILabel("label_" + NARRATION);
		Fonts.INSTANCE.applyNormalFontAtCenter(narration, FONT_TITLE_SIZE);
		creditsContainer.addSimpleGUIObject(narration, 1);
		narration.setLetterFactory(Fonts.INSTANCE.getLetterFactoryNormalCrypted());
		narration.setText(NARRATION);
		narration.setVisible(false);
		
		editor = new SimpleGUILabel("label_" + ENGLISH_EDITOR);
		Fonts.INSTANCE.applyNormalFontAtCenter(editor, FONT_TITLE_SIZE);
		creditsContainer.addSimpleGUIObject(editor, 1);
		editor.setLetterFactory(Fonts.INSTANCE.getLetterFactoryNormalCrypted());
		editor.setText(ENGLISH_EDITOR);
		editor.setVisible(false);
		
		sounds = new SimpleGUILabel("label_" + SOUNDS);
		Fonts.INSTANCE.applyNormalFontAtCenter(sounds, FONT_TITLE_SIZE);
		creditsContainer.addSimpleGUIObject(sounds, 1);
		sounds.setLetterFactory(Fonts.INSTANCE.getLetterFactoryNormalCrypted());
		sounds.setText(SOUNDS);
		sounds.setVisible(false);
		
		music = new SimpleGUILabel("label_" + MUSIC);
		Fonts.INSTANCE.applyNormalFontAtCenter(music, FONT_TITLE_SIZE);
		creditsContainer.addSimpleGUIObject(music, 1);
		music.setLetterFactory(Fonts.INSTANCE.getLetterFactoryNormalCrypted());
		music.setText(MUSIC);
		music.setVisible(false);
	}
	
	private void createBackButton() {
		// The button text comes from the "Credits.back" menu resource, and the button is placed at
		// (290, -250) in the state's coordinates.
		backButton = new WaveButton.Builder("backButton")
				.setButtonSize(150, 60)
				.setText(ResourceText.INSTANCE.getResourceTextFactory().getMenuText("Credits.back"))
				.setPosition(290, -250)
				.build();
		sGUI.addSimpleGUIObject(backButton.getSimpleGUIObject());
		
		// A click starts the fade-out early; the scenario keeps running until the fade-out
		// listener deactivates the state.
		backButton.getSimpleGUIObject().addListener(new SimpleGUIObjectAdapter() {
			public void leftClicked(int x, int y) {
				fadeOut.setActive(true);
			}
		});
	}
	
	/**
	 * Per-frame driver: the scenario, button and both faders each advance by tpf; the faders are
	 * ticked every frame but only act once activated.
	 */
	public void update(float tpf) {
		super.update(tpf);
		
		// scriptList is assigned in reinit, so calling update before reinit would dereference
		// null.
		scriptList.update(tpf);
		backButton.update(tpf);
		
		fadeIn.update(tpf);
		fadeOut.update(tpf);
	}
	
	/**
	 * Root scenario: one SimpleLabelScript per label, each with an absolute start delay, so all
	 * labels count down from the moment this list starts.
	 */
	private class ScenarioScript extends ScriptEventList {
		private final float stateHeight;
		
		public ScenarioScript() {
			// Screen height is read at construction, so each reinit picks up the current size for
			// the movers' start and end points.
			stateHeight = get2DGameStateSize().getScreenHeight();
			
			buildScenario();
		}
		
		private void buildScenario() {
			// Worked timeline with 0.7, 1.7 and 3: groups start at 0.7, 5.4, 10.1, 14.8, 19.5,
			// 32.7, 39.1, 47.2 and 51.9 s, and the last label starts at 51.9 + 3.4 = 55.3 s.
			float firstItem = INIT_DELAY;
			// A two-label group (heading plus one entry) ends at start + 1.7, so the next heading
			// waits that plus NEXT_ITEM_DELAY, 4.7 s after the previous heading.
			float secondItem = firstItem + NEXT_LABEL_DELAY + NEXT_ITEM_DELAY;
			float thirdItem = secondItem + NEXT_LABEL_DELAY + NEXT_ITEM_DELAY;
			float forthItem = thirdItem + NEXT_LABEL_DELAY + NEXT_ITEM_DELAY;
			float fifthItem = forthItem + NEXT_LABEL_DELAY + NEXT_ITEM_DELAY;
			// The fifth group has six entries after its heading, the last at offset 6 * 1.7 =
			// 10.2, so the sixth heading starts at 19.5 + 10.2 + 3 = 32.7 s.
			float sixthItem = fifthItem + 6 * NEXT_LABEL_DELAY + NEXT_ITEM_DELAY;
			// The sixth group's last label is at offset 2 * 1.7, so the seventh heading starts at
			// 32.7 + 3.4 + 3 = 39.1 s.
			float seventhItem = sixthItem + 2 * NEXT_LABEL_DELAY + NEXT_ITEM_DELAY;
			// The seventh group's last label is at offset 3 * 1.7, giving 39.1 + 5.1 + 3 = 47.2 s.
			float eightItem = seventhItem + 3 * NEXT_LABEL_DELAY + NEXT_ITEM_DELAY;
			// The eighth group has one entry, so the ninth heading follows after the usual 4.7 s,
			// at 51.9 s.
			float ninthItem = eightItem + NEXT_LABEL_DELAY + NEXT_ITEM_DELAY;
			
			// Each label gets its own start time, the screen height for its path and x = 0; the
			// heading comes first and its entries follow at multiples of NEXT_LABEL_DELAY.
			addScriptEvent(new SimpleLabelScript(programming, firstItem, stateHeight, 0));
			addScriptEvent(new SimpleLabelScript(martinHalamicek, firstItem + NEXT_LABEL_DELAY, stateHeight, 0));
			
			addScriptEvent(new SimpleLabelScript(graphics, secondItem, stateHeight, 0));
			addScriptEvent(new SimpleLabelScript(janHalamicek, secondItem + NEXT_LABEL_DELAY, stateHeight, 0));
			
			addScriptEvent(new SimpleLabelScript(narration, thirdItem, stateHeight, 0));
			addScriptEvent(new SimpleLabelScript(rostislavHulik, thirdItem + NEXT_LABEL_DELAY, stateHeight, 0));
			
			addScriptEvent(new SimpleLabelScript(alphatesters, forthItem, stateHeight, 0));
			addScriptEvent(new SimpleLabelScript(janaKoudelkovaAlpha, forthItem + NEXT_LABEL_DELAY, stateHeight, 0));
			
			// Beta group: heading at 19.5 s and six entries every 1.7 s, up to 29.7 s; adding an
			// entry here means raising the multiplier in sixthItem to match.
			addScriptEvent(new SimpleLabelScript(betatesters, fifthItem, stateHeight, 0));
			addScriptEvent(new SimpleLabelScript(jiriHolan, fifthItem + NEXT_LABEL_DELAY, stateHeight, 0));
			addScriptEvent(new SimpleLabelScript(debKnight, fifthItem + 2 * NEXT_LABEL_DELAY, stateHeight, 0));
			addScriptEvent(new SimpleLabelScript(janaKoudelkovaBeta, fifthItem + 3 * NEXT_LABEL_DELAY, stateHeight, 0));
			addScriptEvent(new SimpleLabelScript(eliskaKupska, fifthItem + 4 * NEXT_LABEL_DELAY, stateHeight, 0));
			addScriptEvent(new SimpleLabelScript(rayMcCaslin, fifthItem + 5 * NEXT_LABEL_DELAY, stateHeight, 0));
			addScriptEvent(new SimpleLabelScript(jiriVrzala, fifthItem + 6 * NEXT_LABEL_DELAY, stateHeight, 0));
			
			addScriptEvent(new SimpleLabelScript(editor, sixthItem, stateHeight, 0));
			addScriptEvent(new SimpleLabelScript(andyYates, sixthItem + NEXT_LABEL_DELAY, stateHeight, 0));
			addScriptEvent(new SimpleLabelScript(pcGamesAndReviews, sixthItem + 2 * NEXT_LABEL_DELAY, stateHeight, 0));
			
			addScriptEvent(new SimpleLabelScript(music, seventhItem, stateHeight, 0));
			addScriptEvent(new SimpleLabelScript(kevinMacLeod, seventhItem + NEXT_LABEL_DELAY, stateHeight, 0));
			addScriptEvent(new SimpleLabelScript(incompetech, seventhItem + 2 * NEXT_LABEL_DELAY, stateHeight, 0));
			addScriptEvent(new SimpleLabelScript(lynneMusic, seventhItem + 3 * NEXT_LABEL_DELAY, stateHeight, 0));
			
			addScriptEvent(new SimpleLabelScript(sounds, eightItem, stateHeight, 0));
			addScriptEvent(new SimpleLabelScript(soundSnap, eightItem + NEXT_LABEL_DELAY, stateHeight, 0));
			
			// Final group; its last label is added with the true flag, as the scenario itself is
			// in reinit.
			addScriptEvent(new SimpleLabelScript(specialThanks, ninthItem, stateHeight, 0));
			addScriptEvent(new SimpleLabelScript(paulLamb, ninthItem + NEXT_LABEL_DELAY, stateHeight, 0));
			addScriptEvent(new SimpleLabelScript(jmeCommunity, ninthItem + 2 * NEXT_LABEL_DELAY, stateHeight, 0), true);
		}
	}
	
	/**
	 * Per-label queue: first a timer for the label's start delay, then one synchronization event
	 * that runs the move, transparency and letter-morph scripts for that label.
	 */
	private static class SimpleLabelScript extends ScriptEventQueue {
		private final SimpleGUILabel label;
		private final float initDelay;
		private final float stateHeight;
		private final float xAxis;
		private final SynchronizationScriptEventAllFinished allFinished;
		
		public SimpleLabelScript(SimpleGUILabel label, float initDelay, float stateHeight, float xAxis) {
			this.label = label;
			this.initDelay = initDelay;
			this.stateHeight = stateHeight;
			this.xAxis = xAxis;
			
			// Created before init, because init adds it to the queue and then fills it.
			allFinished = new SynchronizationScriptEventAllFinished();
			
			init();
		}
		
		private void init() {
			addScriptEvent("initDelay", new TimerPlugin(initDelay));
			addScriptEvent("scriptList", allFinished);
			
			// The three sub-scripts act on the same label, so moving, fading and morphing all
			// happen during the same stretch of the timeline.
			allFinished.addScriptEventToSynchronize(new MoveCreditScript(label, stateHeight, xAxis));
			allFinished.addScriptEventToSynchronize(new VisibleControlScript(label));
			allFinished.addScriptEventToSynchronize(new EncryptControlScript(label));
		}
	}
	
	/**
	 * Drives the letter morph: a decrypt from the scrambled to the normal letter set, plus a queue
	 * that waits and then encrypts back.
	 */
	private static class EncryptControlScript extends ScriptEventList {
		private final SimpleGUILabel label;
		private final ScriptEventQueue queue;
		
		public EncryptControlScript(SimpleGUILabel label) {
			this.label = label;
			queue = new ScriptEventQueue();
			
			buildScript();
		}
		
		private void buildScript() {
			// Both alphabets are passed so the effect can morph each letter between the normal and
			// scrambled sets; each letter morph takes 0.5 s, with 0.1 given as the trigger
			// duration.
			AlphabetMorphLabelEffect decrypt = AlphabetMorphLabelEffect.Builder
					.fromBothAlphabets(label, 
							Fonts.INSTANCE.getLetterFactoryNormal(), 
							Fonts.INSTANCE.getLetterFactoryNormalCrypted())
					.setMorphDuration(0.5f)
					.setMorphTriggerDuration(0.1f)
					.setAlphabetMorphDirection(AlphabetMorphLabelEffect.ALPHABET_MORPH_DIRECTION.DECRYPT)
					.build();
			// The decrypt effect is activated before it is added; the encrypt effect below is
			// added to the queue without an explicit setActive.
			decrypt.setActive(true);
			addScriptEvent(decrypt);
			
			// The queue is added with the true flag, and the encrypt step is appended to it after
			// this call.
			addScriptEvent(queue, true);
			// The wait is 10 + 0.5 s, the 10 s hold used by VisibleControlScript plus the 0.5 s
			// morph duration, so the encrypt starts 10.5 s after the queue starts.
			queue.addScriptEvent("decryptedWait", new TimerPlugin(10 + 0.5f));
			
			AlphabetMorphLabelEffect encrypt = AlphabetMorphLabelEffect.Builder
					.fromBothAlphabets(label, 
							Fonts.INSTANCE.getLetterFactoryNormal(), 
							Fonts.INSTANCE.getLetterFactoryNormalCrypted())
					.setMorphDuration(0.5f)
					.setMorphTriggerDuration(0.1f)
					.setAlphabetMorphDirection(AlphabetMorphLabelEffect.ALPHABET_MORPH_DIRECTION.ENCRYPT)
					.build();
			queue.addScriptEvent("encrypt", encrypt);
		}
	}
	
	/**
	 * Fades the label in over 1 s, holds it for 10 s and fades it out over 0.8 s, 11.8 s in total.
	 */
	private static class VisibleControlScript extends ScriptEventQueue {
		private final SimpleGUILabel label;
		
		public VisibleControlScript(SimpleGUILabel label) {
			this.label = label;
			
			buildScript();
		}
		
		private void buildScript() {
			// CLAMP keeps the plugin at its end transparency instead of repeating; transparency 0
			// here and 1 at the end.
			TransparencyPlugin showPlugin = new TransparencyPlugin(label);
			showPlugin.setRepeatType(REPEAT_TYPE.CLAMP);
			showPlugin.setStartTransparency(0);
			showPlugin.setEndTransparency(1);
			showPlugin.setDuration(1);
			addScriptEvent("showIn", showPlugin);
			
			// Full-visibility hold between the fade-in and the fade-out.
			addScriptEvent("fullVisibilityDelay", new TimerPlugin(10));
			
			// Reverse of the fade-in, from 1 to 0, slightly shorter.
			TransparencyPlugin hidePlugin = new TransparencyPlugin(label);
			hidePlugin.setRepeatType(REPEAT_TYPE.CLAMP);
			hidePlugin.setStartTransparency(1);
			hidePlugin.setEndTransparency(0);
			hidePlugin.setDuration(0.8f);
			addScriptEvent("hideIn", hidePlugin);
		}
	}

	/**
	 * Shows the label and then moves it once along a vertical path with a speed profile from
	 * CreditModulatingFunction.
	 */
	static class MoveCreditScript extends ScriptEventQueue {
		final SimpleGUILabel label;
		
		private final ModulatedMover mover;
		private final float stateHeight;
		private final float xAxis;
		
		public MoveCreditScript(SimpleGUILabel label, float stateHeight, float xAxis) {
			this.label = label;
			this.stateHeight = stateHeight;
			this.xAxis = xAxis;
			
			mover = initMover();
			
			buildScript();
		}
		
		private void buildScript() {
			// Labels are created hidden in createCredits; this command makes the label visible
			// just before its mover starts.
			addScriptEvent("makeLabelVisible", new AbstractScriptCommand() {
				protected void executeCommand() {
					label.setVisible(true);
				}
			});
			
			// The mover runs only after the visibility command, because both are steps of the same
			// queue.
			addScriptEvent("mover", mover);
		}
		
		// Moves the label from the bottom edge of the screen to the top edge
		private ModulatedMover initMover() {
			// The path lasts 3 s and runs from y = -stateHeight / 2 to +stateHeight / 2 at x =
			// xAxis; for a height of 600 that is y = -300 to y = 300.
			ModulatedMover mover = ModulatedMover.Builder
					.fromDuration(label, 3)
					.setStartingPoint(Point2D.fromCoordinates(xAxis, -stateHeight / 2.0f))
					.setEndingPoint(Point2D.fromCoordinates(xAxis, stateHeight / 2.0f))
					.setModulatingFunction(new CreditModulatingFunction())
					.build();
			
			return mover;
		}
	}
	
	// Fast near both ends of the path, slow in the middle, with linear transitions between
	private static class CreditModulatingFunction implements IModulatingFunction {
		/**
		 * Ratio thresholds: fast below 0.2 and above 0.8, linear ramps on 0.2–0.3 and 0.7–0.8,
		 * slow from 0.3 to 0.7.
		 */
		private static final float t1 = 0.2f;
		private static final float t2 = 0.3f;
		private static final float t3 = 0.7f;
		private static final float t4 = 0.8f;
		
		/**
		 * Values returned at the slow and fast ends of the ramps; fast is 20 times slow.
		 */
		private static final float slowSpeed = 0.1f;
		private static final float fastSpeed = 2.0f;
		
		/**
		 * Maps a ratio to a modulator value; the result is continuous, e.g. 0.2 gives 2.0 from the
		 * ramp branch and 0.8 gives 2.0 from the upper ramp.
		 */
		public float getModulatorValue(float ratio) {
			// Outside [0.2, 0.8] the fast value is returned, including ratios below 0 or above 1.
			if (ratio < t1 || ratio > t4) {
				return fastSpeed;
			}else if (ratio >= t1 && ratio < t2) {
				float length = t2 - t1;
				float margin = ratio - t1;
				
				float newRatio = margin / length;
				float newLength = fastSpeed - slowSpeed;
				
				return fastSpeed - newRatio * newLength;
			}else if (ratio <= t4 && ratio > t3) {
				float length = t4 - t3;
				float margin = ratio - t3;
				
				float newRatio = margin / length;
				float newLength = fastSpeed - slowSpeed;
			
				return slowSpeed + newRatio * newLength;
			}else {
				return slowSpeed;
			}
		}
	}
}
