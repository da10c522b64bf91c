package com.pelrovo.solive.powerliftprogram.model;

/**
 * One row of the step settings list: an exercise name and its code.
 */
public class Rating {
    /**
     * Both fields stay null and 0 until their setters run.
     */
    private String name;
    private int code;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
