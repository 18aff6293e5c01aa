/*
 * Lets the player pick a product with one click and send it to a dropping place with a second
 * click. The selection lives in currentlySelectedProduct, set in productFocused and cleared in
 * focusLost; the click and unregister callbacks change it only through the focus manager. A click
 * on a compatible place starts a ProductMover flight whose command drops the product there or
 * bounces it back. Drag and release events are ignored, and update must run every frame to animate
 * the moves.
 */
package com.quateria.kingssmith2.ingame.productHandler;

import com.quateria.kingssmith2.audio.SoundSystemManager;
import com.quateria.kingssmith2.ingame.droppingPlace.IDroppingPlace;
import com.quateria.kingssmith2.ingame.products.IProduct;

import she.utils.Point2D;

import utils.Vector3D;

class PointAndClickHandler extends AbstractSignalHandler implements IHandlingSignalGeneratorListener{
	private final ProductMover mover= ProductMover.newInstance();
	private IProduct currentlySelectedProduct;

	private PointAndClickHandler(){
	}
	
	public static PointAndClickHandler newInstance(){

		return new PointAndClickHandler();
	}

	@Override
	public void focusLost(){
		currentlySelectedProduct=null;
	}

	@Override
	public void productFocused(IProduct product){
		currentlySelectedProduct=product;
	}
	
	public void update(float tpf){
		super.update(tpf);
		mover.update(tpf);
	}

	@Override
	public void productUnregistered(IProduct product) {
		// Drops focus when the selected product is removed from the game.
		if (currentlySelectedProduct==product){
			focusManager.focusLost();
		}
	}

	@Override
	public void droppingPlaceClicked(IDroppingPlace droppingPlace) {
		// Clicks with nothing selected, and clicks on incompatible places, are ignored. The
		// selection stays set after a send, so the next place click moves the same product again.
		if (currentlySelectedProduct!=null){
			if (droppingPlace.isProductCompatible(currentlySelectedProduct)){
				Vector3D worldPositionTarget = droppingPlace.getDroppingSimpleGUIObject().getWorldTranslation();
				Point2D target = Point2D.fromVector3D(worldPositionTarget);
				Point2D returningPoint=Point2D.fromCoordinates(currentlySelectedProduct.getX(), currentlySelectedProduct.getY());
				IDroppingPlace oldDroppingPlace = currentlySelectedProduct.getDroppingPlace();

				// Clicking the place the product already sits on does nothing; otherwise that
				// place would be released and the product flown onto its own spot.
				if (oldDroppingPlace==droppingPlace){
					return;
				}
				IProductMoverCommand command;
				if (oldDroppingPlace==null){
					command = new ReturnProductMoverCommand(returningPoint, droppingPlace, mover, null);
				}
				else{
					command = new ReturnProductMoverCommand(returningPoint, droppingPlace, mover, oldDroppingPlace);
					// The old place is freed before the flight, so the command can restore the
					// product into it if the new place refuses.
					oldDroppingPlace.releaseProduct();
				}
				mover.moveProduct(currentlySelectedProduct, target,command);

			}
		}
	}

	@Override
	public void productDoubleLeftClicked(IProduct product) {

	}
	@Override
	public void productRightReleased(IProduct product) {
		
	}
	@Override
	public void productLeftReleased(IProduct product) {
		
	}

	@Override
	public void productLeftClicked(IProduct product) {
		dehoverProduct(product);
		focusManager.productFocused(product);
	}

	@Override
	public void productDragStarted(IProduct product, int startX, int startY) {
		
	}

	@Override
	public void droppingPlaceEntered(IDroppingPlace droppingPlace) {
		
	}

	@Override
	public void droppingPlaceExited(IDroppingPlace droppingPlace) {
		
	}

	@Override
	public void productDragEndedOnDroppingPlace(IProduct product,
			IDroppingPlace droppingPlace, int startX, int startY, int endX,
			int endY) {
		
	}

	@Override
	public void productDragEndedOnEmptyPlace(IProduct product, int startX,
			int startY, int endX, int endY) {
		
	}

	@Override
	public void productDragging(IProduct product, int actualX, int actualY) {
		
	}

	@Override
	public void rightClick() {
		focusManager.focusLost();
	}

	@Override
	public void emptyLeftClick() {
		focusManager.focusLost();
	}
	
	@Override
	public void productEntered(IProduct product) {
		hoverProduct(product);
	}

	@Override
	public void productExited(IProduct product) {
		dehoverProduct(product);
	}

	/**
	 * Runs when the flight ends. The target takes the product if canAccept allows; otherwise a
	 * bounce sound plays, the refusal is shown, and the product returns to where it was picked up,
	 * back into its previous place if it had one.
	 */
	private class ReturnProductMoverCommand implements IProductMoverCommand{
		private final Point2D returnPoint;
		private final IDroppingPlace droppingPlace;
		private final ProductMover mover;
		private final IDroppingPlace restoreDroppingPlace;

		private ReturnProductMoverCommand(Point2D point,IDroppingPlace place, ProductMover mover, IDroppingPlace restoreDroppingPlace){
			this.returnPoint=point;
			this.droppingPlace=place;
			this.mover=mover;
			this.restoreDroppingPlace=restoreDroppingPlace;
		}
		@Override
		public void execute(IProduct product) {
			if (droppingPlace.canAccept(product)){
				droppingPlace.productDropped(product);
			}
			else{
				SoundSystemManager.INSTANCE.playSound("bounce.ogg");
				droppingPlace.showWhyCantAccept(product);
				if(restoreDroppingPlace==null){
					mover.moveProduct(product, returnPoint);
				}
				else{
					mover.moveProductAndRestore(product, returnPoint, restoreDroppingPlace);
				}
			}
		}
	}

}
