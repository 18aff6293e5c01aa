/*
 * Builds a per-letter flip: a queue that rotates the letter a half turn about the diagonal axis
 * (0,1,1) over half the morph duration, applies the target alphabet's texture, then rotates it
 * back to its start over the other half. The three steps run in sequence, so the texture swap
 * happens while the letter sits at its half-turn position.
 */
package she.utils.plugins.simpleGUI.alphabetMorphEffect.morphEffect;

import fenbeVo.FenbeVo;

import she.jME.simpleGUI.guiObjects.text.textRenderer.ILetterFactory;
import she.jME.simpleGUI.guiObjects.text.textRenderer.Letter;
import she.utils.plugins.REPEAT_TYPE;
import she.utils.plugins.transformationPlugins.RotationTransformationPlugin;
import she.utils.scriptEvents.AbstractScriptCommand;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.ScriptEventQueue;

import utils.Vector3D;

public class RotationMorphEffect implements IMorphEffect {
    private static final Vector3D ROTATION_AXIS = Vector3D.fromCoordinates(0, 1, 1);
    private static final float ROTATION_AMOUT_DEGREE = 180.0f;

    @Override
    public IScriptEvent getMorphEffect(final Letter letter, final float morphDuration, final ILetterFactory targetAlphabet) {
        final ScriptEventQueue queue = new ScriptEventQueue();

        // rotate to 180 degree in half the time
        final RotationTransformationPlugin rotation = new RotationTransformationPlugin(letter);
        rotation.setRepeatType(REPEAT_TYPE.CLAMP);
        rotation.addRotation(0, FenbeVo.INSTANCE.createQuaternion().fromAngleAxis(0, ROTATION_AXIS));
        // The end keyframe sits at morphDuration/2, and the return phase below uses the same span,
        // so a 1.0 s morph spends 0.5 s turning out and 0.5 s turning back.
        rotation.addRotation(morphDuration/2,
                FenbeVo.INSTANCE.createQuaternion().fromAngleAxis((float)Math.PI, ROTATION_AXIS));
        queue.addScriptEvent("rotation", rotation);

        // change texture at the turning point of the rotation
        queue.addScriptEvent("textureChange", new AbstractScriptCommand() {
            @Override
            protected void executeCommand() {
                targetAlphabet.applyTextureOnLetter(letter);
            }
        });

        // rotate back from 180 to 0 degrees in half the time
        final RotationTransformationPlugin rotationBack = new RotationTransformationPlugin(letter);
        rotationBack.setRepeatType(REPEAT_TYPE.CLAMP);
        // Starts at the π orientation the first phase ended on, so there is no jump, and ends at
        // the zero rotation the letter began from.
        rotationBack.addRotation(0, FenbeVo.INSTANCE.createQuaternion().fromAngleAxis((float)Math.PI, ROTATION_AXIS));
        rotationBack.addRotation(morphDuration/2,
                FenbeVo.INSTANCE.createQuaternion().fromAngleAxis(0, ROTATION_AXIS));
        queue.addScriptEvent("rotation", rotationBack);

        return queue;
    }
}
