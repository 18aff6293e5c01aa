/*
 * Creates and holds the clickable level buttons of the world map and switches their state and
 * mouse handling as a group. Construction runs in a fixed order. It stores the MapState, creates
 * an empty map keyed by LEVEL, and builds one reward listener that all buttons share. Only then
 * does initButtons create, position and wire every button. Each button's GUI object goes into a
 * single container, and the button is recorded in the map. Afterwards, enableLevels walks the
 * LEVEL values and lets a strategy chosen per level set each button's state, while the two mouse
 * methods toggle detection on all stored buttons at once.
 */
package com.quateria.kingssmith2.states.map.levelButtonManager;

import com.quateria.kingssmith2.states.map.MapState;
import com.quateria.kingssmith2.states.map.levelButtonManager.levelButton.ILevelButtonRequestListener;
import com.quateria.kingssmith2.states.map.levelButtonManager.levelButton.LevelButton;
import com.quateria.kingssmith2.states.map.levelButtonManager.levelButtonStateEvaluatingStrategy.BlueBearLevelStateEvaluatingStrategy;
import com.quateria.kingssmith2.states.map.levelButtonManager.levelButtonStateEvaluatingStrategy.Bonus1StateEvaluatingStrategy;
import com.quateria.kingssmith2.states.map.levelButtonManager.levelButtonStateEvaluatingStrategy.Bonus2StateEvaluatingStrategy;
import com.quateria.kingssmith2.states.map.levelButtonManager.levelButtonStateEvaluatingStrategy.Bonus3StateEvaluatingStrategy;
import com.quateria.kingssmith2.states.map.levelButtonManager.levelButtonStateEvaluatingStrategy.Bonus4StateEvaluatingStrategy;
import com.quateria.kingssmith2.states.map.levelButtonManager.levelButtonStateEvaluatingStrategy.BonusBonusStateEvaluatingStrategy;
import com.quateria.kingssmith2.states.map.levelButtonManager.levelButtonStateEvaluatingStrategy.DragonLevelStateEvaluatingStrategy;
import com.quateria.kingssmith2.states.map.levelButtonManager.levelButtonStateEvaluatingStrategy.EntLevelStateEvaluatingStrategy;
import com.quateria.kingssmith2.states.map.levelButtonManager.levelButtonStateEvaluatingStrategy.ILevelButtonStateEvaluatingStrategy;
import com.quateria.kingssmith2.states.map.levelButtonManager.levelButtonStateEvaluatingStrategy.OgreLevelStateEvaluatingStrategy;
import com.quateria.kingssmith2.states.map.levelButtonManager.levelButtonStateEvaluatingStrategy.StandardLevelStateEvaluatingStrategy;
import com.quateria.kingssmith2.utils.LEVEL;

import java.util.HashMap;
import java.util.Map;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.utils.Point2D;

import utils.Vector3D;

/**
 * Exposes its buttons only through the container, a per-level lookup and bulk operations, so
 * callers never touch the map directly.
 */
public class LevelButtonManager {
	/**
	 * Filled once during construction and only read afterwards; it is the sole source for lookups,
	 * state evaluation and the mouse toggles.
	 */
	private final Map<LEVEL, LevelButton> levelButtons;
	/**
	 * Used only by the shared listener, to answer reward requests from buttons.
	 */
	private final MapState state;
	/**
	 * Not final because it is assigned inside initButtons rather than directly in the constructor,
	 * which Java does not allow for final fields.
	 */
	private SimpleGUIContainer levelButtonsContainer;
	/**
	 * One listener instance is registered on every button, so all reward requests go through the
	 * same lookup against the map state.
	 */
	private final ILevelButtonRequestListener levelButtonRequesListener;
	
	/**
	 * Private, so newInstance is the only way in. The field assignments must come before
	 * initButtons, because initButtons puts into the map and registers the listener; reversing the
	 * order would hit a null map and register a null listener.
	 */
	private LevelButtonManager(MapState state){
		this.state = state;
		levelButtons = new HashMap<LEVEL, LevelButton>();
		// When a button asks for its reward, the listener reads the button's level and asks the
		// outer MapState for that level's reward. It then pushes the result back into the same
		// button with setLevelReward, so the button pulls its reward lazily rather than being
		// handed one up front.
		this.levelButtonRequesListener = new ILevelButtonRequestListener() {
			
			@Override
			public void levelRewardRequested(LevelButton button) {
				// The qualified LevelButtonManager.this is needed to reach the outer field from
				// inside the anonymous class.
				button.setLevelReward(LevelButtonManager.this.state.getLevelReward(button.getLevel()));
			}
		};
		// Runs last, once the map and listener exist, so the manager is fully populated when the
		// constructor returns.
		initButtons();
	}
	
	/**
	 * Static factory that wraps the private constructor; the returned manager already holds all
	 * its buttons.
	 */
	public static LevelButtonManager newInstance(final MapState state){
		return new LevelButtonManager(state);
	}

	/**
	 * Every block follows the same recipe: create a standard or bonus button, set its position,
	 * register the shared listener, optionally set a popup shift and a map-graph position, add the
	 * GUI object to the container, and store the button under its LEVEL. To add a level, copy a
	 * block and keep the container and map steps together.
	 */
	private void initButtons() {
		
		// The container collects every button's GUI object so the map state can attach all of them
		// through getLevelButtonsContainer.
		levelButtonsContainer = new SimpleGUIContainer("levelButtonsContainer");
		// Positioned at the origin with a third coordinate of 1; the button coordinates below are
		// given relative to this container.
		levelButtonsContainer.setPosition(0,0,1);
		// Regular stages are created with LevelButton.standard, and the ogre, dragon, ent, blue
		// bear and bonus stages with LevelButton.bonus.
		LevelButton level11Button = LevelButton.standard(LEVEL.LEVEL_1_1);
		level11Button.setXY(-317, 265);
		level11Button.addRequestListener(levelButtonRequesListener);
		// Only some buttons receive a popup shift vector; those that skip this call keep whatever
		// shift LevelButton otherwise holds.
		level11Button.setPopupShiftVector(Vector3D.fromCoordinates(70, -90, 10));
		// Every button is added with the same index argument of 0.
		levelButtonsContainer.addSimpleGUIObject(level11Button.getSimpleGUIObject(), 0);
		// Keyed by LEVEL, so reusing a key would replace the earlier map entry while its GUI
		// object stayed in the container.
		levelButtons.put(LEVEL.LEVEL_1_1, level11Button);
		
		
		LevelButton level12Button = LevelButton.standard(LEVEL.LEVEL_1_2);
		level12Button.setXY(-320, 231);
		level12Button.addRequestListener(levelButtonRequesListener);
		level12Button.setPopupShiftVector(Vector3D.fromCoordinates(70, -70, 10));
		levelButtonsContainer.addSimpleGUIObject(level12Button.getSimpleGUIObject(), 0);
		levelButtons.put(LEVEL.LEVEL_1_2, level12Button);
		
		LevelButton level13Button = LevelButton.standard(LEVEL.LEVEL_1_3);
		level13Button.setXY(-303, 199);
		level13Button.addRequestListener(levelButtonRequesListener);
		level13Button.setPopupShiftVector(Vector3D.fromCoordinates(70, -50, 10));
		levelButtonsContainer.addSimpleGUIObject(level13Button.getSimpleGUIObject(), 0);
		levelButtons.put(LEVEL.LEVEL_1_3, level13Button);
		
		LevelButton level14Button = LevelButton.standard(LEVEL.LEVEL_1_4);
		level14Button.setXY(-268, 185);
		level14Button.addRequestListener(levelButtonRequesListener);
		level14Button.setPopupShiftVector(Vector3D.fromCoordinates(70, -40, 10));
		levelButtonsContainer.addSimpleGUIObject(level14Button.getSimpleGUIObject(), 0);
		levelButtons.put(LEVEL.LEVEL_1_4, level14Button);
		
		LevelButton level15Button = LevelButton.standard(LEVEL.LEVEL_1_5);
		level15Button.setXY(-231, 173);
		level15Button.addRequestListener(levelButtonRequesListener);
		levelButtonsContainer.addSimpleGUIObject(level15Button.getSimpleGUIObject(), 0);
		levelButtons.put(LEVEL.LEVEL_1_5, level15Button);
		
		LevelButton levelOgreButton = LevelButton.bonus(LEVEL.LEVEL_OGRE);
		// Placed relative to the 1-5 button at (-231, 173): subtracting 12 and 30 gives (-243,
		// 143).
		levelOgreButton.setXY(-231 - 12, 173 - 30);
		levelOgreButton.addRequestListener(levelButtonRequesListener);
		levelButtonsContainer.addSimpleGUIObject(levelOgreButton.getSimpleGUIObject(), 0);
		levelButtons.put(LEVEL.LEVEL_OGRE, levelOgreButton);
		
		LevelButton level16Button = LevelButton.standard(LEVEL.LEVEL_1_6);
		level16Button.setXY(-189, 166);
		level16Button.addRequestListener(levelButtonRequesListener);
		levelButtonsContainer.addSimpleGUIObject(level16Button.getSimpleGUIObject(), 0);
		levelButtons.put(LEVEL.LEVEL_1_6, level16Button);
		
		LevelButton level17Button = LevelButton.standard(LEVEL.LEVEL_1_7);
		level17Button.setXY(-144, 161);
		level17Button.addRequestListener(levelButtonRequesListener);
		levelButtonsContainer.addSimpleGUIObject(level17Button.getSimpleGUIObject(), 0);
		levelButtons.put(LEVEL.LEVEL_1_7, level17Button);
		
		LevelButton level18Button = LevelButton.standard(LEVEL.LEVEL_1_8);
		level18Button.setXY(-99, 158);
		level18Button.addRequestListener(levelButtonRequesListener);
		levelButtonsContainer.addSimpleGUIObject(level18Button.getSimpleGUIObject(), 0);
		levelButtons.put(LEVEL.LEVEL_1_8, level18Button);
		
		LevelButton levelBonus1Button = LevelButton.bonus(LEVEL.LEVEL_BONUS_1);
		levelBonus1Button.setXY(-69, 183);
		levelBonus1Button.addRequestListener(levelButtonRequesListener);
		levelBonus1Button.setPopupShiftVector(Vector3D.fromCoordinates(-70, -50, 10));
		levelButtonsContainer.addSimpleGUIObject(levelBonus1Button.getSimpleGUIObject(), 0);
		levelButtons.put(LEVEL.LEVEL_BONUS_1, levelBonus1Button);
		
		LevelButton level21Button = LevelButton.standard(LEVEL.LEVEL_2_1);
		level21Button.setXY(4, 160);
		level21Button.addRequestListener(levelButtonRequesListener);
		levelButtonsContainer.addSimpleGUIObject(level21Button.getSimpleGUIObject(), 0);
		levelButtons.put(LEVEL.LEVEL_2_1, level21Button);
		
		LevelButton levelDragonButton = LevelButton.bonus(LEVEL.LEVEL_DRAGON);
		levelDragonButton.setXY(50, 120);
		levelDragonButton.addRequestListener(levelButtonRequesListener);
		// The map-graph position is derived from the button itself through Point2D.fromMovable2D
		// and then shifted by (10, 5). It is therefore computed after setXY; if it takes the
		// button's x and y, (50, 120) becomes (60, 125).
		levelDragonButton.setMapGraphPosition(Point2D.fromMovable2D(levelDragonButton).addXY(10, 5));
		levelButtonsContainer.addSimpleGUIObject(levelDragonButton.getSimpleGUIObject(), 0);
		levelButtons.put(LEVEL.LEVEL_DRAGON, levelDragonButton);
		
		LevelButton level22Button = LevelButton.standard(LEVEL.LEVEL_2_2);
		level22Button.setXY(62, 169);
		level22Button.addRequestListener(levelButtonRequesListener);
		levelButtonsContainer.addSimpleGUIObject(level22Button.getSimpleGUIObject(), 0);
		levelButtons.put(LEVEL.LEVEL_2_2, level22Button);

		LevelButton level23Button = LevelButton.standard(LEVEL.LEVEL_2_3);
		level23Button.setXY(114, 183);
		level23Button.addRequestListener(levelButtonRequesListener);
		level23Button.setPopupShiftVector(Vector3D.fromCoordinates(-70, -30, 10));
		levelButtonsContainer.addSimpleGUIObject(level23Button.getSimpleGUIObject(), 0);
		levelButtons.put(LEVEL.LEVEL_2_3, level23Button);

		LevelButton level24Button = LevelButton.standard(LEVEL.LEVEL_2_4);
		level24Button.setXY(163, 202);
		level24Button.setPopupShiftVector(Vector3D.fromCoordinates(-70, -40, 10));
		level24Button.addRequestListener(levelButtonRequesListener);
		levelButtonsContainer.addSimpleGUIObject(level24Button.getSimpleGUIObject(), 0);
		levelButtons.put(LEVEL.LEVEL_2_4, level24Button);

		LevelButton level25Button = LevelButton.standard(LEVEL.LEVEL_2_5);
		level25Button.setXY(220, 208);
		level25Button.setPopupShiftVector(Vector3D.fromCoordinates(-70, -50, 10));
		level25Button.addRequestListener(levelButtonRequesListener);
		levelButtonsContainer.addSimpleGUIObject(level25Button.getSimpleGUIObject(), 0);
		levelButtons.put(LEVEL.LEVEL_2_5, level25Button);

		LevelButton level26Button = LevelButton.standard(LEVEL.LEVEL_2_6);
		level26Button.setXY(252, 168);
		level26Button.setPopupShiftVector(Vector3D.fromCoordinates(-70, -20, 10));
		level26Button.addRequestListener(levelButtonRequesListener);
		levelButtonsContainer.addSimpleGUIObject(level26Button.getSimpleGUIObject(), 0);
		levelButtons.put(LEVEL.LEVEL_2_6, level26Button);
		
		LevelButton level27Button = LevelButton.standard(LEVEL.LEVEL_2_7);
		level27Button.setXY(236, 114);
		level27Button.addRequestListener(levelButtonRequesListener);
		levelButtonsContainer.addSimpleGUIObject(level27Button.getSimpleGUIObject(), 0);
		levelButtons.put(LEVEL.LEVEL_2_7, level27Button);
		
		LevelButton levelBonus2Button = LevelButton.bonus(LEVEL.LEVEL_BONUS_2);
		levelBonus2Button.setXY(300, 235);
		levelBonus2Button.setPopupShiftVector(Vector3D.fromCoordinates(-70, -90, 10));
		levelBonus2Button.addRequestListener(levelButtonRequesListener);
		levelButtonsContainer.addSimpleGUIObject(levelBonus2Button.getSimpleGUIObject(), 0);
		levelButtons.put(LEVEL.LEVEL_BONUS_2, levelBonus2Button);
		
		LevelButton level31Button = LevelButton.standard(LEVEL.LEVEL_3_1);
		level31Button.setXY(258, -80);
		level31Button.addRequestListener(levelButtonRequesListener);
		// From here through the blue bear button, every button also sets a map-graph position
		// derived from its own position with the same (10, 5) shift.
		level31Button.setMapGraphPosition(Point2D.fromMovable2D(level31Button).addXY(10, 5));
		levelButtonsContainer.addSimpleGUIObject(level31Button.getSimpleGUIObject(), 0);
		levelButtons.put(LEVEL.LEVEL_3_1, level31Button);

		LevelButton level32Button = LevelButton.standard(LEVEL.LEVEL_3_2);
		level32Button.setXY(230, -46);
		level32Button.addRequestListener(levelButtonRequesListener);
		level32Button.setMapGraphPosition(Point2D.fromMovable2D(level32Button).addXY(10, 5));
		levelButtonsContainer.addSimpleGUIObject(level32Button.getSimpleGUIObject(), 0);
		levelButtons.put(LEVEL.LEVEL_3_2, level32Button);
		
		LevelButton level33Button = LevelButton.standard(LEVEL.LEVEL_3_3);
		level33Button.setXY(179, -24);
		level33Button.addRequestListener(levelButtonRequesListener);
		level33Button.setMapGraphPosition(Point2D.fromMovable2D(level33Button).addXY(10, 5));
		levelButtonsContainer.addSimpleGUIObject(level33Button.getSimpleGUIObject(), 0);
		levelButtons.put(LEVEL.LEVEL_3_3, level33Button);
		
		LevelButton level34Button = LevelButton.standard(LEVEL.LEVEL_3_4);
		level34Button.setXY(123, -22);
		level34Button.addRequestListener(levelButtonRequesListener);
		level34Button.setMapGraphPosition(Point2D.fromMovable2D(level34Button).addXY(10, 5));
		levelButtonsContainer.addSimpleGUIObject(level34Button.getSimpleGUIObject(), 0);
		levelButtons.put(LEVEL.LEVEL_3_4, level34Button);
		
		LevelButton levelEntButton = LevelButton.bonus(LEVEL.LEVEL_ENT);
		levelEntButton.setXY(220, -106);
		levelEntButton.addRequestListener(levelButtonRequesListener);
		levelEntButton.setMapGraphPosition(Point2D.fromMovable2D(levelEntButton).addXY(10, 5));
		levelButtonsContainer.addSimpleGUIObject(levelEntButton.getSimpleGUIObject(), 0);
		levelButtons.put(LEVEL.LEVEL_ENT, levelEntButton);
		
		LevelButton level35Button = LevelButton.standard(LEVEL.LEVEL_3_5);
		level35Button.setXY(158, -104);
		level35Button.addRequestListener(levelButtonRequesListener);
		level35Button.setMapGraphPosition(Point2D.fromMovable2D(level35Button).addXY(10, 5));
		levelButtonsContainer.addSimpleGUIObject(level35Button.getSimpleGUIObject(), 0);
		levelButtons.put(LEVEL.LEVEL_3_5, level35Button);
		
		LevelButton level36Button = LevelButton.standard(LEVEL.LEVEL_3_6);
		level36Button.setXY(101, -90);
		level36Button.addRequestListener(levelButtonRequesListener);
		level36Button.setMapGraphPosition(Point2D.fromMovable2D(level36Button).addXY(10, 5));
		levelButtonsContainer.addSimpleGUIObject(level36Button.getSimpleGUIObject(), 0);
		levelButtons.put(LEVEL.LEVEL_3_6, level36Button);

		LevelButton level37Button = LevelButton.standard(LEVEL.LEVEL_3_7);
		level37Button.setXY(51, -65);
		level37Button.addRequestListener(levelButtonRequesListener);
		level37Button.setMapGraphPosition(Point2D.fromMovable2D(level37Button).addXY(10, 5));
		levelButtonsContainer.addSimpleGUIObject(level37Button.getSimpleGUIObject(), 0);
		levelButtons.put(LEVEL.LEVEL_3_7, level37Button);
		
		LevelButton level38Button = LevelButton.standard(LEVEL.LEVEL_3_8);
		level38Button.setXY(6, -29);
		level38Button.addRequestListener(levelButtonRequesListener);
		level38Button.setMapGraphPosition(Point2D.fromMovable2D(level38Button).addXY(10, 5));
		levelButtonsContainer.addSimpleGUIObject(level38Button.getSimpleGUIObject(), 0);
		levelButtons.put(LEVEL.LEVEL_3_8, level38Button);
		
		LevelButton level39Button = LevelButton.standard(LEVEL.LEVEL_3_9);
		level39Button.setXY(-35, 12);
		level39Button.addRequestListener(levelButtonRequesListener);
		level39Button.setMapGraphPosition(Point2D.fromMovable2D(level39Button).addXY(10, 5));
		levelButtonsContainer.addSimpleGUIObject(level39Button.getSimpleGUIObject(), 0);
		levelButtons.put(LEVEL.LEVEL_3_9, level39Button);
		
		LevelButton levelBonus3Button = LevelButton.bonus(LEVEL.LEVEL_BONUS_3);
		levelBonus3Button.setXY(32, -3);
		levelBonus3Button.setMapGraphPosition(Point2D.fromMovable2D(levelBonus3Button).addXY(10, 5));
		levelBonus3Button.addRequestListener(levelButtonRequesListener);
		levelButtonsContainer.addSimpleGUIObject(levelBonus3Button.getSimpleGUIObject(), 0);
		levelButtons.put(LEVEL.LEVEL_BONUS_3, levelBonus3Button);
		
		LevelButton level41Button = LevelButton.standard(LEVEL.LEVEL_4_1);
		level41Button.setXY(-210, 37);
		level41Button.addRequestListener(levelButtonRequesListener);
		level41Button.setMapGraphPosition(Point2D.fromMovable2D(level41Button).addXY(10, 5));
		levelButtonsContainer.addSimpleGUIObject(level41Button.getSimpleGUIObject(), 0);
		levelButtons.put(LEVEL.LEVEL_4_1, level41Button);
		
		LevelButton level42Button = LevelButton.standard(LEVEL.LEVEL_4_2);
		level42Button.setXY(-256, 25);
		level42Button.addRequestListener(levelButtonRequesListener);
		level42Button.setMapGraphPosition(Point2D.fromMovable2D(level42Button).addXY(10, 5));
		// The 4-2, 4-3, 4-4, blue bear and 4-5 buttons all share the same shift of (70, 0, 10).
		level42Button.setPopupShiftVector(Vector3D.fromCoordinates(70, 0, 10));
		levelButtonsContainer.addSimpleGUIObject(level42Button.getSimpleGUIObject(), 0);
		levelButtons.put(LEVEL.LEVEL_4_2, level42Button);
		
		LevelButton level43Button = LevelButton.standard(LEVEL.LEVEL_4_3);
		level43Button.setXY(-296, -1);
		level43Button.addRequestListener(levelButtonRequesListener);
		level43Button.setMapGraphPosition(Point2D.fromMovable2D(level43Button).addXY(10, 5));
		level43Button.setPopupShiftVector(Vector3D.fromCoordinates(70, 0, 10));
		levelButtonsContainer.addSimpleGUIObject(level43Button.getSimpleGUIObject(), 0);
		levelButtons.put(LEVEL.LEVEL_4_3, level43Button);
		
		LevelButton level44Button = LevelButton.standard(LEVEL.LEVEL_4_4);
		level44Button.setXY(-310, -46);
		level44Button.addRequestListener(levelButtonRequesListener);
		level44Button.setMapGraphPosition(Point2D.fromMovable2D(level44Button).addXY(10, 5));
		level44Button.setPopupShiftVector(Vector3D.fromCoordinates(70, 0, 10));
		levelButtonsContainer.addSimpleGUIObject(level44Button.getSimpleGUIObject(), 0);
		levelButtons.put(LEVEL.LEVEL_4_4, level44Button);
		
		LevelButton levelBlueBearButton = LevelButton.bonus(LEVEL.LEVEL_BLUE_BEAR);
		// Offset from the 4-4 button at (-310, -46): subtracting 42 and 29 places it at (-352,
		// -75).
		levelBlueBearButton.setXY(-310 - 42, -46 - 29);
		levelBlueBearButton.addRequestListener(levelButtonRequesListener);
		levelBlueBearButton.setMapGraphPosition(Point2D.fromMovable2D(levelBlueBearButton).addXY(10, 5));
		levelBlueBearButton.setPopupShiftVector(Vector3D.fromCoordinates(70, 0, 10));
		levelButtonsContainer.addSimpleGUIObject(levelBlueBearButton.getSimpleGUIObject(), 0);
		levelButtons.put(LEVEL.LEVEL_BLUE_BEAR, levelBlueBearButton);
		
		// From 4-5 on, no map-graph position is set, so these buttons keep whatever LevelButton
		// holds by default.
		LevelButton level45Button = LevelButton.standard(LEVEL.LEVEL_4_5);
		level45Button.setXY(-279, -92);
		level45Button.addRequestListener(levelButtonRequesListener);
		level45Button.setPopupShiftVector(Vector3D.fromCoordinates(70, 0, 10));
		levelButtonsContainer.addSimpleGUIObject(level45Button.getSimpleGUIObject(), 0);
		levelButtons.put(LEVEL.LEVEL_4_5, level45Button);
		
		LevelButton level46Button = LevelButton.standard(LEVEL.LEVEL_4_6);
		level46Button.setXY(-230, -101);
		level46Button.addRequestListener(levelButtonRequesListener);
		levelButtonsContainer.addSimpleGUIObject(level46Button.getSimpleGUIObject(), 0);
		levelButtons.put(LEVEL.LEVEL_4_6, level46Button);
		
		LevelButton level47Button = LevelButton.standard(LEVEL.LEVEL_4_7);
		level47Button.setXY(-178, -103);
		level47Button.addRequestListener(levelButtonRequesListener);
		levelButtonsContainer.addSimpleGUIObject(level47Button.getSimpleGUIObject(), 0);
		levelButtons.put(LEVEL.LEVEL_4_7, level47Button);
		
		LevelButton level48Button = LevelButton.standard(LEVEL.LEVEL_4_8);
		level48Button.setXY(-134, -125);
		level48Button.addRequestListener(levelButtonRequesListener);
		levelButtonsContainer.addSimpleGUIObject(level48Button.getSimpleGUIObject(), 0);
		levelButtons.put(LEVEL.LEVEL_4_8, level48Button);
		
		LevelButton level49Button = LevelButton.standard(LEVEL.LEVEL_4_9);
		level49Button.setXY(-92, -124);
		level49Button.addRequestListener(levelButtonRequesListener);
		levelButtonsContainer.addSimpleGUIObject(level49Button.getSimpleGUIObject(), 0);
		levelButtons.put(LEVEL.LEVEL_4_9, level49Button);
		
		LevelButton levelBonus4Button = LevelButton.bonus(LEVEL.LEVEL_BONUS_4);
		levelBonus4Button.setXY(-138, -83);
		levelBonus4Button.addRequestListener(levelButtonRequesListener);
		levelButtonsContainer.addSimpleGUIObject(levelBonus4Button.getSimpleGUIObject(), 0);
		levelButtons.put(LEVEL.LEVEL_BONUS_4, levelBonus4Button);
		
		// Last entry; after this block the map and container hold the same set of buttons.
		LevelButton levelBonusBonusButton = LevelButton.bonus(LEVEL.LEVEL_BONUS_BONUS);
		levelBonusBonusButton.setXY(-98, -42);
		levelBonusBonusButton.addRequestListener(levelButtonRequesListener);
		levelButtonsContainer.addSimpleGUIObject(levelBonusBonusButton.getSimpleGUIObject(), 0);
		levelButtons.put(LEVEL.LEVEL_BONUS_BONUS, levelBonusBonusButton);
	}
	
	/**
	 * Returned under the ISimpleGUIObject interface, so callers can attach it but not add or
	 * remove buttons through this type.
	 */
	public ISimpleGUIObject getLevelButtonsContainer(){
		return levelButtonsContainer;
	}
	
	/**
	 * Uses HashMap.get, so a LEVEL that initButtons did not register yields null.
	 */
	public LevelButton getLevelButton(LEVEL level){
		return levelButtons.get(level);
	}
	
	/**
	 * Iterates over LEVEL.values() in enum declaration order, not over the map, so every enum
	 * constant is evaluated whether or not a button was stored for it. Call it again whenever
	 * progress changes so that every button reflects the current state.
	 */
	public void enableLevels(){
		for(LEVEL level : LEVEL.values()){
			enableLevel(level);
		}
	}
	
	/**
	 * Looks up the stored button and delegates. For a level without an entry the lookup gives
	 * null, and that value is what the strategy receives.
	 */
	private void enableLevel(final LEVEL level){
		LevelButton button = levelButtons.get(level);
		enableLevel(level, button);
	}
	
	/**
	 * The strategy decides the button's state; this method only picks the strategy and passes
	 * along both the button and its level.
	 */
	private void enableLevel(final LEVEL level, LevelButton button){
		ILevelButtonStateEvaluatingStrategy strategy = getStateEvaluatingStrategy(level);
		strategy.evaluateState(button, level);
	}
	
	/**
	 * The returned strategy tells a level button manager how to evaluate each level's {@link LevelButton}s state. 
	 * @param level The level that needs to evaluate its {@link LevelButton}s state. 
	 * @return {@link ILevelButtonStateEvaluatingStrategy} that tells a level button manager how to evaluate a level's 
	 * {@link LevelButton}s state. 
	 */
	private ILevelButtonStateEvaluatingStrategy getStateEvaluatingStrategy(final LEVEL level){
		// The checks run in order and each one returns. The separate if at the dragon check
		// therefore behaves the same as an else-if.
		if(level == LEVEL.LEVEL_OGRE){
			// Ogre, dragon, ent and blue bear each return a shared INSTANCE, so the same object is
			// reused on every call.
			return OgreLevelStateEvaluatingStrategy.INSTANCE;
		}
		if(level == LEVEL.LEVEL_DRAGON){
			return DragonLevelStateEvaluatingStrategy.INSTANCE;
		}
		else if (level == LEVEL.LEVEL_ENT){
			return EntLevelStateEvaluatingStrategy.INSTANCE;
		}
		else if (level == LEVEL.LEVEL_BLUE_BEAR){
			return BlueBearLevelStateEvaluatingStrategy.INSTANCE;
		}
		else if(level == LEVEL.LEVEL_BONUS_1){
			// The five bonus levels get a new strategy object on each call, so one enableLevels
			// pass creates one such object per bonus level.
			return new Bonus1StateEvaluatingStrategy();
		}
		else if(level == LEVEL.LEVEL_BONUS_2){
			return new Bonus2StateEvaluatingStrategy();
		}
		else if(level == LEVEL.LEVEL_BONUS_3){
			return new Bonus3StateEvaluatingStrategy();
		}
		else if(level == LEVEL.LEVEL_BONUS_4){
			return new Bonus4StateEvaluatingStrategy();
		}
		else if(level == LEVEL.LEVEL_BONUS_BONUS){
			return new BonusBonusStateEvaluatingStrategy();
		}
		// Any level not matched above, including every regular stage, falls back to the shared
		// standard strategy.
		return StandardLevelStateEvaluatingStrategy.INSTANCE;
	}
	
	/**
	 * Used to block input to the whole map at once, for example while another element is in front
	 * of it.
	 */
	public void makeAllButtonsMouseUndetectable(){
		for(LevelButton button : levelButtons.values()){
			// The exit handler is fired first, with a null argument, while the object is still
			// detectable; only afterwards is detection switched off for that button.
			button.getSimpleGUIObject().triggerMouseExited(null);
			button.getSimpleGUIObject().setMouseDetectable(false);
		}
	}
	
	/**
	 * Only turns detection back on; unlike the disabling method it fires no enter or exit handler,
	 * so hover state resumes on the next mouse movement the GUI reports.
	 */
	public void makeAllButtonsMouseDetectable(){
		for(LevelButton button : levelButtons.values()){
			button.getSimpleGUIObject().setMouseDetectable(true);
		}
	}
	
	/**
	 * Per-frame hook taking the time per frame; the body is empty, so calling it has no effect on
	 * the buttons.
	 */
	public void update(float tpf){
	}
}
