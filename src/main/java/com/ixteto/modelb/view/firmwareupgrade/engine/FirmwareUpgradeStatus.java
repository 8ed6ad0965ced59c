/*
 * Lists the stages of a firmware upgrade, each with a numeric code and a display label.
 */
package com.ixteto.modelb.view.firmwareupgrade.engine;

public enum FirmwareUpgradeStatus {

    /**
     * The codes are not in stage order: IDLE 1000, DOWNLOADING 1001, DOWNLOAD_COMPLETE 1002,
     * UPLOADING 1003, UPLOAD_COMPLETE 1004, NONE 1005, UNCOMPRESSING 1007.
     */
    IDLE(1000, "IDLE"), NONE(1005,
            "NONE"), DOWNLOADING(1001, "DownLoading"), DOWNLOAD_COMPLETE(1002,
            "DownLoadComplete"), UNCOMPRESSING(1007,
                    "Uncompressing"), UPLOADING(1003, "UpLoading"), UPLOAD_COMPLETE(1004, "UpLoadComplete");

    private final int    value;
    private final String statusName;

    FirmwareUpgradeStatus(int value, String statusName) {
        this.value = value;
        this.statusName = statusName;
    }

    /**
     * Private, so the numeric codes are read only inside find.
     */
    private int getValue() {
        return value;
    }

    public String getStatusName() {
        return statusName;
    }

    /**
     * Turns a numeric code back into a status. Any code with no match falls back to IDLE, so 1006
     * gives IDLE, the same as 1000.
     */
    public static FirmwareUpgradeStatus find(int value) {
        FirmwareUpgradeStatus status = IDLE;
        if (value == IDLE.getValue()) {
            status = IDLE;
        }
        else if (value == NONE.getValue()) {
            status = NONE;
        }
        else if (value == DOWNLOADING.getValue()) {
            status = DOWNLOADING;
        }
        else if (value == DOWNLOAD_COMPLETE.getValue()) {
            status = DOWNLOAD_COMPLETE;
        }
        else if (value == UPLOADING.getValue()) {
            status = UPLOADING;
        }
        else if (value == UPLOAD_COMPLETE.getValue()) {
            status = UPLOAD_COMPLETE;
        }
        else if (value == UNCOMPRESSING.getValue()) {
            status = UNCOMPRESSING;
        }
        return status;
    }
}
