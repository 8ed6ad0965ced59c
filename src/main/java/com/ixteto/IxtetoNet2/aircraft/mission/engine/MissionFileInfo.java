/*
 * MissionTransferPacket copies these three values into its transfer request, and
 * ConnectionManager2 keeps the last one sent as the current upload. The setters let an empty
 * instance be filled in later.
 */
package com.ixteto.IxtetoNet2.aircraft.mission.engine;

/**
 * A mission file to transfer to the aircraft: its name, MD5 (hex) and size in bytes.
 */
public class MissionFileInfo {

    private String fileName;
    private String md5;
    /**
     * A long, so sizes past 2 GB fit; it goes into the request JSON unchanged.
     */
    private long size;

    public MissionFileInfo() {
    }

    public MissionFileInfo(String fileName, String md5, long size) {
        this.fileName = fileName;
        this.md5 = md5;
        this.size = size;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    @Override
    public String toString() {
        return "MissionFileInfo{fileName='" + fileName + "', md5='" + md5 + "', size=" + size + "}";
    }
}
