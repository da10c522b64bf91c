package com.pelrovo.solive.powerliftprogram.util;

/**
 * Class for calculating information from plate weights
 */
public class PlateCalculator {

    private float increment;

    public PlateCalculator(float smallestPlate) {
        setIncrement(smallestPlate);
    }

    public float percentage(float percentage, float trainingMax) {
        return roundToIncrement(trainingMax * percentage);
    }

    public float estimateOneRepMax(float weight, int repetitions) {
        // Adds 2.5% of the weight per repetition, so 100 for 5 reps gives 112.5 before rounding;
        // zero repetitions returns 0 rather than the weight.
        return repetitions == 0 ? 0 : roundToIncrement((float) (0.025 * weight * repetitions + weight));
    }

    public float ninetyPercent(float trainingMax) {
        return roundToIncrement((float) (trainingMax * 0.9));
    }

    /**
     * Rounds to the nearest multiple of the increment, never below one increment.
     */
    public float roundToIncrement(float num) {
        float lower = 1;
        // Starts testing at two increments, so lower never drops below one; increment must be
        // positive for this loop to end. With increment 2.5 and num 101, it stops at 41 (102.5).
        while ((++lower * increment) <= num) {
            // advance until the next multiple exceeds num
        }
        float upper = lower;
        lower -= 1;

        // Ties go to the upper multiple; for the example, 100 is 1 away and 102.5 is 1.5 away, so
        // 100 is returned.
        if (Math.abs((lower * increment) - num) < Math.abs((upper * increment) - num)) {
            return lower * increment;
        } else {
            return upper * increment;
        }
    }

    public void setIncrement(float inc) {
        increment = inc;
    }
}
