/*
 * Holds one status report of the camera, filled by Gson from the result object. Each private field
 * is matched by its exact name, so the capitalised names are the JSON keys, and renaming a field
 * stops it from being read. The class has only getters, so callers can only read a parsed
 * instance.
 */
package com.ixteto.bean.camera;

/**
 * The "result" of GetSystemStatus, the camera's heartbeat (read with Gson, keys as the camera
 * names them).
 */
public class CameraSystemStatus {
    /**
     * A key absent from the reply leaves its field at the Java default: null for text, 0 for
     * numbers. A zero here therefore cannot be told apart from a missing value.
     */
    private String CurrentMode;
    private String WorkState;
    private String MMCStatus;
    private String SDCardStatus;
    /**
     * The space values are long so that counts above the int range still parse. The class fixes no
     * unit for them.
     */
    private long FreeSpace;
    private long TotalSpace;
    /**
     * If an int field like this one receives a value with a fraction, or one beyond the int range,
     * Gson fails the whole parse rather than rounding.
     */
    private int CurrentRecordTime;
    private int RemainRecordTime;
    private int RemainCaptureNum;
    private double ExposureValue;
    private int ISOValue;
    private String ShutterSpeed;
    private double ApertureValue;
    private int ZoomValue;
    private float FovH;
    private float FovV;
    private int PhotoIntervalMin;
    private int Temperature;
    private float AverageTemp;
    private float CenterTemp;
    private float HotTemp;
    private float HotX;
    private float HotY;
    private float ColdTemp;
    private float ColdX;
    private float ColdY;
    private float TouchTemp;
    private float PixelSize;
    private float FocalLength;
    private int CipherState;
    private int CipherCurrent;
    private int CipherTotal;

    /**
     * Each getter returns its field as parsed, with no conversion and no null check.
     */
    public String getCurrentMode() { return CurrentMode; }
    public String getWorkState() { return WorkState; }
    public String getMMCStatus() { return MMCStatus; }
    public String getSDCardStatus() { return SDCardStatus; }
    public long getFreeSpace() { return FreeSpace; }
    public long getTotalSpace() { return TotalSpace; }
    public int getCurrentRecordTime() { return CurrentRecordTime; }
    public int getRemainRecordTime() { return RemainRecordTime; }
    public int getRemainCaptureNum() { return RemainCaptureNum; }
    public double getExposureValue() { return ExposureValue; }
    public int getISOValue() { return ISOValue; }
    public String getShutterSpeed() { return ShutterSpeed; }
    public double getApertureValue() { return ApertureValue; }
    public int getZoomValue() { return ZoomValue; }
    public float getFovH() { return FovH; }
    public float getFovV() { return FovV; }
    public int getPhotoIntervalMin() { return PhotoIntervalMin; }
    public int getTemperature() { return Temperature; }
    public float getAverageTemp() { return AverageTemp; }
    public float getCenterTemp() { return CenterTemp; }
    public float getHotTemp() { return HotTemp; }
    public float getHotX() { return HotX; }
    public float getHotY() { return HotY; }
    public float getColdTemp() { return ColdTemp; }
    public float getColdX() { return ColdX; }
    public float getColdY() { return ColdY; }
    public float getTouchTemp() { return TouchTemp; }
    public float getPixelSize() { return PixelSize; }
    public float getFocalLength() { return FocalLength; }
    public int getCipherState() { return CipherState; }
    public int getCipherCurrent() { return CipherCurrent; }
    public int getCipherTotal() { return CipherTotal; }
}
