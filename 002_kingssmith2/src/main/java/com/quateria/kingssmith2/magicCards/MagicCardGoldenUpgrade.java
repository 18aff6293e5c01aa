/*
 * Instant magic card that raises every stored product whose status ranks below golden to golden.
 * It fires a particle burst at each unit it upgrades. The spawner is built once with the shared
 * magic particle pool and a 3.0 auto-deactivation time, and it is attached to the engine's GUI
 * node each time the card is applied. update then advances it, so the bursts keep animating after
 * onApplyInstant returns.
 */
package com.quateria.kingssmith2.magicCards;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.ingame.IngameEngine;
import com.quateria.kingssmith2.ingame.droppingPlace.StoreUnit;
import com.quateria.kingssmith2.ingame.products.IProduct;
import com.quateria.kingssmith2.ingame.products.PRODUCT_STATUS;
import com.quateria.kingssmith2.utils.CombustionHandler;

import she.utils.plugins.particlePlugins.particleExplosionSpawnerPlugin.ParticleExplosionSpawnerPlugin;

public class MagicCardGoldenUpgrade extends  AbstractMagicCardInstant{

    private final ParticleExplosionSpawnerPlugin magicSpawner = new ParticleExplosionSpawnerPlugin(5);
    
    private MagicCardGoldenUpgrade()
    {
        magicSpawner.setCombustionPool(CombustionHandler.INSTANCE.getPool("magicParticles"));
        magicSpawner.setExplosionAutoDeactivationTime(3.0f);
    }

    public static MagicCardGoldenUpgrade newInstance()
    {
        return new MagicCardGoldenUpgrade();
    }
    
    @Override
    protected void onApplyInstant(IngameEngine engine) 
    {
        // The parent node is set here rather than in the constructor because the engine is only
        // available once the card is applied.
        magicSpawner.setParentNode(engine.getSimpleGUI().getSimpleGUINode());
        
        for(StoreUnit su : engine.getStoreUnitManager().getAllStoreUnits())
        {
            if(su.containsProduct())
            {
                IProduct product = su.getContainedProduct();

                // A product whose status is not lesser than GOLDEN is skipped, so it gets neither
                // a status change nor a particle burst.
                if(product.getProductStatus().lesserThan(PRODUCT_STATUS.GOLDEN))
                {
                    product.setProductStatus(PRODUCT_STATUS.GOLDEN);
                    // The single spawner is moved to each upgraded unit's world position and
                    // activated again, once per upgrade.
                    magicSpawner.setLocalPosition(su.getDroppingSimpleGUIObject().getWorldTranslation());
                    magicSpawner.setActive(true);
                }
            
            }
        }
        
        // This notification is sent once, after the whole loop, and it is sent even if no product
        // was upgraded.
        engine.getStoreUnitManager().triggerGeneratableMoneyChanged();
        
    }

    @Override
    protected String getImagePath() 
    {
        return Game.TEXTURES + "magicCards/kartaAllGold.png";
    }

    @Override
    public MAGIC_CARD_TYPE getMagicCardType() 
    {
        return MAGIC_CARD_TYPE.MAGIC_CARD_GOLDEN_UPGRADE;
    }

    @Override
    public void update(float tpf) 
    {
        super.update(tpf);

        // The spawner is ticked after the base card's update, so its bursts advance while the card
        // is updated.
        this.magicSpawner.update(tpf);
    }
}
