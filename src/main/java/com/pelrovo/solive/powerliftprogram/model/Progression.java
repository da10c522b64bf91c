package com.pelrovo.solive.powerliftprogram.model;

/**
 * A Bulgarian order row: week holds the trainOrder column, day the exercise code.
 */
public class Progression {
    private int week;
    private int day;

    public Progression(int week, int day) {
        this.week = week;
        this.day = day;
    }

    public int getWeek() {
        return week;
    }

    public int getDay() {
        return day;
    }
}
