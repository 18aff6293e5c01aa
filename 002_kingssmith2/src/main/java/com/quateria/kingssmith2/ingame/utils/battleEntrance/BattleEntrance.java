/*
 * Models a cave entrance that consumes products dropped on it. productDropped asks canAccept,
 * which needs the entrance to be open and the product's status to reach the minimalStatus fixed by
 * the factory method. An accepted product is unregistered from the engine, a sound plays and
 * IBattleEntranceListener instances are notified. openEntrance and closeEntrance toggle the open
 * state and notify listeners too. Position and drawing are delegated to a BattleEntranceView,
 * whose container is both the displayed object and the drop target. The entrance never holds a
 * product, so it reports no contained product and is never occupied.
 */
package com.quateria.kingssmith2.ingame.utils.battleEntrance;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.KS2Exception;
import com.quateria.kingssmith2.audio.SoundSystemManager;
import com.quateria.kingssmith2.ingame.IngameEngine;
import com.quateria.kingssmith2.ingame.droppingPlace.IDroppingPlace;
import com.quateria.kingssmith2.ingame.droppingPlace.IDroppingPlaceListener;
import com.quateria.kingssmith2.ingame.products.IProduct;
import com.quateria.kingssmith2.ingame.products.PRODUCT_STATUS;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.utils.Point2D;
import she.utils.plugins.mover.IMovable2D;

public class BattleEntrance implements IMovable2D, IDroppingPlace {

	/**
	 * Copy-on-write, so each trigger loop walks a snapshot and a listener may add or remove
	 * listeners while being notified.
	 */
	private final List<IBattleEntranceListener> listeners;
	private final BattleEntranceView view;
	/**
	 * Lowest accepted product status, compared with greaterOrEqual in canAccept.
	 */
	private final PRODUCT_STATUS minimalStatus;
	private final IngameEngine engine;
	
	/**
	 * Entrances start open; while false, canAccept rejects every product whatever its status.
	 */
	private boolean open = true;
	
	private BattleEntrance(IngameEngine engine, String background, int sizeX, int sizeY, PRODUCT_STATUS minimalStatus){
		this.engine = engine;
		listeners = new CopyOnWriteArrayList<IBattleEntranceListener>();
		view = new BattleEntranceView(background, sizeX, sizeY);
		this.minimalStatus = minimalStatus;
	}
	
	/**
	 * Scale 0.5 turns the 412x275 texture into 206x138, because 275*0.5=137.5 rounds up to 138.
	 */
	public static BattleEntrance ogreEntrance(IngameEngine engine){
		float sizeMut = 0.5f;
		return new BattleEntrance(engine, Game.TEXTURES + "goals/battleGoal/cavern.png", Math.round(412*sizeMut), Math.round(275*sizeMut), PRODUCT_STATUS.REPAIRED);
	}
	
	/**
	 * Scale 0.35 gives 144x96 (144.2 and 96.25 rounded); the ent, blue bear and castle entrances
	 * reuse this texture and size, each with its own minimal status.
	 */
	public static BattleEntrance dragonEntrance(IngameEngine engine){
		float sizeMut = 0.35f;
		return new BattleEntrance(engine, Game.TEXTURES + "goals/battleGoal/cavern2.png", Math.round(412*sizeMut), Math.round(275*sizeMut), PRODUCT_STATUS.GOLDEN);
	}
	
	public static BattleEntrance entEntrance(IngameEngine engine){
		float sizeMut = 0.35f;
		return new BattleEntrance(engine, Game.TEXTURES + "goals/battleGoal/cavern2.png", Math.round(412*sizeMut), Math.round(275*sizeMut), PRODUCT_STATUS.ORNATE);
	}
	
	public static BattleEntrance blueBearEntrance(IngameEngine engine){
		float sizeMut = 0.35f;
		return new BattleEntrance(engine, Game.TEXTURES + "goals/battleGoal/cavern2.png", Math.round(412*sizeMut), Math.round(275*sizeMut), PRODUCT_STATUS.ENCHANTED);
	}
	
	public static BattleEntrance castleBattleEntrance(IngameEngine engine){
		float sizeMut = 0.35f;
		return new BattleEntrance(engine, Game.TEXTURES + "goals/battleGoal/cavern2.png", Math.round(412*sizeMut), Math.round(275*sizeMut), PRODUCT_STATUS.ENCHANTED);
	}
	
	
	public void addBattleEntranceListener(IBattleEntranceListener listener){
		listeners.add(listener);
	}
	
	public void removeBattleEntranceListener(IBattleEntranceListener listener){
		listeners.remove(listener);
	}
	
	public void clearBattleEntranceListeners(){
		listeners.clear();
	}
	
	private void triggerItemDropped(){
		for(IBattleEntranceListener listener : listeners){
			listener.itemDropped();
		}
	}
	
	private void triggerEntranceOpened(){
		for(IBattleEntranceListener listener : listeners){
			listener.entranceOpened();
		}
	}
	
	private void triggerEntranceClosed(){
		for(IBattleEntranceListener listener : listeners){
			listener.entranceClosed();
		}
	}
	
	public ISimpleGUIObject getSimpleGUIObject(){
		return view.getSimpleGUIObject();
	}
	
	/**
	 * Listeners are notified even if the entrance was already closed; openEntrance behaves the
	 * same way.
	 */
	public void closeEntrance(){
		open = false;
		triggerEntranceClosed();
	}
	
	public void openEntrance(){
		open = true;
		triggerEntranceOpened();
	}
	
	public boolean isOpened(){
		return open;
	}
	
	/**
	 * Coordinates live only in the view's container; the entrance stores no position of its own.
	 */
	public void setXY(float x, float y) {
		getSimpleGUIObject().setXY(x, y);	
	}

	public void setX(float x) {
		getSimpleGUIObject().setX(x);
	}

	public void setY(float y) {
		getSimpleGUIObject().setY(y);
	}

	public float getX() {
		return getSimpleGUIObject().getX();
	}

	public float getY() {
		return getSimpleGUIObject().getY();
	}

	public void addListener(IDroppingPlaceListener listener) {
		throw new KS2Exception("Not necessary yet");
	}

	public void removeListener(IDroppingPlaceListener listener) {
		throw new KS2Exception("Not necessary yet");
	}

	public void clearListeners() {
		throw new KS2Exception("Not necessary yet");
	}

	/**
	 * The whole container, cave image included, is the area that receives dropped products.
	 */
	public ISimpleGUIObject getDroppingSimpleGUIObject() {
		return getSimpleGUIObject();
	}

	/**
	 * A product refused by canAccept is left untouched, with no sound and no event. An accepted
	 * one is first unregistered from the engine, then the sound plays, then itemDropped fires.
	 */
	public void productDropped(IProduct product) {
		if(canAccept(product)){
			engine.unregisterProduct(product);
			SoundSystemManager.INSTANCE.playSound("villager_do_jeskyne.ogg");
			triggerItemDropped();
		}
	}

	/**
	 * Always true, because the real filtering happens in canAccept, which also depends on the open
	 * state.
	 */
	public boolean isProductCompatible(IProduct product) {
		return true;
	}

	/**
	 * Example: the ogre entrance has minimalStatus REPAIRED, so while open it accepts only a
	 * product whose status is greaterOrEqual REPAIRED. Once closed, it rejects that same product.
	 */
	public boolean canAccept(IProduct product) {
		if(open && product.getProductStatus().greaterOrEqual(minimalStatus)){
			return true;
		} else{
			return false;
		}
	}
	
	public void showWhyCantAccept(IProduct product){
	}

	/**
	 * The preview is added to the view's container, and hideTransparentRepresentative removes it
	 * again.
	 */
	public void showTransparentRepresentative(IProduct product) {
		view.showTransparentRepresentative(product.getTransparentRepresentative(false));
	}
	
	public void hideTransparentRepresentative() {
		view.hideTransparentRepresentative();
	}

	/**
	 * The entrance consumes products instead of storing them, so there is never a contained
	 * product to return and isOccupied stays false.
	 */
	public IProduct getContainedProduct() {
		return null;
	}
	
	/**
	 * Since nothing is ever contained, any attempt to release fails with a KS2Exception.
	 */
	public void releaseProduct() {
		throw new KS2Exception("BattleEntrace cannot release products");
	}

	public boolean isOccupied() {
		return false;
	}

	public void setRelativeOutputPlace(Point2D outputPlace) {
		throw new KS2Exception("BattleEntrance has no output place");
	}
	
}
