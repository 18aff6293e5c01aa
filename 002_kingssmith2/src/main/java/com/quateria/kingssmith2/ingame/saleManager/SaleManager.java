/*
 * Runs a repeating cycle of sales. A timer fires after a random delay, a Sale badge is created for
 * a random resource and flown to that resource's button, and the resource's price is cut while the
 * badge sits there. The price is restored when the badge leaves, and once the badge has gone the
 * timer is rearmed. startSaleTimer must be called once to begin, because the timer is created
 * inactive. update drives the timer, the current badge and the particles each frame. The discount
 * used is read from the player once, at construction.
 */
package com.quateria.kingssmith2.ingame.saleManager;

import com.quateria.kingssmith2.ingame.IngameEngine;
import com.quateria.kingssmith2.ingame.RESOURCE;
import com.quateria.kingssmith2.player.PlayerManager;
import com.quateria.kingssmith2.utils.CombustionHandler;
import com.quateria.kingssmith2.utils.SALE;

import she.utils.RandomManager;
import she.utils.plugins.particlePlugins.particlePlugin.ParticlePlugin;
import she.utils.plugins.timerPlugin.TimerPlugin;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.IScriptEventListener;

import utils.Vector3D;

public class SaleManager {
    
    private static final int SALE_ARRIVE_TIME_MIN = 90;
    private static final int SALE_ARRIVE_TIME_MAX = 120;
    
    private final IngameEngine engine;
    private final ParticlePlugin particles;
    private final TimerPlugin saleTimer;
    /**
     * Current badge; null until the timer first fires, then replaced by a new one each cycle.
     */
    private Sale sale = null;
    private final SALE playerSale;
    
    private final ISaleListener saleListener;
    
    /**
     * Resource and button position chosen when the timer fires, kept for the arrival and leaving
     * callbacks.
     */
    private RESOURCE saleResource;
    private Vector3D resourcePosition;
    
    private SaleManager(IngameEngine engine)
    {
        this.engine = engine;
        
        particles = new ParticlePlugin();
        particles.setCombustionPool(CombustionHandler.INSTANCE.getPool("saleParticles"));
        particles.setActive(false);
        
        this.playerSale = PlayerManager.INSTANCE.getPlayer().getSale();
        
        // One listener shared by every badge this manager creates; it reads the current sale and
        // saleResource fields.
        saleListener = new ISaleListener() {

            // After the badge has gone, it is taken off the Z layer and the next random wait
            // begins.
            public void saleLeft() {
                SaleManager.this.engine.getZLayerManager().removeSale(sale);
                
                startSaleTimer();
            }

            // On arrival the badge leaves the Z layer and is attached to the chosen resource
            // button, particles start at its tip, and the player's discount is applied to that
            // resource.
            public void saleArrived() {
                SaleManager.this.engine.getZLayerManager().removeSale(sale);
                SaleManager.this.engine.getGUIManager().getControlPanel().attachSaleAtResourceButton(saleResource, sale.getSimpleGUIObject(), sale.getTipPoint());
                
                particles.setParentNode(sale.getSimpleGUIObject().getNode());
                particles.setLocalPosition(sale.getTipPoint().makeVector());
                particles.setActive(true);
                
                SaleManager.this.engine.getResourceManager().applySaleOnResource(playerSale, saleResource);
            }

            public void saleLeaving() {
                // On leaving, the badge is detached and placed at the button position minus its
                // tip offset, so its tip stays on the button. It then goes back on the Z layer for
                // its outgoing flight, the price is restored, and the particles stop.
                SaleManager.this.engine.getGUIManager().getControlPanel().detachSaleAtResourceButton(saleResource, sale.getSimpleGUIObject());
                
                Vector3D pos = SaleManager.this.engine.getGUIManager().getControlPanel().getResourceButtonPosition(saleResource);
                pos.subtractLocal(sale.getTipPoint().makeVector());
                sale.getSimpleGUIObject().setPosition(pos);
                SaleManager.this.engine.getZLayerManager().emplaceSale(sale);
                
                SaleManager.this.engine.getResourceManager().restorePriceOfResource(saleResource);
                
                particles.setActive(false);
            }
        };
        
        saleTimer = new TimerPlugin();
        saleTimer.setAutoOff(true);
        saleTimer.addListener(new IScriptEventListener() {

            // When the timer expires, this picks a resource bounded by the maximal one and creates
            // a badge for the player's discount. It parks the badge at -999, -999, adds it to the
            // Z layer and starts its flight.
            public void scriptEventFinished(IScriptEvent event) {
                saleResource = getRandomSaleResource();
                resourcePosition = SaleManager.this.engine.getGUIManager().getControlPanel().getResourceButtonPosition(saleResource);
                sale = Sale.fromSale(SaleManager.this.playerSale);
                sale.addListener(saleListener);
                sale.setXY(-999, -999);
                SaleManager.this.engine.getZLayerManager().emplaceSale(sale);
                sale.start(resourcePosition);
            }
        });
        saleTimer.setActive(false);
    }
    
    /**
     * Draws a new delay from the 90 to 120 range on each call, so sales are spaced at random
     * intervals.
     */
    public void startSaleTimer()
    {
        saleTimer.setCycleTime(RandomManager.getRandomFromRangeInt(SALE_ARRIVE_TIME_MIN, SALE_ARRIVE_TIME_MAX));
        saleTimer.setActive(true);
    }
    
    public static SaleManager newInstance(IngameEngine engine)
    {
        return new SaleManager(engine);
    }
    
    private RESOURCE getRandomSaleResource()
    {
        RESOURCE maxResource = this.engine.getResourceManager().getMaximalResource();
        
        return RESOURCE.getRandomResource(maxResource);
    }
    
    /**
     * The null check covers the time before the first sale exists.
     */
    public void update(float tpf)
    {
        saleTimer.update(tpf);
        if(sale != null){
            sale.update(tpf);
        }
        
        particles.update(tpf);
    }
}
