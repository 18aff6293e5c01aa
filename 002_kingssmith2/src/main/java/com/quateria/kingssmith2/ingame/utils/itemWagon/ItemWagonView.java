/*
 * Builds the wagon's on-screen group: the wagon sprite on layer 0, the person's portrait on layer
 * 1, and an optional transparent drop preview on layer 2. The sprite keeps an idle static texture
 * and can switch to a walking animation from the same sheet through setWalking and setIdle. The
 * view tracks only one preview reference, so hideTransparentRepresentative can remove it.
 */
package com.quateria.kingssmith2.ingame.utils.itemWagon;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.utils.PERSON_PORTRAIT;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;
import she.jME.simpleGUI.utils.SimpleGUIObjectScaleListener;

class ItemWagonView {

    private static final String IDLE_TEXTURE = "idle";
    private static final String WALKING_TEXTURE = "walking";

    private final PERSON_PORTRAIT person;
    private SimpleGUIContainer container;
    private SimpleGUIImage image;
    private SimpleGUIImage portrait;

    //Properties
    private ISimpleGUIObject actualTransparentRepresentative = null;

    ItemWagonView(PERSON_PORTRAIT person)
    {
        this.person = person;
        initGUI();
    }

    private void initGUI()
    {
        container = new SimpleGUIContainer("ItemWagonView_container");

        float sizeMult = 0.7f;
        image = new SimpleGUIImage("ItemWagonView_image");
        // The size works out to 0.7 * 572 / 2 = 200.2 wide by 0.7 * 232 / 2 = 81.2 high.
        image.setSize(sizeMult * 572 / 2 * 1, sizeMult * 232 / 2 * 1);
        // The texture is registered under the IDLE_TEXTURE key so that setIdle can apply it again
        // later by name.
        image.setImageStatic(IDLE_TEXTURE, Game.TEXTURES + "itemWagon/itemWagon.png", 2, 2, 1, 1);
        container.addSimpleGUIObject(image, 0f);

        float sizePortraitMult = 0.07f;
        portrait = new SimpleGUIImage("ItemWagonView_portrait");
        // The portrait is a square, 0.07 * 500 = 35 on each side.
        portrait.setSize(sizePortraitMult * 500 * 1, sizePortraitMult * 500 * 1);
        portrait.setImageStatic("", person.getImagePath());
        container.addSimpleGUIObject(portrait, 1f);
        portrait.setXY(70, -30);

        portrait.addListener(new SimpleGUIObjectScaleListener(portrait, 2f, 2f, 1));

    }

    public void setWalking()
    {
        image.setImageDynamic(WALKING_TEXTURE, Game.TEXTURES + "itemWagon/itemWagon.png", 2, 2, 0.166f);
    }

    public void setIdle()
    {
        // Switches back by key to the static idle texture registered in initGUI. It does not
        // reload the file.
        image.applyTexture(IDLE_TEXTURE);
    }

    public ISimpleGUIObject getSimpleGUIObject()
    {
        return container;
    }

    public void showTransparentRepresentative(ISimpleGUIObject transparentRepresentative)
    {
        // The preview goes on layer 2, above the sprite and the portrait. Its reference is stored
        // so that hide can remove it.
        container.addSimpleGUIObject(transparentRepresentative, 2f);
        actualTransparentRepresentative = transparentRepresentative;
    }

    public void hideTransparentRepresentative()
    {
        // Calling hide when no preview is shown does nothing. Clearing the reference makes a
        // second hide call do nothing as well.
        if (actualTransparentRepresentative != null)
        {
            container.removeSimpleGUIObject(actualTransparentRepresentative);
            actualTransparentRepresentative = null;
        }
    }

}
