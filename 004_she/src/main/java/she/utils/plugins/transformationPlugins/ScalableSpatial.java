/*
 * Adapts a spatial to IScalable by passing scale reads and writes straight through; instances come
 * only from fromSpatial.
 */
package she.utils.plugins.transformationPlugins;

import fenbeVo.ISpatial;

import utils.Vector3D;

public class ScalableSpatial implements IScalable {
	private final ISpatial spatial;

	private ScalableSpatial(final ISpatial spatial) {
		this.spatial = spatial;
	}

	public static ScalableSpatial fromSpatial(final ISpatial spatial) {
		return new ScalableSpatial(spatial);
	}

	@Override
	public Vector3D getLocalScale() {
		return spatial.getLocalScale();
	}

	@Override
	public void setLocalScale(final Vector3D localScale) {
		spatial.setLocalScale(localScale);
	}

}
