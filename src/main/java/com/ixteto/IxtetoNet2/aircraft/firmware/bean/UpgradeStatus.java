package com.ixteto.IxtetoNet2.aircraft.firmware.bean;

/**
 * One firmware-upgrade report of the aircraft. enUpdateSts: 0 idle, 1 a device waits to be
 * upgraded (enUpdateDev), 2 erasing, 3 and 5 upgraded, 4 the file did not arrive, 7 failed.
 */
public class UpgradeStatus {

    public static final int DOWNLOADING = 0;

    public static final int DOWNLOAD_COMPLETE = 0;

    public static final int IDLE = 0;

    public static final int NONE = 0;

    public static final int UNCOMPRESSING = 0;

    public static final int UPLOADING = 0;

    public static final int UPLOAD_COMPLETE = 0;

    private int enUpdateSts;

    private int ulVersion;

    private int enUpdateDev;

    private int ucPercent;

    private int updateReq;

    /**
     * -1: the device is upgraded on its own, without asking the user.
     */
    private int singleOta;

    /**
     * 256: the report comes from a LiveDeck.
     */
    private int src;

    private int usRetryCnt;

    public int getEnUpdateDev() {
        return enUpdateDev;
    }

    public int getUcPercent() {
        return ucPercent;
    }

    public int getEnUpdateSts() {
        return enUpdateSts;
    }

    public int getUlVersion() {
        return ulVersion;
    }

    public int getUpdateReq() {
        return updateReq;
    }

    public int singleOta() {
        return singleOta;
    }

    public int getSrc() {
        return src;
    }

    public int getUsRetryCnt() {
        return usRetryCnt;
    }

    public void setEnUpdateSts(int enUpdateSts) {
        this.enUpdateSts = enUpdateSts;
    }

    public void setEnUpdateDev(int enUpdateDev) {
        this.enUpdateDev = enUpdateDev;
    }
}
