/*
 * Holds the region-of-interest reply in fields named after its keys: Status as text, plus a list
 * of regions, each with a whole-number strength and angle.
 */
package com.ixteto.camera.protocol.protocol20.entity;

import java.util.List;

/** GetImageRoiSetting: region-of-interest enhancement, "Status" Enable/Disable and its regions. */
public class ImageRoiSetting {
    private String Status;
    /**
     * The field has the same name as the nested type, and Java tells the two apart by how each is
     * used. The list is null until it is set.
     */
    private List<RoiRegion> RoiRegion;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public List<RoiRegion> getRoiRegion() {
        return RoiRegion;
    }

    public void setRoiRegion(List<RoiRegion> roiRegion) {
        RoiRegion = roiRegion;
    }

    public static class RoiRegion {
        private int Strength;
        private int Angle;

        public int getStrength() {
            return Strength;
        }

        public void setStrength(int strength) {
            Strength = strength;
        }

        public int getAngle() {
            return Angle;
        }

        public void setAngle(int angle) {
            Angle = angle;
        }
    }
}
