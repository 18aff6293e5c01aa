/*
 * Builds a multi-row text block by stacking SimpleGUILabel rows under one child node of the GUI
 * object's node. addRowOfText creates a label and places it one row spacing below the previous
 * row. It then registers the trigger ramp on the label, attaches it and notifies every registered
 * ISimpleGUITextListener. The short addRowOfText overload and TextWrapper use the stored defaults,
 * so the default factory, size, arranger and aligner should be set before those paths run.
 * clearText resets the stacking position and detaches all rows.
 */
package she.jME.simpleGUI.guiObjects.text.simpleGUIText;

import fenbeVo.FenbeVo;
import fenbeVo.INode;

import java.util.ArrayList;
import java.util.List;

import she.jME.simpleGUI.guiObjects.AbstractSimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIObjectTriggerRamp;
import she.jME.simpleGUI.guiObjects.text.simpleGUILabel.SimpleGUILabel;
import she.jME.simpleGUI.guiObjects.text.simpleGUILabel.textAligner.ITextAligner;
import she.jME.simpleGUI.guiObjects.text.simpleGUILabel.textArranger.ITextArranger;
import she.jME.simpleGUI.guiObjects.text.textRenderer.ILetterFactory;
import she.utils.plugins.transparencyPlugin.ITransparentable;

public class SimpleGUIText extends AbstractSimpleGUIObject implements
		ITransparentable {

	/**
	 * Notified in registration order after each row is added; the list accepts duplicates, and a
	 * listener added twice is notified twice.
	 */
	private final List<ISimpleGUITextListener> textListeners;
	/**
	 * Rows in top-to-bottom order; the number in a row's name is the list size when it was
	 * created, so numbering restarts after clearText.
	 */
	private final List<SimpleGUILabel> rows;
	
	private ILetterFactory defaultLetterFactory;
	private int defaultLetterWidth;
	private int defaultLetterHeight;
	private ITextArranger defaultTextArranger;
	private ITextAligner defaultTextAligner;
	private float defaultRowSpacing;
	/**
	 * Y of the most recently added row; starts at 0, moves down by each row's spacing and is reset
	 * by clearText.
	 */
	private float lastRowPosition = 0.0f;
	
	/**
	 * Parent of all row nodes, so clearText can drop every row with one detachAllChildren call
	 * without touching other children of guiObjectNode.
	 */
	private final INode textNode;
	/**
	 * Shared listener built with this object, added to each row in addLabelRow and removed from
	 * each row in clearText.
	 */
	private final SimpleGUIObjectTriggerRamp ramp;
	private final TextWrapper wrapper;
	
	public SimpleGUIText(String name) {
		super(name);
		textListeners = new ArrayList<ISimpleGUITextListener>();
		rows = new ArrayList<SimpleGUILabel>();
		
		textNode = FenbeVo.INSTANCE.createNode(getName() + "_textNode");
		guiObjectNode.attachChild(textNode);
		
		ramp = new SimpleGUIObjectTriggerRamp(this);
		
		wrapper = new TextWrapper();
	}
	
	public void addSimpleGUITextListener(ISimpleGUITextListener listener) {
		textListeners.add(listener);
	}
	
	public void removeSimpleGUITextListener(ISimpleGUITextListener listener) {
		textListeners.remove(listener);
	}
	
	public void clearSimpleGUITextListeners() {
		textListeners.clear();
	}
	
	private void triggerRowAdded(SimpleGUILabel row, String text,
			int fontWidth, int fontHeight, float rowSpacing,
			ITextArranger arranger, ITextAligner aligner) {
		for (ISimpleGUITextListener listener : textListeners) {
			listener.rowAdded(row, text,
					fontWidth, fontHeight, rowSpacing,
					arranger, aligner);
		}
	}
	
	public void setDefaultLetterFactory(ILetterFactory letterFactory) {
		this.defaultLetterFactory = letterFactory;
	}
	
	public void setDefaultLetterSize(int width, int height) {
		this.defaultLetterWidth = width;
		this.defaultLetterHeight = height;
	}
	
	public void setDefaultTextArranger(ITextArranger arranger) {
		this.defaultTextArranger = arranger;
	}
	
	public void setDefaultTextAligner(ITextAligner aligner) {
		this.defaultTextAligner = aligner;
	}
	
	public void setDefaultRowSpacing(float spacing) {
		this.defaultRowSpacing = spacing;
	}
	
	public float getDefaultRowSpacing() {
		return defaultRowSpacing;
	}
	
	/**
	 * The spacing given here sets this row's distance below the previous row, not the distance to
	 * the next row.
	 */
	public SimpleGUILabel addRowOfText(String text,
			ILetterFactory letterFactory, int letterWidth,
			int letterHeight, float rowSpacing, ITextArranger arranger,
			ITextAligner aligner) {

		SimpleGUILabel label = new SimpleGUILabel(getName() + "-row_" + rows.size());
		label.setLetterFactory(letterFactory);
		label.setText(text, letterWidth, letterHeight, arranger, aligner);
		
		// The first row sits at y 0 whatever its spacing; each later row moves down by its own
		// spacing, e.g. spacings 2, 1.5, 1.5 give y 0, -1.5, -3.0.
		lastRowPosition = rows.size() == 0 ? 0.0f : (lastRowPosition - rowSpacing);
		label.setPosition(0.0f, lastRowPosition, 0.0f);
		addLabelRow(label);

		// Listeners run only after the label is positioned and attached, so they see the finished
		// row.
		triggerRowAdded(label, text, letterWidth, letterHeight, rowSpacing,
				arranger, aligner);
		return label;
	}
	
	private void addLabelRow(SimpleGUILabel row) {
		row.addListener(ramp);
		rows.add(row);
		textNode.attachChild(row.getNode());
	}
	
	/**
	 * Uses the defaults as they are at call time; an unset default factory is passed on as null.
	 */
	public SimpleGUILabel addRowOfText(String text) {
		return addRowOfText(text, defaultLetterFactory, defaultLetterWidth,
				defaultLetterHeight, defaultRowSpacing, defaultTextArranger,
				defaultTextAligner);
	}

	/**
	 * Removes the ramp from each row before forgetting the rows; registered text listeners stay
	 * and no rowAdded is fired.
	 */
	public void clearText() {
		lastRowPosition = 0.0f;
		for (SimpleGUILabel row : rows) {
			row.removeListener(ramp);
		}
		rows.clear();
		textNode.detachAllChildren();
	}
	
	public int getNumberOfRows() {
		return rows.size();
	}
	
	public SimpleGUILabel getRowByIndex(int index) {
		return rows.get(index);
	}
	
	/**
	 * Clears first, so existing rows are gone even if TextWrapper then rejects an optimal length
	 * above the maximal one; wrapped rows go through the default-based addRowOfText.
	 */
	public void setTextToWrap(int optimalRowLength, int maximalRowLength,
			String sentence) {
		clearText();
		wrapper.wrapText(this, optimalRowLength, maximalRowLength, sentence);
	}
	
	@Override
	protected void copyAttributes(AbstractSimpleGUIObject clone) {
		super.copyAttributes(clone);
		
		SimpleGUIText text = (SimpleGUIText) clone;
		text.setDefaultLetterFactory(defaultLetterFactory);
		text.setDefaultLetterSize(defaultLetterWidth, defaultLetterHeight);
		text.setDefaultRowSpacing(defaultRowSpacing);
		text.setDefaultTextAligner(defaultTextAligner);
		text.setDefaultTextArranger(defaultTextArranger);
		
		// Each row is copied and attached through addLabelRow so the clone's own ramp listens to
		// it; rowAdded is not fired and text listeners are not copied.
		for (SimpleGUILabel row : rows) {
			text.addLabelRow(row.copy());
		}
		
		// Copied so rows added to the clone later continue below the copied ones.
		text.lastRowPosition = lastRowPosition;
	}
	
	public SimpleGUIText copy() {
		SimpleGUIText copy =
				new SimpleGUIText(getName() + "_copy");
		copyAttributes(copy);
		return copy;
	}
	
	/**
	 * Applies to existing rows only; this value is not stored, so rows added later do not receive
	 * it.
	 */
	@Override
	public void setTransparency(float transparency) {
		for (SimpleGUILabel row : rows) {
			row.setTransparency(transparency);
		}
	}
}
