package she.utils.plugins.transformationPlugins;

import utils.Vector3D;

/**
 * Abstracts the node or the spatial class. This way we can use other game
 * engines without involving jme.
 */
public interface ITranslable {

	public Vector3D getLocalTranslation();

	public Vector3D getWorldTranslation();

	/**
	 * TranslableSpatial applies this as the local translation of the spatial.
	 */
	public void setPosition(Vector3D position);

}
