/*
 * Builds a yes/no dialog as one GUI container holding a background image, an OK button, a cancel
 * button and wrapped text, and passes button clicks on to registered listeners. A left click on
 * either button plays a click sound, then calls okClicked or cancelClicked on each listener in
 * turn; hovering plays a hover sound. Callers create the dialog through a static factory, place
 * the object from getSimpleGUIObject in their GUI, and add listeners to react.
 */
package com.quateria.kingssmith2.utils.confirmationDialog;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.audio.SoundSystemManager;
import com.quateria.kingssmith2.utils.Fonts;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIButton;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;
import she.jME.simpleGUI.guiObjects.SimpleGUIObjectAdapter;
import she.jME.simpleGUI.guiObjects.text.simpleGUIText.SimpleGUIText;

public class ConfirmationDialog {
    /**
     * Scales only the background image; the button and text sizes do not depend on it.
     */
    private final static float SIZE_MULT = 0.5f;
    private final static int FONT_SIZE = 40;
    private final static float TEXT_Y = 20.0f;
    private final static float BUTTON_Y = -50.0f;
    
    
    private final SimpleGUIContainer container;
    private final SimpleGUIImage back;
    private final SimpleGUIButton okButton;
    private final SimpleGUIButton cancelButton;
    private final SimpleGUIText text;
    
    /**
     * Copy-on-write list: each trigger loop walks a snapshot, so a listener may add or remove
     * listeners, itself included, during a callback without a ConcurrentModificationException.
     */
    private final List<IConfirmationDialogListener> listeners = new CopyOnWriteArrayList<IConfirmationDialogListener>();
    
    
    private ConfirmationDialog(String textToConfirm, final float textY, final float buttonY, final int fontSize, final float sizeMult) {
        container = new SimpleGUIContainer("cd_container");
        
        back = new SimpleGUIImage("cd_image");
        // The base background size is 614 by 416; with the default multiplier 0.5 it becomes 307
        // by 208.
        back.setSize(sizeMult * 614.0f, sizeMult * 416.0f);
        back.setImageStatic("", Game.TEXTURES + "utils/simpleBackground.png");
        container.addSimpleGUIObject(back, 0.0f);
        
        okButton = new SimpleGUIButton("cd_okButton");
        okButton.setSize(450.0f, 203.0f);
        okButton.scaleToFitWidth(100.0f);
        okButton.setDefaultTexture(Game.TEXTURES + "utils/buttons/tlacitkoYESdef.png");
        okButton.setHoveredTexture(Game.TEXTURES + "utils/buttons/tlacitkoYEShov.png");
        okButton.setPressedTexture(Game.TEXTURES + "utils/buttons/tlacitkoYEShov.png");
        // The buttons sit side by side, OK at x -50 and cancel at x 50, both at the same buttonY.
        okButton.setXY(-50.0f, buttonY);
        okButton.addListener(new SimpleGUIObjectAdapter() {
            @Override
            public void leftClicked(int x, int y) {
                SoundSystemManager.INSTANCE.playSound("click.ogg");
                // The sound plays before the listeners run, so it is heard even if a listener
                // throws.
                triggerOkClicked();
            }
            @Override
            public void mouseEntered(ISimpleGUIObject abandonedObject) {
                SoundSystemManager.INSTANCE.playSound("hover.ogg");
            }
        });
        container.addSimpleGUIObject(okButton, 1.0f);
        
        cancelButton = new SimpleGUIButton("cd_cancelButton");
        cancelButton.setSize(450.0f, 203.0f);
        cancelButton.scaleToFitWidth(100.0f);
        cancelButton.setDefaultTexture(Game.TEXTURES + "utils/buttons/tlacitkoNOdef.png");
        cancelButton.setHoveredTexture(Game.TEXTURES + "utils/buttons/tlacitkoNOhov.png");
        cancelButton.setPressedTexture(Game.TEXTURES + "utils/buttons/tlacitkoNOhov.png");
        cancelButton.setXY(50.0f, buttonY);
        cancelButton.addListener(new SimpleGUIObjectAdapter() {
            @Override
            public void leftClicked(int x, int y) {
                SoundSystemManager.INSTANCE.playSound("click.ogg");
                triggerCancelClicked();
            }
            @Override
            public void mouseEntered(ISimpleGUIObject abandonedObject) {
                SoundSystemManager.INSTANCE.playSound("hover.ogg");
            }
        });
        container.addSimpleGUIObject(cancelButton, 1.0f);
        
        text = new SimpleGUIText("cd_text");
        Fonts.INSTANCE.applyNormalFontAtCenter(text, fontSize);
        // The optimal row length of 23 and the maximal of 25 are fixed for every factory, unlike
        // the font size and position.
        text.setTextToWrap(23, 25, textToConfirm);
        container.addSimpleGUIObject(text, 1.0f);
        
        text.setY(textY);
    }
    
    
    public static ConfirmationDialog fromText(String textToconfirm) {
        // Defaults are text at y 20, buttons at y -50, font size 40 and size multiplier 0.5.
        return new ConfirmationDialog(textToconfirm, TEXT_Y, BUTTON_Y, FONT_SIZE, SIZE_MULT);
    }
    
    
    public static ConfirmationDialog fromText(String textToconfirm, final float textY) {
        return new ConfirmationDialog(textToconfirm, textY, BUTTON_Y, FONT_SIZE, SIZE_MULT);
    }
    
    
    public static ConfirmationDialog fromTextAndFontSize(String textToconfirm, int fontSize) {
        return new ConfirmationDialog(textToconfirm, TEXT_Y, BUTTON_Y, fontSize, SIZE_MULT);
    }
    
    
    public static ConfirmationDialog fromTextAndFontSize(String textToconfirm, float textY, int fontSize) {
        return new ConfirmationDialog(textToconfirm, textY, BUTTON_Y, fontSize, SIZE_MULT);
    }
    
    
    public static ConfirmationDialog fromAllConfigButSameSize(String textToconfirm, float textY, float buttonY, int fontSize) {
        return new ConfirmationDialog(textToconfirm, textY, buttonY, fontSize, SIZE_MULT);
    }
    
    
    /**
     * This is the only factory that lets the caller change the background size multiplier.
     */
    public static ConfirmationDialog fromAllConfig(String textToconfirm, float textY, float buttonY, int fontSize, float sizeMult) {
        return new ConfirmationDialog(textToconfirm, textY, buttonY, fontSize, sizeMult);
    }
    
    
    public void addListener(IConfirmationDialogListener listener) {
        listeners.add(listener);
    }
    
    
    public void removeListener(IConfirmationDialogListener listener) {
        listeners.remove(listener);
    }
    
    
    /**
     * With no listeners left, clicks still play their sounds but notify no one.
     */
    public void clearListeners() {
        listeners.clear();
    }
    
    
    /**
     * Runs inside the button's click handler; listeners are called in the order they were added.
     */
    private void triggerOkClicked() {
        for(IConfirmationDialogListener listener : listeners) {
            listener.okClicked();
        }
    }
    
    
    private void triggerCancelClicked() {
        for(IConfirmationDialogListener listener : listeners) {
            listener.cancelClicked();
        }
    }
    
    
    /**
     * The dialog itself never attaches or detaches this container; placing and removing it is left
     * to the caller.
     */
    public ISimpleGUIObject getSimpleGUIObject() {
        return container;
    }
}
