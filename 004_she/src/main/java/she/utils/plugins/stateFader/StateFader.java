/*
 * Fades a 2D game state by laying a full-screen shutter image over it and driving the shutter's
 * transparency with a transparency plugin. A builder fixes the state and the direction and
 * collects the color, duration, depth and auto-off setting; the constructor sizes the shutter to
 * the screen once. Activating the fader sets the transparency direction, starts the transparency
 * plugin and adds the shutter to the state's GUI, and each update forwards the frame time to that
 * plugin. When the transparency plugin reports it has finished, the fader optionally deactivates
 * itself, which removes the shutter, and then fires its own done event.
 */
package she.utils.plugins.stateFader;

import she.jME.gameState.Abstract2DGameState;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;
import she.utils.plugins.AbstractPlugin;
import she.utils.plugins.REPEAT_TYPE;
import she.utils.plugins.transparencyPlugin.TransparencyPlugin;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.IScriptEventListener;

import utils.Color4f;

/**
 * Works with <code>Abstract2DGameStates</code>. Fades the current state in or
 * out over a fade duration.
 */
public class StateFader extends AbstractPlugin {
	private final Abstract2DGameState state;
	private final SimpleGUIImage shutter;
	private final TransparencyPlugin tranparencyPlugin;
	private final boolean fadeIn;
	/**
	 * Defaults to false here, but the constructor overwrites it from the builder, where it
	 * defaults to true.
	 */
	private boolean autoOff = false;

	private StateFader(final Builder builder) {
		state = builder.state;
		fadeIn = builder.fadeIn;
		setAutoOff(builder.autoOff);
		shutter = new SimpleGUIImage("shutter");
		// The size is taken from the state's screen size at construction only.
		shutter.setSize(state.get2DGameStateSize().getScreenWidth(), state.get2DGameStateSize().getScreenHeight());
		shutter.setPosition(0, 0, builder.shutterZ);
		shutter.setDefaultColor(builder.fadeColor);
		shutter.setMouseDetectable(false);
		shutter.getNode().setRenderQueueModeToTransparent();
		tranparencyPlugin = new TransparencyPlugin(shutter);
		tranparencyPlugin.setRepeatType(REPEAT_TYPE.CLAMP);
		tranparencyPlugin.setDuration(builder.fadeDuration);

		tranparencyPlugin.addListener(new IScriptEventListener() {
			@Override
			public void scriptEventFinished(final IScriptEvent event) {
				// Auto-off deactivation happens before the fader's own done event is triggered.
				if (autoOff) {
					setActive(false);
				}
				StateFader.this.triggerPluginDone();
			}
		});
		// The transparency plugin stays off until the fader itself is activated.
		tranparencyPlugin.setActive(false);
	}

	/**
	 * If autoOff is set, the fader deactivates itself when the fade is done.
	 */
	public void setAutoOff(final boolean autoOff) {
		this.autoOff = autoOff;
	}

	private void initTransparencyPlugin(final boolean fadeIn) {
		// A fade in runs transparency from 1 down to 0; a fade out runs it from 0 up to 1.
		if (fadeIn) {
			tranparencyPlugin.setStartTransparency(1);
			tranparencyPlugin.setEndTransparency(0);
		} else {
			tranparencyPlugin.setStartTransparency(0);
			tranparencyPlugin.setEndTransparency(1);
		}
	}

	@Override
	protected void setActivePlugin(final boolean active) {
		if (active) {
			// The transparency bounds are reapplied on every activation, before the transparency
			// plugin is switched on and the shutter is added.
			initTransparencyPlugin(fadeIn);
			tranparencyPlugin.setActive(true);
			state.getSimpleGUI().addSimpleGUIObject(shutter);
		} else {
			// Deactivation only removes the shutter; the transparency plugin is left as it is.
			state.getSimpleGUI().removeSimpleGuiObject(shutter);
		}
	}

	@Override
	protected void updatePlugin(final float tpf) {
		tranparencyPlugin.update(tpf);
	}

	// builder
	public static class Builder {
		private final Abstract2DGameState state;
		private final boolean fadeIn;
		/**
		 * This default color is used as it is, without going through changeAlpha.
		 */
		private Color4f fadeColor = Color4f.BLACK;
		private float fadeDuration = 1f;
		private float shutterZ;
		private boolean autoOff = true;

		// initiates with default settings
		private Builder(final Abstract2DGameState state, final boolean fadeIn) {
			this.state = state;
			this.fadeIn = fadeIn;
			// The default depth is the screen near plane value minus 1.
			shutterZ = this.state.get2DGameStateSize().getScreenNearPlane() - 1;
		}

		/**
		 * The constructor is private, so this factory and fadeOut are the only ways to start a
		 * builder.
		 */
		public static Builder fadeIn(final Abstract2DGameState state) {
			return new Builder(state, true);
		}

		public static Builder fadeOut(final Abstract2DGameState state) {
			return new Builder(state, false);
		}

		public Builder setFadeColor(final Color4f fadeColor) {
			// changeAlpha(0) gives the stored color an alpha of 0.
			this.fadeColor = fadeColor.changeAlpha(0);
			return this;
		}

		public Builder setFadeDuration(final float fadeDuration) {
			this.fadeDuration = fadeDuration;
			return this;
		}

		/**
		 * *NOTE: The zPosition must lay in the position where front side is
		 * relative to the screenNearPlane. If not, the shutter will be
		 * invisible.
		 */
		public Builder setShutterZPosition(final float zPosition) {
			shutterZ = zPosition;
			return this;
		}

		/**
		 * If autoOff is set, the fader deactivates itself when the fade is
		 * done. True by default.
		 */
		public Builder setAutoOff(final boolean autoOff) {
			this.autoOff = autoOff;
			return this;
		}

		public StateFader build() {
			return new StateFader(this);
		}
	}
}
