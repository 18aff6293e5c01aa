package com.quateria.kingssmith2.states.map.mapEffectManager.mapCloud;

import com.quateria.kingssmith2.states.map.mapEffectManager.MapEffectManager;
import com.quateria.kingssmith2.states.map.mapEffectManager.utils.FloatingMachine;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;

import utils.Vector3D;

/**
 * SimpleGUI container with one image<br/>
 * The image is scaled to 100 width<br/>
 * This container works with linked FloatingMachine<br/>
 * FloatingMachine has paths as static fields<br/>
 * <br/>
 * To use the cloud container, create with one of the static fabrics, tell it to activate when the time is right;
 * it is highly recommended to set position before activation.
 */
public class MapCloud {
	private final MapCloudView view;
	private final FloatingMachine floatingMachine;
	private final SimpleGUIContainer container;
	private boolean active;
	/**
	 * @param container to add cloud to when activated
	 * @param speed FloatingMachine speed
	 * @param path FloatingMachine path
	 */
	private MapCloud(SimpleGUIContainer container, float speed, Vector3D [] path){
		this.container = container;
		view = new MapCloudView();
		// The view must already exist here, because the floating machine is bound to the view's
		// GUI object.
		floatingMachine = FloatingMachine.fromSpeedAndPath(getSimpleGUIObject(), speed, path);
		floatingMachine.setRandomSeed();
		
			// The cloud starts still and off screen. Only activate() starts the machine and adds
			// the view to the container.
			floatingMachine.setActive(false);
		
		active = false;
	}
	public static MapCloud slowSmallOval(SimpleGUIContainer container, float x, float y){
		MapCloud cloud =  new MapCloud(container, FloatingMachine.FLOATING_SPEED_SLOW, FloatingMachine.FLOATING_PATH_OVAL_SMALL);		
		// Positions go through setXY so the floating machine also records this point as its
		// origin.
		cloud.setXY(x, y);
		return cloud;
	}
	public static MapCloud mediumSmallOval(SimpleGUIContainer container, float x, float y){
		MapCloud cloud =  new MapCloud(container, FloatingMachine.FLOATING_SPEED_MEDIUM, FloatingMachine.FLOATING_PATH_OVAL_SMALL);		
		cloud.setXY(x, y);
		return cloud;
	}
	public static MapCloud fastSmallOval(SimpleGUIContainer container, float x, float y){
		MapCloud cloud =  new MapCloud(container, FloatingMachine.FLOATING_SPEED_FAST, FloatingMachine.FLOATING_PATH_OVAL_SMALL);		
		cloud.setXY(x, y);
		return cloud;
	}
	public static MapCloud slowEight(SimpleGUIContainer container, float x, float y){
		MapCloud cloud =  new MapCloud(container, FloatingMachine.FLOATING_SPEED_SLOW, FloatingMachine.FLOATING_PATH_EIGHT);		
		cloud.setXY(x, y);
		return cloud;
	}
	public static MapCloud mediumEight(SimpleGUIContainer container, float x, float y){
		MapCloud cloud =  new MapCloud(container, FloatingMachine.FLOATING_SPEED_MEDIUM, FloatingMachine.FLOATING_PATH_EIGHT);		
		cloud.setXY(x, y);
		return cloud;
	}
	public static MapCloud fastEight(SimpleGUIContainer container, float x, float y){
		MapCloud cloud =  new MapCloud(container, FloatingMachine.FLOATING_SPEED_FAST, FloatingMachine.FLOATING_PATH_EIGHT);		
		cloud.setXY(x, y);
		return cloud;
	}
	/**
	 * The guard makes repeated calls harmless, so the view is never added to the container twice.
	 */
	public void activate(){
		if(!active){
			active = true;
			container.addSimpleGUIObject(getSimpleGUIObject(), MapEffectManager.Z_CLOUD);
			floatingMachine.setActive(true);
		}
	}
	/**
	 * This does nothing unless the cloud is active, so it never tries to remove a view that was
	 * never added.
	 */
	public void deactivate(){
		if(active){
			active = false;
			container.removeSimpleGUIObject(getSimpleGUIObject());
			floatingMachine.setActive(false);
		}
	}
	/**
	 * sets position of cloud to x and y
	 */
	public void setXY(float x, float y){
		getSimpleGUIObject().setXY(x, y);
		// This must come after the object is moved, so the machine takes the new position and not
		// the previous one.
		floatingMachine.updateOriginalPosition();
	}
	public ISimpleGUIObject getSimpleGUIObject() {
		return view.getSimpleGUIObject();
	}
	/**
	 * Call only on active map cloud 
	 */
	public void update(float tpf){
		floatingMachine.update(tpf);
	}
}
