/*
 * Lays out one, two or three sale places in a row inside the market's GUI container and keeps them
 * in a list. createSalePlaces picks the fixed layout. Each new place is positioned, added to the
 * list and to the view, then registered with the engine together with a point that makePath
 * derives from the market's current position. The market has no position field of its own: every
 * coordinate get and set goes to the view's container. Because makePath reads getX and getY, the
 * market should be positioned before createSalePlaces is called.
 */
package com.quateria.kingssmith2.ingame.marketPlace;

import com.quateria.kingssmith2.KS2Exception;
import com.quateria.kingssmith2.ingame.IngameEngine;
import com.quateria.kingssmith2.ingame.droppingPlace.SalePlace;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.utils.Point2D;
import she.utils.plugins.mover.IMovable2D;

import utils.Vector3D;

public class MarketPlace implements IMovable2D {
	/**
	 * Horizontal gap between neighbouring sale places: three places sit at x = -68, 0, 68 and two
	 * at x = -34, 34, all at y = -21.
	 */
	private static final float SALE_PLACE_SPACING = 68.0f;
	private static final float SALE_PLACE_Y = -21.0f;
	private static final Point2D POSITION_FOR_ONE = Point2D.fromCoordinates(0.0f, SALE_PLACE_Y);
	private static final Point2D POSITION_FOR_TWO_LEFT = Point2D.fromCoordinates(-SALE_PLACE_SPACING / 2.0f, SALE_PLACE_Y);
	private static final Point2D POSITION_FOR_TWO_RIGHT = Point2D.fromCoordinates(SALE_PLACE_SPACING / 2.0f, SALE_PLACE_Y);
	private static final Point2D POSITION_FOR_THREE_LEFT = Point2D.fromCoordinates(-SALE_PLACE_SPACING, SALE_PLACE_Y);
	private static final Point2D POSITION_FOR_THREE_CENTER = Point2D.fromCoordinates(0.0f, SALE_PLACE_Y);
	private static final Point2D POSITION_FOR_THREE_RIGHT = Point2D.fromCoordinates(SALE_PLACE_SPACING, SALE_PLACE_Y);
	private final MarketPlaceView view;
	private List<SalePlace> salePlaces;
	private final IngameEngine engine;
	
	private MarketPlace(IngameEngine engine) {
		this.engine = engine;
		this.view = new MarketPlaceView();
		salePlaces = new ArrayList<SalePlace>();
	}
	public static MarketPlace newInstance(IngameEngine engine) {
		return new MarketPlace(engine);
	}

	public ISimpleGUIObject getSimpleGUIObject() {
		return view.getSimpleGUIObject();
	}

	/**
	 * Only 1, 2 or 3 are accepted; anything else, including 0 or negatives, throws KS2Exception
	 * before any place is created. Each call appends new places and keeps the earlier ones.
	 */
	public void createSalePlaces(int numberOfSalePlaces) {
		switch(numberOfSalePlaces) {
		case 1:
			createOneSalePlace();
			break;
		case 2:
			createTwoSalePlaces();
			break;
		case 3:
			createThreeSalePlaces();
			break;
		default: throw new KS2Exception("There can be only 1, 2 or 3 sale places in market. Given number: " + numberOfSalePlaces);
		}
	}

	private void createOneSalePlace() {
		SalePlace sp = SalePlace.newInstance();
		sp.setXY(POSITION_FOR_ONE.getX(), POSITION_FOR_ONE.getY());
		salePlaces.add(sp);
		view.addSalePlace(sp);
		engine.registerSalePlace(sp, makePath(POSITION_FOR_ONE));
	}

	private void createTwoSalePlaces() {
		SalePlace sp = SalePlace.newInstance();
		sp.setXY(POSITION_FOR_TWO_LEFT.getX(), POSITION_FOR_TWO_LEFT.getY());
		salePlaces.add(sp);
		view.addSalePlace(sp);
		engine.registerSalePlace(sp, makePath(POSITION_FOR_TWO_LEFT));

		sp = SalePlace.newInstance();
		sp.setXY(POSITION_FOR_TWO_RIGHT.getX(), POSITION_FOR_TWO_RIGHT.getY());
		salePlaces.add(sp);
		view.addSalePlace(sp);
		engine.registerSalePlace(sp, makePath(POSITION_FOR_TWO_RIGHT));
	}

	private void createThreeSalePlaces() {
		SalePlace sp = SalePlace.newInstance();
		sp.setXY(POSITION_FOR_THREE_LEFT.getX(), POSITION_FOR_THREE_LEFT.getY());
		salePlaces.add(sp);
		view.addSalePlace(sp);
		engine.registerSalePlace(sp, makePath(POSITION_FOR_THREE_LEFT));

		sp = SalePlace.newInstance();
		sp.setXY(POSITION_FOR_THREE_CENTER.getX(), POSITION_FOR_THREE_CENTER.getY());
		salePlaces.add(sp);
		view.addSalePlace(sp);
		engine.registerSalePlace(sp, makePath(POSITION_FOR_THREE_CENTER));

		sp = SalePlace.newInstance();
		sp.setXY(POSITION_FOR_THREE_RIGHT.getX(), POSITION_FOR_THREE_RIGHT.getY());
		salePlaces.add(sp);
		view.addSalePlace(sp);
		engine.registerSalePlace(sp, makePath(POSITION_FOR_THREE_RIGHT));
	}

	/**
	 * Adds the market's current position to the local sale place offset, then shifts by -100 on x
	 * and -200 on y. Example: offset (-34, -21) with the market at (200, 300) gives (66, 79).
	 */
	private Vector3D makePath(Point2D salePlacePosition) {
		Vector3D startPoint = salePlacePosition.makeVector();
		startPoint.addX(getX());
		startPoint.addY(getY());
		startPoint.subtractX(100.0f);
		startPoint.subtractY(200.0f);
		return startPoint;
	}
	/**
	 * Read-only view of the live list, so later additions show through.
	 */
	public List<SalePlace> getAllSalePlaces() {
		return Collections.unmodifiableList(salePlaces);
	}

	/**
	 * Forwards the frame time to each sale place in creation order.
	 */
	public void update(float tpf) {
		for (SalePlace salePlace : salePlaces)
			salePlace.update(tpf);
	}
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
}
