/*
 * Holds one entry of a flight record list: aircraft serial, distance, duration, takeoff time,
 * place name, image and video counts, firmware text, a favourite flag and the files linked to the
 * record. It has only plain accessors. The file list starts empty and grows through addFileInfos,
 * or is replaced as a whole by setFileInfos.
 */
package com.ixteto.modelblib.lib.domain.model.flightlog.engine;

import java.util.ArrayList;

/**
 * 飞行记录列表属性
 *
 */
public class FetchFlightRecord {

    /**
     * 飞行日志ID
     */
    private String flyrecordId;
    /**
     * 飞行器sn
     */
    private String proSN;
    /**
     * 飞行距离
     */
    private float flyDistance;
    /**
     * 飞行时长
     */
    private int flyTimeDuration;
    /**
     * 起飞时间
     */
    private String takeoffTime;
    /**
     * 飞行地点
     */
    private String locationName;
    /**
     * 图片数量
     */
    private int imageCount;
    /**
     * 视频数量
     */
    private int videoCount;
    /**
     * 飞行器固件版本
     */
    private String firewareInfo;
    /**
     * 飞行日志ID的创建时间
     */
    private String flyrecordIdCreateTime;

    /**
     * 飞行记录关联的文件
     */
    private ArrayList<FileInfo> fileInfos = new ArrayList<>();

    public String getFlyrecordId() {
        return flyrecordId;
    }

    public void setFlyrecordId(String flyrecordId) {
        this.flyrecordId = flyrecordId;
    }

    public String getProSN() {
        return proSN;
    }

    public void setProSN(String proSN) {
        this.proSN = proSN;
    }

    public float getFlyDistance() {
        return flyDistance;
    }

    public void setFlyDistance(float flyDistance) {
        this.flyDistance = flyDistance;
    }

    public int getFlyTimeDuration() {
        return flyTimeDuration;
    }

    public void setFlyTimeDuration(int flyTimeDuration) {
        this.flyTimeDuration = flyTimeDuration;
    }

    public String getTakeoffTime() {
        return takeoffTime;
    }

    public void setTakeoffTime(String takeoffTime) {
        this.takeoffTime = takeoffTime;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public int getImageCount() {
        return imageCount;
    }

    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    public String getFirewareInfo() {
        return firewareInfo;
    }

    public void setFirewareInfo(String firewareInfo) {
        this.firewareInfo = firewareInfo;
    }

    public String getFlyrecordIdCreateTime() {
        return flyrecordIdCreateTime;
    }

    public void setFlyrecordIdCreateTime(String flyrecordIdCreateTime) {
        this.flyrecordIdCreateTime = flyrecordIdCreateTime;
    }

    /**
     * Reads isFavorite, which is declared further down and defaults to false.
     */
    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    private boolean isFavorite;

    /**
     * Returns the live list, not a copy, so a caller that adds to it changes this object.
     */
    public ArrayList<FileInfo> getFileInfos() {
        return fileInfos;
    }

    /**
     * Replaces the list outright. If null is passed, later addFileInfos calls throw
     * NullPointerException.
     */
    public void setFileInfos(ArrayList<FileInfo> fileInfos) {
        this.fileInfos = fileInfos;
    }

    /**
     * Appends to whichever list is current: the initial empty one, or the one last given to
     * setFileInfos.
     */
    public void addFileInfos(FileInfo fileInfo) {
        fileInfos.add(fileInfo);
    }
}
