/*
 * Plain holder for one flight-record upload bookkeeping row: a Long id, the record file's local
 * path, and int codes for upload need, upload state and flight platform. The fields are set
 * through the full constructor or setters, and toString renders them all for logging.
 */
package com.ixteto.modelblib.lib.domain.core.database.newMission.entity;

/**
 * <p>
 * 飞行记录上传状态信息表<br>
 */
public class FlightRecordSyncEntity {
    /**
     * Null after the no-argument constructor until a value is assigned.
     */
    private Long id;
    private int needSync; //本地飞行记录是否需要上传
    private String filepath; //飞行记录文件在本地的路径
    private int syncState; //上传状态
    private int flightPlatform; //飞行平台

    /**
     * The four int arguments and the String are positional, so swapping needSync, syncState or
     * flightPlatform still compiles.
     */
    public FlightRecordSyncEntity(Long id, int needSync, String filepath, int syncState, int flightPlatform) {
        this.id = id;
        this.needSync = needSync;
        this.filepath = filepath;
        this.syncState = syncState;
        this.flightPlatform = flightPlatform;
    }

    public FlightRecordSyncEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getNeedSync() {
        return this.needSync;
    }

    public void setNeedSync(int needSync) {
        this.needSync = needSync;
    }

    public String getFilepath() {
        return this.filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public int getSyncState() {
        return this.syncState;
    }

    public void setSyncState(int syncState) {
        this.syncState = syncState;
    }

    public int getFlightPlatform() {
        return this.flightPlatform;
    }

    public void setFlightPlatform(int flightPlatform) {
        this.flightPlatform = flightPlatform;
    }

    @Override
    public String toString() {
        // The filepath is wrapped in single quotes, and a null path prints as 'null'.
        return "FlightRecordSyncEntity{" +
                "id=" + id +
                ", needSync=" + needSync +
                ", filepath='" + filepath + '\'' +
                ", syncState=" + syncState +
                ", flightPlatform=" + flightPlatform +
                '}';
    }
}
