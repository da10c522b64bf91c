package com.pelrovo.solive.powerliftprogram.model;

/**
 * One row of the weight settings list: name, code, 1RM text and TM text.
 */
public class WorkoutHeader {
    private String name;
    /**
     * oneRm and tm are text for display, so parse them before any arithmetic.
     */
    private String oneRm;
    private String tm;
    private int code;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOneRm() {
        return oneRm;
    }

    public void setOneRm(String oneRm) {
        this.oneRm = oneRm;
    }

    public String getTm() {
        return tm;
    }

    public void setTm(String tm) {
        this.tm = tm;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
