/*
 * Holds one route's planning output and decodes its flat double arrays into coordinate objects and
 * waypoint arrays when asked. White-line values come in groups of three and direction values in
 * groups of four, and points whose latitude or longitude is NaN are skipped. The time/length array
 * is read as (length, time) pairs with the first and last pair dropped.
 */
package com.ixteto.modelblib.lib.domain.core.database.newMission.jniHelper;

import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.ixteto.modelblib.lib.domain.model.map.data.DirectionLatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Function:路径规划的结果
 */

public class PathPlanningResult {

    private double[] whiteLineList;
    private double[] directionList;
    private double[] timeLengthList;
    private double optCourseAngle;
    private double flyLength;
    private double flyTime;
    private double pictNum;
    private double ignorePoints;
    private double area;
    private int errorCode;
    private List<IxtetoLatLng> whiteLatLngList = new ArrayList<>();
    private List<DirectionLatLng> directionLatLngList = new ArrayList<>();


    /**
     * The arrays are stored as given, and errorCode is not set here, so it stays 0.
     */
    public PathPlanningResult(double[] whiteLineList, double[] directionList, double[] timeLengthList,
                              double optCourseAngle, double flyLength, double flyTime, double pictNum,
                              double ignorePoints, double area) {
        this.whiteLineList = whiteLineList;
        this.directionList = directionList;
        this.timeLengthList = timeLengthList;
        this.optCourseAngle = optCourseAngle;
        this.flyLength = flyLength;
        this.flyTime = flyTime;
        this.pictNum = pictNum;
        this.ignorePoints = ignorePoints;
        this.area = area;
        whiteLatLngList = new ArrayList<>();
    }

    /**
     * Leaves every array null, so the decoding getters would throw NullPointerException until
     * fields are set some other way.
     */
    public PathPlanningResult(){

    }

    public double getOptCourseAngle() {
        return optCourseAngle;
    }

    public double getFlyLength() {
        return flyLength;
    }

    public double getFlyTime() {
        return flyTime;
    }

    public double getPictNum() {
        return pictNum;
    }

    public double getIgnorePoints() {
        return ignorePoints;
    }

    public double getArea() {
        return area;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public List<IxtetoLatLng> getWhiteLatLngList() {
        // The same list instance is cleared and refilled on each call, so a list returned earlier
        // changes on the next call.
        whiteLatLngList.clear();
        //每组三个值，第三个值不取
        for (int i = 0; i < whiteLineList.length; i++) {
            // The two post-increments plus the loop's own increment give a stride of three; a
            // length that is not a multiple of three makes the last group read past the end of the
            // array.
            double lat = whiteLineList[i++];
            double lng = whiteLineList[i++];
            if (!Double.isNaN(lat) && !Double.isNaN(lng)) {
                whiteLatLngList.add(new IxtetoLatLng(lat, lng));
            }
        }
        return whiteLatLngList;
    }

    public List<DirectionLatLng> getDirectionLatLngList() {
        directionLatLngList.clear();
        //每组四个值，第三个值不取，第四个值为方向
        for (int i = 0; i < directionList.length; i++) {
            double lat = directionList[i++];
            double lng = directionList[i++];
            // This skips the third value; the loop increment then moves from the direction value
            // to the next four-value group.
            i++;
            double direction = directionList[i];
            // Only latitude and longitude are checked, so a NaN direction is still kept.
            if (!Double.isNaN(lat) && !Double.isNaN(lng)) {
                directionLatLngList.add(new DirectionLatLng(lat, lng, direction));
            }
        }

        return directionLatLngList;
    }

    public double[] getPointLengthList() {
        double[] pointLengthList=new double[0];
        if (timeLengthList.length >= 6) {
            // Same interior-pair rule as formatPointAndLength with offset 0, but with no running
            // total added: eight values yield the lengths at indices 2 and 4.
            pointLengthList = new double[timeLengthList.length/2 - 2];//留头防尾
            for (int i = 0; i < pointLengthList.length; i++) {
                pointLengthList[i] = timeLengthList[(i+1)*2];
            }
        }
        return pointLengthList;
    }

    public double[] getPointTimeList() {
        double[] pointTimeList=new double[0];
        if(timeLengthList.length >= 6){
            pointTimeList=new double[timeLengthList.length/2 - 2];
            for(int i=0;i<pointTimeList.length;i++){
                // Index (i + 1) * 2 + 1 takes the time half of each interior pair.
                pointTimeList[i] = timeLengthList[(i+1)*2+1];
            }
        }
        return pointTimeList;
    }

}
