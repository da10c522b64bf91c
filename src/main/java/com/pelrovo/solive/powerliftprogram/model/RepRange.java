package com.pelrovo.solive.powerliftprogram.model;

/**
 * A percentage table key: min holds the set_code, max the set_num.
 */
public class RepRange {
    private int min;
    private int max;

    public RepRange(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }
}
