package fenbeVo.jme.jme1;

import com.jme.scene.Text;

import fenbeVo.ISpatial;
import fenbeVo.IText;

/**
 * Jme1 implementation of the IText interface
 * @see IText
 */
public class Jme1Text extends Jme1Spatial implements IText {

	/**
	 * Same object as the superclass spatial, kept typed as Text to avoid casts.
	 */
	private final Text text;

	public Jme1Text(Text text) {
		super(text);
		this.text = text;
	}
	@Override
    public void setTextureCombineMode(ISpatial.EngineTextureCombineMode mode) {
		// the requested mode is ignored; a fixed engine combine mode is used
		text.setTextureCombineMode(5);
	}

}
