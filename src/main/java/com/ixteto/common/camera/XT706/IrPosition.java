/*
 * Mutable pair of integer X and Y offsets with getters, setters and toString. The no-argument
 * constructor leaves both at 0.
 */
package com.ixteto.common.camera.XT706;

public class IrPosition {

    /**
     * The capitalised field names are what toString prints, as "DeltaX" and "DeltaY".
     */
    private int DeltaX;
    private int DeltaY;

    public IrPosition() {
    }

    public IrPosition(int deltaX, int deltaY) {
        DeltaX = deltaX;
        DeltaY = deltaY;
    }

    public int getDeltaX() {
        return DeltaX;
    }

    public void setDeltaX(int deltaX) {
        DeltaX = deltaX;
    }

    public int getDeltaY() {
        return DeltaY;
    }

    public void setDeltaY(int deltaY) {
        DeltaY = deltaY;
    }

    @Override
    public String toString() {
        return "IrPosition{" +
                "DeltaX=" + DeltaX +
                ", DeltaY=" + DeltaY +
                '}';
    }
}
