package com.ixteto.modelblib.lib.domain.model.warn.data;

/**
 * Result of one self-check item: the text shown and its color code (1 abnormal, 2 normal or not
 * available, 3 warning).
 */
public class SelfCheckingBean {

    private String state;

    private int color;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
