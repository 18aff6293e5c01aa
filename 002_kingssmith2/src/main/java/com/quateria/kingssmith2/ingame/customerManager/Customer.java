/*
 * Drives one customer through walking in, waiting, haggling and walking out, while a CustomerView
 * shows it. go starts the enter path. When the curve mover finishes, the arrived listener stops
 * the customer, plays its greeting and marks it ready. Offers come from a CustomerBuyingMind, and
 * DOOM customers get one with higher price multipliers. offerAccepted and offerRejected either
 * produce a new offer or send the customer along the exit path, whose end fires customerLeft.
 * setEnterPath must come before go, and update must run each frame for the walk to happen.
 */
package com.quateria.kingssmith2.ingame.customerManager;

import com.quateria.kingssmith2.audio.SoundSystemManager;
import com.quateria.kingssmith2.ingame.products.IProduct;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.utils.plugins.mover.IMovable2D;
import she.utils.plugins.mover.curveMover.catmullRom.CurveMover2DPlugin;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.IScriptEventListener;

import utils.Vector3D;

public class Customer implements IMovable2D {
	
	private static final float CUSTORME_WALKING_SPEED = 100f;
	
	private final CustomerView view;
	private final CurveMover2DPlugin curveMover;

	private float x;
	private float y;
	
	private final CUSTOMER_TYPE type;
	private PathContainer pathContainer;
	
	private boolean customerReady = false;
	private IProduct productAboutToBuy;
	private final CustomerBuyingMind mind;
	
	private final IScriptEventListener customerArrivedListener;
	private final IScriptEventListener customerLeftListener;

	/**
	 * A copy-on-write list, so a listener may add or remove listeners while being notified without
	 * breaking the loop.
	 */
	private final List<ICustomerListener> listeners;
	
	/**
	 * True while walking in. It is set false on arrival and when leaving.
	 */
	private boolean isOnHisWayToProduct = true;
	
	/**
	 * Guards goBack so that a second call while already leaving does not restart the exit walk. go
	 * clears it.
	 */
	private boolean alreadyLeaving = false;
	
	private Customer(CUSTOMER_TYPE type){
		this.type = type;
		this.view = new CustomerView(this);
		if (this.type == CUSTOMER_TYPE.DOOM){
			this.mind = CustomerBuyingMind.doom();
		} else {
			this.mind = CustomerBuyingMind.ordinary();
		}
		
		this.curveMover = new CurveMover2DPlugin(this);
		curveMover.setSpeed(CUSTORME_WALKING_SPEED);
		curveMover.setActive(false);
		
		customerArrivedListener = createCustomerArrivedListener();
		customerLeftListener = createCustomerLeftListener();
		
		listeners = new CopyOnWriteArrayList<ICustomerListener>();
	}
	
	public static Customer fromType(CUSTOMER_TYPE type){
		return new Customer(type);
	}
	
	public static Customer randomType(){
		return fromType(CUSTOMER_TYPE.getRandomType());
	}
	
	public void addListener(ICustomerListener listener){
		listeners.add(listener);
	}
	
	public void removeListener(ICustomerListener listener){
		listeners.remove(listener);
	}
	
	public void clearListeners(){
		listeners.clear();
	}
	
	private void triggerCustomerArrived(){
		for (ICustomerListener listener: listeners)
			listener.customerArrived(this);
	}
	
	private void triggerCustomerLeft(){
		for (ICustomerListener listener: listeners)
			listener.customerLeft(this);
	}
	
	private void triggerCustomerBoughtProduct(int price){
		for (ICustomerListener listener: listeners)
			listener.customerBoughtProduct(this, productAboutToBuy, price);
	}
	
	private void triggerCustomerWasRejected(){
		for (ICustomerListener listener: listeners)
			listener.customerWasRejected(this, productAboutToBuy);
	}
	
	private IScriptEventListener createCustomerArrivedListener(){
		return new IScriptEventListener() {
			
			@Override
			public void scriptEventFinished(IScriptEvent scriptEvent) {
				customerArrived();
			}
		};
	}
	
	private IScriptEventListener createCustomerLeftListener(){
		return new IScriptEventListener() {
			
			@Override
			public void scriptEventFinished(IScriptEvent scriptEvent) {
				triggerCustomerLeft();
			}
		};
	}
	
	public boolean isOnHisWayToProduct(){
		return isOnHisWayToProduct;
	}
	
	/**
	 * Also resets the mind's bargaining state and last offer, so it belongs before asking for
	 * offers on a new product.
	 */
	public void setProductAboutToBuy(IProduct product){
		this.productAboutToBuy = product;
		mind.setProductToBuy(productAboutToBuy);
	}
	
	IProduct getProductAboutToBuy(){
		return productAboutToBuy;
	}
	
	CUSTOMER_TYPE getType(){
		return type;
	}
	
	public void setEnterPath(Vector3D[] enterPath){
		this.pathContainer = PathContainer.fromEnterPath(enterPath);
	}

	private void customerArrived(){
		isOnHisWayToProduct = false;
		curveMover.setActive(false);
		view.customerStopped();
		SoundSystemManager.INSTANCE.playSound(type.getVoice());
		customerReady = true;
		
		triggerCustomerArrived();
	}
	
	public void go(){
		customerReady = false;
		isOnHisWayToProduct = true;
		alreadyLeaving = false;
		// pathContainer comes from setEnterPath, which must have been called before go.
		curveMover.setPathVectors(pathContainer.getEnterPath());
		// Only the arrived listener stays attached, so the end of this walk fires customerArrived
		// and not customerLeft.
		curveMover.clearListeners();
		curveMover.addListener(customerArrivedListener);
		curveMover.reset();
		curveMover.setActive(true);
		// A zero-time update right after reset lets the mover act on the new path at once, not on
		// the next frame.
		curveMover.update(0f);
		view.updateGeometicState();
		
		view.customerIsGoing();
	}
	
	public void goBack(){
		if (alreadyLeaving) return;
		alreadyLeaving = true;
		
		customerReady = false;
		isOnHisWayToProduct = false;
		
		// The exit path comes from the same PathContainer that was built from the enter path.
		curveMover.setPathVectors(pathContainer.getExitPath());
		curveMover.clearListeners();
		curveMover.addListener(customerLeftListener);
		
		curveMover.reset();
		curveMover.setActive(true);
		curveMover.update(0f);
		
		view.customerIsGoing();
	}
	
	public ISimpleGUIObject getSimpleGUIObject(){
		return view.getSimpleGUIObject();
	}

	public void update(float tpf){
		curveMover.update(tpf);
		view.update(tpf);
	}
	
	boolean isReady(){
		return customerReady;
	}
	
	int getOffer(){
		return mind.getOffer();
	}
	
	/**
	 * Notifies listeners with the agreed price before leaving.
	 */
	void offerAccepted(int offer){
		view.offerAccepted();
		triggerCustomerBoughtProduct(offer);
		
		goBack();
	}
	
	void offerRejected(int offer){
		// Each rejection rolls the mind's bargain chance. While it holds, the customer shows a
		// raised offer and stays; otherwise it reports the rejection and leaves.
		if (mind.wantBargain()){
			view.setOffer(mind.getOffer());
		} else {
			view.offerRejected();
			triggerCustomerWasRejected();
			
			goBack();
		}
	}
	
	public void ogrePlayed(boolean ogrePlayed){
		mind.ogrePlayed(ogrePlayed);
	}
	
	public void setXY(float x, float y){
		this.x = x;
		this.y = y;
		
		view.setXY(x, y);
	}
	
	/**
	 * Keeps the other coordinate and pushes both coordinates to the view.
	 */
	public void setX(float x){
		this.x = x;
		view.setXY(x, y);
	}
	
	public void setY(float y){
		this.y = y;
		view.setXY(x, y);
	}
	
	public float getX(){
		return x;
	}
	
	public float getY(){
		return y;
	}
}
