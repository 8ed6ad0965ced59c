/*
 * Plain holder of fault flags for a motor command: one each for data, cabin, the X, Y and Z rods
 * and the command itself, plus an emergency-stop flag. Each flag starts false and changes only
 * through its setter, and no method derives one flag from another. MotorStatusInfo extends this
 * class and replaces the stop-flag accessors.
 */
package com.ixteto.IxtetoNet2.nest.entity;

public class MotorCommandStatus {

    private boolean dataError;
    private boolean cabinError;
    private boolean XRobError;
    private boolean YRobError;
    private boolean ZRobError;
    private boolean commandError;
    /**
     * Read and written through isScram and setScram here; MotorStatusInfo overrides both, so calls
     * on that subclass store the flag in its own scram field and leave this one at its default
     * false.
     */
    private boolean isScram;

    public boolean isDataError() {
        return dataError;
    }

    public void setDataError(boolean dataError) {
        this.dataError = dataError;
    }

    public boolean isCabinError() {
        return cabinError;
    }

    public boolean isZRobError() {
        return ZRobError;
    }

    public void setZRobError(boolean ZRobError) {
        this.ZRobError = ZRobError;
    }

    public void setCabinError(boolean cabinError) {
        this.cabinError = cabinError;
    }

    public boolean isXRobError() {
        return XRobError;
    }

    public void setXRobError(boolean XRobError) {
        this.XRobError = XRobError;
    }

    public boolean isYRobError() {
        return YRobError;
    }

    public void setYRobError(boolean YRobError) {
        this.YRobError = YRobError;
    }

    public boolean isCommandError() {
        return commandError;
    }

    public void setCommandError(boolean commandError) {
        this.commandError = commandError;
    }

    public boolean isScram() {
        return isScram;
    }

    public void setScram(boolean scram) {
        isScram = scram;
    }

    @Override
    public String toString() {
        return "MotorCommandStatus{" +
                "dataError=" + dataError +
                ", cabinError=" + cabinError +
                ", XRobError=" + XRobError +
                ", YRobError=" + YRobError +
                ", commandError=" + commandError +
                ", isScram=" + isScram +
                '}';
    }
}
