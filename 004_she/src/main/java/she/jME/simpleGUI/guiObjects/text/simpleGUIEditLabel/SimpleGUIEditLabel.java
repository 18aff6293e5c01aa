/*
 * Single-line text entry drawn through a SimpleGUILabel. A key handler registered with the global
 * key input edits the text string on each key press: backspace drops the last character, allowed
 * printable characters are appended up to maxCharacters, and any other key is reported to
 * listeners. A repeating timer, advanced from onUpdate, flips a blinking cursor string on and off.
 * Both the key handler and the timer redraw the label from text plus the cursor flag, and
 * activate/deactivate, also driven by setVisible, connect and disconnect them.
 */
package she.jME.simpleGUI.guiObjects.text.simpleGUIEditLabel;

import fenbeVo.FenbeVo;

import java.util.ArrayList;
import java.util.List;

import she.exception.SHEException;
import she.jME.inputHandler.AbstractInputHandler;
import she.jME.simpleGUI.guiObjects.AbstractSimpleGUIObject;
import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIObjectTriggerRamp;
import she.jME.simpleGUI.guiObjects.text.simpleGUILabel.SimpleGUILabel;
import she.jME.simpleGUI.guiObjects.text.simpleGUILabel.textAligner.ITextAligner;
import she.jME.simpleGUI.guiObjects.text.simpleGUILabel.textArranger.ITextArranger;
import she.jME.simpleGUI.guiObjects.text.textRenderer.ILetterFactory;
import she.utils.plugins.timerPlugin.TimerPlugin;
import she.utils.plugins.transparencyPlugin.ITransparentable;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.IScriptEventListener;

public class SimpleGUIEditLabel extends AbstractSimpleGUIObject implements ITransparentable
{
	private String underscore = "_";
	/**
	 * Key codes are read from the global key input once, at construction; setEnterKeyCode and
	 * setEscapeKeyCode replace them.
	 */
	private int enterKeyCode = FenbeVo.INSTANCE.getKeyInput().getKey_RETURN();
	private int escapeKeyCode = FenbeVo.INSTANCE.getKeyInput().getKey_ESCAPE();
	/**
	 * A key is accepted only if its character appears in this string; with an empty string every
	 * character key is rejected.
	 */
	private String allowedCharacters = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

	private String text;
	/**
	 * Field initializers run before the constructor body, so initTimer sees 0.5 as the cycle time.
	 */
	private float blinkingSpeed = 0.5f;
	private boolean underscoreVisible;

	private SimpleGUILabel label;
	/**
	 * Appending stops once text reaches this length: with 10, an eleventh key is dropped without
	 * any listener call.
	 */
	private int maxCharacters = 10;

	/**
	 * Null until setLetterFactory; it is dereferenced for every allowed non-backspace key, so it
	 * must be set before typing begins.
	 */
	private ILetterFactory lf;
	private TimerPlugin underscoreTimer;
	private AbstractInputHandler keyHandler;

	private final List<IEditLabelListener> editLabelListeners = new ArrayList<>();

	public SimpleGUIEditLabel(final String name)
	{
		super(name);

		this.initLabel(name);
		this.initTimer();
		this.initKeyHandler();

		// text is assigned after activate; activate only registers the handler and starts the
		// timer, and neither step reads text.
		this.activate();

		this.text = "";
		this.underscoreVisible = false;
	}

	public void addEditLabelListener(final IEditLabelListener listener)
	{
		this.editLabelListeners.add(listener);
	}

	public void removeEditLabelListener(final IEditLabelListener listener)
	{
		this.editLabelListeners.remove(listener);
	}

	public void clearEditLabelListeners()
	{
		this.editLabelListeners.clear();
	}

	private void triggerEnterPressed()
	{
		for(final IEditLabelListener listener : this.editLabelListeners)
		{
			listener.enterPressed();
		}
	}

	private void triggerEscapePressed()
	{
		for(final IEditLabelListener listener : this.editLabelListeners)
		{
			listener.escapePressed();
		}
	}

	private void triggerNotAllowedOrPrintableCharacterTriedToEntered(final char character)
	{
		for(final IEditLabelListener listener : this.editLabelListeners)
		{
			listener.notAllowedOrPrintableCharacterTriedToEntered(character);
		}
	}

	private void initLabel(final String name)
	{
		this.label = new SimpleGUILabel(name + "_label");
		this.label.addListener(new SimpleGUIObjectTriggerRamp(this));
		this.guiObjectNode.attachChild(this.label.getNode());
	}

	private void initTimer()
	{
		this.underscoreTimer = new TimerPlugin(this.blinkingSpeed);
		this.underscoreTimer.setAutoOff(false);
		this.underscoreTimer.setActive(true);
		this.underscoreTimer.addListener(new IScriptEventListener()
		{
			@Override
			public void scriptEventFinished(final IScriptEvent eventThatCalled_AND_shouldBeIgnored)
			{
				// Each timer firing flips the cursor flag and redraws: text "ab" with underscore
				// "_" alternates between "ab_" and "ab".
				SimpleGUIEditLabel.this.underscoreVisible = !SimpleGUIEditLabel.this.underscoreVisible;

				if(SimpleGUIEditLabel.this.underscoreVisible == true)
				{
					SimpleGUIEditLabel.this.label.setText(SimpleGUIEditLabel.this.text + SimpleGUIEditLabel.this.underscore);
				}
				else
				{
					SimpleGUIEditLabel.this.label.setText(SimpleGUIEditLabel.this.text);
				}
			}
		});
	}

	private void initKeyHandler()
	{
		this.keyHandler = new AbstractInputHandler("SimpleGUIEditLabel")
		{
			@Override
			protected void keyPressed(final char character, final int keyCode)
			{
				// Enter and Escape notify listeners but do not return: the same key then goes
				// through the branches below, so its character is also checked and reported if not
				// allowed.
				if(keyCode == SimpleGUIEditLabel.this.enterKeyCode)
				{
					triggerEnterPressed();
				}

				if(keyCode == SimpleGUIEditLabel.this.escapeKeyCode)
				{
					triggerEscapePressed();
				}

				// Backspace is looked up from the global key input on each press, unlike Enter and
				// Escape, which can be reconfigured.
				if(keyCode == FenbeVo.INSTANCE.getKeyInput().getKey_BACKSPACE())
				{
					if(SimpleGUIEditLabel.this.text.length() > 0)
					{
						SimpleGUIEditLabel.this.text = SimpleGUIEditLabel.this.text.substring(0, SimpleGUIEditLabel.this.text.length() - 1);
						// Trimming after removal can drop more than one character: "ab c" becomes
						// "ab " and then "ab".
						SimpleGUIEditLabel.this.text = SimpleGUIEditLabel.this.text.trim();
					}
				}
				else if(isCharacterAllowed(character) == true && SimpleGUIEditLabel.this.lf.isPrintable(character) == true)
				{
					// Appending is followed by trim, so a space typed at the end (if allowed)
					// vanishes at once and leading spaces never stay.
					if(SimpleGUIEditLabel.this.text.length() < SimpleGUIEditLabel.this.maxCharacters)
					{
						SimpleGUIEditLabel.this.text += character;
						SimpleGUIEditLabel.this.text = SimpleGUIEditLabel.this.text.trim();
					}
				}
				else
				{
					// Reached for any key that is neither backspace nor an allowed printable
					// character, Enter and Escape included when their characters fail these
					// checks.
					triggerNotAllowedOrPrintableCharacterTriedToEntered(character);
				}

				// Redraws after every key, keeping whatever cursor state the timer last set.
				if(SimpleGUIEditLabel.this.underscoreVisible == true)
				{
					SimpleGUIEditLabel.this.label.setText(SimpleGUIEditLabel.this.text + SimpleGUIEditLabel.this.underscore);
				}
				else
				{
					SimpleGUIEditLabel.this.label.setText(SimpleGUIEditLabel.this.text);
				}
			}
		};
	}

	public void setUnderscoreCharacter(final String underscore)
	{
		// Takes effect at the next redraw; the label is not refreshed here.
		this.underscore = underscore;
	}

	public String getText()
	{
		return this.text;
	}

	public void clearText()
	{
		this.text = "";
		this.label.setText(this.text);
		this.underscoreVisible = false;
		// Hiding the cursor and resetting the timer restarts blinking from the hidden state.
		this.underscoreTimer.reset();
	}

	public void setEnterKeyCode(final int code)
	{
		this.enterKeyCode = code;
	}

	public void setEscapeKeyCode(final int code)
	{
		this.escapeKeyCode = code;
	}

	public void setLetterFactory(final ILetterFactory lf)
	{
		// Kept here for the printable check in the key handler and also passed to the label for
		// drawing.
		this.lf = lf;
		this.label.setLetterFactory(lf);
	}

	public void setLetterSize(final int width, final int height)
	{
		this.label.setDefaultLetterSize(width, height);
	}

	public void setTextArranger(final ITextArranger arranger)
	{
		this.label.setDefaultTextArranger(arranger);
	}

	public void setTextAligner(final ITextAligner aligner)
	{
		this.label.setDefaultTextAligner(aligner);
	}

	public void setBlinkingSpeed(final float speed)
	{
		this.blinkingSpeed = speed;
		// The running timer receives the new cycle time directly.
		this.underscoreTimer.setCycleTime(this.blinkingSpeed);
	}

	public void setMaxCharacters(final int max)
	{
		// Text already longer than the new maximum is kept; the limit only blocks further appends.
		this.maxCharacters = max;
	}

	public void setAllowedCharacters(final String allowed)
	{
		// Only later keys are checked; text already entered is not filtered.
		this.allowedCharacters = allowed;
	}

	private boolean isCharacterAllowed(final char character)
	{
		// Membership is tested by searching the allowed string for the single character.
		return this.allowedCharacters.contains(String.valueOf(character));
	}

	@Override
	public void setVisible(final boolean visible)
	{
		// Hiding also disconnects key input and stops the blink timer; showing reconnects both.
		super.setVisible(visible);
		if(visible == true)
		{
			this.activate();
		}
		else
		{
			this.deactivate();
		}
	}

	public void activate()
	{
		// Registers with the global key input and enables both the handler and the cursor timer;
		// deactivate undoes each of these steps.
		FenbeVo.INSTANCE.getKeyInput().addListener(this.keyHandler);
		this.keyHandler.setActive(true);

		this.underscoreTimer.setActive(true);
	}

	@Override
	public void deactivate()
	{
		FenbeVo.INSTANCE.getKeyInput().removeListener(this.keyHandler);
		this.keyHandler.setActive(false);

		this.underscoreTimer.setActive(false);
	}

	@Override
	protected void onUpdate(final float tpf)
	{
		super.onUpdate(tpf);

		// The cursor timer is advanced only here, so blinking follows the update loop.
		this.underscoreTimer.update(tpf);
	}

	@Override
	public ISimpleGUIObject copy()
	{
		throw new SHEException("Not yet implemented");
	}

	@Override
	public void setTransparency(final float transparency)
	{
		// Fades the label, the only child attached to this object's node.
		this.label.setTransparency(transparency);
	}
}
