/*
 * Wraps a jME scene Node behind INode. Child operations cast each ISpatial to Jme1Spatial and pass
 * on the jME spatial it returns, and setModelBound casts to Jme1BoundingVolume. Arguments must
 * therefore come from these wrapper classes, or the cast throws ClassCastException.
 */
package fenbeVo.jme.jme1;

import com.jme.bounding.BoundingVolume;
import com.jme.scene.Node;

import fenbeVo.IBoundingVolume;
import fenbeVo.INode;
import fenbeVo.ISpatial;

public class Jme1Node extends Jme1Spatial implements INode {	
	
	/**
	 * This is the same object given to the superclass, kept here with its Node type for the child
	 * and bound calls.
	 */
	private final Node node;
	
	protected Jme1Node(Node node) {
		super(node);
		this.node = node;		
	}
	
	public static Jme1Node fromNode(Node node) {
		return new Jme1Node(node);
	}
	
	public Node getNode() {
		return this.node;
	}
	
	@Override
	public void attachChild(ISpatial spatial) {
		node.attachChild(((Jme1Spatial) spatial).getSpatial());
	}
	
	@Override
	public void detachChild(ISpatial spatial) {
		node.detachChild(((Jme1Spatial) spatial).getSpatial());
	}
	

	@Override
	public boolean hasChild(ISpatial spatial) {
		return node.hasChild(((Jme1Spatial) spatial).getSpatial());
	}
	
	@Override
	public void detachAllChildren() {
		node.detachAllChildren();
	}
	
	@Override
	public void setModelBound(IBoundingVolume modelBound) {
		BoundingVolume bVolume = ((Jme1BoundingVolume) modelBound).getBoundingVolume();
		node.setModelBound(bVolume);
	}
	
	@Override
	public void updateModelBound() {
		node.updateModelBound();
	}
}
