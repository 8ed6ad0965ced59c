/*
 * Extends the motor command fault flags with a fuller motor report: door state, pause flag and
 * angle, stall and emergency-stop flags overall and per axis, per-rod pause flags, rod coordinates
 * and rod clamp states. Values are only stored. No setter checks a range or keeps the overall
 * flags in step with the per-axis ones, so whoever fills the object decides, for example, whether
 * stall is true when only xStall is. Enum fields start null and ints start 0 until set.
 */
package com.ixteto.IxtetoNet2.nest.entity;

public class MotorStatusInfo extends MotorCommandStatus {

    /**
     * Null until setDoorSta is called; toString then prints doorSta=null.
     */
    private DoorStatusEnum doorSta;
    private boolean doorPause;
    private int door_angle;

    /**
     * The overall stall flag is stored apart from the per-axis flags below; setting xStall does
     * not change it.
     */
    private boolean stall;
    private boolean xStall;
    private boolean yStall;
    private boolean zStall;

    /**
     * Shadows the inherited stop flag: the overrides of isScram and setScram below read and write
     * this field, so the superclass field with the same meaning stays false.
     */
    private boolean scram;
    private boolean xScram;
    private boolean yScram;
    private boolean zScram;

    private boolean XRodPause;
    private boolean YRodPause;
    private boolean zRodPause;

    public boolean isxStall() {
        return xStall;
    }

    public void setxStall(boolean xStall) {
        this.xStall = xStall;
    }

    public boolean isyStall() {
        return yStall;
    }

    public void setyStall(boolean yStall) {
        this.yStall = yStall;
    }

    public boolean iszStall() {
        return zStall;
    }

    public void setzStall(boolean zStall) {
        this.zStall = zStall;
    }

    public boolean isxScram() {
        return xScram;
    }

    public void setxScram(boolean xScram) {
        this.xScram = xScram;
    }

    public boolean isyScram() {
        return yScram;
    }

    public void setyScram(boolean yScram) {
        this.yScram = yScram;
    }

    public boolean iszScram() {
        return zScram;
    }

    public void setzScram(boolean zScram) {
        this.zScram = zScram;
    }

    public boolean iszRodPause() {
        return zRodPause;
    }

    public void setzRodPause(boolean zRodPause) {
        this.zRodPause = zRodPause;
    }

    public boolean isStall() {
        return stall;
    }

    public void setStall(boolean stall) {
        this.stall = stall;
    }

    /**
     * Because this override replaces the inherited accessor, code that holds this object through a
     * MotorCommandStatus reference also sees this class's scram value.
     */
    @Override
    public boolean isScram() {
        return scram;
    }

    @Override
    public void setScram(boolean scram) {
        this.scram = scram;
    }

    /**
     * Rod coordinates are plain ints stored as given, with no range check or unit conversion here.
     */
    private int zRodCoor;
    private int xRodCoor;
    private int yRodCoor;
    /**
     * Null until set; when a state is filled from a code through RodStatusEnum.find, an unmatched
     * code yields UNKNOWN rather than null.
     */
    private RodStatusEnum positionXBar;
    private RodStatusEnum positionYBar;
    private RodStatusEnum positionZBar;

    public int getzRodCoor() {
        return zRodCoor;
    }

    public void setzRodCoor(int zRodCoor) {
        this.zRodCoor = zRodCoor;
    }

    public DoorStatusEnum getDoorSta() {
        return doorSta;
    }

    public void setDoorSta(DoorStatusEnum doorSta) {
        this.doorSta = doorSta;
    }

    public boolean isDoorPause() {
        return doorPause;
    }

    public void setDoorPause(boolean doorPause) {
        this.doorPause = doorPause;
    }

    public boolean isXRodPause() {
        return XRodPause;
    }

    public void setXRodPause(boolean XRodPause) {
        this.XRodPause = XRodPause;
    }

    public boolean isYRodPause() {
        return YRodPause;
    }

    public void setYRodPause(boolean YRodPause) {
        this.YRodPause = YRodPause;
    }

    public int getDoor_angle() {
        return door_angle;
    }

    public void setDoor_angle(int door_angle) {
        this.door_angle = door_angle;
    }

    public int getxRodCoor() {
        return xRodCoor;
    }

    public void setxRodCoor(int xRodCoor) {
        this.xRodCoor = xRodCoor;
    }

    public int getyRodCoor() {
        return yRodCoor;
    }

    public void setyRodCoor(int yRodCoor) {
        this.yRodCoor = yRodCoor;
    }

    public RodStatusEnum getPositionXBar() {
        return positionXBar;
    }

    public void setPositionXBar(RodStatusEnum positionXBar) {
        this.positionXBar = positionXBar;
    }

    public RodStatusEnum getPositionYBar() {
        return positionYBar;
    }

    public void setPositionYBar(RodStatusEnum positionYBar) {
        this.positionYBar = positionYBar;
    }

    public RodStatusEnum getPositionZBar() {
        return positionZBar;
    }

    public void setPositionZBar(RodStatusEnum positionZBar) {
        this.positionZBar = positionZBar;
    }

    /**
     * Prints only this class's fields, in an order that differs from the declarations; inherited
     * flags such as dataError and commandError are not included.
     */
    @Override
    public String toString() {
        return "MotorStatusInfo{" +
                "doorSta=" + doorSta +
                ", doorPause=" + doorPause +
                ", door_angle=" + door_angle +
                ", stall=" + stall +
                ", xStall=" + xStall +
                ", yStall=" + yStall +
                ", zStall=" + zStall +
                ", scram=" + scram +
                ", xScram=" + xScram +
                ", yScram=" + yScram +
                ", zScram=" + zScram +
                ", XRodPause=" + XRodPause +
                ", YRodPause=" + YRodPause +
                ", zRodPause=" + zRodPause +
                ", positionXBar=" + positionXBar +
                ", positionYBar=" + positionYBar +
                ", positionZBar=" + positionZBar +
                ", xRodCoor=" + xRodCoor +
                ", yRodCoor=" + yRodCoor +
                ", zRodCoor=" + zRodCoor +
                '}';
    }
}
