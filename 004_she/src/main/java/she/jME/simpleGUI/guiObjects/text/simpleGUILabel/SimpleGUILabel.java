/*
 * Shows a string as a row of letters in the scene. setText has the TextRenderer build a Text at a
 * given letter size, lets an ITextArranger place the letters and then an ITextAligner shift them,
 * and attaches the result under the object's node. Default size, arranger and aligner come from
 * the setDefault methods, while the actual fields record what the last setText used. Mouse
 * detectability and transparency are passed on to the current Text, and copy builds a new label
 * that renders the same string again.
 */
package she.jME.simpleGUI.guiObjects.text.simpleGUILabel;

import she.jME.simpleGUI.guiObjects.AbstractSimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIObjectTriggerRamp;
import she.jME.simpleGUI.guiObjects.text.simpleGUILabel.textAligner.ITextAligner;
import she.jME.simpleGUI.guiObjects.text.simpleGUILabel.textArranger.ITextArranger;
import she.jME.simpleGUI.guiObjects.text.textRenderer.ILetterFactory;
import she.jME.simpleGUI.guiObjects.text.textRenderer.Text;
import she.jME.simpleGUI.guiObjects.text.textRenderer.TextRenderer;
import she.utils.plugins.displayCounter.IDisplayCounterPluggable;
import she.utils.plugins.transparencyPlugin.ITransparentable;

/**
 * 
 * SimpleGUI label.
 *
 */
public class SimpleGUILabel extends AbstractSimpleGUIObject implements IDisplayCounterPluggable, ITransparentable {
	
	private final TextRenderer renderer;
	private ILetterFactory letterFactory;
	private Text text;
	/**
	 * Last string passed to setText, kept so a copy can render it again; null until text is set.
	 */
	private String rawString = null;
	
	/**
	 * Default values are used by setText(String); actual values are those the last rendered text
	 * used, and copies take the actual ones as their defaults.
	 */
	private int defaultLetterWidth;
	private int actualLetterWidth;
	private int defaultLetterHeight;
	private int actualLetterHeight;
	
	private ITextArranger defaultTextArranger;
	private ITextArranger actualTextArranger;
	private ITextAligner defaultTextAligner;
	private ITextAligner actualTextAligner;
	
	public SimpleGUILabel(String name) {
		super(name);
		this.renderer = new TextRenderer();
	}
	
	/**
	 * Sets letter factory, which is used to build the label.
	 * 
	 * @param letterFactory
	 */
	public void setLetterFactory(ILetterFactory letterFactory) {
		this.letterFactory = letterFactory;
		this.renderer.setLetterFactory(letterFactory);
	}
	
	public ILetterFactory getLetterFactory() {
		return this.letterFactory;
	}
	
	public void setDefaultLetterSize(int width, int height) {
		this.defaultLetterWidth = width;
		this.actualLetterWidth = width;
		this.defaultLetterHeight = height;
		this.actualLetterHeight = height;
	}
	
	/**
	 * Sets default letter arranger.
	 * 
	 * @param defaultArranger
	 * 			used by {@link SimpleGUILabel#setText(String)} as a default arranger for text
	 */
	public void setDefaultTextArranger(ITextArranger defaultArranger) {
		this.defaultTextArranger = defaultArranger;
		this.actualTextArranger = defaultArranger;
	}
	
	public void setDefaultTextAligner(ITextAligner defaultAligner) {
		this.defaultTextAligner = defaultAligner;
		this.actualTextAligner = defaultAligner;
	}
	
	/**
	 * Sets up text which is displayed by the component,
	 * using the default letter size, arranger and aligner.
	 * 
	 * @param text
	 * 			desired text of component
	 */
	public void setText(String text) {
		// setDefaultTextArranger and setDefaultTextAligner must have been called before this,
		// since both are invoked on the new text.
		setText(text, defaultLetterWidth, defaultLetterHeight, defaultTextArranger, defaultTextAligner);
	}
	
	public void setText(String text, int letterWidth, int letterHeight, ITextArranger arranger, ITextAligner aligner) {
		rawString = text;
		actualLetterWidth = letterWidth;
		actualLetterHeight = letterHeight;
		actualTextArranger = arranger;
		actualTextAligner = aligner;
		
		// Removes the previous letters from the node, so a second call replaces the text instead
		// of stacking it.
		if (this.text != null) {
			guiObjectNode.detachChild(this.text.getNode());
		}
		
		this.text = renderer.createText(text, letterWidth, letterHeight);
		this.text.addListener(new SimpleGUIObjectTriggerRamp(this));
		this.text.setMouseDetectable(isMouseDetectable());
		// Arranging must come first, because the aligners read the letter positions that the
		// arranger sets.
		arranger.arrangeText(this.text);
		aligner.alignText(this.text);
		
		guiObjectNode.attachChild(this.text.getNode());
		guiObjectNode.updateRenderState();
		guiObjectNode.updateGeometricState();
	}
	
	public Text getText() {
		return this.text;
	}

	@Override
	public void setMouseDetectable(boolean mouseDetectable) {
		super.setMouseDetectable(mouseDetectable);
		if (this.text != null) {
			this.text.setMouseDetectable(mouseDetectable);
		}
	}

	@Override
	protected void copyAttributes(AbstractSimpleGUIObject clone) {
		super.copyAttributes(clone);
		
		SimpleGUILabel label = (SimpleGUILabel) clone;
		label.setLetterFactory(this.letterFactory);
		// Actual values become the clone's defaults, so setText(rawString) below renders the clone
		// with the same size, arranger and aligner as this label's current text.
		label.setDefaultLetterSize(this.actualLetterWidth, this.actualLetterHeight);
		label.setDefaultTextAligner(this.actualTextAligner);
		label.setDefaultTextArranger(this.actualTextArranger);
		
		if (rawString != null) {
			label.setText(rawString);
		}
	}
	
	public SimpleGUILabel copy() {
		SimpleGUILabel clone = new SimpleGUILabel(getName() + "_copy");
		copyAttributes(clone);
		return clone;
	}

	@Override
	public void setTransparency(float transparency) {
		// Only the current Text is affected; the value is not stored, so text made by a later
		// setText does not get it.
		if (this.text != null) {
			this.text.setTransparency(transparency);
		}
	}

}
