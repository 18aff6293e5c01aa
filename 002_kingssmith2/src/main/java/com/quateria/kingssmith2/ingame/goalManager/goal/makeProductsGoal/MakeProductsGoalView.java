/*
 * Draws the make-products goal: a caption naming the required count, a progress bar, and a scaled
 * sample of the product shown in the required status. The constructor stores product, status and
 * amount before initGUI, because initGUI reads all three. Afterwards only setProgress changes what
 * is shown.
 */
package com.quateria.kingssmith2.ingame.goalManager.goal.makeProductsGoal;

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

class MakeProductsGoalView extends AbstractGoalView{

	private SimpleGUIProgressBar progressBar;
	private SimpleGUILabel label;
	private final PRODUCT product;
	private final PRODUCT_STATUS status;
	private final int amount;
	
	public MakeProductsGoalView(PRODUCT product, PRODUCT_STATUS status, int amount){
		this.product = product;
		this.status = status;
		this.amount = amount;
		initGUI();
	}
	
	private void initGUI(){
		label = new SimpleGUILabel("makeProductsGoalView_label");
		Fonts.INSTANCE.applyNormalFontAtCenter(label, Math.round(13f));
		// With amount 5 the caption reads the localized text followed by a space and 5x.
		label.setText(ResourceText.INSTANCE.getResourceTextFactory().getIngameText("goal.makeProducts.create") + " " + amount + "x");
		getContainer().addSimpleGUIObject(label, 1);
		label.setXY(0f,10f);
		
		final float sizeMult = 0.5f;
		
		progressBar = new SimpleGUIProgressBar("makeProductsGoalView_progressBar");
		progressBar.setBorderImage(Game.TEXTURES+"goals/progressbarnewnoshadow.png");
		// sizeMult 0.5 gives a 65 by 15 bar with margins of 3.5 by 4, the same bar as the income
		// goal's.
		progressBar.setSize(sizeMult * 130f * 1f, sizeMult * 30f * 1f);
		progressBar.setBorderMargins(sizeMult * 7f * 1f, sizeMult * 8f * 1f);
		progressBar.setFluidColorDark(Color4f.TRANSPARENT_BLACK);
		progressBar.makeDarkFluidColorTransparent();
		progressBar.setFluidColorLight(PROGRESS_BAR_COLOR);
		getContainer().addSimpleGUIObject(progressBar, 2);
		progressBar.setY(-5f);
		
		// A fresh product instance serves as the icon, placed 40 to the right, scaled to 0.7 and
		// set to the goal's status so it looks like the item required.
		IProduct prod = ProductCreator.INSTANCE.createProduct(product);
		prod.setXY(40f, 0f);
		prod.getSimpleGUIObject().setLocalScale(Vector3D.unit(0.7f));
		getContainer().addSimpleGUIObject(prod.getSimpleGUIObject(),1);
		prod.setProductStatus(status);
		
		// statusMark is inherited and sits 15 to the right of half the goal width, 5 further than
		// in the poster view.
		statusMark.setXY(getGoalWidth()/2f+15f, getGoalHeight()*1f/4f);
	}
	
	public void setProgress(float progress){
		progressBar.setProgress(progress);
	}
}
