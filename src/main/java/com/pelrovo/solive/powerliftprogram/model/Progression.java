package com.pelrovo.solive.powerliftprogram.model;

/**
 * A Bulgarian order row: its trainOrder and its exercise code.
 */
public class Progression {
    private int trainOrder;
    private int exerciseCode;

    /**
     * Fixed at construction. The tests print (2, 4) as "2:4".
     */
    public Progression(int trainOrder, int exerciseCode) {
        this.trainOrder = trainOrder;
        this.exerciseCode = exerciseCode;
    }

    public int getTrainOrder() {
        return trainOrder;
    }

    public int getExerciseCode() {
        return exerciseCode;
    }
}
