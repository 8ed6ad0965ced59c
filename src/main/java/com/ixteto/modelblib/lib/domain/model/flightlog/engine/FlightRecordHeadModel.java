/*
 * Holds the header fields of a flight log and converts each field between its value and its bytes.
 * Fields are addressed by string key. getBytes encodes one field through
 * FlightRecordTransformTools, and setData decodes a little-endian byte slice back into one field.
 * toBytes hands the whole model, with a log version, to the FlightRecordHeadManager singleton. Two
 * setters filter their input: flightTime keeps only positive values and maxAltitude keeps the
 * largest value seen, and setData passes through both. Latitude, longitude and maxAltitude start
 * at -1000.0f.
 */
package com.ixteto.modelblib.lib.domain.model.flightlog.engine;

import android.text.TextUtils;

import com.ixteto.modelblib.lib.domain.model.flightlog.factory.FlightRecordHeadManager;
import com.ixteto.modelblib.lib.domain.model.flightlog.utils.FlightRecordTransformTools;
import com.ixteto.util.log.IxtetoLog;

import java.io.UnsupportedEncodingException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class FlightRecordHeadModel {

    /**
     * 飞行器sn
     */
    private String aircraftSn = "";
    /**
     * 电池sn
     */
    private String batterySn = "";
    /**
     * 飞行器类型
     */
    private byte droneType;
    /**
     * 飞行距离
     */
    private float distance;
    /**
     * 飞行时间
     */
    private int flightTime;
    /**
     * 最大高度
     */
    private float maxAltitude = -1000.0f;
    /**
     * 图片数量
     */
    private short imageCount;
    /**
     * 视频数量
     */
    private short videoCount;
    /**
     * 视频时间
     */
    private int videoTime;
    /**
     * 固件信息长度
     */
    private short firmwareSize;
    /**
     * 固件版本
     */
    private String firmwareInfo = "";
    /**
     * 飞行时间戳
     */
    private long flightAt;
    /**
     * 飞行时第一个gps的纬度
     */
    private float startFlyLatitude = -1000.0f;
    /**
     * 飞行时第一个gps的经度
     */
    private float startFlyLongitude = -1000.0f;
    /**
     * 飞行位置名称
     */
    private String locationName = "";
    /**
     * 时区
     */
    private int timeZone;

    public String getAircraftSn() {
        // Returns the value trimmed, with null mapped to "", like the other string getters.
        return TextUtils.isEmpty(aircraftSn) ? "" : aircraftSn.trim();
    }

    public void setAircraftSn(String aircraftSn) {
        this.aircraftSn = aircraftSn;
    }

    public String getBatterySn() {
        return TextUtils.isEmpty(batterySn) ? "" : batterySn.trim();
    }

    public void setBatterySn(String batterySn) {
        this.batterySn = batterySn;
    }

    public byte getDroneType() {
        return droneType;
    }

    public void setDroneType(byte droneType) {
        this.droneType = droneType;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public int getFlightTime() {
        return flightTime;
    }

    public void setFlightTime(int flightTime) {
        // Zero and negative values are logged and dropped, so the previous value stays (0 before
        // any valid call).
        if (flightTime > 0) {
            this.flightTime = flightTime;
        } else {
            IxtetoLog.debug_i("flight record", "flight time is error !!!  flight time : " + flightTime);
        }
    }

    public float getMaxAltitude() {
        return maxAltitude;
    }

    public void setMaxAltitude(float maxAltitude) {
        // Only ever raises the value. It starts at -1000.0f and is replaced only when
        // Float.compare finds the new value larger; for example, 120.5 followed by 80.0 leaves
        // 120.5. Float.compare orders NaN above every number, so a NaN would replace any value and
        // then be kept.
        if (Float.compare(this.maxAltitude, maxAltitude) < 0) {
            this.maxAltitude = maxAltitude;
        }
    }

    public int getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(int videoTime) {
        this.videoTime = videoTime;
    }

    public long getFlightAt() {
        return flightAt;
    }

    public void setFlightAt(long flightAt) {
        this.flightAt = flightAt;
    }

    public float getStartFlyLatitude() {
        return startFlyLatitude;
    }

    public void setStartFlyLatitude(float startFlyLatitude) {
        this.startFlyLatitude = startFlyLatitude;
    }

    public float getStartFlyLongitude() {
        return startFlyLongitude;
    }

    public void setStartFlyLongitude(float startFlyLongitude) {
        this.startFlyLongitude = startFlyLongitude;
    }

    public short getImageCount() {
        return imageCount;
    }

    public void setImageCount(short imageCount) {
        this.imageCount = imageCount;
    }

    public short getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(short videoCount) {
        this.videoCount = videoCount;
    }

    public short getFirmwareSize() {
        return firmwareSize;
    }

    public void setFirmwareSize(short firmwareSize) {
        this.firmwareSize = firmwareSize;
    }

    public String getFirmwareInfo() {
        return TextUtils.isEmpty(firmwareInfo) ? "" : firmwareInfo.trim();
    }

    public void setFirmwareInfo(String firmwareInfo) {
        this.firmwareInfo = firmwareInfo;
    }

    public String getLocationName() {
        return TextUtils.isEmpty(locationName) ? "" : locationName.trim();
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public int getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(int timeZone) {
        this.timeZone = timeZone;
    }

    /**
     * Encodes one field chosen by key. maxSize is forwarded only for the string keys, and the
     * numeric keys ignore it.
     */
    public byte[] getBytes(String key, int maxSize) {
        switch (key){
            case "aircraftSn":
                return FlightRecordTransformTools.transformData(getAircraftSn(), maxSize);
            case "batterySn":
                return FlightRecordTransformTools.transformData(getBatterySn(), maxSize);
            case "droneType":
                return FlightRecordTransformTools.transformData(getDroneType());
            case "distance":
                return FlightRecordTransformTools.transformData(getDistance());
            case "flightTime":
                return FlightRecordTransformTools.transformData(getFlightTime());
            case "maxAltitude":
                return FlightRecordTransformTools.transformData(getMaxAltitude());
            case "imageCount":
                return FlightRecordTransformTools.transformData(getImageCount());
            case "videoCount":
                return FlightRecordTransformTools.transformData(getVideoCount());
            case "videoTime":
                return FlightRecordTransformTools.transformData(getVideoTime());
            case "firmwareSize":
                return FlightRecordTransformTools.transformData(getFirmwareSize());
            case "firmwareInfo":
                return FlightRecordTransformTools.transformData(getFirmwareInfo(), maxSize);
            case "flightAt":
                return FlightRecordTransformTools.transformData(getFlightAt());
            case "startFlyLatitude":
                return FlightRecordTransformTools.transformData(getStartFlyLatitude());
            case "startFlyLongitude":
                return FlightRecordTransformTools.transformData(getStartFlyLongitude());
            case "locationName":
                return FlightRecordTransformTools.transformData(getLocationName(), maxSize);
            case "timeZone":
                return FlightRecordTransformTools.transformData(getTimeZone());
        }
        // An unknown key yields maxSize zero bytes, so the caller still gets a slot of the
        // requested length.
        return new byte[maxSize];
    }

    public void setData(String key, byte[] data) {
        // Wraps the slice as little-endian, so the bytes 0x01 0x00 0x00 0x00 read as the int 1.
        // Each numeric case reads from offset 0, and data must be at least as long as that type or
        // ByteBuffer throws BufferUnderflowException.
        ByteBuffer byteBuffer = ByteBuffer.allocate(data.length).order(ByteOrder.LITTLE_ENDIAN);
        byteBuffer.put(data);
        ((Buffer) byteBuffer).position(0);

        // An unknown key matches no case and leaves the model unchanged.
        switch (key){
            case "aircraftSn":
                // String fields decode the raw array through getString and do not use the buffer.
                setAircraftSn(getString(data));
                break;
            case "batterySn":
                setBatterySn(getString(data));
                break;
            case "distance":
                setDistance(byteBuffer.getFloat());
                break;
            case "droneType":
                setDroneType(byteBuffer.get());
                break;
            case "flightTime":
                // Goes through setFlightTime, so a non-positive value read from the bytes is
                // logged and not stored.
                setFlightTime(byteBuffer.getInt());
                break;
            case "maxAltitude":
                // Goes through setMaxAltitude, so a value no larger than the one held is ignored.
                setMaxAltitude(byteBuffer.getFloat());
                break;
            case "imageCount":
                setImageCount(byteBuffer.getShort());
                break;
            case "videoCount":
                setVideoCount(byteBuffer.getShort());
                break;
            case "videoTime":
                setVideoTime(byteBuffer.getInt());
                break;
            case "firmwareSize":
                // The size is stored exactly as read, and the firmware text itself is decoded
                // separately under the firmwareInfo key.
                setFirmwareSize(byteBuffer.getShort());
                break;
            case "firmwareInfo":
                setFirmwareInfo(getString(data));
                break;
            case "flightAt":
                setFlightAt(byteBuffer.getLong());
                break;
            case "startFlyLatitude":
                setStartFlyLatitude(byteBuffer.getFloat());
                break;
            case "startFlyLongitude":
                setStartFlyLongitude(byteBuffer.getFloat());
                break;
            case "locationName":
                setLocationName(getString(data));
                break;
            case "timeZone":
                setTimeZone(byteBuffer.getInt());
                break;
        }
    }

    /**
     * Decodes as UTF-8, then trims away leading and trailing characters at or below space, NUL
     * included. For example, "ABC" followed by two zero bytes becomes "ABC". Returns "" if
     * decoding throws.
     */
    private String getString(byte[] data){
        String result = "";
        try {
            result = new String(data, "UTF-8").trim();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    public byte[] toBytes(int version) {
        // Delegates serialisation of the whole header, for the given log version, to the
        // FlightRecordHeadManager singleton.
        return FlightRecordHeadManager.getInstance().toBytes(version, this);
    }

    @Override
    public String toString() {
        // Lists the raw fields, so untrimmed strings and the -1000.0f initial values appear
        // exactly as stored.
        return "FlightRecordHeadModel{" +
                "aircraftSn='" + aircraftSn + '\'' +
                ", batterySn='" + batterySn + '\'' +
                ", droneType=" + droneType +
                ", distance=" + distance +
                ", flightTime=" + flightTime +
                ", maxAltitude=" + maxAltitude +
                ", videoTime=" + videoTime +
                ", flightAt=" + flightAt +
                ", startFlyLatitude=" + startFlyLatitude +
                ", startFlyLongitude=" + startFlyLongitude +
                ", imageCount=" + imageCount +
                ", videoCount=" + videoCount +
                ", firmwareSize=" + firmwareSize +
                ", firmwareInfo='" + firmwareInfo + '\'' +
                ", locationName='" + locationName + '\'' +
                ", timeZone=" + timeZone +
                '}';
    }
}
