/*
 * Holds the setup shared by the chapter-one levels. It fixes the chapter, the background, the
 * initial product range and the top resource, and uses the ingame engine to place the smithy,
 * house, store units, caravan route, monkey paths, gambler, thief and market place. Subclasses
 * supply the per-level numbers and may override the worker-count and smithy hooks. The public
 * start, send and add methods fire events on demand. The reinit method makes two clickable spots
 * that show a random ingame sentence in a speech bubble, and updatePausable advances both bubbles,
 * so reinit must have run before it.
 */
package com.quateria.kingssmith2.states.levels.chapter1;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.ingame.RESOURCE;
import com.quateria.kingssmith2.ingame.buildings.IBuilding;
import com.quateria.kingssmith2.ingame.buildings.goldsmith.Goldsmith;
import com.quateria.kingssmith2.ingame.buildings.house.House;
import com.quateria.kingssmith2.ingame.buildings.jewellery.Jewellery;
import com.quateria.kingssmith2.ingame.buildings.smithy.Smithy;
import com.quateria.kingssmith2.ingame.droppingPlace.StoreUnit;
import com.quateria.kingssmith2.player.PlayerManager;
import com.quateria.kingssmith2.states.levels.LevelState;
import com.quateria.kingssmith2.utils.CHAPTER;
import com.quateria.kingssmith2.utils.bubbleChat.BubbleChat;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.jME.inputHandler.areaMouseDetector.Circle;
import she.jME.inputHandler.areaMouseDetector.Rectangle;
import she.jME.inputHandler.areaMouseDetector.ShapeAdapter;
import she.utils.Point2D;
import she.utils.RandomManager;

import utils.Vector3D;

public abstract class Chapter1LevelState extends LevelState {
	
	/**
	 * Set by initBuildings from createSmithy; getTutorialSmithy casts it back to Smithy, which
	 * createSmithy's return type keeps valid.
	 */
	protected IBuilding smithy;
	/**
	 * Stays null until addGoldsmith is called; addJewelery does the same for the jewellery field.
	 */
	protected IBuilding goldsmith;
	protected IBuilding jewellery;
	protected House house;
	private BubbleChat durinBubble;
	/**
	 * One entry per sentence, split from a single ingame text; clicks pick from it at random.
	 */
	private String[] durinSentences;
	private BubbleChat mushroomBubble;
	private String[] mushroomSentences;
	
	/**
	 * The three tutorial units are created in initBuildings; storeUnit4 to storeUnit6 stay null
	 * until their add methods are called.
	 */
	protected StoreUnit tutorialStoreUnitCenter;
	protected StoreUnit tutorialStoreUnitLeft;
	protected StoreUnit tutorialStoreUnitRight;
	protected StoreUnit storeUnit4;
	protected StoreUnit storeUnit5;
	protected StoreUnit storeUnit6;

	public Chapter1LevelState(String name) {
		super(name);
	}

	@Override
	public CHAPTER getChapter() {
		return CHAPTER.CHAPTER_1;
	}

	@Override
	protected String getBackgroundFilePath() {
		return Game.TEXTURES + "chapters/" + "chapter1.png";
	}
	
	@Override
	protected int getMinInitialProducts() {
		return 1;
	}
	
	@Override
	protected int getMaxInitialProducts() {
		return 3;
	}
	
	@Override
	protected RESOURCE getMaximalResource() {
		return RESOURCE.GOLD;
	}
	
	/**
	 * The text is split at each literal "<ENTER>" marker; a text without a marker gives a
	 * one-element array, so nextInt in the click handlers always gets a bound of at least one.
	 */
	private static String[] getIngameSentences(String key) {
		String sentences = ResourceText.INSTANCE.getResourceTextFactory().getIngameText(key);
		return sentences.split("<ENTER>");
	}

	@Override
	protected void reinit() {
		super.reinit();
		// Both clickable spots are rebuilt on every reinit, each with a new bubble added to the
		// GUI and a new shape registered with the mouse detector.
		initDurinsHouse();
		initMushroom();
	}

	private void initDurinsHouse() {
		durinSentences = getIngameSentences("durinsHouse");
		
		// The bubble starts blank; its text is set only when the house area is clicked.
		durinBubble = BubbleChat.blank(Point2D.fromCoordinates(315f, 155f), true);
		sGUI.addSimpleGUIObject(durinBubble.getSimpleGUIObject());
		
		Rectangle durinsHouse = Rectangle.fromSides(290f, 340f, 190f, 120f);
		sGUI.getAreaMouseDetector().getShapeContainer().addShape(durinsHouse);
		durinsHouse.addListener(new ShapeAdapter() {
		
			@Override
			public void shapeLeftClicked() {
				// nextInt(length) yields an index from 0 to length - 1, so with three sentences
				// each click shows entry 0, 1 or 2; the same one can repeat on the next click.
				int rHit = RandomManager.random.nextInt(durinSentences.length);
				durinBubble.setText(durinSentences[rHit]);
				durinBubble.show();
			}
		
		});
	}

	private void initMushroom() {
		mushroomSentences = getIngameSentences("mushroom");
		
		// The bubble and the circular click area below share the centre (-335, 115), so the text
		// appears over the 15-unit-radius spot that was clicked.
		mushroomBubble = BubbleChat.blank(Point2D.fromCoordinates(-335f, 115f), true);
		sGUI.addSimpleGUIObject(mushroomBubble.getSimpleGUIObject());
		
		Circle mushroom = Circle.fromCenterAndRadius(Point2D.fromCoordinates(-335f, 115f), 15f);
		sGUI.getAreaMouseDetector().getShapeContainer().addShape(mushroom);
		mushroom.addListener(new ShapeAdapter() {
		
			@Override
			public void shapeLeftClicked() {
				int rHit = RandomManager.random.nextInt(mushroomSentences.length);
				mushroomBubble.setText(mushroomSentences[rHit]);
				mushroomBubble.show();
			}
		
		});
	}

	@Override
	protected void initBuildings() {
		// Goes through the createSmithy hook so that a subclass can supply its own Smithy before
		// it is positioned and registered.
		smithy = createSmithy();
		smithy.setXY(-170f, 146f);
		smithy.setRelativeOutputPlace(Point2D.fromCoordinates(80f, -30f));
		ingameEngine.registerWorkingBuilding(smithy, new Vector3D[] { Vector3D.fromCoordinates(0f, 50f, 0f) });
		
		// Worker counts come from the three overridable getters, which default to 2 human, 0 good
		// monkey and 0 evil monkey workers.
		house = House.fromWorkers(ingameEngine.getMoneyManager(), ingameEngine.getWorkerManager(), getHumanWorkers(), getMonkeyGoodWorkers(),
				getMonkeyEvilWorkers());
		house.setXY(205, 171);
		ingameEngine.registerHouse(house);
		
		// The dog is shown only when the current player owns one.
		if(PlayerManager.INSTANCE.getPlayer().hasDog()) {
			ingameEngine.showDog(Point2D.fromCoordinates(237f, 131f));
		}
		
		// The three tutorial units are registered left, right, then centre; Level11State and
		// Level12State list them left, centre, right in getAllStoreUnits.
		tutorialStoreUnitLeft = StoreUnit.newInstance();
		tutorialStoreUnitLeft.setXY(-26, 137);
		ingameEngine.registerStoreUnit(tutorialStoreUnitLeft);
		
		tutorialStoreUnitRight = StoreUnit.newInstance();
		tutorialStoreUnitRight.setXY(79, 162);
		ingameEngine.registerStoreUnit(tutorialStoreUnitRight);
		
		tutorialStoreUnitCenter = StoreUnit.newInstance();
		tutorialStoreUnitCenter.setXY(15, 168);
		ingameEngine.registerStoreUnit(tutorialStoreUnitCenter);
	}

	protected Smithy createSmithy() {
		return Smithy.newInstance();
	}

	/**
	 * Not called during setup here; a level adds the goldsmith only when it needs one.
	 */
	protected void addGoldsmith() {
		goldsmith = Goldsmith.newInstance();
		goldsmith.setXY(278, 10);
		goldsmith.setRelativeOutputPlace(Point2D.fromCoordinates(-90f, 0f));
		ingameEngine.registerWorkingBuilding(goldsmith, new Vector3D[] { Vector3D.fromCoordinates(100f, 0f, 0f) });
	}

	protected void addJewelery() {
		jewellery = Jewellery.newInstance();
		// Flipped before positioning; its output offset (100, 0) points right, toward the centre
		// from x = -261, just as the goldsmith at x = 278 uses -90.
		jewellery.flip();
		
		jewellery.setXY(-261, 20);
		jewellery.setRelativeOutputPlace(Point2D.fromCoordinates(100f, 0f));
		ingameEngine.registerWorkingBuilding(jewellery, new Vector3D[] { Vector3D.fromCoordinates(0f, 50f, 0f) });
	}

	protected int getHumanWorkers() {
		return 2;
	}

	protected int getMonkeyGoodWorkers() {
		return 0;
	}

	protected int getMonkeyEvilWorkers() {
		return 0;
	}
	
	public StoreUnit getTutorialStoreUnitCenter() {
		return tutorialStoreUnitCenter;
	}
	
	public StoreUnit getTutorialStoreUnitLeft() {
		return tutorialStoreUnitLeft;
	}
	
	public StoreUnit getTutorialStoreUnitRight() {
		return tutorialStoreUnitRight;
	}

	public Smithy getTutorialSmithy() {
		return (Smithy) smithy;
	}

	/**
	 * Each call creates and registers a new unit and overwrites the field, so calling it twice
	 * leaves two units registered but only the second one referenced.
	 */
	public void addStoreUnit4() {
		storeUnit4 = StoreUnit.newInstance();
		storeUnit4.setXY(130f, 141f);
		ingameEngine.registerStoreUnit(storeUnit4);
	}
	
	public void addStoreUnit5() {
		storeUnit5 = StoreUnit.newInstance();
		storeUnit5.setXY(-78f, 157f);
		ingameEngine.registerStoreUnit(storeUnit5);
	}
	
	public void addStoreUnit6() {
		storeUnit6 = StoreUnit.newInstance();
		storeUnit6.setXY(207f, 45f);
		ingameEngine.registerStoreUnit(storeUnit6);
	}

	@Override
	protected void initCaravan() {
		// The caravan enters along y = -150 from x = -600 to a stop at x = -100, then leaves from
		// that same stop to x = 600.
		float stopCaravanX = -100f;
		float yCaravan = -150f;
		ingameEngine.getCaravanManager().setEnterPath(Point2D.fromCoordinates(-600f, yCaravan), Point2D.fromCoordinates(stopCaravanX, yCaravan));
		ingameEngine.getCaravanManager().setExitPath(Point2D.fromCoordinates(stopCaravanX, yCaravan), Point2D.fromCoordinates(600f, yCaravan));
	}
	
	public void startCaravan() {
		ingameEngine.getCaravanManager().startSendingCaravan();
	}
	
	public void startSale() {
		ingameEngine.getSaleManager().startSaleTimer();
	}

	@Override
	protected void initMonkeyVarmint() {
		// Sets an integer pair for each of the four resources a monkey can drop.
		ingameEngine.getMonkeyVarmintManager().setIronDrop(10, 35);
		ingameEngine.getMonkeyVarmintManager().setGoldDrop(10, 20);
		ingameEngine.getMonkeyVarmintManager().setGemsDrop(5, 10);
		ingameEngine.getMonkeyVarmintManager().setDustDrop(5, 10);
		// Two monkey routes are registered; the first waypoints, (0, -300) and (100, -300),
		// differ, and both routes end on the zero vector.
		ingameEngine.getMonkeyVarmintManager().addPath(new Vector3D[]{
				Vector3D.fromCoordinates(0, -300, 0),
				Vector3D.zero(),
				Vector3D.fromCoordinates(100, 0, 0),
				Vector3D.fromCoordinates(0, 100, 0),
				Vector3D.fromCoordinates(-100, 0, 0),
				Vector3D.zero()
		});
		
		ingameEngine.getMonkeyVarmintManager().addPath(new Vector3D[]{
				Vector3D.fromCoordinates(100, -300, 0),
				Vector3D.fromCoordinates(-100, 0, 0),
				Vector3D.zero(),
				Vector3D.fromCoordinates(0, -100, 0),
				Vector3D.fromCoordinates(100, 0, 0),
				Vector3D.zero()
		});
	}
	
	public void sendMonkeyVarmint() {
		// Sends one monkey at the smithy right away, along the same waypoints as the first
		// registered route, then starts the regular sending.
		ingameEngine.getMonkeyVarmintManager().sendOneMonkeyNow(smithy, new Vector3D[]{
				Vector3D.fromCoordinates(0, -300, 0),
				Vector3D.zero(),
				Vector3D.fromCoordinates(100, 0, 0),
				Vector3D.fromCoordinates(0, 100, 0),
				Vector3D.fromCoordinates(-100, 0, 0),
				Vector3D.zero()
		});
		ingameEngine.getMonkeyVarmintManager().startSendingMonkeys();
	}
	
	public void startMonkeyVarmint() {
		ingameEngine.getMonkeyVarmintManager().startSendingMonkeys();
	}
	
	@Override
	protected void initGambler() {
		// The gambler walks a two-point path from (450, 170) to (200, 80) and makes his offer at
		// (20, 50).
		ingameEngine.getGamblerManager().setPath(new Vector3D[]{
				Vector3D.fromCoordinates(450f, 170f, 0f),
				Vector3D.fromCoordinates(200f, 80f, 0f)});
		ingameEngine.getGamblerManager().setOfferPosition(Point2D.fromCoordinates(20f, 50f));
	}
	
	public void startGambler() {
		ingameEngine.getGamblerManager().sendGamblerAfterTime();
	}
	
	public void sendGamblerNow() {
		ingameEngine.getGamblerManager().sendGamblerNow();
	}
	
	@Override
	protected void initThief() {
		// The thief enters from the left at (-430, 100), stops at (-370, -50), and uses separate
		// points for the stolen product and his offer.
		ingameEngine.getThiefManager().setPath(new Vector3D[]{
				Vector3D.fromCoordinates(-430f, 100f, 0f),
				Vector3D.fromCoordinates(-370f, -50f, 0f)});
		ingameEngine.getThiefManager().setThiefProductPlace(Point2D.fromCoordinates(30f, 0f));
		ingameEngine.getThiefManager().setThiefOfferPosition(Point2D.fromCoordinates(100f, 70f));
	}

	public void startThief() {
		ingameEngine.getThiefManager().sendThiefAfterTime();
	}
	
	public void sendThiefNow() {
		ingameEngine.getThiefManager().sendThiefNow();
	}

	@Override
	protected void initMarketPlace() {
		ingameEngine.getMarketPlace().setXY(246f, -105f);
		// The number of sale places depends on the player's market upgrade, so it can differ
		// between players on the same level.
		ingameEngine.getMarketPlace().createSalePlaces(PlayerManager.INSTANCE.getPlayer().getMarketUpgrade().getSalePlaces());
	}

	@Override
	protected void updatePausable(float tpf) {
		// The base update runs first; the two bubbles only exist after reinit, so they must not be
		// updated before it has run.
		super.updatePausable(tpf);
		durinBubble.update(tpf);
		mushroomBubble.update(tpf);
	}
	
	
}
