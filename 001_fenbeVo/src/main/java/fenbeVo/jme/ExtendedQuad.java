package fenbeVo.jme;

import com.jme.scene.shape.Quad;

import fenbeVo.ISpatial;

/**
 * {@link Quad} specialisation holding a reference to its {@link ISpatial}
 * object.
 * 
 * @see IQuad
 * @see Quad
 * @see Jme1Quad
 * 
 */
public class ExtendedQuad extends Quad {

	private static final long serialVersionUID = 34564634634L;

	/**
	 * {@link ISpatial} object filling this quad information.
	 * 
	 * @see ISpatial
	 * 
	 */
	private ISpatial iSpatial;

	/**
	 * Constructor.
	 * 
	 * @param name
	 *            - The name of this {@link ExtendedQuad}.
	 * 
	 */
	public ExtendedQuad(String name) {
		// The name handed to Quad always carries the "EntendedQuad_" prefix, so the scene-graph
		// name never equals the name argument.
		super("EntendedQuad_" + name);
	}
	

	/**
	 * Return the {@link ISpatial} object filling this quad information.
	 * 
	 * @return The {@link ISpatial} object filling this quad information.
	 * 
	 * @see ISpatial
	 */
	public ISpatial getISpatial() {
		// Null until setISpatial is called; the constructor never sets it.
		return iSpatial;
	}


	/**
	 * Set the {@link ISpatial} object filling this quad information.
	 * 
	 * @param iSpatial
	 *            - The {@link ISpatial} object filling this quad information.
	 * 
	 * @see ISpatial
	 */
	public void setISpatial(ISpatial iSpatial) {
		this.iSpatial = iSpatial;
	}

}
