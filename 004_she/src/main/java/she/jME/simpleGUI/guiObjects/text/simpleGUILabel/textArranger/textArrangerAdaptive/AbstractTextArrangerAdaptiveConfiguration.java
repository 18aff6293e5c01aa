/*
 * Maps a character to an offset by searching string keys, each listing characters that share one
 * value. Subclasses fill the map in initOffsets, which the constructor calls after creating the
 * map. A character found in no key throws SHEException.
 */
package she.jME.simpleGUI.guiObjects.text.simpleGUILabel.textArranger.textArrangerAdaptive;

import java.util.HashMap;
import java.util.Map;

import she.exception.SHEException;

public abstract class AbstractTextArrangerAdaptiveConfiguration implements ITextArrangerAdaptiveConfiguration {
	
	protected Map<String,Float> offsets;

	public AbstractTextArrangerAdaptiveConfiguration() {
		this.offsets = new HashMap<String,Float>();
		this.initOffsets();
	}
	
	protected abstract void initOffsets();
	
	@Override
	public float getOffset(char letter) {
		for (String letterType : offsets.keySet()) {
			if (letterType.indexOf(letter) > -1) {
				return offsets.get(letterType).floatValue();
			}
		}

		throw new SHEException("No offset found for letter '" + letter + "'");
	}

}
