/*
 * Adapts a spatial to ITranslable by passing reads straight through; setPosition writes the local
 * translation, not a world position. Instances come only from fromSpatial.
 */
package she.utils.plugins.transformationPlugins;

import fenbeVo.ISpatial;

import utils.Vector3D;

public class TranslableSpatial implements ITranslable {
	private final ISpatial spatial;

	private TranslableSpatial(final ISpatial spatial) {
		this.spatial = spatial;
	}

	public static TranslableSpatial fromSpatial(final ISpatial spatial) {
		return new TranslableSpatial(spatial);
	}

	@Override
	public Vector3D getLocalTranslation() {
		return spatial.getLocalTranslation();
	}

	@Override
	public Vector3D getWorldTranslation() {
		return spatial.getWorldTranslation();
	}

	@Override
	public void setPosition(final Vector3D local) {
		spatial.setLocalTranslation(local);
	}

}
