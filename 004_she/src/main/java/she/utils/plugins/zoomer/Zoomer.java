package she.utils.plugins.zoomer;

import fenbeVo.ICamera;

import she.utils.Point2D;
import she.utils.plugins.AbstractPlugin;
import she.utils.robotFunctions.IRobotFunctionListener;
import she.utils.robotFunctions.LinearRobotFunction;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.IScriptEventListener;
import she.utils.scriptEvents.synchronizationScriptEvent.SynchronizationScriptEventAllFinished;

import utils.Vector3D;

/**
 * Plugin that zooms a camera by interpolating its view frustum.
 */
public class Zoomer extends AbstractPlugin {

	private ICamera camera;
	
	private final LinearRobotFunction frustumLeftMover;
	private final LinearRobotFunction frustumRightMover;
	private final LinearRobotFunction frustumTopMover;
	private final LinearRobotFunction frustumBottomMover;
	
	private SynchronizationScriptEventAllFinished allFinishedSyncEvent;
	
	private float frustumLeftOld;
	private float frustumRightOld;
	private float frustumTopOld;
	private float frustumBottomOld;
	
	private float frustumLeftActual;
	private float frustumRightActual;
	private float frustumTopActual;
	private float frustumBottomActual;
	
	/**
	 * Set by zoom() so the next update registers the movers with the new sync event.
	 */
	private boolean zoomCalled = false;
	private float lastZoomDuration;
	
	private boolean autoOff = false;
	
	/**
	 * Returns a new instance of Zoomer without a camera; it has to be set with setCamera(ICamera) before being able 
	 * to use it. 
	 * 
	 * @return a new Zoomer without a camera
	 */
	public static Zoomer forNoCamera() {
		return new Zoomer();
	}
	
	/**
	 * Returns a new instance of Zoomer with the given camera that will be zoomed through this plugin.
	 * 
	 * @param camera the camera that will be zoomed.
	 */
	public static Zoomer forCamera(ICamera camera) {
		Zoomer z =  Zoomer.forNoCamera();
		z.setCamera(camera);
		return z;
	}
	
	private Zoomer() {
		// Each mover only stores its value. updatePlugin pushes all four to the camera together.
		frustumLeftMover = new LinearRobotFunction();
		
		frustumLeftMover.addRobotListener(new IRobotFunctionListener() {
			@Override
			public void valueChanged(float value) {
				frustumLeftActual = value;
			}
		});
		
		frustumRightMover = new LinearRobotFunction();

		frustumRightMover.addRobotListener(new IRobotFunctionListener() {
			@Override
			public void valueChanged(float value) {
				frustumRightActual = value;
			}
		});
		
		frustumTopMover = new LinearRobotFunction();
		
		frustumTopMover.addRobotListener(new IRobotFunctionListener() {
			@Override
			public void valueChanged(float value) {
				frustumTopActual = value;
			}
		});
		
		frustumBottomMover = new LinearRobotFunction();
		
		frustumBottomMover.addRobotListener(new IRobotFunctionListener() {
			@Override
			public void valueChanged(float value) {
				frustumBottomActual = value;
			}
		});
	}
	
	/**
	 * Every zoom builds a fresh event, so done is triggered once per zoom. autoOff is read when
	 * the zoom finishes, not when it starts.
	 */
	private SynchronizationScriptEventAllFinished getSyncEvent() {
		SynchronizationScriptEventAllFinished allFinishedSyncEvent = new SynchronizationScriptEventAllFinished();
		allFinishedSyncEvent.setActive(true);
		allFinishedSyncEvent.addListener(new IScriptEventListener() {
			
			@Override
			public void scriptEventFinished(IScriptEvent event) {
				if(autoOff){
					Zoomer.this.setActive(false);
				}
				
				Zoomer.this.triggerPluginDone();
			}
		});
		return allFinishedSyncEvent;
	}
	
	/**
	 * If set to true, this Plugin will stop running once the zoom has finished.
	 * 
	 * @param autoOff
	 * 		true if this plugin should automatically be deactivated once it's done, false otherwise (if auto off is
	 * 		false, there has to be a call to setActive(false) to deactivate this plugin).
	 */
	public void setAutoOff(boolean autoOff){
		this.autoOff = autoOff;
	}

	/**
	 * Sets the camera to zoomed through this Plugins.
	 */
	public void setCamera(ICamera camera) {
		this.camera = camera;
	}
	
	/**
	 * Starts a new zoom with the given zoom multiplier at the given point with the given zoom duration.
	 * 
	 * @param zoomPoint
	 * 	the center of the zoom
	 * @param zoomMultiplier
	 * 	the zoom multiplier
	 * @param zoomDuration
	 *  the duration of the zoom in seconds
	 */
	public void zoom(Vector3D zoomPoint, float zoomMultiplier, float zoomDuration) {
		zoom(Point2D.fromVector3D(zoomPoint), zoomMultiplier, zoomDuration);
	}
	
	/**
	 * Starts a new zoom with the given zoom multiplier at the given zoom-point with the given zoom duration.
	 * 
	 * @param zoomPoint
	 * 	the center of the zoom
	 * @param zoomMultiplier
	 * 	scales the current frustum dimensions
	 * @param zoomDuration
	 *  the duration of the zoom in seconds
	 */
	public void zoom(Point2D zoomPoint, float zoomMultiplier, float zoomDuration) {
		// dimY is bottom minus top, so it is negative when top is greater than bottom.
		float dimX = camera.getFrustumRight() - camera.getFrustumLeft();
		float dimY = camera.getFrustumBottom() - camera.getFrustumTop();
		
		// Example: left 0, right 10, zoom point x 5 and multiplier 0.5 give left 2.5 and right
		// 7.5. A multiplier below 1 narrows the frustum around the point.
		float frustumLeftNew = (zoomPoint.getX() - ((dimX / 2) * zoomMultiplier));
		float frustumRightNew =  (zoomPoint.getX() + ((dimX / 2) * zoomMultiplier));
		float frustumTopNew = (zoomPoint.getY() - ((dimY / 2) * zoomMultiplier));
		float frustumBottomNew = (zoomPoint.getY() + ((dimY / 2) * zoomMultiplier));
		
		zoom(frustumLeftNew, frustumRightNew, frustumTopNew, frustumBottomNew, zoomDuration);
	}
	
	/**
	 * Zooms to the given frustum-positions in the given duration.
	 */
	public void zoom(float frustumLeft, float frustumRight, float frustumTop, float frustumBottom, float zoomDuration) {
		// The current frustum is saved for unzoom() and for the restore done on deactivation.
		frustumLeftOld = camera.getFrustumLeft();
		frustumRightOld = camera.getFrustumRight();
		frustumTopOld = camera.getFrustumTop();
		frustumBottomOld = camera.getFrustumBottom();
		// Kept so that unzoom() runs for the same length of time.
		lastZoomDuration = zoomDuration;
		
		frustumLeftMover.setActive(true);
		frustumLeftMover.reset();
		frustumLeftMover.setStartValue(frustumLeftOld);
		frustumLeftMover.setEndValue(frustumLeft);
		frustumLeftMover.setDuration(zoomDuration);
		// The zero-length update starts the mover at its start value before any time passes.
		frustumLeftMover.update(0f);
		
		frustumRightMover.setActive(true);
		frustumRightMover.reset();
		frustumRightMover.setStartValue(frustumRightOld);
		frustumRightMover.setEndValue(frustumRight);
		frustumRightMover.setDuration(zoomDuration);
		frustumRightMover.update(0f);
		
		frustumTopMover.setActive(true);
		frustumTopMover.reset();
		frustumTopMover.setStartValue(frustumTopOld);
		frustumTopMover.setEndValue(frustumTop);
		frustumTopMover.setDuration(zoomDuration);
		frustumTopMover.update(0f);
		
		frustumBottomMover.setActive(true);
		frustumBottomMover.reset();
		frustumBottomMover.setStartValue(frustumBottomOld);
		frustumBottomMover.setEndValue(frustumBottom);
		frustumBottomMover.setDuration(zoomDuration);
		frustumBottomMover.update(0f);

		zoomCalled = true;
		
		// Each zoom replaces the previous sync event. The movers are attached to the new one on
		// the next update.
		allFinishedSyncEvent = getSyncEvent();
		allFinishedSyncEvent.setActive(true);
	}
	
	/**
	 * Zooms back to the view-frustum before the last zoom, using the duration of the last zoom.
	 */
	public void unzoom() {
		zoom(frustumLeftOld, frustumRightOld, frustumTopOld, frustumBottomOld, lastZoomDuration);
	}

	@Override
	protected void setActivePlugin(boolean active) {
		if(allFinishedSyncEvent == null) {
			return;
		}
		if(active) {
			allFinishedSyncEvent.setActive(true);
		} else {
			allFinishedSyncEvent.setActive(false);
			// restore the original view frustum once the plugin is deactivated
			camera.setFrustum(camera.getFrustumNear(), camera.getFrustumFar(), frustumLeftOld, frustumRightOld,
					frustumTopOld, frustumBottomOld);
			camera.update();
		}
	}

	@Override
	protected void updatePlugin(float tpf) {
		if(allFinishedSyncEvent == null) {
			return;
		}
		updateFrustrum();

		allFinishedSyncEvent.update(tpf);
		
		// the sync event is filled on the first update after zoom() was called
		if(zoomCalled) {
			zoomCalled = false;
			fillSyncEvent();
		}
	}
	
	private void fillSyncEvent() {
		// remove listeners of previous sync events before registering the movers with the new one
		frustumLeftMover.clearListeners();
		frustumRightMover.clearListeners();
		frustumTopMover.clearListeners();
		frustumBottomMover.clearListeners();
		
		allFinishedSyncEvent.clear();
		allFinishedSyncEvent.addScriptEventToSynchronize(frustumLeftMover);
		allFinishedSyncEvent.addScriptEventToSynchronize(frustumRightMover);
		allFinishedSyncEvent.addScriptEventToSynchronize(frustumTopMover);
		allFinishedSyncEvent.addScriptEventToSynchronize(frustumBottomMover);
	}
	
	private void updateFrustrum() {
		// Near and far are kept, and only the four side planes follow the movers.
		camera.setFrustum(camera.getFrustumNear(), camera.getFrustumFar(), frustumLeftActual, frustumRightActual,
				frustumTopActual, frustumBottomActual);
	}
}
