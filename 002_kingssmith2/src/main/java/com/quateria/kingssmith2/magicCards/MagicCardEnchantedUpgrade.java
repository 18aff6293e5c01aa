/*
 * Instant card that raises every stored product whose status is at least golden but below
 * enchanted up to enchanted, with a particle puff at each upgraded store unit. It then tells the
 * store unit manager that the generatable money has changed. The puffs play out over later frames
 * through update.
 */
package com.quateria.kingssmith2.magicCards;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.ingame.IngameEngine;
import com.quateria.kingssmith2.ingame.droppingPlace.StoreUnit;
import com.quateria.kingssmith2.ingame.products.IProduct;
import com.quateria.kingssmith2.ingame.products.PRODUCT_STATUS;
import com.quateria.kingssmith2.utils.CombustionHandler;

import she.utils.plugins.particlePlugins.particleExplosionSpawnerPlugin.ParticleExplosionSpawnerPlugin;

public class MagicCardEnchantedUpgrade extends AbstractMagicCardInstant {

	private final ParticleExplosionSpawnerPlugin magicSpawner = new ParticleExplosionSpawnerPlugin(5);

	private MagicCardEnchantedUpgrade() {
		magicSpawner.setCombustionPool(CombustionHandler.INSTANCE.getPool("magicParticles"));
		magicSpawner.setExplosionAutoDeactivationTime(3f);
	}

	public static MagicCardEnchantedUpgrade newInstance() {
		return new MagicCardEnchantedUpgrade();
	}

	@Override
	protected void onApplyInstant(final IngameEngine engine) {
		  // The parent node has to be set before any activation in the loop below.
		  magicSpawner.setParentNode(engine.getSimpleGUI().getSimpleGUINode());

		  for(final StoreUnit su : engine.getStoreUnitManager().getAllStoreUnits()) {
			  if(su.containsProduct()) {
				  final IProduct product = su.getContainedProduct();
				  // Products below golden, and those already enchanted or higher, are left as they
				  // are; empty store units are skipped.
				  if(product.getProductStatus().lesserThan(PRODUCT_STATUS.ENCHANTED) &&
						  product.getProductStatus().greaterOrEqual(PRODUCT_STATUS.GOLDEN)) {
					    product.setProductStatus(PRODUCT_STATUS.ENCHANTED);
						magicSpawner.setLocalPosition(su.getDroppingSimpleGUIObject().getWorldTranslation());
						magicSpawner.setActive(true);
				  }
			  }
		  }

		  // Called once after the loop, even when nothing was upgraded, so the money is refreshed
		  // in a single step.
		  engine.getStoreUnitManager().triggerGeneratableMoneyChanged();
	}

	@Override
	protected String getImagePath() {
		return Game.TEXTURES + "magicCards/" + "kartaEnchantAll.png";
	}

	@Override
	public MAGIC_CARD_TYPE getMagicCardType() {
		return MAGIC_CARD_TYPE.MAGIC_CARD_ENCHANTED_UPGRADE;
	}

	@Override
	public void update(final float tpf) {
		super.update(tpf);
		magicSpawner.update(tpf);
	}

}
