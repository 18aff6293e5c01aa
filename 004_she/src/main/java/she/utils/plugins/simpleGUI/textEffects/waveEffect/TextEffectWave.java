package she.utils.plugins.simpleGUI.textEffects.waveEffect;

import java.util.ArrayList;
import java.util.List;

import she.exception.SHEException;
import she.jME.simpleGUI.guiObjects.text.textRenderer.Letter;
import she.jME.simpleGUI.guiObjects.text.textRenderer.Text;
import she.utils.plugins.AbstractPlugin;
import she.utils.plugins.REPEAT_TYPE;
import she.utils.plugins.simpleGUI.textEffects.waveEffect.textWaveGenerator.ITextWaveGenerator;
import she.utils.plugins.simpleGUI.textEffects.waveEffect.textWaveGenerator.SmoothWave;
import she.utils.plugins.timerPlugin.TimerPlugin;
import she.utils.plugins.transformationPlugins.TranslationTransformationPlugin;
import she.utils.pool.IPool;
import she.utils.pool.UnlimitedPool;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.IScriptEventListener;

/**
 * <p>Show a text in waves</p>
 *
 * <p>The text is given for the {@link TextEffectWave} within an {@link she.utils.plugins.simpleGUI.textEffects.waveEffect.TextEffectWave.Builder Builder}</p>
 * <p>There can be set various settings:</p>
 * <p>
 * 	<li>The height of the wave on the screen</li>
 * 	<li>The speed in which the wave rises towards it's top position</li>
 * 	<li>The duration the trigger to the next letter is set (for exampl 0.1s then every Letter will get its turn to rise after 0.1 seconds)</li>
 * 	<li>If the wave will only be shown once (for example for flying text on screen)</li>
 * 	<li>The {@link ITextWaveGenerator TextWaveGenerator} used for calculating the shape of the wave</li>
 *  <li>The number of internal used pluginse for the effect</li>
 * </>
 */
public class TextEffectWave extends AbstractPlugin {

	//
	// Properties
	//

	private Text text;
	private final IPool<TranslationTransformationPlugin> translationPlugins;
	private ITextWaveGenerator generator;
	private final List<TranslationTransformationPlugin> activeTransformationPlugins;
	private final List<TranslationTransformationPlugin> finishedTransformationPlugins;
	private float waveRiseSpeed = 0.5f;
	private float waveHeight = 10f;
	/**
	 * This is only the timer's initial cycle. The constructor replaces it with the builder value
	 * through setWaveTriggerTime, and this field is not updated.
	 */
	private final float waveTriggerTime = 0.05f;
	private TimerPlugin waveTrigger;
	/**
	 * Starts at -1 because the timer listener increments before reading, so the first firing takes
	 * letter 0.
	 */
	private int actualLetterIndex = -1;
	private boolean lastTransformationPluginFinished;
	private IScriptEventListener lastPluginFinishedListener;
	private IScriptEventListener pluginFinishedListener;
	private boolean oneWaveOnly = false;

	//
	// Init
	//

	private void initWaveTrigger() {
		// Both listeners are built before the timer so they exist when its listener attaches them
		// to each letter's plugin.
		initLastPluginFinishedListener();
		initPluginFinishedListener();
		waveTrigger = new TimerPlugin(waveTriggerTime);
		waveTrigger.setAutoOff(false);
		waveTrigger.setActive(false);
		waveTrigger.addListener(new IScriptEventListener() {
			public void scriptEventFinished(IScriptEvent event) {
				actualLetterIndex++;
				// An empty text ends the effect at once.
				if(text.getLetters().isEmpty()){
					waveTrigger.setActive(false);
					lastTransformationPluginFinished = true;
					return;
				}
				Letter letter = text.getLetters().get(actualLetterIndex);
				TranslationTransformationPlugin plugin = translationPlugins.getPoolee();
				plugin.setTranslatable(letter);
				// A listener is added on every take from the pool, which is why plugins have their
				// listeners cleared before they go back.
				plugin.addListener(pluginFinishedListener);
				// The repeat type is read per letter, so setOneWaveOnly affects letters started
				// after the call.
				plugin.setRepeatType(getRepeatType());
				plugin.setActive(true);
				activeTransformationPlugins.add(plugin);
				// After the last letter no more letters are started. Only this plugin gets the
				// listener that ends the effect.
				if(actualLetterIndex == text.getLetters().size() - 1){
					waveTrigger.setActive(false);
					plugin.addListener(lastPluginFinishedListener);
				}
			}
		});
	}

	private REPEAT_TYPE getRepeatType() {
		// CLAMP plays each letter's movement once; WRAP keeps repeating it.
		return oneWaveOnly ? REPEAT_TYPE.CLAMP : REPEAT_TYPE.WRAP;
	}

	private void initPluginFinishedListener(){
		pluginFinishedListener = new IScriptEventListener() {
			public void scriptEventFinished(IScriptEvent event) {
				// The cast assumes the event is the finishing plugin. This listener is attached
				// only to pooled translation plugins.
				TranslationTransformationPlugin plugin = (TranslationTransformationPlugin) event;
				plugin.setActive(false);
				plugin.reset();
				// The plugin is queued instead of removed because this can fire while updatePlugin
				// iterates activeTransformationPlugins.
				finishedTransformationPlugins.add(plugin);
			}
		};
	}

	private void initLastPluginFinishedListener(){
		lastPluginFinishedListener = new IScriptEventListener() {
			public void scriptEventFinished(IScriptEvent event) {
				// This only sets a flag. updatePlugin ends the effect after it has returned
				// finished plugins to the pool.
				lastTransformationPluginFinished = true;
			}
		};
	}

	//
	// Getter & Setter
	//

	private void setWaveRiseSpeed(float waveRiseSpeed) {
		this.waveRiseSpeed = waveRiseSpeed;
	}

	private void setWaveHeight(float waveHeight) {
		this.waveHeight = waveHeight;
	}

	private void setWaveTriggerTime(float waveTriggerTime) {
		this.waveTrigger.setCycleTime(waveTriggerTime);
	}

	private void setText(Text text) {
		this.text = text;
	}

	public void setOneWaveOnly(boolean oneWaveOnly) {
		this.oneWaveOnly = oneWaveOnly;
	}


	//
	// Private methods
	//

	private void initWave(int numberOfTransformationPlugins) {
		// Height and speed go into the generator, and generator and size into the pool, all before
		// initializePoolees runs.
		generator.setWaveHeight(waveHeight);
		generator.setWaveRiseSpeed(waveRiseSpeed);
		translationPlugins.setGenerator(generator);
		translationPlugins.setInitialSize(numberOfTransformationPlugins);
		translationPlugins.initializePoolees();
	}

	private void setTranslationPluginGenerator(ITextWaveGenerator generator) {
		this.generator = generator;
	}


	//
	// Overridden methods
	//

	@Override
	protected void updatePlugin(float tpf) {
		// The trigger runs first, so a letter started this frame moves this frame.
		waveTrigger.update(tpf);

		for(TranslationTransformationPlugin plugin : activeTransformationPlugins){
			plugin.update(tpf);
		}

		for(TranslationTransformationPlugin finishedPlugin : finishedTransformationPlugins){
			activeTransformationPlugins.remove(finishedPlugin);
			finishedPlugin.clearListeners();
			translationPlugins.returnPoolee(finishedPlugin);
		}
		finishedTransformationPlugins.clear();

		// Checked after the cleanup above, so the last plugin is already back in the pool before
		// stopWave runs.
		if(lastTransformationPluginFinished){
			setActive(false);
			triggerPluginDone();
		}
	}

	@Override
	protected void setActivePlugin(boolean active) {
		if(active){
			actualLetterIndex = -1;
			lastTransformationPluginFinished = false;
			waveTrigger.setActive(true);
		}else{
			stopWave();
		}
	}

	private void stopWave() {
		// Queued finished plugins are returned first and taken out of the active list. That way
		// the loop below does not return them to the pool a second time.
		for(TranslationTransformationPlugin plugin : finishedTransformationPlugins){
			activeTransformationPlugins.remove(plugin);
			plugin.clearListeners();
			translationPlugins.returnPoolee(plugin);
		}
		finishedTransformationPlugins.clear();
		for(TranslationTransformationPlugin plugin : activeTransformationPlugins){
			// Still running plugins are reset, stopped and stripped of listeners before going
			// back, so a later take does not inherit them.
			plugin.reset();
			plugin.setActive(false);
			plugin.clearListeners();
			translationPlugins.returnPoolee(plugin);
		}
		activeTransformationPlugins.clear();
	}

	/**
	 * <p>Builder for {@link TextEffectWave TextEffectWave}</p>
	 *
	 * <p>Used to set various settings:</p>
	 * <p>
	 *     <li>The height of the wave on the screen</li>
	 *     <li>The speed in which the wave rises towards it's top position</li>
	 *     <li>The duration the trigger to the next letter is set (for exampl 0.1s then every Letter will get its turn to rise after 0.1 seconds)</li>
	 *     <li>If the wave will only be shown once (for example for flying text on screen)</li>
	 *     <li>The {@link ITextWaveGenerator TextWaveGenerator} used for calculating the shape of the wave</li>
	 *     <li>The number of internal used pluginse for the effect</li>
	 * </>
	 *
	 */
	public static class Builder {
		private float waveRiseSpeed = 0.5f;
		private float waveHeight = 10f;
		private float waveTriggerTime = 0.05f;
		private Text text = null;
		/**
		 * There is one SmoothWave per Builder. Effects built from the same builder share it, and
		 * each build writes its own height and speed into it.
		 */
		private ITextWaveGenerator generator = new SmoothWave();
		private int numberOfTransformationPlugins = 5;
		private boolean oneWaveOnly = false;


		//
		// Public methods
		//

		public Builder setWaveRiseSpeed(float riseSpeed){
			// Rise speed must be positive. Height has no check, and trigger time may be zero.
			if(riseSpeed <= 0.0f){
				throw new SHEException("Wave rise speed can not be zero or less. Given rise speed: " + riseSpeed);
			}
			waveRiseSpeed = riseSpeed;

			return this;
		}


		public Builder setWaveHeight(float height) {
			waveHeight = height;

			return this;
		}


		public Builder setWaveTriggerTime(float triggerTime){
			if(triggerTime < 0.0f){
				throw new SHEException("Wave trigger time can not be less than zero. Given wave trigger time: "
						+ triggerTime);
			}
			waveTriggerTime = triggerTime;

			return this;
		}


		public Builder setText(Text text) {
            if(text == null) {
				throw new SHEException("Given Text is null");
			}
			this.text = text;

			return this;
		}


		public Builder setTranslationPluginGenerator(ITextWaveGenerator generator) {
			if(generator == null){
				throw new SHEException("Given ITextWaveGenerator is null.");
			}
			this.generator = generator;

			return this;
		}


		public Builder setInitNumberOfTransformationPlugins(int number) {
			if(number <= 0){
				throw new SHEException("Init number of transformation plugins must be greayer than zero. Init number set: "
						+ number);
			}
			numberOfTransformationPlugins = number;

			return this;
		}

		public Builder setOneWaveOnly(boolean oneWaveOnly){
			this.oneWaveOnly = oneWaveOnly;

			return this;
		}


		/**
		 * Create a new TextEffectWave from the information given to the builder.
		 * <p>
		 *     <li>You can set a duration time between the starting of two letter (a low value like 0.05 is a faster wave speed then a value like 0.3)</li>
		 *     <li>You can define the way your text is shown: if it shows only a single wave or it is a repeating wave.</li>
		 * </p>
		 *
		 * @return  the build TextEffectWave
		 */
		public TextEffectWave build(){
			return new TextEffectWave(this);
		}

	}


	private TextEffectWave(Builder builder){
		activeTransformationPlugins = new ArrayList<>();
		finishedTransformationPlugins = new ArrayList<>();
		translationPlugins = new UnlimitedPool<>("TextWaveEffect-TranslationPlugins");

		// initWaveTrigger must come before setWaveTriggerTime, which writes into the timer.
		// initWave runs last because it reads height, speed and generator set just before.
		initWaveTrigger();
		setWaveTriggerTime(builder.waveTriggerTime);
		setWaveRiseSpeed(builder.waveRiseSpeed);
		setWaveHeight(builder.waveHeight);
		setText(builder.text);
		setTranslationPluginGenerator(builder.generator);
		setOneWaveOnly(builder.oneWaveOnly);
		initWave(builder.numberOfTransformationPlugins);
	}




}
