/*
 * Builds the small money goal widget: a centred label showing the target amount, placed above a
 * small progress bar, both added to the container inherited from AbstractGoalView. MoneyGoal
 * drives it only through setGoalAmount and setProgress.
 */
package com.quateria.kingssmith2.ingame.goalManager.goal.moneyGoal;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.ingame.goalManager.goal.AbstractGoalView;
import com.quateria.kingssmith2.utils.Fonts;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.jME.simpleGUI.guiObjects.SimpleGUIProgressBar;
import she.jME.simpleGUI.guiObjects.text.simpleGUILabel.SimpleGUILabel;

import utils.Color4f;

class MoneyGoalView extends AbstractGoalView {
    
    private SimpleGUIProgressBar progressBar;
        
    private SimpleGUILabel label;
    
    public MoneyGoalView() {
        initGUI();
    }
    
    private void initGUI() {
        label = new SimpleGUILabel("moneyGoalView_label");
        Fonts.INSTANCE.applyNormalFontAtCenter(label, Math.round(13));
        getContainer().addSimpleGUIObject(label, 2);
        label.setY(10);
        
        // Halves the bar's base dimensions: the 130 by 30 bar becomes 65 by 15, with border
        // margins of 3.5 by 4.
        final float sizeMult = 0.5f;
        progressBar = new SimpleGUIProgressBar("moneyGoalView_progressBar");
        progressBar.setBorderImage(Game.TEXTURES + "goals/progressbarnewnoshadow.png");
        progressBar.setSize(130f * sizeMult * 1f, 30f * sizeMult * 1f);
        progressBar.setBorderMargins(7f * sizeMult * 1f, 8f * sizeMult * 1f);
        // The dark fluid is set to transparent black and the light fluid uses the shared progress
        // bar colour inherited from AbstractGoalView.
        progressBar.setFluidColorDark(Color4f.TRANSPARENT_BLACK);
        progressBar.makeDarkFluidColorTransparent();
        progressBar.setFluidColorLight(PROGRESS_BAR_COLOR);
        getContainer().addSimpleGUIObject(progressBar, 1);
        progressBar.setY(-5);
    }
    
    public void setGoalAmount(int goalAmount) {
        // The label text is the localised prefix followed directly by the number, with no
        // separator added here.
        label.setText(ResourceText.INSTANCE.getResourceTextFactory().getIngameText("goal.money.label") + goalAmount);
    }
    
    public void setProgress(float progress) {
        progressBar.setProgress(progress);
    }
}
