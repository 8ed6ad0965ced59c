/*
 * Holds one flight telemetry record: flight time, position, speeds, attitude, stick input,
 * battery, radar, vision and flight-limit settings. It also converts single fields to and from
 * bytes by a string key. getBytes(name, fixedLength) turns the named field's current value into
 * bytes through FlightRecordTransformTools. setData(name, bytes) parses a little-endian buffer
 * back into that same field, so the two switches must keep matching key spellings. Serializing the
 * whole record, and finding its size, go to the FlightRecordOutSideFullManager singleton along
 * with a format version. All state sits in plain mutable fields with no locking, and any field
 * never set keeps its default.
 */
package com.ixteto.modelblib.lib.domain.model.flightlog.engine;

import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.modelblib.lib.domain.model.flightlog.factory.FlightRecordOutSideFullManager;
import com.ixteto.modelblib.lib.domain.model.flightlog.utils.FlightRecordTransformTools;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A concrete FlightRecordData whose type code is DATA_TYPE. Its byte layout is owned by
 * FlightRecordOutSideFullManager, while getBytes and setData below give field-level access keyed
 * by name.
 */
public class FlightRecordOutSideFullModel extends FlightRecordData {


    /**
     * Leaves every field at its Java default (zero, or null for voltageOfCells), except the drone
     * latitude and longitude, which start at -1000.
     */
    public FlightRecordOutSideFullModel() {
    }

    /**
     * Type code returned by getDataType; other record types are told apart from this one by this
     * byte.
     */
    public static final byte DATA_TYPE = 0;

    //飞行时间
    private int flightSpan;          //s 4byte
    /**
     * -1000 is outside any real latitude or longitude, so a record whose drone position was never
     * set can be told from one positioned at 0. Only these two fields get a non-zero default; the
     * home point below starts at 0.
     */
    private float droneLatitude = -1000;       //纬度 4byte
    private float droneLongitude = -1000;      //经度 4byte
    /**
     * Altitude, the three axis speeds and the gimbal and drone angles are each one 4-byte float in
     * setData and keyed by the exact field name.
     */
    private float altitude;                 //高度  4byte
    private float xSpeed;                   //X轴速度 4byte
    private float ySpeed;                   //y轴速度 4byte
    private float zSpeed;                   //Z轴速度 4byte
    private float gimbalPitch;              //相机俯仰角 4byte
    private float gimbalRoll;               //相机左右角度 4byte
    private float gimbalYaw;                //相机偏航角 4byte
    private float dronePitch;               //飞机俯仰角 4byte
    private float droneRoll;                //飞机翻滚角 4byte
    private float droneYaw;                 //飞机航向角 4byte
    /**
     * Each stick axis is a 2-byte short. It has two accessor pairs, getmX/setmX and getX/setX,
     * which touch the same field. The keys keep the m prefix, for example "mLeftHorizontal".
     */
    private short mLeftHorizontal;             //左杆水平 2byte
    private short mLeftVertical;               //左杆垂直 2byte
    private short mRightHorizontal;            //右杆水平 2byte
    private short mRightVertical;              //右杆垂直 2byte
    /**
     * Single byte; setData reads it with ByteBuffer.get().
     */
    private byte rcModeState;               //遥控器模式状态 1byte
    /**
     * Its key in getBytes and setData is "offlineDuration", with a lower-case l, which differs
     * from the field name; both switches use that spelling.
     */
    private int offLineDuration;            //失联时长 4byte
    /**
     * Single byte, read with ByteBuffer.get().
     */
    private byte rcButtonState;             //遥控器按键状态。
    /**
     * One of the two 8-byte doubles in the record, read with getDouble.
     */
    private double phoneHeading;             //手机朝向 8byte
    private byte flightMode;                //飞行模式，具体查看FlightMode  1byte
    /**
     * Holds either a raw byte from setCameraMode(byte) or the 0x00 to 0x05 code that
     * setCameraMode(String) derives from a MediaMode name.
     */
    private byte cameraMode;                //相机状态，参照MediaMode
    private byte gpsSignalLevel;            //信号强度
    private byte rcRSSI;                    //遥控器信号强度
    /**
     * Single byte keyed "mMode". Both getmMode/setmMode and getMode/setMode read and write it.
     */
    private byte mMode;                     //当前桨数
    /**
     * Home coordinates default to 0, unlike the drone's -1000, so an unset home point is not
     * marked the same way.
     */
    private float homeLatitude;              //Home 点纬度 4byte
    private float homeLongitude;             //Home 点经度 4byte

    private float distanceFromHome;          //飞机距离 home 点的水平距离 4byte
    private float currentJourney;            //当前航程 4byte
    /**
     * Keyed "droneWarning" with a capital W, unlike the field name; both switches use that
     * spelling.
     */
    private int dronewarning;              //飞机告警 4byte
    private int droneExtWarning;           //飞机扩展告警 4byte
    /**
     * Keyed "gimbalWarning" with a capital W, unlike the field name; both switches use that
     * spelling.
     */
    private int gimbalwarning;             //微云台告警 4byte
    private int timeLeft;                  //剩余时间 4byte
    private int backTime;                  //返航时间 4byte
    /**
     * Single byte, so values above 127 read back as negative when treated as a Java byte.
     */
    private byte satelliteCount;            //卫星个数
    /**
     * 4-byte int in setData.
     */
    private int designedVolume;            //设计容量
    private int fullChargeVolume;          //当前满电容量 4byte
    private float currentElectricity;        //当前电量 4byte
    private float currentVoltage;            //当前电压 4byte
    private float currentCurrent;            //当前电流 4byte
    private byte remainPowerPercent;        //剩余电量百分比
    /**
     * 4-byte float in setData.
     */
    private float batteryTemperature;        //电池温度
    private byte batteryState;              //电池状态
    private int numberOfDischarge;         //充放电次数
    /**
     * Single byte. Neither setter nor setData ties it to voltageOfCells, so the two can disagree.
     */
    private byte cellCount;                 //电池串数 1byte
    /**
     * Null until set. setData replaces it with an array of four to eight elements, and getBytes
     * pads it to eight floats. cellCount is stored separately and is never checked against the array
     * length.
     */
    private float[] voltageOfCells;           //电池每串的电压 4byte       4 串电池
    /**
     * 4-byte int, while param1 to param5 are 4-byte floats.
     */
    private int maxError;                  //电机最大误差值
    private float param1;                    //电机误差值 4byte
    private float param2;                    //电机误差值 4byte
    private float param3;                    //电机误差值 4byte
    private float param4;                    //电机误差值 4byte
    private float param5;                    //电机误差值 4byte
    /**
     * 8-byte double read with getDouble; the six direction readings after it are 4-byte floats.
     */
    private double radarInfoTimeStamp;       //雷达数据时间戳 8byte
    private float frontRadarInfo;            //前方雷达信息 4byte
    private float rearRadarInfo;             //后方雷达信息 4byte
    private float leftRadarInfo;             //左方雷达信息 4byte
    private float rightRadarInfo;            //右方雷达信息 4byte
    private float topRadarInfo;              //上方雷达信息 4byte
    private float bottomRadarInfo;           //下方雷达信息 4byte
    /**
     * The three vision fields are 4-byte ints, each under a key equal to its field name.
     */
    private int visionWarning;             //视觉系统状态信息；
    private int visionExtWarning;          //视觉扩展告警信息；
    private int visionErrorCode;           //视觉错误代码；
    private float maxFlightAltitude;         //飞行器的最大飞行高度
    private float goHomeAltitude;            //一键返航高度
    /**
     * These two thresholds and the beginner flag are each one byte in setData.
     */
    private byte beginnerModeEnable;        //新手模式开关
    private byte lowBatteryWarningThreshold; //低电量告警类型
    private byte seriousBatteryWarningThreshold; //强制返航电量设置类型
    /**
     * Radius and horizontal speed limits are 4-byte floats.
     */
    private float maxFlightRadius;           //最大飞行半径
    private float maxFlightHorizontalSpeed;  //最大飞行水平速度
    /**
     * Each enable flag is one byte.
     */
    private byte obstacleAvoidanceEnable;  //避障开关
    private byte radarEnable;              //雷达开关


    /**
     * Delegates the whole record to the manager singleton, passing this object and the version, so
     * the layout for each version lives there and not in this class.
     */
    @Override
    public byte[] toBytes(int version) {
        return FlightRecordOutSideFullManager.getInstance().toBytes(version, this);
    }

    /**
     * Size comes from the manager for the given version alone; it does not depend on this
     * instance's values, including how many cell voltages are held.
     */
    @Override
    public int getSize(int version) {
        return FlightRecordOutSideFullManager.getInstance().getDataSize(version);
    }

    @Override
    public void clear() {

    }

    @Override
    public String toString(int version) {
        return null;
    }

    /**
     * Always DATA_TYPE, the same for every instance.
     */
    @Override
    public byte getDataType() {
        return DATA_TYPE;
    }


    /**
     * Overrides the base-class getter, so code holding a FlightRecordData reads the flight time
     * through it.
     */
    @Override
    public int getFlightSpan() {
        return flightSpan;
    }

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

    /**
     * Same field as getLeftHorizontal; getBytes uses the other name.
     */
    public short getmLeftHorizontal() {
        return mLeftHorizontal;
    }

    /**
     * Same field as setLeftHorizontal, which setData uses.
     */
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

    public byte getFlightMode() {
        return flightMode;
    }

    public void setFlightMode(byte flightMode) {
        this.flightMode = flightMode;
    }

    public byte getCameraMode() {
        return cameraMode;
    }

    public void setCameraMode(byte cameraMode) {
        this.cameraMode = cameraMode;
    }

    /**
     * Maps a MediaMode name to a code, compared case-insensitively and tested in order, so the
     * first match wins. VIDEO gives 0x01, SINGLE 0x02, BURST 0x03, TIMELAPSE 0x04 and AEB 0x05.
     * For example, the lower-cased form of MediaMode.BURST.getValue20() stores 0x03.
     */
    public void setCameraMode(String cameraMode) {
        // The VIDEO constant is held in a local only for this first comparison; the later branches
        // name their constants directly.
        MediaMode mediaMode = MediaMode.VIDEO;
        if (mediaMode.getValue20().equalsIgnoreCase(cameraMode)) {
            this.cameraMode = (byte) 0x01;
        } else if (MediaMode.SINGLE.getValue20().equalsIgnoreCase(cameraMode)) {
            this.cameraMode = (byte) 0x02;
        } else if (MediaMode.BURST.getValue20().equalsIgnoreCase(cameraMode)) {
            this.cameraMode = (byte) 0x03;
        } else if (MediaMode.TIMELAPSE.getValue20().equalsIgnoreCase(cameraMode)) {
            this.cameraMode = (byte) 0x04;
        } else if (MediaMode.AEB.getValue20().equalsIgnoreCase(cameraMode)) {
            this.cameraMode = (byte) 0x05;
        } else {
            // Any string matching none of the five names stores 0x00, so unknown modes collapse to
            // one code and cannot be told apart later.
            this.cameraMode = (byte) 0x00;
        }
    }

    public byte getGpsSignalLevel() {
        return gpsSignalLevel;
    }

    public void setGpsSignalLevel(byte gpsSignalLevel) {
        this.gpsSignalLevel = gpsSignalLevel;
    }

    public byte getRcRSSI() {
        return rcRSSI;
    }

    public void setRcRSSI(byte rcRSSI) {
        this.rcRSSI = rcRSSI;
    }

    /**
     * Same field as getMode; getBytes reads mMode through this one.
     */
    public byte getmMode() {
        return mMode;
    }

    /**
     * Same field as setMode, which setData uses.
     */
    public void setmMode(byte mMode) {
        this.mMode = mMode;
    }

    public float getHomeLatitude() {
        return homeLatitude;
    }

    public void setHomeLatitude(float homeLatitude) {
        this.homeLatitude = homeLatitude;
    }

    public float getHomeLongitude() {
        return homeLongitude;
    }

    public void setHomeLongitude(float homeLongitude) {
        this.homeLongitude = homeLongitude;
    }

    public float getDistanceFromHome() {
        return distanceFromHome;
    }

    public void setDistanceFromHome(float distanceFromHome) {
        this.distanceFromHome = distanceFromHome;
    }

    public float getCurrentJourney() {
        return currentJourney;
    }

    public void setCurrentJourney(float currentJourney) {
        this.currentJourney = currentJourney;
    }

    public int getDronewarning() {
        return dronewarning;
    }

    public void setDronewarning(int dronewarning) {
        this.dronewarning = dronewarning;
    }

    public int getDroneExtWarning() {
        return droneExtWarning;
    }

    public void setDroneExtWarning(int droneExtWarning) {
        this.droneExtWarning = droneExtWarning;
    }

    public int getGimbalwarning() {
        return gimbalwarning;
    }

    public void setGimbalwarning(int gimbalwarning) {
        this.gimbalwarning = gimbalwarning;
    }

    public int getTimeLeft() {
        return timeLeft;
    }

    public void setTimeLeft(int timeLeft) {
        this.timeLeft = timeLeft;
    }

    public int getBackTime() {
        return backTime;
    }

    public void setBackTime(int backTime) {
        this.backTime = backTime;
    }

    public byte getSatelliteCount() {
        return satelliteCount;
    }

    public void setSatelliteCount(byte satelliteCount) {
        this.satelliteCount = satelliteCount;
    }

    public int getDesignedVolume() {
        return designedVolume;
    }

    public void setDesignedVolume(int designedVolume) {
        this.designedVolume = designedVolume;
    }

    public int getFullChargeVolume() {
        return fullChargeVolume;
    }

    public void setFullChargeVolume(int fullChargeVolume) {
        this.fullChargeVolume = fullChargeVolume;
    }

    public float getCurrentElectricity() {
        return currentElectricity;
    }

    public void setCurrentElectricity(float currentElectricity) {
        this.currentElectricity = currentElectricity;
    }

    public float getCurrentVoltage() {
        return currentVoltage;
    }

    public void setCurrentVoltage(float currentVoltage) {
        this.currentVoltage = currentVoltage;
    }

    public float getCurrentCurrent() {
        return currentCurrent;
    }

    public void setCurrentCurrent(float currentCurrent) {
        this.currentCurrent = currentCurrent;
    }

    public byte getRemainPowerPercent() {
        return remainPowerPercent;
    }

    public void setRemainPowerPercent(byte remainPowerPercent) {
        this.remainPowerPercent = remainPowerPercent;
    }

    public float getBatteryTemperature() {
        return batteryTemperature;
    }

    public void setBatteryTemperature(float batteryTemperature) {
        this.batteryTemperature = batteryTemperature;
    }

    public byte getBatteryState() {
        return batteryState;
    }

    public void setBatteryState(byte batteryState) {
        this.batteryState = batteryState;
    }

    public int getNumberOfDischarge() {
        return numberOfDischarge;
    }

    public void setNumberOfDischarge(int numberOfDischarge) {
        this.numberOfDischarge = numberOfDischarge;
    }

    /**
     * Returns the byte as stored; it is not derived from the voltage array.
     */
    public byte getCellCount() {
        return cellCount;
    }

    public void setCellCount(byte cellCount) {
        this.cellCount = cellCount;
    }

    /**
     * Returns the field itself, so changes a caller makes to the returned array show up in this
     * record and in the next getBytes.
     */
    public float[] getVoltageOfCells() {
        return voltageOfCells;
    }

    /**
     * Stores the given reference as is. getBytes later fails for an array longer than eight, and
     * null is written as eight zero floats.
     */
    public void setVoltageOfCells(float[] voltageOfCells) {
        this.voltageOfCells = voltageOfCells;
    }

    public int getMaxError() {
        return maxError;
    }

    public void setMaxError(int maxError) {
        this.maxError = maxError;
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

    public float getParam3() {
        return param3;
    }

    public void setParam3(float param3) {
        this.param3 = param3;
    }

    public float getParam4() {
        return param4;
    }

    public void setParam4(float param4) {
        this.param4 = param4;
    }

    public float getParam5() {
        return param5;
    }

    public void setParam5(float param5) {
        this.param5 = param5;
    }

    /**
     * Alias of getmLeftHorizontal; this is the one getBytes calls for "mLeftHorizontal".
     */
    public short getLeftHorizontal() {
        return mLeftHorizontal;
    }

    /**
     * Alias of setmLeftHorizontal; this is the one setData calls.
     */
    public void setLeftHorizontal(short leftHorizontal) {
        this.mLeftHorizontal = leftHorizontal;
    }

    public short getLeftVertical() {
        return mLeftVertical;
    }

    public void setLeftVertical(short leftVertical) {
        this.mLeftVertical = leftVertical;
    }

    public short getRightHorizontal() {
        return mRightHorizontal;
    }

    public void setRightHorizontal(short rightHorizontal) {
        this.mRightHorizontal = rightHorizontal;
    }

    public short getRightVertical() {
        return mRightVertical;
    }

    public void setRightVertical(short rightVertical) {
        this.mRightVertical = rightVertical;
    }

    /**
     * Alias of getmMode for the same single byte.
     */
    public byte getMode() {
        return mMode;
    }

    /**
     * Alias of setmMode; setData stores "mMode" through this one.
     */
    public void setMode(byte mode) {
        this.mMode = mode;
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

    public int getVisionWarning() {
        return visionWarning;
    }

    public void setVisionWarning(int visionWarning) {
        this.visionWarning = visionWarning;
    }

    public int getVisionExtWarning() {
        return visionExtWarning;
    }

    public void setVisionExtWarning(int visionExtWarning) {
        this.visionExtWarning = visionExtWarning;
    }

    public int getVisionErrorCode() {
        return visionErrorCode;
    }

    public void setVisionErrorCode(int visionErrorCode) {
        this.visionErrorCode = visionErrorCode;
    }

    public float getMaxFlightAltitude() {
        return maxFlightAltitude;
    }

    public void setMaxFlightAltitude(float maxFlightAltitude) {
        this.maxFlightAltitude = maxFlightAltitude;
    }

    public float getGoHomeAltitude() {
        return goHomeAltitude;
    }

    public void setGoHomeAltitude(float goHomeAltitude) {
        this.goHomeAltitude = goHomeAltitude;
    }

    public byte getBeginnerModeEnable() {
        return beginnerModeEnable;
    }

    public void setBeginnerModeEnable(byte beginnerModeEnable) {
        this.beginnerModeEnable = beginnerModeEnable;
    }

    public byte getLowBatteryWarningThreshold() {
        return lowBatteryWarningThreshold;
    }

    public void setLowBatteryWarningThreshold(byte lowBatteryWarningThreshold) {
        this.lowBatteryWarningThreshold = lowBatteryWarningThreshold;
    }

    public byte getSeriousBatteryWarningThreshold() {
        return seriousBatteryWarningThreshold;
    }

    public void setSeriousBatteryWarningThreshold(byte seriousBatteryWarningThreshold) {
        this.seriousBatteryWarningThreshold = seriousBatteryWarningThreshold;
    }

    public float getMaxFlightRadius() {
        return maxFlightRadius;
    }

    public void setMaxFlightRadius(float maxFlightRadius) {
        this.maxFlightRadius = maxFlightRadius;
    }

    public float getMaxFlightHorizontalSpeed() {
        return maxFlightHorizontalSpeed;
    }

    public void setMaxFlightHorizontalSpeed(float maxFlightHorizontalSpeed) {
        this.maxFlightHorizontalSpeed = maxFlightHorizontalSpeed;
    }

    public byte getObstacleAvoidanceEnable() {
        return obstacleAvoidanceEnable;
    }

    public void setObstacleAvoidanceEnable(byte obstacleAvoidanceEnable) {
        this.obstacleAvoidanceEnable = obstacleAvoidanceEnable;
    }

    public byte getRadarEnable() {
        return radarEnable;
    }

    public void setRadarEnable(byte radarEnable) {
        this.radarEnable = radarEnable;
    }

    /**
     * Returns the named field's current value as bytes, using the FlightRecordTransformTools
     * overload that matches the getter's type. "voltageOfCells" is always a 32-byte little-endian
     * block. fixedLength is used only for an unknown name, which gives that many zero bytes. For
     * example, getBytes("noSuchField", 6) returns six zeros, while known keys ignore fixedLength.
     */
    public byte[] getBytes(String name, int fixedLength) {
        // Stays null only until a case assigns it; every named case assigns it and the default
        // case returns early.
        byte[] bytes = null;
        // A switch on a String throws NullPointerException when name is null, before any case is
        // tried.
        switch (name) {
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
            // Keys match the field names except where noted. A misspelled key falls to the default
            // and quietly yields zeros instead of failing.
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
            // The stick keys carry the m prefix, but the values are read through the un-prefixed
            // getters, which return the same fields.
            case "mLeftHorizontal":
                bytes = FlightRecordTransformTools.transformData(getLeftHorizontal());
                break;
            case "mLeftVertical":
                bytes = FlightRecordTransformTools.transformData(getLeftVertical());
                break;
            case "mRightHorizontal":
                bytes = FlightRecordTransformTools.transformData(getRightHorizontal());
                break;
            case "mRightVertical":
                bytes = FlightRecordTransformTools.transformData(getRightVertical());
                break;
            case "rcModeState":
                bytes = FlightRecordTransformTools.transformData(getRcModeState());
                break;
            // Lower-case l in "offlineDuration"; setData uses the same spelling.
            case "offlineDuration":
                bytes = FlightRecordTransformTools.transformData(getOffLineDuration());
                break;
            case "rcButtonState":
                bytes = FlightRecordTransformTools.transformData(getRcButtonState());
                break;
            case "phoneHeading":
                bytes = FlightRecordTransformTools.transformData(getPhoneHeading());
                break;
            case "flightMode":
                bytes = FlightRecordTransformTools.transformData(getFlightMode());
                break;
            // Emits whatever byte is stored, whichever setCameraMode overload put it there.
            case "cameraMode":
                bytes = FlightRecordTransformTools.transformData(getCameraMode());
                break;
            case "gpsSignalLevel":
                bytes = FlightRecordTransformTools.transformData(getGpsSignalLevel());
                break;
            case "rcRSSI":
                bytes = FlightRecordTransformTools.transformData(getRcRSSI());
                break;
            case "mMode":
                bytes = FlightRecordTransformTools.transformData(getmMode());
                break;
            case "radarEnable":
                bytes = FlightRecordTransformTools.transformData(getRadarEnable());
                break;
            case "obstacleAvoidanceEnable":
                bytes = FlightRecordTransformTools.transformData(getObstacleAvoidanceEnable());
                break;
            case "maxFlightHorizontalSpeed":
                bytes = FlightRecordTransformTools.transformData(getMaxFlightHorizontalSpeed());
                break;
            case "maxFlightRadius":
                bytes = FlightRecordTransformTools.transformData(getMaxFlightRadius());
                break;
            case "seriousBatteryWarningThreshold":
                bytes = FlightRecordTransformTools.transformData(getSeriousBatteryWarningThreshold());
                break;
            case "lowBatteryWarningThreshold":
                bytes = FlightRecordTransformTools.transformData(getLowBatteryWarningThreshold());
                break;
            case "beginnerModeEnable":
                bytes = FlightRecordTransformTools.transformData(getBeginnerModeEnable());
                break;
            case "goHomeAltitude":
                bytes = FlightRecordTransformTools.transformData(getGoHomeAltitude());
                break;
            case "maxFlightAltitude":
                bytes = FlightRecordTransformTools.transformData(getMaxFlightAltitude());
                break;
            case "visionErrorCode":
                bytes = FlightRecordTransformTools.transformData(getVisionErrorCode());
                break;
            case "visionExtWarning":
                bytes = FlightRecordTransformTools.transformData(getVisionExtWarning());
                break;
            case "visionWarning":
                bytes = FlightRecordTransformTools.transformData(getVisionWarning());
                break;

            // Home distance, timings, warnings and satellite count follow; two of the warning keys
            // differ in case from their fields.
            case "distanceFromHome":
                bytes = FlightRecordTransformTools.transformData(getDistanceFromHome());
                break;
            case "timeLeft":
                bytes = FlightRecordTransformTools.transformData(getTimeLeft());
                break;
            case "currentJourney":
                bytes = FlightRecordTransformTools.transformData(getCurrentJourney());
                break;
            // Capital W, matching the "droneWarning" case in setData but not the field name.
            case "droneWarning":
                bytes = FlightRecordTransformTools.transformData(getDronewarning());
                break;
            case "droneExtWarning":
                bytes = FlightRecordTransformTools.transformData(getDroneExtWarning());
                break;
            // Capital W, matching the "gimbalWarning" case in setData.
            case "gimbalWarning":
                bytes = FlightRecordTransformTools.transformData(getGimbalwarning());
                break;
            case "backTime":
                bytes = FlightRecordTransformTools.transformData(getBackTime());
                break;

            case "satelliteCount":
                bytes = FlightRecordTransformTools.transformData(getSatelliteCount());
                break;

            case "homeLatitude":
                bytes = FlightRecordTransformTools.transformData(getHomeLatitude());
                break;
            case "homeLongitude":
                bytes = FlightRecordTransformTools.transformData(getHomeLongitude());
                break;

            case "designedVolume":
                bytes = FlightRecordTransformTools.transformData(getDesignedVolume());
                break;
            case "fullChargeVolume":
                bytes = FlightRecordTransformTools.transformData(getFullChargeVolume());
                break;
            case "currentElectricity":
                bytes = FlightRecordTransformTools.transformData(getCurrentElectricity());
                break;
            case "currentVoltage":
                bytes = FlightRecordTransformTools.transformData(getCurrentVoltage());
                break;
            case "currentCurrent":
                bytes = FlightRecordTransformTools.transformData(getCurrentCurrent());
                break;
            case "remainPowerPercent":
                bytes = FlightRecordTransformTools.transformData(getRemainPowerPercent());
                break;
            case "batteryTemperature":
                bytes = FlightRecordTransformTools.transformData(getBatteryTemperature());
                break;
            case "batteryState":
                bytes = FlightRecordTransformTools.transformData(getBatteryState());
                break;
            case "numberOfDischarge":
                bytes = FlightRecordTransformTools.transformData(getNumberOfDischarge());
                break;
            case "cellCount":
                bytes = FlightRecordTransformTools.transformData(getCellCount());
                break;
            case "voltageOfCells":

                // The array is written as little-endian floats into a fixed eight-float block,
                // whatever cellCount says.
                float[] voltage = getVoltageOfCells();
                // 32 bytes give room for eight 4-byte floats. Unused slots stay zero because a new
                // buffer is zero-filled. For example, four cells give 16 bytes of voltages
                // followed by 16 zero bytes.
                ByteBuffer buf = ByteBuffer.allocate(32).order(ByteOrder.LITTLE_ENDIAN);
                // A null array skips the loop and yields 32 zero bytes.
                if (voltage != null) {
                    // A ninth float exceeds the 32-byte capacity, and putFloat throws
                    // BufferOverflowException.
                    for (float each : voltage) {
                        buf.putFloat(each);
                    }
                }
                // Rewinds past the floats just written. Without it, get(bytes) would start after
                // the last float, find fewer than 32 bytes left, and throw
                // BufferUnderflowException.
                buf.position(0);
                // The limit is still the 32-byte capacity because putFloat moves only the
                // position, so the result is always 32 bytes long.
                bytes = new byte[buf.limit()];
                buf.get(bytes);


                break;

            // maxError goes through the int overload and param1 to param5 through the float
            // overload.
            case "maxError":
                bytes = FlightRecordTransformTools.transformData(getMaxError());
                break;
            case "param1":
                bytes = FlightRecordTransformTools.transformData(getParam1());
                break;
            case "param2":
                bytes = FlightRecordTransformTools.transformData(getParam2());
                break;
            case "param3":
                bytes = FlightRecordTransformTools.transformData(getParam3());
                break;
            case "param4":
                bytes = FlightRecordTransformTools.transformData(getParam4());
                break;
            case "param5":
                bytes = FlightRecordTransformTools.transformData(getParam5());
                break;
            // An unrecognized name returns a zero-filled array of fixedLength; a negative
            // fixedLength throws NegativeArraySizeException.
            default:
                byte[] defaultBytes = new byte[fixedLength];

                return defaultBytes;

        }
        // Carries the bytes set by whichever named case ran.
        return bytes;
    }

    /**
     * Parses valueInBytes as little-endian and stores the result in the named field through its
     * setter. Only the leading bytes the field's type needs are read, and any extra bytes are
     * ignored. Too few bytes throws BufferUnderflowException, and an unknown name changes nothing.
     * For example, "flightSpan" with bytes 0x3C 0 0 0 sets 60.
     */
    public void setData(String name, byte[] valueInBytes) {

        // Copies the input into a little-endian buffer of the same length; a null valueInBytes
        // throws NullPointerException here.
        ByteBuffer buf = ByteBuffer.allocate(valueInBytes.length).order(ByteOrder.LITTLE_ENDIAN);
        buf.put(valueInBytes);
        // put leaves the position at the end, so this rewind is what lets the reads below start at
        // the first byte instead of underflowing.
        buf.position(0);
        // As in getBytes, a null name throws NullPointerException, and keys must be spelled
        // exactly as in getBytes.
        switch (name) {
            // Reads 8 bytes as a double; "phoneHeading" is the only other key read this way.
            case "radarInfoTimeStamp":
                setRadarInfoTimeStamp(buf.getDouble());
                break;
            case "frontRadarInfo":
                setFrontRadarInfo(buf.getFloat());
                break;
            case "rearRadarInfo":
                setRearRadarInfo(buf.getFloat());
                break;
            case "leftRadarInfo":
                setLeftRadarInfo(buf.getFloat());
                break;
            case "rightRadarInfo":
                setRightRadarInfo(buf.getFloat());
                break;
            case "topRadarInfo":
                setTopRadarInfo(buf.getFloat());
                break;
            case "bottomRadarInfo":
                setBottomRadarInfo(buf.getFloat());
                break;
            case "flightSpan":
                setFlightSpan(buf.getInt());
                break;
            case "droneLatitude":
                setDroneLatitude(buf.getFloat());
                break;
            case "droneLongitude":
                setDroneLongitude(buf.getFloat());
                break;
            case "altitude":
                setAltitude(buf.getFloat());
                break;
            case "xSpeed":
                setxSpeed(buf.getFloat());
                break;
            case "ySpeed":
                setySpeed(buf.getFloat());
                break;
            case "zSpeed":
                setzSpeed(buf.getFloat());
                break;
            case "gimbalPitch":
                setGimbalPitch(buf.getFloat());
                break;
            case "gimbalRoll":
                setGimbalRoll(buf.getFloat());
                break;
            case "gimbalYaw":
                setGimbalYaw(buf.getFloat());
                break;
            case "dronePitch":
                setDronePitch(buf.getFloat());
                break;
            case "droneRoll":
                setDroneRoll(buf.getFloat());
                break;
            case "droneYaw":
                setDroneYaw(buf.getFloat());
                break;
            // Sticks read 2 bytes each. For example, bytes 0x00 0x04 become 0x0400, which is 1024,
            // because the low byte comes first.
            case "mLeftHorizontal":
                setLeftHorizontal(buf.getShort());
                break;
            case "mLeftVertical":
                setLeftVertical(buf.getShort());
                break;
            case "mRightHorizontal":
                setRightHorizontal(buf.getShort());
                break;
            case "mRightVertical":
                setRightVertical(buf.getShort());
                break;
            case "rcModeState":
                setRcModeState(buf.get());
                break;
            // Same lower-case l spelling as getBytes.
            case "offlineDuration":
                setOffLineDuration(buf.getInt());
                break;
            case "rcButtonState":
                setRcButtonState(buf.get());
                break;
            case "phoneHeading":
                setPhoneHeading(buf.getDouble());
                break;
            case "flightMode":
                setFlightMode(buf.get());
                break;
            case "cameraMode":
                // Stores the raw byte through the byte overload, so no MediaMode name mapping
                // happens on this path.
                setCameraMode(buf.get());
                break;
            case "gpsSignalLevel":
                setGpsSignalLevel(buf.get());
                break;
            case "rcRSSI":
                setRcRSSI(buf.get());
                break;
            // Goes through setMode, which writes the same mMode field as setmMode.
            case "mMode":
                setMode(buf.get());
                break;
            case "radarEnable":
                setRadarEnable(buf.get());
                break;
            case "obstacleAvoidanceEnable":
                setObstacleAvoidanceEnable(buf.get());
                break;
            case "maxFlightHorizontalSpeed":
                setMaxFlightHorizontalSpeed(buf.getFloat());
                break;
            case "maxFlightRadius":
                setMaxFlightRadius(buf.getFloat());
                break;
            case "seriousBatteryWarningThreshold":
                setSeriousBatteryWarningThreshold(buf.get());
                break;
            case "lowBatteryWarningThreshold":
                setLowBatteryWarningThreshold(buf.get());
                break;
            case "beginnerModeEnable":
                setBeginnerModeEnable(buf.get());
                break;
            case "goHomeAltitude":
                setGoHomeAltitude(buf.getFloat());
                break;
            case "maxFlightAltitude":
                setMaxFlightAltitude(buf.getFloat());
                break;
            case "visionErrorCode":
                setVisionErrorCode(buf.getInt());
                break;
            case "visionExtWarning":
                setVisionExtWarning(buf.getInt());
                break;
            case "visionWarning":
                setVisionWarning(buf.getInt());
                break;

            case "distanceFromHome":
                setDistanceFromHome(buf.getFloat());
                break;
            case "timeLeft":
                setTimeLeft(buf.getInt());
                break;
            case "currentJourney":
                setCurrentJourney(buf.getFloat());
                break;
            // Capital W spelling, shared with getBytes.
            case "droneWarning":
                setDronewarning(buf.getInt());
                break;
            case "droneExtWarning":
                setDroneExtWarning(buf.getInt());
                break;
            // Capital W spelling, shared with getBytes.
            case "gimbalWarning":
                setGimbalwarning(buf.getInt());
                break;
            case "backTime":
                setBackTime(buf.getInt());
                break;
            case "satelliteCount":
                setSatelliteCount(buf.get());
                break;

            case "homeLatitude":
                setHomeLatitude(buf.getFloat());
                break;
            case "homeLongitude":
                setHomeLongitude(buf.getFloat());
                break;
            case "designedVolume":
                setDesignedVolume(buf.getInt());
                break;
            case "fullChargeVolume":
                setFullChargeVolume(buf.getInt());
                break;
            case "currentElectricity":
                setCurrentElectricity(buf.getFloat());
                break;
            case "currentVoltage":
                setCurrentVoltage(buf.getFloat());
                break;
            case "currentCurrent":
                setCurrentCurrent(buf.getFloat());
                break;
            case "remainPowerPercent":
                setRemainPowerPercent(buf.get());
                break;
            case "batteryTemperature":
                setBatteryTemperature(buf.getFloat());
                break;
            case "batteryState":
                setBatteryState(buf.get());
                break;
            case "numberOfDischarge":
                setNumberOfDischarge(buf.getInt());
                break;
            // Updates only the count. A following "voltageOfCells" call still sizes its array from
            // the byte length, not from this value.
            case "cellCount":
                setCellCount(buf.get());
                break;
            case "voltageOfCells":

                // Reads as many whole floats as valueInBytes holds, at least four and at most eight,
                // whatever cellCount holds. The 32-byte block made by getBytes yields all eight
                // slots. Input shorter than 16 bytes throws BufferUnderflowException.
                int cellSlots = Math.max(4, Math.min(8, valueInBytes.length / 4));
                float[] voltage = new float[cellSlots];
                for (int i = 0; i < cellSlots; i++) {
                    voltage[i] = buf.getFloat();
                }
                setVoltageOfCells(voltage);

                break;

            // maxError reads a 4-byte int, while the five params read 4-byte floats.
            case "maxError":
                setMaxError(buf.getInt());
                break;
            case "param1":
                setParam1(buf.getFloat());
                break;
            case "param2":
                setParam2(buf.getFloat());
                break;
            case "param3":
                setParam3(buf.getFloat());
                break;
            case "param4":
                setParam4(buf.getFloat());
                break;
            case "param5":
                setParam5(buf.getFloat());
                break;
            // Unknown names are ignored without error, so a misspelled key leaves the record
            // unchanged.
            default:
                break;
        }
    }
}
