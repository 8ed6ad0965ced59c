/*
 * Holds one telemetry sample of a flight log: a flight span, altitude, three speed axes, gimbal
 * and aircraft attitude, six directional radar readings, four stick positions, remote-control mode
 * and button bytes, an offline duration, a phone heading, two generic parameters and a radar
 * timestamp. Fields are written and read one at a time by string key. getBytes encodes a field
 * through FlightRecordTransformTools, and setData decodes little-endian bytes back into the field
 * with the same key. Encoding and sizing of the whole record for a given version go to the
 * FlightRecordInSideBaseManager singleton.
 */
package com.ixteto.modelblib.lib.domain.model.flightlog.engine;

import com.ixteto.modelblib.lib.domain.model.flightlog.factory.FlightRecordInSideBaseManager;
import com.ixteto.modelblib.lib.domain.model.flightlog.utils.FlightRecordTransformTools;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class FlightRecordInSideBaseModel extends FlightRecordData {

    /**
     * Type tag returned by getDataType for this record kind.
     */
    public static final byte DATA_TYPE = 3;

    /**
     * Returned by the overriding getFlightSpan and decoded from a 4-byte int.
     */
    private int flightSpan;

    private float altitude;

    private float xSpeed;

    private float ySpeed;

    private float zSpeed;

    private float gimbalPitch;

    private float gimbalRoll;

    private float gimbalYaw;

    private float dronePitch;

    private float droneRoll;

    private float droneYaw;

    /**
     * One of six directional radar readings, each a 4-byte float with its own key in getBytes and
     * setData.
     */
    private float frontRadarInfo;

    private float rearRadarInfo;

    private float leftRadarInfo;

    private float rightRadarInfo;

    private float topRadarInfo;

    private float bottomRadarInfo;

    /**
     * Each of the four stick fields has two getter/setter pairs. For example, getmLeftHorizontal
     * and getLeftHorizontal read this same field, so a write through either pair is seen by both.
     */
    private short mLeftHorizontal;

    private short mLeftVertical;

    private short mRightHorizontal;

    private short mRightVertical;

    /**
     * Decoded as a single signed byte and kept raw, with no split into flags; rcButtonState is
     * handled the same way.
     */
    private byte rcModeState;

    private byte rcButtonState;

    /**
     * Its key is "offlineDuration" with a lower-case l, unlike the field name, in both getBytes
     * and setData.
     */
    private int offLineDuration;

    /**
     * One of two 8-byte double fields, the other being radarInfoTimeStamp; every other field is 4
     * bytes or narrower.
     */
    private double phoneHeading;

    private float param1;

    private float param2;

    private double radarInfoTimeStamp;

    @Override
    public byte[] toBytes(int version) {
        // The byte layout for a version is built by the manager singleton from this instance, not
        // from the keyed methods here directly.
        return FlightRecordInSideBaseManager.getInstance().toBytes(version, this);
    }

    @Override
    public int getSize(int version) {
        // The size per version comes from the manager, not from summing the field widths in this
        // class.
        return FlightRecordInSideBaseManager.getInstance().getDataSize(version);
    }

    @Override
    public int getFlightSpan() {
        return flightSpan;
    }

    public void setFlightSpan(int flightSpan) {
        this.flightSpan = flightSpan;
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

    /**
     * The m-prefixed accessors match the field names and the keys used by getBytes and setData;
     * the unprefixed pairs further down share the same fields.
     */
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
     * Second accessor for mLeftHorizontal. It has no key of its own, so keyed encoding goes
     * through the m-prefixed name.
     */
    public short getLeftHorizontal() {
        return mLeftHorizontal;
    }

    public void setLeftHorizontal(short horizontal) {
        mLeftHorizontal = horizontal;
    }

    public short getLeftVertical() {
        return mLeftVertical;
    }

    public void setLeftVertical(short vertical) {
        mLeftVertical = vertical;
    }

    public short getRightHorizontal() {
        return mRightHorizontal;
    }

    public void setRightHorizontal(short horizontal) {
        mRightHorizontal = horizontal;
    }

    public short getRightVertical() {
        return mRightVertical;
    }

    public void setRightVertical(short vertical) {
        mRightVertical = vertical;
    }

    /**
     * Stored as a double and decoded from 8 bytes, unlike the float radar readings it sits beside.
     */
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
     * Encodes one field chosen by key by passing the getter's value, in its own Java type, to
     * transformData. The keys here must stay identical to those in setData, or a field would
     * encode but never decode, or the reverse. A null key throws NullPointerException from the
     * String switch.
     */
    public byte[] getBytes(String key, int version) {
        switch (key) {
            case "flightSpan":
                return FlightRecordTransformTools.transformData(getFlightSpan());
            case "altitude":
                return FlightRecordTransformTools.transformData(getAltitude());
            case "xSpeed":
                return FlightRecordTransformTools.transformData(getxSpeed());
            case "ySpeed":
                return FlightRecordTransformTools.transformData(getySpeed());
            case "zSpeed":
                return FlightRecordTransformTools.transformData(getzSpeed());
            case "gimbalPitch":
                return FlightRecordTransformTools.transformData(getGimbalPitch());
            case "gimbalRoll":
                return FlightRecordTransformTools.transformData(getGimbalRoll());
            case "gimbalYaw":
                return FlightRecordTransformTools.transformData(getGimbalYaw());
            case "dronePitch":
                return FlightRecordTransformTools.transformData(getDronePitch());
            case "droneRoll":
                return FlightRecordTransformTools.transformData(getDroneRoll());
            case "droneYaw":
                return FlightRecordTransformTools.transformData(getDroneYaw());
            case "mLeftHorizontal":
                return FlightRecordTransformTools.transformData(getmLeftHorizontal());
            case "mLeftVertical":
                return FlightRecordTransformTools.transformData(getmLeftVertical());
            case "mRightHorizontal":
                return FlightRecordTransformTools.transformData(getmRightHorizontal());
            case "mRightVertical":
                return FlightRecordTransformTools.transformData(getmRightVertical());
            case "rcModeState":
                return FlightRecordTransformTools.transformData(getRcModeState());
            // The lower-case l in this key must match the case in setData.
            case "offlineDuration":
                return FlightRecordTransformTools.transformData(getOffLineDuration());
            case "rcButtonState":
                return FlightRecordTransformTools.transformData(getRcButtonState());
            case "phoneHeading":
                return FlightRecordTransformTools.transformData(getPhoneHeading());
            case "param1":
                return FlightRecordTransformTools.transformData(getParam1());
            case "param2":
                return FlightRecordTransformTools.transformData(getParam2());
            case "radarInfoTimeStamp":
                return FlightRecordTransformTools.transformData(getRadarInfoTimeStamp());
            case "frontRadarInfo":
                return FlightRecordTransformTools.transformData(getFrontRadarInfo());
            case "rearRadarInfo":
                return FlightRecordTransformTools.transformData(getRearRadarInfo());
            case "leftRadarInfo":
                return FlightRecordTransformTools.transformData(getLeftRadarInfo());
            case "rightRadarInfo":
                return FlightRecordTransformTools.transformData(getRightRadarInfo());
            case "topRadarInfo":
                return FlightRecordTransformTools.transformData(getTopRadarInfo());
            case "bottomRadarInfo":
                return FlightRecordTransformTools.transformData(getBottomRadarInfo());
            default:
                break;
        }
        // An unknown key yields a zero-filled array whose length equals version; for example,
        // version 2 returns two zero bytes.
        return new byte[version];
    }

    /**
     * Decodes one keyed field, reading from index 0 in little-endian order. The width read follows
     * the field type: getInt and getFloat take 4 bytes, getShort 2, get 1 and getDouble 8. Input
     * shorter than that throws BufferUnderflowException; trailing bytes are ignored. An unknown
     * key changes nothing.
     */
    public void setData(String key, byte[] data) {
        // The buffer holds a copy of data, so later changes to the caller's array do not affect
        // the decode.
        final ByteBuffer buffer = ByteBuffer.allocate(data.length).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(data);
        ((Buffer) buffer).position(0);
        // The position was reset to 0 because the put leaves it at the end, where any get would
        // underflow. The Buffer cast makes the call bind to the base-class position method.
        switch (key) {
            case "flightSpan":
                // Example: bytes {0x10, 0x27, 0x00, 0x00} read low byte first as 0x00002710, which
                // is 10000.
                setFlightSpan(buffer.getInt());
                break;
            case "altitude":
                setAltitude(buffer.getFloat());
                break;
            case "xSpeed":
                setxSpeed(buffer.getFloat());
                break;
            case "ySpeed":
                setySpeed(buffer.getFloat());
                break;
            case "zSpeed":
                setzSpeed(buffer.getFloat());
                break;
            case "gimbalPitch":
                setGimbalPitch(buffer.getFloat());
                break;
            case "gimbalRoll":
                setGimbalRoll(buffer.getFloat());
                break;
            case "gimbalYaw":
                setGimbalYaw(buffer.getFloat());
                break;
            case "dronePitch":
                setDronePitch(buffer.getFloat());
                break;
            case "droneRoll":
                setDroneRoll(buffer.getFloat());
                break;
            case "droneYaw":
                setDroneYaw(buffer.getFloat());
                break;
            case "mLeftHorizontal":
                // Example: {0xFF, 0x7F} reads as 0x7FFF = 32767, and {0x00, 0x80} reads as 0x8000
                // = -32768, since shorts are signed.
                setmLeftHorizontal(buffer.getShort());
                break;
            case "mLeftVertical":
                setmLeftVertical(buffer.getShort());
                break;
            case "mRightHorizontal":
                setmRightHorizontal(buffer.getShort());
                break;
            case "mRightVertical":
                setmRightVertical(buffer.getShort());
                break;
            case "rcModeState":
                // Takes the first byte as it is, signed, so 0xFF becomes -1.
                setRcModeState(buffer.get());
                break;
            case "offlineDuration":
                setOffLineDuration(buffer.getInt());
                break;
            case "rcButtonState":
                setRcButtonState(buffer.get());
                break;
            case "phoneHeading":
                // Needs 8 bytes; a 4-byte array here throws BufferUnderflowException.
                setPhoneHeading(buffer.getDouble());
                break;
            case "param1":
                setParam1(buffer.getFloat());
                break;
            case "param2":
                setParam2(buffer.getFloat());
                break;
            case "radarInfoTimeStamp":
                setRadarInfoTimeStamp(buffer.getDouble());
                break;
            case "frontRadarInfo":
                setFrontRadarInfo(buffer.getFloat());
                break;
            case "rearRadarInfo":
                setRearRadarInfo(buffer.getFloat());
                break;
            case "leftRadarInfo":
                setLeftRadarInfo(buffer.getFloat());
                break;
            case "rightRadarInfo":
                setRightRadarInfo(buffer.getFloat());
                break;
            case "topRadarInfo":
                setTopRadarInfo(buffer.getFloat());
                break;
            case "bottomRadarInfo":
                setBottomRadarInfo(buffer.getFloat());
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing, so all fields keep their values after clear and a reused instance must be
     * reset through its setters.
     */
    @Override
    public void clear() {

    }

    @Override
    public byte getDataType() {
        return DATA_TYPE;
    }

    @Override
    public String toString(int version) {
        // Returns null, not text, so callers must handle null.
        return null;
    }
}
