/*
 * Instant magic card that sells, at once, every product held in the store units and on the
 * market's sale places. Each product is paid at its price scaled by the customer mind's maximum
 * first-offer factor. Each sale releases the product, pays the money and unregisters the product
 * from the engine. It also defocuses the product and reports it sold to the customer manager, then
 * fires a particle burst and queues a floating price label. The two totals are summed and shown as
 * a large profit label. Both kinds of label animate through the shared script event list, which
 * update advances, and each label removes itself from the GUI when its fade finishes.
 */
package com.quateria.kingssmith2.magicCards;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.ingame.IngameEngine;
import com.quateria.kingssmith2.ingame.customerManager.CustomerBuyingMind;
import com.quateria.kingssmith2.ingame.droppingPlace.IDroppingPlace;
import com.quateria.kingssmith2.ingame.droppingPlace.SalePlace;
import com.quateria.kingssmith2.ingame.droppingPlace.StoreUnit;
import com.quateria.kingssmith2.ingame.products.IProduct;
import com.quateria.kingssmith2.utils.CombustionHandler;
import com.quateria.kingssmith2.utils.FadeScript;
import com.quateria.kingssmith2.utils.Fonts;

import she.jME.simpleGUI.guiObjects.text.simpleGUILabel.SimpleGUILabel;
import she.utils.Point2D;
import she.utils.plugins.particlePlugins.particleExplosionSpawnerPlugin.ParticleExplosionSpawnerPlugin;
import she.utils.plugins.timerPlugin.TimerPlugin;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.IScriptEventListener;
import she.utils.scriptEvents.ScriptEventList;
import she.utils.scriptEvents.ScriptEventQueue;

public class MagicCardSellAll extends AbstractMagicCardInstant{

    private final ParticleExplosionSpawnerPlugin magicSpawner = new ParticleExplosionSpawnerPlugin(5);
    /**
     * This list holds the price and profit label animations. Entries are added on each application
     * and are only advanced by update.
     */
    private final ScriptEventList list;
    
    private MagicCardSellAll()
    {
        magicSpawner.setCombustionPool(CombustionHandler.INSTANCE.getPool("magicParticles"));
        magicSpawner.setExplosionAutoDeactivationTime(3.0f);
        list = new ScriptEventList();
    }

    public static MagicCardSellAll newInstance()
    {
        return new MagicCardSellAll();
    }
    
    @Override
    protected void onApplyInstant(IngameEngine engine) 
    {
        magicSpawner.setParentNode(engine.getSimpleGUI().getSimpleGUINode());
        
        int profit = 0;
        
        profit += sellFromStoreUnits(engine);
        profit += sellFromSalePlaces(engine);
        // The profit label is shown even when nothing was sold, and then it reads "+$0".
        showProfit(profit, engine);
    }
    
    private int sellFromStoreUnits(IngameEngine engine)
    {
        int profit = 0;
        for(StoreUnit su : engine.getStoreUnitManager().getAllStoreUnits())
        {
            if(su.containsProduct())
            {
                IProduct product = su.getContainedProduct();

                // The price is rounded to the nearest int. For example, a price of 10 with a
                // factor of 1.25 gives 12.5, which rounds to 13.
                int goodPrice = Math.round(product.getPrice() * CustomerBuyingMind.PRODUCT_PRICE_FIRST_OFFER_MAX);

                // The product is released from the unit before it is unregistered, defocused and
                // reported sold, so the unit is already empty when the managers drop it.
                su.releaseProduct();
                engine.getMoneyManager().addMoney(goodPrice);

                engine.unregisterProduct(product);
                engine.getFocusManager().productDefocused(product);
                engine.getCustomerManager().triggerProductSold(product);

                // The one spawner is moved and reactivated for each sold product.
                magicSpawner.setLocalPosition(su.getDroppingSimpleGUIObject().getWorldTranslation());
                magicSpawner.setActive(true);
                
                showPrice(goodPrice, su, engine);
                profit += goodPrice;
            }
        }
        
        // This is sent once after the store unit pass and still fires when no unit held a product.
        engine.getStoreUnitManager().triggerGeneratableMoneyChanged();
        return profit;
    }
    
    private int sellFromSalePlaces(IngameEngine engine)
    {
        int profit = 0;
        
        for(SalePlace sp : engine.getMarketPlace().getAllSalePlaces())
        {
            if(sp.containsProduct())
            {
                IProduct product = sp.getContainedProduct();

                // Sale places use the same pricing as store units.
                int goodPrice = Math.round(product.getPrice() * CustomerBuyingMind.PRODUCT_PRICE_FIRST_OFFER_MAX);

                sp.releaseProduct();
                engine.getMoneyManager().addMoney(goodPrice);

                engine.unregisterProduct(product);
                engine.getFocusManager().productDefocused(product);
                engine.getCustomerManager().triggerProductSold(product);

                magicSpawner.setLocalPosition(sp.getDroppingSimpleGUIObject().getWorldTranslation());
                magicSpawner.setActive(true);

                showPrice(goodPrice, sp, engine);
                profit += goodPrice;
            }
        }
        
        // The store unit manager is notified again after the sale place pass.
        engine.getStoreUnitManager().triggerGeneratableMoneyChanged();
        return profit;
    }
    
    private void showPrice(int goodPrice, IDroppingPlace dp, IngameEngine engine)
    {
        SimpleGUILabel label = new SimpleGUILabel("priceLabel");
        // Price labels use font size 20 and z 10, below the profit label at 100 and z 20.
        Fonts.INSTANCE.applyNormalFontAtCenter(label, 20);
        label.setText("$" + goodPrice);
        engine.getSimpleGUI().addSimpleGUIObject(label);
        label.setZ(10.0f);
        
        // The label path starts 30 above the place's world position and ends 60 beyond that. For
        // example, a place at y = 200 gives a path from 230 to 290.
        Point2D start = Point2D.fromVector3D(dp.getDroppingSimpleGUIObject().getWorldTranslation()).addY(30f);
        Point2D end = start.addY(60f);
        
        FadeScript fade = FadeScript.fromData(label, 20f, start, end, 3.5f);
        
        ScriptEventQueue queue = new ScriptEventQueue();
        // The fade only starts after the 1.3 timer finishes. The label is already in the GUI
        // during that wait.
        queue.addScriptEvent("delay", new TimerPlugin(1.3f));
        queue.addScriptEvent("fade", fade);
        
        list.addScriptEvent(queue);
        
        
        // The listener is attached to the fade rather than the queue, so the label is removed when
        // the fade itself ends.
        fade.addListener(new IScriptEventListener() {

            @Override
            public void scriptEventFinished(IScriptEvent event) {
                engine.getSimpleGUI().removeSimpleGuiObject(label);
            }
        });
    }
    
    private void showProfit(int profit, IngameEngine engine)
    {
        SimpleGUILabel label = new SimpleGUILabel("profit");
        Fonts.INSTANCE.applyNormalFontAtCenter(label, 100);
        label.setText("+$" + profit);
        engine.getSimpleGUI().addSimpleGUIObject(label);
        label.setZ(20.0f);
        
        Point2D start = Point2D.ZERO;
        // The profit label travels from the GUI origin 150 along y, with no delay before its fade.
        Point2D end = start.addY(150f);
        
        FadeScript fade = FadeScript.fromData(label, 20f, start, end, 4f);
        list.addScriptEvent(fade);
        
        fade.addListener(new IScriptEventListener() {

            @Override
            public void scriptEventFinished(IScriptEvent event) {
                engine.getSimpleGUI().removeSimpleGuiObject(label);
            }
        });
    }

    @Override
    protected String getImagePath() 
    {
        return Game.TEXTURES + "magicCards/kartasellall.png";
    }

    @Override
    public MAGIC_CARD_TYPE getMagicCardType() 
    {
        return MAGIC_CARD_TYPE.MAGIC_CARD_SELL_ALL;
    }

    @Override
    public void update(float tpf) 
    {
        super.update(tpf);

        magicSpawner.update(tpf);
        // The list must be advanced here, or the labels would never fade and never be removed.
        list.update(tpf);
    }
}
