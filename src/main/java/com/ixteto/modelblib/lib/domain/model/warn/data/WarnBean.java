package com.ixteto.modelblib.lib.domain.model.warn.data;

/**
 * One warning of the flight screen: its message id (with optional extra text), its priority level
 * (smaller wins) and its color code (1 red, 2 gray, 3 orange).
 */
public class WarnBean implements Cloneable {

    private int msg;

    private String warnMsg;

    private int level;

    private int color;

    public int getWarnBeanMsgID() {
        return msg;
    }

    public void setMsg(int msg) {
        this.msg = msg;
    }

    public String getWarnMsg() {
        return warnMsg;
    }

    public void setWarnMsg(String warnMsg) {
        this.warnMsg = warnMsg;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public WarnBean clone() {
        try {
            return (WarnBean) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public String toString() {
        return "WarnBean{msg=" + msg + ", warnMsg='" + warnMsg + "', level=" + level + ", color=" + color + '}';
    }
}
