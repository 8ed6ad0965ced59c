/*
 * Holds one image entry of a flight log (a name, a shooting time and a position) and moves single
 * fields to and from bytes by string key. getBytes encodes a field through
 * FlightRecordTransformTools, and setData decodes little-endian bytes back into the field with the
 * same key. Encoding and sizing of the whole record for a given version go to the
 * FlightRecordImageInfoManager singleton.
 */
package com.ixteto.modelblib.lib.domain.model.flightlog.engine;

import com.ixteto.modelblib.lib.domain.model.flightlog.factory.FlightRecordImageInfoManager;
import com.ixteto.modelblib.lib.domain.model.flightlog.utils.FlightRecordTransformTools;

import java.io.UnsupportedEncodingException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class FlightRecordImageInfoModel extends FlightRecordData {

    /**
     * Type tag returned by getDataType for this record kind.
     */
    public static final byte DATA_TYPE = 0x0E;

    private String imageName;

    private long shootAt;

    /**
     * Starts at -1000.0F rather than 0, so a record whose position was never set keeps this value;
     * longitude starts the same way.
     */
    private float latitude = -1000.0F;

    private float longitude = -1000.0F;

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public long getShootAt() {
        return shootAt;
    }

    public void setShootAt(long shootAt) {
        this.shootAt = shootAt;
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

    /**
     * Encodes one field chosen by key, which must match a case exactly; a null key throws
     * NullPointerException from the String switch. Only imageName passes version on to the
     * transform.
     */
    public byte[] getBytes(String key, int version) {
        switch (key) {
            case "imageName":
                return FlightRecordTransformTools.transformData(getImageName(), version);
            case "shootAt":
                return FlightRecordTransformTools.transformData(getShootAt());
            case "latitude":
                return FlightRecordTransformTools.transformData(getLatitude());
            case "longitude":
                return FlightRecordTransformTools.transformData(getLongitude());
            default:
                break;
        }
        // An unknown key yields a zero-filled array whose length equals version, e.g. version 3
        // gives three zero bytes.
        return new byte[version];
    }

    /**
     * Decodes the bytes for one keyed field into this record; an unlisted key leaves the record
     * unchanged.
     */
    public void setData(String key, byte[] data) {
        // Copies data into a little-endian buffer, so numbers are read low byte first.
        final ByteBuffer buffer = ByteBuffer.allocate(data.length).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(data);
        ((Buffer) buffer).position(0);
        // Reads start at index 0 because the put moved the position to the end. shootAt needs at
        // least 8 bytes and latitude or longitude 4, or the get throws BufferUnderflowException;
        // extra bytes are ignored.
        switch (key) {
            case "imageName":
                // The name is decoded from the raw array, not from the buffer.
                setImageName(getString(data));
                break;
            case "shootAt":
                setShootAt(buffer.getLong());
                break;
            case "latitude":
                setLatitude(buffer.getFloat());
                break;
            case "longitude":
                setLongitude(buffer.getFloat());
                break;
            default:
                break;
        }
    }

    /**
     * Decodes as UTF-8 and trims leading and trailing characters at or below U+0020, which strips
     * spaces and NUL padding. Every Java platform must support UTF-8, so the empty-string fallback
     * is not reached in practice.
     */
    private String getString(byte[] bData) {
        String str = "";
        try {
            str = new String(bData, "UTF-8").trim();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return str;
    }

    @Override
    public byte[] toBytes(int version) {
        // The layout depends on version and is built by the manager singleton from this instance.
        return FlightRecordImageInfoManager.getInstance().toBytes(version, this);
    }

    @Override
    public int getSize(int version) {
        return FlightRecordImageInfoManager.getInstance().getDataSize(version);
    }

    @Override
    public void clear() {

    }

    @Override
    public String toString(int version) {
        // Returns null, not text, so callers must handle null.
        return null;
    }

    @Override
    public byte getDataType() {
        return DATA_TYPE;
    }

    @Override
    public int getFlightSpan() {
        // Image records report a flight span of 0.
        return 0;
    }
}
