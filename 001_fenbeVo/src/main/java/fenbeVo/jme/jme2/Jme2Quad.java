/*
 * Wraps a jME Quad as an IQuad and remembers the last default color set through it, which starts
 * as white, so getDefaultColor returns that Color4f instead of reading the color back from jME.
 */
package fenbeVo.jme.jme2;

import com.jme.renderer.ColorRGBA;
import com.jme.scene.shape.Quad;

import fenbeVo.IQuad;
import fenbeVo.jme.ExtendedQuad;

import utils.Color4f;

public class Jme2Quad extends Jme2Spatial implements IQuad {

	private final Quad quad;
	private Color4f defaultColor;

	private Jme2Quad(final Quad quad) {
		super(quad);
		this.quad = quad;
		defaultColor = Color4f.WHITE;
	}

	public static Jme2Quad fromQuad(final Quad quad) {
		return new Jme2Quad(quad);
	}

	public static Jme2Quad fromExtendedQuad(final ExtendedQuad quad) {
		final Jme2Quad jmeQuad = new Jme2Quad(quad);
		// An ExtendedQuad is given a back-reference to its wrapper, so the jME object can reach
		// the IQuad around it.
		quad.setISpatial(jmeQuad);
		return jmeQuad;
	}

	public Quad getQuad() {
		return quad;
	}

	@Override
	public void setSize(
			final float width,
			final float height) {
		// Resizing rebuilds the quad's geometry for the new width and height.
		quad.updateGeometry(width, height);
	}

	@Override
	public void setDefaultColor(Color4f color) {
		defaultColor = color;
		quad.setDefaultColor(new ColorRGBA(color.getRed(),
				color.getGreen(),
				color.getBlue(),
				color.getAlpha()));
	}

	@Override
	public Color4f getDefaultColor() {
		return defaultColor;
	}

}
