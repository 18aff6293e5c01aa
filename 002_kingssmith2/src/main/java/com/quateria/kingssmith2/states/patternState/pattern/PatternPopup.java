/*
 * Builds a fixed popup panel that shows a pattern's name, price and the iron, gold, gems and dust
 * amounts it requires. The constructor creates the root container and background, then initName,
 * initPrice and initResources attach their rows to the root in that order. All labels use the
 * centred normal font at one size. Captions take their text from menu resource keys, while the
 * value labels get text only through the setters. getSimpleGUIObject hands out the root so the
 * caller can attach and place it.
 */
package com.quateria.kingssmith2.states.patternState.pattern;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.utils.Fonts;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;
import she.jME.simpleGUI.guiObjects.text.simpleGUILabel.SimpleGUILabel;

class PatternPopup {
    /**
     * Shared point size for every label in the popup.
     */
    private static final int FONT_SIZE = 25;

    private SimpleGUIContainer container;
    private SimpleGUIImage back;
    private SimpleGUIContainer nameContainer;
    private SimpleGUILabel titleName;
    private SimpleGUILabel name; //menus->patterns->'name-of-pattern'

    private SimpleGUIContainer priceContainer;
    private SimpleGUILabel titlePrice;
    private SimpleGUILabel price;

    private SimpleGUILabel resources;
    private SimpleGUIContainer resourcesContainer;
    private SimpleGUIImage ironIcon;
    private SimpleGUIImage goldIcon;
    private SimpleGUIImage gemsIcon;
    private SimpleGUIImage dustIcon;

    private SimpleGUILabel ironAmount;
    private SimpleGUILabel goldAmount;
    private SimpleGUILabel gemsAmount;
    private SimpleGUILabel dustAmount;

    public PatternPopup() {
        container = new SimpleGUIContainer("PatternPopup_container");

        back = new SimpleGUIImage("PatternPopup_back");
        // The 200x180 background is added to the root with 0, while every row below is added with
        // 1.
        back.setSize(200, 180);
        back.setImageStatic("", Game.TEXTURES + "utils/simpleBackground.png");
        container.addSimpleGUIObject(back, 0);

        initName();
        initPrice();
        initResources();
    }

    /**
     * The name row sits at y=60, the top of the stack, followed by price at 30, the resources
     * caption at 0 and the resource grid at -50, so the rows run from top to bottom.
     */
    private void initName() {
        nameContainer = new SimpleGUIContainer("nameContainer");
        container.addSimpleGUIObject(nameContainer, 1);
        nameContainer.setY(60);
        name = new SimpleGUILabel("PatternPopup_name");
        Fonts.INSTANCE.applyNormalFontAtCenter(name, FONT_SIZE);
        nameContainer.addSimpleGUIObject(name, 0);
        name.setX(0);
    }

    private void initPrice() {
        priceContainer = new SimpleGUIContainer("priceContainer");
        container.addSimpleGUIObject(priceContainer, 1);
        priceContainer.setY(30);
        titlePrice = new SimpleGUILabel("titlePrice");
        Fonts.INSTANCE.applyNormalFontAtCenter(titlePrice, FONT_SIZE);
        priceContainer.addSimpleGUIObject(titlePrice, 0);
        // The caption at x=-50 and the value at x=30 put the price caption on the left and its
        // amount on the right of one row.
        titlePrice.setX(-50);
        titlePrice.setText(ResourceText.INSTANCE.getResourceTextFactory().getMenuText("Patterns.popup.price"));

        price = new SimpleGUILabel("PatternPopup_price");
        Fonts.INSTANCE.applyNormalFontAtCenter(price, FONT_SIZE);
        priceContainer.addSimpleGUIObject(price, 0);
        price.setX(30);
    }

    private void initResources() {
        resources = new SimpleGUILabel("resources");
        Fonts.INSTANCE.applyNormalFontAtCenter(resources, FONT_SIZE);
        container.addSimpleGUIObject(resources, 1);
        resources.setY(0);
        resources.setText(ResourceText.INSTANCE.getResourceTextFactory().getMenuText("Patterns.popup.resources"));

        resourcesContainer = new SimpleGUIContainer("resourceContainer");
        container.addSimpleGUIObject(resourcesContainer, 1);
        // Grid origin for the resource columns; icons sit 15 above it and amounts 15 below, so the
        // icon and amount in a column are 30 units apart vertically.
        resourcesContainer.setY(-50);

        // column x positions per resource, row y positions for icon and amount
        final float iron = -60, gold = -20, gems = 20, dust = 60;
        final float icon = 15, amount = -15;
        // 0.3 times 144 gives each icon a size of 43.2 by 43.2, and the column centres at -60,
        // -20, 20 and 60 are 40 apart.
        final float sizeMult = 0.3f;

        // Each resource follows the same steps: load its icon, size it, add it to the grid and
        // place it in its column, then add a matching amount label below it.
        ironIcon = new SimpleGUIImage("ironAmount");
        ironIcon.setImageStatic("", Game.TEXTURES + "resources/ironIcon.png");
        ironIcon.setSize(sizeMult * 144, sizeMult * 144);
        resourcesContainer.addSimpleGUIObject(ironIcon, 0);
        ironIcon.setXY(iron, icon);
        ironAmount = new SimpleGUILabel("ironLabel");
        Fonts.INSTANCE.applyNormalFontAtCenter(ironAmount, FONT_SIZE);
        resourcesContainer.addSimpleGUIObject(ironAmount, 0);
        ironAmount.setXY(iron, amount);

        goldIcon = new SimpleGUIImage("goldAmount");
        goldIcon.setImageStatic("", Game.TEXTURES + "resources/goldIcon.png");
        goldIcon.setSize(sizeMult * 144, sizeMult * 144);
        resourcesContainer.addSimpleGUIObject(goldIcon, 0);
        goldIcon.setXY(gold, icon);
        goldAmount = new SimpleGUILabel("goldLabel");
        Fonts.INSTANCE.applyNormalFontAtCenter(goldAmount, FONT_SIZE);
        resourcesContainer.addSimpleGUIObject(goldAmount, 0);
        goldAmount.setXY(gold, amount);

        gemsIcon = new SimpleGUIImage("gemsAmount");
        gemsIcon.setImageStatic("", Game.TEXTURES + "resources/gemsIcon.png");
        gemsIcon.setSize(sizeMult * 144, sizeMult * 144);
        resourcesContainer.addSimpleGUIObject(gemsIcon, 0);
        gemsIcon.setXY(gems, icon);
        gemsAmount = new SimpleGUILabel("gemsLabel");
        Fonts.INSTANCE.applyNormalFontAtCenter(gemsAmount, FONT_SIZE);
        resourcesContainer.addSimpleGUIObject(gemsAmount, 0);
        gemsAmount.setXY(gems, amount);

        dustIcon = new SimpleGUIImage("dustAmount");
        dustIcon.setImageStatic("", Game.TEXTURES + "resources/dustIcon.png");
        dustIcon.setSize(sizeMult * 144, sizeMult * 144);
        resourcesContainer.addSimpleGUIObject(dustIcon, 0);
        dustIcon.setXY(dust, icon);
        dustAmount = new SimpleGUILabel("dustLabel");
        Fonts.INSTANCE.applyNormalFontAtCenter(dustAmount, FONT_SIZE);
        resourcesContainer.addSimpleGUIObject(dustAmount, 0);
        dustAmount.setXY(dust, amount);
    }

    /**
     * Value setters only change label text; setName shows the string exactly as given.
     */
    public void setName(String name) {
        this.name.setText(name);
    }

    /**
     * Prefixes a dollar sign, so setPrice(150) shows $150 and a negative value such as -20 shows
     * $-20.
     */
    public void setPrice(int price) {
        this.price.setText("$" + price);
    }

    /**
     * Concatenating with an empty string turns the int into its decimal text, so setIron(7) shows
     * 7; the gold, gems and dust setters work the same way.
     */
    public void setIron(int iron) {
        ironAmount.setText("" + iron);
    }

    public void setGold(int gold) {
        goldAmount.setText("" + gold);
    }

    public void setGems(int gems) {
        gemsAmount.setText("" + gems);
    }

    public void setDust(int dust) {
        dustAmount.setText("" + dust);
    }

    /**
     * Returns the root container holding the background and every row.
     */
    public ISimpleGUIObject getSimpleGUIObject() {
        return container;
    }
}
