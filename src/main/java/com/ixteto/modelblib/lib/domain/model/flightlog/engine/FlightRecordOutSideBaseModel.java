/*
 * Holds one sample of flight record type 1: the drone's position, altitude and speed, the gimbal
 * and body attitude, four stick axes with controller mode and button bytes, an offline duration,
 * the phone heading, two spare floats, and six directional radar readings with their timestamp.
 * Encoding the whole record, and its size, are handed to the FlightRecordOutSideBaseManager
 * singleton for a given version. getBytes and setData read or write one field at a time, picked by
 * a string key. Both switches use the same set of keys, so a field written under a key can be read
 * back under it. Adding a field means adding its key to both switches, or it is silently skipped
 * on one side.
 */
package com.ixteto.modelblib.lib.domain.model.flightlog.engine;

import com.ixteto.modelblib.lib.domain.model.flightlog.factory.FlightRecordOutSideBaseManager;
import com.ixteto.modelblib.lib.domain.model.flightlog.utils.FlightRecordTransformTools;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * <p>
 * 飞行外置参数 飞行基本信息封装
 */
public class FlightRecordOutSideBaseModel extends FlightRecordData {

    /**
     * Type tag returned by getDataType that tells this record apart from other FlightRecordData
     * kinds; the video record uses 15.
     */
    public static final byte DATA_TYPE = 1;

    //---------------------------------------------- 以下信息 -----------------------------------------------

    private int flightSpan;
    /**
     * Latitude and longitude start at -1000, outside the ±90 and ±180 degree ranges real
     * coordinates take, so a position that was never set cannot be mistaken for 0,0.
     */
    private float droneLatitude = -1000.0F;
    private float droneLongitude = -1000.0F;
    private float altitude;

    /**
     * setData reads each speed component as a 4-byte little-endian float.
     */
    private float xSpeed;
    private float ySpeed;
    private float zSpeed;

    //云台参数
    private float gimbalPitch;
    private float gimbalRoll;
    private float gimbalYaw;

    //机身角度
    private float dronePitch;
    private float droneRoll;
    private float droneYaw;

    /**
     * setData reads each stick axis as a 2-byte short. The m-prefixed accessors and the
     * plain-named ones further down both reach these same four fields.
     */
    private short mLeftHorizontal;
    private short mLeftVertical;
    private short mRightHorizontal;
    private short mRightVertical;
    /**
     * A single-byte state. setData reads exactly one byte for it and for rcButtonState.
     */
    private byte rcModeState;
    /**
     * The key for this field is "offlineDuration" with a lowercase l, which does not match the
     * spelling of the field and its accessors. Callers must use that exact key in getBytes and
     * setData, or the field falls into the default branch.
     */
    private int offLineDuration;
    private byte rcButtonState;

    //--------------------------------------------------------------------------------------------------------

    private double phoneHeading;
    /**
     * Stored and converted under the keys "param1" and "param2" like any other float. Nothing in
     * this class reads them.
     */
    private float param1;
    private float param2;

    /**
     * 雷达数据信息
     */
    private double radarInfoTimeStamp;
    /**
     * Each directional radar reading is a 4-byte float, while the timestamp above them is an
     * 8-byte double.
     */
    private float frontRadarInfo;
    private float rearRadarInfo;
    private float leftRadarInfo;
    private float rightRadarInfo;
    private float topRadarInfo;
    private float bottomRadarInfo;

    @Override
    public int getFlightSpan() {
        return flightSpan;
    }

    @Override
    public byte getDataType() {
        return DATA_TYPE;
    }

    /**
     * The manager singleton lays out the whole record for the given version and receives this
     * instance to read values from. getSize asks the same manager for that version's byte count,
     * so both depend only on the version, not on the field values.
     */
    @Override
    public byte[] toBytes(int version) {
        return FlightRecordOutSideBaseManager.getInstance().toBytes(version, this);
    }

    @Override
    public int getSize(int version) {
        return FlightRecordOutSideBaseManager.getInstance().getDataSize(version);
    }

    @Override
    public void clear() {

    }

    @Override
    public String toString(int hex) {
        return null;
    }

    /**
     * Sets the value that getFlightSpan returns and that the "flightSpan" key serializes as a
     * 4-byte int.
     */
    public void setFlightSpan(int flightSpan) {
        this.flightSpan = flightSpan;
    }

    public float getDroneLatitude() {
        return droneLatitude;
    }

    public void setDroneLatitude(float droneLatitude) {
        this.droneLatitude = droneLatitude;
    }

    public float getDroneLongitude() {
        return droneLongitude;
    }

    public void setDroneLongitude(float droneLongitude) {
        this.droneLongitude = droneLongitude;
    }

    public float getAltitude() {
        return altitude;
    }

    public void setAltitude(float altitude) {
        this.altitude = altitude;
    }

    public float getxSpeed() {
        return xSpeed;
    }

    public void setxSpeed(float xSpeed) {
        this.xSpeed = xSpeed;
    }

    public float getySpeed() {
        return ySpeed;
    }

    public void setySpeed(float ySpeed) {
        this.ySpeed = ySpeed;
    }

    public float getzSpeed() {
        return zSpeed;
    }

    public void setzSpeed(float zSpeed) {
        this.zSpeed = zSpeed;
    }

    public float getGimbalPitch() {
        return gimbalPitch;
    }

    public void setGimbalPitch(float gimbalPitch) {
        this.gimbalPitch = gimbalPitch;
    }

    public float getGimbalRoll() {
        return gimbalRoll;
    }

    public void setGimbalRoll(float gimbalRoll) {
        this.gimbalRoll = gimbalRoll;
    }

    public float getGimbalYaw() {
        return gimbalYaw;
    }

    public void setGimbalYaw(float gimbalYaw) {
        this.gimbalYaw = gimbalYaw;
    }

    public float getDronePitch() {
        return dronePitch;
    }

    public void setDronePitch(float dronePitch) {
        this.dronePitch = dronePitch;
    }

    public float getDroneRoll() {
        return droneRoll;
    }

    public void setDroneRoll(float droneRoll) {
        this.droneRoll = droneRoll;
    }

    public float getDroneYaw() {
        return droneYaw;
    }

    public void setDroneYaw(float droneYaw) {
        this.droneYaw = droneYaw;
    }

    public short getmLeftHorizontal() {
        return mLeftHorizontal;
    }

    public void setmLeftHorizontal(short mLeftHorizontal) {
        this.mLeftHorizontal = mLeftHorizontal;
    }

    public short getmLeftVertical() {
        return mLeftVertical;
    }

    public void setmLeftVertical(short mLeftVertical) {
        this.mLeftVertical = mLeftVertical;
    }

    public short getmRightHorizontal() {
        return mRightHorizontal;
    }

    public void setmRightHorizontal(short mRightHorizontal) {
        this.mRightHorizontal = mRightHorizontal;
    }

    public short getmRightVertical() {
        return mRightVertical;
    }

    public void setmRightVertical(short mRightVertical) {
        this.mRightVertical = mRightVertical;
    }

    public byte getRcModeState() {
        return rcModeState;
    }

    public void setRcModeState(byte rcModeState) {
        this.rcModeState = rcModeState;
    }

    public int getOffLineDuration() {
        return offLineDuration;
    }

    public void setOffLineDuration(int offLineDuration) {
        this.offLineDuration = offLineDuration;
    }

    public byte getRcButtonState() {
        return rcButtonState;
    }

    public void setRcButtonState(byte rcButtonState) {
        this.rcButtonState = rcButtonState;
    }

    public double getPhoneHeading() {
        return phoneHeading;
    }

    public void setPhoneHeading(double phoneHeading) {
        this.phoneHeading = phoneHeading;
    }

    public float getParam1() {
        return param1;
    }

    public void setParam1(float param1) {
        this.param1 = param1;
    }

    public float getParam2() {
        return param2;
    }

    public void setParam2(float param2) {
        this.param2 = param2;
    }

    /**
     * Aliases of the m-prefixed stick accessors. Both pairs read and write the same field, so a
     * value set through one is visible through the other.
     */
    public short getLeftHorizontal() {
        return mLeftHorizontal;
    }

    public void setLeftHorizontal(short mLeftHorizontal) {
        this.mLeftHorizontal = mLeftHorizontal;
    }

    public short getLeftVertical() {
        return mLeftVertical;
    }

    public void setLeftVertical(short mLeftVertical) {
        this.mLeftVertical = mLeftVertical;
    }

    public short getRightHorizontal() {
        return mRightHorizontal;
    }

    public void setRightHorizontal(short mRightHorizontal) {
        this.mRightHorizontal = mRightHorizontal;
    }

    public short getRightVertical() {
        return mRightVertical;
    }

    public void setRightVertical(short mRightVertical) {
        this.mRightVertical = mRightVertical;
    }

    public double getRadarInfoTimeStamp() {
        return radarInfoTimeStamp;
    }

    public void setRadarInfoTimeStamp(double radarInfoTimeStamp) {
        this.radarInfoTimeStamp = radarInfoTimeStamp;
    }

    public float getFrontRadarInfo() {
        return frontRadarInfo;
    }

    public void setFrontRadarInfo(float frontRadarInfo) {
        this.frontRadarInfo = frontRadarInfo;
    }

    public float getRearRadarInfo() {
        return rearRadarInfo;
    }

    public void setRearRadarInfo(float rearRadarInfo) {
        this.rearRadarInfo = rearRadarInfo;
    }

    public float getLeftRadarInfo() {
        return leftRadarInfo;
    }

    public void setLeftRadarInfo(float leftRadarInfo) {
        this.leftRadarInfo = leftRadarInfo;
    }

    public float getRightRadarInfo() {
        return rightRadarInfo;
    }

    public void setRightRadarInfo(float rightRadarInfo) {
        this.rightRadarInfo = rightRadarInfo;
    }

    public float getTopRadarInfo() {
        return topRadarInfo;
    }

    public void setTopRadarInfo(float topRadarInfo) {
        this.topRadarInfo = topRadarInfo;
    }

    public float getBottomRadarInfo() {
        return bottomRadarInfo;
    }

    public void setBottomRadarInfo(float bottomRadarInfo) {
        this.bottomRadarInfo = bottomRadarInfo;
    }

    /**
     * 协议中固定字段，同一版本 access 是一一对应的 所以控制 length 的值就可以
     *
     * @param access access get 读取 set写入
     * @param length 字节长度，只用于String
     */
    public byte[] getBytes(String access, int length) {
        // Each known key converts the matching getter's current value with
        // FlightRecordTransformTools. length is ignored in every one of these branches, since no
        // field in this record is text. For example, "flightSpan" yields the bytes of the int, and
        // "phoneHeading" yields the bytes of the double.
        byte[] bytes;
        // A null access string makes the switch throw NullPointerException before any branch runs.
        switch (access) {
            case "flightSpan":
                bytes = FlightRecordTransformTools.transformData(getFlightSpan());
                break;
            case "droneLatitude":
                bytes = FlightRecordTransformTools.transformData(getDroneLatitude());
                break;
            case "droneLongitude":
                bytes = FlightRecordTransformTools.transformData(getDroneLongitude());
                break;
            case "altitude":
                bytes = FlightRecordTransformTools.transformData(getAltitude());
                break;
            // The key uses a lowercase l, the same spelling setData expects.
            case "offlineDuration":
                bytes = FlightRecordTransformTools.transformData(getOffLineDuration());
                break;
            case "rcButtonState":
                bytes = FlightRecordTransformTools.transformData(getRcButtonState());
                break;
            case "xSpeed":
                bytes = FlightRecordTransformTools.transformData(getxSpeed());
                break;
            case "ySpeed":
                bytes = FlightRecordTransformTools.transformData(getySpeed());
                break;
            case "zSpeed":
                bytes = FlightRecordTransformTools.transformData(getzSpeed());
                break;
            case "gimbalPitch":
                bytes = FlightRecordTransformTools.transformData(getGimbalPitch());
                break;
            case "gimbalRoll":
                bytes = FlightRecordTransformTools.transformData(getGimbalRoll());
                break;
            case "gimbalYaw":
                bytes = FlightRecordTransformTools.transformData(getGimbalYaw());
                break;
            case "dronePitch":
                bytes = FlightRecordTransformTools.transformData(getDronePitch());
                break;
            case "droneRoll":
                bytes = FlightRecordTransformTools.transformData(getDroneRoll());
                break;
            case "droneYaw":
                bytes = FlightRecordTransformTools.transformData(getDroneYaw());
                break;
            case "mLeftHorizontal":
                bytes = FlightRecordTransformTools.transformData(getmLeftHorizontal());
                break;
            case "mLeftVertical":
                bytes = FlightRecordTransformTools.transformData(getmLeftVertical());
                break;
            case "mRightHorizontal":
                bytes = FlightRecordTransformTools.transformData(getmRightHorizontal());
                break;
            case "mRightVertical":
                bytes = FlightRecordTransformTools.transformData(getmRightVertical());
                break;
            case "rcModeState":
                bytes = FlightRecordTransformTools.transformData(getRcModeState());
                break;
            case "phoneHeading":
                bytes = FlightRecordTransformTools.transformData(getPhoneHeading());
                break;
            case "param1":
                bytes = FlightRecordTransformTools.transformData(getParam1());
                break;
            case "param2":
                bytes = FlightRecordTransformTools.transformData(getParam2());
                break;
            case "radarInfoTimeStamp":
                bytes = FlightRecordTransformTools.transformData(getRadarInfoTimeStamp());
                break;
            case "frontRadarInfo":
                bytes = FlightRecordTransformTools.transformData(getFrontRadarInfo());
                break;
            case "rearRadarInfo":
                bytes = FlightRecordTransformTools.transformData(getRearRadarInfo());
                break;
            case "leftRadarInfo":
                bytes = FlightRecordTransformTools.transformData(getLeftRadarInfo());
                break;
            case "rightRadarInfo":
                bytes = FlightRecordTransformTools.transformData(getRightRadarInfo());
                break;
            case "topRadarInfo":
                bytes = FlightRecordTransformTools.transformData(getTopRadarInfo());
                break;
            case "bottomRadarInfo":
                bytes = FlightRecordTransformTools.transformData(getBottomRadarInfo());
                break;
            // An unknown key returns a zero-filled array of the requested length, so an
            // unrecognised field still takes its declared width in the output. A length of 0
            // returns an empty array, and a negative length makes the allocation throw
            // NegativeArraySizeException.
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
        // Copies origin into a little-endian buffer of exactly its own size. A null origin throws
        // here, before the key is looked at.
        ByteBuffer byteBuffer = ByteBuffer.allocate(origin.length).order(ByteOrder.LITTLE_ENDIAN);
        byteBuffer.put(origin);
        // Rewinds the buffer after put so that every branch reads from byte 0. Example: for
        // "flightSpan", origin {0x10, 0x00, 0x00, 0x00} gives getInt() = 16.
        byteBuffer.position(0);
        // Each branch reads only as many bytes as its type needs: 1 for byte, 2 for short, 4 for
        // int or float, and 8 for double. Extra trailing bytes are ignored. Too few bytes make the
        // read throw BufferUnderflowException, and the setter is then never called, so the field
        // keeps its old value.
        switch (access) {
            case "flightSpan":
                setFlightSpan(byteBuffer.getInt());
                break;
            case "droneLatitude":
                setDroneLatitude(byteBuffer.getFloat());
                break;
            case "droneLongitude":
                setDroneLongitude(byteBuffer.getFloat());
                break;
            case "altitude":
                setAltitude(byteBuffer.getFloat());
                break;
            // Reads 4 bytes as an int under the same lowercase-l key that getBytes uses.
            case "offlineDuration":
                setOffLineDuration(byteBuffer.getInt());
                break;
            case "rcButtonState":
                setRcButtonState(byteBuffer.get());
                break;
            case "xSpeed":
                setxSpeed(byteBuffer.getFloat());
                break;
            case "ySpeed":
                setySpeed(byteBuffer.getFloat());
                break;
            case "zSpeed":
                setzSpeed(byteBuffer.getFloat());
                break;
            case "gimbalPitch":
                setGimbalPitch(byteBuffer.getFloat());
                break;
            case "gimbalRoll":
                setGimbalRoll(byteBuffer.getFloat());
                break;
            case "gimbalYaw":
                setGimbalYaw(byteBuffer.getFloat());
                break;
            case "dronePitch":
                setDronePitch(byteBuffer.getFloat());
                break;
            case "droneRoll":
                setDroneRoll(byteBuffer.getFloat());
                break;
            case "droneYaw":
                setDroneYaw(byteBuffer.getFloat());
                break;
            case "mLeftHorizontal":
                setmLeftHorizontal(byteBuffer.getShort());
                break;
            case "mLeftVertical":
                setmLeftVertical(byteBuffer.getShort());
                break;
            case "mRightHorizontal":
                setmRightHorizontal(byteBuffer.getShort());
                break;
            case "mRightVertical":
                setmRightVertical(byteBuffer.getShort());
                break;
            case "rcModeState":
                setRcModeState(byteBuffer.get());
                break;
            case "phoneHeading":
                // The only 8-byte read besides radarInfoTimeStamp, so origin must hold at least 8
                // bytes for this key.
                setPhoneHeading(byteBuffer.getDouble());
                break;
            case "param1":
                setParam1(byteBuffer.getFloat());
                break;
            case "param2":
                setParam2(byteBuffer.getFloat());
                break;
            case "radarInfoTimeStamp":
                setRadarInfoTimeStamp(byteBuffer.getDouble());
                break;
            case "frontRadarInfo":
                setFrontRadarInfo(byteBuffer.getFloat());
                break;
            case "rearRadarInfo":
                setRearRadarInfo(byteBuffer.getFloat());
                break;
            case "leftRadarInfo":
                setLeftRadarInfo(byteBuffer.getFloat());
                break;
            case "rightRadarInfo":
                setRightRadarInfo( byteBuffer.getFloat());
                break;
            case "topRadarInfo":
                setTopRadarInfo(byteBuffer.getFloat());
                break;
            case "bottomRadarInfo":
                setBottomRadarInfo(byteBuffer.getFloat());
                break;
            // Unknown keys leave every field untouched, which pairs with the zero-filled default
            // in getBytes.
            default:
                break;
        }

    }

}
