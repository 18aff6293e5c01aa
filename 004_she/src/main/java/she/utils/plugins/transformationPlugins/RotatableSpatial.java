/*
 * Adapts a spatial to IRotatable by passing rotation reads and writes straight through; instances
 * come only from fromSpatial.
 */
package she.utils.plugins.transformationPlugins;

import fenbeVo.IQuaternion;
import fenbeVo.ISpatial;

public class RotatableSpatial implements IRotatable {
	private final ISpatial spatial;

	private RotatableSpatial(final ISpatial spatial) {
		this.spatial = spatial;
	}

	public static RotatableSpatial fromSpatial(final ISpatial spatial) {
		return new RotatableSpatial(spatial);
	}

	@Override
	public IQuaternion getLocalRotation() {
		return spatial.getLocalRotation();
	}

	@Override
	public void setLocalRotation(final IQuaternion rot) {
		spatial.setLocalRotation(rot);
	}

}
