/*
 * Holds three integer heights for a mission and an ownerType that marks which one applies, using
 * the TYPE_ constants; a new bean starts with height 10, ownerType TYPE_HEIGHT and the other two
 * heights at 0.
 */
package com.ixteto.modelblib.lib.presenter.newMission.model;

public class MissionHeightBean {

    public static final int TYPE_HEIGHT=1;
    public static final int TYPE_TILT_HEIGHT=2;
    public static final int TYPE_RELATIVE_HEIGHT=3;

    private int height=10;
    private int tiltHeight;
    private int relativeHeight;
    /**
     * Nothing here checks that the value is one of the three TYPE_ constants, so any int passed to
     * setOwnerType is kept as given.
     */
    private int ownerType=TYPE_HEIGHT;

    public int getOwnerType() {
        return ownerType;
    }

    public void setOwnerType(int ownerType) {
        this.ownerType = ownerType;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getTiltHeight() {
        return tiltHeight;
    }

    public void setTiltHeight(int tiltHeight) {
        this.tiltHeight = tiltHeight;
    }

    public int getRelativeHeight() {
        return relativeHeight;
    }

    public void setRelativeHeight(int relativeHeight) {
        this.relativeHeight = relativeHeight;
    }


    @Override
    public String toString() {
        // The trailing super.toString() appends Object's class-name-and-hash text after the
        // closing brace, so two beans with equal fields still print differently.
        return "MissionHeightBean{" +
                "height=" + height +
                ", tiltHeight=" + tiltHeight +
                ", relativeHeight=" + relativeHeight +
                ", ownerType=" + ownerType +
                '}'+super.toString();
    }
}
