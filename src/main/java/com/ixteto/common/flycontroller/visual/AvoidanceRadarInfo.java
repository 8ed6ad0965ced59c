/*
 * Read-only view of obstacle data: one float array for each of six directions, plus a timestamp.
 */
package com.ixteto.common.flycontroller.visual;

public interface AvoidanceRadarInfo {

    float[] getBottom();

    float[] getFront();

    float[] getLeft();

    float[] getRear();

    float[] getRight();

    float[] getTop();

    long getTimeStamp();
}
