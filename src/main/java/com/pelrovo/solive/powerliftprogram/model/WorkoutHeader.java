package com.pelrovo.solive.powerliftprogram.model;

/**
 * One row of the weight settings list: name, code, 1RM text and TM text.
 */
public class WorkoutHeader {
    private String title;
    private String subtitle;
    private String description;
    private int position;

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
