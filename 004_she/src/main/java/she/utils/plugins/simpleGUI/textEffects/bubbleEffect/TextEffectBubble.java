package she.utils.plugins.simpleGUI.textEffects.bubbleEffect;

import java.util.ArrayList;
import java.util.List;

import she.exception.SHEException;
import she.jME.simpleGUI.guiObjects.text.textRenderer.Letter;
import she.jME.simpleGUI.guiObjects.text.textRenderer.Text;
import she.utils.plugins.AbstractPlugin;
import she.utils.plugins.REPEAT_TYPE;
import she.utils.plugins.timerPlugin.TimerPlugin;
import she.utils.plugins.transformationPlugins.ScaleTransformationPlugin;
import she.utils.pool.IGenerator;
import she.utils.pool.IPool;
import she.utils.pool.UnlimitedPool;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.IScriptEventListener;

import utils.Vector3D;

/**
 * Plugin that makes the letters of a Text bubble one after another: every bubbleTriggerTime the
 * next letter starts scaling up to bubbleScale and back to 1.
 */
public class TextEffectBubble extends AbstractPlugin {

	// Text is one of the parameters which is needed for the effect to take
	// place
	private Text text;

	/**
	 * Scale plugins are taken from this pool for each letter and handed back in updatePlugin once
	 * their bubble has finished.
	 */
	private final IPool<ScaleTransformationPlugin> translationPlugins;

	// Transformations which will be active and in progress
	private final List<ScaleTransformationPlugin> activeTransformationPlugins;

	// Transformations which have been finished already
	// They will be cleared in the next update pass
	private final List<ScaleTransformationPlugin> finishedTransformationPlugins;

	// Time which the bubble needs to get from start to highest point and down
	// again
	private float bubbleRiseSpeed = 0.5f;

	// Scale of the bubble on the highest point
	private float bubbleScale = 10f;

	// Time which determines how much time will pass between a new bubble is
	// added to the text
	private float bubbleTriggerTime = 0.05f;

	/**
	 * Each firing starts the bubble of the next letter, spaces included.
	 */
	private TimerPlugin bubbleTrigger;

	// Will be updated by the bubbleTrigger every time it finishes
	private int actualLetterIndex = -1;

	// Set by the lastPluginFinishedListener once the final bubble has finished
	private boolean lastTransformationPluginFinished;

	// Listener which will be assigned to the last bubble transformation plugin
	private IScriptEventListener lastPluginFinishedListener;

	/**
	 * Attached to every bubble; it queues the plugin instead of removing it from
	 * activeTransformationPlugins, because it fires inside the update loop over that list.
	 */
	private IScriptEventListener pluginFinishedListener;

	// Chooses clamp (true) or wrap (false) repeat type for the bubbles
	private boolean oneBubbleOnly = true;

	/**
	 * initBubbleTrigger must run before setBubbleTriggerTime, which calls setCycleTime on the
	 * timer created here.
	 */
	private void initBubbleTrigger() {

		initLastPluginFinishedListener();

		initPluginFinishedListener();

		// Built with the field default; the constructor then applies the builder's trigger time
		// through setBubbleTriggerTime.
		this.bubbleTrigger = new TimerPlugin(this.bubbleTriggerTime);
		// Keep triggering till the end of all bubbles
		this.bubbleTrigger.setAutoOff(false);
		// Stays off until setActivePlugin(true) starts the effect.
		this.bubbleTrigger.setActive(false);

		this.bubbleTrigger.addListener(new IScriptEventListener() {

			@Override
			public void scriptEventFinished(final IScriptEvent event) {

				// Letter which will be the next scaling letter
				TextEffectBubble.this.actualLetterIndex++;

				// An empty text ends the effect at once; otherwise the trigger switches itself off
				// at the last letter, so the index never passes size() - 1.
				if (TextEffectBubble.this.text.getLetters().isEmpty()) {
					TextEffectBubble.this.bubbleTrigger.setActive(false);
					TextEffectBubble.this.lastTransformationPluginFinished = true;
					return;
				}
				final Letter nextLetter = TextEffectBubble.this.text
						.getLetters().get(
								TextEffectBubble.this.actualLetterIndex);

				final ScaleTransformationPlugin transformationPlugin = TextEffectBubble.this.translationPlugins
						.getPoolee();

				transformationPlugin.setScalable(nextLetter);
				// The listener is added on every use; updatePlugin clears all listeners before the
				// plugin goes back to the pool, so reused plugins do not collect duplicates.
				transformationPlugin
						.addListener(TextEffectBubble.this.pluginFinishedListener);
				// Applied on every use because oneBubbleOnly can change between runs, while the
				// generator always sets CLAMP.
				transformationPlugin.setRepeatType(getRepeatType());
				transformationPlugin.setActive(true);

				TextEffectBubble.this.activeTransformationPlugins
						.add(transformationPlugin);

				// When we have reached the end of the text, we will turn off
				// bubble trigger
				// We also add the lastPluginFinishedListener to the
				// transformationPlugin to know when we're done with the final
				// bubble
				if (TextEffectBubble.this.actualLetterIndex == TextEffectBubble.this.text
						.getLetters().size() - 1) {
					TextEffectBubble.this.bubbleTrigger.setActive(false);
					// The last bubble carries both listeners, so it is also recycled like the
					// others.
					transformationPlugin
							.addListener(TextEffectBubble.this.lastPluginFinishedListener);
				}
			}
		});

	}

	private REPEAT_TYPE getRepeatType() {
		return TextEffectBubble.this.oneBubbleOnly ? REPEAT_TYPE.CLAMP
				: REPEAT_TYPE.WRAP;
	}

	private void initPluginFinishedListener() {
		this.pluginFinishedListener = new IScriptEventListener() {

			@Override
			public void scriptEventFinished(final IScriptEvent event) {

				// Relies on the event being the finished plugin itself.
				final ScaleTransformationPlugin transformationPlugin = (ScaleTransformationPlugin) event;

				transformationPlugin.setActive(false);
				// Reset so the next letter to receive this plugin starts the curve from time 0.
				transformationPlugin.reset();

				TextEffectBubble.this.finishedTransformationPlugins
						.add(transformationPlugin);
			}
		};
	}

	private void initLastPluginFinishedListener() {
		this.lastPluginFinishedListener = new IScriptEventListener() {

			@Override
			public void scriptEventFinished(final IScriptEvent event) {
				TextEffectBubble.this.lastTransformationPluginFinished = true;
			}
		};
	}

	/**
	 * Sets the time a bubble needs from starting point of the scale
	 * transformation to the highest point of the scale transformation
	 * continuing to the end.
	 * 
	 * @param bubbleRiseSpeed
	 */
	private void setBubbleRiseSpeed(final float bubbleRiseSpeed) {
		this.bubbleRiseSpeed = bubbleRiseSpeed;
	}

	/**
	 * The scale at which the highest point of the bubble effect is reached
	 * 
	 * @param bubbleScale
	 */
	private void setBubbleScale(final float bubbleScale) {
		this.bubbleScale = bubbleScale;
	}

	/**
	 * Sets trigger time, which will determine when the next bubble will start
	 * 
	 * @param bubbleTriggerTime
	 */
	private void setBubbleTriggerTime(final float bubbleTriggerTime) {
		this.bubbleTrigger.setCycleTime(bubbleTriggerTime);
		this.bubbleTriggerTime = bubbleTriggerTime;
	}

	/**
	 * Sets text to which the bubble effect will be applied
	 * 
	 * @param text
	 */
	private void setText(final Text text) {
		this.text = text;
	}

	/**
	 * If set to true, the bubbles use the clamp repeat type, otherwise they
	 * wrap.
	 * 
	 * @param oneBubbleOnly
	 */
	public void setOneBubbleOnly(final boolean oneBubbleOnly) {
		this.oneBubbleOnly = oneBubbleOnly;
	}

	/**
	 * Initializes pool of scale transformation plugins right from the start
	 * 
	 * @param numberOfScalePlugins
	 */
	private void initBubble(final int numberOfScalePlugins) {

		// The generator captures the current scale and rise speed; changing them later does not
		// affect plugins already pooled or created afterwards.
		final IGenerator<ScaleTransformationPlugin> generator = getBubbleGenerator(
				this.bubbleScale, this.bubbleRiseSpeed);

		this.translationPlugins.setGenerator(generator);

		// Initial size of the pool is the given number of scale plugins
		this.translationPlugins.setInitialSize(numberOfScalePlugins);
		this.translationPlugins.initializePoolees();
	}

	/**
	 * Function that returns a generator which generates scale transformation
	 * plugins required for bubbled substitution/effect
	 * 
	 * @param bubbleScale
	 * @param bubbleRiseSpeed
	 * 
	 * @return
	 */
	private IGenerator<ScaleTransformationPlugin> getBubbleGenerator(
			final float bubbleScale, final float bubbleRiseSpeed) {
		return new IGenerator<ScaleTransformationPlugin>() {

			@Override
			public ScaleTransformationPlugin createPoolee() {
				final ScaleTransformationPlugin scalePlugin = new ScaleTransformationPlugin();

				// Keyframes: scale 1 at 0, bubbleScale in x and y at bubbleRiseSpeed, 1 again at 2
				// × bubbleRiseSpeed; z stays 1. With 0.5 and 2 the letter peaks at 2x after 0.5 s
				// and is back after 1.0 s.
				scalePlugin.addScale(0f,
						Vector3D.fromCoordinates(1.0f, 1.0f, 1.0f));
				scalePlugin
						.addScale(
								bubbleRiseSpeed,
								Vector3D.fromCoordinates(bubbleScale,
										bubbleScale, 1.0f));
				scalePlugin.addScale(2f * bubbleRiseSpeed,
						Vector3D.fromCoordinates(1.0f, 1.0f, 1.0f));

				scalePlugin.setRepeatType(REPEAT_TYPE.CLAMP);
				scalePlugin.setActive(false);

				return scalePlugin;
			}

		};
	}

	@Override
	protected void updatePlugin(final float tpf) {

		// Updated before the loop so a bubble started this frame already advances, and the active
		// list is not changed while it is being iterated.
		this.bubbleTrigger.update(tpf);

		// Update all active transformation plugins
		for (final ScaleTransformationPlugin scalePlugin : this.activeTransformationPlugins) {
			scalePlugin.update(tpf);
		}

		// Clear all active transformation plugins which are finished
		for (final ScaleTransformationPlugin finishedPlugin : this.finishedTransformationPlugins) {
			// Removal happens only here, after iteration, to keep the active list stable during
			// the update loop.
			this.activeTransformationPlugins.remove(finishedPlugin);
			finishedPlugin.clearListeners();
			this.translationPlugins.returnPoolee(finishedPlugin);
		}

		this.finishedTransformationPlugins.clear();

		// The flag stays true until setActivePlugin(true) clears it for the next run.
		if (this.lastTransformationPluginFinished) {
			setActive(false);
			triggerPluginDone();
		}
	}

	@Override
	protected void setActivePlugin(final boolean active) {
		if (active) {
			// -1 so the first trigger firing moves to letter 0.
			this.actualLetterIndex = -1;
			this.lastTransformationPluginFinished = false;
			this.bubbleTrigger.setActive(true);
		}
	}

	/**
	 * Builder for bubble text effect plugin
	 */
	public static class Builder {
		// Time which the bubble needs to get from start to highest point and
		// down again
		private float bubbleRiseSpeed = 0.5f;

		// Scale of the bubble on the highest point
		private float bubbleScale = 2f;

		// Time which determines how much time will pass between a new bubble is
		// added to the text
		private float bubbleTriggerTime = 0.05f;

		// Initial amount of scale plugins
		private int initNumberOfScalePlugins = 5;

		/**
		 * build() does not check this; setText must be called before the effect runs, because the
		 * trigger reads text.getLetters().
		 */
		private Text text = null;
		private boolean sendOneBubbleOnly = true;

		/**
		 * Sets words to which the bubble effect will be applied
		 * 
		 * @param text
		 */
		public Builder setText(final Text text) {
			if (text == null)
				throw new SHEException("Given text is null");

			this.text = text;
			return this;
		}

		/**
		 * Sets initial number of scale transformation generators. For continues
		 * bubble it might me wise to set it on (bubbleRiseSpeed /
		 * bubbeTriggerTime + (1 or 2))
		 * 
		 * @param numberOfinitScaleTransformations
		 */
		public Builder setInitNumberOfScalePlugins(
				final int numberOfinitScaleTransformations) {
			// The pool's initial size must be at least one. With defaults a bubble lasts 2 × 0.5 =
			// 1.0 s and a new one starts every 0.05 s, so about 20 can be active at once.
			if (numberOfinitScaleTransformations <= 0)
				throw new SHEException(
						"Init number of scale plugins must be greater than zero. Given number of init scale plugins: "
								+ numberOfinitScaleTransformations);

			this.initNumberOfScalePlugins = numberOfinitScaleTransformations;
			return this;
		}

		/**
		 * Sets the time a bubble needs from starting point of the scale
		 * transformation to the highest point of the scale transformation
		 * continuing to the end.
		 * 
		 * @param bubbleRiseSpeed
		 */
		public Builder setBubbleRiseSpeed(final float bubbleRiseSpeed) {
			if (bubbleRiseSpeed <= 0f)
				throw new SHEException(
						"Given rise speed must be greater than zero. Given rise speed: "
								+ bubbleRiseSpeed);

			this.bubbleRiseSpeed = bubbleRiseSpeed;
			return this;
		}

		/**
		 * The scale at which the highest point of the bubble effect is reached
		 * 
		 * @param bubbleScale
		 */
		public Builder setBubbleScale(final float bubbleScale) {
			// No range check; the value goes straight into the peak keyframe.
			this.bubbleScale = bubbleScale;
			return this;
		}

		/**
		 * Sets trigger time, which will determine when the next bubble will
		 * start
		 * 
		 * @param bubbleTriggerTime
		 */
		public Builder setBubbleTriggerTime(final float bubbleTriggerTime) {
			if (bubbleTriggerTime <= 0f)
				throw new SHEException(
						"Given trigger time must be greater than zero. Given trigger time: "
								+ bubbleTriggerTime);

			this.bubbleTriggerTime = bubbleTriggerTime;
			return this;
		}

		/**
		 * If set to true, the bubbles use the clamp repeat type, otherwise
		 * they wrap.
		 * 
		 * @param oneBubbleOnly
		 */
		public Builder setOneBubbleOnly(final boolean oneBubbleOnly) {
			this.sendOneBubbleOnly = oneBubbleOnly;
			return this;
		}

		/**
		 * Builds the bubble text effect
		 * 
		 * @return
		 */
		public TextEffectBubble build() {
			return new TextEffectBubble(this);
		}
	}

	private TextEffectBubble(final Builder builder) {

		this.activeTransformationPlugins = new ArrayList<ScaleTransformationPlugin>();
		this.finishedTransformationPlugins = new ArrayList<ScaleTransformationPlugin>();
		this.translationPlugins = new UnlimitedPool<ScaleTransformationPlugin>(
				"TextBubbleEffect-ScalePlugins");

		// The listeners and the timer are set up before the setters below, since
		// setBubbleTriggerTime needs the timer.
		initBubbleTrigger();

		// Scanning all builder parameters
		setText(builder.text);
		setBubbleRiseSpeed(builder.bubbleRiseSpeed);
		setBubbleScale(builder.bubbleScale);
		setBubbleTriggerTime(builder.bubbleTriggerTime);
		setOneBubbleOnly(builder.sendOneBubbleOnly);

		// Must come after the setters: the generator reads bubbleScale and bubbleRiseSpeed at this
		// point.
		initBubble(builder.initNumberOfScalePlugins);
	}
}
