/*
 * Mutable holder for one day-list row: ids, display strings for text rows and reps, and float
 * weights for the warm-up, daily minimum, daily maximum and back-off sets. Each setter stores its
 * value and each getter returns it unchanged. The one exception is intensityWeights, which
 * setIntensityWeights builds as a new three-element array on every call. Fields that are never set
 * stay 0, 0f or null, so getIntensityWeights returns null until its setter has run.
 */
package com.pelrovo.solive.powerliftprogram.model;

/**
 * One row of the Bulgarian day list: a lift with its weights, or a text row (kgText, repsText).
 * intensityWeights holds the deadlift's working weights at 75, 80 and 85 percent.
 */
public class LiftRecord {
    private int exerciseId;
    private int order;
    private String name;
    private String kgText;
    private String repsText;
    private String dailyMaxReps;
    private String backOffReps;
    private float oneRepMax;
    private float warm1Weight;
    private float warm2Weight;
    private float warm3Weight;
    private float dailyMiniWeight;
    private float dailyMaxWeight;
    private float backOffWeight;
    /**
     * A boxed array of length three in the order low, middle, high. The getter returns the array
     * itself, so writing into it changes this record.
     */
    private Float[] intensityWeights;

    public int getExerciseId() {
        return exerciseId;
    }

    public void setExerciseId(int exerciseId) {
        this.exerciseId = exerciseId;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKgText() {
        return kgText;
    }

    public void setKgText(String kgText) {
        this.kgText = kgText;
    }

    public String getRepsText() {
        return repsText;
    }

    public void setRepsText(String repsText) {
        this.repsText = repsText;
    }

    public String getDailyMaxReps() {
        return dailyMaxReps;
    }

    public void setDailyMaxReps(String dailyMaxReps) {
        this.dailyMaxReps = dailyMaxReps;
    }

    public String getBackOffReps() {
        return backOffReps;
    }

    public void setBackOffReps(String backOffReps) {
        this.backOffReps = backOffReps;
    }

    public float getOneRepMax() {
        return oneRepMax;
    }

    public void setOneRepMax(float oneRepMax) {
        this.oneRepMax = oneRepMax;
    }

    public float getWarm1Weight() {
        return warm1Weight;
    }

    public void setWarm1Weight(float warm1Weight) {
        this.warm1Weight = warm1Weight;
    }

    public float getWarm2Weight() {
        return warm2Weight;
    }

    public void setWarm2Weight(float warm2Weight) {
        this.warm2Weight = warm2Weight;
    }

    public float getWarm3Weight() {
        return warm3Weight;
    }

    public void setWarm3Weight(float warm3Weight) {
        this.warm3Weight = warm3Weight;
    }

    public float getDailyMiniWeight() {
        return dailyMiniWeight;
    }

    public void setDailyMiniWeight(float dailyMiniWeight) {
        this.dailyMiniWeight = dailyMiniWeight;
    }

    public float getDailyMaxWeight() {
        return dailyMaxWeight;
    }

    public void setDailyMaxWeight(float dailyMaxWeight) {
        this.dailyMaxWeight = dailyMaxWeight;
    }

    public float getBackOffWeight() {
        return backOffWeight;
    }

    public void setBackOffWeight(float backOffWeight) {
        this.backOffWeight = backOffWeight;
    }

    public Float[] getIntensityWeights() {
        return intensityWeights;
    }

    /**
     * Assigns a new array instead of writing into the old one, so an array handed out earlier
     * keeps its previous values. Each float is autoboxed into a Float.
     */
    public void setIntensityWeights(float low, float middle, float high) {
        intensityWeights = new Float[]{low, middle, high};
    }
}
