/*
 * Plays a short squash-and-stretch bounce on a GUI object when activated, by driving a
 * ScaleTransformationPlugin through its keys in updatePlugin. Each activation resets the scaler so
 * the bounce starts over, and the scaler's finished event turns this plugin off again.
 */
package she.utils.plugins.simpleGUI;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.utils.plugins.AbstractPlugin;
import she.utils.plugins.REPEAT_TYPE;
import she.utils.plugins.transformationPlugins.ScaleTransformationPlugin;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.IScriptEventListener;

import utils.Vector3D;

public class SimpleGUIObjectBubblingPlugin extends AbstractPlugin {

	private final ISimpleGUIObject sObject;
	private final ScaleTransformationPlugin scaler;
	
	private SimpleGUIObjectBubblingPlugin(final ISimpleGUIObject sObject){
		this.sObject = sObject;
		
		this.scaler = new ScaleTransformationPlugin(this.sObject);
		// Keys from 0 to 0.5 alternate between stretching y and stretching x with shrinking
		// amplitude and end at unit scale, so the object comes to rest at its normal size.
		this.scaler.addScale(0.0f, Vector3D.unitXYZ());
		this.scaler.addScale(0.1f, Vector3D.fromCoordinates(0.9f, 1.4f, 1f));
		this.scaler.addScale(0.2f, Vector3D.fromCoordinates(1.4f, 0.9f, 1f));
		this.scaler.addScale(0.3f, Vector3D.fromCoordinates(1f, 1.2f, 1f));
		this.scaler.addScale(0.4f, Vector3D.fromCoordinates(1.2f, 1f, 1f));
		this.scaler.addScale(0.5f, Vector3D.fromCoordinates(1f, 1f, 1f));

		// Clamp together with auto-off makes the scaler play once and stop on its last key.
		this.scaler.setAutoOff(true);
		this.scaler.setRepeatType(REPEAT_TYPE.CLAMP);
		
		this.scaler.setActive(false);
		
		// Starts inactive, so the bounce plays only after setActive(true).
		this.setActive(false);
		
		this.scaler.addListener(new IScriptEventListener() {
			
			@Override
			public void scriptEventFinished(IScriptEvent event) {
				SimpleGUIObjectBubblingPlugin.this.setActive(false);
			}
		});
	}
	
	public static SimpleGUIObjectBubblingPlugin fromObject(final ISimpleGUIObject sObject){
		
		return new SimpleGUIObjectBubblingPlugin(sObject);
	}
	
	@Override
	protected void setActivePlugin(boolean active) {

		this.scaler.reset();
		this.scaler.setActive(active);
	}

	@Override
	protected void updatePlugin(float tpf) {

		this.scaler.update(tpf);
	}

}
