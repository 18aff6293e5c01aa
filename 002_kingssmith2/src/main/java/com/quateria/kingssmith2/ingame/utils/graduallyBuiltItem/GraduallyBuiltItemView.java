/*
 * Draws a gradually built item: one image that switches per stage, a priced build button, and
 * particles while a stage is being built. The current stage's button is created hidden. It fades
 * in over 0.2 when the mouse enters the container and out over 0.5 when it leaves, through a
 * ScriptEventQueue that shares one TransparencyPlugin. While a build runs, the button is removed
 * and hovering shows nothing. Clicks go back to the owning GraduallyBuiltItem, which drives the
 * view through showBuildingStage, showBuildButtonStage, startBuilding and stopBuilding.
 */
package com.quateria.kingssmith2.ingame.utils.graduallyBuiltItem;

import com.quateria.kingssmith2.ingame.utils.pricedButton.IPricedButtonListener;
import com.quateria.kingssmith2.ingame.utils.pricedButton.PricedButton;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;
import she.jME.simpleGUI.guiObjects.SimpleGUIObjectAdapter;
import she.utils.plugins.REPEAT_TYPE;
import she.utils.plugins.particlePlugins.Combustion;
import she.utils.plugins.particlePlugins.particlePlugin.ParticlePlugin;
import she.utils.plugins.transparencyPlugin.TransparencyPlugin;
import she.utils.pool.IPool;
import she.utils.scriptEvents.AbstractScriptCommand;
import she.utils.scriptEvents.ScriptEventQueue;

class GraduallyBuiltItemView {
    
    private static final float TRANSPARENT_DURATION_SHOW = 0.2f;
    private static final float TRANSPARENT_DURATION_HIDE = 0.5f;
    
    private final SimpleGUIContainer container;
    private SimpleGUIImage image;
    private GraduallyBuiltItem.GraduallyBuiltItemImage[] images;
    private String buttonFilepath;
    private float buttonSizeX;
    private float buttonSizeY;
    private float buttonPosX;
    private float buttonPosY;
    
    private PricedButton actualPricedButton;
    
    private ParticlePlugin particles;
    
    private final GraduallyBuiltItem item;
    private final ScriptEventQueue queue;
    private final TransparencyPlugin transparenter;
    
    /**
     * True between startBuilding and stopBuilding, and blocks mouseEntered from fading in a
     * button.
     */
    private boolean constructing = false;
    
    GraduallyBuiltItemView(GraduallyBuiltItem item) {
        this.item = item;
        this.container = new SimpleGUIContainer("graduallyBuiltItem_container");
        this.container.addListener(new SimpleGUIObjectAdapter() {
            
            @Override
            public void mouseEntered(ISimpleGUIObject abandonedObject) {
                if (!constructing) {
                    showBuildButton();
                }
            }
            
            @Override
            public void mouseExited(ISimpleGUIObject enteringObject) {
                // Hides even while constructing; the queued command checks for null because the
                // button may already be gone.
                hideBuildButton();
            }
            
        });
        
        this.queue = new ScriptEventQueue();
        this.transparenter = new TransparencyPlugin();
        this.transparenter.setRepeatType(REPEAT_TYPE.CLAMP);
        // Reused for every fade: show and hide overwrite its start, end and duration before
        // queueing it.
        this.transparenter.setActive(false);
    }
    
    void initImage(GraduallyBuiltItem.GraduallyBuiltItemImage ... images) {
        // Must run before showBuildingStage, which sizes and textures this image.
        this.image = new SimpleGUIImage("graduallyBuiltItem_image");
        this.container.addSimpleGUIObject(image, 0f);
        this.images = images;
    }
    
    // zavolat az je jiz pouzito v grafickem kontejneru
    void initParticles(IPool<Combustion> combustionPool) {
        this.particles = new ParticlePlugin();
        this.particles.setCombustionPool(combustionPool);
        this.particles.setParentNode(container.getNode());
        this.particles.setActive(false);
    }
    
    /**
     * Only stored here; each stage's button is built from these values in makePriceButton.
     */
    void initButton(String filepath, float sizeX, float sizeY, float posX, float posY) {
        this.buttonFilepath = filepath;
        this.buttonSizeX = sizeX;
        this.buttonSizeY = sizeY;
        this.buttonPosX = posX;
        this.buttonPosY = posY;
    }
    
    private PricedButton makePriceButton(int stage) {
        PricedButton button = PricedButton.fromImageAndSize(buttonFilepath, buttonSizeX, buttonSizeY);
        button.getSimpleGUIObject().setXY(buttonPosX, buttonPosY);
        
        GraduallyBuiltItem.GraduallyBuiltItemPrices prices = item.getPrices(stage);
        
        // Zero or negative amounts are skipped, so a stage costing only money shows a single
        // price.
        if (prices.getMoney() > 0) button.setPriceMoney(prices.getMoney());
        if (prices.getIron() > 0) button.setPriceIron(prices.getIron());
        if (prices.getGold() > 0) button.setPriceGold(prices.getGold());
        if (prices.getGems() > 0) button.setPriceGems(prices.getGems());
        if (prices.getDust() > 0) button.setPriceDust(prices.getDust());
        
        // Called once, after all prices are set.
        button.layout();
        
        button.addListener(new IPricedButtonListener() {
            @Override
            public void pricedButtonClicked() {
                item.builtButtonClicked();
            }
        });
        
        return button;
    }
    
    /**
     * particles is set only by initParticles, so that must run before this method or update.
     * Removing the button here keeps a second click from paying again while the timer runs.
     */
    void startBuilding() {
        this.particles.setActive(true);
        this.removeBuildButtonStage();
        this.constructing = true;
    }
    
    void stopBuilding() {
        this.particles.setActive(false);
        this.constructing = false;
    }
    
    void showBuildingStage(int stage) {
        image.setSize(images[stage].getSizeX(), images[stage].getSizeY());
        // Uses the stage number, e.g. "2", as the texture key.
        image.setImageStatic(""+stage, images[stage].getImagePath());
    }
    
    void showBuildButtonStage(int stage) {
        // Drops the previous stage's button, so only one is ever in the container.
        removeBuildButtonStage();
        actualPricedButton = makePriceButton(stage);
        container.addSimpleGUIObject(actualPricedButton.getSimpleGUIObject(), 1f);
        // Starts hidden and appears only on the next mouseEntered. The transparenter is pointed at
        // it so later fades act on this button.
        actualPricedButton.getSimpleGUIObject().setVisible(false);
        
        this.transparenter.setTransparentable(actualPricedButton.getSimpleGUIObject());
    }
    
    void removeBuildButtonStage() {
        if (actualPricedButton != null) {
            container.removeSimpleGUIObject(actualPricedButton.getSimpleGUIObject());
            actualPricedButton = null;
        }
    }
    
    ISimpleGUIObject getSimpleGUIObject() {
        return this.container;
    }
    
    void update(float tpf) {
        particles.update(tpf);
        queue.update(tpf);
    }
    
    private void showBuildButton() {
        // clear drops any pending fade, so a fade-out still running is replaced rather than
        // followed.
        queue.clear();
        
        transparenter.setStartTransparency(0f);
        transparenter.setEndTransparency(1f);
        transparenter.setDuration(TRANSPARENT_DURATION_SHOW);
        
        // Visibility is set before the fade-in, so the button is visible while its transparency
        // goes from 0 to 1.
        queue.addScriptEvent("setVisible", new AbstractScriptCommand(){
            @Override
            protected void executeCommand() {
                // Null before the first button exists, at the last stage, and during a build.
                if (actualPricedButton != null) {
                    actualPricedButton.getSimpleGUIObject().setVisible(true);
                }
            }
        });
        
        queue.addScriptEvent("tranpsarenter", transparenter);
        
        
        queue.setActive(true);
    }
    
    private void hideBuildButton() {
        queue.clear();
        
        transparenter.setStartTransparency(1f);
        transparenter.setEndTransparency(0f);
        transparenter.setDuration(TRANSPARENT_DURATION_HIDE);
        
        // The order is reversed from showing: fade from 1 to 0 first, then make the button
        // invisible.
        queue.addScriptEvent("tranpsarenter", transparenter);
        
        queue.addScriptEvent("setInvisible", new AbstractScriptCommand(){
            @Override
            protected void executeCommand() {
                if (actualPricedButton != null) {
                    actualPricedButton.getSimpleGUIObject().setVisible(false);
                }
            }
        });
        
        
        queue.setActive(true);
    }
    
}
