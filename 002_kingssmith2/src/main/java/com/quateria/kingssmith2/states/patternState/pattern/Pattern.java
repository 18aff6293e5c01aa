/*
 * Represents one product pattern as a clickable on-screen item that also acts as a level reward, a
 * gambling item and a bag collectable. The Builder supplies the product type, textures and
 * position. The constructor wraps this object in a PatternView, creates a prototype product from
 * ProductCreator marked REPAIRED, and places the view. Clicks and hovers reach the package-private
 * handlers, which play a sound and notify listeners only while the enabled flag is set. That flag
 * starts false and changes only through makeEnabled and makeDisabled, while position and scaling
 * calls are forwarded to the view.
 */
package com.quateria.kingssmith2.states.patternState.pattern;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.audio.SoundSystemManager;
import com.quateria.kingssmith2.ingame.collectingManager.bag.IBagCollectableItem;
import com.quateria.kingssmith2.ingame.gamblerManager.gamblingItems.IGamblingItem;
import com.quateria.kingssmith2.ingame.gui.topPanel.Bag;
import com.quateria.kingssmith2.ingame.products.IProduct;
import com.quateria.kingssmith2.ingame.products.PRODUCT_STATUS;
import com.quateria.kingssmith2.ingame.products.ProductCreator;
import com.quateria.kingssmith2.ingame.products.ProductCreator.PRODUCT;
import com.quateria.kingssmith2.player.PlayerManager;
import com.quateria.kingssmith2.states.levelReward.IReward;
import com.quateria.kingssmith2.utils.LEVEL;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.utils.plugins.mover.IMovable2D;

public class Pattern implements IMovable2D, IReward, IGamblingItem, IBagCollectableItem {
    private final PatternView view;
    private final PRODUCT productType;
    private final IProduct productPrototype;

    /**
     * Copy-on-write list, so a listener may add or remove listeners from inside patternClicked
     * without breaking the loop in triggerPatternClicked; the loop keeps iterating the snapshot
     * taken when it began.
     */
    private final List<IPatternListener> listeners;
    private boolean enabled;

    private Pattern(Builder builder) {
        this.view = new PatternView(this, builder.patternTexture, builder.patternDisabledTexture);
        this.productType = builder.productType;
        this.productPrototype = ProductCreator.INSTANCE.createProduct(productType);
        this.productPrototype.setProductStatus(PRODUCT_STATUS.REPAIRED);

        this.listeners = new CopyOnWriteArrayList<IPatternListener>();

        // Runs last because setXY goes through the view's GUI object, which must already exist.
        setXY(builder.x, builder.y);
    }

    public void addListener(IPatternListener listener) {
        listeners.add(listener);
    }

    public void removeListener(IPatternListener listener) {
        listeners.remove(listener);
    }

    public void clearListeners() {
        listeners.clear();
    }

    private void triggerPatternClicked() {
        for (IPatternListener listener : listeners) {
            listener.patternClicked(this);
        }
    }

    /**
     * Does nothing while disabled; when enabled it plays the click sound, then notifies listeners
     * in the order they were added.
     */
    void pattenClicked() {
        if (enabled) {
            SoundSystemManager.INSTANCE.playSound("click.ogg");
            triggerPatternClicked();
        }
    }

    void patternHovered() {
        if (enabled) {
            SoundSystemManager.INSTANCE.playSound("hover.ogg");
        }
    }

    public void makeEnabled() {
        view.makeEnabled();
        this.enabled = true;
    }

    public void makeDisabled() {
        view.makeDisabled();
        this.enabled = false;
    }

    /**
     * Switches only the view's scaling and popup and leaves the enabled flag untouched, so
     * interaction and click handling are controlled separately.
     */
    public void enableInteraction() {
        view.enableScaling();
        view.enablePopup();
    }

    public void disableInteraction() {
        view.disableScaling();
        view.disablePopup();
    }

    public PRODUCT getProduct() {
        return productType;
    }

    public IProduct getProductPrototype() {
        return productPrototype;
    }

    @Override
    public ISimpleGUIObject getSimpleGUIObject() {
        return view.getSimpleGUIObject();
    }

    public void update(float tpf) {
        view.update(tpf);
    }

    public void scaleToFit(float maxWidth, float maxHeight) {
        view.scaleToFit(maxWidth, maxHeight);
    }

    public void scaleToFitWidth(float maxWidth) {
        view.scaleToFitWidth(maxWidth);
    }

    public void scaleToFitHeight(float maxHeight) {
        view.scaleToFitHeight(maxHeight);
    }

    public void setXY(float x, float y) {
        getSimpleGUIObject().setXY(x, y);
    }

    public void setX(float x) {
        getSimpleGUIObject().setX(x);
    }

    public void setY(float y) {
        getSimpleGUIObject().setY(y);
    }

    public float getX() {
        return getSimpleGUIObject().getX();
    }

    public float getY() {
        return getSimpleGUIObject().getY();
    }

    @Override
    public void acquired(LEVEL level) {
        // The level argument is not used; the player is marked as owning this product's pattern,
        // and the pattern then becomes ready to be collected.
        PlayerManager.INSTANCE.getPlayer().setPatternPossessed(getProduct(), true);
        setReadyToBeCollected(true);
    }

/* ----------BAG COLLECTABLE------------*/
    private boolean collectable = false;
    /**
     * Created lazily by getBagAction and reused afterwards.
     */
    private IBagAction bagAction;

    @Override
    public boolean isReadyToBeCollected() {
        return collectable;
    }

    @Override
    public void setReadyToBeCollected(boolean isCollectable) {
        this.collectable = isCollectable;
    }

    @Override
    public IBagAction getBagAction() {
        // Builds a single no-op action on first use, so every later call returns the same
        // instance, and executing it does nothing to the bag.
        if (bagAction == null) {
            bagAction = new IBagAction() {
                @Override
                public void executeBagAction(Bag bag) {
                }
            };
        }
        return bagAction;
    }

/* ----------BUILDER-------------*/
    public static class Builder {
        /**
         * Stays null unless setPatternTexture is called; PatternCreator sets it in every case it
         * builds.
         */
        private String patternTexture ;
        /**
         * Default disabled texture for every pattern whose builder doesn't override it.
         */
        private String patternDisabledTexture = Game.TEXTURES + "menu/pattern/patternnonebw.png";
        private PRODUCT productType ;
        /**
         * Position defaults to the origin when setXY is not called.
         */
        private float x = 0, y = 0;

        public Builder setProduct(PRODUCT productType) {
            this.productType = productType;
            return this;
        }

        public Builder setXY(float x, float y) {
            this.x = x;
            this.y = y;
            return this;
        }

        public Builder setPatternTexture(String texture) {
            this.patternTexture = texture;
            return this;
        }

        public Builder setPatternDisabledTexture(String texture) {
            this.patternDisabledTexture = texture;
            return this;
        }

        public Pattern build() {
            return new Pattern(this);
        }
    }
}
