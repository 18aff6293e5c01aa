/*
 * Builds and drives the GUI for one caravan: a container holding an image that swaps between an
 * opened and a closed texture, the products the caravan shows, and short-lived discount labels.
 * Texture paths are read once from the player's caravan upgrade when the view is constructed.
 * Products sit at z layer 1, above the image at 0 and below discount labels at 2. Each discount
 * label fades out through a script event kept in a list, so update must be called every frame for
 * the fades to run and for finished labels to be removed.
 */
package com.quateria.kingssmith2.ingame.caravanManager;

import com.quateria.kingssmith2.ingame.products.IProduct;
import com.quateria.kingssmith2.player.PlayerManager;
import com.quateria.kingssmith2.utils.FadeScript;
import com.quateria.kingssmith2.utils.Fonts;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;
import she.jME.simpleGUI.guiObjects.text.simpleGUILabel.SimpleGUILabel;
import she.utils.Point2D;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.IScriptEventListener;
import she.utils.scriptEvents.ScriptEventList;

import utils.Vector3D;

class CaravanView
{
    /**
     * Holds the fade script events started by showLoyaltyDiscount; update advances them all.
     */
    private final ScriptEventList list;

    /**
     * Keys under which the two textures are registered on the image, not file paths; applyTexture
     * selects one by key.
     */
    private static final String closedTexture = "closedTexture";
    private static final String openedTexture = "openedTexture";
    /**
     * Sizes set together with the matching texture key when the caravan starts moving or stops.
     */
    private final float closedSizeX = 227.40001f;
    private final float closedSizeY = 97.200005f;
    private final float openedSizeX = 176.5f;
    private final float openedSizeY = 98f;
    
    private static final float PRODUCT_Z_LAYER = 1.0f;
    
    private SimpleGUIContainer container;
    private SimpleGUIImage image;
    
    public CaravanView()
    {
        list = new ScriptEventList();
        
        initGUI();
    }

    private void initGUI()
    {
        container = new SimpleGUIContainer("caravan_container");

        image = new SimpleGUIImage("caravan_image");
        // Both textures are registered up front, so switching state later only changes the active
        // key.
        image.setImageStatic(openedTexture, getOpenedTexture());
        image.setImageDynamic(closedTexture, getClosedTexture(), 2, 2, 0.166f);
        
        container.addSimpleGUIObject(image, 0);
        
        image.setMouseDetectable(false);
    }
    
    private String getOpenedTexture()
    {
        // Called only from initGUI, so a later upgrade change is not picked up by an existing
        // view.
        return PlayerManager.INSTANCE.getPlayer().getCaravanUpgrade().getOpenedFilepath();
    }
    
    private String getClosedTexture()
    {
        return PlayerManager.INSTANCE.getPlayer().getCaravanUpgrade().getClosedFilepath();
    }

    public void showProduct(final IProduct product)
    {
        container.addSimpleGUIObject(product.getSimpleGUIObject(), PRODUCT_Z_LAYER);
    }
    
    public void hideProduct(final IProduct product)
    {
        // A null product is ignored, which also makes removeProduct accept null.
        if (product == null) return;
        
        container.removeSimpleGUIObject(product.getSimpleGUIObject());
    }
    
    public ISimpleGUIObject getSimpleGUIObject()
    {
        return container;
    }

    void caravanIsMoving()
    {
        image.applyTexture(closedTexture);
        image.setSize(closedSizeX, closedSizeY);
    }

    void caravanStops()
    {
        image.applyTexture(openedTexture);
        image.setSize(openedSizeX, openedSizeY);
    }

    public void setXY(float x, float y)
    {
        // Only x and y are replaced; the container's current z value is kept.
        Vector3D position = container.getPosition();
        position.setX(x);
        position.setY(y);
        container.setPosition(position);
    }

    public void removeProduct(IProduct product)
    {
        hideProduct(product);
    }

    void showLoyaltyDiscount(float actualLoyaltyDiscount, final IProduct product)
    {
        // For a factor of 0.9 this yields 10, so the label reads -10%.
        int discount = getDiscountViewMagnitude(actualLoyaltyDiscount);
        
        final SimpleGUILabel discountLabel = new SimpleGUILabel("discountLabel");
        Fonts.INSTANCE.applyNormalFontAtCenter(discountLabel, 20);
        discountLabel.setText("-"+discount+"%");
        container.addSimpleGUIObject(discountLabel, 2.0f);
        discountLabel.setXY(product.getX(), product.getY());
        discountLabel.setMouseDetectable(false);
        
        // The label moves from the product's position to 30 units further along Y while the fade
        // runs.
        Point2D startPoint = Point2D.fromMovable2D(product);
        Point2D endPoint = startPoint.addY(30f);
        FadeScript fade = FadeScript.fromData(discountLabel, 10f, startPoint, endPoint, 3f);
        fade.addListener(new IScriptEventListener()
        {
            @Override
            public void scriptEventFinished(IScriptEvent event)
            {
                // The containment check keeps removal from running if the label is already gone
                // from the container.
                if (container.getSimpleGUIObjects().contains(discountLabel))
                {
                    container.removeSimpleGUIObject(discountLabel);
                }
            }
        });
        fade.setActive(true);
        list.addScriptEvent(fade);
    }

    /**
     * Each threshold sits 0.01 below a round step, so a factor that computes to just under 0.95
     * still shows 5. Factors below 0.79 show the rounded percentage.
     */
    private int getDiscountViewMagnitude(float actualLoyaltyDiscount)
    {
        // A factor of 0.92 fails this test and passes 0.89, giving 10.
        if (actualLoyaltyDiscount >= 0.94f) return 5;
        if (actualLoyaltyDiscount >= 0.89f) return 10;
        if (actualLoyaltyDiscount >= 0.84f) return 15;
        if (actualLoyaltyDiscount >= 0.79f) return 20;
        // For 0.7 this computes about 30.0000012, which rounds to 30.
        return Math.round((1f - actualLoyaltyDiscount) * 100f);
    }

    public void update(final float tpf)
    {
        list.update(tpf);
    }
}
