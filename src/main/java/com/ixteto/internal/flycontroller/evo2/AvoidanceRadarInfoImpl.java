/*
 * Evo2FlyControllerImpl has listen decode the AvoidanceRadarInfo report into this class. The class
 * has no constructor or setters, so its fields hold only what that decoding fills in.
 */
package com.ixteto.internal.flycontroller.evo2;

import com.ixteto.common.flycontroller.visual.AvoidanceRadarInfo;

/**
 * The obstacle-avoidance radar report: per direction, the distances (cm) of its six sectors.
 */
public class AvoidanceRadarInfoImpl implements AvoidanceRadarInfo {

    private float[] front;
    private float[] rear;
    private float[] left;
    private float[] right;
    private float[] top;
    private float[] bottom;
    private long timeStamp;

    @Override
    public float[] getFront() {
        // Each getter returns the stored array itself. A caller that changes an element changes
        // this report too.
        return front;
    }

    @Override
    public float[] getRear() {
        return rear;
    }

    @Override
    public float[] getLeft() {
        return left;
    }

    @Override
    public float[] getRight() {
        return right;
    }

    @Override
    public float[] getTop() {
        return top;
    }

    @Override
    public float[] getBottom() {
        return bottom;
    }

    @Override
    public long getTimeStamp() {
        return timeStamp;
    }
}
