package com.pelrovo.solive.powerliftprogram.model;

/**
 * One row of the Grace day list: a lift row (name, oneRm, weight, lastSetWeight) or a text row
 * (text, subText); index is its position and type its exercise code.
 */
public class ProgramInfo {
    private int index;
    private int type;
    private String name;
    /**
     * Kept as the text the row shows. In the tests a 100 one-rep max gives "75.0" for weight and
     * "82.5" for lastSetWeight.
     */
    private String weight;
    private String lastSetWeight;
    private String text;
    private String subText;
    /**
     * A number, unlike the weights. It stays 0 when never set.
     */
    private float oneRm;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getLastSetWeight() {
        return lastSetWeight;
    }

    public void setLastSetWeight(String lastSetWeight) {
        this.lastSetWeight = lastSetWeight;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getSubText() {
        return subText;
    }

    public void setSubText(String subText) {
        this.subText = subText;
    }

    public float getOneRm() {
        return oneRm;
    }

    public void setOneRm(float oneRm) {
        this.oneRm = oneRm;
    }
}
