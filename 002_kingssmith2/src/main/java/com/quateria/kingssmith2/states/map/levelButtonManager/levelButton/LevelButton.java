/*
 * A clickable map button for one LEVEL that shows its state through a LevelButtonView and can be
 * moved, faded and placed on the map graph. Clicks reach ILevelButtonListener listeners in every
 * state, with a sound only when the level is not locked. Hovering long enough over a button that
 * is not locked asks ILevelButtonRequestListener listeners for a reward if none is set, then shows
 * a reward popup with the star for its state. setState must run before hover handling, since the
 * star lookup switches on the state and a null state throws NullPointerException.
 */
package com.quateria.kingssmith2.states.map.levelButtonManager.levelButton;

import com.quateria.kingssmith2.KS2Exception;
import com.quateria.kingssmith2.audio.SoundSystemManager;
import com.quateria.kingssmith2.states.levelReward.ILevelReward;
import com.quateria.kingssmith2.states.map.avatarManager.mapGraph.MapGraphPoint;
import com.quateria.kingssmith2.utils.LEVEL;
import com.quateria.kingssmith2.utils.STAR;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIObjectAdapter;
import she.utils.Point2D;
import she.utils.plugins.mover.IMovable2D;
import she.utils.plugins.transparencyPlugin.ITransparentable;

import utils.Vector3D;

public class LevelButton  implements IMovable2D, ITransparentable {
	
	public final static float POPUP_Z = 10.0f;
	
	private LevelButtonView view;
	private LEVEL_BUTTON_STATE  state;
	private MapGraphPoint graphPoint;
	private final List<ILevelButtonListener> listeners;
	private final List<ILevelButtonRequestListener> requestListeners;
	private final LEVEL level;
	private ILevelReward levelReward = null;
	private final boolean bonusLevel;
	
	private LevelButton(LEVEL level, boolean bonuslevel) {
		super();
		this.level=level;
		this.bonusLevel = bonuslevel;
		view = new LevelButtonView(this);
		// Locked levels still forward clicks to listeners, only without the sound.
		getSimpleGUIObject().addListener(new SimpleGUIObjectAdapter() {
			@Override
			public void leftClicked(int x, int y) {
				if (!isLevelLocked())
					SoundSystemManager.INSTANCE.playSound("click.ogg");
				triggerLevelButtonClicked();
			}
			
			@Override
			public void mouseEntered(ISimpleGUIObject abandonedObject) {
				if (!isLevelLocked())
					SoundSystemManager.INSTANCE.playSoundPitched("hover2.ogg", .2f);
			}
		});
		
		// Copy-on-write lists let a listener add or remove listeners while a notification is
		// running.
		listeners = new CopyOnWriteArrayList<ILevelButtonListener>();
		requestListeners = new CopyOnWriteArrayList<ILevelButtonRequestListener>();
	}
	
	/**
	 * The standard and bonus factories differ only in the bonus flag they pass.
	 */
	public static LevelButton standard(LEVEL level) {
		return new LevelButton(level, false);
	}
	
	public static LevelButton bonus(LEVEL level) {
		return new LevelButton(level, true);
	}
	
	
	public void addListener(ILevelButtonListener listener) {
		listeners.add(listener);
	}
	
	public void removeListener(ILevelButtonListener listener) {
		listeners.remove(listener);
	}
	
	public void clearListeners() {
		listeners.clear();
	}
	
	private void triggerLevelButtonClicked() {
		for (ILevelButtonListener listener:listeners)
			listener.levelButtonClicked(this);
	}
	
	/**
	 * Package-private, and unlike clicks not fired by the mouse adapter set up in the constructor.
	 */
	void triggerLevelButtonHovered() {
		for (ILevelButtonListener listener:listeners)
			listener.levelButtonHovered(this);
	}
	
	void triggerLevelButtonDehovered() {
		for (ILevelButtonListener listener:listeners)
			listener.levelButtonDehovered(this);
	}
	
	public void addRequestListener(ILevelButtonRequestListener listener) {
		requestListeners.add(listener);
	}
	
	public void removeRequestListener(ILevelButtonRequestListener listener) {
		requestListeners.remove(listener);
	}
	
	public void clearRequestListeners() {
		requestListeners.clear();
	}
	
	private void triggerLevelRewardRequested() {
		for (ILevelButtonRequestListener listener:requestListeners)
			listener.levelRewardRequested(this);
	}
	
	boolean isBonusLevel() {
		return bonusLevel;
	}
	
	void buttonHoveredLongEnough(int x, int y) {
		
		if (state==LEVEL_BUTTON_STATE.LOCKED)
			return;
		// The request comes before the popup, so a listener that answers at once through
		// setLevelReward has the popup created before it is shown.
		if (levelReward==null)
			triggerLevelRewardRequested();
		
		view.showLevelRewardPopup(x, y, getStarFromState());
	}
	
	private STAR getStarFromState() {
		switch(state) {
		// States without a medal give the popup a null star.
		case LOCKED: return null;
		case BLOCKED: return null;
		case OPENED: return null;
		case BRONZE: return STAR.BRONZE;
		case SILVER: return STAR.SILVER;
		case GOLD: return STAR.GOLD;
		}
		
		return null;
	}
	
	public void setPopupShiftVector(Vector3D shiftVector) {
		view.setPopupShiftVector(shiftVector);
	}
	
	public void setLevelReward(ILevelReward reward) {
		this.levelReward = reward;
		view.createLevelRewardPopup(reward);
	}
	
	public LEVEL getLevel() {
		return level;
	}
	
	public void setMapGraphPosition(Point2D position) {
		// Replaces any earlier graph point; neighbours already linked to the old point keep
		// pointing at it.
		graphPoint = MapGraphPoint.fromPoint(level.toString(), position);
	}
	
	public MapGraphPoint getMapGraphPoint() {
		// Created on first use from the current position offset by (-10, 5) and then cached, so
		// later moves of the button do not shift it.
		if (graphPoint==null)
			graphPoint = MapGraphPoint.fromPoint(level.toString(), Point2D.fromMovable2D(this).addPoint(Point2D.fromCoordinates(-10.0f, 5.0f)));
		
		return graphPoint;
	}

	public ISimpleGUIObject getSimpleGUIObject() {
		return view.getSimpleGUIObject();
	}
	
	public void setState(LEVEL_BUTTON_STATE state) {
		this.state = state;
		switch(this.state) {
		case GOLD: view.setGold(); break;
		case SILVER: view.setSilver(); break;
		case BRONZE: view.setBronze(); break;
		case OPENED: view.setOpened(); break;
		case BLOCKED: view.setBlocked(); break;
		case LOCKED: 
			view.setLocked();
			break;
		// Every constant has a case, so this is reached only if a state is added without a branch
		// here.
		default:
			throw new KS2Exception("Unknown LEVEL_BUTTON_STATE: " + state);
		}
	}
	

	
	/**
	 * Before setState runs the state is null, which counts as not locked.
	 */
	public boolean isLevelLocked() {
		if (state==LEVEL_BUTTON_STATE.LOCKED)
			return true;
		
		return false;
	}
	
	public boolean isLevelBlocked() {
		if (state==LEVEL_BUTTON_STATE.BLOCKED)
			return true;
		
		return false;
	}

	/**
	 * Moves only the GUI object; unlike the avatar, no listener is told of the move.
	 */
	@Override
	public void setXY(float x, float y) {
		getSimpleGUIObject().setXY(x, y);
	}
	
	@Override
	public void setX(float x) {
		getSimpleGUIObject().setX(x);
	}
	
	@Override
	public void setY(float y) {
		getSimpleGUIObject().setY(y);
	}

	@Override
	public float getX() {
		return getSimpleGUIObject().getX();
	}

	@Override
	public float getY() {
		return getSimpleGUIObject().getY();
	}
	
	@Override
	public void setTransparency(float transparency) {
		view.setTransparency(transparency);
	}
	
	

	
}
