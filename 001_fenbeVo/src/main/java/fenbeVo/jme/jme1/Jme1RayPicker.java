/*
 * Casts a ray into a Jme1 scene at a screen position and returns the hit geometry as ISpatial
 * objects. pickAt fills the shared result field, which iterator() and getResultsCount() then read,
 * so pickAt must be called first.
 */
package fenbeVo.jme.jme1;

import com.jme.intersection.BoundingPickResults;
import com.jme.intersection.PickResults;
import com.jme.math.Ray;
import com.jme.math.Vector3f;
import com.jme.scene.Spatial;

import fenbeVo.INode;
import fenbeVo.IRayPicker;
import fenbeVo.ISpatial;
import fenbeVo.jme.ExtendedQuad;

import exception.FenbeVoException;

import java.util.Iterator;

/**
 * Jme1 implementation of the IRayPicker interface
 * @see IRayPicker
 */
public class Jme1RayPicker implements IRayPicker {

	private PickResults result;
	public class PickIterator implements Iterator<ISpatial> {
		private int index = 0;
		private PickIterator(){}
		public boolean hasNext() {
			// True while index is below the hit count of the latest pick. A later pickAt also
			// changes what an already open iterator sees.
			if(result.getNumber() > index)
				return true;
			return false;
		}
	
		public ISpatial next() {
			
			// An ExtendedQuad returns its stored ISpatial; any other geometry gets a new
			// Jme1Spatial wrapper on each call.
			Spatial spatial = result.getPickData(index).getTargetMesh().getParentGeom();
			index++;
			if(spatial instanceof ExtendedQuad)
				return ((ExtendedQuad)spatial).getISpatial();
			else
				return new Jme1Spatial(spatial);
			
		}
	
		public void remove() {
			throw new FenbeVoException("Pick result can not be removed");
		}
	}
	
	private Jme1RayPicker(){}
	public static Jme1RayPicker newInstance(){
		return new Jme1RayPicker();
	}

	/**
	 * Pick on screen position x,y
	 * @param root
	 * @param x
	 * @param y
	 */
	@Override
	public void pickAt(INode root, int x, int y) {
		// The ray starts at z 1000 and points along negative z, so the screen x and y are used
		// directly as world x and y.
		Ray ray = new Ray(new Vector3f(x,y,1000), new Vector3f(0,0,-1));
		result = new BoundingPickResults();
		result.setCheckDistance(true);
		result.clear();
		((Jme1Node)root).getNode().findPick(ray, result);
	}

	/**
	 * Returns the pick results
	 * @return a Pick results iterator
	 */
	public Iterator<ISpatial> iterator() {
		return new PickIterator();
	}
	public int getResultsCount(){
		return result.getNumber();
	}
}
