package com.ixteto.IxtetoNet2.aircraft.visual.tracking.entity;

public class ReportOrbitInfo {

    private int maxSpeed;

    private int expectHeight;

    private int expectRadius;

    private int actualHeight;

    private int actualRadius;

    private int setSpeed;

    public int getMaxSpeed() {
        return maxSpeed;
    }

    public int getExpectHeight() {
        return expectHeight;
    }

    public int getExpectRadius() {
        return expectRadius;
    }

    public int getActualHeight() {
        return actualHeight;
    }

    public int getActualRadius() {
        return actualRadius;
    }

    public void getRotate() {
    }

    public int getSetSpeed() {
        return setSpeed;
    }

    public void getStatus() {
    }
}
