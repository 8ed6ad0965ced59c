/*
 * Holds polyline survey parameters in private fields. Each field has a plain setter that stores
 * the argument exactly as given, with no validation, range check or defaulting. The class declares
 * no getters or other methods, so nothing in it reads the values back.
 */
package com.ixteto.sdk.mission.wp;

public class PolyLineMission {

    private double[] anchorLLA_in;

    private double[] homeLLA;

    private float uAVFlyAlt;

    private float uAVFlyVel;

    private int anchor_num_input;

    private int scan_mode;

    private float cut_interval;

    private float width_left;

    private float width_right;

    private float widthSide;

    private float overlapSide;

    private int edgeImgImprove;

    private int leftSameRight;

    private float widthHead;

    private float overlapHead;

    private float centerLine;

    private float altOptim;

    private int coverEdge;

    /**
     * The array is stored by reference, so later changes the caller makes to it are visible
     * through this object.
     */
    public void setAnchorLLA_in(double[] anchorLLA_in) {
        this.anchorLLA_in = anchorLLA_in;
    }

    /**
     * Stored by reference, like anchorLLA_in.
     */
    public void setHomeLLA(double[] homeLLA) {
        this.homeLLA = homeLLA;
    }

    public void setUAVFlyAlt(float uAVFlyAlt) {
        this.uAVFlyAlt = uAVFlyAlt;
    }

    public void setUAVFlyVel(float uAVFlyVel) {
        this.uAVFlyVel = uAVFlyVel;
    }

    /**
     * Stored independently of anchorLLA_in; nothing here compares this count with the array's
     * length.
     */
    public void setAnchor_num_input(int anchor_num_input) {
        this.anchor_num_input = anchor_num_input;
    }

    public void setScan_mode(int scan_mode) {
        this.scan_mode = scan_mode;
    }

    public void setCut_interval(float cut_interval) {
        this.cut_interval = cut_interval;
    }

    public void setWidth_left(float width_left) {
        this.width_left = width_left;
    }

    public void setWidth_right(float width_right) {
        this.width_right = width_right;
    }

    /**
     * The side and head width and overlap values are taken as any float, with no bound enforced on
     * either pair.
     */
    public void setWidthSide(float widthSide) {
        this.widthSide = widthSide;
    }

    public void setOverlapSide(float overlapSide) {
        this.overlapSide = overlapSide;
    }

    /**
     * edgeImgImprove, leftSameRight and coverEdge are plain ints, and any value is accepted.
     */
    public void setEdgeImgImprove(int edgeImgImprove) {
        this.edgeImgImprove = edgeImgImprove;
    }

    public void setLeftSameRight(int leftSameRight) {
        this.leftSameRight = leftSameRight;
    }

    public void setWidthHead(float widthHead) {
        this.widthHead = widthHead;
    }

    public void setOverlapHead(float overlapHead) {
        this.overlapHead = overlapHead;
    }

    public void setCenterLine(float centerLine) {
        this.centerLine = centerLine;
    }

    public void setAltOptim(float altOptim) {
        this.altOptim = altOptim;
    }

    public void setCoverEdge(int coverEdge) {
        this.coverEdge = coverEdge;
    }
}
