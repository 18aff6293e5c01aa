/*
 * Builds the monkey king visual: a container holding one image that plays a looping animation from
 * a sprite sheet, registered as "mkAnimation" and applied straight away.
 */
package com.quateria.kingssmith2.states.map.mapEffectManager.mapMonkeyKing;

import com.quateria.kingssmith2.states.map.mapEffectManager.MapEffectManager;
import com.quateria.kingssmith2.Game;

import she.jME.animationManager.Animator;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;
import she.utils.plugins.REPEAT_TYPE;

class MapMonkeyKingView {

    private final SimpleGUIContainer container;
    private final SimpleGUIImage image;

    public MapMonkeyKingView() {
        container = new SimpleGUIContainer("mkContainer");
        final String animation = "mkAnimation";
        // At half the tree's multiplier, the monkey comes out half as large in each dimension.
        final float sizeMult = 0.15f;
        image = new SimpleGUIImage("mk_image");
        // Both sides come to 38.4, that is 0.15 × 768 / 3 and 0.15 × 512 / 2.
        image.setSize(sizeMult * 768 / 3f, sizeMult * 512 / 2f);
        Animator animator = image.getAnimator(animation);
        animator.addAnimatedAnimationFromCycles(Game.TEXTURES + "varmint/opiceangryanimationking.png",
                2, 3, 0.166f, 3);
        animator.addStaticAnimation(Game.TEXTURES + "varmint/opiceangryanimationking.png",
                2, 3, 0, 0, 1.5f);
        // WRAP restarts the animation sequence from the start once it ends.
        animator.setRepeatType(REPEAT_TYPE.WRAP);
        image.applyTexture(animation);
        container.addSimpleGUIObject(image, MapEffectManager.Z_ANIMALS);
    }

    public SimpleGUIContainer getContainer() {
        return container;
    }
}
