package com.ixteto.modelb.view.firmwareupgrade.engine;

/**
 * The firmware package offered for download: its size, file name without extension, release
 * notes, header info (handed to the aircraft with the file) and package version.
 */
public class FirmwareUpgradeInfoModel {
    private long   fileSize;
    private String fileName;
    private String upgradeIntroduce;
    private String headerInfo;
    private String version;

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getUpgradeIntroduce() {
        return upgradeIntroduce;
    }

    public void setUpgradeIntroduce(String upgradeIntroduce) {
        this.upgradeIntroduce = upgradeIntroduce;
    }

    public String getHeaderInfo() {
        return headerInfo;
    }

    public void setHeaderInfo(String headerInfo) {
        this.headerInfo = headerInfo;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
