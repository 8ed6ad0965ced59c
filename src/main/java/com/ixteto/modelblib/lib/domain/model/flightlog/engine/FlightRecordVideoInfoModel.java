/*
 * Holds one video entry, record type 15: a file name, a long record time, the position where it
 * was taken, and a time span. As with the flight record, encoding the whole record and its size
 * come from the FlightRecordVideoInfoManager singleton for each version, while getBytes and
 * setData convert single fields by string key. The name is the only text field. getBytes passes
 * the caller's length through for it, and setData decodes the whole input as UTF-8.
 */
package com.ixteto.modelblib.lib.domain.model.flightlog.engine;

import com.ixteto.modelblib.lib.domain.model.flightlog.factory.FlightRecordVideoInfoManager;
import com.ixteto.modelblib.lib.domain.model.flightlog.utils.FlightRecordTransformTools;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * <p>
 * 视频参数 视频基本信息封装
 */
public class FlightRecordVideoInfoModel extends FlightRecordData {

    /**
     * Type tag returned by getDataType; the flight base record uses 1.
     */
    public static final byte DATA_TYPE = 15;

    //---------------------------------------------- 以下信息 -----------------------------------------------
    private String videoName;
    private long recordAt;
    /**
     * -1000 marks a coordinate that was never set, since it lies outside the real latitude and
     * longitude ranges.
     */
    private float latitude = -1000.0F;
    private float longitude = -1000.0F;
    private int timeSpan;


    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public long getRecordAt() {
        return recordAt;
    }

    public void setRecordAt(long recordAt) {
        this.recordAt = recordAt;
    }

    public float getLatitude() {
        return latitude;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public float getLongitude() {
        return longitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public int getTimeSpan() {
        return timeSpan;
    }

    public void setTimeSpan(int timeSpan) {
        this.timeSpan = timeSpan;
    }

    /**
     * 协议中固定字段，同一版本 access 是一一对应的 所以控制 length 的值就可以
     *
     * @param access access get 读取 set写入
     * @param length 字节长度，只用于String
     */
    public byte[] getBytes(String access, int length) {
        // A null access string makes the switch throw NullPointerException.
        byte[] bytes;
        switch (access) {
            case "videoName":
                // Only the name branch uses length. FlightRecordTransformTools decides how the
                // text is fitted to that width.
                bytes = FlightRecordTransformTools.transformData(getVideoName(), length);
                break;
            case "recordAt":
                bytes = FlightRecordTransformTools.transformData(getRecordAt());
                break;
            case "latitude":
                bytes = FlightRecordTransformTools.transformData(getLatitude());
                break;
            case "longitude":
                bytes = FlightRecordTransformTools.transformData(getLongitude());
                break;
            case "timeSpan":
                bytes = FlightRecordTransformTools.transformData(getTimeSpan());
                break;
            // An unknown key returns length zero bytes, keeping the field's width in the output.
            default:
                bytes = new byte[length];
                break;
        }

        return bytes;
    }

    /**
     * 协议中固定字段，同一版本 access 是一一对应的 所以控制 length 的值就可以
     *
     * @param access access get 读取 set写入
     * @param origin 转换 数据
     */
    public void setData(String access, byte[] origin) {
        // The same little-endian buffer setup as the flight record. A null origin throws here.
        ByteBuffer byteBuffer = ByteBuffer.allocate(origin.length).order(ByteOrder.LITTLE_ENDIAN);
        byteBuffer.put(origin);
        byteBuffer.position(0);
        switch (access) {
            case "videoName":
                // Decodes origin directly instead of going through the buffer, so every input byte
                // is part of the name.
                setVideoName(getString(origin));
                break;
            case "recordAt":
                // recordAt is the only 8-byte read here, so origin needs at least 8 bytes for this
                // key. Shorter input throws BufferUnderflowException.
                setRecordAt(byteBuffer.getLong());
                break;
            case "latitude":
                setLatitude(byteBuffer.getFloat());
                break;
            case "longitude":
                setLongitude(byteBuffer.getFloat());
                break;
            case "timeSpan":
                setTimeSpan(byteBuffer.getInt());
                break;
            default:
                break;
        }
    }

    /**
     * Decodes as UTF-8 and then trims. trim removes leading and trailing characters at or below
     * U+0020, which includes NUL padding. For example, "a.mp4" followed by three zero bytes
     * becomes "a.mp4". UTF-8 is always supported by the JVM, so the catch and its empty-string
     * fallback are not reached in practice.
     */
    private String getString(byte[] origin) {
        String result = "";
        try {
            result = new String(origin, "UTF-8").trim();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public byte[] toBytes(int version) {
        return FlightRecordVideoInfoManager.getInstance().toBytes(version, this);
    }

    @Override
    public int getSize(int version) {
        return FlightRecordVideoInfoManager.getInstance().getDataSize(version);
    }

    @Override
    public void clear() {

    }

    @Override
    public byte getDataType() {
        return DATA_TYPE;
    }

    /**
     * Video entries carry no flight span, so this always reports 0.
     */
    @Override
    public int getFlightSpan() {
        return 0;
    }

    @Override
    public String toString(int hex) {
        return null;
    }

}
