package com.pelrovo.solive.powerliftprogram.model;

/**
 * One row of the Yadler day list: count is its position, total its set code.
 */
public class Achievement {
    private int count;
    private int total;
    private String title;
    private String subtitle;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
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
