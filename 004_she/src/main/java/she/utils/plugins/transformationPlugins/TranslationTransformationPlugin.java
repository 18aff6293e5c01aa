/*
 * Plays back keyframed translations on an ITranslable: each update interpolates between the keys
 * around the current time and places the target at that offset from its original local position.
 * Keys live in a sorted time list plus a time-to-vector map. World-space keys are rebased by
 * subtracting the target's original world position, at once if a target is set or later when one
 * is. Past the last key, WRAP folds time back, while CLAMP holds the end and signals completion
 * once.
 */
package she.utils.plugins.transformationPlugins;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import she.utils.plugins.REPEAT_TYPE;

import utils.Vector3D;

public class TranslationTransformationPlugin extends AbstractTransformationPlugin {

    /**
     * Playback position in seconds, advanced by tpf after each pose is applied.
     */
    private float actualTime;

    /**
     * Stays -1 until a key is added, then holds the largest key time.
     */
    private float maxTime;

    private ITranslable translatable;

    private Vector3D originalTranslation;

    private Vector3D originalWorldTranslation;

    /**
     * A repeated time replaces its vector, while times keeps both entries.
     */
    private final Map<Float, Vector3D> translations = new HashMap<>();

    private final List<Float> times = new ArrayList<>();

    /**
     * World keys still awaiting rebasing; emptied after conversion so each key is rebased only
     * once.
     */
    private final Set<Vector3D> worldTranslations = new HashSet<>();

    private boolean transformationDone;

    public TranslationTransformationPlugin() {
        super();

        actualTime = 0f;
        maxTime = -1;

        transformationDone = false;
    }

    public TranslationTransformationPlugin(ITranslable translable) {
        this();
        setTranslatable(translable);
    }

    public void clearTranslatable() {
        if (translatable != null) {
            reset();
            // ensure translatable is at original position
            updatePlugin(0);
        }
        translatable = null;
    }

    public void setTranslatable(ITranslable translable) {
        // Clearing first returns any previous target to its start pose before it is dropped.
        clearTranslatable();
        this.translatable = translable;
        // Must come before conversion, which subtracts the captured world position.
        reupdateOriginalPositions();
        
        convertWorldTranslationsIntoLocal();
    }

    public ITranslable getTranslable() {
        return translatable;
    }

    public void addLocalTranslation(float time, Vector3D translation) {
        times.add(time);
        translations.put(time, translation);

        Collections.sort(times);

        maxTime = times.get(times.size() - 1);
    }

    public void addWorldTranslation(float time, Vector3D translation) {
        times.add(time);
        translations.put(time, translation);
        worldTranslations.add(translation);

        if(translatable != null) {
            convertWorldTranslationsIntoLocal();
        }
        Collections.sort(times);

        maxTime = times.get(times.size() - 1);
    }

    /**
     * Converts the pending world translations into local ones by subtracting the original world position. The
     * original local position is added back when the plugin is updated.
     */
    private void convertWorldTranslationsIntoLocal() {
        for (Vector3D worldTranslation : worldTranslations) {
            worldTranslation.subtractLocal(originalWorldTranslation);
        }
        worldTranslations.clear();
    }

    /**
     * Returns the last key time at or below currTime, or the first key time if none is.
     * Example: times 0, 2, 5 and currTime 3 give 2.
     */
    private float getLowerTime(float currTime) {
        float lowerTime = times.get(0);

        for (Float time : times) {
            if (time <= currTime) {
                lowerTime = time;
            }
        }
        return lowerTime;
    }

    /**
     * Returns the first key strictly after currTime, else the last key. Example: times 0, 2, 5
     * give 5 for currTime 3 and also for 6.
     */
    private float getUpperTime(float currTime) {
        for (Float time : times) {
            if (time > currTime) {
                return time;
            }
        }
        return times.get(times.size() - 1);
    }

    public void reset() {
        actualTime = 0;
        transformationDone = false;

        updatePlugin(0);
    }

    public void reupdateOriginalPositions() {
        // Copies keep the baseline fixed while the target moves.
        originalTranslation = translatable.getLocalTranslation().copy();
        originalWorldTranslation = translatable.getWorldTranslation().copy();
    }

    @Override
    protected void setActivePlugin(boolean active) {
        // nothing
    }

    @Override
    protected void updatePlugin(float tpf) {
        // With no keys there is nothing to interpolate, and time does not advance.
        if (times.isEmpty()) {
            return;
        }
        float lowerTime = getLowerTime(actualTime);
        float upperTime = getUpperTime(actualTime);

        // Example: lower 2, upper 5, actual 3 give (3-2)/(5-2) = 1/3. Bounds are equal past the
        // last key, giving 0 so the final key is shown.
        float changeAmount = upperTime == lowerTime ? 0f : (actualTime - lowerTime) / (upperTime - lowerTime);

        Vector3D translation = Vector3D.interpolation(translations.get(lowerTime), translations.get(upperTime),
                        changeAmount);
        // Keys are offsets, so the original local position is added back.
        translation.addLocal(originalTranslation);

        translatable.setPosition(translation);

        // Advancing after positioning means this frame shows the pose from before tpf.
        actualTime += tpf;

        if (actualTime > maxTime) {
            if (getRepeatType() == REPEAT_TYPE.WRAP) {
                // Example: maxTime 5 and actualTime 5.5 give 0.5.
                actualTime -= maxTime;
            }

            if (getRepeatType() == REPEAT_TYPE.CLAMP) {
                actualTime = maxTime;

                // The flag makes completion fire once until reset clears it.
                if (!transformationDone) {
                    transformationDone = true;
                    triggerPluginDone();
                }
            }
        }
    }
}
