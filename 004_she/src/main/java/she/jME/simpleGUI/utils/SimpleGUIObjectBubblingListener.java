/*
 * Gives a GUI object a wobbling scale animation while the mouse hovers over it. The constructor
 * builds a ScaleTransformationPlugin with five keyframes spanning 0.4 time units and hooks its
 * update into the object's per-frame update listener. mouseEntered activates the plugin, and
 * mouseExited stops it, resets it and puts the node back to scale 1.
 */
package she.jME.simpleGUI.utils;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.ISimpleGUIObjectUpdateListener;
import she.jME.simpleGUI.guiObjects.SimpleGUIObjectAdapter;
import she.utils.plugins.REPEAT_TYPE;
import she.utils.plugins.transformationPlugins.ScaleTransformationPlugin;

import utils.Vector3D;

public class SimpleGUIObjectBubblingListener extends SimpleGUIObjectAdapter {
	
	private final ScaleTransformationPlugin st;
	private final ISimpleGUIObject object;
	
	public SimpleGUIObjectBubblingListener(ISimpleGUIObject object, float scaleXmult, float scaleYmult) {
		super();

		this.object = object;
		
		this.st = new ScaleTransformationPlugin(object);
		this.st.addScale(0f, Vector3D.fromCoordinates(1, 1, 1));
		// The multipliers change only x and y of the later keyframes; with scaleXmult 2, the 0.2
		// keyframe becomes x 2.8, y 1.1 and z 1.
		this.st.addScale(0.1f, Vector3D.fromCoordinates(1.1f * scaleXmult, 1.4f * scaleYmult, 1));
		this.st.addScale(0.2f, Vector3D.fromCoordinates(1.4f * scaleXmult, 1.1f * scaleYmult, 1));
		this.st.addScale(0.3f, Vector3D.fromCoordinates(1.1f * scaleXmult, 1.2f * scaleYmult, 1));
		this.st.addScale(0.4f, Vector3D.fromCoordinates(1.2f * scaleXmult, 1.2f * scaleYmult, 1));
		this.st.setRepeatType(REPEAT_TYPE.CLAMP);
		
		this.object.addUpdateListener(new ISimpleGUIObjectUpdateListener(){

			public void simpleGUIObjectUpdated(float tpf) {
				st.update(tpf);
			}
			
		});
	}

	public SimpleGUIObjectBubblingListener(ISimpleGUIObject object) {
		this(object, 1f, 1f);
	}

	@Override
	public void mouseEntered(ISimpleGUIObject abandonedObject) {
		this.st.setActive(true);
	}
	@Override
	public void mouseExited(ISimpleGUIObject enteringObject) {
		this.st.setActive(false);
		this.st.reset();
		// Unit scale matches the first keyframe, so the next hover starts from the same size.
		this.object.getNode().setLocalScale(1f);
	}


}
