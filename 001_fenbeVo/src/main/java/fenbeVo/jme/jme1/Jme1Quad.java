/*
 * Wraps a jME Quad behind IQuad. It keeps the last Color4f passed to setDefaultColor, starting at
 * WHITE, so getDefaultColor returns it without converting back from the quad's ColorRGBA.
 */
package fenbeVo.jme.jme1;

import com.jme.bounding.OrientedBoundingBox;
import com.jme.renderer.ColorRGBA;
import com.jme.scene.shape.Quad;

import fenbeVo.IQuad;
import fenbeVo.jme.ExtendedQuad;

import utils.Color4f;

public class Jme1Quad extends Jme1Spatial implements IQuad{

	private final Quad quad;
	private Color4f defaultColor;
	
	private Jme1Quad(Quad quad) {
		super(quad);
		this.defaultColor = Color4f.WHITE;		
		this.quad = quad;		
	}
	
	public static Jme1Quad fromQuad(Quad quad) {
		return new Jme1Quad(quad);
	}
	
	public static Jme1Quad fromExtendedQuad(ExtendedQuad quad) {
		Jme1Quad jmeQuad = new Jme1Quad(quad);
		// Links the ExtendedQuad back to this wrapper, so code that holds only the jME quad can
		// reach its ISpatial.
		quad.setISpatial(jmeQuad);
		return jmeQuad;
	}
	
	public Quad getQuad() {
		return quad;
	}
	
	
	@Override
	public void setSize(float width, float height) {
		// Resizing rebuilds the geometry, so a new oriented bounding box is set and recomputed
		// afterwards to fit the new size.
		this.quad.initialize(width, height);
		this.quad.setModelBound(new OrientedBoundingBox());
		this.quad.updateModelBound();
	}
	
	@Override
	public void setDefaultColor(Color4f color) {
		this.defaultColor = color;
		this.quad.setDefaultColor(new ColorRGBA(color.getRed(), color.getGreen(), color.getBlue(), color.getAlpha()));
	}
	
	@Override
	public Color4f getDefaultColor() {
		return this.defaultColor;
	}
	
}
