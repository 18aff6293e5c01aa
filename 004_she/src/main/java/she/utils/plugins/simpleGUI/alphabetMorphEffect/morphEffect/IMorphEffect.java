package she.utils.plugins.simpleGUI.alphabetMorphEffect.morphEffect;

import she.jME.simpleGUI.guiObjects.text.textRenderer.ILetterFactory;
import she.jME.simpleGUI.guiObjects.text.textRenderer.Letter;
import she.utils.scriptEvents.IScriptEvent;

/**
 * Really simple interface to specify that this is a morph effect
 * for a letter of the simple GUI.
 */
public interface IMorphEffect {
    /**
     * Builds an event that morphs one letter to targetAlphabet over about morphDuration seconds.
     * The plugin activates it and waits until the event list is empty.
     */
    public IScriptEvent getMorphEffect(final Letter letter, final float morphDuration, final ILetterFactory targetAlphabet);
}
