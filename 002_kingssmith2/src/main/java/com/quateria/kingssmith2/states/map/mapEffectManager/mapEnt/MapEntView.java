/*
 * Builds the tree's visual: a container holding one image that cycles a looping animation from a
 * sprite sheet, registered under the name "Animation" and applied to the image at once.
 */
package com.quateria.kingssmith2.states.map.mapEffectManager.mapEnt;

import com.quateria.kingssmith2.states.map.mapEffectManager.MapEffectManager;
import com.quateria.kingssmith2.Game;

import she.jME.animationManager.Animator;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;
import she.utils.plugins.REPEAT_TYPE;

class MapEntView {

    private final SimpleGUIContainer container;
    private final SimpleGUIImage image;

    public MapEntView() {
        container = new SimpleGUIContainer("container");
        final String animation = "Animation";
        final float sizeMult = 0.3f;
        image = new SimpleGUIImage("image");
        // Both sides come to 76.8, that is 0.3 × 768 / 3 and 0.3 × 512 / 2, so changing sizeMult
        // scales the tree evenly.
        image.setSize(sizeMult * 768 / 3f, sizeMult * 512 / 2f);
        Animator animator = image.getAnimator(animation);
        animator.addAnimatedAnimationFromCycles(Game.TEXTURES + "utils/cardAnimals/treeanim.png",
                2, 3, 0.166f, 1);
        animator.addStaticAnimation(Game.TEXTURES + "utils/cardAnimals/treeanim.png", 2, 3, 0, 0, 2f);
        // WRAP makes the sequence restart after its last step instead of stopping.
        animator.setRepeatType(REPEAT_TYPE.WRAP);
        image.applyTexture(animation);
        container.addSimpleGUIObject(image, MapEffectManager.Z_ANIMALS);
    }

    public SimpleGUIContainer getContainer() {
        return container;
    }
}
