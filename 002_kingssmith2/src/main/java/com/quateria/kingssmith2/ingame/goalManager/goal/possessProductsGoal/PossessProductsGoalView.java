/*
 * Builds the panel for a possess-products goal: a label with the required count, a half-size
 * progress bar and a scaled icon of the wanted product in the wanted status. PossessProductsGoal
 * creates it in its constructor and then drives it only through setProgress, which it calls right
 * away and again whenever its store-unit listener fires. The view itself never counts products;
 * the goal works out the ratio and passes it in.
 */
package com.quateria.kingssmith2.ingame.goalManager.goal.possessProductsGoal;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.ingame.goalManager.goal.AbstractGoalView;
import com.quateria.kingssmith2.ingame.products.IProduct;
import com.quateria.kingssmith2.ingame.products.PRODUCT_STATUS;
import com.quateria.kingssmith2.ingame.products.ProductCreator;
import com.quateria.kingssmith2.utils.Fonts;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.jME.simpleGUI.guiObjects.SimpleGUIProgressBar;
import she.jME.simpleGUI.guiObjects.text.simpleGUILabel.SimpleGUILabel;

import utils.Color4f;
import utils.Vector3D;

/**
 * Possess products goal-specific goal-view.
 * Used from {@link PossessProductsGoal}.
 *
 */
class PossessProductsGoalView extends AbstractGoalView {
	
	/*
	 * Members
	 */
	///////////////////////////////////////////////////////////////////
	private SimpleGUIProgressBar progressBar;
	private SimpleGUILabel label;
	
	private final ProductCreator.PRODUCT product;
	private final PRODUCT_STATUS status;
	/**
	 * Only used for the label text; the progress ratio is computed by the goal.
	 */
	private final int amount;

	///////////////////////////////////////////////////////////////////
	
	/**
	 * Creates a new PossessProductsGoalView.
	 * 
	 * @param product the product to possess
	 * @param status the product status
	 * @param amount the amount of products to possess
	 */
	public PossessProductsGoalView(ProductCreator.PRODUCT product, PRODUCT_STATUS status, int amount) {
		super();
		
		this.product = product;
		this.status = status;
		this.amount = amount;
		
		// initGUI reads product, status and amount, so the fields must be assigned before this
		// call.
		initGUI();
	}
	
	/*
	 * GUI initialization
	 */
	///////////////////////////////////////////////////////////////////

	/**
	 * Initializes the GUI.
	 */
	private void initGUI() {
		label = new SimpleGUILabel("possessProductsGoalView_label");
		Fonts.INSTANCE.applyNormalFontAtCenter(label, Math.round(13 * 1));
		// Localized text plus the required count, so an amount of 5 gives the text followed by "
		// 5x".
		label.setText(ResourceText.INSTANCE.getResourceTextFactory().getIngameText("goal.possessProducts.possess") + " " + amount + "x");
		getContainer().addSimpleGUIObject(label, 1);
		label.setXY(0, 10);

		// A multiplier of 0.5 halves the bar: 130x30 becomes 65x15 and the 7/8 border margins
		// become 3.5/4.
		float sizeMult = 0.5f;
		progressBar = new SimpleGUIProgressBar("possessProductsGoalView_progressBar");
		progressBar.setBorderImage(Game.TEXTURES + "goals/progressbarnewnoshadow.png");
		progressBar.setSize(130 * 1 * sizeMult, 30 * 1 * sizeMult);
		progressBar.setBorderMargins(7 * 1 * sizeMult, 8 * 1 * sizeMult);
		progressBar.setFluidColorDark(Color4f.TRANSPARENT_BLACK);
		progressBar.makeDarkFluidColorTransparent();
		progressBar.setFluidColorLight(PROGRESS_BAR_COLOR);
		getContainer().addSimpleGUIObject(progressBar, 2);
		progressBar.setY(-5);

		// This local shadows the product field: this.product is the enum value, while the local is
		// a new product object used only for its icon.
		IProduct product = ProductCreator.INSTANCE.createProduct(this.product);
		product.setProductStatus(status);
		product.setXY(40, 0);
		product.getSimpleGUIObject().setLocalScale(Vector3D.unit(0.7f));
		getContainer().addSimpleGUIObject(product.getSimpleGUIObject(), 1);
		
		// Places the inherited statusMark 15 units right of half the goal width, at a quarter of
		// the goal height.
		statusMark.setXY(getGoalWidth()/2f + 15, getGoalHeight()*1/4f);
	}
	
	/*
	 * Implementation
	 */
	///////////////////////////////////////////////////////////////////

	/**
	 * Sets the progress of the view.
	 * 
	 * @param progress the progress to display on the bar
	 */
	public void setProgress(float progress) {
		// Expects a value up to 1; PossessProductsGoal clamps with Math.min first, so 3 possessed
		// of 2 required gives 1.5, which is shown as 1.
		progressBar.setProgress(progress);
	}
	
}
