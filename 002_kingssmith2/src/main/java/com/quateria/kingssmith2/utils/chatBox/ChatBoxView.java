/*
 * Builds and animates the on-screen part of a ChatBox: a container holding a scaled paper
 * background, header, footer, portrait, name label, wrapped text and optional OK and skip buttons.
 * The text fades in row by row once showText is called. setText grows or shrinks the paper by the
 * number of wrapped rows beyond five and moves the other parts outward by half that change. A skip
 * button starts hidden and disabled; it fades in after the mouse has been over the container for
 * half a second, and it fades out and is disabled again when the mouse leaves. Button clicks call
 * back into ChatBox, and update must run every frame to drive the fades and the hover timer.
 */
package com.quateria.kingssmith2.utils.chatBox;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.utils.Fonts;
import com.quateria.kingssmith2.utils.waveButton.WaveButton;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIButton;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;
import she.jME.simpleGUI.guiObjects.SimpleGUIObjectAdapter;
import she.jME.simpleGUI.guiObjects.text.simpleGUILabel.SimpleGUILabel;
import she.jME.simpleGUI.guiObjects.text.simpleGUIText.SimpleGUIText;
import she.utils.plugins.REPEAT_TYPE;
import she.utils.plugins.simpleGUI.textEffects.transparencyEffect.RowByRowTextTransparencyPlugin;
import she.utils.plugins.timerPlugin.TimerPlugin;
import she.utils.plugins.transparencyPlugin.TransparencyPlugin;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.IScriptEventListener;

class ChatBoxView {    
    private final ChatBox chatBox;
    private SimpleGUIContainer container;
    private SimpleGUIImage background;
    private SimpleGUIImage header;
    private SimpleGUIImage footer;
    private SimpleGUIImage portrait;
    private SimpleGUIText text;
    private SimpleGUIButton okButton;
    private WaveButton skipWaveButton;
    private SimpleGUILabel nameLabel;
    /**
     * Reveals the wrapped text row by row; showText starts it.
     */
    private final RowByRowTextTransparencyPlugin textTransparencyPlugin;
    private final TransparencyPlugin skipTransparencyPlugin;
    private final TimerPlugin skipTransparencyTimer;
    /**
     * True only while the skip button is faded in and enabled; mouseExited uses it so that it
     * fades out only a button that was shown.
     */
    private boolean skipShown = false;
    private final boolean initOKButton;
    private final boolean initSkipButton;
    
    public ChatBoxView(ChatBox chatBox, boolean initOKButton, boolean initSkipButton) {
        this.chatBox = chatBox;
        this.initOKButton = initOKButton;
        this.initSkipButton = initSkipButton;
        // initGUI must run first, because the plugins below wrap the text and skipWaveButton
        // objects it creates.
        initGUI();
        textTransparencyPlugin = RowByRowTextTransparencyPlugin.fullShowSimpleGUIText(text);
        textTransparencyPlugin.setShowDuration(0.3f);
        textTransparencyPlugin.setTriggerShowDuration(0.1f);
        textTransparencyPlugin.setActive(false);
        // Without a skip button these plugins stay null; every use of them, including the
        // container's hover listener, is guarded by initSkipButton.
        if(initSkipButton) {
            skipTransparencyPlugin = new TransparencyPlugin(skipWaveButton);
            skipTransparencyPlugin.setRepeatType(REPEAT_TYPE.CLAMP);
            skipTransparencyPlugin.setDuration(0.5f);
            // The half-second hover delay before the skip button starts fading in.
            skipTransparencyTimer = new TimerPlugin(0.5f);
            skipTransparencyTimer.setAutoOff(true);
            skipTransparencyTimer.addListener(new IScriptEventListener() {
                @Override
                public void scriptEventFinished(IScriptEvent event) {
                    skipTransparencyPlugin.setStartTransparency(0f);
                    skipTransparencyPlugin.setEndTransparency(1f);
                    skipTransparencyPlugin.setActive(true);
                    skipWaveButton.setEnabled(true);
                    skipShown = true;
                }
            });
            skipTransparencyTimer.setActive(false);
        } else {
            skipTransparencyTimer = null;
            skipTransparencyPlugin = null;
        }
    }
    
    private void initGUI() {
        container = new SimpleGUIContainer("ChatBoxView_container");
        if(initSkipButton) {
            container.addListener(new SimpleGUIObjectAdapter() {
                @Override
                public void mouseEntered(ISimpleGUIObject abandonedObject) {
                    // Each entry resets and restarts the delay, so the half second counts from the
                    // latest entry.
                    skipTransparencyTimer.reset();
                    skipTransparencyTimer.setActive(true);
                }

                @Override
                public void mouseExited(ISimpleGUIObject enteringObject) {
                    // If the mouse leaves before the delay ends, the button was never shown, so
                    // only the pending timer is stopped.
                    if(skipShown) {
                        skipShown = false;
                        skipTransparencyPlugin.setStartTransparency(1f);
                        skipTransparencyPlugin.setEndTransparency(0f);
                        skipTransparencyPlugin.setActive(true);
                        skipWaveButton.setEnabled(false);
                    }
                    skipTransparencyTimer.setActive(false);
                }
            });
        }
        
        // Scales the paper pieces; for example the 460 by 224 background becomes 276 by 134.4, the
        // values enlargeTextAreaByHeight starts from.
        float sizeMutl = .6f;
        
        background = new SimpleGUIImage("chatBax_background");
        background.setSize(460f * sizeMutl * 1f, 224f * sizeMutl * 1f);
        background.setImageStatic("", Game.TEXTURES + "utils/questpaper/scalablePart.png");
        container.addSimpleGUIObject(background, 0);
        
        header = new SimpleGUIImage("chatBax_header");
        header.setSize(460f * sizeMutl * 1f, 102f * sizeMutl * 1f);
        header.setImageStatic("", Game.TEXTURES + "utils/questpaper/header.png");
        container.addSimpleGUIObject(header, 1);
        // Positions are relative to the container, with the header above the background and the
        // footer below it.
        header.setXY(0f, 95f);
        
        footer = new SimpleGUIImage("chatBax_footer");
        footer.setSize(460f * sizeMutl * 1f, 76f * sizeMutl * 1f);
        footer.setImageStatic("", Game.TEXTURES + "utils/questpaper/footer.png");
        container.addSimpleGUIObject(footer, 1);
        footer.setXY(0f, -85f);
        
        float portraitMult = 0.25f;
        portrait = new SimpleGUIImage("chatBox_portrait");
        // The portrait is 500 times 0.25, giving a 125 by 125 square.
        portrait.setSize(500 * portraitMult * 1, 500 * portraitMult * 1);
        portrait.setImageStatic("", chatBox.getChatBoxPerson().getImagePath());
        container.addSimpleGUIObject(portrait, 2);
        portrait.setXY(-70f, 130f);
        
        text = new SimpleGUIText("chatBox_text");
        Fonts.INSTANCE.applyNormalFontAtLeft(text, Math.round(20f));
        container.addSimpleGUIObject(text, 3);
        text.setXY(-110f, 40f);
        
        float buttonSizeMult = 0.18f;
        if(initOKButton) {
            okButton = new SimpleGUIButton("chatBox_okButton");
            // Both buttons are 450 times 0.18 by 203 times 0.18, which is 81 by 36.54.
            okButton.setSize(450 * buttonSizeMult * 1f, 203 * buttonSizeMult * 1f);
            okButton.setDefaultTexture(Game.TEXTURES + "utils/buttons/tlacitkoYESdef.png");
            okButton.setHoveredTexture(Game.TEXTURES + "utils/buttons/tlacitkoYEShov.png");
            okButton.setPressedTexture(Game.TEXTURES + "utils/buttons/tlacitkoYEShov.png");
            container.addSimpleGUIObject(okButton, 2);
            okButton.setXY(50f, -82f);
            okButton.addListener(new SimpleGUIObjectAdapter() {
                @Override
                public void leftClicked(int x, int y) {
                    chatBox.okClicked();
                }
            });
        }
        
        if(initSkipButton) {
            // Same size as the OK button, mirrored on the other side of the footer at x -50
            // instead of 50.
            skipWaveButton = new WaveButton.Builder("skipButton")
                    .setSmallButton(true)
                    .setButtonSize(450 * buttonSizeMult * 1f, 203 * buttonSizeMult * 1f)
                    .setText("Skip")
                    .setPosition(-50f, -82f).setFontSize(Math.round(20f))
                    .build();
            container.addSimpleGUIObject(skipWaveButton.getSimpleGUIObject(), 2);
            skipWaveButton.getSimpleGUIObject().addListener(new SimpleGUIObjectAdapter() {
                @Override
                public void leftClicked(int x, int y) {
                    chatBox.skipClicked();
                }
            });
            // The skip button starts invisible and disabled until the hover timer fires.
            skipWaveButton.setEnabled(false);
            skipWaveButton.setTransparency(0f);
        }

        nameLabel = new SimpleGUILabel("nameLabel");
        Fonts.INSTANCE.applyNormalFontAtCenter(nameLabel, Math.round(30f));
        container.addSimpleGUIObject(nameLabel, 2);
        nameLabel.setText(chatBox.getChatBoxPerson().getName());
        nameLabel.setXY(50f, 100f);
    }
    
    void setText(String text) {
        this.text.setTextToWrap(24, 26, text);
        // The row count after wrapping decides how much the paper is resized.
        adjustTextAreaHeight();
    }
    
    private void enlargeTextAreaByHeight(float height) {
        // The width stays at the scaled 276, and the height is the scaled 134.4 plus the
        // extension. Parts above the text move up by half the extension and parts below move down
        // by half. For example, an extension of 40 gives a height of 174.4, a header y of 115 and
        // a footer y of -105.
        background.setSize(276f, 134.40001f + height);
        header.setY(95f + height / 2f);
        footer.setY(-85f - height / 2f);
        portrait.setXY(-70f, 130f + height / 2f);
        text.setXY(-110f, 40f + height / 2f);
        nameLabel.setY(100f + height / 2f);
        if(initSkipButton) {
            skipWaveButton.setXY(-50f, -82f - height / 2f);
        }
        if(initOKButton) {
            okButton.setXY(50f, -82f - height / 2f);
        }
        // Refreshes the container's scene node so the moved and resized parts take effect.
        container.getNode().updateRenderState();
        container.getNode().updateGeometricState();
    }
    
    private void adjustTextAreaHeight() {
        int rows = text.getNumberOfRows();
        // Five rows fit the default paper. For example, 7 rows with a row spacing of 20 extend it
        // by 40, while 3 rows give -40 and shrink it.
        float extension = (rows - 5) * text.getDefaultRowSpacing();
        enlargeTextAreaByHeight(extension);
    }
    
    /**
     * Called by ChatBox each time it becomes active.
     */
    void showText() {
        textTransparencyPlugin.setActive(true);
    }
    
    public ISimpleGUIObject getSimpleGUIObject() {
        return container;
    }

    public void update(float tpf) {
        textTransparencyPlugin.update(tpf);
        if(initSkipButton) {
            // These parts exist only when a skip button was requested.
            skipTransparencyPlugin.update(tpf);
            skipTransparencyTimer.update(tpf);
            skipWaveButton.update(tpf);
        }
    }
}
