/*
 * Plain mutable holder for a list row's index, set code, title and subtitle, with no checks, so
 * strings that are never set stay null.
 */
package com.pelrovo.solive.powerliftprogram.model;

/**
 * One row of the Yadler day list: index is its position, setCode its set code.
 */
public class Achievement {
    private int index;
    private int setCode;
    private String title;
    private String subtitle;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getSetCode() {
        return setCode;
    }

    public void setSetCode(int setCode) {
        this.setCode = setCode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
