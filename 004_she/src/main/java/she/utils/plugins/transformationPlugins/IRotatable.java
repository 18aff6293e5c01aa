package she.utils.plugins.transformationPlugins;

import fenbeVo.IQuaternion;

/**
 * Abstracts the node or the spatial class. This way we can use other game
 * engines without involving jme.
 */
public interface IRotatable {
	void setLocalRotation(IQuaternion rot);

	/**
	 * Rotation plugins read this as the base that each keyframe rotation is applied onto.
	 */
	IQuaternion getLocalRotation();
}
