package she.utils.plugins.simpleGUI.alphabetMorphEffect.morphEffect;

import she.jME.simpleGUI.guiObjects.text.textRenderer.ILetterFactory;
import she.jME.simpleGUI.guiObjects.text.textRenderer.Letter;
import she.utils.RandomManager;
import she.utils.plugins.timerPlugin.TimerPlugin;
import she.utils.scriptEvents.AbstractScriptCommand;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.ScriptEventQueue;

/**
 * The scramble effect of the alphabet morph. The letter will randomly take
 * some of the letters of the english alphabet before residing in the correct
 * letter.
 */
public class ScrambleMorphEffect implements IMorphEffect {
    private static final char[] SCRAMBLE_LETTER_SET = {'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j',
        'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z'};

    private final int scrambleCount;

    private ScrambleMorphEffect(final int scrambleCount) {
        this.scrambleCount = scrambleCount;
    }

    public static ScrambleMorphEffect fromScrambleCount(final int scrambleCount) {
        return new ScrambleMorphEffect(scrambleCount);
    }

    @Override
    public IScriptEvent getMorphEffect(final Letter letter, final float morphDuration, final ILetterFactory targetAlphabet) {
        // calculate the individual duration for each scramble
        final float oneScrambleDuration = morphDuration/this.scrambleCount;

        final ScriptEventQueue queue = new ScriptEventQueue();

        // Whitespace gets an empty queue and keeps its current texture.
        if (letter.getLetter() == ' ') {
            // don't scramble a whitespace
            return queue;
        }

        // in each turn: set a random letter texture and wait
        for (int i = 0; i < this.scrambleCount; i++) {
            queue.addScriptEvent("scramble", new AbstractScriptCommand() {
                @Override
                protected void executeCommand() {
                    // choose a character and scramble
                    final char randomChar = ScrambleMorphEffect.getRandomChar();
                    targetAlphabet.applyTextureOnLetter(letter, randomChar);
                }
            });
            queue.addScriptEvent("wait", new TimerPlugin(oneScrambleDuration));
        }

        // at the end: set correct texture!
        queue.addScriptEvent("applyCorrectTexture", new AbstractScriptCommand() {
            @Override
            protected void executeCommand() {
                // This always runs last, so the letter ends with its real texture from the target
                // alphabet.
                targetAlphabet.applyTextureOnLetter(letter);
            }
        });

        return queue;
    }


    private static char getRandomChar() {
        // nextInt(26) yields 0 to 25, which always stays inside the array.
        return SCRAMBLE_LETTER_SET[RandomManager.random.nextInt(SCRAMBLE_LETTER_SET.length)];
    }
}
