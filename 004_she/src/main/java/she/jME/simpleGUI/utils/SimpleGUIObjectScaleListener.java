/*
 * Grows a GUI object toward a target scale while the mouse hovers over it, and snaps it back when
 * the mouse leaves. The starting scale is read once in the constructor. A two-keyframe
 * ScaleTransformationPlugin moves from that scale to the target over 0.1 time units, driven by the
 * object's update listener.
 */
package she.jME.simpleGUI.utils;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.ISimpleGUIObjectUpdateListener;
import she.jME.simpleGUI.guiObjects.SimpleGUIObjectAdapter;
import she.utils.plugins.REPEAT_TYPE;
import she.utils.plugins.transformationPlugins.ScaleTransformationPlugin;

import utils.Vector3D;

public class SimpleGUIObjectScaleListener extends SimpleGUIObjectAdapter {

	private final ScaleTransformationPlugin scalePlugin;
	private Vector3D originalScale;
	private Vector3D targetScale;
	private final ISimpleGUIObject object;

	public SimpleGUIObjectScaleListener(ISimpleGUIObject object, float scaleX, float scaleY, float scaleZ) {
		super();

		this.object = object;
		this.originalScale = this.object.getLocalScale().copy();
		// The factors multiply the captured scale, so the default 1.2 takes an object at scale 1
		// to 1.2 on each axis.
		this.targetScale = this.originalScale.copy().multLocal(Vector3D.fromCoordinates(scaleX, scaleY, scaleZ));

		this.scalePlugin = new ScaleTransformationPlugin(this.object);
		this.scalePlugin.addScale(0, this.originalScale);
		this.scalePlugin.addScale(0.1f, this.targetScale);
		this.scalePlugin.setRepeatType(REPEAT_TYPE.CLAMP);
		// The plugin starts inactive, so update calls before the first mouseEntered leave the
		// scale alone.
		this.scalePlugin.setActive(false);

		this.object.addUpdateListener(new ISimpleGUIObjectUpdateListener() {

			public void simpleGUIObjectUpdated(float tpf) {
				SimpleGUIObjectScaleListener.this.scalePlugin.update(tpf);
			}

		});
	}

	public SimpleGUIObjectScaleListener(ISimpleGUIObject object) {
		this(object, 1.2f, 1.2f, 1.2f);
	}

	@Override
	public void mouseEntered(ISimpleGUIObject abandonedObject) {
		this.scalePlugin.setActive(true);
	}

	@Override
	public void mouseExited(ISimpleGUIObject enteringObject) {
		this.scalePlugin.setActive(false);
		this.scalePlugin.reset();
		// This restores the scale read at construction, not any scale set on the object after this
		// listener was built.
		this.object.getNode().setLocalScale(this.originalScale);
	}

}
