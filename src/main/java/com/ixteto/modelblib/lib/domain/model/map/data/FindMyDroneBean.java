/*
 * Holds one snapshot of drone telemetry for a find-my-drone map: altitude, horizontal and vertical
 * speed, yaw, the drone's position and a second extended position, plus preformatted speed and
 * altitude text. Coordinates start at a sentinel so an unset position can be told apart, and
 * isValid checks only the drone position.
 */
package com.ixteto.modelblib.lib.domain.model.map.data;

public class FindMyDroneBean {

    /**
     * Sentinel outside the valid latitude and longitude ranges (±90, ±180), so it cannot be
     * mistaken for a real fix.
     */
    public final static int DEFAULT_LOCATION = -1000;

    private double altitude;

    //机体的水平速度
    private double hSpeed;
    //机体垂直速度
    private double vSpeed;
    private double droneYaw;
    private double droneLatitude = DEFAULT_LOCATION;
    private double droneLongitude = DEFAULT_LOCATION;

    /**
     * Kept separately from the drone position; isValid does not check it and toString does not
     * print it.
     */
    private double extendedLatitude = DEFAULT_LOCATION;
    private double extendedLongitude = DEFAULT_LOCATION;

    /**
     * Display text stays "N/A" until a caller sets it; it is not derived from the numeric fields.
     */
    private String mHorizontalSpeedStr = "N/A";
    private String mAltitudeStr = "N/A";


    public void setAltitude(double v){
        altitude = v;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setHSpeed(double hs) {
        hSpeed = hs;
    }

    public double getHSpeed() {
        return hSpeed;
    }

    public void setVSpeed(double vs) {
        vSpeed = vs;
    }

    public double getVSpeed() {
        return vSpeed;
    }

    public void setDroneYaw(double v){
        droneYaw = v;
    }

    public double getDroneYaw(){
        return droneYaw;
    }

    public void setDroneLatitude(double v){
        droneLatitude = v;
    }

    public double getDroneLatitude() {
        return droneLatitude;
    }

    public void setDroneLongitude(double v){
        droneLongitude = v;
    }

    public double getDroneLongitude() {
        return droneLongitude;
    }

    public void setExtendedLatitude(double v){
        extendedLatitude = v;
    }

    public double getExtendedLatitude() {
        return extendedLatitude;
    }

    public double getExtendedLongitude() {
        return extendedLongitude;
    }

    public void setExtendedLongitude(double v){
        extendedLongitude = v;
    }

    public String getmHorizontalSpeedStr() {
        return mHorizontalSpeedStr;
    }

    public void setmHorizontalSpeedStr(String mHorizontalSpeedStr) {
        this.mHorizontalSpeedStr = mHorizontalSpeedStr;
    }

    public String getmAltitudeStr() {
        return mAltitudeStr;
    }

    public void setmAltitudeStr(String mAltitudeStr) {
        this.mAltitudeStr = mAltitudeStr;
    }

    /**
     * Log string of the numeric drone fields only; the extended position and the display strings
     * are left out.
     */
    @Override
    public String toString(){
        StringBuilder sb = new StringBuilder();
        sb.append("{")
                .append("altitude==")
                .append(altitude)
                .append(",hSpeed==")
                .append(hSpeed)
                .append(", vSpeed==")
                .append(vSpeed)
                .append(",droneYaw")
                .append(droneYaw)
                .append(",(droneLatitude==")
                .append(droneLatitude)
                .append(",droneLongitude")
                .append(droneLongitude)
                .append(")}");
        return sb.toString();
    }

    public boolean isValid() {
        // Exactly 0 on either axis is rejected as well, for example (0, 116.4) returns false.
        if (droneLatitude == 0 || droneLongitude == 0) {
            return false;
        }

        // A coordinate still at the sentinel means it was never set.
        if (droneLongitude == DEFAULT_LOCATION || droneLatitude == DEFAULT_LOCATION){
            return false;
        }
        return true;
    }
}
