/*
 * Holds a target box as four public float ratio fields.
 */
package com.ixteto.common.camera.visual;

public class TargetArea {

    public float xRatio;

    public float yRatio;

    public float widthRatio;

    public float heightRatio;
}
