package com.quateria.kingssmith2.states.levels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quateria.kingssmith2.GameTestSetup;
import com.quateria.kingssmith2.audio.AudioSoundSystem;
import com.quateria.kingssmith2.audio.SoundSystemManager;
import com.quateria.kingssmith2.ingame.IngameEngine;
import com.quateria.kingssmith2.ingame.buildings.BUILDING_STATE;
import com.quateria.kingssmith2.ingame.buildings.smithy.Smithy;
import com.quateria.kingssmith2.ingame.products.IProduct;
import com.quateria.kingssmith2.ingame.products.PRODUCT_STATUS;
import com.quateria.kingssmith2.utils.HOUSE_UPGRADE;
import com.quateria.kingssmith2.utils.LEVEL;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;

import paulscode.sound.SoundSystem;

/**
 * Level 3-7 for a player who got there with a villa (room for 15 workers): a worker is bought at
 * the house, a rusty axe is clicked through smithy, goldsmith, jewellery and enchanter, then into a
 * store unit, onto the market, and sold to the customer who comes for it. And the ent's speed-up
 * at the smithy, kept when a third worker comes. And a smithy captured at work, as a monkey
 * captures it.
 */
public class Level37UpgradeTest {

	private LevelDriver game;

	/** The level leaves the engine's states, so the next test plays its own level alone. */
	@After
	public void leaveLevel() {
		game.states.releaseState(game.level);
	}

	@Test
	public void anAxeIsClickedThroughAllFourBuildingsAndSoldEnchanted() throws Exception {
		GameTestSetup.newPlayer().setHouseUpgrade(HOUSE_UPGRADE.VILLA);
		game = new LevelDriver(LEVEL.LEVEL_3_7);
		IngameEngine engine = game.level.ingameEngine;
		game.play(1);

		int money = engine.getMoneyManager().getMoney();
		int workers = engine.getWorkerManager().getTotalNumberOfWorkers();
		game.send("move " + (400 - 132) + " " + (300 + 227));
		game.click(-132, 212);
		assertEquals(workers + 1, engine.getWorkerManager().getTotalNumberOfWorkers());
		assertTrue(engine.getMoneyManager().getMoney() < money);

		IProduct axe = engine.getProductManager().getAllProducts().get(0);
		for (PRODUCT_STATUS next : new PRODUCT_STATUS[] { PRODUCT_STATUS.REPAIRED, PRODUCT_STATUS.GOLDEN,
				PRODUCT_STATUS.ORNATE, PRODUCT_STATUS.ENCHANTED }) {
			game.click(axe.getX(), axe.getY());
			assertTrue(axe.isOnDroppingPlace());
			game.play(() -> axe.getProductStatus() == next && !axe.isOnDroppingPlace(), 60);
			game.play(1);
		}
		game.click(axe.getX(), axe.getY());
		assertTrue(axe.isStored());
		game.click(axe.getX(), axe.getY());
		game.play(1);
		money = engine.getMoneyManager().getMoney();
		// A customer walks in for it; a click on him shows his offer, which is accepted.
		game.play(() -> {
			game.click("customer_image");
			game.click("OfferAcceptButton");
			return !engine.getProductManager().getAllProducts().contains(axe);
		}, 120);
		// He offers 0.75 to 1.33 times the enchanted axe's 320.
		assertTrue(engine.getMoneyManager().getMoney() - money >= 240);
	}

	@Test
	public void theEntsSpeedUpAtTheSmithyOutlastsAThirdWorkerComing() throws Exception {
		GameTestSetup.newPlayer();
		game = new LevelDriver(LEVEL.LEVEL_3_7);
		IngameEngine engine = game.level.ingameEngine;
		game.play(1);

		IProduct axe = engine.getProductManager().getAllProducts().get(0);
		game.click(axe.getX(), axe.getY());
		Smithy smithy = (Smithy) axe.getDroppingPlace();
		assertTrue(smithy.isOccupied());
		// 100 s for the axe, 10 s with the ent: longer than a worker's walk from the house.
		smithy.setWorkingTime(100);
		game.play(() -> smithy.getActualState() == BUILDING_STATE.WORKING, 10);
		engine.getBuildingManager().setEntPlayed(true);
		assertTrue(game.click("SmithyView_container", "AddWorkerButton"));
		game.play(() -> smithy.getActualNumberOfWorkers() == 3, 5);
		// Three workers make the ent's 10 s into 6.7 s (67 s without the ent).
		game.play(() -> axe.getProductStatus() == PRODUCT_STATUS.REPAIRED, 8);
		assertFalse(smithy.isOccupied());
	}

	@Test
	public void aSmithyCapturedWhileWorkingFallsSilentAndStartsItsNextJobFromZero() throws Exception {
		GameTestSetup.newPlayer();
		AudioSoundSystem.INSTANCE.loadAdditionalSounds();
		Field soundSystem = SoundSystemManager.class.getDeclaredField("mySoundSystem");
		soundSystem.setAccessible(true);
		SoundSystem sound = (SoundSystem) soundSystem.get(SoundSystemManager.INSTANCE);
		game = new LevelDriver(LEVEL.LEVEL_3_7);
		IngameEngine engine = game.level.ingameEngine;
		game.play(1);

		IProduct axe = engine.getProductManager().getAllProducts().get(0);
		IProduct next = engine.getProductManager().getAllProducts().get(1);
		game.click(axe.getX(), axe.getY());
		Smithy smithy = (Smithy) axe.getDroppingPlace();
		smithy.setWorkingTime(100);
		game.play(() -> smithy.getActualState() == BUILDING_STATE.WORKING, 10);
		game.play(40);
		assertTrue(sound.playing(AudioSoundSystem.SMITHY));
		// As a monkey does: it captures the smithy, and is driven off later.
		smithy.setCaptured();
		assertFalse(sound.playing(AudioSoundSystem.SMITHY));
		smithy.setFree();

		smithy.setWorkingTime(10);
		game.click(next.getX(), next.getY());
		game.play(() -> smithy.getActualState() == BUILDING_STATE.WORKING
				|| next.getProductStatus() != PRODUCT_STATUS.RUSTY, 20);
		game.play(1);
		assertEquals(PRODUCT_STATUS.RUSTY, next.getProductStatus());
		game.play(() -> next.getProductStatus() == PRODUCT_STATUS.REPAIRED, 60);
	}
}
