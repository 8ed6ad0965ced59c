/*
 * Plain mutable holder with one getter and setter per field and no checks. The ints start at 0,
 * the Strings at null and uploaded at false until a setter runs, so an unset value cannot be told
 * apart from a real zero.
 */
package com.ixteto.modelblib.lib.domain.model.flightlog.engine;

/**
 * One flight in the flight-log list: where and when, and its distance (m), height (m), time (s), photos, video seconds and whether it was uploaded.
 */
public class FlightLogData {

    private String location;
    private String time;
    /**
     * Setters store the int exactly as passed, negatives included; no unit conversion or clamping
     * happens here.
     */
    private int distance;
    private int flightHeight;
    private int flightTime;
    /**
     * Stored as given; nothing here ties photoNumbers to what this directory holds.
     */
    private String photoDir;
    private int photoNumbers;
    private int videoTime;
    /**
     * False for a new instance; only setUploaded changes it.
     */
    private boolean uploaded;

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getFlightHeight() {
        return flightHeight;
    }

    public void setFlightHeight(int flightHeight) {
        this.flightHeight = flightHeight;
    }

    public int getFlightTime() {
        return flightTime;
    }

    public void setFlightTime(int flightTime) {
        this.flightTime = flightTime;
    }

    public String getPhotoDir() {
        return photoDir;
    }

    public void setPhotoDir(String photoDir) {
        this.photoDir = photoDir;
    }

    public int getPhotoNumbers() {
        return photoNumbers;
    }

    public void setPhotoNumbers(int photoNumbers) {
        this.photoNumbers = photoNumbers;
    }

    public int getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(int videoTime) {
        this.videoTime = videoTime;
    }

    public boolean isUploaded() {
        return uploaded;
    }

    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }
}
