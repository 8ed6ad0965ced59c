/*
 * Holds a viewpoint position as ratios plus three integer line fields.
 */
package com.ixteto.common.camera.visual;

public class ViewPointTargetArea {

    public float xRatio;

    public float yRatio;

    public int pointFlyOnGoing;

    public int topLine;

    public int horizonLine;

    public int bottomLine;
}
