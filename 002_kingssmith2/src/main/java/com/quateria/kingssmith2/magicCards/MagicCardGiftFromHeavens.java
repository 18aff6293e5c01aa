/*
 * Instant card that creates a random number of random products at random points around (0, -50).
 * Each product gets a random status drawn from the maximal unlocked resource, and magic particles
 * puff where each one lands. onApplyInstant picks the count, createProduct builds, places and
 * registers each product, and update advances the puffs.
 */
package com.quateria.kingssmith2.magicCards;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.ingame.IngameEngine;
import com.quateria.kingssmith2.ingame.products.IProduct;
import com.quateria.kingssmith2.ingame.products.PRODUCT_STATUS;
import com.quateria.kingssmith2.ingame.products.ProductCreator;
import com.quateria.kingssmith2.ingame.products.RandomProductChooser;
import com.quateria.kingssmith2.player.PlayerManager;
import com.quateria.kingssmith2.utils.CombustionHandler;

import she.utils.Point2D;
import she.utils.RandomManager;
import she.utils.plugins.particlePlugins.particleExplosionSpawnerPlugin.ParticleExplosionSpawnerPlugin;

public class MagicCardGiftFromHeavens extends AbstractMagicCardInstant {

	/**
	 * Bounds passed to RandomManager for how many products one play creates.
	 */
	private final static int MIN_PRODUCTS = 4;
	private final static int MAX_PRODUCTS = 6;

	private final ParticleExplosionSpawnerPlugin magicSpawner = new ParticleExplosionSpawnerPlugin(6);

	private MagicCardGiftFromHeavens() {
		magicSpawner.setCombustionPool(CombustionHandler.INSTANCE.getPool("magicParticles"));
		magicSpawner.setExplosionAutoDeactivationTime(3f);
	}

	public static MagicCardGiftFromHeavens newInstance() {
		return new MagicCardGiftFromHeavens();
	}

	@Override
	protected void onApplyInstant(final IngameEngine engine) {
		// This has to be set before createProduct activates the spawner.
		magicSpawner.setParentNode(engine.getSimpleGUI().getSimpleGUINode());

		final int numberOfProducts = RandomManager.getRandomFromRangeInt(MIN_PRODUCTS, MAX_PRODUCTS);
		for(int i = 0; i < numberOfProducts; i++) {
			createProduct(engine);
		}
	}

	private void createProduct(final IngameEngine engine) {
		// The product kind depends on the current player and the engine's level.
		final ProductCreator.PRODUCT randomProduct = RandomProductChooser.INSTANCE.getRandomProduct(
				PlayerManager.INSTANCE.getPlayer(), engine.getLevel());
		final IProduct product = ProductCreator.INSTANCE.createProduct(randomProduct);
		final Point2D position = getRandomPosition();
		product.setXY(position.getX(), position.getY());

		PRODUCT_STATUS randomStatus = PRODUCT_STATUS.getRandomProductStatusFromMaxResource(
				engine.getResourceManager().getMaximalResource());

		// a rusty result gets one reroll
		if(randomStatus == PRODUCT_STATUS.RUSTY) {
			// The second draw is kept as it is, so a product can still end up rusty.
			randomStatus = PRODUCT_STATUS.getRandomProductStatusFromMaxResource(
					engine.getResourceManager().getMaximalResource());
		}

		product.setProductStatus(randomStatus);

		engine.registerProduct(product, true);
		// Particles appear at the same point as the product.
		magicSpawner.setLocalPosition(position.makeVector());
		magicSpawner.setActive(true);
	}

	private Point2D getRandomPosition() {
		// x and y are each drawn from -75 to 75, then y is shifted by -50. A draw of (20, 60)
		// places the product at (20, 10).
		final int x = RandomManager.getRandomFromRangeInt(-75, 75);
		final int y = RandomManager.getRandomFromRangeInt(-75, 75);
		final Point2D randomPoint = Point2D.fromCoordinates(x, y);
		return randomPoint.addY(-50);
	}

	@Override
	protected String getImagePath() {
		return Game.TEXTURES + "magicCards/" + "kartaGift.png";
	}

	@Override
	public MAGIC_CARD_TYPE getMagicCardType() {
		return MAGIC_CARD_TYPE.MAGIC_CARD_GIFT_FROM_HEAVENS;
	}

	@Override
	public void update(final float tpf) {
		super.update(tpf);
		magicSpawner.update(tpf);
	}

}
