/*
 * Immutable row value with two shapes. One constructor fills only count; the other fills every
 * field except count. The fields of whichever shape was not used stay zero or null.
 */
package com.pelrovo.solive.powerliftprogram.model;

/**
 * An added workout row. The count constructor makes the holder at index 0 of getWorkouts.
 */
public class Exercise {
    private int count;
    private int ordering;
    private String name;
    private int reps;
    private int sets;
    private float weight;

    public Exercise(int count) {
        this.count = count;
    }

    public Exercise(int ordering, String name, int reps, int sets, float weight) {
        this.ordering = ordering;
        this.name = name;
        this.reps = reps;
        this.sets = sets;
        this.weight = weight;
    }

    public String getName() {
        return name;
    }

    public int getReps() {
        return reps;
    }

    public int getOrdering() {
        return ordering;
    }

    public int getSets() {
        return sets;
    }

    /**
     * The cast drops any fraction toward zero, so a stored 12.5 returns 12.
     */
    public int getWeight() {
        return (int) weight;
    }
}
