/*
 * Maps camera kinds to int codes, and find maps a code back to its constant. Any code other than
 * 1, 2 or 3 gives UNKNOWN, whose own value is -1.
 */
package com.ixteto.modelblib.lib.domain.core.database.newMission.enums;

public enum CameraType {
    /**
     * 所有相机类型
     */
    SONY_A7(1),
    //多光谱相机1.0
    MULTISPECTRAL_10(2),
    MULTISPECTRAL_20(3),
    UNKNOWN(-1);
    private int value;

    CameraType(int i) {
        this.value = i;
    }

    public static CameraType find(int value) {
        switch (value) {
            case 1:
                return SONY_A7;
            case 2:
                return MULTISPECTRAL_10;
            case 3:
                return MULTISPECTRAL_20;
            default:
                return UNKNOWN;
        }
    }

    public int getValue() {
        return this.value;
    }

}
