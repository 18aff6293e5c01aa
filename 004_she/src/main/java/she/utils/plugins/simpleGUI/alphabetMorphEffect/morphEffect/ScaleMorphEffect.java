/*
 * Builds a per-letter shrink-and-grow morph: a queue that scales the letter in x and y from 1 down
 * to 0.001 over half the morph duration, applies the target alphabet's texture, then scales it
 * back up to 1 over the other half. Z scale stays 1 throughout, and the texture swap falls at the
 * smallest size.
 */
package she.utils.plugins.simpleGUI.alphabetMorphEffect.morphEffect;

import she.jME.simpleGUI.guiObjects.text.textRenderer.ILetterFactory;
import she.jME.simpleGUI.guiObjects.text.textRenderer.Letter;
import she.utils.plugins.REPEAT_TYPE;
import she.utils.plugins.transformationPlugins.ScaleTransformationPlugin;
import she.utils.scriptEvents.AbstractScriptCommand;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.ScriptEventQueue;

import utils.Vector3D;

public class ScaleMorphEffect implements IMorphEffect {
    private static final Vector3D ONE_VECTOR = Vector3D.fromCoordinates(1, 1, 1);
    private static final Vector3D SCALE_VECTOR = Vector3D.fromCoordinates(0.001f, 0.001f, 1);

    @Override
    public IScriptEvent getMorphEffect(final Letter letter, final float morphDuration, final ILetterFactory targetAlphabet) {
        final ScriptEventQueue queue = new ScriptEventQueue();

        // scale down to 0.001 in half the time
        final ScaleTransformationPlugin scale = new ScaleTransformationPlugin(letter);
        scale.setRepeatType(REPEAT_TYPE.CLAMP);
        scale.addScale(0, ONE_VECTOR);
        // For a 1.0 s morph this keyframe is at 0.5 s; scaleBack spans another 0.5 s, so the whole
        // queue lasts the full morph duration.
        scale.addScale(morphDuration/2, SCALE_VECTOR);
        queue.addScriptEvent("scale", scale);

        // change texture at the end of the downscaling phase
        // -> finally use the targetAlphabet to apply the correct letter texture
        queue.addScriptEvent("textureChange", new AbstractScriptCommand() {
            @Override
            protected void executeCommand() {
                targetAlphabet.applyTextureOnLetter(letter);
            }
        });

        // scale up again to full size in half the time
        final ScaleTransformationPlugin scaleBack = new ScaleTransformationPlugin(letter);
        scaleBack.setRepeatType(REPEAT_TYPE.CLAMP);
        // Starts from the same vector the downscale ended on, so the letter does not pop back to
        // full size before growing.
        scaleBack.addScale(0, SCALE_VECTOR);
        scaleBack.addScale(morphDuration/2, ONE_VECTOR);
        queue.addScriptEvent("scale", scaleBack);

        return queue;
    }
}
