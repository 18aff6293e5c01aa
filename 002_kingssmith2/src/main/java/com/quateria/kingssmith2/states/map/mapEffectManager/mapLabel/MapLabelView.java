/*
 * Draws an island label: a background image scaled to 150 wide, with centered text in the normal
 * font at size 20 layered over it, both inside a single container.
 */
package com.quateria.kingssmith2.states.map.mapEffectManager.mapLabel;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.utils.Fonts;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;
import she.jME.simpleGUI.guiObjects.text.simpleGUILabel.SimpleGUILabel;

class MapLabelView {

    private final SimpleGUIContainer container;
    private final SimpleGUIImage back;
    private final SimpleGUILabel label;

    public MapLabelView(String text) {
        this.container = new SimpleGUIContainer("MapLabel_container");
        this.back = new SimpleGUIImage("MapLabel_image");
        // The native size is set first so that scaleToFitWidth has a width and height to scale
        // from.
        this.back.setSize(476, 149);
        this.back.scaleToFitWidth(150);
        this.back.setImageStatic("", Game.TEXTURES + "menu/map/utils/maplabel.png");
        // The image sits at layer 0 and the label at layer 1, keeping the text above its
        // background.
        this.container.addSimpleGUIObject(back, 0);

        this.label = new SimpleGUILabel("MapLabel_label");
        Fonts.INSTANCE.applyNormalFontAtCenter(label, 20);
        this.label.setText(text);
        this.container.addSimpleGUIObject(label, 1);
        // Mouse detection is switched off on the container, so the label does not register pointer
        // input.
        this.container.setMouseDetectable(false);
    }

    public ISimpleGUIObject getSimpleGUIObject() {
        return this.container;
    }
}
