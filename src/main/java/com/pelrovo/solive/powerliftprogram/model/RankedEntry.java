package com.pelrovo.solive.powerliftprogram.model;

/**
 * A Grace train set: its number and its name.
 */
public class RankedEntry {
    private int trainSet;
    private String name;

    /**
     * Fixed at construction; the class has no setters.
     */
    public RankedEntry(int trainSet, String name) {
        this.trainSet = trainSet;
        this.name = name;
    }

    public int getTrainSet() {
        return trainSet;
    }

    public String getName() {
        return name;
    }
}
