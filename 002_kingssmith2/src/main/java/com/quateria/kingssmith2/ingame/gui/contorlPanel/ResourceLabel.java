/*
 * Builds a control-panel resource counter: a background image and a text label inside one
 * container, with a bubbling effect on the label. setAmount stores the number, shows it as text
 * such as "12x" and switches the effect on; update advances the effect. setTextureEnabled swaps
 * the image between the enabled and disabled files. ResourceCollector reads this amount and writes
 * it back, capped by the real resource count.
 */
package com.quateria.kingssmith2.ingame.gui.contorlPanel;

import com.quateria.kingssmith2.utils.Fonts;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;
import she.jME.simpleGUI.guiObjects.text.simpleGUILabel.SimpleGUILabel;
import she.utils.plugins.simpleGUI.SimpleGUIObjectBubblingPlugin;

public class ResourceLabel {

    /**
     * Keys passed to setImageStatic alongside the file, one per texture state.
     */
    private static final String TEXTURE_ENABLED = "enabled";
    private static final String TEXTURE_DISABLED = "disabled";

    private final String imageFile;
    private final String imageFileDisabled;
    private SimpleGUIContainer container;
    private SimpleGUIImage image;
    private SimpleGUILabel label;
    /**
     * The displayed count, which may lag the real resource amount while flights are under way; it
     * starts at 0, and the label text stays unset until the first setAmount.
     */
    private int amount = 0;
    private SimpleGUIObjectBubblingPlugin bubblingPlugin;

    private ResourceLabel(String imageFile, String imageFileDisabled) {
        this.imageFile = imageFile;
        this.imageFileDisabled = imageFileDisabled;
        
        initGUI();
        // Created after initGUI because it wraps the label built there. It stays inactive until
        // the first setAmount.
        bubblingPlugin = SimpleGUIObjectBubblingPlugin.fromObject(label);
        bubblingPlugin.setActive(false);
    }
    
    public static ResourceLabel fromImage(String imageFile,
                                          String imageFileDisabled) {
        return new ResourceLabel(imageFile, imageFileDisabled);
    }

    private void initGUI() {
        container = new SimpleGUIContainer("RL_container");
        
        final float imageSizeMult = 0.4f;
        image = new SimpleGUIImage("RL_image");
        container.addSimpleGUIObject(image, 0);
        // Gives 107.6 x 54.4 (0.4 times 269 by 136). No texture is set here; the image shows
        // nothing until setTextureEnabled is called.
        image.setSize(imageSizeMult * 269f * 1f, 
                imageSizeMult * 136f * 1f);
        
        label = new SimpleGUILabel("RL_label");
        label.setPosition(20f, 0, 0);
        container.addSimpleGUIObject(label, 1);
        Fonts.INSTANCE.applyNormalFontAtCenter(label, 30);
    }

    public ISimpleGUIObject getSimpleGUIObject() {
        return container;
    }

    void setTextureEnabled(boolean enabled) {
        if (enabled) {
            image.setImageStatic(TEXTURE_ENABLED, imageFile);
        }
        else {
            image.setImageStatic(TEXTURE_DISABLED, imageFileDisabled);
        }
    }

    /**
     * Switches the bubbling on at every call, even if the amount is unchanged.
     */
    public void setAmount(int amount) {
        this.amount = amount;
        label.setText(amount + "x");
        bubblingPlugin.setActive(true);
    }

    public int getAmount() {
        return amount;
    }

    /**
     * Only advances the bubbling effect; the owner must call it each frame for the effect to play.
     */
    public void update(float tpf) {
        bubblingPlugin.update(tpf);
    }
}
