/*
 * Plain holder of power-related flags: errors for the motor board and image transmission, on
 * states for image transmission, motor and UPS supply, and three fan and two air channels. Each
 * flag starts false and changes only through its own setter. No method ties one flag to another,
 * so an error flag and its matching power flag can both be true. toString is the only method that
 * reads all of them at once.
 */
package com.ixteto.IxtetoNet2.nest.entity;

public class PowerStatusInfo {

    /**
     * Error flags are kept apart from the on-state flags that follow; setting motorPower leaves
     * motorBoardError unchanged.
     */
    private boolean motorBoardError;
    private boolean imageTransPowerError;
    private boolean imageTransPower;
    private boolean motorPower;
    private boolean UPSPower;
    /**
     * Fans are three separate flags, A to C, and the air supply is two, A and B. There is no
     * array, so adding a channel means adding a field, its accessors and a toString entry.
     */
    private boolean fanPowerA;
    private boolean fanPowerB;
    private boolean fanPowerC;
    private boolean airPowerA;
    private boolean airPowerB;

    /**
     * Prints every field in declaration order, so one call logs the whole power status.
     */
    @Override
    public String toString() {
        return "PowerStatusInfo{" +
                "motorBoardError=" + motorBoardError +
                ", imageTransPowerError=" + imageTransPowerError +
                ", imageTransPower=" + imageTransPower +
                ", motorPower=" + motorPower +
                ", UPSPower=" + UPSPower +
                ", fanPowerA=" + fanPowerA +
                ", fanPowerB=" + fanPowerB +
                ", fanPowerC=" + fanPowerC +
                ", airPowerA=" + airPowerA +
                ", airPowerB=" + airPowerB +
                '}';
    }

    public boolean isMotorBoardError() {
        return motorBoardError;
    }

    public void setMotorBoardError(boolean motorBoardError) {
        this.motorBoardError = motorBoardError;
    }

    public boolean isImageTransPowerError() {
        return imageTransPowerError;
    }

    public void setImageTransPowerError(boolean imageTransPowerError) {
        this.imageTransPowerError = imageTransPowerError;
    }

    public boolean isImageTransPower() {
        return imageTransPower;
    }

    public void setImageTransPower(boolean imageTransPower) {
        this.imageTransPower = imageTransPower;
    }

    public boolean isMotorPower() {
        return motorPower;
    }

    public void setMotorPower(boolean motorPower) {
        this.motorPower = motorPower;
    }

    public boolean isUPSPower() {
        return UPSPower;
    }

    public void setUPSPower(boolean UPSPower) {
        this.UPSPower = UPSPower;
    }

    public boolean isFanPowerA() {
        return fanPowerA;
    }

    public void setFanPowerA(boolean fanPowerA) {
        this.fanPowerA = fanPowerA;
    }

    public boolean isFanPowerB() {
        return fanPowerB;
    }

    public void setFanPowerB(boolean fanPowerB) {
        this.fanPowerB = fanPowerB;
    }

    public boolean isFanPowerC() {
        return fanPowerC;
    }

    public void setFanPowerC(boolean fanPowerC) {
        this.fanPowerC = fanPowerC;
    }

    public boolean isAirPowerA() {
        return airPowerA;
    }

    public void setAirPowerA(boolean airPowerA) {
        this.airPowerA = airPowerA;
    }

    public boolean isAirPowerB() {
        return airPowerB;
    }

    public void setAirPowerB(boolean airPowerB) {
        this.airPowerB = airPowerB;
    }
}
