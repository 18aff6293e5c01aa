/*
 * Wraps a jME Node as an INode, also passing it to Jme2Spatial so one object serves both spatial
 * and node operations. Child and bound methods unwrap their arguments by casting to Jme2Spatial or
 * Jme2BoundingVolume. Any other implementation causes a ClassCastException.
 */
package fenbeVo.jme.jme2;

import com.jme.bounding.BoundingVolume;
import com.jme.scene.Node;

import fenbeVo.IBoundingVolume;
import fenbeVo.INode;
import fenbeVo.ISpatial;

public class Jme2Node extends Jme2Spatial implements INode {

	private final Node node;

	protected Jme2Node(Node node) {
		super(node);
		this.node = node;
	}
	
	public static Jme2Node fromNode(Node node) {
		return new Jme2Node(node);
	}
	

	public Node getNode() {
		return node;
	}

	@Override
	public void attachChild(final ISpatial spatial) {
		node.attachChild(((Jme2Spatial) spatial).getSpatial());
	}

	@Override
	public void detachChild(ISpatial spatial) {
		node.detachChild(((Jme2Spatial) spatial).getSpatial());
	}

	@Override
	public boolean hasChild(ISpatial spatial) {
		return node.hasChild(((Jme2Spatial) spatial).getSpatial());
	}

	@Override
	public void detachAllChildren() {
		node.detachAllChildren();
	}

	@Override
	public void setModelBound(IBoundingVolume modelBound) {
		BoundingVolume bVolume = ((Jme2BoundingVolume) modelBound).getBoundingVolume();
		node.setModelBound(bVolume);
	}
	
	@Override
	public void updateModelBound() {
		node.updateModelBound();
	}

}
