package com.pelrovo.solive.powerliftprogram.model;

/**
 * A Grace train set: its number (rank) and its name (label).
 */
public class RankedEntry {
    private int rank;
    private String label;

    public RankedEntry(int rank, String label) {
        this.rank = rank;
        this.label = label;
    }

    public int getRank() {
        return rank;
    }

    public String getLabel() {
        return label;
    }
}
