/*
 * Holds a sequence of Letter objects under one child node and treats them as one GUI object.
 * Letters are attached as added without repositioning, so their own positions decide the layout,
 * and the trigger ramp is registered on each. Mouse detectability and transparency changes are
 * pushed to every current letter. getLetters exposes a read-only view of the live list.
 */
package she.jME.simpleGUI.guiObjects.text.textRenderer;

import fenbeVo.FenbeVo;
import fenbeVo.INode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import she.exception.SHEException;
import she.jME.simpleGUI.guiObjects.AbstractSimpleGUIObject;
import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIObjectTriggerRamp;
import she.utils.plugins.transparencyPlugin.ITransparentable;

public class Text extends AbstractSimpleGUIObject implements ITransparentable {

	private final List<Letter> letters = new ArrayList<Letter>();
	private final INode textNode = FenbeVo.INSTANCE.createNode("textNode");

	private final SimpleGUIObjectTriggerRamp ramp;

	public Text(String name) {
		super(name);
		guiObjectNode.attachChild(textNode);
		ramp = new SimpleGUIObjectTriggerRamp(this);
	}

	public void addLetter(Letter letter) {
		letters.add(letter);
		textNode.attachChild(letter.getNode());
		letter.addListener(ramp);
	}

	public List<Letter> getLetters() {
		// The view reflects later additions but rejects modification.
		return Collections.unmodifiableList(letters);
	}
	
	@Override
	public void setMouseDetectable(boolean detectable) {
		super.setMouseDetectable(detectable);
		for (Letter letter : letters) {
			letter.setMouseDetectable(detectable);
		}
	}

	@Override
	public ISimpleGUIObject copy() {
		throw new SHEException("Not supported yet");
	}

	@Override
	public void setTransparency(float transparency) {
		for(Letter letter : letters) {
			letter.setTransparency(transparency);
		}
	}
}
