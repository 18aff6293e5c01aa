/*
 * Builds a clickable animated dog in a GUI container with a chat bubble above it. The container
 * holds the animated image at layer 0 and the bubble at layer 10. Each left click picks a random
 * line from the ingame text under key "dog" and shows it in the bubble. The owner adds
 * getSimpleGUIObject to its GUI and must call update each frame so the bubble advances.
 */
package com.quateria.kingssmith2.ingame.utils.dog;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.utils.bubbleChat.BubbleChat;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.jME.animationManager.Animator;
import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;
import she.jME.simpleGUI.guiObjects.SimpleGUIObjectAdapter;
import she.utils.Point2D;
import she.utils.RandomManager;
import she.utils.plugins.REPEAT_TYPE;

public class Dog {
    
    private SimpleGUIContainer container;
    private SimpleGUIImage image;
    
    private final BubbleChat dogBubble;
    
    private final String[] dogSentences;
    
    private Dog() {
        // Must run first, because it creates the container that the bubble and the click listener
        // are added to below.
        initGUI();
        
        dogSentences = getSentences("dog");
        
        dogBubble = BubbleChat.blank(Point2D.fromCoordinates(0, 20), true, 15);
        
        container.addSimpleGUIObject(dogBubble.getSimpleGUIObject(), 10f);
        
        container.addListener(new SimpleGUIObjectAdapter() {
            @Override
            public void leftClicked(int x, int y) {
                // nextInt(length) gives any index from 0 to length-1, so with a single sentence
                // that sentence is always shown.
                int rHit = RandomManager.random.nextInt(dogSentences.length);
                dogBubble.setText(dogSentences[rHit]);
                dogBubble.show();
            }
        });
    }
    
    public static Dog newInstance() {
        return new Dog();
    }
    
    private void initGUI() {
        container = new SimpleGUIContainer("dogContainer");
        final String animation = "animation";
        final float sizeMult = 0.2f;
        
        image = new SimpleGUIImage("dog_image");
        // The size is 0.2*512/2 = 51.2 wide and 0.2*256 = 51.2 high, a square frame.
        image.setSize(sizeMult*512f/2f * 1f, sizeMult*256f * 1f);
        Animator animator = image.getAnimator(animation);
        animator.addAnimatedAnimationFromCycles(Game.TEXTURES+"utils/dog/doganim.png", 1, 2, 0.2f, 3);
        animator.addStaticAnimation(Game.TEXTURES+"utils/dog/doganim.png", 1, 2, 0, 0, 3f);
        
        animator.setRepeatType(REPEAT_TYPE.WRAP);
        
        image.applyTexture(animation);
        
        container.addSimpleGUIObject(image, 0f);
    }
    
    private static String[] getSentences(String key) {
        String sentences = ResourceText.INSTANCE.getResourceTextFactory().getIngameText(key);
        // split drops trailing empty pieces, so text ending in <ENTER> adds no blank sentence.
        return sentences.split("<ENTER>");
    }
    
    public ISimpleGUIObject getSimpleGUIObject() {
        return this.container;
    }
    
    public void update(float tpf) {
        this.dogBubble.update(tpf);
    }
    
}
