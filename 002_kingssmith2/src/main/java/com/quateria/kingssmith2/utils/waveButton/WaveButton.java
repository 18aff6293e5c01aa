/*
 * Builds a menu button that pairs a textured button with a centred label inside one container, and
 * animates the label text with a wave effect while the mouse is over it. A nested Builder gathers
 * the size, text, font size, position and texture set, and the private constructor then creates
 * the GUI objects, the size wrapper and the wave, in that order. Hover and click events on the
 * container switch the wave on and off and play sounds. The owner must call update(tpf) every
 * frame for the wave to move.
 */
package com.quateria.kingssmith2.utils.waveButton;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.KS2Exception;
import com.quateria.kingssmith2.audio.SoundSystemManager;
import com.quateria.kingssmith2.utils.Fonts;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.ISimpleGUIObjectDimensional;
import she.jME.simpleGUI.guiObjects.SimpleGUIButton;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.jME.simpleGUI.guiObjects.SimpleGUIObjectAdapter;
import she.jME.simpleGUI.guiObjects.SimpleGUIObjectToDimensionalWrapper;
import she.jME.simpleGUI.guiObjects.text.simpleGUILabel.SimpleGUILabel;
import she.utils.plugins.expose.IExposableObject;
import she.utils.plugins.simpleGUI.textEffects.waveEffect.TextEffectWave;
import she.utils.plugins.transparencyPlugin.ITransparentable;
import she.utils.scriptEvents.IScriptEvent;

public class WaveButton implements ITransparentable, IExposableObject {

    private SimpleGUIContainer container;
    private SimpleGUIButton button;
    private SimpleGUILabel label;
    /**
     * The wave is created only after the label text is set, but the hover listener added in
     * initButton reads this field each time an event fires.
     */
    private final IScriptEvent wave;
    private ISimpleGUIObjectDimensional sObjectDimensional;



    /**
     * The button goes into the container at index 0 and the label at index 1, so the label sits on
     * top.
     */
    private void initButton(String name, boolean small){
        container = new SimpleGUIContainer(name + "_WaveButtonContainer");
        container.addListener(new SimpleGUIObjectAdapter() {
            @Override
            public void mouseEntered(ISimpleGUIObject abandonedObject) {
        		wave.setActive(true);
            }

            @Override
            public void mouseExited(ISimpleGUIObject enteringObject) {
                wave.setActive(false);
            }
        });

        button = new SimpleGUIButton(name + "_WaveButtonButton");
        button.setPosition(0, 0, 0);
        container.addSimpleGUIObject(button, 0);
        // The small flag picks the texture set, and each set reuses its hovered image as the
        // pressed image.
        if(small) {
            button.setDefaultTexture(Game.TEXTURES + "utils/buttons/tlacitkoSmallDef.png");
            button.setHoveredTexture(Game.TEXTURES + "utils/buttons/tlacitkoSmallHov.png");
            button.setPressedTexture(Game.TEXTURES + "utils/buttons/tlacitkoSmallHov.png");
        }else {
            button.setDefaultTexture(Game.TEXTURES + "utils/buttons/tlacitkoDef.png");
            button.setHoveredTexture(Game.TEXTURES + "utils/buttons/tlacitkoHov.png");
            button.setPressedTexture(Game.TEXTURES + "utils/buttons/tlacitkoHov.png");
        }

        label = new SimpleGUILabel(name + "_WaveButtonLabel");
        label.setPosition(0, 0, 0);
        container.addSimpleGUIObject(label, 1);
        // Because the label ignores the mouse, the pointer reaches the button and the container
        // beneath it.
        label.setMouseDetectable(false);
    }

    /**
     * Size reads and writes on the wrapper go to the button, so layout code sizes the whole widget
     * by the button. This must run after initButton, because getSimpleGUIObject() returns the
     * container.
     */
    private void initSimpleGUIObjectDimensional(){
        sObjectDimensional = new SimpleGUIObjectToDimensionalWrapper(getSimpleGUIObject()) {
            @Override
            public float getSizeX() {
                return button.getSizeX();
            }

            @Override
            public float getSizeY() {
               return button.getSizeY();
            }

            @Override
            public void setSize(float x, float y) {
                button.setSize(x, y);
            }
        };
    }

    public void setEnabled(boolean enabled) {
        button.setEnabled(enabled);
    }

    private void setButtonSize(float width, float height) {
        button.setSize(width, height);
    }

    private void setFontSize(int fontSize) {
        Fonts.INSTANCE.applyNormalFontAtCenter(label, fontSize);
    }

    private void setText(String text) {
        label.setText(text);
    }

    public ISimpleGUIObject getSimpleGUIObject() {
        return container;
    }

    public ISimpleGUIObjectDimensional getSimpleGUIObjectDimensional() {
        return sObjectDimensional;
    }

    /**
     * This only moves the wave forward. Whether it shows depends on the hover listener that sets
     * it active.
     */
    public void update(float tpf) {
        wave.update(tpf);
    }

    /**
     * Transparency is set on the button and the label, not on the container.
     */
    @Override
    public void setTransparency(float transparency) {
        button.setTransparency(transparency);
        label.setTransparency(transparency);
    }

    /**
     * When a setter is not called, the button is 100 by 100, uses font size 40, has empty text,
     * sits at the origin and uses the large textures.
     */
    public static class Builder{

        private final String name;
        private float buttonWidth = 100;
        private float buttonHeight = 100;
        private int fontSize = 40;
        private String text = "";
        private float x = 0;
        private float y = 0;
        private float z = 0;
        private boolean small = false;

        public Builder(String name){
            this.name = name;
        }

        public Builder setSmallButton(boolean smallButton){
            this.small = smallButton;
            return this;
        }

        /**
         * A size such as (0, 50) throws a KS2Exception, and the stored size stays as it was.
         */
        public Builder setButtonSize(float width, float height){
            if(width <= 0 || height <= 0){
                throw new KS2Exception("Button size is less or equal zero. Width: " + width + ", Height: " + height);
            }
            this.buttonWidth = width;
            this.buttonHeight = height;
            return this;
        }

        /**
         * The font size is not checked, so zero or a negative value passes through to Fonts.
         */
        public Builder setFontSize(int fontSize){
            this.fontSize = fontSize;
            return this;
        }

        public Builder setText(String text){
            if(text == null){
                throw new KS2Exception("Given text is null");
            }
            this.text = text;
            return this;
        }

        public Builder setPosition(float x, float y){
            return setPosition(x, y, 0);
        }

        public Builder setPosition(float x, float y, float z){
            this.x = x;
            this.y = y;
            this.z = z;
            return this;
        }

        public WaveButton build(){
            return new WaveButton(this);
        }

    }

    /**
     * The order matters: the label must exist before the font and text are applied, and the text
     * must be set before the wave reads it. The wave is given one transformation plugin for each
     * entry in the label text's letter list. Its height is fontSize / 15, so the default 40 gives
     * about 2.67.
     */
    private WaveButton(final Builder builder){
        initButton(builder.name, builder.small);
        initSimpleGUIObjectDimensional();
        setButtonSize(builder.buttonWidth, builder.buttonHeight);
        setFontSize(builder.fontSize);
        setText(builder.text);

        wave = new TextEffectWave.Builder()
                .setText(label.getText())
                .setInitNumberOfTransformationPlugins(label.getText().getLetters().size())
                .setWaveHeight(builder.fontSize / 15f)
                .setWaveRiseSpeed(0.15f)
                .setWaveTriggerTime(0.05f)
                .build();
        // The wave starts inactive, so the text stays still until the mouse first enters.
        wave.setActive(false);



        getSimpleGUIObject().setPosition(builder.x, builder.y, builder.z);
        // This second listener only plays sounds. The wave toggling is handled by the listener
        // added in initButton.
        getSimpleGUIObject().addListener(new SimpleGUIObjectAdapter() {
            public void leftClicked(int x, int y) {
                SoundSystemManager.INSTANCE.playSoundPitched("click.ogg", 0.2f);
            };
            public void mouseEntered(ISimpleGUIObject abandonedObject) {
                SoundSystemManager.INSTANCE.playSoundPitched("hover.ogg", 0.2f);
            };
        });

    }




    /**
     * Position calls go to the container, so the button and the label move together.
     */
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

    /**
     * The size is read from the button, the same source the dimensional wrapper uses.
     */
    public float getSizeX() {
        return button.getSizeX();
    }

    public float getSizeY() {
        return button.getSizeY();
    }
}
