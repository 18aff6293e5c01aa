/*
 * Drives an item that is built up stage by stage, with each stage shown as its own image. The view
 * shows a priced build button for every stage except the last. A click asks the buying agent
 * whether that stage's prices can be paid, charges them, and starts a TimerPlugin of 5f with
 * particles, after which the next stage image appears. Listeners hear when a build starts and when
 * a stage is shown. initImage, initPrices and initButton must run before showFirstStage, and
 * initParticles before the first update.
 */
package com.quateria.kingssmith2.ingame.utils.graduallyBuiltItem;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.utils.plugins.particlePlugins.Combustion;
import she.utils.plugins.timerPlugin.TimerPlugin;
import she.utils.pool.IPool;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.IScriptEventListener;

public class GraduallyBuiltItem {
    
    private final GraduallyBuiltItemView view;
    private GraduallyBuiltItemPrices[] prices;
    
    /**
     * numberOfStages comes from the image count in initImage, and actualStage indexes both the
     * images and the prices.
     */
    private int numberOfStages = 0;
    private int actualStage = 0;
    
    private final TimerPlugin timer;
    
    private final List<IGraduallyBuiltItemListener> listeners;
    
    private final IGraduallyBuiltItemBuyingAgent agent;
    
    private GraduallyBuiltItem(IGraduallyBuiltItemBuyingAgent agent) {
        this.agent = agent;
        
        this.view = new GraduallyBuiltItemView(this);
        
        this.timer = new TimerPlugin(5f);
        this.timer.setAutoOff(true);
        // When the build time runs out, the particles stop and the next stage is shown, which
        // fires stageBuildingFinished for it.
        this.timer.addListener(new IScriptEventListener() {
            @Override
            public void scriptEventFinished(IScriptEvent event) {
                view.stopBuilding();
                showNextStage();
            }
        });
        // Starts inactive; only a paid click in builtButtonClicked switches it on.
        this.timer.setActive(false);
        
        this.listeners = new CopyOnWriteArrayList<>();
    }
    
    public static GraduallyBuiltItem fromAgent(IGraduallyBuiltItemBuyingAgent agent) {
        return new GraduallyBuiltItem(agent);
    }
    
    public void addListener(IGraduallyBuiltItemListener listener) {
        this.listeners.add(listener);
    }
    
    public void removeListener(IGraduallyBuiltItemListener listener) {
        this.listeners.remove(listener);
    }
    
    public void clearListeners() {
        this.listeners.clear();
    }
    
    private void triggerStageBuildingStarted(int stage) {
        for (IGraduallyBuiltItemListener listener : listeners) {
            listener.stageBuildingStarted(stage);
        }
    }
    
    private void triggerStageBuildingFinished(int stage) {
        for (IGraduallyBuiltItemListener listener : listeners) {
            listener.stageBuildingFinished(stage);
        }
    }
    
    public int getNumberOfStages() {
        return numberOfStages;
    }
    
    public void initImage(GraduallyBuiltItem.GraduallyBuiltItemImage ... images) {
        this.view.initImage(images);
        
        this.numberOfStages = images.length;
    }
    
    public void initButton(String filepath, float sizeX, float sizeY, float posX, float posY) {
        this.view.initButton(filepath, sizeX, sizeY, posX, posY);
    }
    
    // zavolat az je jiz pouzito v grafickem kontejneru
    public void initParticles(IPool<Combustion> combustionPool) {
        this.view.initParticles(combustionPool);
    }
    
    public void initPrices(GraduallyBuiltItemPrices ... prices) {
        // Indexed by stage. Only stages below the last get a button, so with n images, n-1 price
        // entries are read; fewer entries throw ArrayIndexOutOfBoundsException when that stage's
        // button is made.
        this.prices = prices;
    }
    
    GraduallyBuiltItemPrices getPrices(int stage) {
        return prices[stage];
    }
    
    void builtButtonClicked() {
        // If the agent refuses, nothing happens and the button stays. Example with three images:
        // at stage 0 a click charges prices[0], runs the timer and fires stageBuildingStarted(1).
        // When the timer ends, stage 1 is shown and stageBuildingFinished(1) fires. Repeating from
        // stage 1 reaches stage 2, the last, which has no button.
        if (agent.canBuild(prices[actualStage])) {
            agent.itemBuilt(prices[actualStage]);
            timer.setActive(true);
            view.startBuilding();
            triggerStageBuildingStarted(actualStage+1);
        }
    }
    
    public void showFirstStage() {
        actualStage = 0;
        // Also fires stageBuildingFinished(0), so listeners hear about the initial stage too.
        showStage(actualStage);
    }
    
    private void showStage(int stage) {
        view.showBuildingStage(stage);
        
        // The last stage removes the button, which ends the build chain.
        if (stage == numberOfStages - 1) {
            view.removeBuildButtonStage();
        } else {
            view.showBuildButtonStage(stage);
        }
        
        this.triggerStageBuildingFinished(stage);
    }
    
    private void showNextStage() {
        actualStage++;
        // Past the last stage, nothing is shown.
        if (actualStage < numberOfStages) {
            showStage(actualStage);
        }
    }
    
    public ISimpleGUIObject getSimpleGUIObject() {
        return this.view.getSimpleGUIObject();
    }
    
    public void update(float tpf) {
        this.view.update(tpf);
        this.timer.update(tpf);
    }
    
    
    /**
     * Immutable path and size of one stage image; showBuildingStage sizes the image to these
     * before loading the path.
     */
    public static class GraduallyBuiltItemImage {
        private final String imagePath;
        private final float sizeX;
        private final float sizeY;
        
        private GraduallyBuiltItemImage(String imagePath, float sizeX, float sizeY) {
            this.imagePath = imagePath;
            this.sizeX = sizeX;
            this.sizeY = sizeY;
        }
        
        public static GraduallyBuiltItemImage newInstance(String imagePath, float sizeX, float sizeY) {
            return new GraduallyBuiltItemImage(imagePath, sizeX, sizeY);
        }
        
        public String getImagePath() {
            return imagePath;
        }
        
        public float getSizeX() {
            return sizeX;
        }
        
        public float getSizeY() {
            return sizeY;
        }
    }
    
    /**
     * Immutable cost of one stage in five resources; the view lists only amounts above zero on the
     * button.
     */
    public static class GraduallyBuiltItemPrices {
        private final int money;
        private final int iron;
        private final int gold;
        private final int gems;
        private final int dust;
        
        private GraduallyBuiltItemPrices(int money, int iron, int gold, int gems, int dust) {
            this.money = money;
            this.iron = iron;
            this.gold = gold;
            this.gems = gems;
            this.dust = dust;
        }
        
        public static GraduallyBuiltItemPrices newInstance(int money, int iron, int gold, int gems, int dust) {
            return new GraduallyBuiltItemPrices(money, iron, gold, gems, dust);
        }
        
        public int getMoney() {
            return money;
        }
        
        public int getIron() {
            return iron;
        }
        
        public int getGold() {
            return gold;
        }
        
        public int getGems() {
            return gems;
        }
        
        public int getDust() {
            return dust;
        }
    }
    
}
