/*
 * A mutable record of several dozen primitive values, with fields named for drone and gimbal
 * attitude, speeds, stick axes, battery, radar and warnings, plus an array of cell voltages,
 * tagged as data type 2. Encoding the whole record through toBytes and getSize is handed to the
 * FlightRecordInSideFullManager singleton, which receives a format code. Single properties are
 * converted by two string-keyed switches: getBytes turns one property into bytes, mostly through
 * FlightRecordTransformTools.transformData, and setData decodes a little-endian byte array back
 * into the matching field. Both switches use the same keys, which in a few places differ from the
 * field names, so a property written by name can be read back by that name. Fields are plain and
 * unsynchronized, so an instance shared between threads needs outside locking.
 */
package com.ixteto.modelblib.lib.domain.model.flightlog.engine;

import com.ixteto.modelblib.lib.domain.model.flightlog.factory.FlightRecordInSideFullManager;
import com.ixteto.modelblib.lib.domain.model.flightlog.utils.FlightRecordTransformTools;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The overrides supply the data-type tag, delegate encoding and sizing to the manager, and expose
 * flightSpan through the base type; everything else is field storage plus the two name-driven
 * converters.
 */
public class FlightRecordInSideFullModel extends FlightRecordData  {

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
     * Each of the four stick fields has two accessor pairs that read and write the same field:
     * getmLeftHorizontal and getLeftHorizontal, and so on. The serialization keys follow the
     * m-prefixed names, for example "mLeftHorizontal".
     */
    private short mLeftHorizontal;
    private short mLeftVertical;
    private short mRightHorizontal;
    private short mRightVertical;
    /**
     * Byte fields hold signed values from -128 to 127. A raw byte above 0x7F is stored as a
     * negative number, so 0xC8 becomes -56. A caller that wants it unsigned has to mask with 0xFF.
     */
    private byte rcModeState;
    private byte rcButtonState;
    /**
     * phoneHeading and radarInfoTimeStamp are the only double fields, so setData reads eight bytes
     * for each of them.
     */
    private double phoneHeading;
    private byte flightMode;
    private byte cameraMode;
    /**
     * mMode can be reached through getmMode/setmMode and through getMode/setMode; both pairs share
     * this one field, and its serialization key is "mMode".
     */
    private byte mMode;
    private byte rcRSSI;
    /**
     * Serialized under the key "droneWarning", not under the field name. getBytes and setData both
     * match that spelling.
     */
    private int dronewarning;
    private int droneExtWarning;
    /**
     * Serialized under the key "gimbalWarning", with a capital W that the field name lacks.
     */
    private int gimbalwarning;
    private int timeLeft;
    private int backTime;
    private int designedVolume;
    private int fullChargeVolume;
    private float currentElectricity;
    private float currentVoltage;
    private float currentCurrent;
    private byte remainPowerPercent;
    private float batteryTemperature;
    private byte batteryState;
    private float param1;
    private float param2;
    private float param3;
    private float param4;
    private float param5;
    private int visionWarning;
    private int visionExtWarning;
    private float maxFlightAltitude;
    private float goHomeAltitude;
    private byte beginnerModeEnable;
    private byte lowBatteryWarningThreshold;
    private byte seriousBatteryWarningThreshold;
    private float maxFlightRadius;
    private float maxFlightHorizontalSpeed;
    private byte obstacleAvoidanceEnable;
    private byte radarEnable;
    private double radarInfoTimeStamp;
    private int numberOfDischarge;
    /**
     * Kept apart from voltageOfCells. setData and setVoltageOfCells never update this count, so it
     * can differ from the length of the array.
     */
    private byte cellCount;
    /**
     * Null until it is set. setData stores a new array of four to eight elements here. getBytes
     * accepts up to eight values and writes zeros when the array is null.
     */
    private float[] voltageOfCells;
    private int maxError;
    private float frontRadarInfo;
    private float rearRadarInfo;
    private float leftRadarInfo;
    private float rightRadarInfo;
    private float topRadarInfo;
    private float bottomRadarInfo;
    private int flightSpan;
    /**
     * Serialized under the key "offlineDuration" with a lowercase l, unlike the field and its
     * accessors.
     */
    private int offLineDuration;
    private int visionErrorCode;
    /**
     * Returned by getDataType to tag records of this kind.
     */
    public static final byte DATA_TYPE = 2;


    @Override
    public byte getDataType() {
        return DATA_TYPE;
    }

    @Override
    public void clear() {

    }

    @Override
    public byte[] toBytes(int format) {
        // Passes the format code and this instance to the manager singleton and returns its bytes
        // unchanged. This class holds no whole-record layout of its own, so the field order per
        // format is decided there.
        return FlightRecordInSideFullManager.getInstance().toBytes(format, this);
    }

    @Override
    public int getSize(int format) {
        // Only the format code goes to the manager, not this record, so the result cannot reflect
        // this instance's contents, such as the current length of voltageOfCells.
        return FlightRecordInSideFullManager.getInstance().getDataSize(format);
    }

    @Override
    public String toString(int format) {
        return null;
    }

    @Override
    public int getFlightSpan() {
        // Overrides the base accessor so that code holding a FlightRecordData reference reads this
        // record's flightSpan field.
        return flightSpan;
    }

    public void setFlightSpan(int flightSpan) {
        this.flightSpan = flightSpan;
    }

    /**
     * The plain getters and setters below store and return values with no range checks or unit
     * conversion. Any value that fits the Java type is accepted, including NaN or infinity in the
     * float fields.
     */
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
     * Ignores the string it is given, null included, and always sets cameraMode to 0. The byte
     * overload above is the one that stores a caller's value.
     */
    public void setCameraMode(String cameraModel) {
        this.cameraMode = 0;
    }

    public byte getRcRSSI() {
        return this.rcRSSI;
    }

    public void setRcRSSI(byte rcRSSI) {
        this.rcRSSI = rcRSSI;
    }

    public byte getmMode() {
        return mMode;
    }

    public void setmMode(byte mMode) {
        this.mMode = mMode;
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

    public byte getCellCount() {
        return cellCount;
    }

    public void setCellCount(byte cellCount) {
        this.cellCount = cellCount;
    }

    public float[] getVoltageOfCells() {
        // Returns the stored array itself. Changes a caller makes to its elements appear in this
        // record and in the next getBytes output for "voltageOfCells".
        return voltageOfCells;
    }

    public void setVoltageOfCells(float[] voltageOfCells) {
        // Stores the caller's reference, not a copy. An array longer than eight makes getBytes
        // throw BufferOverflowException when it writes the ninth float.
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
     * Alias of getmLeftHorizontal over the same field, as are the seven stick accessors that
     * follow.
     */
    public short getLeftHorizontal() {
        return mLeftHorizontal;
    }

    /**
     * Writing through this setter or through setmLeftHorizontal changes what both getters return.
     */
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

    /**
     * Alias of getmMode; setMode below mirrors setmMode.
     */
    public byte getMode() {
        return mMode;
    }

    public void setMode(byte mMode) {
        this.mMode = mMode;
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

    public int getVisionErrorCode() {
        return visionErrorCode;
    }

    public void setVisionErrorCode(int visionErrorCode) {
        this.visionErrorCode = visionErrorCode;
    }



    /**
     * Finds the property by exact, case-sensitive key. For each known key except voltageOfCells,
     * the result is whatever transformData returns for the getter's Java type, chosen by overload
     * resolution among int, float, short, byte and double. Its length therefore follows the type,
     * not propertySize. propertySize is used only when the key is unknown. A null name throws
     * NullPointerException, since a switch on a null String does.
     */
    public byte[] getBytes(String name, int propertySize) {
        switch (name) {
            // Each getter is read at call time, so the bytes reflect the field's value at the
            // moment getBytes runs.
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
            case "rcButtonState":
                return FlightRecordTransformTools.transformData(getRcButtonState());
            case "phoneHeading":
                return FlightRecordTransformTools.transformData(getPhoneHeading());
            case "flightMode":
                return FlightRecordTransformTools.transformData(getFlightMode());
            case "cameraMode":
                return FlightRecordTransformTools.transformData(getCameraMode());
            case "mMode":
                return FlightRecordTransformTools.transformData(getmMode());
            case "rcRSSI":
                return FlightRecordTransformTools.transformData(getRcRSSI());
            // The key is spelled "droneWarning" while the field is dronewarning. setData matches
            // the same key, so the round trip works.
            case "droneWarning":
                return FlightRecordTransformTools.transformData(getDronewarning());
            case "droneExtWarning":
                return FlightRecordTransformTools.transformData(getDroneExtWarning());
            // The capital-W key again differs from the field gimbalwarning; keep it in step with
            // setData if it is ever renamed.
            case "gimbalWarning":
                return FlightRecordTransformTools.transformData(getGimbalwarning());
            case "timeLeft":
                return FlightRecordTransformTools.transformData(getTimeLeft());
            case "backTime":
                return FlightRecordTransformTools.transformData(getBackTime());
            case "designedVolume":
                return FlightRecordTransformTools.transformData(getDesignedVolume());
            case "fullChargeVolume":
                return FlightRecordTransformTools.transformData(getFullChargeVolume());
            case "currentElectricity":
                return FlightRecordTransformTools.transformData(getCurrentElectricity());
            case "currentVoltage":
                return FlightRecordTransformTools.transformData(getCurrentVoltage());
            case "currentCurrent":
                return FlightRecordTransformTools.transformData(getCurrentCurrent());
            case "remainPowerPercent":
                return FlightRecordTransformTools.transformData(getRemainPowerPercent());
            case "batteryTemperature":
                return FlightRecordTransformTools.transformData(getBatteryTemperature());
            case "batteryState":
                return FlightRecordTransformTools.transformData(getBatteryState());
            case "param1":
                return FlightRecordTransformTools.transformData(getParam1());
            case "param2":
                return FlightRecordTransformTools.transformData(getParam2());
            case "param3":
                return FlightRecordTransformTools.transformData(getParam3());
            case "param4":
                return FlightRecordTransformTools.transformData(getParam4());
            case "param5":
                return FlightRecordTransformTools.transformData(getParam5());
            case "visionWarning":
                return FlightRecordTransformTools.transformData(getVisionWarning());
            case "maxFlightAltitude":
                return FlightRecordTransformTools.transformData(getMaxFlightAltitude());
            case "goHomeAltitude":
                return FlightRecordTransformTools.transformData(getGoHomeAltitude());
            case "beginnerModeEnable":
                return FlightRecordTransformTools.transformData(getBeginnerModeEnable());
            case "lowBatteryWarningThreshold":
                return FlightRecordTransformTools.transformData(getLowBatteryWarningThreshold());
            case "seriousBatteryWarningThreshold":
                return FlightRecordTransformTools.transformData(getSeriousBatteryWarningThreshold());
            case "maxFlightRadius":
                return FlightRecordTransformTools.transformData(getMaxFlightRadius());
            case "maxFlightHorizontalSpeed":
                return FlightRecordTransformTools.transformData(getMaxFlightHorizontalSpeed());
            case "obstacleAvoidanceEnable":
                return FlightRecordTransformTools.transformData(getObstacleAvoidanceEnable());
            case "radarEnable":
                return FlightRecordTransformTools.transformData(getRadarEnable());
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
            case "visionExtWarning":
                return FlightRecordTransformTools.transformData(getVisionExtWarning());
            case "numberOfDischarge":
                return FlightRecordTransformTools.transformData(getNumberOfDischarge());
            case "cellCount":
                return FlightRecordTransformTools.transformData(getCellCount());
            // The only property encoded here rather than through transformData, because it is an
            // array of up to eight floats and not a single value.
            case "voltageOfCells":
                float[] cellVoltageColle = getVoltageOfCells();

                // A fixed 32-byte little-endian buffer holds eight four-byte floats. allocate sets
                // the limit to the capacity, and putFloat only advances the position, so the
                // result is always 32 bytes. For example, a four-element array fills bytes 0 to 15
                // and leaves bytes 16 to 31 as zero.
                ByteBuffer buf = ByteBuffer.allocate(32).order(ByteOrder.LITTLE_ENDIAN);
                // A null array skips the loop entirely and the method returns 32 zero bytes.
                if (cellVoltageColle != null) {
                    // Each float goes in little-endian at the next four-byte slot. A ninth element
                    // would overflow the 32-byte buffer and throw BufferOverflowException.
                    for (float f : cellVoltageColle) {
                        buf.putFloat(f);
                    }
                }

                ((Buffer) buf).position(0);
                // After the rewind to position 0, the limit is still 32. dat therefore takes the
                // whole buffer, including any slots that were never written and so remain zero.
                byte[] dat = new byte[buf.limit()];
                buf.get(dat);
                return dat;
            case "maxError":
                return FlightRecordTransformTools.transformData(getMaxError());
            case "visionErrorCode":
                return FlightRecordTransformTools.transformData(getVisionErrorCode());
            case "offlineDuration":
                return FlightRecordTransformTools.transformData(getOffLineDuration());
            // Unknown keys, misspellings included, fall through to the zero-filled result below
            // rather than raising an error.
            default:
                break;
        }
        // A zero-filled array of the requested length. Zero gives an empty array, and a negative
        // propertySize throws NegativeArraySizeException.
        return new byte[propertySize];
    }

    /**
     * Copies value into a little-endian buffer and reads the field that name selects from its
     * start. Each field takes only as many leading bytes as its type needs (1, 2, 4 or 8), and any
     * extra bytes are ignored. Too few bytes throw BufferUnderflowException before the setter
     * runs, so the field keeps its old value. An unknown name changes nothing, and a null value
     * throws NullPointerException at value.length before the name is checked.
     */
    public void setData(String name, byte[] value) {
        // Capacity equals value.length. A zero-length value still builds a buffer, but every
        // numeric read on it underflows.
        ByteBuffer byteBuffer = ByteBuffer.allocate(value.length).order(ByteOrder.LITTLE_ENDIAN);
        // put leaves the position at the end of the data. The rewind on the next line is required,
        // because without it the first read would start past the data and underflow.
        byteBuffer.put(value);
        ((Buffer) byteBuffer).position(0);
        // Keys match getBytes one for one, so a property written there decodes here. This holds as
        // long as transformData writes the same little-endian order these reads assume.
        switch (name) {
            case "flightSpan":
                // Worked example: the bytes 0x10, 0x27, 0x00, 0x00 read little-endian give
                // 0x00002710, which sets flightSpan to 10000.
                setFlightSpan(byteBuffer.getInt());
                break;
            case "altitude":
                setAltitude(byteBuffer.getFloat());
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
                // Two bytes, low byte first. The bytes 0xFF, 0xFF give -1, because short is
                // signed.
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
                // Reads only the first byte as a signed value. A longer value array is accepted,
                // and its remaining bytes are never looked at.
                setRcModeState(byteBuffer.get());
                break;
            case "rcButtonState":
                setRcButtonState(byteBuffer.get());
                break;
            case "phoneHeading":
                // Eight bytes, decoded as an IEEE 754 double in little-endian order.
                setPhoneHeading(byteBuffer.getDouble());
                break;
            case "flightMode":
                setFlightMode(byteBuffer.get());
                break;
            case "cameraMode":
                setCameraMode(byteBuffer.get());
                break;
            case "mMode":
                setmMode(byteBuffer.get());
                break;
            case "rcRSSI":
                setRcRSSI(byteBuffer.get());
                break;
            case "droneWarning":
                // The key "droneWarning" feeds the differently spelled field dronewarning,
                // mirroring getBytes.
                setDronewarning(byteBuffer.getInt());
                break;
            case "droneExtWarning":
                setDroneExtWarning(byteBuffer.getInt());
                break;
            case "gimbalWarning":
                setGimbalwarning(byteBuffer.getInt());
                break;
            case "timeLeft":
                setTimeLeft(byteBuffer.getInt());
                break;
            case "backTime":
                setBackTime(byteBuffer.getInt());
                break;
            case "designedVolume":
                setDesignedVolume(byteBuffer.getInt());
                break;
            case "fullChargeVolume":
                setFullChargeVolume(byteBuffer.getInt());
                break;
            case "currentElectricity":
                setCurrentElectricity(byteBuffer.getFloat());
                break;
            case "currentVoltage":
                setCurrentVoltage(byteBuffer.getFloat());
                break;
            case "currentCurrent":
                setCurrentCurrent(byteBuffer.getFloat());
                break;
            case "remainPowerPercent":
                setRemainPowerPercent(byteBuffer.get());
                break;
            case "batteryTemperature":
                setBatteryTemperature(byteBuffer.getFloat());
                break;
            case "batteryState":
                setBatteryState(byteBuffer.get());
                break;
            case "param1":
                setParam1(byteBuffer.getFloat());
                break;
            case "param2":
                setParam2(byteBuffer.getFloat());
                break;
            case "param3":
                setParam3(byteBuffer.getFloat());
                break;
            case "param4":
                setParam4(byteBuffer.getFloat());
                break;
            case "param5":
                setParam5(byteBuffer.getFloat());
                break;
            case "visionWarning":
                setVisionWarning(byteBuffer.getInt());
                break;
            case "maxFlightAltitude":
                setMaxFlightAltitude(byteBuffer.getFloat());
                break;
            case "goHomeAltitude":
                setGoHomeAltitude(byteBuffer.getFloat());
                break;
            case "beginnerModeEnable":
                setBeginnerModeEnable(byteBuffer.get());
                break;
            case "lowBatteryWarningThreshold":
                setLowBatteryWarningThreshold(byteBuffer.get());
                break;
            case "seriousBatteryWarningThreshold":
                setSeriousBatteryWarningThreshold(byteBuffer.get());
                break;
            case "maxFlightRadius":
                setMaxFlightRadius(byteBuffer.getFloat());
                break;
            case "maxFlightHorizontalSpeed":
                setMaxFlightHorizontalSpeed(byteBuffer.getFloat());
                break;
            case "obstacleAvoidanceEnable":
                setObstacleAvoidanceEnable(byteBuffer.get());
                break;
            case "radarEnable":
                setRadarEnable(byteBuffer.get());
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
                setRightRadarInfo(byteBuffer.getFloat());
                break;
            case "topRadarInfo":
                setTopRadarInfo(byteBuffer.getFloat());
                break;
            case "bottomRadarInfo":
                setBottomRadarInfo(byteBuffer.getFloat());
                break;
            case "visionExtWarning":
                setVisionExtWarning(byteBuffer.getInt());
                break;
            case "numberOfDischarge":
                setNumberOfDischarge(byteBuffer.getInt());
                break;
            case "cellCount":
                // Stores the count alone; it does not resize or check voltageOfCells.
                setCellCount(byteBuffer.get());
                break;
            // Reads as many whole floats as value holds, at least four and at most eight, so value
            // must hold at least 16 bytes. A 32-byte field written by getBytes yields all eight
            // slots, including any trailing zero slots.
            case "voltageOfCells":
                // Slot count is value.length / 4, clamped to between four and eight. A 20-byte
                // value gives five slots. A 34-byte value gives 34 / 4 = 8 slots, and its last two
                // bytes are ignored. A 40-byte value is also clamped to eight. A 12-byte value
                // still gives four slots, and the fourth getFloat underflows.
                int cellSlots = Math.max(4, Math.min(8, value.length / 4));
                float[] cellVoltageCollections = new float[cellSlots];
                for (int i = 0; i < cellSlots; i++) {
                    cellVoltageCollections[i] = byteBuffer.getFloat();
                }
                // Replaces any earlier array with this new one. cellCount is left as it was, so it
                // may no longer match the array's length.
                setVoltageOfCells(cellVoltageCollections);
                break;
            case "maxError":
                setMaxError(byteBuffer.getInt());
                break;
            case "visionErrorCode":
                setVisionErrorCode(byteBuffer.getInt());
                break;
            // The lowercase-l key matches the one getBytes uses for offLineDuration.
            case "offlineDuration":
                setOffLineDuration(byteBuffer.getInt());
                break;
            // An unknown or misspelled key is ignored without an exception, so its data is
            // silently dropped.
            default:
                break;
        }
    }
}
