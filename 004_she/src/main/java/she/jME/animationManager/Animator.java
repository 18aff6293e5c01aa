/*
 * Plays a sequence of child animations on one spatial, moving to the next when its duration runs
 * out or, for cycle-counted entries, when its cycle listener raises a request. update drives
 * everything: it counts down the timer, removes the current child, picks the next one through
 * getNextAnimation under the repeat type, applies it, then updates it. apply must come before an
 * active update so the spatial is known, and at least one animation must have been added before
 * then.
 */
package she.jME.animationManager;

import fenbeVo.ISpatial;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import she.exception.SHEException;
import she.utils.plugins.REPEAT_TYPE;

public class Animator implements IAnimation {
    private static final long serialVersionUID = -6454843211l;

    /**
     * List order defines the play sequence; every add method appends here and records the same
     * instance in animationDurations.
     */
    private final List<IAnimation> animationList;
    private final Map<IAnimation, Float> animationDurations;

    //management
    private IAnimation actualAnimationTexture;
    /**
     * -1 means nothing has been picked yet, so the first advance lands on index 0.
     */
    private int actualAnimationIndex;
    /**
     * Time left in tpf units; starting at 0 makes the first active update switch at once.
     */
    private float timeToNextAnimation;
    private ISpatial spatial;

    private REPEAT_TYPE repeatType = REPEAT_TYPE.CLAMP;
    /**
     * Only the CYCLE repeat type reads or flips this direction flag.
     */
    private boolean cycleAnimationForward;

    private boolean active = true;

    /**
     * Set by AnimationCycleListener from a child's callback and consumed by the next update that
     * has not already timed out.
     */
    private boolean nextAnimationRequest = false;

    public Animator() {
        animationList = new ArrayList<>();
        animationDurations = new HashMap<>();
        resetAnimationSequence();
    }

    public void setRepeatType(REPEAT_TYPE type) {
        repeatType = type;
    }

    public REPEAT_TYPE getRepeatType() {
        return repeatType;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }

    public void resetAnimationSequence() {
        if (actualAnimationTexture != null && spatial != null) {
            actualAnimationTexture.remove(spatial);
        }
        actualAnimationTexture = null;
        actualAnimationIndex = -1;
        timeToNextAnimation = 0f;
        cycleAnimationForward = true;
    }

    /**
     * The next switch advances from this raw value, so under WRAP or CLAMP setting i makes index
     * i+1 play next.
     */
    public void setAnimationIndex(int index) {
        this.actualAnimationIndex = index;
    }

    @Override public void update(float tpf) {
        if (!active) {
            System.out.println("ACTIVE false");
            return;
        }
        timeToNextAnimation -= tpf;
        if (timeToNextAnimation <= 0) {
            if (actualAnimationTexture != null) {
                actualAnimationTexture.remove(spatial);
            }
            actualAnimationTexture = getNextAnimation();
            actualAnimationTexture.apply(spatial);
            // Adding instead of assigning carries the overshoot, e.g. 0.1 left with tpf 0.25 gives
            // -0.15, and a 2.0 duration then leaves 1.85.
            timeToNextAnimation += animationDurations.get(actualAnimationTexture);
        } else {
            if (nextAnimationRequest) {
                nextAnimationRequest = false;
                if (actualAnimationTexture != null) {
                    actualAnimationTexture.remove(spatial);
                }
                actualAnimationTexture = getNextAnimation();
                actualAnimationTexture.apply(spatial);
                // Assigned rather than added, because this switch comes from a cycle count and not
                // from elapsed time.
                timeToNextAnimation = animationDurations.get(actualAnimationTexture);
            }
        }

        // With an empty list, getNextAnimation reaches get(-1) and throws before this line runs.
        actualAnimationTexture.update(tpf);
    }

    private IAnimation getNextAnimation() {
        // A single entry always yields index 0, whatever the repeat type, which keeps CYCLE's
        // size-2 step out of range of one element.
        if (animationList.size() == 1) {
            actualAnimationIndex = 0;
            return animationList.get(actualAnimationIndex);
        }
        // CLAMP stops at the last entry and keeps returning it, e.g. with three entries: 0, 1, 2,
        // 2, 2.
        if (getRepeatType() == REPEAT_TYPE.CLAMP) {
            if (actualAnimationIndex < animationList.size() - 1) {
                actualAnimationIndex++;
            }
        } else if (getRepeatType() == REPEAT_TYPE.WRAP) {
            actualAnimationIndex++;
            if (actualAnimationIndex >= animationList.size()) {
                actualAnimationIndex = 0;
            }
        } else if (getRepeatType() == REPEAT_TYPE.CYCLE) {
            if (cycleAnimationForward) {
                actualAnimationIndex++;
                if (actualAnimationIndex >= animationList.size()) {
                    actualAnimationIndex = animationList.size() - 2;
                    cycleAnimationForward = false;
                }
            } else {
                actualAnimationIndex--;
                if (actualAnimationIndex <= -1) {
                    actualAnimationIndex = 1;
                    cycleAnimationForward = true;
                }
            }
        }
        return animationList.get(actualAnimationIndex);
    }

    /**
     * Records the spatial and reactivates; a current child animation detached by remove is applied
     * again here, otherwise the child animation is applied on a later update.
     */
    @Override public void apply(ISpatial spatial) {
        if (this.spatial == null && actualAnimationTexture != null) {
            actualAnimationTexture.apply(spatial);
        }
        this.spatial = spatial;
        setActive(true);
    }

    @Override public void remove(ISpatial spatial) {
        // Needs a prior apply with an equal spatial; a null stored spatial fails on this call.
        if (!this.spatial.equals(spatial)) {
            throw new SHEException("Trying to remove Animator from different Spatial that it was applied to.");
        }
        if (actualAnimationTexture != null) {
            actualAnimationTexture.remove(this.spatial);
        }
        // Makes update return early until apply reactivates.
        setActive(false);
        this.spatial = null;
    }

    /**
     * Adds one static frame shown for duration, in the same units as the tpf passed to update.
     */
    public void addStaticAnimation(String filePath, float duration) {
        AnimationTexture animation = new AnimationTexture();
        animation.setAnimated(false);
        animation.setFilePath(filePath);
        animation.initialize();
        animationList.add(animation);
        animationDurations.put(animation, duration);
    }

    public void addStaticAnimation(String filePath, int rows, int columns, int actualRow, int actualColumn,
                                   float duration) {
        AnimationTexture animation = new AnimationTexture();
        animation.setAnimated(false);
        animation.setFilePath(filePath);
        animation.setAnimationRows(rows);
        animation.setAnimationColumns(columns);
        animation.setActualRow(actualRow);
        animation.setActualColumn(actualColumn);
        animation.initialize();
        animationList.add(animation);
        animationDurations.put(animation, duration);
    }

    /**
     * Switches after duration elapses, however many sprite cycles have played by then.
     */
    public void addAnimatedAnimation(String filePath, int rows, int columns, float speed, float duration) {
        AnimationTexture animation = new AnimationTexture();
        animation.setAnimated(true);
        animation.setFilePath(filePath);
        animation.setAnimationRows(rows);
        animation.setAnimationColumns(columns);
        animation.setAnimationSpeed(speed);
        animation.initialize();
        animationList.add(animation);
        animationDurations.put(animation, duration);
    }

    /**
     * Float.MAX_VALUE means the timer never expires here, so only the attached cycle listener ends
     * this entry.
     */
    public void addAnimatedAnimationFromCycles(String filePath, int rows, int columns, float speed, int cycles) {
        AnimationTexture animation = new AnimationTexture();
        animation.setAnimated(true);
        animation.setFilePath(filePath);
        animation.setAnimationRows(rows);
        animation.setAnimationColumns(columns);
        animation.setAnimationSpeed(speed);
        animation.initialize();
        animation.addListener(new AnimationCycleListener(cycles));
        animationList.add(animation);
        animationDurations.put(animation, Float.MAX_VALUE);
    }

    /**
     * Counts spriteCycleDone calls for one child; with cyclesCount 2 the second call requests the
     * switch and resets the count, so a later replay counts again from zero.
     */
    private class AnimationCycleListener implements IAnimatedTextureListener {
        private final int cyclesCount;
        private int cyclesDone = 0;

        public AnimationCycleListener(int cyclesCount) {
            this.cyclesCount = cyclesCount;
        }

        @Override public void spriteCycleDone() {
            cyclesDone++;
            if (cyclesDone >= cyclesCount) {
                nextAnimationRequest = true;
                cyclesDone = 0;
            }
        }
    }
}
