package com.pelrovo.solive.powerliftprogram.model;

/**
 * An added workout row. The callers read the number of sets through getOrder() and the row's
 * ordering through getSets(). The count constructor makes the holder at index 0 of getWorkouts.
 */
public class Exercise {
    private int count;
    private int sets;
    private String name;
    private int reps;
    private int order;
    private float weight;

    public Exercise(int count) {
        this.count = count;
    }

    public Exercise(int ordering, String name, int reps, int sets, float weight) {
        this.sets = ordering;
        this.name = name;
        this.reps = reps;
        this.order = sets;
        this.weight = weight;
    }

    public String getName() {
        return name;
    }

    public int getReps() {
        return reps;
    }

    public int getSets() {
        return sets;
    }

    public int getOrder() {
        return order;
    }

    public int getWeight() {
        return (int) weight;
    }
}
