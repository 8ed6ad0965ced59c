package com.ixteto.IxtetoNet2.aircraft.firmware.bean;

public class UpgradeStatus {

    public static final int DOWNLOADING = 0;

    public static final int DOWNLOAD_COMPLETE = 0;

    public static final int IDLE = 0;

    public static final int NONE = 0;

    public static final int UNCOMPRESSING = 0;

    public static final int UPLOADING = 0;

    public static final int UPLOAD_COMPLETE = 0;

    private int enUpdateSts;

    private String ulVersion;

    private int enUpdateDev;

    public void getEnUpdateDev() {
    }

    public void getUcPercent() {
    }

    public int getEnUpdateSts() {
        return enUpdateSts;
    }

    public String getUlVersion() {
        return ulVersion;
    }

    public void getUpdateReq() {
    }

    public void singleOta() {
    }

    public void getSrc() {
    }

    public void getUsRetryCnt() {
    }

    public void setEnUpdateSts(int enUpdateSts) {
        this.enUpdateSts = enUpdateSts;
    }

    public void setEnUpdateDev(int enUpdateDev) {
        this.enUpdateDev = enUpdateDev;
    }
}
