/*
 * Carries the parse state of one flight log file: the file itself, the log version, the byte
 * offset reached so far and the decoded header. version and seekPosition stay 0 until a parser
 * sets them. The file is fixed at construction and has no setter.
 */
package com.ixteto.modelblib.lib.domain.model.flightlog.engine;

import java.io.File;

/**
 * 解析数据模型，记录日志文件、版本号和索引位置
 *
 */
public class FlightParseBean {
    private static final String TAG = "FlightParseBean";
    //日志文件
    private File file;
    // 日志版本号
    private int version = 0;
    //文件索引位置
    private int seekPosition = 0;
    //头部信息数据
    private FlightRecordHeadModel flightRecordHeadData;

    public FlightParseBean(File file) {
        this.file = file;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public FlightRecordHeadModel getFlightRecordHeadData() {
        return flightRecordHeadData;
    }

    public void setFlightRecordHeadData(FlightRecordHeadModel flightRecordHeadData) {
        this.flightRecordHeadData = flightRecordHeadData;
    }

    public int getSeekPosition() {
        return seekPosition;
    }

    public void setSeekPosition(int seekPosition) {
        this.seekPosition = seekPosition;
    }

    public File getFile() {
        return file;
    }

    @Override
    public String toString() {
        // Prints the header through its own toString, or "null" when no header has been set yet.
        return "FlightParseBean{" +
                "file=" + file +
                ", version=" + version +
                ", flightRecordHeadData=" + (flightRecordHeadData == null ? "null" : flightRecordHeadData.toString()) +
                ", seekPosition=" + seekPosition +
                '}';
    }
}
