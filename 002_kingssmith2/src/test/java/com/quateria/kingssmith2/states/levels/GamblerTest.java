package com.quateria.kingssmith2.states.levels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quateria.kingssmith2.GameTestSetup;
import com.quateria.kingssmith2.ingame.gamblerManager.Gambler;
import com.quateria.kingssmith2.ingame.products.IProduct;
import com.quateria.kingssmith2.ingame.products.PRODUCT_STATUS;
import com.quateria.kingssmith2.ingame.products.ProductCreator;
import com.quateria.kingssmith2.player.Player;
import com.quateria.kingssmith2.utils.LEVEL;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * The gambler of level 2-3, who comes after 4 to 6 minutes: an ornate sword (600) is bet against the
 * dearest item of gambler.dat at most its price, a crystal (500), and the shell game decides. The
 * test watches the cups as a player does: the full cup (a test texture) while the token shows.
 */
public class GamblerTest {

	private static final Pattern CUP = Pattern.compile("quad_shell\\w* at \\(([-0-9.E]+), ([-0-9.E]+),.* texture (\\S+)");

	private LevelDriver game;
	private Gambler gambler;

	@Test
	public void aWrongCupLosesTheBetAndTheTokensCupWinsACrystalAndTheBetBack() throws Exception {
		Player player = GameTestSetup.newPlayer();
		game = new LevelDriver(LEVEL.LEVEL_2_3);
		gambler = game.level.ingameEngine.getGamblerManager().getGambler();
		List<IProduct> products = game.level.ingameEngine.getProductManager().getAllProducts();

		IProduct lost = gamble(false);
		assertFalse(products.contains(lost));
		assertEquals(0, player.getCrystals());

		IProduct won = gamble(true);
		assertTrue(products.contains(won));
		assertEquals(1, player.getCrystals());
		assertEquals(1, player.getNumberOfGambledGemsFromLevel(LEVEL.LEVEL_2_3));
	}

	private IProduct gamble(boolean tokensCup) {
		IProduct sword = ProductCreator.INSTANCE.createProduct(ProductCreator.PRODUCT.SWORD);
		sword.setProductStatus(PRODUCT_STATUS.ORNATE);
		sword.setXY(0, 50);
		game.level.ingameEngine.registerProduct(sword, true);
		game.play(() -> gambler.canAccept(sword), 420);
		game.drag(0, 50, gambler.getX(), gambler.getY());
		assertTrue(game.click("GamblersOffer_container", "OfferAcceptButton"));
		assertTrue(game.click("gameBoardPlayButton"));

		int token = -1;
		for (float t = 0; t < 5 && token < 0; t += LevelDriver.TPF) {
			game.play(LevelDriver.TPF);
			List<Matcher> cups = cups();
			for (int i = 0; i < cups.size(); i++)
				if (cups.get(i).group(3).equals("cup_full.png"))
					token = i;
		}
		assertTrue("no full cup seen", token >= 0);
		// The token shows for 2 s, then the cups are shuffled.
		game.play(30);
		Matcher cup = cups().get(tokensCup ? token : (token + 1) % 3);
		game.click(Float.parseFloat(cup.group(1)), Float.parseFloat(cup.group(2)));
		game.play(5);
		return sword;
	}

	/** The three cups in scene order: position and texture. */
	private List<Matcher> cups() {
		List<Matcher> cups = new ArrayList<>();
		for (String line : game.look().split("\n")) {
			Matcher cup = CUP.matcher(line);
			if (cup.find())
				cups.add(cup);
		}
		return cups;
	}
}
