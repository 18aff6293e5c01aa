/*
 * Builds a panel where the user types a player name and chooses relaxed mode, then reports the
 * choice to registered listeners. The constructor builds the whole widget tree once. Callers
 * attach the root returned by getSimpleGUIObject, then toggle it with show and hide. Pressing
 * Enter in the edit label and clicking the OK button both send non-blank text through
 * tryToSetPlayer. If PlayerLoaderSaver reports no save with that name, tryToSetPlayer fires
 * playerSet right away. Otherwise it opens a confirmation dialog, and only that dialog's OK path
 * hides the panel and fires playerSet.
 */
package com.quateria.kingssmith2.player;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.utils.Fonts;
import com.quateria.kingssmith2.utils.confirmationDialog.ConfirmationDialog;
import com.quateria.kingssmith2.utils.confirmationDialog.IConfirmationDialogListener;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import java.util.List;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIButton;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;
import she.jME.simpleGUI.guiObjects.SimpleGUIObjectAdapter;
import she.jME.simpleGUI.guiObjects.simpleGUICheckbox.SimpleGUICheckbox;
import she.jME.simpleGUI.guiObjects.text.simpleGUIEditLabel.IEditLabelListener;
import she.jME.simpleGUI.guiObjects.text.simpleGUIEditLabel.SimpleGUIEditLabel;
import she.jME.simpleGUI.guiObjects.text.simpleGUILabel.SimpleGUILabel;
import she.jME.simpleGUI.guiObjects.text.simpleGUILabel.textAligner.TextAlignerCenter;
import she.jME.simpleGUI.guiObjects.text.simpleGUILabel.textArranger.TextArrangerConstant;
import she.jME.simpleGUI.guiObjects.text.simpleGUIText.SimpleGUIText;
import she.jME.simpleGUI.guiObjects.text.textRenderer.ILetterFactory;
import she.jME.simpleGUI.utils.SimpleGUIPopupListener;
import she.utils.BoundedList;

import utils.Vector3D;

public class PlayerNameSetter {
    
    /**
     * triggerPlayerSet notifies these in iteration order each time a name is accepted, either
     * directly or after the overwrite confirmation.
     */
    private List<IPlayerNameSetterListener> listeners;
    
    private SimpleGUILabel descriptionLabel;
    private SimpleGUIButton nameOkButton;
    private SimpleGUIContainer nameSetterContainer;
    private SimpleGUIImage nameSetterBackground;
    private SimpleGUIContainer relaxContainer;
    private SimpleGUILabel relaxLabel;
    private SimpleGUICheckbox relaxCheck;
    private SimpleGUIEditLabel editLabel;
    
    private SimpleGUIContainer popupContainer;
    private SimpleGUIImage popupBack;
    private SimpleGUIText popupText;
    
    /**
     * One letter factory shared by descriptionLabel and editLabel, so both render with the normal
     * font.
     */
    private ILetterFactory lf = Fonts.INSTANCE.getLetterFactoryNormal();
    
    /**
     * Hidden until tryToSetPlayer finds an existing save for the typed name; its OK and Cancel
     * handlers both hide it again.
     */
    private ConfirmationDialog overwritePlayerDialog;
    
    public PlayerNameSetter() {
        listeners = new BoundedList<>("PlaterNameSetter-listeners", 1);
        // Must run in the constructor, because every other method dereferences the widgets it
        // creates.
        initPlayerNameSetter();
    }
    
    public void addListener(IPlayerNameSetterListener listener) {
        listeners.add(listener);
    }
    
    public void removeListener(IPlayerNameSetterListener listener) {
        listeners.remove(listener);
    }
    
    public void clearListeners() {
        listeners.clear();
    }
    
    /**
     * Passes the same name and flag to every listener; a listener that throws stops the remaining
     * ones from being notified.
     */
    private void triggerPlayerSet(String playerName, boolean relaxedPlayer) {
        for (IPlayerNameSetterListener listener : listeners) {
            listener.playerSet(playerName, relaxedPlayer);
        }
    }
    
    /**
     * When a save exists, the panel stays visible with editing active, and nothing is reported
     * until the dialog's OK. Otherwise the panel is hidden before listeners run, so a listener
     * that calls show() again is not undone by this method.
     */
    private void tryToSetPlayer(String playerName, boolean relaxedPlayer) {
        if (PlayerLoaderSaver.playerExist(playerName)) {
            overwritePlayerDialog.getSimpleGUIObject().setVisible(true);
        } else {
            hide();
            triggerPlayerSet(playerName, relaxedPlayer);
        }
    }
    
    private void initPlayerNameSetter() {
        nameSetterContainer = new SimpleGUIContainer("playerNameSetterContainer");
        
        nameSetterBackground = new SimpleGUIImage("nameSetterBackground");
        nameSetterBackground.setPosition(0f, 0f, 0f);
        nameSetterContainer.addSimpleGUIObject(nameSetterBackground, 0f);
        nameSetterBackground.setSize(350f, 270f);
        nameSetterBackground.setImageStatic("", Game.TEXTURES + "menu/mainmenu/offerBackground.png");
        
        descriptionLabel = new SimpleGUILabel("descriptionLabel");
        descriptionLabel.setPosition(0f, 75f, 0f);
        nameSetterContainer.addSimpleGUIObject(descriptionLabel, 1f);
        descriptionLabel.setLetterFactory(lf);
        descriptionLabel.setText(ResourceText.INSTANCE.getResourceTextFactory().getMenuText("MainMenu.player.enterName"),
                                 40, 40, new TextArrangerConstant(20f), new TextAlignerCenter());
        
        editLabel = new SimpleGUIEditLabel("nameLabel");
        editLabel.setPosition(0f, 20f, 0f);
        nameSetterContainer.addSimpleGUIObject(editLabel, 1f);
        editLabel.setLetterFactory(lf);
        editLabel.setLetterSize(50, 50);
        editLabel.setTextArranger(new TextArrangerConstant(25f));
        editLabel.setTextAligner(new TextAlignerCenter());
        editLabel.setUnderscoreCharacter("*");
        editLabel.addEditLabelListener(new IEditLabelListener() {
            
            @Override
            public void enterPressed() {
                // Null, empty and whitespace-only text is ignored. Accepted text is passed
                // untrimmed, so " Bob " reaches tryToSetPlayer with its spaces.
                if (editLabel.getText() != null && !editLabel.getText().trim().equals("")) {
                    tryToSetPlayer(editLabel.getText(), relaxCheck.isChecked());
                }
            }
            
            @Override
            public void escapePressed() {}
            
            @Override
            public void notAllowedOrPrintableCharacterTriedToEntered(char character) {}
        });
        
        nameOkButton = new SimpleGUIButton("nameOkButton");
        nameOkButton.setPosition(0f, -90f, 0f);
        nameSetterContainer.addSimpleGUIObject(nameOkButton, 2f);
        nameOkButton.setSize(450f, 203f);
        nameOkButton.scaleToFitHeight(50f);
        nameOkButton.setDefaultTexture(Game.TEXTURES + "utils/buttons/tlacitkoYESdef.png");
        nameOkButton.setHoveredTexture(Game.TEXTURES + "utils/buttons/tlacitkoYEShov.png");
        nameOkButton.setPressedTexture(Game.TEXTURES + "utils/buttons/tlacitkoYEShov.png");
        nameOkButton.addListener(new SimpleGUIObjectAdapter() {
            @Override
            public void leftClicked(int mouseX, int mouseY) {
                // Same guard and call as the Enter handler, so clicking OK and pressing Enter
                // behave identically.
                if (editLabel.getText() != null && !editLabel.getText().trim().equals("")) {
                    tryToSetPlayer(editLabel.getText(), relaxCheck.isChecked());
                }
            }
        });
        
        relaxContainer = new SimpleGUIContainer("relaxContainer");
        nameSetterContainer.addSimpleGUIObject(relaxContainer, 1f);
        relaxContainer.setY(-40f);
        
        relaxLabel = new SimpleGUILabel("relaxLabel");
        Fonts.INSTANCE.applyNormalFontAtCenter(relaxLabel, 25);
        relaxLabel.setText(ResourceText.INSTANCE.getResourceTextFactory().getMenuText("MainMenu.player.relaxedMode"));
        relaxContainer.addSimpleGUIObject(relaxLabel, 0f);
        relaxLabel.setX(-30f);
        
        relaxCheck = new SimpleGUICheckbox("relaxCheckbox");
        relaxCheck.setCheckedTextureDefault(Game.TEXTURES + "menu/checked.png");
        relaxCheck.setUncheckedTextureDefault(Game.TEXTURES + "menu/unchecked.png");
        relaxCheck.setSize(30f, 30f);
        relaxContainer.addSimpleGUIObject(relaxCheck, 1f);
        relaxCheck.setX(80f);
        // Relaxed mode starts checked. show() does not reset it, so the user's choice carries over
        // to the next showing.
        relaxCheck.check();
        
        popupContainer = new SimpleGUIContainer("PopupContainer");
        
        popupBack = new SimpleGUIImage("popupBack");
        popupBack.setImageStatic("", Game.TEXTURES + "menu/mainmenu/offerBackground.png");
        popupBack.setSize(300f, 300f);
        popupContainer.addSimpleGUIObject(popupBack, 0f);
        
        popupText = new SimpleGUIText("popupText");
        Fonts.INSTANCE.applyNormalFontAtLeft(popupText, 20);
        popupContainer.addSimpleGUIObject(popupText, 1f);
        popupText.setXY(-110f, 110f);
        popupText.setTextToWrap(25, 28, ResourceText.INSTANCE.getResourceTextFactory().getMenuText("MainMenu.player.relaxedDescription"));
        
        // popupContainer is never added to nameSetterContainer here; it is only handed to this
        // popup listener together with relaxContainer and the offset (200, 0, 5).
        new SimpleGUIPopupListener(relaxContainer, popupContainer, Vector3D.fromCoordinates(200f, 0f, 5f));
        
        overwritePlayerDialog = ConfirmationDialog.fromAllConfigButSameSize(
                ResourceText.INSTANCE.getResourceTextFactory().getMenuText("MainMenu.player.overwrite"),
                70f, -60f, 23);
        overwritePlayerDialog.addListener(new IConfirmationDialogListener() {
            
            @Override
            public void okClicked() {
                // Re-reads the edit label and checkbox at click time instead of reusing
                // tryToSetPlayer's arguments. The dialog is hidden first, then the panel, then
                // listeners run.
                overwritePlayerDialog.getSimpleGUIObject().setVisible(false);
                hide();
                triggerPlayerSet(editLabel.getText(), relaxCheck.isChecked());
            }
            
            @Override
            public void cancelClicked() {
                overwritePlayerDialog.getSimpleGUIObject().setVisible(false);
            }
        });
        // Added with 5, the largest value given to any child of nameSetterContainer, and hidden
        // straight away so the panel first appears without the prompt.
        nameSetterContainer.addSimpleGUIObject(overwritePlayerDialog.getSimpleGUIObject(), 5f);
        overwritePlayerDialog.getSimpleGUIObject().setVisible(false);
    }
    
    /**
     * Callers attach this root container to their own GUI; the relaxed-mode popup is not part of
     * it.
     */
    public ISimpleGUIObject getSimpleGUIObject() {
        return nameSetterContainer;
    }
    
    /**
     * Clears the text left from the previous entry before activating editing, so each showing
     * starts with an empty name.
     */
    public void show() {
        nameSetterContainer.setVisible(true);
        editLabel.clearText();
        editLabel.activate();
    }
    
    /**
     * Also deactivates the edit label, the counterpart of activate() in show().
     */
    public void hide() {
        nameSetterContainer.setVisible(false);
        editLabel.deactivate();
    }
}
