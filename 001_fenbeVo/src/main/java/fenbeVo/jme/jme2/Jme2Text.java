/*
 * Wraps a jME Text node, passing it to Jme2Spatial so both views share one engine object.
 */
package fenbeVo.jme.jme2;

import com.jme.scene.Text;

import fenbeVo.ISpatial;
import fenbeVo.IText;

public class Jme2Text extends Jme2Spatial implements IText {

	private final Text text;
	
	public Jme2Text(Text text) {
		super(text);
		this.text = text;
	}

	@Override
	public void setTextureCombineMode(ISpatial.EngineTextureCombineMode mode) {		
	}
}
