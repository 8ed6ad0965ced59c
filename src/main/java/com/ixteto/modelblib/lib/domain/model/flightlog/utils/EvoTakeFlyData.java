/*
 * Builds one flight-log sample per call from the latest aircraft telemetry, using a single shared
 * instance. getData first copies a fresh snapshot of flight controller, battery, camera, gimbal,
 * remote controller, radar and vision data from EvoFlightData, then picks one of four record
 * shapes. A full record is built on every fifth count and a base record otherwise, each in an
 * outside form with GPS position when isGpsValid passes, or an inside form without it. Between
 * samples the instance keeps per-flight state: the start time, the shared head record it fills
 * with takeoff point, location name and altitude, the last reference position and the summed
 * journey. initData clears that state for a new flight, and setStartTime, setFlightRecordHeadData
 * and a non-null ApplicationState are expected before getData.
 */
package com.ixteto.modelblib.lib.domain.model.flightlog.utils;

import android.text.TextUtils;

import com.ixteto.IxtetoNet2.aircraft.visual.obstacleAvoidance.entity.VisualHeartInfo;
import com.ixteto.IxtetoNet2.utils.IxtetoMathUtils;
import com.ixteto.common.battery.evo.EvoBatteryInfo;
import com.ixteto.common.camera.visual.VisualWarningInfo;
import com.ixteto.common.camera.xb015.XB015CameraInfo;
import com.ixteto.common.flycontroller.FlyControllerStatus;
import com.ixteto.common.flycontroller.evo.EvoAttitudeInfo;
import com.ixteto.common.flycontroller.evo.EvoFlyControllerInfo;
import com.ixteto.common.flycontroller.evo.EvoGpsInfo;
import com.ixteto.common.flycontroller.evo.ImuStateInfo;
import com.ixteto.common.flycontroller.evo.LocalCoordinateInfo;
import com.ixteto.common.flycontroller.visual.AvoidanceRadarInfo;
import com.ixteto.common.gimbal.evo.EvoAngleInfo;
import com.ixteto.common.remotecontroller.RemoteControllerInfo;
import com.ixteto.modelblib.R;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordData;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordHeadModel;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordInSideBaseModel;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordInSideFullModel;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordOutSideBaseModel;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordOutSideFullModel;
import com.ixteto.modelblib.lib.domain.model.flightlog.interfaces.IIxtetoGeoSearchResultCallback;
import com.ixteto.modelblib.lib.domain.model.flightlog.manager.FlightRecordLocationManager;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.ixteto.modelblib.lib.presenter.EvoFlightData;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.modelblib.util.ResourcesUtils;

/**
 * Holds the telemetry snapshot and per-flight counters between getData calls; apart from creating
 * the instance nothing here is synchronized.
 */
public class EvoTakeFlyData {
    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed object.
     */
    private static volatile EvoTakeFlyData instance;


    /**
     * Checks once without the lock for the common path, then again inside the class lock, so two
     * threads racing on the first call still create only one instance.
     */
    public static EvoTakeFlyData getInstance() {
        if (instance == null) {
            synchronized (EvoTakeFlyData.class) {
                if (instance == null) {
                    instance = new EvoTakeFlyData();
                }
            }
        }
        return instance;
    }

    private EvoGpsInfo evoGpsInfo;
    private ImuStateInfo imuStateInfo;
    private EvoAttitudeInfo evoAttitudeInfo;
    private LocalCoordinateInfo localCoordinateInfo;
    private FlyControllerStatus flyControllerStatus;
    private AvoidanceRadarInfo avoidanceRadarInfo;
    private VisualHeartInfo visualHeartInfo;
    private VisualWarningInfo visualWarning;
    /**
     * -1000 marks that no reference position has been taken yet; the journey code seeds it from
     * the first usable fix and then moves it as the aircraft travels.
     */
    private double lastLatitude = -1000;
    private double lastLongitude = -1000;
    /**
     * Running distance for this flight, summed from the getDistance steps in the outside builders
     * and reported only in outside full records.
     */
    private float journey = 0;
    /**
     * Raw stick values refreshed by takeData; indices 0 and 1 feed the right stick, 2 and 3 the
     * left, and an array with fewer than four entries leaves the stick fields unset.
     */
    private int[] rockData;

    /**
     * Flight start in System.currentTimeMillis terms; every builder subtracts it from the current
     * time for the flight span, so it must be set through setStartTime before the first getData
     * after initData.
     */
    private long startTime;
    private float batteryTemp;
    /**
     * Head record shared across the flight; the builders write the takeoff point, location name
     * and each altitude sample into it, and the inside builders and the outside full builder use
     * it directly, so it must be set before getData.
     */
    private FlightRecordHeadModel flightRecordHeadData;
    /**
     * Set when an address lookup has been started, so each flight sends at most one request even
     * while the asynchronous answer is still pending; initData clears it.
     */
    private boolean isGetLocationName = false;

    /**
     * Replaced on every getData call; the full builders read camera mode, discharge count and
     * limit settings from it directly.
     */
    private ApplicationState applicationState;

    /**
     * Copies the current snapshot out of EvoFlightData into this object's fields before each
     * sample, so whichever builder runs sees one consistent set of values. setEvoFlyControllerInfo
     * also splits the controller info into GPS, IMU, attitude, local coordinate and status fields,
     * so EvoFlightData must hold controller info by the time getData runs.
     */
    private void takeData(){
        setEvoFlyControllerWarningState(EvoFlightData.getInstance().getWarningState());
        setEvoFlyControllerInfo(EvoFlightData.getInstance().getEvoFlyControllerInfo());
        setEvoBatteryInfo(EvoFlightData.getInstance().getEvoBatteryInfo());
        setXb015CameraInfo(EvoFlightData.getInstance().getXb015CameraInfo());
        setEvoAngleInfo(EvoFlightData.getInstance().getEvoAngleInfo());
        setRemoteControllerInfo(EvoFlightData.getInstance().getRemoteControllerInfo());
        rockData = EvoFlightData.getInstance().getRockData();
        setAvoidanceRadarInfo(EvoFlightData.getInstance().getAvoidanceRadarInfo());
        setVisualHeartInfo(EvoFlightData.getInstance().getVisualHeartInfo());
        setVisualWarning(EvoFlightData.getInstance().getVisualWarning());
    }


    /**
     * Resets the per-flight state for a new log: the lookup flag, controller, battery, remote and
     * camera snapshots, the reference position back to the -1000 marker, the journey, start time
     * and battery temperature. Gimbal, radar, vision and stick data are left as they are, since
     * takeData overwrites them on the next getData.
     */
    public void initData() {
        isGetLocationName = false;
        evoBatteryInfo = null;
        evoFlyControllerInfo = null;
        remoteControllerInfo = null;
        xb015CameraInfo = null;

        evoGpsInfo = null;
        imuStateInfo = null;
        evoAttitudeInfo = null;
        localCoordinateInfo = null;

        flyControllerStatus = null;
        lastLatitude = -1000;
        lastLongitude = -1000;
        journey = 0;
        startTime = 0;
        batteryTemp = 0;
    }


    private EvoFlyControllerInfo evoFlyControllerInfo;
    private EvoBatteryInfo evoBatteryInfo;
    private XB015CameraInfo xb015CameraInfo;
    private EvoAngleInfo evoAngleInfo;
    private RemoteControllerInfo remoteControllerInfo;
    /**
     * Warning value copied from EvoFlightData on each takeData and written unchanged into the full
     * records when the controller status is known.
     */
    private int mEvoFlyControllerWarningState;

    public void setEvoBatteryInfo(EvoBatteryInfo evoBatteryInfo) {
        this.evoBatteryInfo = evoBatteryInfo;
    }

    /**
     * Caches the nested parts so each builder can test them for null one by one, where a null part
     * just skips its block of fields. The argument itself must be non-null because its parts are
     * read right away.
     */
    public void setEvoFlyControllerInfo(EvoFlyControllerInfo evoFlyControllerInfo) {
        this.evoFlyControllerInfo = evoFlyControllerInfo;
        evoGpsInfo = evoFlyControllerInfo.getGpsInfo();
        imuStateInfo = evoFlyControllerInfo.getImuStateInfo();
        evoAttitudeInfo = evoFlyControllerInfo.getAttitudeInfo();
        localCoordinateInfo = evoFlyControllerInfo.getLocalCoordinateInfo();
        flyControllerStatus = evoFlyControllerInfo.getFlyControllerStatus();
    }

    public void setRemoteControllerInfo(RemoteControllerInfo remoteControllerInfo) {
        this.remoteControllerInfo = remoteControllerInfo;
    }

    public void setXb015CameraInfo(XB015CameraInfo xb015CameraInfo) {
        this.xb015CameraInfo = xb015CameraInfo;
    }

    public void setEvoAngleInfo(EvoAngleInfo evoAngleInfo) {
        this.evoAngleInfo = evoAngleInfo;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setFlightRecordHeadData(FlightRecordHeadModel flightRecordHeadData) {
        this.flightRecordHeadData = flightRecordHeadData;
    }

    public void setAvoidanceRadarInfo(AvoidanceRadarInfo avoidanceRadarInfo) {
        this.avoidanceRadarInfo = avoidanceRadarInfo;
    }

    public void setVisualHeartInfo(VisualHeartInfo visualHeartInfo) {
        this.visualHeartInfo = visualHeartInfo;
    }

    public void setVisualWarning(VisualWarningInfo visualWarning) {
        this.visualWarning = visualWarning;
    }

    /**
     * Base record with GPS position, built on four of every five samples while the fix is valid.
     * Besides filling the record it changes shared state: it fixes the takeoff point once, starts
     * the one-time address lookup, advances the journey and passes the altitude to the head
     * record.
     */
    private FlightRecordOutSideBaseModel getFlightRecordOutSideBaseData() {
        FlightRecordOutSideBaseModel outSideBaseData = new FlightRecordOutSideBaseModel();
        //飞行时长
        long fightTime = System.currentTimeMillis() - startTime;
        // Elapsed milliseconds since startTime, narrowed to int; an int holds about 24.8 days of
        // milliseconds.
        outSideBaseData.setFlightSpan((int) fightTime);

        if (null != evoGpsInfo) {
            outSideBaseData.setDroneLatitude((float) evoGpsInfo.getLatitude());
            outSideBaseData.setDroneLongitude((float) evoGpsInfo.getLongitude());
        }

        //高度
        if (null != localCoordinateInfo && null != flightRecordHeadData) {
            // The local coordinate altitude is stored negated, so a reading of -12.5 is logged as
            // 12.5; every builder applies the same flip.
            float altitude = -localCoordinateInfo.getAltitude();
            outSideBaseData.setAltitude(altitude);
            // Hands each altitude sample to the head record's setMaxAltitude; this builder does so
            // only when the head record is set.
            flightRecordHeadData.setMaxAltitude(altitude);
        }
        // 速度
        if (null != localCoordinateInfo) {
            outSideBaseData.setxSpeed(localCoordinateInfo.getXSpeed());
            outSideBaseData.setySpeed(localCoordinateInfo.getYSpeed());
            outSideBaseData.setzSpeed(localCoordinateInfo.getZSpeed());
        }

        //云台 角度
        if (null != evoAngleInfo) {
            outSideBaseData.setGimbalPitch(evoAngleInfo.getPitch());
            outSideBaseData.setGimbalRoll(evoAngleInfo.getRoll());
            outSideBaseData.setGimbalYaw(evoAngleInfo.getYaw());
        }

        if (null != evoAttitudeInfo) {
            outSideBaseData.setDronePitch((float) (FlightLogUtils.angel2Radian(evoAttitudeInfo.getPitch())));
            outSideBaseData.setDroneRoll((float) (FlightLogUtils.angel2Radian(evoAttitudeInfo.getRoll())));
            outSideBaseData.setDroneYaw((float) (FlightLogUtils.angel2Radian(evoAttitudeInfo.getYaw())));
        }

        //遥控器 数据
        if (rockData != null && rockData.length>3) {
            // Each stick axis goes through IxtetoMathUtils.convertT and is narrowed to short, left
            // from indices 2 and 3, right from 0 and 1.
            outSideBaseData.setmLeftHorizontal((short) (IxtetoMathUtils.convertT(rockData[2])));
            outSideBaseData.setmLeftVertical((short) (IxtetoMathUtils.convertT(rockData[3])));
            outSideBaseData.setmRightHorizontal((short) (IxtetoMathUtils.convertT(rockData[0])));
            outSideBaseData.setmRightVertical((short) (IxtetoMathUtils.convertT(rockData[1])));
        }
        //遥控器 按钮
        outSideBaseData.setRcButtonState((byte) 0x00);

        //里程
        if (evoGpsInfo != null && null != flightRecordHeadData) {
            double droneLatitude = evoGpsInfo.getLatitude();
            double droneLongitude = evoGpsInfo.getLongitude();
            // Only a fix that passes isValidPosition updates the takeoff point, address or
            // journey; any other fix leaves the journey unchanged.
            if (FlightLogUtils.isValidPosition(droneLatitude,droneLongitude)) {
                // 保存起飞点 以及地址
                if(!FlightLogUtils.isValidPosition(flightRecordHeadData.getStartFlyLatitude(),flightRecordHeadData.getStartFlyLongitude())){
                    // Written only while the head record still has no valid takeoff point, so the
                    // first usable fix of the flight becomes the start and later fixes never move
                    // it.
                    flightRecordHeadData.setStartFlyLatitude((float) droneLatitude);
                    flightRecordHeadData.setStartFlyLongitude((float) droneLongitude);
                }

                if (TextUtils.isEmpty(flightRecordHeadData.getLocationName()) && !isGetLocationName) {
                    // Set before the request goes out, so samples arriving before the callback do
                    // not start another lookup.
                    isGetLocationName = true;
                    FlightRecordLocationManager.getInstance().getAddress(new IxtetoLatLng(droneLatitude, droneLongitude),
                            MapUtils.getMapType(IxtetoConfigManager.instance().getAppContext()),
                            new IIxtetoGeoSearchResultCallback() {
                                @Override
                                public void OnGeoSearchResult(String geoResult) {
                                    // Drops an empty result and the localized unknown-location
                                    // text, so only another non-empty answer is stored as the
                                    // name.
                                    if (!TextUtils.isEmpty(geoResult)
                                            && !geoResult.equalsIgnoreCase(ResourcesUtils.getString(R.string.flight_record_location_unknown))) {
                                        flightRecordHeadData.setLocationName(geoResult);
                                    }
                                }
                            });
                }

                if (FlightLogUtils.isValidPosition(lastLatitude,lastLongitude)) {
                    // Distance from the last reference point to the current fix, in the units
                    // FlightLogUtils.getDistance returns.
                    float minMoveDistance = FlightLogUtils.getDistance(lastLatitude,
                            lastLongitude, droneLatitude, droneLongitude);
                    // A step under 500 moves the reference forward; a step of 500 or more counts
                    // as a jump, adds nothing and keeps the old reference. From reference A, a
                    // step of 3 adds 3 and makes the new fix the reference, while a step of 600
                    // adds 0 and the next sample is measured from A again.
                    if (Float.compare(500f, minMoveDistance) > 0) {
                        lastLatitude = droneLatitude;
                        lastLongitude = droneLongitude;
                        // A step under 0.2 still moves the reference but adds zero, so with a step
                        // of 0.1 the reference moves and the journey stays the same.
                        if (Float.compare(0.2f, minMoveDistance) > 0) {
                            minMoveDistance = 0;
                        }
                    } else {
                        minMoveDistance = 0;
                    }
                    journey += minMoveDistance;
                } else if (lastLatitude == -1000 && lastLongitude == -1000) {
                    // First usable fix after initData becomes the reference without adding
                    // distance, since there is no earlier point to measure from.
                    lastLatitude = droneLatitude;
                    lastLongitude = droneLongitude;
                }

            } else {
                journey += 0;
            }
        }
        // 避障信息
        if (avoidanceRadarInfo != null) {
            // Each radar direction is reduced by getMinimum to its smallest reading divided by
            // 100.
            outSideBaseData.setRadarInfoTimeStamp(avoidanceRadarInfo.getTimeStamp());
            outSideBaseData.setFrontRadarInfo(getMinimum(avoidanceRadarInfo.getFront()));
            outSideBaseData.setRearRadarInfo(getMinimum(avoidanceRadarInfo.getRear()));
            outSideBaseData.setLeftRadarInfo(getMinimum(avoidanceRadarInfo.getLeft()));
            outSideBaseData.setRightRadarInfo(getMinimum(avoidanceRadarInfo.getRight()));
            outSideBaseData.setTopRadarInfo(getMinimum(avoidanceRadarInfo.getTop()));
            outSideBaseData.setBottomRadarInfo(getMinimum(avoidanceRadarInfo.getBottom()));
        }
        return outSideBaseData;
    }

    /**
     * Full record with GPS position, built on every fifth sample while the fix is valid. It
     * carries the base fields except the radar readings, plus home point and distance, flight and
     * camera modes, GPS quality, link strength, journey, battery details, vision state and the
     * user limits from ApplicationState.
     */
    private FlightRecordOutSideFullModel getFlightRecordOutSideFullData() {
        FlightRecordOutSideFullModel outSideFullData = new FlightRecordOutSideFullModel();
        //飞行时长
        long fightTime = System.currentTimeMillis() - startTime;
        outSideFullData.setFlightSpan((int) fightTime);

        if (null != evoGpsInfo) {
            outSideFullData.setDroneLatitude((float) evoGpsInfo.getLatitude());
            outSideFullData.setDroneLongitude((float) evoGpsInfo.getLongitude());
        }

        //高度
        if (null != localCoordinateInfo) {
            float altitude = -localCoordinateInfo.getAltitude();
            outSideFullData.setAltitude(altitude);
            // Return height comes from the aircraft settings in ApplicationState and is written
            // only when the state, its settings and the height are all present.
            if (applicationState != null && applicationState.getAircraftSettingState() != null && applicationState.getAircraftSettingState().getReturnHeight() != null) {
                outSideFullData.setGoHomeAltitude(applicationState.getAircraftSettingState().getReturnHeight());
            }
            flightRecordHeadData.setMaxAltitude(altitude);
        }
        // 速度
        if (null != localCoordinateInfo) {
            outSideFullData.setxSpeed(localCoordinateInfo.getXSpeed());
            outSideFullData.setySpeed(localCoordinateInfo.getYSpeed());
            outSideFullData.setzSpeed(localCoordinateInfo.getZSpeed());
        }

        //云台 角度
        if (null != evoAngleInfo) {
            outSideFullData.setGimbalPitch(evoAngleInfo.getPitch());
            outSideFullData.setGimbalRoll(evoAngleInfo.getRoll());
            outSideFullData.setGimbalYaw(evoAngleInfo.getYaw());
            // Unlike the base builders this reads the gimbal state, so gimbal info must carry one
            // whenever it is set.
            outSideFullData.setGimbalwarning(evoAngleInfo.getGimbalState().getValue());
        }

        if (null != evoAttitudeInfo) {
            outSideFullData.setDronePitch(((float) (FlightLogUtils.angel2Radian(evoAttitudeInfo.getPitch()))));
            outSideFullData.setDroneRoll(((float) (FlightLogUtils.angel2Radian(evoAttitudeInfo.getRoll()))));
            outSideFullData.setDroneYaw(((float) (FlightLogUtils.angel2Radian(evoAttitudeInfo.getYaw()))));
        }

        //遥控器 数据
        if (rockData != null && rockData.length>3) {
            outSideFullData.setmLeftHorizontal((short) (IxtetoMathUtils.convertT(rockData[2])));
            outSideFullData.setmLeftVertical((short) (IxtetoMathUtils.convertT(rockData[3])));
            outSideFullData.setmRightHorizontal((short) (IxtetoMathUtils.convertT(rockData[0])));
            outSideFullData.setmRightVertical((short) (IxtetoMathUtils.convertT(rockData[1])));
        }
        //遥控器 按钮
        outSideFullData.setRcButtonState((byte) 0x00);

        //里程
        if (evoGpsInfo != null && null != flightRecordHeadData) {
            double droneLatitude = evoGpsInfo.getLatitude();
            double droneLongitude = evoGpsInfo.getLongitude();
            if (FlightLogUtils.isValidPosition(droneLatitude, droneLongitude)) {
                // 保存起飞点 以及地址
                if(!FlightLogUtils.isValidPosition(flightRecordHeadData.getStartFlyLatitude(),flightRecordHeadData.getStartFlyLongitude())){
                    flightRecordHeadData.setStartFlyLatitude((float) droneLatitude);
                    flightRecordHeadData.setStartFlyLongitude((float) droneLongitude);
                }

                // Same one-time lookup as in the base builder, but here any result, empty or the
                // unknown-location text included, is stored as the location name.
                if (TextUtils.isEmpty(flightRecordHeadData.getLocationName()) && !isGetLocationName) {
                    isGetLocationName = true;
                    FlightRecordLocationManager.getInstance().getAddress(new IxtetoLatLng(droneLatitude, droneLongitude),
                            MapUtils.getMapType(IxtetoConfigManager.instance().getAppContext()),
                            new IIxtetoGeoSearchResultCallback() {
                                @Override
                                public void OnGeoSearchResult(String geoResult) {
                                    flightRecordHeadData.setLocationName(geoResult);
                                }
                            });
                }

                if (FlightLogUtils.isValidPosition(lastLatitude, lastLongitude)) {
                    float minMoveDistance = FlightLogUtils.getDistance(lastLatitude, lastLongitude, droneLatitude, droneLongitude);
                    // Same step rules as the base builder: under 500 moves the reference, under
                    // 0.2 adds nothing, 500 or more adds nothing.
                    if (Float.compare(500f, minMoveDistance) > 0) {
                        lastLatitude = droneLatitude;
                        lastLongitude = droneLongitude;
                        if (Float.compare(0.2f, minMoveDistance) > 0) {
                            minMoveDistance = 0;
                        }
                    } else {
                        minMoveDistance = 0;
                    }
                    journey += minMoveDistance;
                } else if (lastLatitude == -1000 && lastLongitude == -1000) {
                    lastLatitude = droneLatitude;
                    lastLongitude = droneLongitude;
                }

                // Unlike the base builder, the reference always moves to the current valid fix
                // here, so after a step of 600 adds 0, the next sample is measured from the new
                // position rather than the old one.
                lastLatitude = droneLatitude;
                lastLongitude = droneLongitude;
            } else {
                journey += 0;
            }

            // Home point comes from the local coordinate info; distance from home is written only
            // when both home and drone positions are valid, otherwise the field keeps the model's
            // default.
            if (null != localCoordinateInfo) {
                // 计算距离返航点的距离
                double homeLatitude = localCoordinateInfo.getHomeLatitude();
                double homeLongitude = localCoordinateInfo.getHomeLongitude();
                if (FlightLogUtils.isValidPosition(homeLatitude, homeLongitude)) {
                    outSideFullData.setHomeLatitude((float)homeLatitude);
                    outSideFullData.setHomeLongitude((float)homeLongitude);
                    if (FlightLogUtils.isValidPosition(droneLatitude, droneLongitude))
                        outSideFullData.setDistanceFromHome(FlightLogUtils.getDistance(droneLatitude, droneLongitude, homeLatitude, homeLongitude));
                }
            }
        }
        if (flyControllerStatus != null) {
            outSideFullData.setFlightMode((byte) flyControllerStatus.getFlyMode().getValue());
        }
        // Camera mode comes from the media mode in ApplicationState and is written on every full
        // record.
        outSideFullData.setCameraMode(applicationState.getMediaMode().getValue20());

        if (evoGpsInfo != null) {
            // GPS fix type and visible satellite count, each narrowed to a byte.
            outSideFullData.setGpsSignalLevel((byte) evoGpsInfo.getFixType());
            outSideFullData.setSatelliteCount((byte) evoGpsInfo.getSatellitesVisible());
        }

        if (remoteControllerInfo != null) {
            outSideFullData.setRcRSSI((byte) remoteControllerInfo.getControllerSignalPercentage());
        }

        // Journey as summed up to and including this sample's step.
        outSideFullData.setCurrentJourney(journey);

        if (flyControllerStatus != null) {
            // The main flight state value is masked to its low eight bits before narrowing to
            // byte.
            outSideFullData.setmMode((byte) (flyControllerStatus.getMainFlyState().getValue() & 0xFF));
            outSideFullData.setDronewarning(mEvoFlyControllerWarningState);
        }
        // The extended warning is always written as zero, as is the back time below.
        outSideFullData.setDroneExtWarning(0);

        if (evoBatteryInfo != null) {
            outSideFullData.setTimeLeft(evoBatteryInfo.getResidualTime());
            outSideFullData.setBackTime(0);
            outSideFullData.setDesignedVolume(evoBatteryInfo.getDesignedCapacity());
            outSideFullData.setFullChargeVolume(evoBatteryInfo.getFullCapacity());
            outSideFullData.setCurrentElectricity(evoBatteryInfo.getCapacity());
            outSideFullData.setCurrentVoltage(evoBatteryInfo.getVoltage());
            outSideFullData.setCurrentCurrent(evoBatteryInfo.getCurrent());
            // Remaining percent masked to its low eight bits and narrowed to byte.
            outSideFullData.setRemainPowerPercent((byte) (evoBatteryInfo.getRemainingPercent() & 0xFF));
            outSideFullData.setBatteryTemperature(evoBatteryInfo.getTemperature());
            // Discharge count comes from ApplicationState rather than from the battery info.
            outSideFullData.setNumberOfDischarge(applicationState.getDischargeCount());

            outSideFullData.setCellCount(evoBatteryInfo.getCellNumber());
            int[] cells = evoBatteryInfo.getVoltageCells();
            // Cell voltages are copied from int to float one to one without scaling; an empty cell
            // array gives an empty float array.
            float[] vcells = new float[cells.length];
            for (int i = 0; i < cells.length; i++) {
                vcells[i] = (float) cells[i];
            }
            outSideFullData.setVoltageOfCells(vcells);

            byte state = 0;
            boolean isUnderTempuratureForDischarge = evoBatteryInfo.isUnderTemperatureForDischarge() || evoBatteryInfo.isUnderTemperatureForDischarge2();
            boolean isOverTempuratureForDischarge = evoBatteryInfo.isOverTemperatureForDischarge();
            // Battery state code: 4 when either under-temperature flag is set, else 8 for
            // over-temperature, else 0; if under and over are both reported, 4 wins.
            if(isUnderTempuratureForDischarge){
                state = 4;
            } else if(isOverTempuratureForDischarge){
                state = 8;
            }
            outSideFullData.setBatteryState(state);
        }

        if (null != visualHeartInfo) {
            outSideFullData.setVisionWarning(visualHeartInfo.getAlarmStatus1());
            outSideFullData.setVisionExtWarning(visualHeartInfo.getAlarmStatus2());
            // Booleans are stored as byte 1 or 0.
            outSideFullData.setObstacleAvoidanceEnable((byte) (visualHeartInfo.isAvoidanceEnable() ? 1 : 0x0));
            outSideFullData.setRadarEnable((byte) (visualHeartInfo.isShowRadar() ? 1 : 0x0));
        }

        if (null != visualWarning) {
            outSideFullData.setVisionErrorCode(visualWarning.getWarnState().getValue());
        }

        // User limits are copied from ApplicationState on each outside full record; the inside
        // full record does not carry them.
        outSideFullData.setMaxFlightAltitude(applicationState.getMaxFlyHeight());
        outSideFullData.setBeginnerModeEnable((byte) (applicationState.getBeginnerModeEnable() ? 1 : 0x0));

        // Battery warning thresholds narrowed to byte.
        outSideFullData.setLowBatteryWarningThreshold((byte) applicationState.getLowBatteryPercent());
        outSideFullData.setSeriousBatteryWarningThreshold((byte) applicationState.getSeriousLowBatteryPercent());
        outSideFullData.setMaxFlightRadius(applicationState.getMaxFlyDistance());
        outSideFullData.setMaxFlightHorizontalSpeed(applicationState.getMaxHorSpeed());

        return outSideFullData;
    }


    /**
     * Base record without GPS position, used on four of every five samples while isGpsValid fails.
     * It skips position, takeoff point, address and journey, so the journey grows only while the
     * outside builders run; altitude, speed, attitude, sticks and radar are filled as in the
     * outside base record.
     */
    private FlightRecordInSideBaseModel getFlightRecordInSideBaseData() {
        FlightRecordInSideBaseModel inSideBaseData = new FlightRecordInSideBaseModel();
        //飞行时长
        long fightTime = System.currentTimeMillis() - startTime;
        inSideBaseData.setFlightSpan((int) fightTime);

        //高度
        if (null != localCoordinateInfo) {
            float altitude = -localCoordinateInfo.getAltitude();
            inSideBaseData.setAltitude(altitude);
            // Requires the head record to be set, since it is used directly here.
            flightRecordHeadData.setMaxAltitude(altitude);
        }
        // 速度
        if (null != localCoordinateInfo) {
            inSideBaseData.setxSpeed(localCoordinateInfo.getXSpeed());
            inSideBaseData.setySpeed(localCoordinateInfo.getYSpeed());
            inSideBaseData.setzSpeed(localCoordinateInfo.getZSpeed());
        }

        //云台 角度
        if (null != evoAngleInfo) {
            inSideBaseData.setGimbalPitch(evoAngleInfo.getPitch());
            inSideBaseData.setGimbalRoll(evoAngleInfo.getRoll());
            inSideBaseData.setGimbalYaw(evoAngleInfo.getYaw());
        }

        if (null != evoAttitudeInfo) {
            inSideBaseData.setDronePitch((float) (FlightLogUtils.angel2Radian(evoAttitudeInfo.getPitch())));
            inSideBaseData.setDroneRoll((float) (FlightLogUtils.angel2Radian(evoAttitudeInfo.getRoll())));
            inSideBaseData.setDroneYaw((float) (FlightLogUtils.angel2Radian(evoAttitudeInfo.getYaw())));
        }

        //遥控器 数据
        if (rockData != null && rockData.length>3) {
            inSideBaseData.setmLeftHorizontal((short) (IxtetoMathUtils.convertT(rockData[2])));
            inSideBaseData.setmLeftVertical((short) (IxtetoMathUtils.convertT(rockData[3])));
            inSideBaseData.setmRightHorizontal((short) (IxtetoMathUtils.convertT(rockData[0])));
            inSideBaseData.setmRightVertical((short) (IxtetoMathUtils.convertT(rockData[1])));
        }
        //遥控器 按钮
        inSideBaseData.setRcButtonState((byte) 0x00);

        // 避障信息
        if (avoidanceRadarInfo != null) {
            // Radar readings are reduced the same way as in the outside base record.
            inSideBaseData.setRadarInfoTimeStamp(avoidanceRadarInfo.getTimeStamp());
            inSideBaseData.setFrontRadarInfo(getMinimum(avoidanceRadarInfo.getFront()));
            inSideBaseData.setRearRadarInfo(getMinimum(avoidanceRadarInfo.getRear()));
            inSideBaseData.setLeftRadarInfo(getMinimum(avoidanceRadarInfo.getLeft()));
            inSideBaseData.setRightRadarInfo(getMinimum(avoidanceRadarInfo.getRight()));
            inSideBaseData.setTopRadarInfo(getMinimum(avoidanceRadarInfo.getTop()));
            inSideBaseData.setBottomRadarInfo(getMinimum(avoidanceRadarInfo.getBottom()));
        }
        return inSideBaseData;
    }


    /**
     * Full record without GPS position, used on every fifth sample while isGpsValid fails. It has
     * the outside full record's modes, link, battery and vision fields but no position, home
     * point, GPS quality, journey or user limits.
     */
    private FlightRecordInSideFullModel getFlightRecordInSideFullData() {
        FlightRecordInSideFullModel inSideFullData = new FlightRecordInSideFullModel();
        //飞行时长
        long fightTime = System.currentTimeMillis() - startTime;
        inSideFullData.setFlightSpan((int) fightTime);

        //高度
        if (null != localCoordinateInfo) {
            float altitude = -localCoordinateInfo.getAltitude();
            inSideFullData.setAltitude(altitude);
            // Return altitude here is the local coordinate home altitude, negated like the current
            // altitude, instead of the setting in ApplicationState.
            inSideFullData.setGoHomeAltitude(-localCoordinateInfo.getHomeAltitude());
            flightRecordHeadData.setMaxAltitude(altitude);
        }
        // 速度
        if (null != localCoordinateInfo) {
            inSideFullData.setxSpeed(localCoordinateInfo.getXSpeed());
            inSideFullData.setySpeed(localCoordinateInfo.getYSpeed());
            inSideFullData.setzSpeed(localCoordinateInfo.getZSpeed());
        }

        //云台 角度
        if (null != evoAngleInfo) {
            inSideFullData.setGimbalPitch(evoAngleInfo.getPitch());
            inSideFullData.setGimbalRoll(evoAngleInfo.getRoll());
            inSideFullData.setGimbalYaw(evoAngleInfo.getYaw());
            inSideFullData.setGimbalwarning(evoAngleInfo.getGimbalState().getValue());
        }

        if (null != evoAttitudeInfo) {
            inSideFullData.setDronePitch(((float) (FlightLogUtils.angel2Radian(evoAttitudeInfo.getPitch()))));
            inSideFullData.setDroneRoll(((float) (FlightLogUtils.angel2Radian(evoAttitudeInfo.getRoll()))));
            inSideFullData.setDroneYaw(((float) (FlightLogUtils.angel2Radian(evoAttitudeInfo.getYaw()))));
        }

        //遥控器 数据
        if (rockData != null && rockData.length>3) {
            inSideFullData.setmLeftHorizontal((short) (IxtetoMathUtils.convertT(rockData[2])));
            inSideFullData.setmLeftVertical((short) (IxtetoMathUtils.convertT(rockData[3])));
            inSideFullData.setmRightHorizontal((short) (IxtetoMathUtils.convertT(rockData[0])));
            inSideFullData.setmRightVertical((short) (IxtetoMathUtils.convertT(rockData[1])));
        }
        //遥控器 按钮
        inSideFullData.setRcButtonState((byte) 0x00);

        if (flyControllerStatus != null) {
            inSideFullData.setFlightMode((byte) flyControllerStatus.getFlyMode().getValue());
        }
        // Camera mode is read from ApplicationState directly, as in the outside full builder.
        inSideFullData.setCameraMode(applicationState.getMediaMode().getValue20());

        if (remoteControllerInfo != null) {
            inSideFullData.setRcRSSI((byte) remoteControllerInfo.getControllerSignalPercentage());
        }

        if (flyControllerStatus != null) {
            inSideFullData.setmMode((byte) (flyControllerStatus.getMainFlyState().getValue() & 0xFF));
            inSideFullData.setDronewarning(mEvoFlyControllerWarningState);
        }
        inSideFullData.setDroneExtWarning(0);

        // Time left is written only with battery info, while back time is always zero.
        if (evoBatteryInfo != null) {
            inSideFullData.setTimeLeft(evoBatteryInfo.getResidualTime());
        }
        inSideFullData.setBackTime(0);

        if (evoBatteryInfo != null) {
            inSideFullData.setDesignedVolume(evoBatteryInfo.getDesignedCapacity());
            inSideFullData.setFullChargeVolume(evoBatteryInfo.getFullCapacity());
            inSideFullData.setCurrentElectricity(evoBatteryInfo.getCapacity());
            inSideFullData.setCurrentVoltage(evoBatteryInfo.getVoltage());
            inSideFullData.setCurrentCurrent(evoBatteryInfo.getCurrent());
            inSideFullData.setRemainPowerPercent((byte) (evoBatteryInfo.getRemainingPercent() & 0xFF));
            inSideFullData.setBatteryTemperature(evoBatteryInfo.getTemperature());
            inSideFullData.setNumberOfDischarge(applicationState.getDischargeCount());

            inSideFullData.setCellCount(evoBatteryInfo.getCellNumber());
            int[] cells = evoBatteryInfo.getVoltageCells();
            float[] vcells = new float[cells.length];
            for (int i = 0; i < cells.length; i++) {
                vcells[i] = (float) cells[i];
            }
            inSideFullData.setVoltageOfCells(vcells);

            // Same battery state coding as the outside full record: 4 first, then 8, then 0.
            byte state = 0;
            boolean isUnderTempuratureForDischarge = evoBatteryInfo.isUnderTemperatureForDischarge() || evoBatteryInfo.isUnderTemperatureForDischarge2();
            boolean isOverTempuratureForDischarge = evoBatteryInfo.isOverTemperatureForDischarge();
            if(isUnderTempuratureForDischarge){
                state = 4;
            } else if(isOverTempuratureForDischarge){
                state = 8;
            }
            inSideFullData.setBatteryState(state);
        }

        if (null != visualHeartInfo) {
            inSideFullData.setVisionWarning(visualHeartInfo.getAlarmStatus1());
            inSideFullData.setVisionExtWarning(visualHeartInfo.getAlarmStatus2());
            inSideFullData.setObstacleAvoidanceEnable((byte) (visualHeartInfo.isAvoidanceEnable() ? 1 : 0x0));
            inSideFullData.setRadarEnable((byte) (visualHeartInfo.isShowRadar() ? 1 : 0x0));
        }

        if (null != visualWarning) {
            inSideFullData.setVisionErrorCode(visualWarning.getWarnState().getValue());
        }

        return inSideFullData;
    }


    /**
     * Produces one sample for the given sequence count. It stores the application state, refreshes
     * the snapshot through takeData, then picks the shape: a count divisible by 5 gives a full
     * record and any other count a base record, and isGpsValid picks outside or inside. For counts
     * 0 to 6 with a good fix the shapes are full, base, base, base, base, full, base.
     */
    public FlightRecordData getData(int count, ApplicationState evoAppState) {

        this.applicationState = evoAppState;

        // Runs before the GPS check, so isGpsValid and the builders all use the snapshot just
        // taken.
        takeData();
        // A negative count divisible by 5 also leaves remainder 0 and so selects a full record
        // too.
        if (count % 5 == 0) {
            if (isGpsValid()) {
                return getFlightRecordOutSideFullData();
            }else{
                return  getFlightRecordInSideFullData();
            }
        } else {
            if (isGpsValid()) {
                return getFlightRecordOutSideBaseData();
            }else {
                return  getFlightRecordInSideBaseData();
            }
        }
    }



    /**
     * Decides between outside and inside records. It needs flyControllerStatus, which takeData
     * sets through setEvoFlyControllerInfo, then returns false when the status flag says GPS is
     * invalid, GPS info is missing, or a coordinate equals the -1000 marker or sits exactly at ±90
     * latitude or ±180 longitude.
     */
    private boolean isGpsValid() {
        if (!flyControllerStatus.isGpsValid() || evoGpsInfo == null) {
            return false;
        }
        double droneLatitude = evoGpsInfo.getLatitude();
        double droneLongitude = evoGpsInfo.getLongitude();
        // Exact comparisons: a latitude of 89.9999 still passes, and only the exact edge values
        // and the marker are refused.
        if(droneLatitude==-1000||droneLongitude==-1000||droneLatitude==90||droneLatitude==-90||droneLongitude==-180||droneLongitude==180) return false;
        else return true;
    }


    /**
     * Returns the smallest reading divided by 100, or 0 for a null or empty array. For {250, 180,
     * 300} the minimum is 180 and the result 1.8.
     */
    private float getMinimum(float[] data) {
        if(data==null || data.length==0) return 0;
        float radar = data[0];
        for (float tmp : data) {
            if (tmp < radar) {
                radar = tmp;
            }
        }
        return radar/100;
    }

    /**
     * Stores the raw warning value that the full builders copy into their records when controller
     * status is present.
     */
    private void setEvoFlyControllerWarningState(int value){
        this.mEvoFlyControllerWarningState = value;
    }

}
