/*
 * Supplies the node a marker attaches to and its local position.
 */
package she.utils.plugins.marker;

import fenbeVo.INode;

import utils.Vector3D;

public interface IMarkerPluggable
{
	public INode getMarkerNode();
	public Vector3D getMarkerLocalPosition();
}
