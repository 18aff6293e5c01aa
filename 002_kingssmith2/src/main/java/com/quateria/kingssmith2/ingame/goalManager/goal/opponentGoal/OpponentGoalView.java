/*
 * Draws the race widget: a 182 by 73 background image with two rows. Each row has a name label to
 * the left of a progress bar, green for the player and red for the opponent. OpponentGoal fills in
 * the names and progress through the setters. Unlike MoneyGoalView, it implements IGoalView
 * directly and owns its container. Its update and completion hooks do nothing, so reaching the
 * goal leaves the widget unchanged.
 */
package com.quateria.kingssmith2.ingame.goalManager.goal.opponentGoal;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.ingame.goalManager.goal.IGoalView;
import com.quateria.kingssmith2.utils.Fonts;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;
import she.jME.simpleGUI.guiObjects.SimpleGUIProgressBar;
import she.jME.simpleGUI.guiObjects.text.simpleGUILabel.SimpleGUILabel;

import utils.Color4f;

class OpponentGoalView implements IGoalView {
    
    private SimpleGUIContainer container;
    private SimpleGUIImage background;
        
    private SimpleGUIProgressBar progressBarPlayer;
    private SimpleGUIProgressBar progressBarOpponent;
    
    private SimpleGUILabel namePlayer;
    private SimpleGUILabel nameOpponent;
    
    /**
     * Scales every layout constant in initGUI; at 1 the literals are used as written.
     */
    private static final float sizeMult = 1;
    
    OpponentGoalView() {
        initGUI();
    }
    
    private void initGUI() {
        // The rows sit at y 10 and y -10. Labels are at x -50 and bars at x 30, which places the
        // names to the left of the bars.
        final float playerRow = 10 * sizeMult;
        final float opponentRow = -10 * sizeMult;
        final float names = -50 * sizeMult;
        final float progressBars = 30f * sizeMult;
        
        container = new SimpleGUIContainer("moneyGoalView_container");
            
        background = new SimpleGUIImage("moneyGoalView_background");
        background.setSize(getGoalWidth(), getGoalHeight());
        background.setImageStatic(
            "",
            Game.TEXTURES + "goals/questBar.png"
        );
        // The background gets index 0, the bars 1 and the labels 2.
        container.addSimpleGUIObject(background, 0);

        namePlayer = new SimpleGUILabel("moneyGoalView_label");
        Fonts.INSTANCE.applyNormalFontAtCenter(namePlayer, Math.round(20));
        container.addSimpleGUIObject(namePlayer, 2);
        namePlayer.setXY(names, playerRow);
        
        nameOpponent = new SimpleGUILabel("moneyGoalView_labelOpponent");
        Fonts.INSTANCE.applyNormalFontAtCenter(nameOpponent, Math.round(20));
        container.addSimpleGUIObject(nameOpponent, 2);
        nameOpponent.setXY(names, opponentRow);

        progressBarPlayer = new SimpleGUIProgressBar("moneyGoalView_progressBar");
        progressBarPlayer.setBorderImage(Game.TEXTURES + "goals/progressbarnewnoshadow.png");
        // Each bar is 100 by 30 with border margins of 7 by 8, wider than the money goal's 65 by
        // 15 bar.
        progressBarPlayer.setSize(100f * sizeMult * 1f, 30f * sizeMult * 1f);
        progressBarPlayer.setBorderMargins(7f * sizeMult * 1f, 8f * sizeMult * 1f);
        // Both bars share the transparent dark fluid, so only the light colour tells them apart.
        progressBarPlayer.setFluidColorDark(Color4f.TRANSPARENT_BLACK);
        progressBarPlayer.makeDarkFluidColorTransparent();
        progressBarPlayer.setFluidColorLight(Color4f.GREEN);
        container.addSimpleGUIObject(progressBarPlayer, 1);
        progressBarPlayer.setXY(progressBars, playerRow);
        
        progressBarOpponent = new SimpleGUIProgressBar("moneyGoalView_progressBarOpponent");
        progressBarOpponent.setBorderImage(Game.TEXTURES + "goals/progressbarnewnoshadow.png");
        progressBarOpponent.setSize(100f * sizeMult * 1f, 30f * sizeMult * 1f);
        progressBarOpponent.setBorderMargins(7f * sizeMult * 1f, 8f * sizeMult * 1f);
        progressBarOpponent.setFluidColorDark(Color4f.TRANSPARENT_BLACK);
        progressBarOpponent.makeDarkFluidColorTransparent();
        progressBarOpponent.setFluidColorLight(Color4f.RED);
        container.addSimpleGUIObject(progressBarOpponent, 1);
        progressBarOpponent.setXY(progressBars, opponentRow);
    }

    public void setPlayerName(String name) {
        namePlayer.setText(name);
    }
    
    public void setOpponentName(String name) {
        nameOpponent.setText(name);
    }
    
    public void setPlayerProgress(float progress) {
        progressBarPlayer.setProgress(progress);
    }
    
    public void setOpponentProgress(float progress) {
        progressBarOpponent.setProgress(progress);
    }

    @Override public void update(float tpf) {
        
    }
    
    @Override public ISimpleGUIObject getSimpleGUIObject() {
        return container;
    }
    
    @Override public void makeComplete() {
        
    }
    
    @Override public void makeIncomplete() {
        
    }
    
    /**
     * This fixed size is used both for the background and for OpponentGoal's positioning, so
     * changing it moves the widget as well as resizing it.
     */
    public static float getGoalWidth() {
        return 182;
    }
    
    public static float getGoalHeight() {
        return 73;
    }
}
