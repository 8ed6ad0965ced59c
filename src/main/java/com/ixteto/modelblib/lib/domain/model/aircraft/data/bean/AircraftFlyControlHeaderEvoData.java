/*
 * Turns each flight controller update into display strings and GPS numbers for a header view.
 * setFlyControlInfo reads the fly mode, local coordinates and GPS info from the update and hands
 * each value to a private setter, which formats it with TransformUtils or a resource string; the
 * getters return the latest results. Three flags keep orbit, waypoint and GPS-follow mode across
 * calls, so setFlyMode sends an ENTER notification on every update in such a mode and one EXIT
 * notification on the first update with a different known mode. Until the first update the values
 * read "N/A" with empty units and the label for an unknown mode.
 */
package com.ixteto.modelblib.lib.domain.model.aircraft.data.bean;

import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.common.flycontroller.MainFlyState;
import com.ixteto.common.flycontroller.evo.EvoFlyControllerInfo;
import com.ixteto.common.mission.IxtetoCoordinate3D;
import com.ixteto.modelblib.R;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.TransformUtils;
import com.ixteto.util.log.IxtetoLog;

public class AircraftFlyControlHeaderEvoData {


    /**
     * Holds the resolved label text from ResourcesUtils, not a resource id; getFlyMode returns it.
     */
    private String flyModeStringId = "";
    private String altitude;
    private String altitudeUnit;
    private String speed;
    private String speedUnit;
    private String distance;
    private String distanceUnit;

    /**
     * The GPS values stay 0 until the first setFlyControlInfo call.
     */
    private int gpsLevel = 0;
    private int gpsStrength = 0;
    private int gpsCount = 0;

    /**
     * These flags carry over between updates, and setFlyMode is the only place that reads or
     * changes them.
     */
    private boolean isEnterOrbitMode = false;
    private boolean isEnterWaypointMode = false;
    private boolean isEnterGPSFollowMode = false;
    private FlyMode flyMode = FlyMode.UNKNOWN;

   public AircraftFlyControlHeaderEvoData(){
       altitude = "N/A";
       altitudeUnit = "";
       speed = "N/A";
       speedUnit = "";
       distance = "N/A";
       distanceUnit = "";
       flyModeStringId = ResourcesUtils.getString(R.string.fly_mode_unknown);
   }

    @Override
    public String toString() {
        return  "flyMode = " + flyModeStringId + " altitude = " + altitude +
                " altitudeUnit = " + altitudeUnit + " speed = " + speed +
                " speedUnit = " + speedUnit + " distance = " + distance +
                " distanceUnit =  " + distanceUnit + " gpsCount = " + gpsLevel +
                " gpsStrength = " + gpsStrength;
    }


    /**
     * Every field is refreshed from one update, and the fly mode is stored before setFlyMode runs,
     * so getFlyModeEnum gives the new raw mode even for modes whose label the switch leaves
     * unchanged.
     */
    public void setFlyControlInfo(EvoFlyControllerInfo data) {
        FlyMode flyMode = data.getFlyControllerStatus().getFlyMode();
        this.flyMode = flyMode;
        float altitude = data.getLocalCoordinateInfo().getAltitude();
        float speed = data.getLocalCoordinateInfo().getSpeed();
        IxtetoCoordinate3D isCalibrated = new IxtetoCoordinate3D(data.getLocalCoordinateInfo().getLatitude(),
                data.getLocalCoordinateInfo().getLongitude(),
                data.getLocalCoordinateInfo().getAltitude());
        IxtetoCoordinate3D homePoint = new IxtetoCoordinate3D(data.getLocalCoordinateInfo().getHomeLatitude(),
                data.getLocalCoordinateInfo().getHomeLongitude(),
                data.getLocalCoordinateInfo().getHomeAltitude());

        // The level comes from getGpsLevel and goes to setGpsLevel, while the count is read
        // separately from getGpsCount further down.
        int satelliteCount = data.getGpsInfo().getGpsLevel();
        int distance = data.getLocalCoordinateInfo().getDistance();
        // Must run on every update, even when the mode is unchanged, because the mode exit checks
        // and ENTER notifications depend on it.
        setFlyMode(flyMode, data);
        setAltitude(altitude);
        setSpeed(speed);
        setDistance(distance);

        int strength = 100;

        setGpsLevel(satelliteCount);
        setGpsStrength(strength);
        setGpsCount(data.getGpsInfo().getGpsCount());
    }

    /**
     * Returns the raw enum; getFlyMode returns the display label.
     */
    public FlyMode getFlyModeEnum(){
       return flyMode;
    }


    public String getFlyMode() {
        return flyModeStringId;
    }

    /**
     * 根据模式将枚举类型转换
     *
     * @param flyMode
     * @param data
     */
    private void setFlyMode(FlyMode flyMode, EvoFlyControllerInfo data) {
        // Exit checks run before the switch, so when waypoint mode gives way to orbit in one
        // update, waypoint EXIT is sent first and orbit ENTER follows. UNKNOWN never ends a mode,
        // so a frame without a known mode keeps the flag set; the pause modes (ORBIT_HOLD and the
        // like) also count as still inside.
        if (isEnterOrbitMode && flyMode != FlyMode.UNKNOWN && flyMode != FlyMode.ORBIT_ORBIT
                && flyMode != FlyMode.ORBIT_HOLD) {
            PresenterManager.instance().notification(NotificationType.AIRCRAFT_ORBIT_MODE_EXIT);
            isEnterOrbitMode = false;
        }

        if (isEnterWaypointMode && flyMode != FlyMode.UNKNOWN && flyMode != FlyMode.WAYPOINT_MODE
                && flyMode != FlyMode.WAYPOINT_MODE_HOLD) {
            PresenterManager.instance().notification(NotificationType.AIRCRAFT_WAYPOINT_MODE_EXIT);
            IxtetoLog.e("StopTimeLapse","AircraftFlyControlHeaderEvoData: sendNotification AIRCRAFT_WAYPOINT_MODE_EXIT");
            isEnterWaypointMode = false;
        }

        if (isEnterGPSFollowMode && flyMode != FlyMode.UNKNOWN && flyMode != FlyMode.FOLLOW_FOLLOW
                && flyMode != FlyMode.FOLLOW_HOLD) {
            PresenterManager.instance().notification(NotificationType.AIRCRAFT_FOLLOW_MODE_EXIT);
            isEnterGPSFollowMode = false;
        }

        // Modes not listed fall to the empty default and keep the previous label.
        switch (flyMode) {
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
                // GPS flight shows the star-point label only when the main fly state is
                // STAR_POINT; otherwise it shows the plain GPS label.
                if(data.getFlyControllerStatus().getMainFlyState() == MainFlyState.STAR_POINT){
                    flyModeStringId = ResourcesUtils.getString(R.string.fly_mode_starpoint);
                }else {
                    flyModeStringId = ResourcesUtils.getString(R.string.fly_mode_gps);
                }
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
            case GO_HOME_HOVER:
                flyModeStringId = ResourcesUtils.getString(R.string.fly_mode_hover);
                break;
            // No check against the flag, so ENTER is posted again on each update that stays in
            // this mode, not just the first.
            case WAYPOINT_MODE:
                flyModeStringId = ResourcesUtils.getString(R.string.fly_mode_waypoint);
                PresenterManager.instance().notification(NotificationType.AIRCRAFT_WAYPOINT_MODE_ENTER);
                isEnterWaypointMode = true;
                break;
            case WAYPOINT_MODE_HOLD:
                flyModeStringId = ResourcesUtils.getString(R.string.fly_mode_waypoint_pause);
                PresenterManager.instance().notification(NotificationType.AIRCRAFT_WAYPOINT_MODE_ENTER);
                isEnterWaypointMode = true;
                break;
            case FOLLOW_FOLLOW:
                flyModeStringId = ResourcesUtils.getString(R.string.fly_mode_follow);
                PresenterManager.instance().notification(NotificationType.AIRCRAFT_FOLLOW_MODE_ENTER);
                isEnterGPSFollowMode = true;
                break;
            case ORBIT_ORBIT:
                flyModeStringId = ResourcesUtils.getString(R.string.fly_mode_orbit);
                PresenterManager.instance().notification(NotificationType.AIRCRAFT_ORBIT_MODE_ENTER);
                isEnterOrbitMode = true;
                break;
            // Follow and orbit holds show the generic hover label but still count as inside their
            // mode.
            case FOLLOW_HOLD:
                flyModeStringId = ResourcesUtils.getString(R.string.fly_mode_hover);
                PresenterManager.instance().notification(NotificationType.AIRCRAFT_FOLLOW_MODE_ENTER);
                isEnterGPSFollowMode = true;
                break;
            case ORBIT_HOLD:
                flyModeStringId = ResourcesUtils.getString(R.string.fly_mode_hover);
                PresenterManager.instance().notification(NotificationType.AIRCRAFT_ORBIT_MODE_ENTER);
                isEnterOrbitMode = true;
                break;
            case UNKNOWN:
                flyModeStringId = ResourcesUtils.getString(R.string.fly_mode_unknown);
                break;

            default:
        }
    }


    public String getAltitude() {
        return altitude;
    }

    private void setAltitude(float altitude) {
        // The raw altitude is negated before conversion, so a reading of -10.0f is formatted as
        // 10.0. The unit below is derived from the same negated value.
        double alt  = TransformUtils.getAltitude((double) (-1.0f * altitude));
        // An exact zero, including -0.0f, gives the literal "0.0" rather than the converted value.
        this.altitude =  altitude == 0.0f ?  "0.0":  (alt+"");

        altitudeUnit = TransformUtils.getUnitChangedByDistance((double) (-1.0f * altitude));
    }

    public String getSpeed() {
        return speed;
    }

    private void setSpeed(float speed) {
        // Only a negative speed means no reading and clears the unit; zero is formatted like any
        // other valid speed.
        if(speed < 0f){
            this.speed = "N/A";
            this.speedUnit = "";
        }else{
            this.speed = TransformUtils.getSpeed(speed);
            this.speedUnit = TransformUtils.getSpeedUnitStrEn();
        }

    }

    public String getDistance() {
        return distance;
    }

    private void setDistance(int distance) {
        // The integer distance is widened to double, and both the value and its unit are derived
        // from that same number.
        this.distance = TransformUtils.getDistanceChangeUnit((double) distance);
        this.distanceUnit = TransformUtils.getUnitChangedByDistance((double) distance);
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

    private void setGpsLevel(int gpsLevel) {
        this.gpsLevel = gpsLevel;
    }

    public int getGpsLevel() {
        return gpsLevel;
    }

    private void setGpsStrength(int gpsStrength) {
        this.gpsStrength = gpsStrength;
    }

    public int getGpsStrength() {
        return gpsStrength;
    }

    public int getGpsCount() {
        return gpsCount;
    }

    /**
     * Public, unlike the other GPS setters; it logs only when the count differs from the stored
     * one, so repeated equal counts stay quiet.
     */
    public void setGpsCount(int gpsCount) {
        if(this.gpsCount != gpsCount){
            IxtetoLog.debug_i("gps","gsp count : " + gpsCount);
        }
        this.gpsCount = gpsCount;
    }

}
