package she.utils.plugins.simpleGUI.alphabetMorphEffect.morphEffect;

import she.jME.simpleGUI.guiObjects.text.textRenderer.ILetterFactory;
import she.jME.simpleGUI.guiObjects.text.textRenderer.Letter;
import she.utils.plugins.timerPlugin.TimerPlugin;
import she.utils.scriptEvents.AbstractScriptCommand;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.ScriptEventQueue;

/**
 * A dumb morph effect.
 * It simply replaces the letter texture immediately after the morph duration.
 */
public class MorphEffectDumb implements IMorphEffect {
    /**{@inheritDoc}*/
    @Override
    public IScriptEvent getMorphEffect(final Letter letter, final float morphDuration, final ILetterFactory targetAlphabet) {
        // The queue runs its events in order. The texture therefore changes only after the full
        // morphDuration wait, with no visible transition.
        final ScriptEventQueue queue = new ScriptEventQueue();

        // wait for the morphDuration, then simply apply the texture of the target alphabet
        queue.addScriptEvent("wait", new TimerPlugin(morphDuration));
        queue.addScriptEvent("morph", new AbstractScriptCommand() {
            @Override
            protected void executeCommand() {
                targetAlphabet.applyTextureOnLetter(letter);
            }
        });

        return queue;
    }
}
