/*
 * Builds the card for a create-products goal. It holds a localised label ending in the target
 * count, a half-size progress bar, and a scaled preview of the required product in the required
 * status, with the shared status mark at half the goal width plus 15 and a quarter of its height.
 * CreateProductsGoal calls setProgress with created over target as matches arrive, starting from
 * 0.
 */
package com.quateria.kingssmith2.ingame.goalManager.goal.createProductsGoal;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.ingame.goalManager.goal.AbstractGoalView;
import com.quateria.kingssmith2.ingame.products.IProduct;
import com.quateria.kingssmith2.ingame.products.PRODUCT_STATUS;
import com.quateria.kingssmith2.ingame.products.ProductCreator;
import com.quateria.kingssmith2.ingame.products.ProductCreator.PRODUCT;
import com.quateria.kingssmith2.utils.Fonts;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.jME.simpleGUI.guiObjects.SimpleGUIProgressBar;
import she.jME.simpleGUI.guiObjects.text.simpleGUILabel.SimpleGUILabel;

import utils.Color4f;
import utils.Vector3D;

class CreateProductsGoalView extends AbstractGoalView {

    private SimpleGUIProgressBar progressBar;
    private SimpleGUILabel label;
    private final PRODUCT product;
    private final PRODUCT_STATUS status;
    private final int amount;
    
    public CreateProductsGoalView(
            PRODUCT product,
            PRODUCT_STATUS status,
            int amount) {
        super();
        
        this.product = product;
        this.status = status;
        this.amount = amount;
        
        this.initGUI();
    }
    
    private void initGUI() {
        //Text
        this.label = new SimpleGUILabel("createProductsGoalView_label");
        Fonts.INSTANCE.applyNormalFontAtCenter(
                this.label, 
                Math.round(13f * 1f));
        // Joins the localised text, a space, the amount and an x; an amount of 5 gives the
        // resource text followed by " 5x".
        this.label.setText(
                ResourceText.INSTANCE.getResourceTextFactory().getIngameText("goal.createProducts.create") + 
                " " + 
                this.amount + 
                "x");
        this.getContainer().addSimpleGUIObject(
                this.label, 
                1f);
        this.label.setXY(0f, 10f);
        
        //Progress bar
        float sizeMult = 0.5f;
        this.progressBar = new SimpleGUIProgressBar("createProductsGoalView_progressBar");
        this.progressBar.setBorderImage(Game.TEXTURES + "goals/progressbarnewnoshadow.png");
        // With sizeMult at 0.5 the bar is 65 by 15 and its border margins are 3.5 by 4, half the
        // base measurements.
        this.progressBar.setSize(
                sizeMult * 130f * 1f, 
                sizeMult * 30f * 1f);
        this.progressBar.setBorderMargins(
                sizeMult * 7f * 1f, 
                sizeMult * 8f * 1f);
        // Only the light fluid gets a visible colour; the dark one is set to transparent black and
        // then made transparent.
        this.progressBar.setFluidColorDark(Color4f.TRANSPARENT_BLACK);
        this.progressBar.makeDarkFluidColorTransparent();
        this.progressBar.setFluidColorLight(PROGRESS_BAR_COLOR);
        this.getContainer().addSimpleGUIObject(this.progressBar, 2f);
        this.progressBar.setY(-5f);
        
        //Product
        IProduct product = ProductCreator.INSTANCE.createProduct(this.product);
        // A fresh product from ProductCreator serves as the preview. Its status is set so the card
        // shows the exact variant that counts, and it is then placed 40 to the right and shrunk to
        // 0.7.
        product.setProductStatus(this.status);
        product.setXY(40f, 0f);
        product.getSimpleGUIObject().setLocalScale(Vector3D.unit(0.7f));
        this.getContainer().addSimpleGUIObject(product.getSimpleGUIObject(), 1f);
        
        //Status mark
        this.statusMark.setXY(
                (this.getGoalWidth() / 2) + 15,
                (this.getGoalHeight() * 1 / 4));
    }
    
    /**
     * Passes the fraction straight to the bar; CreateProductsGoal can send values from 0 upward,
     * including infinity when the amount is 0.
     */
    public void setProgress(float progress) {this.progressBar.setProgress(progress);}
}
