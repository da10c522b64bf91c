package com.pelrovo.solive.powerliftprogram.model;

/**
 * A percentage table key: its set_code and set_num.
 */
public class RepRange {
    private int setCode;
    private int setNum;

    /**
     * Fixed at construction. The two values together name one table row.
     */
    public RepRange(int setCode, int setNum) {
        this.setCode = setCode;
        this.setNum = setNum;
    }

    public int getSetCode() {
        return setCode;
    }

    public int getSetNum() {
        return setNum;
    }
}
