/*
 * Holds the outcome of a path-planning run as raw flat arrays plus scalar statistics, and turns
 * those arrays into coordinate lists on demand. The constructor and setters store arrays by
 * reference, and the list getters walk them. Route points are read as latitude, longitude,
 * altitude triples, direction markers in groups of four, and per-point length and time as pairs.
 * The two route getters share and clear one list, so a list returned earlier changes when either
 * is called again.
 */
package com.ixteto.internal.mission;

import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.ixteto.modelblib.lib.domain.model.map.data.DirectionLatLng;
import com.ixteto.sdk.mission.wp.PathResultMission;

import java.util.ArrayList;
import java.util.List;

/**
 * pathPlanning result
 */
public class PathPlanningResult {
    /**
     * Flat route points, three doubles per point; getWhiteLatLngList reads it only when the
     * mission has no plot points.
     */
    private double[] whiteLineList;
    /**
     * Flat direction markers, four doubles per marker, of which the third is never read.
     */
    private double[] directionList;
    /**
     * Interleaved length and time values, two per point; the point getters leave out the first and
     * last pair.
     */
    private double[] timeLengthList;
    private double optCourseAngle;
    private double flyLength;
    private double flyTime;
    private double pictNum;
    private double ignorePoints;
    private double area;
    private int errorCode;

    /**
     * angledWaypointMission Path planning result used to draw flight routes
     */
    public PathResultMission mission;

    /**
     * Reused by getWhiteLatLngList and getAngledFlightRoute, which both clear it before refilling.
     */
    private List<IxtetoLatLng> whiteLatLngList = new ArrayList<>();

    private List<DirectionLatLng> directionLatLngList = new ArrayList<>();

    public PathPlanningResult() {
    }

    /**
     * Keeps the given arrays as passed, so later changes to them show through the getters; mission
     * and errorCode keep their defaults.
     */
    public PathPlanningResult(double[] whiteLineList, double[] directionList, double[] ptTimeList, double optCA,
                              double flyLength, double flyTime, double pictNum, double ignorePoints, double areas) {
        this.whiteLineList = whiteLineList;
        this.directionList = directionList;
        this.timeLengthList = ptTimeList;
        this.optCourseAngle = optCA;
        this.flyLength = flyLength;
        this.flyTime = flyTime;
        this.pictNum = pictNum;
        this.ignorePoints = ignorePoints;
        this.area = areas;
        whiteLatLngList = new ArrayList<>();

    }

    public void setWhiteLineList(double[] whiteLineList) {
        this.whiteLineList = whiteLineList;
    }

    public void setDirectionList(double[] directionList) {
        this.directionList = directionList;
    }

    public void setTimeLengthList(double[] timeLengthList) {
        this.timeLengthList = timeLengthList;
    }


    public void setOptCourseAngle(double optCourseAngle) {
        this.optCourseAngle = optCourseAngle;
    }


    public void setFlyLength(double flyLength) {
        this.flyLength = flyLength;
    }


    public void setFlyTime(double flyTime) {
        this.flyTime = flyTime;
    }


    public void setPictNum(double pictNum) {
        this.pictNum = pictNum;
    }


    public void setIgnorePoints(double ignorePoints) {
        this.ignorePoints = ignorePoints;
    }


    public void setArea(double area) {
        this.area = area;
    }


    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }


    public void setWhiteLatLngList(List<IxtetoLatLng> whiteLatLngList) {
        this.whiteLatLngList = whiteLatLngList;
    }


    public void setDirectionLatLngList(List<DirectionLatLng> directionLatLngList) {
        this.directionLatLngList = directionLatLngList;
    }

    public double getOptCourseAngle() {
        return this.optCourseAngle;
    }


    public double getFlyLength() {
        return this.flyLength;
    }


    public double getFlyTime() {
        return this.flyTime;
    }


    public double getPictNum() {
        return this.pictNum;
    }


    public double getIgnorePoints() {
        return this.ignorePoints;
    }


    public double getArea() {
        return this.area;
    }


    public int getErrorCode() {
        return this.errorCode;
    }

    /**
     * Uses the mission's converted points when Pts4PlotLLA is non-empty and otherwise falls back
     * to whiteLineList; with neither, the result is empty.
     */
    public List<IxtetoLatLng> getWhiteLatLngList() {
        whiteLatLngList.clear();
        double[] array;
        if (mission != null && mission.Pts4PlotLLA != null && mission.Pts4PlotLLA.length > 0) {
            array = mission.toLatlng();
        } else {
            array = whiteLineList;
        }
        // Reads the array as lat, lng, alt triples, so its length is expected to be a multiple of
        // three; a point with a NaN latitude or longitude is dropped, but a NaN altitude is kept.
        // Example: {1,2,3, NaN,5,6} yields the single point (1,2,3).
        if (array != null) {
            final int length = array.length;
            for (int j = 0; j < length; ) {
                final double lat = array[j++];
                final double lng = array[j++];
                final double alt = array[j++];
                if (!Double.isNaN(lat) && !Double.isNaN(lng)) {
                    whiteLatLngList.add(new IxtetoLatLng(lat, lng, (float) alt));
                }
            }
        }
        return whiteLatLngList;
    }

    /**
     * Unlike getWhiteLatLngList, this reads Pts4PlotLLA directly without toLatlng and never falls
     * back to whiteLineList, so it returns an empty list when the mission has no plot points.
     */
    public List<IxtetoLatLng> getAngledFlightRoute() {
        whiteLatLngList.clear();
        if (mission != null && mission.Pts4PlotLLA != null && mission.Pts4PlotLLA.length > 0) {
            double[] array = mission.Pts4PlotLLA;
            final int length = array.length;
            for (int j = 0; j < length; ) {
                final double lat = array[j++];
                final double lng = array[j++];
                final double alt = array[j++];
                if (!Double.isNaN(lat) && !Double.isNaN(lng)) {
                    whiteLatLngList.add(new IxtetoLatLng(lat, lng, (float) alt));
                }
            }
        }
        return whiteLatLngList;
    }

    public List<DirectionLatLng> getDirectionLatLngList() {
        directionLatLngList.clear();
        if (directionList != null) {
            final int length = directionList.length;
            // each entry spans four values; the third one is skipped
            for (int j = 0; j < length; j++) {
                final double lat = directionList[j++];
                final double lng = directionList[j++];
                // Trace: entering with j=0 reads indices 0 and 1, pre-increments to 3 for c, and
                // the loop's j++ then moves to 4, the start of the next entry.
                final double c = directionList[++j];
                if (!Double.isNaN(lat) && !Double.isNaN(lng)) {
                    directionLatLngList.add(new DirectionLatLng(lat, lng, c));
                }
            }
        }
        return directionLatLngList;
    }

    public double[] getPointLengthList() {
        // With fewer than three pairs, nothing lies between the first and last pair.
        if (timeLengthList.length < 6) {
            return new double[0];
        }
        // Drops the first and last pair: for 8 values n = 2, so lengths are read at indices 2 and
        // 4.
        int n = (timeLengthList.length / 2) - 2;
        double[] list = new double[n];
        for (int i = 0; i < n; i++) {
            list[i] = timeLengthList[(i + 1) * 2];
        }
        return list;
    }

    public double[] getPointTimeList() {
        if (timeLengthList.length < 6) {
            return new double[0];
        }
        int n = (timeLengthList.length / 2) - 2;
        double[] list = new double[n];
        for (int i = 0; i < n; i++) {
            // Each time sits in the odd slot right after its length: for 8 values, indices 3 and
            // 5.
            list[i] = timeLengthList[(i + 1) * 2 + 1];
        }
        return list;
    }


}
