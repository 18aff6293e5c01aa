/*
 * Builds a per-letter morph that runs three animations side by side: a spin about the z axis, a
 * pulse to 1.3 times size in x and y, and a run of random letter textures. Each animation is its
 * own queue, and all three are registered with one synchronization event, which is what the caller
 * receives and drives. Each queue ends by applying the target alphabet's correct texture. The
 * rotation and scale queues also reset the letter's transform, so the letter settles on the target
 * glyph at normal size and orientation.
 */
package she.utils.plugins.simpleGUI.alphabetMorphEffect.morphEffect;

import fenbeVo.FenbeVo;

import she.jME.simpleGUI.guiObjects.text.textRenderer.ILetterFactory;
import she.jME.simpleGUI.guiObjects.text.textRenderer.Letter;
import she.utils.RandomManager;
import she.utils.plugins.REPEAT_TYPE;
import she.utils.plugins.timerPlugin.TimerPlugin;
import she.utils.plugins.transformationPlugins.RotationTransformationPlugin;
import she.utils.plugins.transformationPlugins.ScaleTransformationPlugin;
import she.utils.scriptEvents.AbstractScriptCommand;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.ScriptEventQueue;
import she.utils.scriptEvents.synchronizationScriptEvent.SynchronizationScriptEventAllFinished;

import utils.Vector3D;

/**
 * Scramble the letter and rotate it by 180 degrees.
 */
public class RotationalScrambleMorphEffect implements IMorphEffect {
    /**
     * Pool of 26 lowercase characters that getRandomChar draws from; each is rendered with the
     * target alphabet, so the scramble shows target-alphabet glyphs.
     */
    private static final char[] SCRAMBLE_LETTER_SET = {'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j',
        'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z'};
    private static final Vector3D ROTATION_AXIS = Vector3D.fromCoordinates(0, 0, 1);
    private static final float ROTATION_AMOUT_DEGREE = 180.0f;

    private static final Vector3D ONE_VECTOR = Vector3D.fromCoordinates(1, 1, 1);
    private static final Vector3D SCALE_VECTOR = Vector3D.fromCoordinates(1.3f, 1.3f, 1);

    /**
     * Number of random textures shown per letter; the morph duration is split evenly between them.
     */
    private final int scrambleCount;

    private RotationalScrambleMorphEffect(final int scrambleCount) {
        this.scrambleCount = scrambleCount;
    }

    public static RotationalScrambleMorphEffect fromScrambleCount(final int scrambleCount) {
        return new RotationalScrambleMorphEffect(scrambleCount);
    }

    @Override
    public IScriptEvent getMorphEffect(final Letter letter, final float morphDuration, final ILetterFactory targetAlphabet) {
        // A space gets an empty queue, so no target texture is applied to it and it keeps the
        // texture it already had.
        if (letter.getLetter() == ' ') {
            // don't create the lists if the letter is a whitespace
            return new ScriptEventQueue();
        }

        // synchronize three different types of animations
        final SynchronizationScriptEventAllFinished syncEvent = new SynchronizationScriptEventAllFinished();

        // All three queues get the same morph duration, so their lengths match: rotation and scale
        // each take two halves, and the scramble takes scrambleCount equal slices.
        final ScriptEventQueue rotationQueue = this.getRotationQueue(letter, morphDuration, targetAlphabet);
        final ScriptEventQueue scrambleQueue = this.getScrambleQueue(letter, morphDuration, targetAlphabet);
        final ScriptEventQueue scaleQueue = this.getScaleQueue(letter, morphDuration, targetAlphabet);

        syncEvent.addScriptEventToSynchronize(rotationQueue);
        syncEvent.addScriptEventToSynchronize(scrambleQueue);
        syncEvent.addScriptEventToSynchronize(scaleQueue);

        return syncEvent;
    }

    private ScriptEventQueue getScaleQueue(final Letter letter, final float morphDuration, final ILetterFactory targetAlphabet) {
        final ScriptEventQueue queue = new ScriptEventQueue();

        // scale to 1.3 in half the time
        final ScaleTransformationPlugin scale = new ScaleTransformationPlugin(letter);
        scale.setRepeatType(REPEAT_TYPE.CLAMP);
        // Keyframes run from unit scale at 0 to 1.3 in x and y at morphDuration/2; z stays 1, so
        // only the flat glyph grows.
        scale.addScale(0, ONE_VECTOR);
        scale.addScale(morphDuration/2, SCALE_VECTOR);
        queue.addScriptEvent("scale", scale);

        // change texture at the end of the scaling phase
        // -> finally use the targetAlphabet to apply the correct letter texture
        queue.addScriptEvent("textureChange", new AbstractScriptCommand() {
            @Override
            protected void executeCommand() {
                // Runs on the scale queue's own timing, separate from the scramble queue, so at
                // any moment the visible texture is whichever queue wrote last.
                targetAlphabet.applyTextureOnLetter(letter);
            }
        });

        // scale back from 1.3 to 1 in half the time
        final ScaleTransformationPlugin scaleBack = new ScaleTransformationPlugin(letter);
        scaleBack.setRepeatType(REPEAT_TYPE.CLAMP);
        scaleBack.addScale(0, SCALE_VECTOR);
        scaleBack.addScale(morphDuration/2, ONE_VECTOR);
        queue.addScriptEvent("scale", scaleBack);

        // reset scaling to one afterwards
        queue.addScriptEvent("resetScale", new AbstractScriptCommand() {
            @Override
            protected void executeCommand() {
                // Sets exact unit scale, so the letter is left at size 1 whatever value the
                // interpolation ended on.
                letter.setLocalScale(ONE_VECTOR);
            }
        });

        return queue;
    }

    private ScriptEventQueue getRotationQueue(final Letter letter, final float morphDuration, final ILetterFactory targetAlphabet) {
        final ScriptEventQueue queue = new ScriptEventQueue();

        // rotate by 180 degrees in half the time
        final RotationTransformationPlugin rotation = new RotationTransformationPlugin(letter);
        rotation.setRepeatType(REPEAT_TYPE.CLAMP);
        rotation.addRotation(0, FenbeVo.INSTANCE.createQuaternion().fromAngleAxis(0, ROTATION_AXIS));
        // A half turn (π radians) about z over the first half of the morph.
        rotation.addRotation(morphDuration/2,
                FenbeVo.INSTANCE.createQuaternion().fromAngleAxis((float)Math.PI, ROTATION_AXIS));
        queue.addScriptEvent("rotation", rotation);

        // change texture at the end of the rotation
        queue.addScriptEvent("textureChange", new AbstractScriptCommand() {
            @Override
            protected void executeCommand() {
                targetAlphabet.applyTextureOnLetter(letter);
            }
        });

        // rotate from -180 to 0 degrees in half the time
        final RotationTransformationPlugin rotationBack = new RotationTransformationPlugin(letter);
        rotationBack.setRepeatType(REPEAT_TYPE.CLAMP);
        // The −π orientation equals the π one the first phase ended on, so the letter continues
        // without a jump and arrives back at zero rotation.
        rotationBack.addRotation(0, FenbeVo.INSTANCE.createQuaternion().fromAngleAxis(-(float)Math.PI, ROTATION_AXIS));
        rotationBack.addRotation(morphDuration/2,
                FenbeVo.INSTANCE.createQuaternion().fromAngleAxis(0, ROTATION_AXIS));
        queue.addScriptEvent("rotation", rotationBack);

        // reset rotation afterwards
        queue.addScriptEvent("resetRotation", new AbstractScriptCommand() {
            @Override
            protected void executeCommand() {
                // Writes the zero rotation directly, so the letter ends exactly unrotated.
                letter.setLocalRotation(FenbeVo.INSTANCE.createQuaternion().fromAngleAxis(0, ROTATION_AXIS));
            }
        });
        return queue;
    }

    private ScriptEventQueue getScrambleQueue(final Letter letter, final float morphDuration, final ILetterFactory targetAlphabet) {
        // calculate the individual duration for each scramble
        final float oneScrambleDuration = morphDuration/this.scrambleCount;

        final ScriptEventQueue queue = new ScriptEventQueue();

        if (letter.getLetter() == ' ') {
            // don't scramble a whitespace
            return queue;
        }

        // in each turn: set a random letter texture and wait
        for (int i = 0; i < this.scrambleCount; i++) {
            // Each turn adds a command that picks a fresh character when it executes, not when the
            // queue is built, followed by a wait of one slice.
            queue.addScriptEvent("scramble", new AbstractScriptCommand() {
                @Override
                protected void executeCommand() {
                    // choose a character and scramble
                    final char randomChar = RotationalScrambleMorphEffect.getRandomChar();
                    targetAlphabet.applyTextureOnLetter(letter, randomChar);
                }
            });
            queue.addScriptEvent("wait", new TimerPlugin(oneScrambleDuration));
        }

        // at the end: set correct texture!
        queue.addScriptEvent("applyCorrectTexture", new AbstractScriptCommand() {
            @Override
            protected void executeCommand() {
                targetAlphabet.applyTextureOnLetter(letter);
            }
        });

        return queue;
    }

    private static char getRandomChar() {
        // nextInt(length) yields 0 to 25, so every index is valid and each letter is equally
        // likely.
        return SCRAMBLE_LETTER_SET[RandomManager.random.nextInt(SCRAMBLE_LETTER_SET.length)];
    }
}
