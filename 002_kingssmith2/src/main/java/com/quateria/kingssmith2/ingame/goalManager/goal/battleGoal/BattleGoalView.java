/*
 * Builds the cave scene for a battle goal as a single GUI container whose children are stacked by
 * depth value: back cave 0, soldiers 1, front cave 2, prisoner 3 and speech bubble 5. BattleGoal
 * adds and removes soldier images as the battle manager reports them, and places the prisoner
 * through setPrisonerAt. Clicking the prisoner shows a randomly chosen sentence in the bubble, and
 * update advances only that bubble.
 */
package com.quateria.kingssmith2.ingame.goalManager.goal.battleGoal;

import com.quateria.kingssmith2.ingame.goalManager.goal.IGoalView;
import com.quateria.kingssmith2.utils.bubbleChat.BubbleChat;

import she.jME.animationManager.Animator;
import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;
import she.jME.simpleGUI.guiObjects.SimpleGUIObjectAdapter;
import she.utils.Point2D;
import she.utils.RandomManager;
import she.utils.plugins.REPEAT_TYPE;

class BattleGoalView implements IGoalView {
    private SimpleGUIContainer container;
    private SimpleGUIImage backCave;
    private SimpleGUIImage frontCave;
    private SimpleGUIImage prisonerImage;
    private BubbleChat bubbleChat;
    /**
     * Read on every prisoner click; Random.nextInt needs a length above zero, so an empty array
     * throws there.
     */
    private final String[] prisonerSentences;
    private static final float sizeMult = 1.0F;

    BattleGoalView(String backCave, String frontCave, int sizeX, int sizeY, PRISONER prisoner, String[] prisonerSentences) {
        this.prisonerSentences = prisonerSentences;
        this.initGUI(backCave, frontCave, sizeX, sizeY, prisoner);
    }

    private void initGUI(String backCaveImage, String frontCaveImage, int sizeX, int sizeY, PRISONER prisoner) {
        this.container = new SimpleGUIContainer("BattleGoalView_container");
        this.backCave = new SimpleGUIImage("BattleGoalView_backCave");
        this.backCave.setSize((float)sizeX, (float)sizeY);
        this.backCave.setImageStatic("", backCaveImage);
        this.container.addSimpleGUIObject(this.backCave, (float)0);
        this.frontCave = new SimpleGUIImage("BattleGoalView_frontCave");
        this.frontCave.setSize((float)sizeX, (float)sizeY);
        this.frontCave.setImageStatic("", frontCaveImage);
        this.container.addSimpleGUIObject(this.frontCave, (float)2);
        // With no prisoner no image or click handler is made, and setPrisonerAt then does nothing.
        if (prisoner != null) {
            String prisonerAnim = "ssdf";
            this.prisonerImage = new SimpleGUIImage("BattleGoalView_pisoner");
            this.prisonerImage.setSize(prisoner.getSizeX(), prisoner.getSizeY());
            // An animated prisoner gets two animations registered under one animator name and set
            // to wrap, so they repeat. A static prisoner shows its image path directly.
            if (prisoner.isAnimated()) {
                Animator animator = this.prisonerImage.getAnimator(prisonerAnim);
                animator.addAnimatedAnimationFromCycles(prisoner.getImagePath(), 2, 3, 0.166F, 1);
                animator.addStaticAnimation(prisoner.getImagePath(), 2, 3, 0, 0, 2.0F);
                animator.setRepeatType(REPEAT_TYPE.WRAP);
                this.prisonerImage.applyTexture(prisonerAnim);
            } else {
                this.prisonerImage.setImageStatic("", prisoner.getImagePath());
            }

            this.container.addSimpleGUIObject(this.prisonerImage, 3.0F);
            // The handler reads bubbleChat, which is assigned only below; this works because a
            // click can only happen after initGUI returns.
            this.prisonerImage.addListener(new SimpleGUIObjectAdapter() {
                public void leftClicked(int x, int y) {
                    int rHit = RandomManager.random.nextInt(BattleGoalView.this.prisonerSentences.length);
                    BattleGoalView.this.bubbleChat.setText(BattleGoalView.this.prisonerSentences[rHit]);
                    BattleGoalView.this.bubbleChat.show();
                }
            });
        }

        // The bubble sits at x -130, the same x the factories use for the enemy base.
        this.bubbleChat = BubbleChat.blank(Point2D.fromCoordinates(-130.0F, 0.0F), false);
        this.container.addSimpleGUIObject(this.bubbleChat.getSimpleGUIObject(), 5.0F);
    }

    public void addSoldier(ISimpleGUIObject soldier) {
        this.container.addSimpleGUIObject(soldier, 1.0F);
    }

    public void removeSoldier(ISimpleGUIObject soldier) {
        this.container.removeSimpleGUIObject(soldier);
    }

    public ISimpleGUIObject getSimpleGUIObject() {
        return this.container;
    }

    public void update(float tpf) {
        this.bubbleChat.update(tpf);
    }

    /**
     * Completion and its reverse change nothing in this view.
     */
    public void makeComplete() {
    }

    public void makeIncomplete() {
    }

    /**
     * Fixed values, not derived from the background size given to the constructor, which is about
     * 403 by 84 in the factories.
     */
    public static float getGoalWidth() {
        return 182.0F;
    }

    public static float getGoalHeight() {
        return 73.0F;
    }

    /**
     * Position is in the container's coordinates, since the prisoner image is a child of it.
     */
    void setPrisonerAt(Point2D position) {
        if (this.prisonerImage != null) {
            this.prisonerImage.setXY(position.getX(), position.getY());
        }
    }
}
