/*
 * Keeps the field tables of every known flight record version and hands them out by section. A
 * JSON literal describes each version as seven sections (head, outbase, outfull, inbase, infull,
 * image and video). Each section has an ordered key array of field names and a dict that gives an
 * integer for each name. The single, lazily created instance parses the literal that holds
 * versions 1 to 3 into a map from version number to that version's object. The section getters
 * then split that map into a fresh version-to-section map on each call, and getModelStr returns
 * one version's seven sections as JSON text in a fixed order. A parse error is only printed, so
 * the fields stay as they were when it was thrown.
 */
package com.ixteto.modelblib.lib.domain.model.flightlog.factory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no per-record data. Its only state is the parsed version table, and every caller reaches
 * it through getInstance because the constructor is private.
 */
public class FlightRecordDataVersionControl {

    /**
     * Field layouts of flight record version 1 only.
     */
    public static final String FLIGHT_RECORD_DATA_JSON_STRING = "[{version:1,head:{key:[aircraftSn,batterySn,locationName,"
            + "droneType,distance,flightTime,maxAltitude,videoTime,flightAt,timeZone,startFlyLatitude,"
            + "startFlyLongitude,imageCount,videoCount,firmwareSize,firmwareInfo],dict:{aircraftSn:18,"
            + "batterySn:32,locationName:64,droneType:1,distance:4,flightTime:4,maxAltitude:4,videoTime:4,flightAt:8,"
            + "timeZone:4,startFlyLatitude:4,startFlyLongitude:4,imageCount:2,videoCount:2,firmwareSize:2,"
            + "firmwareInfo:0}},outbase:{key:[flightSpan,droneLatitude,droneLongitude,altitude,"
            + "xSpeed,ySpeed,zSpeed,gimbalPitch,gimbalRoll,gimbalYaw,dronePitch,droneRoll,droneYaw,mLeftHorizontal,"
            + "mLeftVertical,mRightHorizontal,mRightVertical,rcModeState,offlineDuration,"
            + "rcButtonState,phoneHeading,param1,param2],dict:{flightSpan:4,"
            + "droneLatitude:4,droneLongitude:4,altitude:4,xSpeed:4,ySpeed:4,"
            + "zSpeed:4,gimbalPitch:4,gimbalRoll:4,gimbalYaw:4,dronePitch:4,"
            + "droneRoll:4,droneYaw:4,mLeftHorizontal:2,mLeftVertical:2,mRightHorizontal:2,"
            + "mRightVertical:2,rcModeState:1,offlineDuration:4,rcButtonState:1,"
            + "phoneHeading:8,param1:4,param2:4}},outfull:{key:[flightSpan,droneLatitude,droneLongitude,"
            + "altitude,xSpeed,ySpeed,zSpeed,gimbalPitch,gimbalRoll,gimbalYaw,dronePitch,"
            + "droneRoll,droneYaw,mLeftHorizontal,mLeftVertical,mRightHorizontal,mRightVertical,rcModeState,"
            + "offlineDuration,rcButtonState,phoneHeading,flightMode,cameraMode,gpsSignalLevel,rcRSSI,"
            + "mMode,homeLatitude,homeLongitude,distanceFromHome,currentJourney,droneWarning,droneExtWarning,"
            + "gimbalWarning,timeLeft,backTime,satelliteCount,designedVolume,fullChargeVolume,currentElectricity,"
            + "currentVoltage,currentCurrent,remainPowerPercent,batteryTemperature,batteryState,numberOfDischarge,"
            + "cellCount,voltageOfCells,maxError,param1,param2,param3,param4,param5],"
            + "dict:{flightSpan:4,droneLatitude:4,droneLongitude:4,altitude:4,"
            + "xSpeed:4,ySpeed:4,zSpeed:4,gimbalPitch:4,gimbalRoll:4,"
            + "gimbalYaw:4,dronePitch:4,droneRoll:4,droneYaw:4,mLeftHorizontal:2,"
            + "mLeftVertical:2,mRightHorizontal:2,mRightVertical:2,rcModeState:1,offlineDuration:4,"
            + "rcButtonState:1,phoneHeading:8,flightMode:1,cameraMode:1,gpsSignalLevel:1,"
            + "rcRSSI:1,mMode:1,homeLatitude:4,homeLongitude:4,distanceFromHome:4,"
            + "currentJourney:4,droneWarning:4,droneExtWarning:4,gimbalWarning:4,timeLeft:4,backTime:4,"
            + "satelliteCount:1,designedVolume:4,fullChargeVolume:4,currentElectricity:4,currentVoltage:4,"
            + "currentCurrent:4,remainPowerPercent:1,batteryTemperature:4,batteryState:1,numberOfDischarge:4,"
            + "cellCount:1,voltageOfCells:32,maxError:4,param1:4,param2:4,param3:4,param4:4,param5:4}},"
            + "inbase:{key:[flightSpan,altitude,xSpeed,ySpeed,zSpeed,gimbalPitch,gimbalRoll,gimbalYaw,dronePitch,"
            + "droneRoll,droneYaw,mLeftHorizontal,mLeftVertical,mRightHorizontal,mRightVertical,rcModeState,"
            + "offlineDuration,rcButtonState,phoneHeading,param1,param2],"
            + "dict:{flightSpan:4,altitude:4,xSpeed:4,ySpeed:4,zSpeed:4,"
            + "gimbalPitch:4,gimbalRoll:4,gimbalYaw:4,dronePitch:4,droneRoll:4,"
            + "droneYaw:4,mLeftHorizontal:2,mLeftVertical:2,mRightHorizontal:2,"
            + "mRightVertical:2,rcModeState:1,offlineDuration:4,rcButtonState:1,phoneHeading:8,param1:4,"
            + "param2:4}},infull:{key:[flightSpan,altitude,xSpeed,ySpeed,"
            + "zSpeed,gimbalPitch,gimbalRoll,gimbalYaw,dronePitch,droneRoll,"
            + "droneYaw,mLeftHorizontal,mLeftVertical,mRightHorizontal,mRightVertical,rcModeState,"
            + "offlineDuration,rcButtonState,phoneHeading,flightMode,cameraMode,"
            + "rcRSSI,mMode,droneWarning,droneExtWarning,gimbalWarning,"
            + "timeLeft,designedVolume,fullChargeVolume,currentElectricity,"
            + "currentVoltage,currentCurrent,remainPowerPercent,batteryTemperature,"
            + "batteryState,numberOfDischarge,cellCount,voltageOfCells,maxError,"
            + "param1,param2,param3,param4,param5],"
            + "dict:{flightSpan:4,altitude:4,xSpeed:4,ySpeed:4,zSpeed:4,"
            + "gimbalPitch:4,gimbalRoll:4,gimbalYaw:4,dronePitch:4,droneRoll:4,"
            + "droneYaw:4,mLeftHorizontal:2,mLeftVertical:2,mRightHorizontal:2,"
            + "mRightVertical:2,rcModeState:1,offlineDuration:4,rcButtonState:1,phoneHeading:8,"
            + "flightMode:1,cameraMode:1,rcRSSI:1,mMode:1,droneWarning:4,droneExtWarning:4,"
            + "gimbalWarning:4,timeLeft:4,designedVolume:4,fullChargeVolume:4,currentElectricity:4,"
            + "currentVoltage:4,currentCurrent:4,remainPowerPercent:1,batteryTemperature:4,"
            + "batteryState:1,numberOfDischarge:4,cellCount:1,voltageOfCells:32,maxError:4,"
            + "param1:4,param2:4,param3:4,param4:4,param5:4}},"
            + "image:{key:[imageName,shootAt,latitude,longitude],"
            + "dict:{imageName:64,shootAt:8,latitude:4,longitude:4}},"
            + "video:{key:[videoName,recordAt,latitude,longitude,timeSpan],"
            + "dict:{videoName:64,recordAt:8,latitude:4,longitude:4,timeSpan:4}}}]";

    /**
     * Holds two version entries. The version 1 entry carries the same field lists as the constant
     * above. The version 2 entry appends radarInfoTimeStamp and the six directional radar fields
     * after param2 in outbase and inbase. In outfull and infull it appends those same seven fields
     * after param5, followed by the vision warning, vision error and flight-setting fields. In the
     * version 2 outfull dict, visionWarning comes before radarInfoTimeStamp while the key array
     * lists the radar fields first. That does not matter, because dict is a JSON object read by
     * name, and only the key array gives the sequence.
     */
    public static final String FLIGHT_RECORD_DATA_JSON_STRING_V2 =
            "[{version:1,head:{key:[aircraftSn,batterySn,locationName,droneType,distance,flightTime,maxAltitude,videoTime,flightAt,timeZone,startFlyLatitude,startFlyLongitude"
                + ",imageCount,videoCount,firmwareSize,firmwareInfo],dict:{aircraftSn:18,batterySn:32,locationName:64,droneType:1,distance:4,flightTime:4,maxAltitude:4,"
                + "videoTime:4,flightAt:8,timeZone:4,startFlyLatitude:4,startFlyLongitude:4,imageCount:2,videoCount:2,firmwareSize:2,firmwareInfo:0}},"
            + "outbase:{key:[flightSpan,droneLatitude,droneLongitude,altitude,"
                + "xSpeed,ySpeed,zSpeed,gimbalPitch,gimbalRoll,gimbalYaw,dronePitch,droneRoll,droneYaw,mLeftHorizontal,mLeftVertical,mRightHorizontal,mRightVertical,rcModeState,offlineDuration,rcButtonState,phoneHeading,"
                + "param1,param2],dict:{flightSpan:4,droneLatitude:4,droneLongitude:4,altitude:4,xSpeed:4,ySpeed:4,zSpeed:4,gimbalPitch:4,gimbalRoll:4,gimbalYaw:4,"
                + "dronePitch:4,droneRoll:4,droneYaw:4,mLeftHorizontal:2,mLeftVertical:2,mRightHorizontal:2,mRightVertical:2,rcModeState:1,offlineDuration:4,rcButtonState:1,phoneHeading:8,"
                + "param1:4,param2:4}},outfull:{key:[flightSpan,droneLatitude,droneLongitude,altitude,xSpeed,ySpeed,zSpeed,gimbalPitch,gimbalRoll,gimbalYaw,dronePitch,droneRoll,droneYaw,mLeftHorizontal,"
                + "mLeftVertical,mRightHorizontal,mRightVertical,rcModeState,offlineDuration,rcButtonState,phoneHeading,flightMode,cameraMode,gpsSignalLevel,rcRSSI,mMode,homeLatitude,homeLongitude,"
                + "distanceFromHome,currentJourney,droneWarning,droneExtWarning,gimbalWarning,timeLeft,backTime,satelliteCount,designedVolume,fullChargeVolume,currentElectricity,currentVoltage,currentCurrent,"
                + "remainPowerPercent,batteryTemperature,batteryState,numberOfDischarge,cellCount,voltageOfCells,maxError,param1,param2,param3,param4,param5],dict:{flightSpan:4,droneLatitude:4,droneLongitude:4,"
                + "altitude:4,xSpeed:4,ySpeed:4,zSpeed:4,gimbalPitch:4,gimbalRoll:4,gimbalYaw:4,dronePitch:4,droneRoll:4,droneYaw:4,mLeftHorizontal:2,mLeftVertical:2,mRightHorizontal:2,mRightVertical:2,rcModeState:1,"
                + "offlineDuration:4,rcButtonState:1,phoneHeading:8,flightMode:1,cameraMode:1,gpsSignalLevel:1,rcRSSI:1,mMode:1,homeLatitude:4,homeLongitude:4,distanceFromHome:4,currentJourney:4,droneWarning:4,"
                + "droneExtWarning:4,gimbalWarning:4,timeLeft:4,backTime:4,satelliteCount:1,designedVolume:4,fullChargeVolume:4,currentElectricity:4,currentVoltage:4,currentCurrent:4,remainPowerPercent:1,"
                + "batteryTemperature:4,batteryState:1,numberOfDischarge:4,cellCount:1,voltageOfCells:32,maxError:4,param1:4,param2:4,param3:4,param4:4,param5:4}},inbase:{key:[flightSpan,altitude,xSpeed,"
                + "ySpeed,zSpeed,gimbalPitch,gimbalRoll,gimbalYaw,dronePitch,droneRoll,droneYaw,mLeftHorizontal,mLeftVertical,mRightHorizontal,mRightVertical,rcModeState,offlineDuration,rcButtonState,phoneHeading,"
                + "param1,param2],dict:{flightSpan:4,altitude:4,xSpeed:4,ySpeed:4,zSpeed:4,gimbalPitch:4,gimbalRoll:4,gimbalYaw:4,dronePitch:4,droneRoll:4,droneYaw:4,mLeftHorizontal:2,mLeftVertical:2,"
                + "mRightHorizontal:2,mRightVertical:2,rcModeState:1,offlineDuration:4,rcButtonState:1,phoneHeading:8,param1:4,param2:4}},infull:{key:[flightSpan,altitude,xSpeed,ySpeed,zSpeed,gimbalPitch,"
                + "gimbalRoll,gimbalYaw,dronePitch,droneRoll,droneYaw,mLeftHorizontal,mLeftVertical,mRightHorizontal,mRightVertical,rcModeState,offlineDuration,rcButtonState,phoneHeading,flightMode,cameraMode,rcRSSI,"
                + "mMode,droneWarning,droneExtWarning,gimbalWarning,timeLeft,designedVolume,fullChargeVolume,currentElectricity,currentVoltage,currentCurrent,remainPowerPercent,batteryTemperature,batteryState,"
                + "numberOfDischarge,cellCount,voltageOfCells,maxError,param1,param2,param3,param4,param5],dict:{flightSpan:4,altitude:4,xSpeed:4,ySpeed:4,zSpeed:4,gimbalPitch:4,gimbalRoll:4,gimbalYaw:4,"
                + "dronePitch:4,droneRoll:4,droneYaw:4,mLeftHorizontal:2,mLeftVertical:2,mRightHorizontal:2,mRightVertical:2,rcModeState:1,offlineDuration:4,rcButtonState:1,phoneHeading:8,flightMode:1,cameraMode:1,"
                + "rcRSSI:1,mMode:1,droneWarning:4,droneExtWarning:4,gimbalWarning:4,timeLeft:4,designedVolume:4,fullChargeVolume:4,currentElectricity:4,currentVoltage:4,currentCurrent:4,remainPowerPercent:1,"
                + "batteryTemperature:4,batteryState:1,numberOfDischarge:4,cellCount:1,voltageOfCells:32,maxError:4,param1:4,param2:4,param3:4,param4:4,param5:4}},image:{key:[imageName,shootAt,"
                + "latitude,longitude],dict:{imageName:64,shootAt:8,latitude:4,longitude:4}},video:{key:[videoName,recordAt,latitude,longitude,timeSpan],dict:{videoName:64,recordAt:8,latitude:4,longitude:4,"
                + "timeSpan:4}}},{version:2,head:{key:[aircraftSn,batterySn,locationName,droneType,distance,flightTime,maxAltitude,videoTime,flightAt,timeZone,startFlyLatitude,startFlyLongitude,imageCount,"
                + "videoCount,firmwareSize,firmwareInfo],dict:{aircraftSn:18,batterySn:32,locationName:64,droneType:1,distance:4,flightTime:4,maxAltitude:4,videoTime:4,flightAt:8,timeZone:4,startFlyLatitude:4,"
                + "startFlyLongitude:4,imageCount:2,videoCount:2,firmwareSize:2,firmwareInfo:0}},outbase:{key:[flightSpan,droneLatitude,droneLongitude,altitude,xSpeed,ySpeed,zSpeed,gimbalPitch,gimbalRoll,"
                + "gimbalYaw,dronePitch,droneRoll,droneYaw,mLeftHorizontal,mLeftVertical,mRightHorizontal,mRightVertical,rcModeState,offlineDuration,rcButtonState,phoneHeading,param1,param2,radarInfoTimeStamp,frontRadarInfo,rearRadarInfo,"
                + "leftRadarInfo,rightRadarInfo,topRadarInfo,bottomRadarInfo],dict:{flightSpan:4,droneLatitude:4,droneLongitude:4,altitude:4,xSpeed:4,ySpeed:4,zSpeed:4,gimbalPitch:4,gimbalRoll:4,gimbalYaw:4,dronePitch:4,droneRoll:4,droneYaw:4,mLeftHorizontal:2,mLeftVertical:2,"
                + "mRightHorizontal:2,mRightVertical:2,rcModeState:1,offlineDuration:4,rcButtonState:1,phoneHeading:8,param1:4,param2:4,radarInfoTimeStamp:8,frontRadarInfo:4,rearRadarInfo:4,leftRadarInfo:4,rightRadarInfo:4,topRadarInfo:4,bottomRadarInfo:4}},outfull:{key:[flightSpan,droneLatitude,droneLongitude,altitude,xSpeed,ySpeed,zSpeed,gimbalPitch,"
                + "gimbalRoll,gimbalYaw,dronePitch,droneRoll,droneYaw,mLeftHorizontal,mLeftVertical,mRightHorizontal,mRightVertical,rcModeState,offlineDuration,rcButtonState,phoneHeading,flightMode,cameraMode,gpsSignalLevel,rcRSSI,mMode,homeLatitude,"
                + "homeLongitude,distanceFromHome,currentJourney,droneWarning,droneExtWarning,gimbalWarning,timeLeft,backTime,satelliteCount,designedVolume,fullChargeVolume,currentElectricity,currentVoltage,currentCurrent,remainPowerPercent,"
                + "batteryTemperature,batteryState,numberOfDischarge,cellCount,voltageOfCells,maxError,param1,param2,param3,param4,param5,radarInfoTimeStamp,frontRadarInfo,rearRadarInfo,leftRadarInfo,rightRadarInfo,topRadarInfo,bottomRadarInfo,"
                + "visionWarning,visionExtWarning,visionErrorCode,maxFlightAltitude,goHomeAltitude,beginnerModeEnable,lowBatteryWarningThreshold,seriousBatteryWarningThreshold,maxFlightRadius,maxFlightHorizontalSpeed,obstacleAvoidanceEnable,radarEnable],"
                + "dict:{flightSpan:4,droneLatitude:4,droneLongitude:4,altitude:4,xSpeed:4,ySpeed:4,zSpeed:4,gimbalPitch:4,gimbalRoll:4,gimbalYaw:4,"
                + "dronePitch:4,droneRoll:4,droneYaw:4,mLeftHorizontal:2,mLeftVertical:2,mRightHorizontal:2,mRightVertical:2,rcModeState:1,offlineDuration:4,rcButtonState:1,"
                + "phoneHeading:8,flightMode:1,cameraMode:1,gpsSignalLevel:1,rcRSSI:1,mMode:1,homeLatitude:4,homeLongitude:4,distanceFromHome:4,currentJourney:4,droneWarning:4,"
                + "droneExtWarning:4,gimbalWarning:4,timeLeft:4,backTime:4,satelliteCount:1,designedVolume:4,fullChargeVolume:4,currentElectricity:4,currentVoltage:4,currentCurrent:4,"
                + "remainPowerPercent:1,batteryTemperature:4,batteryState:1,numberOfDischarge:4,cellCount:1,voltageOfCells:32,maxError:4,param1:4,param2:4,param3:4,param4:4,param5:4,"
                + "visionWarning:4,radarInfoTimeStamp:8,frontRadarInfo:4,rearRadarInfo:4,leftRadarInfo:4,rightRadarInfo:4,topRadarInfo:4,bottomRadarInfo:4,visionExtWarning:4,visionErrorCode:4,"
                + "maxFlightAltitude:4,goHomeAltitude:4,beginnerModeEnable:1,lowBatteryWarningThreshold:1,seriousBatteryWarningThreshold:1,maxFlightRadius:4,maxFlightHorizontalSpeed:4,obstacleAvoidanceEnable:1,radarEnable:1}},inbase:{key:[flightSpan,altitude,xSpeed,ySpeed,zSpeed,gimbalPitch,gimbalRoll,gimbalYaw,dronePitch,"
                + "droneRoll,droneYaw,mLeftHorizontal,mLeftVertical,mRightHorizontal,mRightVertical,rcModeState,offlineDuration,rcButtonState,phoneHeading,param1,param2,radarInfoTimeStamp,frontRadarInfo,rearRadarInfo,leftRadarInfo,rightRadarInfo,topRadarInfo,bottomRadarInfo],"
                + "dict:{flightSpan:4,altitude:4,xSpeed:4,ySpeed:4,zSpeed:4,gimbalPitch:4,gimbalRoll:4,gimbalYaw:4,dronePitch:4,droneRoll:4,droneYaw:4,mLeftHorizontal:2,mLeftVertical:2,mRightHorizontal:2,mRightVertical:2,rcModeState:1,offlineDuration:4,rcButtonState:1,phoneHeading:8,"
                + "param1:4,param2:4,radarInfoTimeStamp:8,frontRadarInfo:4,rearRadarInfo:4,leftRadarInfo:4,rightRadarInfo:4,topRadarInfo:4,bottomRadarInfo:4}},infull:{key:[flightSpan,altitude,xSpeed,ySpeed,zSpeed,gimbalPitch,gimbalRoll,gimbalYaw,dronePitch,droneRoll,droneYaw,mLeftHorizontal,mLeftVertical,mRightHorizontal,mRightVertical,rcModeState,offlineDuration,rcButtonState,phoneHeading,flightMode,cameraMode,rcRSSI,mMode,droneWarning,"
                + "droneExtWarning,gimbalWarning,timeLeft,designedVolume,fullChargeVolume,currentElectricity,currentVoltage,currentCurrent,remainPowerPercent,batteryTemperature,batteryState,numberOfDischarge,cellCount,voltageOfCells,maxError,param1,param2,param3,param4,param5,radarInfoTimeStamp,frontRadarInfo,rearRadarInfo,leftRadarInfo,rightRadarInfo,topRadarInfo,bottomRadarInfo,visionWarning,visionExtWarning,visionErrorCode,maxFlightAltitude,"
                + "goHomeAltitude,beginnerModeEnable,lowBatteryWarningThreshold,seriousBatteryWarningThreshold,maxFlightRadius,maxFlightHorizontalSpeed,obstacleAvoidanceEnable,radarEnable],dict:{flightSpan:4,altitude:4,xSpeed:4,ySpeed:4,zSpeed:4,gimbalPitch:4,gimbalRoll:4,gimbalYaw:4,dronePitch:4,droneRoll:4,droneYaw:4,mLeftHorizontal:2,mLeftVertical:2,mRightHorizontal:2,mRightVertical:2,rcModeState:1,offlineDuration:4,rcButtonState:1,phoneHeading:8,"
                + "flightMode:1,cameraMode:1,rcRSSI:1,mMode:1,droneWarning:4,droneExtWarning:4,gimbalWarning:4,timeLeft:4,designedVolume:4,fullChargeVolume:4,currentElectricity:4,currentVoltage:4,currentCurrent:4,remainPowerPercent:1,batteryTemperature:4,batteryState:1,numberOfDischarge:4,cellCount:1,voltageOfCells:32,maxError:4,param1:4,param2:4,param3:4,param4:4,param5:4,radarInfoTimeStamp:8,frontRadarInfo:4,"
                + "rearRadarInfo:4,leftRadarInfo:4,rightRadarInfo:4,topRadarInfo:4,bottomRadarInfo:4,visionWarning:4,visionExtWarning:4,visionErrorCode:4,maxFlightAltitude:4,goHomeAltitude:4,beginnerModeEnable:1,lowBatteryWarningThreshold:1,seriousBatteryWarningThreshold:1,maxFlightRadius:4,maxFlightHorizontalSpeed:4,obstacleAvoidanceEnable:1,radarEnable:1}},image:{key:[imageName,shootAt,latitude,longitude],dict:{imageName:"
                + "64,shootAt:8,latitude:4,longitude:4}},video:{key:[videoName,recordAt,latitude,longitude,timeSpan],dict:{videoName:64,recordAt:8,latitude:4,longitude:4,timeSpan:4}}}]";

    /**
     * This is the literal that both the constructor and initVersionStringMap parse, so it sets
     * which versions exist at run time: 1, 2 and 3. Version 3 has the same field set as version 2
     * in every section but a different order. The radar block moves up to follow phoneHeading. In
     * the full sections the vision and setting fields follow voltageOfCells, and maxError and
     * param1 to param5 come last. head, image and video are the same in all three versions. Names
     * and values are unquoted, which works because the org.json tokenizer accepts unquoted text. A
     * bracket or comma slip in editing makes parsing throw, and that error is only printed.
     */
    public static final String FLIGHT_RECORD_DATA_JSON_STRING_V3 = "[{version:1,head:{key:[aircraftSn,batterySn,locationName,"
            + "droneType,distance,flightTime,maxAltitude,videoTime,flightAt,timeZone,startFlyLatitude,"
            + "startFlyLongitude,imageCount,videoCount,firmwareSize,firmwareInfo],dict:{aircraftSn:18,"
            + "batterySn:32,locationName:64,droneType:1,distance:4,flightTime:4,maxAltitude:4,videoTime:4,flightAt:8,"
            + "timeZone:4,startFlyLatitude:4,startFlyLongitude:4,imageCount:2,videoCount:2,firmwareSize:2,"
            + "firmwareInfo:0}},outbase:{key:[flightSpan,droneLatitude,droneLongitude,altitude,"
            + "xSpeed,ySpeed,zSpeed,gimbalPitch,gimbalRoll,gimbalYaw,dronePitch,droneRoll,droneYaw,mLeftHorizontal,"
            + "mLeftVertical,mRightHorizontal,mRightVertical,rcModeState,offlineDuration,"
            + "rcButtonState,phoneHeading,param1,param2],dict:{flightSpan:4,"
            + "droneLatitude:4,droneLongitude:4,altitude:4,xSpeed:4,ySpeed:4,"
            + "zSpeed:4,gimbalPitch:4,gimbalRoll:4,gimbalYaw:4,dronePitch:4,"
            + "droneRoll:4,droneYaw:4,mLeftHorizontal:2,mLeftVertical:2,mRightHorizontal:2,"
            + "mRightVertical:2,rcModeState:1,offlineDuration:4,rcButtonState:1,"
            + "phoneHeading:8,param1:4,param2:4}},outfull:{key:[flightSpan,droneLatitude,droneLongitude,"
            + "altitude,xSpeed,ySpeed,zSpeed,gimbalPitch,gimbalRoll,gimbalYaw,dronePitch,"
            + "droneRoll,droneYaw,mLeftHorizontal,mLeftVertical,mRightHorizontal,mRightVertical,rcModeState,"
            + "offlineDuration,rcButtonState,phoneHeading,flightMode,cameraMode,gpsSignalLevel,rcRSSI,"
            + "mMode,homeLatitude,homeLongitude,distanceFromHome,currentJourney,droneWarning,droneExtWarning,"
            + "gimbalWarning,timeLeft,backTime,satelliteCount,designedVolume,fullChargeVolume,currentElectricity,"
            + "currentVoltage,currentCurrent,remainPowerPercent,batteryTemperature,batteryState,numberOfDischarge,"
            + "cellCount,voltageOfCells,maxError,param1,param2,param3,param4,param5],"
            + "dict:{flightSpan:4,droneLatitude:4,droneLongitude:4,altitude:4,"
            + "xSpeed:4,ySpeed:4,zSpeed:4,gimbalPitch:4,gimbalRoll:4,"
            + "gimbalYaw:4,dronePitch:4,droneRoll:4,droneYaw:4,mLeftHorizontal:2,"
            + "mLeftVertical:2,mRightHorizontal:2,mRightVertical:2,rcModeState:1,offlineDuration:4,"
            + "rcButtonState:1,phoneHeading:8,flightMode:1,cameraMode:1,gpsSignalLevel:1,"
            + "rcRSSI:1,mMode:1,homeLatitude:4,homeLongitude:4,distanceFromHome:4,"
            + "currentJourney:4,droneWarning:4,droneExtWarning:4,gimbalWarning:4,timeLeft:4,backTime:4,"
            + "satelliteCount:1,designedVolume:4,fullChargeVolume:4,currentElectricity:4,currentVoltage:4,"
            + "currentCurrent:4,remainPowerPercent:1,batteryTemperature:4,batteryState:1,numberOfDischarge:4,"
            + "cellCount:1,voltageOfCells:32,maxError:4,param1:4,param2:4,param3:4,param4:4,param5:4}},"
            + "inbase:{key:[flightSpan,altitude,xSpeed,ySpeed,zSpeed,gimbalPitch,gimbalRoll,gimbalYaw,dronePitch,"
            + "droneRoll,droneYaw,mLeftHorizontal,mLeftVertical,mRightHorizontal,mRightVertical,rcModeState,"
            + "offlineDuration,rcButtonState,phoneHeading,param1,param2],"
            + "dict:{flightSpan:4,altitude:4,xSpeed:4,ySpeed:4,zSpeed:4,"
            + "gimbalPitch:4,gimbalRoll:4,gimbalYaw:4,dronePitch:4,droneRoll:4,"
            + "droneYaw:4,mLeftHorizontal:2,mLeftVertical:2,mRightHorizontal:2,"
            + "mRightVertical:2,rcModeState:1,offlineDuration:4,rcButtonState:1,phoneHeading:8,param1:4,"
            + "param2:4}},infull:{key:[flightSpan,altitude,xSpeed,ySpeed,"
            + "zSpeed,gimbalPitch,gimbalRoll,gimbalYaw,dronePitch,droneRoll,"
            + "droneYaw,mLeftHorizontal,mLeftVertical,mRightHorizontal,mRightVertical,rcModeState,"
            + "offlineDuration,rcButtonState,phoneHeading,flightMode,cameraMode,"
            + "rcRSSI,mMode,droneWarning,droneExtWarning,gimbalWarning,"
            + "timeLeft,designedVolume,fullChargeVolume,currentElectricity,"
            + "currentVoltage,currentCurrent,remainPowerPercent,batteryTemperature,"
            + "batteryState,numberOfDischarge,cellCount,voltageOfCells,maxError,"
            + "param1,param2,param3,param4,param5],"
            + "dict:{flightSpan:4,altitude:4,xSpeed:4,ySpeed:4,zSpeed:4,"
            + "gimbalPitch:4,gimbalRoll:4,gimbalYaw:4,dronePitch:4,droneRoll:4,"
            + "droneYaw:4,mLeftHorizontal:2,mLeftVertical:2,mRightHorizontal:2,"
            + "mRightVertical:2,rcModeState:1,offlineDuration:4,rcButtonState:1,phoneHeading:8,"
            + "flightMode:1,cameraMode:1,rcRSSI:1,mMode:1,droneWarning:4,droneExtWarning:4,"
            + "gimbalWarning:4,timeLeft:4,designedVolume:4,fullChargeVolume:4,currentElectricity:4,"
            + "currentVoltage:4,currentCurrent:4,remainPowerPercent:1,batteryTemperature:4,"
            + "batteryState:1,numberOfDischarge:4,cellCount:1,voltageOfCells:32,maxError:4,"
            + "param1:4,param2:4,param3:4,param4:4,param5:4}},"
            + "image:{key:[imageName,shootAt,latitude,longitude],"
            + "dict:{imageName:64,shootAt:8,latitude:4,longitude:4}},"
            + "video:{key:[videoName,recordAt,latitude,longitude,timeSpan],"
            + "dict:{videoName:64,recordAt:8,latitude:4,longitude:4,timeSpan:4}}},"
            + "{version:2,head:{key:[aircraftSn,batterySn,locationName,droneType,"
            + "distance,flightTime,maxAltitude,videoTime,flightAt,timeZone,startFlyLatitude,"
            + "startFlyLongitude,imageCount,videoCount,firmwareSize,firmwareInfo],"
            + "dict:{aircraftSn:18,batterySn:32,locationName:64,droneType:1,"
            + "distance:4,flightTime:4,maxAltitude:4,videoTime:4,flightAt:8,timeZone:4,"
            + "startFlyLatitude:4,startFlyLongitude:4,imageCount:2,videoCount:2,"
            + "firmwareSize:2,firmwareInfo:0}},"
            + "outbase:{key:[flightSpan,droneLatitude,droneLongitude,altitude,"
            + "xSpeed,ySpeed,zSpeed,gimbalPitch,gimbalRoll,gimbalYaw,dronePitch,"
            + "droneRoll,droneYaw,mLeftHorizontal,mLeftVertical,mRightHorizontal,mRightVertical,"
            + "rcModeState,offlineDuration,rcButtonState,phoneHeading,param1,param2,"
            + "radarInfoTimeStamp,frontRadarInfo,rearRadarInfo,leftRadarInfo,rightRadarInfo,"
            + "topRadarInfo,bottomRadarInfo],"
            + "dict:{flightSpan:4,droneLatitude:4,droneLongitude:4,altitude:4,"
            + "xSpeed:4,ySpeed:4,zSpeed:4,gimbalPitch:4,gimbalRoll:4,gimbalYaw:4,"
            + "dronePitch:4,droneRoll:4,droneYaw:4,mLeftHorizontal:2,mLeftVertical:2,"
            + "mRightHorizontal:2,mRightVertical:2,rcModeState:1,offlineDuration:4,"
            + "rcButtonState:1,phoneHeading:8,param1:4,param2:4,radarInfoTimeStamp:8,"
            + "frontRadarInfo:4,rearRadarInfo:4,leftRadarInfo:4,rightRadarInfo:4,"
            + "topRadarInfo:4,bottomRadarInfo:4}},"
            + "outfull:{key:[flightSpan,droneLatitude,droneLongitude,altitude,"
            + "xSpeed,ySpeed,zSpeed,gimbalPitch,gimbalRoll,gimbalYaw,dronePitch,droneRoll,"
            + "droneYaw,mLeftHorizontal,mLeftVertical,mRightHorizontal,mRightVertical,rcModeState,"
            + "offlineDuration,rcButtonState,phoneHeading,flightMode,cameraMode,gpsSignalLevel,"
            + "rcRSSI,mMode,homeLatitude,homeLongitude,distanceFromHome,currentJourney,"
            + "droneWarning,droneExtWarning,gimbalWarning,timeLeft,backTime,satelliteCount,"
            + "designedVolume,fullChargeVolume,currentElectricity,currentVoltage,currentCurrent,"
            + "remainPowerPercent,batteryTemperature,batteryState,numberOfDischarge,cellCount,"
            + "voltageOfCells,maxError,param1,param2,param3,param4,param5,radarInfoTimeStamp,"
            + "frontRadarInfo,rearRadarInfo,leftRadarInfo,rightRadarInfo,topRadarInfo,bottomRadarInfo,"
            + "visionWarning,visionExtWarning,visionErrorCode,maxFlightAltitude,goHomeAltitude,"
            + "beginnerModeEnable,lowBatteryWarningThreshold,seriousBatteryWarningThreshold,maxFlightRadius,"
            + "maxFlightHorizontalSpeed,obstacleAvoidanceEnable,radarEnable],"
            + "dict:{flightSpan:4,droneLatitude:4,droneLongitude:4,altitude:4,"
            + "xSpeed:4,ySpeed:4,zSpeed:4,gimbalPitch:4,gimbalRoll:4,gimbalYaw:4,"
            + "dronePitch:4,droneRoll:4,droneYaw:4,mLeftHorizontal:2,mLeftVertical:2,"
            + "mRightHorizontal:2,mRightVertical:2,rcModeState:1,offlineDuration:4,rcButtonState:1,"
            + "phoneHeading:8,flightMode:1,cameraMode:1,gpsSignalLevel:1,rcRSSI:1,mMode:1,"
            + "homeLatitude:4,homeLongitude:4,distanceFromHome:4,currentJourney:4,droneWarning:4,"
            + "droneExtWarning:4,gimbalWarning:4,timeLeft:4,backTime:4,satelliteCount:1,"
            + "designedVolume:4,fullChargeVolume:4,currentElectricity:4,currentVoltage:4,currentCurrent:4,"
            + "remainPowerPercent:1,batteryTemperature:4,batteryState:1,numberOfDischarge:4,cellCount:1,"
            + "voltageOfCells:32,maxError:4,param1:4,param2:4,param3:4,param4:4,param5:4,visionWarning:4,"
            + "radarInfoTimeStamp:8,frontRadarInfo:4,rearRadarInfo:4,leftRadarInfo:4,rightRadarInfo:4,"
            + "topRadarInfo:4,bottomRadarInfo:4,visionExtWarning:4,visionErrorCode:4,maxFlightAltitude:4,"
            + "goHomeAltitude:4,beginnerModeEnable:1,lowBatteryWarningThreshold:1,seriousBatteryWarningThreshold:1,"
            + "maxFlightRadius:4,maxFlightHorizontalSpeed:4,obstacleAvoidanceEnable:1,radarEnable:1}},"
            + "inbase:{key:[flightSpan,altitude,xSpeed,ySpeed,zSpeed,gimbalPitch,"
            + "gimbalRoll,gimbalYaw,dronePitch,droneRoll,"
            + "droneYaw,mLeftHorizontal,mLeftVertical,mRightHorizontal,mRightVertical,rcModeState,"
            + "offlineDuration,rcButtonState,phoneHeading,param1,param2,radarInfoTimeStamp,frontRadarInfo,"
            + "rearRadarInfo,leftRadarInfo,rightRadarInfo,topRadarInfo,bottomRadarInfo],"
            + "dict:{flightSpan:4,altitude:4,xSpeed:4,ySpeed:4,"
            + "zSpeed:4,gimbalPitch:4,gimbalRoll:4,gimbalYaw:4,"
            + "dronePitch:4,droneRoll:4,droneYaw:4,mLeftHorizontal:2,"
            + "mLeftVertical:2,mRightHorizontal:2,mRightVertical:2,rcModeState:1,"
            + "offlineDuration:4,rcButtonState:1,phoneHeading:8,param1:4,param2:4,"
            + "radarInfoTimeStamp:8,frontRadarInfo:4,rearRadarInfo:4,leftRadarInfo:4,"
            + "rightRadarInfo:4,topRadarInfo:4,bottomRadarInfo:4}},"
            + "infull:{key:[flightSpan,altitude,xSpeed,ySpeed,zSpeed,gimbalPitch,gimbalRoll,gimbalYaw,dronePitch,"
            + "droneRoll,droneYaw,mLeftHorizontal,mLeftVertical,mRightHorizontal,mRightVertical,rcModeState,"
            + "offlineDuration,rcButtonState,phoneHeading,flightMode,cameraMode,rcRSSI,mMode,droneWarning,"
            + "droneExtWarning,gimbalWarning,timeLeft,designedVolume,fullChargeVolume,currentElectricity,"
            + "currentVoltage,currentCurrent,remainPowerPercent,batteryTemperature,batteryState,"
            + "numberOfDischarge,cellCount,voltageOfCells,maxError,param1,param2,param3,param4,"
            + "param5,radarInfoTimeStamp,frontRadarInfo,rearRadarInfo,leftRadarInfo,rightRadarInfo,topRadarInfo,bottomRadarInfo,"
            + "visionWarning,visionExtWarning,visionErrorCode,maxFlightAltitude,goHomeAltitude,beginnerModeEnable,lowBatteryWarningThreshold,"
            + "seriousBatteryWarningThreshold,maxFlightRadius,maxFlightHorizontalSpeed,obstacleAvoidanceEnable,radarEnable],"
            + "dict:{flightSpan:4,altitude:4,xSpeed:4,ySpeed:4,zSpeed:4,gimbalPitch:4,"
            + "gimbalRoll:4,gimbalYaw:4,dronePitch:4,droneRoll:4,droneYaw:4,mLeftHorizontal:2,"
            + "mLeftVertical:2,mRightHorizontal:2,mRightVertical:2,rcModeState:1,offlineDuration:4,"
            + "rcButtonState:1,phoneHeading:8,flightMode:1,cameraMode:1,rcRSSI:1,mMode:1,"
            + "droneWarning:4,droneExtWarning:4,gimbalWarning:4,timeLeft:4,designedVolume:4,fullChargeVolume:4,"
            + "currentElectricity:4,currentVoltage:4,currentCurrent:4,remainPowerPercent:1,batteryTemperature:4,"
            + "batteryState:1,numberOfDischarge:4,cellCount:1,voltageOfCells:32,maxError:4,param1:4,param2:4,"
            + "param3:4,param4:4,param5:4,radarInfoTimeStamp:8,frontRadarInfo:4,rearRadarInfo:4,leftRadarInfo:4,"
            + "rightRadarInfo:4,topRadarInfo:4,bottomRadarInfo:4,visionWarning:4,visionExtWarning:4,visionErrorCode:4,"
            + "maxFlightAltitude:4,goHomeAltitude:4,beginnerModeEnable:1,lowBatteryWarningThreshold:1,seriousBatteryWarningThreshold:1,"
            + "maxFlightRadius:4,maxFlightHorizontalSpeed:4,obstacleAvoidanceEnable:1,radarEnable:1}},"
            + "image:{key:[imageName,shootAt,latitude,longitude],"
            + "dict:{imageName:64,shootAt:8,latitude:4,longitude:4}},"
            + "video:{key:[videoName,recordAt,latitude,longitude,timeSpan],"
            + "dict:{videoName:64,recordAt:8,latitude:4,longitude:4,timeSpan:4}}},"
            + "{version:3,head:{key:[aircraftSn,batterySn,locationName,droneType,"
            + "distance,flightTime,maxAltitude,videoTime,flightAt,timeZone,startFlyLatitude,"
            + "startFlyLongitude,imageCount,videoCount,firmwareSize,firmwareInfo],"
            + "dict:{aircraftSn:18,batterySn:32,locationName:64,droneType:1,"
            + "distance:4,flightTime:4,maxAltitude:4,videoTime:4,flightAt:8,timeZone:4,"
            + "startFlyLatitude:4,startFlyLongitude:4,imageCount:2,videoCount:2,"
            + "firmwareSize:2,firmwareInfo:0}},"
            + "outbase:{key:[flightSpan,droneLatitude,droneLongitude,altitude,"
            + "xSpeed,ySpeed,zSpeed,gimbalPitch,gimbalRoll,gimbalYaw,dronePitch,"
            + "droneRoll,droneYaw,mLeftHorizontal,mLeftVertical,mRightHorizontal,mRightVertical,"
            + "rcModeState,offlineDuration,rcButtonState,phoneHeading,radarInfoTimeStamp,"
            + "frontRadarInfo,rearRadarInfo,leftRadarInfo,rightRadarInfo,"
            + "topRadarInfo,bottomRadarInfo,param1,param2],"
            + "dict:{flightSpan:4,droneLatitude:4,droneLongitude:4,altitude:4,"
            + "xSpeed:4,ySpeed:4,zSpeed:4,gimbalPitch:4,gimbalRoll:4,gimbalYaw:4,"
            + "dronePitch:4,droneRoll:4,droneYaw:4,mLeftHorizontal:2,mLeftVertical:2,"
            + "mRightHorizontal:2,mRightVertical:2,rcModeState:1,offlineDuration:4,"
            + "rcButtonState:1,phoneHeading:8,radarInfoTimeStamp:8,frontRadarInfo:4,"
            + "rearRadarInfo:4,leftRadarInfo:4,rightRadarInfo:4,"
            + "topRadarInfo:4,bottomRadarInfo:4,param1:4,param2:4}},"
            + "outfull:{key:[flightSpan,droneLatitude,droneLongitude,altitude,xSpeed,ySpeed,zSpeed,gimbalPitch,gimbalRoll,gimbalYaw,dronePitch,droneRoll,droneYaw,mLeftHorizontal,"
            + "mLeftVertical,mRightHorizontal,mRightVertical,rcModeState,offlineDuration,rcButtonState,phoneHeading,radarInfoTimeStamp,frontRadarInfo,rearRadarInfo,leftRadarInfo,rightRadarInfo,"
            + "topRadarInfo,bottomRadarInfo"
            + ",flightMode,cameraMode,gpsSignalLevel,rcRSSI,mMode,homeLatitude,homeLongitude,distanceFromHome,currentJourney,droneWarning,droneExtWarning,gimbalWarning,timeLeft,"
            + "backTime,satelliteCount,designedVolume,fullChargeVolume,currentElectricity,currentVoltage,currentCurrent,remainPowerPercent,batteryTemperature,batteryState,"
            + "numberOfDischarge,cellCount,voltageOfCells,visionWarning,visionExtWarning,visionErrorCode,maxFlightAltitude,goHomeAltitude,beginnerModeEnable,lowBatteryWarningThreshold,"
            + "seriousBatteryWarningThreshold,maxFlightRadius,maxFlightHorizontalSpeed,obstacleAvoidanceEnable,radarEnable,maxError,"
            + "param1,param2,"
            + "param3,param4,param5],"
            + "dict:{flightSpan:4,droneLatitude:4,droneLongitude:4,altitude:4,xSpeed:4,ySpeed:4,zSpeed:4,gimbalPitch:4,gimbalRoll:4,gimbalYaw:4,"
            + "dronePitch:4,droneRoll:4,droneYaw:4,mLeftHorizontal:2,mLeftVertical:2,mRightHorizontal:2,mRightVertical:2,rcModeState:1,offlineDuration:4,rcButtonState:1,"
            + "phoneHeading:8,radarInfoTimeStamp:8,frontRadarInfo:4,rearRadarInfo:4,leftRadarInfo:4,rightRadarInfo:4,topRadarInfo:4,"
            + "bottomRadarInfo:4"
            + ",flightMode:1,cameraMode:1,gpsSignalLevel:1,rcRSSI:1,mMode:1,"
            + "homeLatitude:4,homeLongitude:4,distanceFromHome:4,currentJourney:4,droneWarning:4,droneExtWarning:4,gimbalWarning:4,timeLeft:4,backTime:4,"
            + "satelliteCount:1,designedVolume:4,fullChargeVolume:4,currentElectricity:4,currentVoltage:4,currentCurrent:4,remainPowerPercent:1,"
            + "batteryTemperature:4,batteryState:1,numberOfDischarge:4,cellCount:1,voltageOfCells:32,visionWarning:4,visionExtWarning:4,visionErrorCode:4,"
            + "maxFlightAltitude:4,goHomeAltitude:4,beginnerModeEnable:1,lowBatteryWarningThreshold:1,seriousBatteryWarningThreshold:1,maxFlightRadius:4,"
            + "maxFlightHorizontalSpeed:4,obstacleAvoidanceEnable:1,radarEnable:1,"
            + "maxError:4,param1:4,param2:4,param3:4,param4:4,param5:4}},"
            + "inbase:{key:[flightSpan,altitude,xSpeed,ySpeed,zSpeed,"
            + "gimbalPitch,gimbalRoll,gimbalYaw,dronePitch,droneRoll,droneYaw,"
            + "mLeftHorizontal,mLeftVertical,mRightHorizontal,mRightVertical,"
            + "rcModeState,offlineDuration,rcButtonState,phoneHeading,radarInfoTimeStamp,"
            + "frontRadarInfo,rearRadarInfo,leftRadarInfo,rightRadarInfo,"
            + "topRadarInfo,bottomRadarInfo,param1,param2],"
            + "dict:{flightSpan:4,altitude:4,xSpeed:4,ySpeed:4,zSpeed:4,"
            + "gimbalPitch:4,gimbalRoll:4,gimbalYaw:4,dronePitch:4,droneRoll:4,"
            + "droneYaw:4,mLeftHorizontal:2,mLeftVertical:2,mRightHorizontal:2,"
            + "mRightVertical:2,rcModeState:1,offlineDuration:4,rcButtonState:1,"
            + "phoneHeading:8,radarInfoTimeStamp:8,frontRadarInfo:4,rearRadarInfo:4,"
            + "leftRadarInfo:4,rightRadarInfo:4,topRadarInfo:4,bottomRadarInfo:4,"
            + "param1:4,param2:4}},"
            + "infull:{key:[flightSpan,altitude,xSpeed,ySpeed,zSpeed,gimbalPitch,gimbalRoll,gimbalYaw,dronePitch"
            + ",droneRoll,droneYaw,mLeftHorizontal,mLeftVertical,mRightHorizontal,mRightVertical,rcModeState,offlineDuration,rcButtonState,phoneHeading,"
            + "radarInfoTimeStamp,frontRadarInfo,rearRadarInfo,leftRadarInfo,rightRadarInfo,topRadarInfo,bottomRadarInfo"
            + ",flightMode,cameraMode,rcRSSI,mMode,droneWarning,droneExtWarning,gimbalWarning,timeLeft,designedVolume,fullChargeVolume,"
            + "currentElectricity,currentVoltage,currentCurrent,remainPowerPercent,batteryTemperature,batteryState,numberOfDischarge,"
            + "cellCount,voltageOfCells,visionWarning,visionExtWarning,visionErrorCode,maxFlightAltitude,goHomeAltitude,beginnerModeEnable,"
            + "lowBatteryWarningThreshold,seriousBatteryWarningThreshold,maxFlightRadius,maxFlightHorizontalSpeed,obstacleAvoidanceEnable,radarEnable,"
            + "maxError,param1,param2,param3,param4,param5],"
            + "dict:{flightSpan:4,altitude:4,xSpeed:4,ySpeed:4,zSpeed:4,gimbalPitch:4,"
            + "gimbalRoll:4,gimbalYaw:4,dronePitch:4,droneRoll:4,droneYaw:4,mLeftHorizontal:2,"
            + "mLeftVertical:2,mRightHorizontal:2,mRightVertical:2,rcModeState:1,offlineDuration:4,"
            + "rcButtonState:1,phoneHeading:8,radarInfoTimeStamp:8,frontRadarInfo:4,rearRadarInfo:4,leftRadarInfo:4,"
            + "rightRadarInfo:4,topRadarInfo:4,bottomRadarInfo:4,"
            + "flightMode:1,cameraMode:1,rcRSSI:1,mMode:1,droneWarning:4,droneExtWarning:4,"
            + "gimbalWarning:4,timeLeft:4,designedVolume:4,fullChargeVolume:4,currentElectricity:4,"
            + "currentVoltage:4,currentCurrent:4,remainPowerPercent:1,batteryTemperature:4,"
            + "batteryState:1,numberOfDischarge:4,cellCount:1,voltageOfCells:32,visionWarning:4,visionExtWarning:4,"
            + "visionErrorCode:4,maxFlightAltitude:4,goHomeAltitude:4,beginnerModeEnable:1,lowBatteryWarningThreshold:1,"
            + "seriousBatteryWarningThreshold:1,maxFlightRadius:4,maxFlightHorizontalSpeed:4,obstacleAvoidanceEnable:1,"
            + "radarEnable:1,maxError:4,param1:4,param2:4,param3:4,param4:4,param5:4}},"
            + "image:{key:[imageName,shootAt,latitude,longitude],"
            + "dict:{imageName:64,shootAt:8,latitude:4,longitude:4}},"
            + "video:{key:[videoName,recordAt,latitude,longitude,timeSpan],"
            + "dict:{videoName:64,recordAt:8,latitude:4,longitude:4,timeSpan:4}}}]";

    /**
     * Equals the version entry that adds the radar and vision fields in the parsed literal.
     */
    public static final int CURRENT_FLIGHT_RECORD_VERSION_2 = 2;
    /**
     * Equals the highest version number present in the parsed literal. A new layout means
     * appending a matching entry to that literal and raising this value together.
     */
    public static final int CURRENT_FLIGHT_RECORD_VERSION = 3;

    /**
     * Marked volatile so that the double-checked read in getInstance sees a fully constructed
     * object. Without it, a thread could observe the reference before the constructor's writes.
     */
    private static volatile FlightRecordDataVersionControl instance;
    /**
     * Maps a version number to the whole version object, which holds all seven sections. It is
     * null if the JSON array itself failed to parse, and it is replaced outright, never edited in
     * place, by initVersionStringMap.
     */
    private HashMap<Integer, JSONObject> versionStringMap;
    /**
     * A live view of versionStringMap's keys, not a separate copy, so it always lists exactly the
     * map it was taken from. Every section getter iterates it rather than the map.
     */
    private Set<Integer> keySet;

    /**
     * Private, so getInstance is the only way to obtain the table, and parsing happens once per
     * class load unless initVersionStringMap runs again.
     */
    private FlightRecordDataVersionControl() {
        try {
            // Parsing the whole array comes first. If it throws, execution jumps to the catch
            // before the map is created, leaving versionStringMap and keySet null.
            JSONArray jsonArray = new JSONArray(FLIGHT_RECORD_DATA_JSON_STRING_V3);
            // Created only after the parse succeeds. Any failure past this point leaves a map
            // holding the versions put before the failing element.
            versionStringMap = new HashMap<>();
            int len = jsonArray.length();
            // Walks the array in its written order: version 1, then 2, then 3 for the V3 literal.
            for (int i = 0; i < len; i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // Throws if an element lacks a numeric version member, which ends the loop.
                // Entries already put are kept, but keySet is then never assigned.
                int ver = jsonObject.getInt("version");
                // A version number that appears twice ends up mapped to the later element, because
                // put replaces the earlier value.
                versionStringMap.put(ver, jsonObject);
            }
            // Assigned last, after the map is complete. A failure in the loop therefore leaves it
            // null, and each section getter then throws on the null when it starts iterating.
            keySet = versionStringMap.keySet();
        } catch (JSONException e) {
            // The error is swallowed after printing the stack trace, so construction always
            // returns an instance, possibly with null fields.
            e.printStackTrace();
        }
    }

    /**
     * Reloads the layouts of all known versions; the argument is not used.
     */
    public void initVersionStringMap(int ver) {
        // Performs the same steps as the constructor, so the rebuilt table matches the one built
        // at startup.
        try {
            JSONArray jsonArray = new JSONArray(FLIGHT_RECORD_DATA_JSON_STRING_V3);
            // Replaces the reference before the loop. Maps already handed out by the getters were
            // built earlier and still point at the old section objects.
            versionStringMap = new HashMap<>();
            int len = jsonArray.length();
            for (int i = 0; i < len; i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // Named ver1 because ver is taken by the parameter. It is the version read from
                // each element and used as the map key.
                int ver1 = jsonObject.getInt("version");
                // As in the constructor, a repeated version number keeps only the last element
                // that carries it.
                versionStringMap.put(ver1, jsonObject);
            }
            // Must follow the map replacement. A key view taken from the old map would keep
            // listing that map's keys, and lookups in the new map could then return null.
            keySet = versionStringMap.keySet();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Double-checked lazy creation. The unsynchronized test skips the lock on every call after the
     * first. The second test inside the lock stops two threads that both saw null from each
     * building an instance, so only one is ever stored.
     */
    public static FlightRecordDataVersionControl getInstance() {
        if (instance == null) {
            synchronized (FlightRecordDataVersionControl.class) {
                if (instance == null) {
                    instance = new FlightRecordDataVersionControl();
                }
            }
        }
        return instance;
    }

    /**
     * Returns version to head section. With the V3 literal loaded, keys 1, 2 and 3 each map to a
     * head with 16 key names. Its dict values add up to 157, since head does not differ between
     * versions.
     */
    public HashMap<Integer, JSONObject> getHeadMap() {
        // A new map is built on every call, so callers can add or remove entries without touching
        // versionStringMap. The section objects inside are whatever getJSONObject hands back.
        HashMap<Integer, JSONObject> map = new HashMap<>();
        // Iterates the stored key view, not versionStringMap directly. The two agree only because
        // the constructor and initVersionStringMap assign them together.
        for (Integer key : keySet) {
            try {
                // getJSONObject throws when the section is missing or is not an object. The catch
                // sits inside the loop, so that version is simply left out and the other versions
                // are still returned.
                map.put(key, versionStringMap.get(key).getJSONObject("head"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return map;
    }

    /**
     * Returns version to outbase section. Version 1 has 23 fields whose dict values add up to 82,
     * for example flightSpan 4, the four stick fields 2 each, phoneHeading 8. Versions 2 and 3
     * both have 30 fields adding up to 114, the extra 32 coming from radarInfoTimeStamp 8 plus six
     * radar fields at 4.
     */
    public HashMap<Integer, JSONObject> getOutSideBaseMap() {
        HashMap<Integer, JSONObject> map = new HashMap<>();
        for (Integer key : keySet) {
            try {
                // Version 3 differs from version 2 here only in order: the radar block comes
                // before param1 and param2 instead of after them.
                map.put(key, versionStringMap.get(key).getJSONObject("outbase"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return map;
    }

    /**
     * Returns version to outfull section, the largest one. Version 1 lists 53 fields whose dict
     * values add up to 203, voltageOfCells alone contributing 32. Versions 2 and 3 list 72 fields
     * adding up to 268, since the radar block adds 32 and the twelve vision and setting fields add
     * 33.
     */
    public HashMap<Integer, JSONObject> getOutSideFullMap() {
        HashMap<Integer, JSONObject> map = new HashMap<>();
        for (Integer key : keySet) {
            try {
                // As in the other getters, a version whose outfull is missing is dropped from the
                // result with only a printed trace, so a caller cannot tell a failed version from
                // an absent one.
                map.put(key, versionStringMap.get(key).getJSONObject("outfull"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return map;
    }

    /**
     * Returns version to inbase section. It matches outbase minus droneLatitude and
     * droneLongitude, so version 1 has 21 fields adding up to 74, and versions 2 and 3 have 28
     * adding up to 106.
     */
    public HashMap<Integer, JSONObject> getInSideBaseMap() {
        HashMap<Integer, JSONObject> map = new HashMap<>();
        for (Integer key : keySet) {
            try {
                // The caught exception here is the JSONException from getJSONObject. A null map
                // entry would instead raise a NullPointerException, which this catch does not
                // handle.
                map.put(key, versionStringMap.get(key).getJSONObject("inbase"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return map;
    }

    /**
     * Returns version to infull section, under a name that lacks the Map suffix the other getters
     * use. Besides the two drone coordinates, it omits gpsSignalLevel, the home coordinates,
     * distanceFromHome, currentJourney, backTime and satelliteCount found in outfull. That gives
     * 44 fields adding up to 173 for version 1, and 63 fields adding up to 238 for versions 2 and
     * 3.
     */
    public HashMap<Integer, JSONObject> getInSideFull() {
        HashMap<Integer, JSONObject> map = new HashMap<>();
        for (Integer key : keySet) {
            try {
                // Versions 2 and 3 carry the same infull field set. Only the position of the radar
                // block and the vision fields differs, so code matching fields by name sees no
                // difference, while code walking the key array does.
                map.put(key, versionStringMap.get(key).getJSONObject("infull"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return map;
    }

    /**
     * Returns version to image section. It has the same four fields in every version, imageName
     * 64, shootAt 8, latitude 4 and longitude 4, adding up to 80.
     */
    public HashMap<Integer, JSONObject> getImageInfoMap() {
        HashMap<Integer, JSONObject> map = new HashMap<>();
        for (Integer key : keySet) {
            try {
                // Because the image section is identical across versions, all three entries of the
                // returned map hold equal content, though each comes from its own version object.
                map.put(key, versionStringMap.get(key).getJSONObject("image"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return map;
    }

    /**
     * Returns version to video section: videoName 64, recordAt 8, latitude 4, longitude 4 and
     * timeSpan 4, adding up to 84 in every version.
     */
    public HashMap<Integer, JSONObject> getVideoInfoMap() {
        HashMap<Integer, JSONObject> map = new HashMap<>();
        for (Integer key : keySet) {
            try {
                // A version object missing its video member costs only that version's entry, as in
                // the other section getters.
                map.put(key, versionStringMap.get(key).getJSONObject("video"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return map;
    }

    /**
     * Returns one version's seven sections as JSON text, at fixed positions: 0 head, 1 outbase, 2
     * outfull, 3 inbase, 4 infull, 5 image, 6 video. Callers that index the list depend on this
     * order.
     */
    public ArrayList<String> getModelStr(int version) {
        ArrayList<String> modelList = new ArrayList<>();
        // The int argument is boxed to Integer for the lookup. A version not in the table, such as
        // 0 or 4 with the V3 literal, gives null, and the method returns the empty list.
        JSONObject jsonObject = versionStringMap.get(version);
        if (jsonObject != null) {
            try {
                // Every section is read before anything is added. If any getJSONObject call
                // throws, none of the add calls run, so the list is either all seven strings or
                // empty, never partial.
                String head = jsonObject.getJSONObject("head").toString();
                // toString writes standard JSON with quoted names, unlike the unquoted source
                // literal. Member order inside dict is not fixed in that text, so the key array
                // remains the only source of field order.
                String outBase = jsonObject.getJSONObject("outbase").toString();
                String outFull = jsonObject.getJSONObject("outfull").toString();
                String inBase = jsonObject.getJSONObject("inbase").toString();
                String inFull = jsonObject.getJSONObject("infull").toString();
                String image = jsonObject.getJSONObject("image").toString();
                String video = jsonObject.getJSONObject("video").toString();
                // The adds run in the same order as the reads above, so each index always holds
                // the same section.
                modelList.add(head);
                modelList.add(outBase);
                modelList.add(outFull);
                modelList.add(inBase);
                modelList.add(inFull);
                modelList.add(image);
                modelList.add(video);
            } catch (JSONException e) {
                // A missing section is only printed, and the caller receives the empty list, the
                // same result as for an unknown version.
                e.printStackTrace();
            }
        }
        // Always a new list, never null, so callers can test isEmpty() to tell failure from
        // success.
        return modelList;
    }
}
