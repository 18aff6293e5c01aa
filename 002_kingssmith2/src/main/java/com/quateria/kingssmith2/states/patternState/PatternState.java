/*
 * Screen that shows sixteen product patterns in a fixed grid and lets the player go back to the
 * map. The constructor builds everything once: two faders, a swinging map button, two headings,
 * the pattern controller and the patterns. Each reinit refreshes which patterns are enabled for
 * the current player, fades in and may start a one-time tutorial. Leaving is a three-step chain:
 * the map button sets exitRequested and asks the controller to return its pattern, patternReturned
 * then starts fadeOutMap, and that fader's finish deactivates this state and activates the map
 * state.
 */
package com.quateria.kingssmith2.states.patternState;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.audio.SoundSystemManager;
import com.quateria.kingssmith2.ingame.products.ProductCreator;
import com.quateria.kingssmith2.player.Player;
import com.quateria.kingssmith2.player.PlayerManager;
import com.quateria.kingssmith2.states.AbstractGameState;
import com.quateria.kingssmith2.states.patternState.pattern.Pattern;
import com.quateria.kingssmith2.states.patternState.pattern.PatternCreator;
import com.quateria.kingssmith2.states.patternState.patternController.IPatternControllerListener;
import com.quateria.kingssmith2.states.patternState.patternController.PatternController;
import com.quateria.kingssmith2.utils.Fonts;
import com.quateria.kingssmith2.utils.LEVEL;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import java.util.ArrayList;
import java.util.List;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIButton;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.jME.simpleGUI.guiObjects.SimpleGUIObjectAdapter;
import she.jME.simpleGUI.guiObjects.text.simpleGUILabel.SimpleGUILabel;
import she.utils.plugins.stateFader.StateFader;
import she.utils.robotFunctions.IRobotFunctionListener;
import she.utils.robotFunctions.LinearCycleRobotFunction;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.IScriptEventListener;

public class PatternState extends AbstractGameState {
	
	/**
	 * ROWS
	 */
	private static final float PATTERN_ROW_1 = 170;
	/**
	 * Rows 1 to 3 are 110 apart (170, 60, -50) and hold the first twelve patterns under the common
	 * heading at y 265. The extra row at -210 sits below the unique heading at y -130 and holds
	 * the last four.
	 */
	private static final float PATTERN_ROW_2 = 60;
	private static final float PATTERN_ROW_3 = -50;
	private static final float PATTERN_ROW_EXTRA = -210;
	
	/**
	 * COLUMNS
	 */
	private static final float PATTERN_COLUMN_1 = -210;
	/**
	 * Columns are 140 apart and symmetric about x 0, so each four-pattern row is centred.
	 */
	private static final float PATTERN_COLUMN_2 = -70;
	private static final float PATTERN_COLUMN_3 = 70;
	private static final float PATTERN_COLUMN_4 = 210;
		
	/**
	 * Every pattern is scaled to this height after it has been positioned and added to the
	 * container.
	 */
	private static final float PATTERN_HEIGHT = 115;
	
	private SimpleGUIButton mapButton;
	/**
	 * Swings the map button's x between -325 and -335. It is activated in initMenuButtons and
	 * advances only through update.
	 */
	private LinearCycleRobotFunction mapButtonMover;
	
	/**
	 * Every pattern built in buildPatterns, in build order; enablePatterns and update both iterate
	 * it.
	 */
	private List<Pattern> patterns;
	private SimpleGUIContainer patternContainer;
	private PatternController patternController;
	
	/**
	 * Instance field not stored on the player, so the tutorial shows at most once per PatternState
	 * object.
	 */
	private boolean tutorialShown = false;
	private PatternTutorial tutorial = null;
	
	private SimpleGUILabel commonLabel;
	private SimpleGUILabel uniqueLabel;
	
	private StateFader fadeIn;
	private StateFader fadeOutMap;
	
	public PatternState() {
		
		super("PatternState");
		
		// All GUI objects are created here, before reinit or update can run, and nothing in this
		// class rebuilds them later.
		initState();
		
	}
	
	@Override
	protected String getBackgroundFilePath() {return new StringBuilder().append(Game.TEXTURES).append("menu/pattern/patternbck.png").toString();}

	private void initState() {
		
		patterns = new ArrayList<Pattern>();
		
		//------------------------------------------------------------------
		// CONFIGURE STATE
		//------------------------------------------------------------------
		
		fadeIn = StateFader.Builder.fadeIn(this).setFadeDuration(1).build();
		// Both faders have a duration of 1 in the time units of the tpf passed to update, and they
		// progress only while update feeds them.
		fadeOutMap = StateFader.Builder.fadeOut(this).setFadeDuration(1).build();
		
		// Runs once fadeOutMap finishes, the last link of the exit chain.
		fadeOutMap.addListener(new IScriptEventListener() {
			@Override public void scriptEventFinished(IScriptEvent event) {
				deactivate();
				stateHandler.getMapState().activate();
			}
		});
		
		//------------------------------------------------------------------
		// PLACE BUTTONS
		//------------------------------------------------------------------

		initMenuButtons();
		
		//------------------------------------------------------------------
		// PLACE LABELS
		//------------------------------------------------------------------
		
		initLabels();
		
		//------------------------------------------------------------------
		// PATTERN CONTROLLER
		//------------------------------------------------------------------
		
		patternController = PatternController.newInstance();
		patternController.addListener(new IPatternControllerListener() {
			
			@Override public void patternReturned() {
				
				// Without the flag, any pattern return would start the exit fade. Clearing it
				// before activating the fader keeps a second patternReturned from starting the
				// fade again.
				if (exitRequested) {
					
					exitRequested = false;
					fadeOutMap.setActive(true);
					
				}
				
			}
			
			@Override public void patternHighlighted() {}
			
		});
		
		//------------------------------------------------------------------
		// BUILD PATTERNS
		//------------------------------------------------------------------
		
		buildPatterns();

	}

	/**
	 * Set by the map button and cleared by patternReturned or reinit. It is declared below
	 * initState, but as a field initializer it is already false when the constructor body runs.
	 */
	private boolean exitRequested = false;
	
	private void initMenuButtons() {
		
		//MAP BUTTON
		
		mapButton = new SimpleGUIButton("Pattern-mapButton");
		mapButton.setDefaultTexture(new StringBuilder().append(Game.TEXTURES).append("menu/shopAndCards/gomapdef.png").toString());
		mapButton.setHoveredTexture(new StringBuilder().append(Game.TEXTURES).append("menu/shopAndCards/gomaphov.png").toString());
		mapButton.setPressedTexture(new StringBuilder().append(Game.TEXTURES).append("menu/shopAndCards/gomaphov.png").toString());
		// The native 176 by 134 size is set first so that scaleToFitWidth has a size to scale down
		// to a width of 150.
		mapButton.setSize(176f, 134f);
		mapButton.scaleToFitWidth(150);
		// x -325 equals mapButtonMover's start value, so the first step of the swing does not make
		// the button jump.
		mapButton.setXY(-325, -210);
		sGUI.addSimpleGUIObject(mapButton);
		
		mapButton.addListener(new SimpleGUIObjectAdapter() {
			@Override public void leftClicked(int x, int y) {
				
				SoundSystemManager.INSTANCE.playSound("click.ogg");
				// The click does not leave directly: it records the request and returns the
				// current pattern. The fade starts only when the controller reports
				// patternReturned.
				exitRequested = true;
				patternController.returnPattern();
				
			}
			@Override public void mouseEntered(ISimpleGUIObject abandonedObject) {SoundSystemManager.INSTANCE.playSound("hover.ogg");}
		});
		
		mapButtonMover = new LinearCycleRobotFunction();
		mapButtonMover.setDuration(1);
		mapButtonMover.setStartValue(-325);
		mapButtonMover.setEndValue(-335);
		mapButtonMover.addRobotListener(new IRobotFunctionListener() {
			@Override public void valueChanged(float value) {mapButton.setX(value);}
		});
		mapButtonMover.setActive(true);
		
	}
	
	private void initLabels() {
		
		commonLabel = new SimpleGUILabel("PatternState_commonLabel");
		// Both headings use the centred normal font at size 30. The common one sits above the
		// three main rows, and the unique one between row 3 and the extra row.
		Fonts.INSTANCE.applyNormalFontAtCenter(commonLabel, 30);
		commonLabel.setText(ResourceText.INSTANCE.getResourceTextFactory().getMenuText("Patterns.common"));
		sGUI.addSimpleGUIObject(commonLabel);
		commonLabel.setXY(0, 265f);
		
		uniqueLabel = new SimpleGUILabel("PatternState_uniqueLabel");
		Fonts.INSTANCE.applyNormalFontAtCenter(uniqueLabel, 30);
		uniqueLabel.setText(ResourceText.INSTANCE.getResourceTextFactory().getMenuText("Patterns.unique"));
		sGUI.addSimpleGUIObject(uniqueLabel);
		uniqueLabel.setXY(0, -130f);
		
	}
	
	private void buildPatterns() {
		
		Pattern pattern;
		patternContainer = new SimpleGUIContainer("PatternState_patternContainer");
		sGUI.addSimpleGUIObject(patternContainer);
		
		// Each of the sixteen blocks keeps the same order: create from the product, position,
		// register with the controller, keep in patterns for enabling and updates, add to the
		// container at index 0, then scale to PATTERN_HEIGHT.
		pattern = PatternCreator.INSTANCE.createPattern(ProductCreator.PRODUCT.AXE);
		pattern.setXY(PATTERN_COLUMN_1, PATTERN_ROW_1);
		patternController.registerPattern(pattern);
		patterns.add(pattern);
		patternContainer.addSimpleGUIObject(pattern.getSimpleGUIObject(), 0);
		pattern.scaleToFitHeight(PATTERN_HEIGHT);
		
		pattern = PatternCreator.INSTANCE.createPattern(ProductCreator.PRODUCT.KITE);
		pattern.setXY(PATTERN_COLUMN_2, PATTERN_ROW_1);
		patternController.registerPattern(pattern);
		patterns.add(pattern);
		patternContainer.addSimpleGUIObject(pattern.getSimpleGUIObject(), 0);
		pattern.scaleToFitHeight(PATTERN_HEIGHT);
		
		pattern = PatternCreator.INSTANCE.createPattern(ProductCreator.PRODUCT.CHAIN);
		pattern.setXY(PATTERN_COLUMN_3, PATTERN_ROW_1);
		patternController.registerPattern(pattern);
		patterns.add(pattern);
		patternContainer.addSimpleGUIObject(pattern.getSimpleGUIObject(), 0);
		pattern.scaleToFitHeight(PATTERN_HEIGHT);
		
		pattern = PatternCreator.INSTANCE.createPattern(ProductCreator.PRODUCT.SWORD);
		pattern.setXY(PATTERN_COLUMN_4, PATTERN_ROW_1);
		patternController.registerPattern(pattern);
		patterns.add(pattern);
		patternContainer.addSimpleGUIObject(pattern.getSimpleGUIObject(), 0);
		pattern.scaleToFitHeight(PATTERN_HEIGHT);
		
		pattern = PatternCreator.INSTANCE.createPattern(ProductCreator.PRODUCT.SHIELD);
		pattern.setXY(PATTERN_COLUMN_1, PATTERN_ROW_2);
		patternController.registerPattern(pattern);
		patterns.add(pattern);
		patternContainer.addSimpleGUIObject(pattern.getSimpleGUIObject(), 0);
		pattern.scaleToFitHeight(PATTERN_HEIGHT);
		
		pattern = PatternCreator.INSTANCE.createPattern(ProductCreator.PRODUCT.ARMOUR);
		pattern.setXY(PATTERN_COLUMN_2, PATTERN_ROW_2);
		patternController.registerPattern(pattern);
		patterns.add(pattern);
		patternContainer.addSimpleGUIObject(pattern.getSimpleGUIObject(), 0);
		pattern.scaleToFitHeight(PATTERN_HEIGHT);
		
		pattern = PatternCreator.INSTANCE.createPattern(ProductCreator.PRODUCT.SPEAR);
		pattern.setXY(PATTERN_COLUMN_3, PATTERN_ROW_2);
		patternController.registerPattern(pattern);
		patterns.add(pattern);
		patternContainer.addSimpleGUIObject(pattern.getSimpleGUIObject(), 0);
		pattern.scaleToFitHeight(PATTERN_HEIGHT);
		
		pattern = PatternCreator.INSTANCE.createPattern(ProductCreator.PRODUCT.SHIELD_WIZARD);
		pattern.setXY(PATTERN_COLUMN_4, PATTERN_ROW_2);
		patternController.registerPattern(pattern);
		patterns.add(pattern);
		patternContainer.addSimpleGUIObject(pattern.getSimpleGUIObject(), 0);
		pattern.scaleToFitHeight(PATTERN_HEIGHT);
		
		pattern = PatternCreator.INSTANCE.createPattern(ProductCreator.PRODUCT.DOOM_ARMOR);
		pattern.setXY(PATTERN_COLUMN_1, PATTERN_ROW_3);
		patternController.registerPattern(pattern);
		patterns.add(pattern);
		patternContainer.addSimpleGUIObject(pattern.getSimpleGUIObject(), 0);
		pattern.scaleToFitHeight(PATTERN_HEIGHT);

		pattern = PatternCreator.INSTANCE.createPattern(ProductCreator.PRODUCT.DRAGON_SWORD);
		pattern.setXY(PATTERN_COLUMN_2, PATTERN_ROW_3);
		patternController.registerPattern(pattern);
		patterns.add(pattern);
		patternContainer.addSimpleGUIObject(pattern.getSimpleGUIObject(), 0);
		pattern.scaleToFitHeight(PATTERN_HEIGHT);
		
		pattern = PatternCreator.INSTANCE.createPattern(ProductCreator.PRODUCT.SHIELD_ROUND);
		pattern.setXY(PATTERN_COLUMN_3, PATTERN_ROW_3);
		patternController.registerPattern(pattern);
		patterns.add(pattern);
		patternContainer.addSimpleGUIObject(pattern.getSimpleGUIObject(), 0);
		pattern.scaleToFitHeight(PATTERN_HEIGHT);
		
		pattern = PatternCreator.INSTANCE.createPattern(ProductCreator.PRODUCT.FULL_PLATE);
		pattern.setXY(PATTERN_COLUMN_4, PATTERN_ROW_3);
		patternController.registerPattern(pattern);
		patterns.add(pattern);
		patternContainer.addSimpleGUIObject(pattern.getSimpleGUIObject(), 0);
		pattern.scaleToFitHeight(PATTERN_HEIGHT);
		
		pattern = PatternCreator.INSTANCE.createPattern(ProductCreator.PRODUCT.WAND);
		// From here on, the last four patterns use the extra row below the unique heading.
		pattern.setXY(PATTERN_COLUMN_1, PATTERN_ROW_EXTRA);
		patternController.registerPattern(pattern);
		patterns.add(pattern);
		patternContainer.addSimpleGUIObject(pattern.getSimpleGUIObject(), 0);
		pattern.scaleToFitHeight(PATTERN_HEIGHT);

		pattern = PatternCreator.INSTANCE.createPattern(ProductCreator.PRODUCT.BOW);
		pattern.setXY(PATTERN_COLUMN_2, PATTERN_ROW_EXTRA);
		patternController.registerPattern(pattern);
		patterns.add(pattern);
		patternContainer.addSimpleGUIObject(pattern.getSimpleGUIObject(), 0);
		pattern.scaleToFitHeight(PATTERN_HEIGHT);
		
		pattern = PatternCreator.INSTANCE.createPattern(ProductCreator.PRODUCT.ROUND_BLADE);
		pattern.setXY(PATTERN_COLUMN_3, PATTERN_ROW_EXTRA);
		patternController.registerPattern(pattern);
		patterns.add(pattern);
		patternContainer.addSimpleGUIObject(pattern.getSimpleGUIObject(), 0);
		pattern.scaleToFitHeight(PATTERN_HEIGHT);
		
		pattern = PatternCreator.INSTANCE.createPattern(ProductCreator.PRODUCT.MAGIC_BOOK);
		pattern.setXY(PATTERN_COLUMN_4, PATTERN_ROW_EXTRA);
		patternController.registerPattern(pattern);
		patterns.add(pattern);
		patternContainer.addSimpleGUIObject(pattern.getSimpleGUIObject(), 0);
		pattern.scaleToFitHeight(PATTERN_HEIGHT);
		
	}
	
	@Override protected void reinit() {
		
		super.reinit();
		// Clears any request left from the previous visit, so a stray patternReturned cannot start
		// the exit fade right after re-entry.
		exitRequested = false;
		fadeIn.setActive(true);
		// Enabled state is recomputed on every entry because the player's possessions can change
		// between visits.
		enablePatterns();
		
		// The tutorial starts only on an entry while the player's last opened level is LEVEL_1_3.
		// Entering at any other level does not use up the one showing.
		if ((!tutorialShown) && (PlayerManager.INSTANCE.getPlayer().getLastOpenedLevel() == LEVEL.LEVEL_1_3)) {
			
			tutorial = new PatternTutorial(getSimpleGUI());
			tutorial.initStoryTeller();
			tutorial.startTeller();
			// tutorial is never set back to null, so update keeps calling it after it has played.
			tutorialShown = true;
			
		}
		
	}

	private void enablePatterns() {
		
		Player player = PlayerManager.INSTANCE.getPlayer();
		
		for (Pattern pattern : patterns) {
			
			// Patterns the player does not possess are disabled, not removed, so the grid layout
			// stays fixed.
			if (player.possessPattern(pattern.getProduct())) {pattern.makeEnabled();} 
			else {pattern.makeDisabled();}
			
		}
		
	}
	
	@Override
	public void update(float tpf) {
		
		super.update(tpf);
		
		// The fade-in, the fade-out and the button swing all advance only through these calls;
		// without them none of them would progress.
		fadeIn.update(tpf);
		fadeOutMap.update(tpf);
		
		mapButtonMover.update(tpf);
		
		patternController.update(tpf);
		
		for (Pattern pattern : patterns) {pattern.update(tpf);}
		
		// Null until the first reinit that starts the tutorial.
		if (tutorial != null) {tutorial.update(tpf);}
		
	}
	
}
