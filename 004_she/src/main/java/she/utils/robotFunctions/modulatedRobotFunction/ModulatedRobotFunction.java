package she.utils.robotFunctions.modulatedRobotFunction;

import she.utils.robotFunctions.AbstractRobotFunction;

/**
 * Use Builder to get instance of ModulatedRobotFunction.
 */
public class ModulatedRobotFunction extends AbstractRobotFunction {

    private float startingValue;
    private float endingValue;
    private float speed;
    private IModulatingFunction modulatingFunction;
    private float actualValue;
    private boolean finish = false;
    private int directionMultiplier;

    @Override
    protected void onActivate() {}
    @Override
    protected void onDeactivate() {}

    /**
     * Progress from start to end as a fraction. It also works when the value runs downward: start
     * 30, end 10 and actual 25 give 0.25. Equal start and end count as finished.
     */
    private float getActualRatio() {
        if (startingValue == endingValue) return 1f;
        else {
            return (actualValue - startingValue) / (endingValue - startingValue);
        }
    }

    /**
     * Set the ModulatedRobotFunction to the begining.
     */
    public void reset() {
        this.actualValue = this.startingValue;
        this.triggerValueChanged(this.actualValue);
        this.finish = false;
    }

    @Override
    protected void onUpdate(float tpf) {
        float ratio = getActualRatio();
        // Each step is tpf * speed * modulator. directionMultiplier moves the value toward
        // endingValue whether the value runs up or down.
        actualValue += tpf * speed * this.modulatingFunction.getModulatorValue(ratio) * directionMultiplier;

        ratio = getActualRatio();
        // An overshoot is clamped to endingValue, so the last value reported to listeners is
        // exactly the end.
        if (ratio >= 1) {
            finish = true;
            actualValue = endingValue;
        }
        this.triggerValueChanged(actualValue);
        // The function is deactivated before the finished notification is sent.
        if (finish) {
            this.setActive(false);
            this.triggerRobotFunctionFinished();
        }
    }

    public static class Builder {
        private float speed = 100f;
        private float duration = 1f;
        private float startingValue, endingValue;
        private IModulatingFunction modulatingFunction;
        private boolean fromDuration;

        // for computeAverageSpeedModulator() method
        private static final int ITERATION_STEPS = 20;

        /**
         * Returns new Builder instance. The speed of the function will be
         * depending on modulating functions average value.
         */
        public static Builder fromDuration(float duration) {
            Builder builder = new Builder();
            builder.fromDuration = true;
            builder.duration = duration;

            return builder;
        }

        /**
         * Returns new Builder instance. The speed of the function needs to be
         * set by this Builder.
         */
        public static Builder fromSpeed(float speed) {
            Builder builder = new Builder();
            builder.fromDuration = false;
            builder.speed = speed;

            return builder;
        }

        private Builder() {
            // The default modulator has no ramp-up; it brakes above ratio 0.75 and never drops
            // below 0.1.
            modulatingFunction = ModulatingFunctionSinusAccelerateBrake.withNoAcceleration();
        }

        /**
         * Needs to be set. It is the start value you function begins with.
         */
        public Builder setStartingValue(float startingValue) {
            this.startingValue = startingValue;
            return this;
        }

        /**
         * Needs to be set. It is the end value you function ends with.
         */
        public Builder setEndingValue(float endingValue) {
            this.endingValue = endingValue;
            return this;
        }

        /**
         * Set modulating function. Default Function is:
         * {@link ModulatingFunctionSinusAccelerateBrake#withNoAcceleration()}
         */
        public Builder setModulatingFunction(IModulatingFunction modulatingFunction) {
            this.modulatingFunction = modulatingFunction;
            return this;
        }

        public ModulatedRobotFunction build() {
            if (fromDuration) {
                // In duration mode, speed is the distance divided by the duration, times the
                // average modulator. Example: start 0, end 50, duration 2 and average 0.8 give a
                // speed of 20.
                this.speed = Math.abs(this.endingValue - this.startingValue) / duration
                        * computeAverageSpeedModulator();
            }

            return new ModulatedRobotFunction(this);
        }

        /**
         * Sums 21 samples at ratios 0, 0.05, ..., 1 and divides the sum by ITERATION_STEPS (20).
         */
        private float computeAverageSpeedModulator() {

            float sum = 0;
            for (int i = 0; i <= ITERATION_STEPS; i++)
                sum += this.modulatingFunction.getModulatorValue((i) / (float) (ITERATION_STEPS));

             return sum / ITERATION_STEPS;
        }

    }

    private ModulatedRobotFunction(Builder builder) {
        super();

        this.startingValue = builder.startingValue;
        this.endingValue = builder.endingValue;
        this.speed = builder.speed;
        // Equal start and end give -1. This has no effect, because the ratio is already 1 and the
        // first update finishes.
        this.directionMultiplier = this.startingValue < this.endingValue ? 1 : -1;
        this.modulatingFunction = builder.modulatingFunction;
        // Puts actualValue at startingValue and reports that value to listeners.
        this.reset();
    }
}
