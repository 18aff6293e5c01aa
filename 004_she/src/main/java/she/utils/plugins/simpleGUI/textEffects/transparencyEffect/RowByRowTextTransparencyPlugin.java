package she.utils.plugins.simpleGUI.textEffects.transparencyEffect;

import java.util.Collection;
import java.util.HashSet;

import she.exception.SHEException;
import she.jME.simpleGUI.guiObjects.text.simpleGUILabel.SimpleGUILabel;
import she.jME.simpleGUI.guiObjects.text.simpleGUIText.SimpleGUIText;
import she.utils.plugins.AbstractPlugin;
import she.utils.plugins.REPEAT_TYPE;
import she.utils.plugins.timerPlugin.TimerPlugin;
import she.utils.plugins.transparencyPlugin.TransparencyPlugin;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.IScriptEventListener;

/**
 * This plugin change the transparency value of a SimpleGUIText. This change in the transparency is row by row, and
 * all row can take a duration for the showing and hiding effect. This effect result the text to fade
 * row by row.
 *
 */
public class RowByRowTextTransparencyPlugin extends AbstractPlugin {


	//
	// Properties
	//

	private final SimpleGUIText text;
	private final float startingTransparency;
	private final float endingTransparency;
	private float showDuration = 1f;
	private float triggerShowDuration = 0.2f;
	private TimerPlugin rowTimer;
	/**
	 * Starts one below the first row because showNextRow increments before reading, so the first
	 * call shows row 0.
	 */
	private int actualRowIndex = -1;
	private final Collection<TransparencyPlugin> activePlugins;
	private final Collection<TransparencyPlugin> pluginsToRemove;


	//
	// c'tor
	//


	private RowByRowTextTransparencyPlugin(SimpleGUIText text, float startingTransparency, float endingTransparency) {
		super();
		this.text = text;
		this.startingTransparency = startingTransparency;
		this.endingTransparency = endingTransparency;

		activePlugins = new HashSet<>();
		pluginsToRemove = new HashSet<>();

		initRowTimer();
	}


	//
	// Static constructors
	//

	/**
	 * Create an RowByRowTextTransparencyPlugin which will show the given text row by row with a
	 * 0 transparency as starting transparency and with a 1f transparency as ending transparency.
	 *
	 * @param text  - the text which will be shown
	 * @return  the plugin to show the text
	 *
	 * @see RowByRowTextTransparencyPlugin#fromSimpleGUIText(SimpleGUIText, float, float)
	 */
	public static RowByRowTextTransparencyPlugin fullShowSimpleGUIText(SimpleGUIText text) {
		return RowByRowTextTransparencyPlugin.fromSimpleGUIText(text, 0f, 1f);
	}


	/**
	 * Create an RowByRowTextTransparencyPlugin which will hide the given text row by row with a
	 * 1 transparency as starting transparency and with a 0f transparency as ending transparency.
	 *
	 * @param text  - the text which will be hided
	 * @return  the plugin to hide the text
	 *
	 * @see RowByRowTextTransparencyPlugin#fromSimpleGUIText(SimpleGUIText, float, float)
	 */
	public static RowByRowTextTransparencyPlugin fullHideSimpleGUIText(SimpleGUIText text) {
		return RowByRowTextTransparencyPlugin.fromSimpleGUIText(text, 1f, 0f);
	}

	public static RowByRowTextTransparencyPlugin fromSimpleGUIText(SimpleGUIText text, float startingTransparency,
																	float endingTransparency) {
		return new RowByRowTextTransparencyPlugin(text, startingTransparency, endingTransparency);
	}


	//
	// Public methods;
	//

	private void initRowTimer() {
		rowTimer = new TimerPlugin();
		// Auto-off stays disabled so the timer fires once per cycle until showNextRow stops it
		// after the last row.
		rowTimer.setAutoOff(false);
		rowTimer.setCycleTime(triggerShowDuration);
		rowTimer.addListener(new IScriptEventListener() {
			@Override
			public void scriptEventFinished(IScriptEvent event) {
				showNextRow();
			}
		});
		rowTimer.setActive(false);
	}


	/**
	 * <p>Get the duration for showing / hiding for one row of the text (depending on the starting and ending transparency)</p>
	 * <p>Default value is <i>one</i></p>
	 *
	 * @return  duration for each row for upcoming or ongoing effect
	 *
	 *
	 * @see RowByRowTextTransparencyPlugin#getTriggerShowDuration()
	 * @see RowByRowTextTransparencyPlugin#setShowDuration(float)
	 */
	public float getShowDuration() {
		return showDuration;
	}


	/**
	 * <p>Set the duration for showing / hiding for one row of the text (depending on the starting and ending transparency)</p>
	 * <p>Changing the duration during an ongoing effect is <i>not recommended</i></p>
	 *
	 * @param showDuration  duration for each row for upcoming or ongoing effect
	 *
	 *
	 * @see RowByRowTextTransparencyPlugin#setTriggerShowDuration(float)
	 * @see RowByRowTextTransparencyPlugin#getShowDuration()
	 */
	public void setShowDuration(float showDuration) {
		// Only rows started after this call use the new value, since createNewPlugin copies it
		// into each row's plugin.
		this.showDuration = showDuration;
	}


	/**
	 * <p>Get the time between the showing of one row and the next one</p>
	 * <p>Default value is <i>0.2 seconds</i></p>
	 *
	 * @return  The time between the showing of two row
	 *
	 * @see RowByRowTextTransparencyPlugin#setTriggerShowDuration(float)
	 */
	public float getTriggerShowDuration() {
		return triggerShowDuration;
	}


	/**
	 * <p>Set the time between the showing of one row and the next one</p>
	 * <p>Changing this value <i>during</i> an running effect is <i>not recommended</i></p>
	 *
	 * @param triggerShowDuration The time between the showing of two row
	 *
	 * @see RowByRowTextTransparencyPlugin#getTriggerShowDuration()
	 */
	public void setTriggerShowDuration(float triggerShowDuration) {
		this.triggerShowDuration = triggerShowDuration;
		// The timer cycle is the gap between two rows starting, so the new value goes straight
		// into the timer.
		rowTimer.setCycleTime(this.triggerShowDuration);
	}


	//
	// Private methods
	//


	private void showNextRow() {
		actualRowIndex++;
		// Past the last row only the timer stops; the effect ends when the last row's fade
		// finishes.
		if(actualRowIndex >= text.getNumberOfRows()){
			rowTimer.setActive(false);
			return;
		}

		SimpleGUILabel row = text.getRowByIndex(actualRowIndex);
		TransparencyPlugin plugin = createNewPlugin(row);
		plugin.setActive(true);

		activePlugins.add(plugin);
		// The last row's fade ends the whole effect. For a one-row text this is the row shown
		// directly by setActivePlugin.
		if(actualRowIndex == text.getNumberOfRows() - 1){
			plugin.addListener(new IScriptEventListener() {
				@Override
				public void scriptEventFinished(IScriptEvent event) {
					setActive(false);
					triggerPluginDone();
				}
			});
		}
	}


	private TransparencyPlugin createNewPlugin(SimpleGUILabel label) {
		TransparencyPlugin plugin = new TransparencyPlugin(label);
		plugin.setDuration(showDuration);
		plugin.setStartTransparency(startingTransparency);
		plugin.setEndTransparency(endingTransparency);
		// CLAMP makes each row fade once and then finish instead of repeating.
		plugin.setRepeatType(REPEAT_TYPE.CLAMP);
		plugin.addListener(new IScriptEventListener() {
			@Override
			public void scriptEventFinished(IScriptEvent event) {
				// Removal is queued because this can fire while updatePlugin iterates
				// activePlugins, and changing the set there would break that loop.
				pluginsToRemove.add(plugin);
			}
		});
		plugin.setActive(false);

		return plugin;
	}


	@Override
	protected void setActivePlugin(boolean active) {
		if(active) {
			// A text without rows never reaches the last-row listener, so the effect would never
			// finish. It is rejected up front instead.
			if(text.getNumberOfRows() < 1){
				throw new SHEException("Given text has no row!");
			}
			// The whole text gets the start value first, so rows not reached yet already show it.
			text.setTransparency(startingTransparency);
			activePlugins.clear();
			pluginsToRemove.clear();
			actualRowIndex = -1;
			rowTimer.reset();
			rowTimer.setActive(true);
			// Row 0 starts at once; later rows follow one timer cycle apart.
			showNextRow();
		}else{
			rowTimer.setActive(false);
		}
	}

	@Override
	protected void updatePlugin(float tpf) {
		// The timer runs first, so a row started this frame is also updated this frame.
		rowTimer.update(tpf);
		for(TransparencyPlugin plugin : activePlugins){
			plugin.update(tpf);
		}
		// Finished plugins leave the set only here, after the loop is done.
		activePlugins.removeAll(pluginsToRemove);
		pluginsToRemove.clear();
	}
}
