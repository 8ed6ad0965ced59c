/*
 * Entity for one row of the FlightRecord table, as saved and read back by DHFlightRecord. The
 * string getters trim their value and turn null into "", so the database never receives null text
 * through them. Two beans count as equal, and hash alike, when their serials match ignoring case
 * and their createTime values match, whatever their id or user.
 */
package com.ixteto.modelblib.lib.domain.model.flightlog.engine;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 飞行日志表对应实体
 *
 */
public class FlightRecordBean implements Serializable {

    /**
     * Stays 0 until DHFlightRecord.save or queryList sets the row id.
     */
    private int id = 0;
    private String flightRecordId = "";
    private boolean isCollect = false;
    private String fileName = "";
    private String uniqFilename = "";
    private String proSN = "";
    private String userId = "";
    private long createTime = 0;
    private String location = "";
    private float distance = 0.0f;
    private int flightTime = 0;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public FlightRecordBean() {
        // userId has just been set to "" by its field initializer, so this test holds for every
        // new bean. userId therefore starts as "user_default" until setUserId changes it.
        if (TextUtils.isEmpty(userId) || userId.trim().length() == 0) {
            userId = "user_default";
        }
    }

    public String getFlightRecordId() {
        // TextUtils.isEmpty covers both null and "", so neither this getter nor the other string
        // getters ever return null.
        return TextUtils.isEmpty(flightRecordId) ? "" : flightRecordId.trim();
    }

    public void setFlightRecordId(String flightRecordId) {
        this.flightRecordId = flightRecordId;
    }

    public boolean isCollect() {
        return isCollect;
    }

    public void setCollect(boolean collect) {
        isCollect = collect;
    }

    public String getFileName() {
        return TextUtils.isEmpty(fileName) ? "" : fileName.trim();
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getUniqFilename() {
        return TextUtils.isEmpty(uniqFilename) ? "" : uniqFilename.trim();
    }

    public void setUniqFilename(String uniqFilename) {
        this.uniqFilename = uniqFilename;
    }

    public String getProSN() {
        return TextUtils.isEmpty(proSN) ? "" : proSN.trim();
    }

    public void setProSN(String proSN) {
        this.proSN = proSN;
    }

    public String getUserId() {
        return TextUtils.isEmpty(userId) ? "" : userId.trim();
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getLocation() {
        return TextUtils.isEmpty(location) ? "" : location.trim();
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float dictance) {
        this.distance = dictance;
    }

    public int getFlightTime() {
        return flightTime;
    }

    public void setFlightTime(int flightTime) {
        this.flightTime = flightTime;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof FlightRecordBean)) {
            return false;
        }

        FlightRecordBean recordBean = (FlightRecordBean)o;
        String recordProSn = recordBean.getProSN();
        long createTime = recordBean.getCreateTime();

        // Both serials come through getProSN, so null serials compare as "" and equal each other.
        return getProSN().equalsIgnoreCase(recordProSn) && getCreateTime() == createTime;
    }

    @Override
    public int hashCode() {
        // Uses only createTime, folding its high and low 32 bits as Long.hashCode does, so beans
        // that are equal share a hash. For example, createTime 0x100000002 gives 1 ^ 2 = 3.
        long time = getCreateTime();
        return (int) (time ^ (time >>> 32));
    }

    @Override
    public String toString() {
        // Shows only id, flightRecordId, fileName and userId, taken from the raw fields rather
        // than the trimmed getters.
        return "id:" + id + "  flightRecordId:" + flightRecordId
                + "  fileName:" + fileName + "  userId:" + userId;
    }
}
