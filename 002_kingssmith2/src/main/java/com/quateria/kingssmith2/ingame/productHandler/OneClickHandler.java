/*
 * Turns mouse signals into product moves for a one-click control style: releasing the left button
 * on a product sends it by itself to the next useful spot, while dragging still works by hand. A
 * click picks the target from three things: where the product sits (ground, store unit or sale
 * place), whether it already has the highest status the configured buildings can reach, and
 * whether the matching building is idle. Each automatic move goes through the shared ProductMover,
 * which flies the product and then runs a ReturnProductMoverCommand that either drops it or
 * bounces it back. update must run every frame for those moves to progress.
 */
package com.quateria.kingssmith2.ingame.productHandler;

import com.quateria.kingssmith2.audio.SoundSystemManager;
import com.quateria.kingssmith2.ingame.buildings.BUILDING_STATE;
import com.quateria.kingssmith2.ingame.buildings.IBuilding;
import com.quateria.kingssmith2.ingame.buildings.enchanter.Enchanter;
import com.quateria.kingssmith2.ingame.buildings.goldsmith.Goldsmith;
import com.quateria.kingssmith2.ingame.buildings.jewellery.Jewellery;
import com.quateria.kingssmith2.ingame.buildings.smithy.Smithy;
import com.quateria.kingssmith2.ingame.droppingPlace.IDroppingPlace;
import com.quateria.kingssmith2.ingame.droppingPlace.SalePlace;
import com.quateria.kingssmith2.ingame.droppingPlace.StoreUnit;
import com.quateria.kingssmith2.ingame.products.IProduct;
import com.quateria.kingssmith2.ingame.products.PRODUCT_STATUS;

import java.util.ArrayList;
import java.util.List;

import she.utils.Point2D;

import utils.Vector3D;

public class OneClickHandler extends AbstractSignalHandler implements IHandlingSignalGeneratorListener{
	
	/**
	 * Any number of smithies may be registered. A rusty product goes to the first idle one, or
	 * else to the first registered, so at least one smithy must be registered before a rusty or
	 * fallback route is taken.
	 */
	private final List<Smithy> smithies;
	/**
	 * The later buildings in the chain exist at most once and stay null until set. While one is
	 * null, products of the matching status find no building, and getBestBuilding falls back to
	 * the stage before it.
	 */
	private Goldsmith goldsmith = null;
	private Jewellery jewellery = null;
	private Enchanter enchanter=null;
	private final List<StoreUnit> storeUnits;
	private final List<SalePlace> salePlaces;
	private final ProductMover mover;
	/**
	 * Non-null only from productDragStarted until the next releaseProduct, or until that product
	 * is unregistered.
	 */
	private IProduct currentlyDraggedProduct;
	/**
	 * The place the dragged product occupied when the drag began, or null if it lay loose; it is
	 * used to put the product back when a drop fails. Releasing does not clear it, so it stays set
	 * until the next drag starts.
	 */
	private IDroppingPlace oldDroppingPlaceOfCurrentlyDraggedProduct=null;
	

	private OneClickHandler(){
		mover = ProductMover.newInstance();
		storeUnits = new ArrayList<>();
		salePlaces = new ArrayList<>();
		smithies = new ArrayList<>();
	}
	
	public static OneClickHandler newInstance(){

		return new OneClickHandler();
	}

	public void registerSmithy(Smithy smithy){
		smithies.add(smithy);
	}

	public void setGoldsmith(Goldsmith goldsmith){
		this.goldsmith=goldsmith;
	}

	public void setJewellery(Jewellery jewellery){
		this.jewellery=jewellery;
	}

	public void setEnchanter(Enchanter enchanter){
		this.enchanter=enchanter;
	}

	public void registerStoreUnit(StoreUnit su){
		storeUnits.add(su);
	}

	public void registerSalePlace(SalePlace sp){
		salePlaces.add(sp);
	}

	/**
	 * Must run every frame: it advances the inherited signal handling first and then the
	 * ProductMover flights, passing tpf through unchanged.
	 */
	public void update(float tpf){
		super.update(tpf);
		mover.update(tpf);
	}

	@Override
	public void productUnregistered(IProduct product) {
		// Forgets the dragged product when it is removed, so later drag events never act on it;
		// focus is dropped before the reference is cleared.
		if (currentlyDraggedProduct==product){
			focusManager.focusLost();
			currentlyDraggedProduct=null;
		}
	}

	@Override
	public void droppingPlaceClicked(IDroppingPlace droppingPlace) {
		 releaseProduct();	 
	}

	@Override
	public void productDoubleLeftClicked(IProduct product) {

	}
	@Override
	public void productRightReleased(IProduct product) {
		
	}
	/**
	 * Releasing the left button is what triggers the automatic routing; pressing it only focuses
	 * the product.
	 */
	@Override
	public void productLeftReleased(IProduct product) {
		productClicked(product);
	}

	@Override
	public void productLeftClicked(IProduct product) {
		dehoverProduct(product);
		focusManager.productFocused(product);
	}

	@Override
	public void productDragStarted(IProduct product, int startX, int startY) {
		// The dragged product stays undetectable by the mouse until releaseProduct restores it.
		// Its previous place is remembered and released at once.
		currentlyDraggedProduct=product;
		
		currentlyDraggedProduct.getSimpleGUIObject().setMouseDetectable(false);
	 
		oldDroppingPlaceOfCurrentlyDraggedProduct=null;
		if (product.isOnDroppingPlace()){
			oldDroppingPlaceOfCurrentlyDraggedProduct=product.getDroppingPlace();
			oldDroppingPlaceOfCurrentlyDraggedProduct.releaseProduct();
		}
	}

	@Override
	public void droppingPlaceEntered(IDroppingPlace droppingPlace) {
		// The transparent preview appears only for places compatible with the dragged product;
		// droppingPlaceExited uses the same test, so each show is matched by a hide.
		if (currentlyDraggedProduct!=null){
			if (droppingPlace.isProductCompatible(currentlyDraggedProduct)){
				droppingPlace.showTransparentRepresentative(currentlyDraggedProduct);
				}
		}
	}

	@Override
	public void droppingPlaceExited(IDroppingPlace droppingPlace) {
		if (currentlyDraggedProduct!=null){
		if (droppingPlace.isProductCompatible(currentlyDraggedProduct)){
			droppingPlace.hideTransparentRepresentative();
			
		}}
	}

	@Override
	public void productDragEndedOnDroppingPlace(IProduct product,
			IDroppingPlace droppingPlace, int startX, int startY, int endX,
			int endY) {
		
		// Drag state is cleared first, and the preview shown by droppingPlaceEntered is hidden
		// whether or not the drop succeeds.
		releaseProduct();
		droppingPlace.hideTransparentRepresentative();
		
		if (droppingPlace.isProductCompatible(product)){
			if (droppingPlace.canAccept(product)){
				droppingPlace.productDropped(product);
			}
			else{
				// When a compatible place refuses the product, it flies back to the drag start and
				// is restored into the place it came from, if any.
				droppingPlace.showWhyCantAccept(product);
				
				if (oldDroppingPlaceOfCurrentlyDraggedProduct==null){
					mover.moveProduct(product, Point2D.fromCoordinates(startX, startY));
				}
				else{
					mover.moveProductAndRestore(product, Point2D.fromCoordinates(startX, startY), oldDroppingPlaceOfCurrentlyDraggedProduct);
				}
			}
		}
		else{
			// An incompatible place is handled like empty ground, after the product is made
			// visible.
			product.getSimpleGUIObject().setVisible(true);
			productDragEndedOnEmptyPlace(product, startX, startY, endX, endY);
		}

	}

	@Override
	public void productDragEndedOnEmptyPlace(IProduct product, int startX,
			int startY, int endX, int endY) {
		
		releaseProduct();
		
			// The old place is restored only while it is still free. If the product came from
			// nowhere or another product took the place, the product just flies back to the drag
			// start point.
			if (oldDroppingPlaceOfCurrentlyDraggedProduct==null || oldDroppingPlaceOfCurrentlyDraggedProduct.isOccupied()){
				mover.moveProduct(product, Point2D.fromCoordinates(startX, startY));
			}
			else{
				mover.moveProductAndRestore(product, Point2D.fromCoordinates(startX, startY), oldDroppingPlaceOfCurrentlyDraggedProduct);
			}

	}

	@Override
	public void productDragging(IProduct product, int actualX, int actualY) {
		product.setXY(actualX, actualY);
	}

	@Override
	public void rightClick() {
		releaseProduct();
	}

	@Override
	public void emptyLeftClick() {
		releaseProduct();
	}
	
	@Override
	public void productEntered(IProduct product) {
		hoverProduct(product);
		focusManager.productHovered(product);
	}

	@Override
	public void productExited(IProduct product) {
		dehoverProduct(product);
		focusManager.productDehovered(product);
	}

	/**
	 * Ends any drag by restoring mouse detection on the dragged product, forgetting it and
	 * dropping focus; with no drag active it only drops focus.
	 */
	private void releaseProduct(){
		if (currentlyDraggedProduct!=null){
		currentlyDraggedProduct.getSimpleGUIObject().setMouseDetectable(true);}
		currentlyDraggedProduct=null;
		focusManager.focusLost();

	}

	/**
	 * Maps the product's status to the building that upgrades it next, e.g. RUSTY to a smithy and
	 * REPAIRED to the goldsmith. Any other status, or a building that is not set, gives null.
	 */
	private IBuilding getApproriateBuildingForProduct(IProduct product){
		switch(product.getProductStatus()){
		case RUSTY:
			return getIdleSmithy();

		case REPAIRED:
			return goldsmith;

		case GOLDEN:
			return jewellery;

		case ORNATE:
			return enchanter;

		default:
			return null;
		}
	}

	/**
	 * Returns the first idle smithy in registration order, or the first registered one when all
	 * are busy; with an empty list, get(0) throws IndexOutOfBoundsException.
	 */
	private Smithy getIdleSmithy(){
		for (Smithy smithy:smithies){
			if (smithy.getActualState()==BUILDING_STATE.IDLE){
				return smithy;
			}
		}
		return smithies.get(0);
	}

	/**
	 * Sends the product to the first empty store unit, or does nothing if none is free. The return
	 * point is the product's position before the flight. Its current place is released first, so
	 * the command can restore the product into it if the store unit refuses it.
	 */
	private void fireProductInStoreUnit(IProduct product){
		
		StoreUnit su= getEmptyStoreUnit();
		if (su!=null){
			Vector3D worldPositionTarget = su.getDroppingSimpleGUIObject().getWorldTranslation();
			Point2D target = Point2D.fromVector3D(worldPositionTarget);
			Point2D returningPoint=Point2D.fromCoordinates(product.getX(), product.getY());
			IDroppingPlace oldDroppingPlace = product.getDroppingPlace();
			IProductMoverCommand command;
			if (oldDroppingPlace==null){
				command = new ReturnProductMoverCommand(returningPoint, su, mover, null);
			}
			else{
				command = new ReturnProductMoverCommand(returningPoint, su, mover, oldDroppingPlace);
				oldDroppingPlace.releaseProduct();
			}
			mover.moveProduct(product, target,command);
			releaseProduct();
			prober.removeItemFromCurrentExpose(product.getSimpleGUIObjectDimensional());
			prober.hideExpose();
		}
	}
	
	/**
	 * Same flow as fireProductInStoreUnit, aimed at the first empty sale place.
	 */
	private void fireProductInSalePlace(IProduct product){
		
		SalePlace sp= getEmptySalePlace();
		if (sp!=null){
			Vector3D worldPositionTarget = sp.getDroppingSimpleGUIObject().getWorldTranslation();
			Point2D target = Point2D.fromVector3D(worldPositionTarget);
			Point2D returningPoint=Point2D.fromCoordinates(product.getX(), product.getY());
			IDroppingPlace oldDroppingPlace = product.getDroppingPlace();
			IProductMoverCommand command;
			if (oldDroppingPlace==null){
				command = new ReturnProductMoverCommand(returningPoint, sp, mover, null);
			}
			else{
				command = new ReturnProductMoverCommand(returningPoint, sp, mover, oldDroppingPlace);
				oldDroppingPlace.releaseProduct();
			}
			mover.moveProduct(product, target,command);
			releaseProduct();
			prober.removeItemFromCurrentExpose(product.getSimpleGUIObjectDimensional());
			prober.hideExpose();
		}
	}

	/**
	 * Same flow toward the building chosen by getApproriateBuildingForProduct, and nothing happens
	 * when that is null. The building's state is not checked here, so whether it takes the product
	 * is left to canAccept in the command on arrival.
	 */
	private void fireProductInBuilding(IProduct product){
		IDroppingPlace appropriateBuilding=getApproriateBuildingForProduct(product);
		
		if (appropriateBuilding!=null){
			Vector3D worldPositionTarget = appropriateBuilding.getDroppingSimpleGUIObject().getWorldTranslation();
			Point2D target = Point2D.fromVector3D(worldPositionTarget);
			Point2D returningPoint=Point2D.fromCoordinates(product.getX(), product.getY());
			IDroppingPlace oldDroppingPlace = product.getDroppingPlace();
			IProductMoverCommand command;
			if (oldDroppingPlace==null){
				command = new ReturnProductMoverCommand(returningPoint, appropriateBuilding, mover, null);
			}
			else{
				command = new ReturnProductMoverCommand(returningPoint, appropriateBuilding, mover, oldDroppingPlace);
				oldDroppingPlace.releaseProduct();
			}
			mover.moveProduct(product, target,command);
			releaseProduct();
			prober.removeItemFromCurrentExpose(product.getSimpleGUIObjectDimensional());
			prober.hideExpose();
		}
	}

	/**
	 * Returns the first store unit whose containsProduct is false, in registration order, or null
	 * when all are full or none are registered.
	 */
	private StoreUnit getEmptyStoreUnit(){
		for (StoreUnit su:storeUnits){
			if (su.containsProduct()==false){
				return su;
			}

		}
		return null;
	}
	private SalePlace getEmptySalePlace(){
		for (SalePlace sp:salePlaces){
			if (sp.containsProduct()==false){
				return sp;
			}

		}
		return null;
	}

	/**
	 * True only if an occupied store unit holds this exact instance, compared by reference.
	 */
	private boolean isOnStoreUnit(IProduct product){
		for (StoreUnit su:storeUnits){
			if (su.isOccupied()){
				if (su.getContainedProduct()==product){
					return true;
				}
			}
		}
		return false;
	}
	private boolean isOnSalePlace(IProduct product){
		for (SalePlace sale:salePlaces){
			if (sale.isOccupied()){
				if (sale.getContainedProduct()==product){
					return true;
				}
			}
		}
		return false;
	}
	/**
	 * Anything not stored counts as on the ground; productClicked and storeSaleProduct test this
	 * before the store and sale lookups.
	 */
	private boolean isOnGround(IProduct product){
		return (!product.isStored());
	}
	
	
	/**
	 * Prefers a free store unit and falls back to the sale places; if neither has room,
	 * fireProductInSalePlace finds no place and nothing moves.
	 */
	private void fireProductIsStoreOrSale(IProduct product){
		if (getEmptyStoreUnit()!=null){
			fireProductInStoreUnit(product);
		}
		else{
			fireProductInSalePlace(product);
		}
	}

	private void storeSaleProduct(IProduct product){
		//kijk of het op de ground, store of sale zit
		//als ground: store plaatsen indien plaats , anders sale plaatsen indien plaats
		//als store: sale plaatsen indien plaats
		//als sale: store plaatsen indien plaats
		
		if (isOnGround(product)){
			fireProductIsStoreOrSale(product);
		}
		else
		if(isOnStoreUnit(product)){
			fireProductInSalePlace(product);
		}
		else
		if (isOnSalePlace(product)){
			fireProductInStoreUnit(product);
		}
	}
	
	/**
	 * Dispatches on where the product lies; a stored product found on neither a store unit nor a
	 * sale place is ignored.
	 */
	private void productClicked(IProduct product){
		if (isOnGround(product)){
			productGroundClicked(product);
		}
		else
		if(isOnStoreUnit(product)){
			productStoreClicked(product);
		}
		else
		if (isOnSalePlace(product)){
			productSaleClicked(product);
		}
		
	}

	/**
	 * A product already at the top status goes to store or sale. Any other product goes to its
	 * next building only when that building is idle, and to store or sale otherwise. E.g. for a
	 * RUSTY product with every smithy busy, getIdleSmithy returns the first smithy, whose state is
	 * not IDLE, so storeSaleProduct runs.
	 */
	private void productGroundClicked(IProduct product){

		if (isMaxUpgraded(product)){
			storeSaleProduct(product);
		}
		else{//not maxxed
			IBuilding appropriateBuilding=getApproriateBuildingForProduct(product);
			if (appropriateBuilding!=null){
				if (appropriateBuilding.getActualState()==BUILDING_STATE.IDLE){
					fireProductInBuilding(product);
				}
				else {
					storeSaleProduct(product);
				}
			}
			else{
				storeSaleProduct(product);//op ground en product niet overeenkomstig met bestaande gebouwen
			}
		}
	}

	/**
	 * From a store unit, top-status products move on to sale and the others go to their next
	 * building, which is tried even when busy.
	 */
	private void productStoreClicked(IProduct product){
		if (isMaxUpgraded(product)){
			fireProductInSalePlace(product);
		}
		else{
			fireProductInBuilding(product);
		}

	}
	
	private void productSaleClicked(IProduct product){
		//controleer of er in store een plaatsje is, 
		//zo niet en niet max? dan naar building
		if (getEmptyStoreUnit()!=null){
			fireProductInStoreUnit(product);
		}
		else{
			// With no free store unit, a product at top status stays where it is.
			if(!isMaxUpgraded(product))
			fireProductInBuilding(product);
		}

	}
	
	
	/**
	 * Compares against the highest status the current buildings can produce. E.g. with only
	 * smithies and a goldsmith set, the ceiling is GOLDEN, so a GOLDEN product counts as finished.
	 */
	private boolean isMaxUpgraded(IProduct product){
		return product.getProductStatus().greaterOrEqual(this.getMaxProductStatus());
	}
	
	/**
	 * Picks the furthest stage present: enchanter, then jewellery, then goldsmith, then a smithy.
	 */
	private IBuilding getBestBuilding(){
		if (enchanter!=null){
			return enchanter;
		}
		else{
			if (jewellery!=null){
				return jewellery;
			}
			else{
				if (goldsmith!=null){
					return goldsmith;
				}
				else
				{
					return getIdleSmithy();
				}
			}
		}
	}
	
	/**
	 * Translates the best building into the status it produces; for example, a Smithy yields
	 * REPAIRED.
	 */
	private PRODUCT_STATUS getMaxProductStatus(){
		IBuilding bestBuilding=getBestBuilding();
		if (bestBuilding instanceof Enchanter){
			return PRODUCT_STATUS.ENCHANTED;
		}
		else{
			if (bestBuilding instanceof Jewellery){
				return PRODUCT_STATUS.ORNATE;
			}
			else{
				if (bestBuilding instanceof Goldsmith){
					return PRODUCT_STATUS.GOLDEN;
				}
				else
				{
					if (bestBuilding instanceof Smithy){
						return PRODUCT_STATUS.REPAIRED;
					}
					else{
						return PRODUCT_STATUS.RUSTY;
					}
				}
			}
		}
	}
	
	/**
	 * Runs when the ProductMover finishes a flight. The target place takes the product if it can;
	 * otherwise a bounce sound plays, the place shows its reason, and the product flies back to
	 * its return point, restored into its old place when one was given.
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
					if (restoreDroppingPlace.isOccupied()){//oude plaats al bezet: niet herstellen, naast het terugkeerpunt leggen
						mover.moveProduct(product, returnPoint.addX(20));
					}
					else{
						mover.moveProductAndRestore(product, returnPoint, restoreDroppingPlace);
					}
				}
			}
		}
	}

}
