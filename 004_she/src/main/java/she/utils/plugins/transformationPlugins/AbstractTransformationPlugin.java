/*
 * Base for keyframe transformation plugins. It holds the repeat type that subclasses check once
 * time passes the last key, and an auto-off flag read by a listener on the plugin's own done
 * events, which deactivates the plugin when the flag is set.
 */
package she.utils.plugins.transformationPlugins;

import she.utils.plugins.AbstractPlugin;
import she.utils.plugins.REPEAT_TYPE;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.IScriptEventListener;

public abstract class AbstractTransformationPlugin extends AbstractPlugin {
	private boolean autoOff;
	/**
	 * Null until set, in which case the subclasses neither wrap nor clamp.
	 */
	protected REPEAT_TYPE repeatType;
	private final IScriptEventListener autoOffListener;

	public AbstractTransformationPlugin() {
		setAutoOff(false);
		autoOffListener = new IScriptEventListener() {
			@Override
			public void scriptEventFinished(final IScriptEvent event) {
				if (autoOff) {
					setActive(false);
				}
			}
		};
		addListener(autoOffListener);
	}

	public void setAutoOff(final boolean autoOff) {
		this.autoOff = autoOff;
	}

	public void setRepeatType(final REPEAT_TYPE type) {
		repeatType = type;
	}

	public REPEAT_TYPE getRepeatType() {
		return repeatType;
	}
}
