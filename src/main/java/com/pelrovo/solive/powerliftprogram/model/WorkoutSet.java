/*
 * Mutable holder for one stored added-workout row. Program, firstdiv and ordering locate the row;
 * name, reps, sets and weight are its content. Unlike Exercise, this type returns the weight as
 * the float it was given, without truncating it.
 */
package com.pelrovo.solive.powerliftprogram.model;

/**
 * One row of the added-workout settings list, keyed by program, firstdiv and ordering.
 */
public class WorkoutSet {
    private int program;
    private int firstdiv;
    private int ordering;
    private String name;
    private int reps;
    private int sets;
    /**
     * Kept as a float so that fractional weights such as 12.5 survive a round trip through this
     * holder.
     */
    private float weight;

    public int getProgram() {
        return program;
    }

    public void setProgram(int program) {
        this.program = program;
    }

    public int getFirstdiv() {
        return firstdiv;
    }

    public void setFirstdiv(int firstdiv) {
        this.firstdiv = firstdiv;
    }

    public int getOrdering() {
        return ordering;
    }

    public void setOrdering(int ordering) {
        this.ordering = ordering;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getReps() {
        return reps;
    }

    public void setReps(int reps) {
        this.reps = reps;
    }

    public int getSets() {
        return sets;
    }

    public void setSets(int sets) {
        this.sets = sets;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }
}
