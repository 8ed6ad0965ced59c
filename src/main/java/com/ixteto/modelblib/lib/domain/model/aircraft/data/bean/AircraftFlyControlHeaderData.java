/*
 * Turns one FlyControllerInfo snapshot into display strings for a header: flight mode text,
 * altitude, speed and home distance with their units, GPS satellite count and signal strength.
 * setFlyControlInfo reads every value from the snapshot first and then hands each one to a private
 * setter that formats it through TransformUtils or the string resources. Fields start as
 * placeholders and keep them until the first update; getters return the last formatted values.
 */
package com.ixteto.modelblib.lib.domain.model.aircraft.data.bean;

import com.ixteto.common.flycontroller.FlyControllerInfo;
import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.common.mission.IxtetoCoordinate3D;
import com.ixteto.modelblib.R;
import com.ixteto.modelblib.util.DistanceUtils;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.TransformUtils;

public class AircraftFlyControlHeaderData {
    /**
     * Holds the resolved display text, not a resource id, loaded when the object is created.
     */
    private String flyModeStringId = ResourcesUtils.getString(R.string.fly_mode_unknown);
    private String altitude  = "N/A";
    private String altitudeUnit = "";
    private String speed  = "N/A";
    private String speedUnit = "";
    private String distance  = "N/A";
    private String distanceUnit = "";
    private String gpsCount = "N/A";
    private int gpsStrength = 0;

    @Override
    public String toString() {
        return "flyMode = " + flyModeStringId + " altitude = " + altitude 
                + " altitudeUnit = " + altitudeUnit + " speed = " + speed 
                + " speedUnit = " + speedUnit + " distance = " + distance 
                + " distanceUnit =  " + distanceUnit + " gpsCount = " 
                + gpsCount + " gpsStrength = " + gpsStrength;
    }

    public void setFlyControlInfo(FlyControllerInfo flyControlInfo){
        // All values are read before any field changes, so a failing getter on the snapshot leaves
        // the previous display values in place.
        FlyMode mode = flyControlInfo.getFlyControllerStatus().getFlyMode();
        float flyAltitude = flyControlInfo.getAltitudeAndSpeedInfo().getAltitude();
        float spped = flyControlInfo.getAltitudeAndSpeedInfo().getSpeed();
        IxtetoCoordinate3D currentLocation = flyControlInfo.getGPSInfo().getCoordinate();
        IxtetoCoordinate3D homeLocation = flyControlInfo.getFlyHome().getIxtetoCoord3D();
        int gpsCount = flyControlInfo.getGPSInfo().getGpsCount();
        int gpsStrength = flyControlInfo.getGPSInfo().getSatelliteStrength();
        setFlyMode(mode);
        setAltitude(flyAltitude);
        setSpeed(spped);
        setDistance(currentLocation,homeLocation);
        setGpsCount(gpsCount);
        setGpsStrength(gpsStrength);
    }

    public String getFlyMode() {
        return flyModeStringId;
    }

    /**
     * Several flight modes share one label: the five go-home variants map to the go-home text, the
     * four mission modes to the waypoint text, and their paused or hold states to the
     * waypoint-pause or hover text. A mode not listed here leaves the previous text unchanged.
     */
    private void setFlyMode(FlyMode flyMode) {
        switch(flyMode) {
            case DISARM:
                flyModeStringId = ResourcesUtils.getString(R.string.fly_mode_standby);
                break;
            case MOTOR_SPINNING:
                flyModeStringId = ResourcesUtils.getString(R.string.fly_mode_landed);
                break;
            case LANDING:
                flyModeStringId = ResourcesUtils.getString(R.string.fly_mode_landing);
                break;
            case TAKEOFF:
                flyModeStringId = ResourcesUtils.getString(R.string.fly_mode_take_off);
                break;
            case ATTI_FLIGHT:
                flyModeStringId = ResourcesUtils.getString(R.string.fly_mode_atti);
                break;
            case GPS_FLIGHT:
                flyModeStringId = ResourcesUtils.getString(R.string.fly_mode_gps);
                break;
            case IOC:
                flyModeStringId = ResourcesUtils.getString(R.string.fly_mode_ioc);
                break;
            case NORMAL_GO_HOME:
            case LOW_BATTERY_GO_HOME:
            case EXCEED_RANGE_GO_HOME:
            case RC_LOST_GO_HOME:
            case MISSION_GO_HOME:
                flyModeStringId = ResourcesUtils.getString(R.string.fly_mode_go_home);
                break;
            // Hovering after go-home shares the hover text with the follow and orbit hold states
            // below.
            case GO_HOME_HOVER:
                flyModeStringId = ResourcesUtils.getString(R.string.fly_mode_hover);
                break;
            case WAYPOINT_MODE:
            case POLYGON:
            case OBLIQUE_MISSION:
            case RECTANGLE:
                flyModeStringId = ResourcesUtils.getString(R.string.fly_mode_waypoint);
                break;
            case WAYPOINT_MODE_HOLD:
            case POLYGON_HOLD :
            case OBLIQUE_MISSION_PAUSE:
            case RECTANGLE_HOLD:
                flyModeStringId = ResourcesUtils.getString(R.string.fly_mode_waypoint_pause);
                break;
            case FOLLOW_FOLLOW:
                flyModeStringId = ResourcesUtils.getString(R.string.fly_mode_follow);
                break;
            case ORBIT_ORBIT:
                flyModeStringId = ResourcesUtils.getString(R.string.fly_mode_orbit);
                break;
            case FOLLOW_HOLD:
            case ORBIT_HOLD:
                 flyModeStringId = ResourcesUtils.getString(R.string.fly_mode_hover);
                 break;
            case UNKNOWN:
                 flyModeStringId = ResourcesUtils.getString(R.string.fly_mode_unknown);
                 break;
        }
    }

    public String getAltitude() {
        return altitude;
    }

    private void setAltitude(float altitude) {
        // The reported altitude is negated before formatting, so a value of -30 is shown as 30 in
        // the chosen unit.
        altitude *= -1;
        // Value and unit come from the same adjusted number, so they always agree on the unit.
        this.altitude = TransformUtils.getDistanceChangeUnit(altitude);
        this.altitudeUnit = TransformUtils.getUnitChangedByDistance(altitude);
    }

    public String getSpeed() {
        return speed;
    }

    private void setSpeed(float speed) {
        this.speed = TransformUtils.getSpeed(speed);
        // The unit comes only from TransformUtils settings, not from the speed value.
        this.speedUnit = TransformUtils.getSpeedUnitStrEn();
    }

    public String getDistance() {
        return distance;
    }


    /**
     * Distance is the ground distance between the latitude and longitude of the aircraft and home
     * points; altitude is ignored.
     */
    private void setDistance(IxtetoCoordinate3D currentLocation,IxtetoCoordinate3D  homeLocation) {
        if(currentLocation != null && homeLocation != null) {
            double dis = DistanceUtils.distanceBetweenPoints(currentLocation.getLatitude(), currentLocation.getLongitude(), homeLocation.getLatitude(), homeLocation.getLongitude());
            this.distance = TransformUtils.getDistanceChangeUnit(dis);
            this.distanceUnit = TransformUtils.getUnitChangedByDistance(dis);
        }else {
            // Unlike the initial state, a missing location sets the unit to "N/A" as well, not to
            // an empty string.
            this.distance = "N/A";
            this.distanceUnit = "N/A";
        }
    }

    public String getAltitudeUnit() {
        return altitudeUnit;
    }

    public String getSpeedUnit() {
        return speedUnit;
    }

    public String getDistanceUnit() {
        return distanceUnit;
    }

    private void setGpsCount(int gpsCount){
        // Stored as text so the header can show it directly; the initial "N/A" is replaced on the
        // first update.
        this.gpsCount = gpsCount+"";
    }
    public String getGpsCount(){
        return this.gpsCount;
    }

    private void setGpsStrength(int gpsStrength) {
        this.gpsStrength = gpsStrength;
    }

    public int getGpsStrength() {
        return gpsStrength;
    }
}
