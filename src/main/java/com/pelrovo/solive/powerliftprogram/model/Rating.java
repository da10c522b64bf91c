package com.pelrovo.solive.powerliftprogram.model;

/**
 * One row of the step settings list: comment is the exercise name, score its code.
 */
public class Rating {
    private String comment;
    private int score;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
