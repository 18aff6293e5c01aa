/*
 * Shows a pop-up offer panel with a background, a text, a bet item on the left, a reward item on
 * the right, and accept and reject buttons. Left-clicking either button notifies every registered
 * IGamblersOfferListener. showBubble makes the panel appear by scaling it from 0.1 through an
 * overshoot to full size. hideBubble plays the reverse and hides the container when it ends, while
 * hideFast hides it at once. The owner must call update each frame so these animations advance.
 */
package com.quateria.kingssmith2.ingame.utils.gamblersOffer;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.ingame.gamblerManager.gamblingItems.IGamblingItem;
import com.quateria.kingssmith2.utils.Fonts;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIButton;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;
import she.jME.simpleGUI.guiObjects.SimpleGUIObjectAdapter;
import she.jME.simpleGUI.guiObjects.text.simpleGUIText.SimpleGUIText;
import she.utils.plugins.REPEAT_TYPE;
import she.utils.plugins.transformationPlugins.ScaleTransformationPlugin;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.IScriptEventListener;

import utils.Vector3D;

public class GamblersOffer {
    
    private SimpleGUIContainer offerContainer;
    
    private SimpleGUIImage offerBackground;
    private SimpleGUIText offerText;
    private SimpleGUIButton offerAcceptButton;
    private SimpleGUIButton offerRejectButton;
    
    private ScaleTransformationPlugin scaleUpPlugin;
    private ScaleTransformationPlugin scaleDownPlugin;
    
    /**
     * Copy-on-write, so a listener may add or remove listeners from inside its callback without
     * breaking the loops in the trigger methods.
     */
    private final List<IGamblersOfferListener> listeners;
    
    private IGamblingItem bet;
    private IGamblingItem reward;
    
        private GamblersOffer() {
        initGUI();
        initScalePlugins();
        
        listeners = new CopyOnWriteArrayList<>();
    }
    
    public static GamblersOffer newInstance() {
        return new GamblersOffer();
    }
    
    public void addListener(IGamblersOfferListener listener) {
        listeners.add(listener);
    }
    
    public void removeListener(IGamblersOfferListener listener) {
        listeners.remove(listener);
    }
    
    public void clearListeners() {
        listeners.clear();
    }
    
    private void triggerOfferAccepted() {
        for (IGamblersOfferListener listener : listeners) {
            listener.offerAccepted();
        }
    }
    
    private void triggerOfferRejected() {
        for (IGamblersOfferListener listener : listeners) {
            listener.offerRejected();
        }
    }
    
    private void initGUI() {
        offerContainer = new SimpleGUIContainer("GamblersOffer_container");
        
        // background
        offerBackground = new SimpleGUIImage("offer background");
        offerBackground.setImageStatic("", Game.TEXTURES+"utils/gambleroffer.png");
        offerBackground.setSize(459, 406);
        offerBackground.scaleToFitWidth(250);
        offerBackground.setPosition(0f,0f,0f);
        
        // Layer order in this container: background 0, text and bet and reward items 1, buttons 2.
        offerContainer.addSimpleGUIObject(offerBackground, 0f);
        
        
        // accept button
        offerAcceptButton = new SimpleGUIButton("OfferAcceptButton");
        offerAcceptButton.setDefaultTexture(Game.TEXTURES+"utils/buttons/tlacitkoYESdef.png");
        offerAcceptButton.setHoveredTexture(Game.TEXTURES+"utils/buttons/tlacitkoYEShov.png");
        offerAcceptButton.setPressedTexture(Game.TEXTURES+"utils/buttons/tlacitkoYEShov.png");
        offerAcceptButton.setSize(450, 203);
        offerAcceptButton.scaleToFitWidth(60);
        // Accept sits at x -45 and reject at x 45, both at y -85.
        offerAcceptButton.setPosition(-45f, -85f, 0f);
        offerAcceptButton.addListener(new SimpleGUIObjectAdapter() {
            @Override
            public void leftClicked(int x, int y) {
                triggerOfferAccepted();
            }
        });
        
        offerContainer.addSimpleGUIObject(offerAcceptButton, 2f);
        
        // reject button
        offerRejectButton = new SimpleGUIButton("OfferRejectButton");
        offerRejectButton.setDefaultTexture(Game.TEXTURES+"utils/buttons/tlacitkoNOdef.png");
        offerRejectButton.setHoveredTexture(Game.TEXTURES+"utils/buttons/tlacitkoNOhov.png");
        offerRejectButton.setPressedTexture(Game.TEXTURES+"utils/buttons/tlacitkoNOhov.png");
        offerRejectButton.setSize(450, 203);
        offerRejectButton.scaleToFitWidth(60);
        offerRejectButton.setPosition(45f, -85f, 0f);
        offerRejectButton.addListener(new SimpleGUIObjectAdapter() {
            @Override
            public void leftClicked(int x, int y) {
                triggerOfferRejected();
            }
        });
        
        offerContainer.addSimpleGUIObject(offerRejectButton, 2f);
        
        // text
        offerText = new SimpleGUIText("OfferText");
        Fonts.INSTANCE.applyNormalFontAtCenter(offerText, 50);
        offerText.setPosition(40f, 0f, 0f);
        offerContainer.addSimpleGUIObject(offerText, 1f);
    }
    
    private void initScalePlugins() {
        // minSize keeps the panel at one tenth of its size rather than zero at the hidden end, and
        // timeStep spaces the four keyframes 0.1 apart.
        final float minSize = 0.1f;
        final float timeStep = 0.1f;
        
        scaleUpPlugin = new ScaleTransformationPlugin(offerContainer);
        scaleUpPlugin.setRepeatType(REPEAT_TYPE.CLAMP);
        scaleUpPlugin.setAutoOff(true);
        // The keyframes at 0, 0.1, 0.2 and 0.3 have scales 0.1, 1.2, 0.9 and 1.0, an overshoot
        // that settles at full size.
        scaleUpPlugin.addScale(0f*timeStep, Vector3D.fromCoordinates(minSize, minSize, 1f));
        scaleUpPlugin.addScale(1f*timeStep, Vector3D.fromCoordinates(1.2f, 1.2f, 1f));
        scaleUpPlugin.addScale(2f*timeStep, Vector3D.fromCoordinates(0.9f, 0.9f, 1f));
        scaleUpPlugin.addScale(3f*timeStep, Vector3D.fromCoordinates(1f, 1f, 1f));
        
        scaleDownPlugin = new ScaleTransformationPlugin(offerContainer);
        scaleDownPlugin.setRepeatType(REPEAT_TYPE.CLAMP);
        scaleDownPlugin.setAutoOff(true);
        // The reverse of the scale-up: 1.0, 0.9, 1.2, then 0.1 at 0.3.
        scaleDownPlugin.addScale(0f*timeStep, Vector3D.fromCoordinates(1f, 1f, 1f));
        scaleDownPlugin.addScale(1f*timeStep, Vector3D.fromCoordinates(0.9f, 0.9f, 1f));
        scaleDownPlugin.addScale(2f*timeStep, Vector3D.fromCoordinates(1.2f, 1.2f, 1f));
        scaleDownPlugin.addScale(3f*timeStep, Vector3D.fromCoordinates(minSize, minSize, 1f));
        // Only the shrink hides the container, once its script event finishes; the grow never
        // changes visibility.
        scaleDownPlugin.addListener(new IScriptEventListener() {
            @Override
            public void scriptEventFinished(IScriptEvent event) {
                offerContainer.setVisible(false);
            }
        });
    }
    
    public ISimpleGUIObject getSimpleGUIObject() {
        return this.offerContainer;
    }
    
    /**
     * Both bet and reward use this y so they line up, with the bet at x -60 and the reward at x
     * 60.
     */
    private float betY = -10f;
    
    public void setBet(IGamblingItem item) {
        // Removes the previous bet's object first, so repeated calls replace items rather than
        // stack them. A null item throws NullPointerException at the add below.
        if (bet != null) this.offerContainer.removeSimpleGUIObject(bet.getSimpleGUIObject());
        bet = item;
        this.offerContainer.addSimpleGUIObject(bet.getSimpleGUIObject(), 1f);
        bet.setXY(-60f, betY);
    }
    
    public void setReward(IGamblingItem item) {
        // Same replacement as setBet, mirrored to x 60.
        if (reward != null) this.offerContainer.removeSimpleGUIObject(reward.getSimpleGUIObject());
        reward = item;
        this.offerContainer.addSimpleGUIObject(reward.getSimpleGUIObject(), 1f);
        reward.setXY(60f, betY);
    }
    
    public void hideFast() {
        offerContainer.setVisible(false);
    }
    
    public void showBubble() {
        // Deactivates a shrink still in progress, so its finish listener does not hide the panel
        // during the grow.
        scaleDownPlugin.setActive(false);
        offerContainer.setVisible(true);
        scaleUpPlugin.reset();
        scaleUpPlugin.setActive(true);
        // update(0f) applies the 0.1 scale of the first keyframe immediately rather than on the
        // next frame's update.
        scaleUpPlugin.update(0f);
    }
    
    public void hideBubble() {
        // Visibility stays on until the shrink's finish listener turns it off at the 0.3 keyframe.
        scaleDownPlugin.reset();
        scaleDownPlugin.setActive(true);
        scaleDownPlugin.update(0f);
    }
    
    public void update(float tpf) {
        // Both plugins are ticked each frame, whether or not either one is playing.
        scaleUpPlugin.update(tpf);
        scaleDownPlugin.update(tpf);
    }
}
