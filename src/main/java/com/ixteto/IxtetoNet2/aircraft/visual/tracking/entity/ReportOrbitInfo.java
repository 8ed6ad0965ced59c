/*
 * Carries one orbit report: expected against actual height and radius, speeds, rotate flags and
 * execute state. It has getters only, with no setters or constructor arguments.
 */
package com.ixteto.IxtetoNet2.aircraft.visual.tracking.entity;

public class ReportOrbitInfo {

    private int maxSpeed;

    private int expectHeight;

    private int expectRadius;

    private int actualHeight;

    private int actualRadius;

    private int setSpeed;

    /**
     * Bits 31 height, 30 radius, 29 speed, 28 direction flags; bit 0 the rotate direction.
     */
    private int rotate;

    /**
     * The orbit's execute state (OrbitExecuteState value).
     */
    private int status;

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

    /**
     * Bit 31 is the int's sign bit, so a value with the height flag set is negative; test it with
     * a mask or rotate < 0. For example, 0x80000001 has both that flag and bit 0 set.
     */
    public int getRotate() {
        return rotate;
    }

    public int getSetSpeed() {
        return setSpeed;
    }

    public int getStatus() {
        return status;
    }
}
