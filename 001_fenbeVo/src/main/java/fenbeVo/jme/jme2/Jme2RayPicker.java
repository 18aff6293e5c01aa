/*
 * Picks scene objects under a screen point by casting a ray along -Z through the node tree and
 * exposing the hit meshes as ISpatial values. pickAt replaces the shared result field, which
 * PickIterator rereads on every call, so pickAt must run before iterating.
 */
package fenbeVo.jme.jme2;

import com.jme.intersection.BoundingPickResults;
import com.jme.intersection.PickResults;
import com.jme.math.Ray;
import com.jme.math.Vector3f;
import com.jme.scene.Spatial;

import fenbeVo.INode;
import fenbeVo.IRayPicker;
import fenbeVo.ISpatial;

import exception.FenbeVoException;

import java.util.Iterator;

public class Jme2RayPicker implements IRayPicker {
	
	private PickResults result; 
	
	public class PickIterator implements Iterator<ISpatial> {

		private int index = 0;
		
		private PickIterator() {
		}
		
		@Override
		public boolean hasNext() {
			if (result.getNumber() > index) {
				return true;
			} else {
				return false;
			}
		}

		@Override
		public ISpatial next() {
			// Each call wraps the hit mesh in a new Jme2Spatial and advances index by one.
			Spatial spatial = result.getPickData(index++).getTargetMesh();
			return new Jme2Spatial(spatial);
		}

		@Override
		public void remove() {
			throw new FenbeVoException("Pick result can not be removed");
		}		
	}
	
	private Jme2RayPicker() {
		
	}
	
	public static Jme2RayPicker newInstance() {
		return new Jme2RayPicker();
	}

	/**
	 * x and y are used unchanged as the ray origin, so pickAt(root, 100, 50) casts from (100, 50,
	 * 1000) along (0, 0, -1).
	 */
	@Override
	public void pickAt(INode rootNode, int x, int y) {
		   //Ray from the screen position pointing along -Z
		   Ray pickRay=new Ray(
		         new Vector3f(x, y, 1000), new Vector3f(0, 0, -1));
		 
		   //Create the pick result
		   result = new BoundingPickResults();

		   //Keep the picks ordered by distance
		   result.setCheckDistance(true); 

		   result.clear();

		   //Starting at the root, find a pick
		   ((Jme2Node) rootNode).getNode().findPick(pickRay, result);
	}

	@Override
	public Iterator<ISpatial> iterator() {
		return new PickIterator();
	}

}
