/*
 * Names the device part that a firmware file is uploaded to, keyed by an integer module code.
 */
package com.ixteto.modelb.view.firmwareupgrade.engine;

public enum FirmwareUpgradeUpLoadType {
    FLY_CONTROL(0), REMOTE(1), CAMERA(2), DSP(3), UNKNOWN(-1);

    private final int type;

    FirmwareUpgradeUpLoadType(int type) {
        this.type = type;
    }

    private int getType() {
        return type;
    }

    /**
     * Maps 0 to 3 onto FLY_CONTROL, REMOTE, CAMERA and DSP. Every other value, including -1 and 7,
     * falls through to UNKNOWN.
     */
    public static FirmwareUpgradeUpLoadType find(int value) {
        FirmwareUpgradeUpLoadType upLoadType = UNKNOWN;
        if (value == FLY_CONTROL.getType()) {
            upLoadType = FLY_CONTROL;
        }
        else if (value == REMOTE.getType()) {
            upLoadType = REMOTE;
        }
        else if (value == CAMERA.getType()) {
            upLoadType = CAMERA;
        }
        else if (value == DSP.getType()) {
            upLoadType = DSP;
        }
        return upLoadType;
    }


}
