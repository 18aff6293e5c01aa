package she.utils.plugins.transformationPlugins;

import utils.Vector3D;

/**
 * Abstracts the node or the spatial class. This way we can use other game
 * engines without involving jme.
 */
public interface IScalable {

	/**
	 * Scale plugins copy this as the base that each keyframe scale multiplies.
	 */
	Vector3D getLocalScale();

	void setLocalScale(Vector3D localScale);

}
