/*
 * Moves the map avatar along a path of Vector3D points. go hands the path to a curve mover that
 * has this avatar as its movable target and is advanced by update(tpf), while the view switches
 * between walking and idle images. Each position setter moves the view's GUI object and then tells
 * listeners the new position. go, stop and the mover finishing its path also notify listeners that
 * motion started or stopped.
 */
package com.quateria.kingssmith2.states.map.avatarManager.anyaAvatar;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.utils.plugins.mover.IMovable2D;
import she.utils.plugins.mover.curveMover.ICurveMover;
import she.utils.plugins.mover.curveMover.catmullRom.CurveMover2DPlugin;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.IScriptEventListener;

import utils.Vector3D;

public class AnyaAvatar implements IMovable2D	{
	private final static float RUNNING_SPEED = 100.0f;
	/**
	 * Walking is a fifth of running: 20 against 100.
	 */
	private final static float WALKING_SPEED = RUNNING_SPEED/5;
	
	private final AnyaAvatarView view;
	private final ICurveMover curveMover;
	private final List<IAnyaAvatarListener> listeners;
	
	private AnyaAvatar() {
		super();
		view = new AnyaAvatarView();
		curveMover = new CurveMover2DPlugin(this);
		curveMover.setSpeed(WALKING_SPEED);
		curveMover.setAutoOff(true);
		// With auto-off set, the mover turns off at the end of its path, and this listener then
		// does what stop() does: it shows the idle image and fires avatarStops.
		curveMover.addListener(new IScriptEventListener() {		
			@Override
			public void scriptEventFinished(IScriptEvent caller) {
				view.makeIdle();
				triggerAvatarStops();
			}
		});
		// Starts inactive, so the avatar stays put until go is called.
		curveMover.setActive(false);
		// Iteration works on a snapshot, so a listener may add or remove listeners during a
		// notification without a ConcurrentModificationException.
		listeners = new CopyOnWriteArrayList<IAnyaAvatarListener>();
	}
	
	public static AnyaAvatar newInstance() {
		return new AnyaAvatar();
	}
	
	public void addListener(IAnyaAvatarListener listener) {
		listeners.add(listener);
	}
	
	public void removeListener(IAnyaAvatarListener listener) {
		listeners.remove(listener);
	}
	
	public void clearListener() {
		listeners.clear();
	}
	
	private void triggerAvatarOnMove() {
		for(IAnyaAvatarListener listener:listeners)
			listener.avatarOnMove();
	}
	
	private void triggerAvatarStops() {
		for(IAnyaAvatarListener listener:listeners)
			listener.avatarStops();
	}
	
	private void triggerAvatarMoved(float newX, float newY) {
		for(IAnyaAvatarListener listener:listeners)
			listener.avatarMoved(newX, newY);
	}

	public ISimpleGUIObject getSimpleGUIObject() {
		return view.getSimpleGUIObject();
	}

	public void go(Vector3D[] path) {
		// Reset runs before the new path is set, so each go call starts the mover over rather than
		// continuing the old path.
		curveMover.reset();
		curveMover.setPathVectors(path);
		curveMover.setActive(true);
		view.makeWalking();
		triggerAvatarOnMove();
	}

	public void stop() {
		curveMover.setActive(false);
		view.makeIdle();
		triggerAvatarStops();
	}

	public void setSpeedToWalk() {
		curveMover.setSpeed(WALKING_SPEED);
	}

	public void setSpeedToRun() {
		curveMover.setSpeed(RUNNING_SPEED);
	}

	public void update(float tpf) {
		curveMover.update(tpf);
	}
	
	@Override
	public void setXY(float x, float y) {
		getSimpleGUIObject().setXY(x, y);
		triggerAvatarMoved(x, y);
	}
	
	@Override
	public void setX(float x) {
		getSimpleGUIObject().setX(x);
		// getY reads back from the GUI object, so listeners still get a full position when only
		// one coordinate changes.
		triggerAvatarMoved(x, getY());
	}
	
	@Override
	public void setY(float y) {
		getSimpleGUIObject().setY(y);  
		triggerAvatarMoved(getX(), y);
	}

	@Override
	public float getX() {
		return getSimpleGUIObject().getX();
	}

	@Override
	public float getY() {
		return getSimpleGUIObject().getY();
	}


}
