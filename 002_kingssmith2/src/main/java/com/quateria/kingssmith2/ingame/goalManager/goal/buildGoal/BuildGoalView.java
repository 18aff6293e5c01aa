/*
 * Lays out a build goal's card inside the AbstractGoalView container. A localised label is shifted
 * 10 to the left and the building icon sits at 40 to its right. The status mark is placed at half
 * the goal width plus 15 across and a quarter of its height; a 200 by 80 goal, for example, puts
 * it at (115, 20).
 */
package com.quateria.kingssmith2.ingame.goalManager.goal.buildGoal;

import com.quateria.kingssmith2.ingame.goalManager.goal.AbstractGoalView;
import com.quateria.kingssmith2.utils.Fonts;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.jME.simpleGUI.guiObjects.SimpleGUIImage;
import she.jME.simpleGUI.guiObjects.text.simpleGUILabel.SimpleGUILabel;

class BuildGoalView extends AbstractGoalView {

    private final String imagePath;
    
    private SimpleGUILabel text;
    private SimpleGUIImage image;
    
    public BuildGoalView(
            String imagePath) {
        super();
        
        this.imagePath = imagePath;
        
        this.initGUI();
    }

    private void initGUI() {
        /* Description text */
        this.text = new SimpleGUILabel("buildGoalView_text");
        // Evaluates to a font size of 20.
        Fonts.INSTANCE.applyNormalFontAtCenter(
                this.text, 
                Math.round(20 * 1));
        this.getContainer().addSimpleGUIObject(this.text, 1f);
        this.text.setX(-10f);
        // Text is looked up by the ingame resource key goal.build.build rather than written here.
        this.text.setText(ResourceText.INSTANCE.getResourceTextFactory().getIngameText("goal.build.build"));
        
        /* Image */
        this.image = new SimpleGUIImage("buildGoalView_image");
        // Given a base size of 127 by 124 before scaleToFitWidth brings its width to 40.
        this.image.setSize(127f, 124f);
        this.image.scaleToFitWidth(40f);
        this.image.setImageStatic(
                "", 
                this.imagePath);
        this.getContainer().addSimpleGUIObject(this.image, 2f);
        this.image.setX(40f);
        
        /* Status mark */
        this.statusMark.setXY(
                (this.getGoalWidth() / 2) + 15,
                (this.getGoalHeight() * 1 / 4));
    }
}
