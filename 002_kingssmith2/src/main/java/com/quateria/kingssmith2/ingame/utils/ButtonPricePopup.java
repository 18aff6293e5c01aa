/*
 * Builds a small popup from a tooltip background image and a centered price label, exposed as one
 * container through getSimpleGUIObject. Construction goes through fromPrice, which builds the
 * whole GUI at once, and setPrice can change the shown text afterwards.
 */
package com.quateria.kingssmith2.ingame.utils;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.utils.Fonts;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;
import she.jME.simpleGUI.guiObjects.text.simpleGUILabel.SimpleGUILabel;

/**
 * A pop-up that displays a price, created through the static method fromPrice.
 */
public class ButtonPricePopup {
    private SimpleGUIContainer container;
    private SimpleGUIImage background;
    private SimpleGUILabel priceLabel;
    private final int price;

    private ButtonPricePopup(int price){
        this.price = price;

        this.initGUI();
    }

    public static ButtonPricePopup fromPrice(int price){
        return new ButtonPricePopup(price);
    }

    private void initGUI(){
        this.container = new SimpleGUIContainer("ResourceButtonPricePopup_container");

        // Popup window.
        float sizeMult = 0.150f;
        this.background = new SimpleGUIImage("ResourceButtonPricePopup_background");
        // Scales the image's 448 by 149 size by 0.15, giving about 67.2 by 22.35.
        this.background.setSize(448f * sizeMult, 149f * sizeMult);
        this.background.setImageStatic("", Game.TEXTURES + "controlPanel/toolTip.png");
        this.container.addSimpleGUIObject(this.background, 0f);

        // Cost label.
        this.priceLabel = new SimpleGUILabel("ResourceButtonPricePopup_priceLabel");
        Fonts.INSTANCE.applyNormalFontAtCenter(this.priceLabel, Math.round(20f));
        this.container.addSimpleGUIObject(this.priceLabel, 1f);
        // Must run after priceLabel is created, since setPrice writes into it.
        this.setPrice(this.price);
    }

    public ISimpleGUIObject getSimpleGUIObject(){
        return this.container;
    }

    public void setPrice(int price){
        // Prefixes a dollar sign, so 150 shows as "$150"; the price field set at construction is
        // not updated.
        this.priceLabel.setText("$" + price);
    }
}
