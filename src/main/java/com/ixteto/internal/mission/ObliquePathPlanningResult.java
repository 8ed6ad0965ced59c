/*
 * Holds planner output for five flight routes as five parallel field sets: one without a suffix,
 * then suffixes 1 to 4. It also derives combined views from them. init() wraps each set in a
 * PathPlanningResult, taking route geometry from the mission's FP_Info fields when a mission is
 * present and from the whiteLineList arrays otherwise. formatPointLengthAndTime() turns each
 * timeLengthList into per-point positions and times that run on from one route to the next.
 * getAllPointLengthList() and getAllPointTimeList() then join those into single arrays, so they
 * need that call, or the setters, to have run first. Totals add up the five sets.
 */
package com.ixteto.internal.mission;

import android.util.Pair;

import com.ixteto.sdk.mission.wp.ObliqueResultMission;
import com.ixteto.util.log.IxtetoLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Route order is fixed everywhere: the unsuffixed field is route 0 and suffix n is route n. The
 * same order holds for positions in mPathPlanningResultList and for concatenation in the getAll
 * methods.
 */
public class ObliquePathPlanningResult {

    /**
     * When non-null, init() takes each route's geometry from FP_Info through FP_Info4 and ignores
     * the whiteLineList arrays. test() reads it without a null check.
     */
    public ObliqueResultMission mission;
    /**
     * Route geometry used by init() only when mission is null; it is passed to PathPlanningResult
     * as the same array reference.
     */
    private double[] whiteLineList;
    private double[] whiteLineList1;
    private double[] whiteLineList2;
    private double[] whiteLineList3;
    private double[] whiteLineList4;
    private double[] directionList;
    private double[] directionList1;
    private double[] directionList2;
    private double[] directionList3;
    private double[] directionList4;
    /**
     * Flat array of pairs: even indices hold a length value and odd indices the matching time
     * value. formatPointAndLength drops the first and last pair. init() passes the whole array,
     * unchanged, to PathPlanningResult.
     */
    private double[] timeLengthList;
    private double[] timeLengthList1;
    private double[] timeLengthList2;
    private double[] timeLengthList3;
    private double[] timeLengthList4;
    private double optCourseAngle;
    private double optCourseAngle1;
    private double optCourseAngle2;
    private double optCourseAngle3;
    private double optCourseAngle4;
    private double flyLength;
    private double flyLength1;
    private double flyLength2;
    private double flyLength3;
    private double flyLength4;
    private double flyTime;
    private double flyTime1;
    private double flyTime2;
    private double flyTime3;
    private double flyTime4;
    private double pictNum;
    private double pictNum1;
    private double pictNum2;
    private double pictNum3;
    private double pictNum4;
    private double ignorePoints;
    private double ignorePoints1;
    private double ignorePoints2;
    private double ignorePoints3;
    private double ignorePoints4;
    /**
     * Kept unscaled. getArea returns it as is, getArea1 to getArea4 divide their values by 100,
     * and init() passes all five raw values to PathPlanningResult.
     */
    private double area;
    private double area1;
    private double area2;
    private double area3;
    private double area4;
    private double direction;
    private double direction1;
    private double direction2;
    private double direction3;
    private double direction4;
    private int errorCode;

    /**
     * Starts empty, so the getter returns an empty list rather than null before init(). init()
     * replaces it with a new list each time, so repeated calls never pile up entries.
     */
    private List<PathPlanningResult> mPathPlanningResultList = new ArrayList<>();
    /**
     * Null until formatPointLengthAndTime or the matching setter runs. Values are absolute
     * positions along the joined five-route path, not offsets within this route.
     */
    private double[] pointLengthList;
    private double[] pointLengthList1;
    private double[] pointLengthList2;
    private double[] pointLengthList3;
    private double[] pointLengthList4;

    /**
     * Null until formatPointLengthAndTime or the matching setter runs. Values are cumulative times
     * across all five routes, built by the second pass of that method.
     */
    private double[] pointTimeList;
    private double[] pointTimeList1;
    private double[] pointTimeList2;
    private double[] pointTimeList3;
    private double[] pointTimeList4;

    public void init() {
        // Only the first constructor argument differs between the branches. Here it is the
        // mission's geometry converted with toLatlng(); below it is the raw whiteLineList array.
        if (mission != null) {

            List<PathPlanningResult> pathPlanningResultList = new ArrayList<>();
            // Route 0. All nine arguments of each call come from the same suffix, so a new
            // per-route field must be added to every call in both branches.
            PathPlanningResult result = new PathPlanningResult(mission.FP_Info.toLatlng(), directionList, timeLengthList,
                    optCourseAngle, flyLength, flyTime, pictNum, ignorePoints, this.area);
            pathPlanningResultList.add(result);
            result = new PathPlanningResult(mission.FP_Info1.toLatlng(), directionList1, timeLengthList1,
                    optCourseAngle1, flyLength1, flyTime1, pictNum1, ignorePoints1, this.area1);
            pathPlanningResultList.add(result);
            result = new PathPlanningResult(mission.FP_Info2.toLatlng(), directionList2, timeLengthList2,
                    optCourseAngle2, flyLength2, flyTime2, pictNum2, ignorePoints2, this.area2);
            pathPlanningResultList.add(result);
            result = new PathPlanningResult(mission.FP_Info3.toLatlng(), directionList3, timeLengthList3,
                    optCourseAngle3, flyLength3, flyTime3, pictNum3, ignorePoints3, this.area3);
            pathPlanningResultList.add(result);
            result = new PathPlanningResult(mission.FP_Info4.toLatlng(), directionList4, timeLengthList4,
                    optCourseAngle4, flyLength4, flyTime4, pictNum4, ignorePoints4, this.area4);
            pathPlanningResultList.add(result);

            // The field is assigned only after all five results are built. If toLatlng() or a
            // constructor throws, the previous list stays in place.
            mPathPlanningResultList = new ArrayList<>(pathPlanningResultList);

        } else {
            List<PathPlanningResult> pathPlanningResultList = new ArrayList<>();


            // Same five routes in the same order as the mission branch, so list indices mean the
            // same thing whichever branch ran.
            PathPlanningResult result = new PathPlanningResult(whiteLineList, directionList, timeLengthList,
                    optCourseAngle, flyLength, flyTime, pictNum, ignorePoints, this.area);
            pathPlanningResultList.add(result);
            result = new PathPlanningResult(whiteLineList1, directionList1, timeLengthList1,
                    optCourseAngle1, flyLength1, flyTime1, pictNum1, ignorePoints1, this.area1);
            pathPlanningResultList.add(result);
            result = new PathPlanningResult(whiteLineList2, directionList2, timeLengthList2,
                    optCourseAngle2, flyLength2, flyTime2, pictNum2, ignorePoints2, this.area2);
            pathPlanningResultList.add(result);
            result = new PathPlanningResult(whiteLineList3, directionList3, timeLengthList3,
                    optCourseAngle3, flyLength3, flyTime3, pictNum3, ignorePoints3, this.area3);
            pathPlanningResultList.add(result);
            result = new PathPlanningResult(whiteLineList4, directionList4, timeLengthList4,
                    optCourseAngle4, flyLength4, flyTime4, pictNum4, ignorePoints4, this.area4);
            pathPlanningResultList.add(result);

            mPathPlanningResultList = new ArrayList<>(pathPlanningResultList);
        }
    }

    /**
     * Returns the live list, not a copy. Callers that modify it change what later getters see
     * until the next init().
     */
    public List<PathPlanningResult> getPathPlanningResultList() {
        return mPathPlanningResultList;
    }

    /**
     * Concatenates the five per-route arrays in route order; each arraycopy start index is the sum
     * of the earlier lengths. Example: lengths 2, 0, 3, 0, 1 give a 6-element array with route 2
     * at indices 2 to 4 and route 4 at index 5. All five arrays must be non-null.
     */
    public double[] getAllPointLengthList() {
        double[] allPointLengthList = new double[pointLengthList.length + pointLengthList1.length + pointLengthList2.length
                + pointLengthList3.length + pointLengthList4.length];
        System.arraycopy(pointLengthList, 0, allPointLengthList, 0, pointLengthList.length);
        System.arraycopy(pointLengthList1, 0, allPointLengthList, pointLengthList.length, pointLengthList1.length);
        System.arraycopy(pointLengthList2, 0, allPointLengthList, pointLengthList.length + pointLengthList1.length, pointLengthList2.length);
        System.arraycopy(pointLengthList3, 0, allPointLengthList, pointLengthList.length + pointLengthList1.length + pointLengthList2.length, pointLengthList3.length);
        System.arraycopy(pointLengthList4, 0, allPointLengthList, pointLengthList.length + pointLengthList1.length + pointLengthList2.length
                + pointLengthList3.length, pointLengthList4.length);

        return allPointLengthList;
    }

    /**
     * Same concatenation as getAllPointLengthList, over the time arrays. The values already
     * include the time of earlier routes, so nothing is offset here.
     */
    public double[] getAllPointTimeList() {
        double[] allPointTimeList = new double[pointTimeList.length + pointTimeList1.length + pointTimeList2.length
                + pointTimeList3.length + pointTimeList4.length];
        System.arraycopy(pointTimeList, 0, allPointTimeList, 0, pointTimeList.length);
        System.arraycopy(pointTimeList1, 0, allPointTimeList, pointTimeList.length, pointTimeList1.length);
        System.arraycopy(pointTimeList2, 0, allPointTimeList, pointTimeList.length + pointTimeList1.length, pointTimeList2.length);
        System.arraycopy(pointTimeList3, 0, allPointTimeList, pointTimeList.length + pointTimeList1.length + pointTimeList2.length, pointTimeList3.length);
        System.arraycopy(pointTimeList4, 0, allPointTimeList, pointTimeList.length + pointTimeList1.length + pointTimeList2.length
                + pointTimeList3.length, pointTimeList4.length);

        return allPointTimeList;
    }

    public double[] getWhiteLineList() {
        return whiteLineList;
    }

    public double[] getWhiteLineList1() {
        return whiteLineList1;
    }

    public double[] getWhiteLineList2() {
        return whiteLineList2;
    }

    public double[] getWhiteLineList3() {
        return whiteLineList3;
    }

    public double[] getWhiteLineList4() {
        return whiteLineList4;
    }

    public double[] getDirectionList() {
        return directionList;
    }

    public double[] getDirectionList1() {
        return directionList1;
    }

    public double[] getDirectionList2() {
        return directionList2;
    }

    public double[] getDirectionList3() {
        return directionList3;
    }

    public double[] getDirectionList4() {
        return directionList4;
    }

    public double[] getTimeLengthList() {
        return timeLengthList;
    }

    public double[] getTimeLengthList1() {
        return timeLengthList1;
    }

    public double[] getTimeLengthList2() {
        return timeLengthList2;
    }

    public double[] getTimeLengthList3() {
        return timeLengthList3;
    }

    public double[] getTimeLengthList4() {
        return timeLengthList4;
    }

    public double getOptCourseAngle() {
        return optCourseAngle;
    }

    public double getOptCourseAngle1() {
        return optCourseAngle1;
    }

    public double getOptCourseAngle2() {
        return optCourseAngle2;
    }

    public double getOptCourseAngle3() {
        return optCourseAngle3;
    }

    public double getOptCourseAngle4() {
        return optCourseAngle4;
    }

    public double getFlyLength() {
        return flyLength;
    }

    public double getFlyLength1() {
        return flyLength1;
    }

    public double getFlyLength2() {
        return flyLength2;
    }

    public double getFlyLength3() {
        return flyLength3;
    }

    public double getFlyLength4() {
        return flyLength4;
    }

    public double getFlyTime() {
        return flyTime;
    }

    public double getFlyTime1() {
        return flyTime1;
    }

    public double getFlyTime2() {
        return flyTime2;
    }

    public double getFlyTime3() {
        return flyTime3;
    }

    public double getFlyTime4() {
        return flyTime4;
    }

    public double getPictNum() {
        return pictNum;
    }

    public double getPictNum1() {
        return pictNum1;
    }

    public double getPictNum2() {
        return pictNum2;
    }

    public double getPictNum3() {
        return pictNum3;
    }

    public double getPictNum4() {
        return pictNum4;
    }

    public double getIgnorePoints() {
        return ignorePoints;
    }

    public double getIgnorePoints1() {
        return ignorePoints1;
    }

    public double getIgnorePoints2() {
        return ignorePoints2;
    }

    public double getIgnorePoints3() {
        return ignorePoints3;
    }

    public double getIgnorePoints4() {
        return ignorePoints4;
    }

    public double getArea() {
        return area;
    }

    /**
     * Scaled by 1/100, unlike getArea: a stored 2500 is returned as 25. getArea2 to getArea4
     * follow the same rule.
     */
    public double getArea1() {
        return area1 / 100;
    }

    public double getArea2() {
        return area2 / 100;
    }

    public double getArea3() {
        return area3 / 100;
    }

    public double getArea4() {
        return area4 / 100;
    }

    public double getDirection() {
        return direction;
    }

    public double getDirection1() {
        return direction1;
    }

    public double getDirection2() {
        return direction2;
    }

    public double getDirection3() {
        return direction3;
    }

    public double getDirection4() {
        return direction4;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * Plain sum of the five per-route values. It does not depend on init() or
     * formatPointLengthAndTime() having run.
     */
    public double getTotalFlyTime() {
        return flyTime + flyTime1 + flyTime2 + flyTime3 + flyTime4;
    }

    public double getTotalFlyLength() {
        return flyLength + flyLength1 + flyLength2 + flyLength3 + flyLength4;
    }

    public double getTotalPictNum() {
        return pictNum + pictNum1 + pictNum2 + pictNum3 + pictNum4;
    }

    /**
     * 通过航点间的视频时间，计算每个点拍照时飞机所在的位置
     */
    public void formatPointLengthAndTime() {
        // First pass, index 0, reads the length halves of the pairs. It starts at offset 0, and
        // each call returns the value that becomes the next route's offset, so positions continue
        // across routes.
        Pair<Double, double[]> pair = formatPointAndLength(timeLengthList, 0, 0);
        pointLengthList = pair.second;//每个点拍照时飞机在整个航线的位置
        double len2 = pair.first;//第2条线段开始时在整个航线的位置
        // If the previous route had fewer than three pairs, it added no points and the offset
        // passed through unchanged.
        pair = formatPointAndLength(timeLengthList1, len2, 0);
        pointLengthList1 = pair.second;
        len2 = pair.first;
        pair = formatPointAndLength(timeLengthList2, len2, 0);
        pointLengthList2 = pair.second;
        len2 = pair.first;
        pair = formatPointAndLength(timeLengthList3, len2, 0);
        pointLengthList3 = pair.second;
        len2 = pair.first;
        pair = formatPointAndLength(timeLengthList4, len2, 0);
        pointLengthList4 = pair.second;
        len2 = pair.first;

        // Second pass starts again at offset 0 and reads index 1, the time halves of the same
        // lists. Time offsets therefore chain separately from the length offsets above.
        pair = formatPointAndLength(timeLengthList, 0, 1);
        pointTimeList = pair.second;
        len2 = pair.first;
        pair = formatPointAndLength(timeLengthList1, len2, 1);
        pointTimeList1 = pair.second;
        len2 = pair.first;
        pair = formatPointAndLength(timeLengthList2, len2, 1);
        pointTimeList2 = pair.second;
        len2 = pair.first;
        pair = formatPointAndLength(timeLengthList3, len2, 1);
        pointTimeList3 = pair.second;
        len2 = pair.first;
        pair = formatPointAndLength(timeLengthList4, len2, 1);
        pointTimeList4 = pair.second;
        len2 = pair.first;
    }

    /**
     * 视频信息格式转长度和时间
     *
     * @param lengthOrTimeIndex length = 0;time = 1
     */
    private Pair<Double, double[]> formatPointAndLength(double[] targetList, double initLength, int lengthOrTimeIndex) {
        //插入点数,长度是起始对+结束对+路径对
        int len1 = targetList.length / 2;

        // Fewer than 6 entries means fewer than three pairs, which leaves nothing once the start
        // and end pairs are dropped. The offset is returned untouched with an empty array.
        // targetList must be non-null, since its length is read above.
        if (targetList.length < 6) return new Pair<>(initLength, new double[0]);

        //去掉起始对和结束对，它们没有视频
        double[] resultList = new double[len1 - 2];

        // Example: targetList [0,0, 10,2, 25,5, 40,8] with initLength 100. len1 is 4, so there are
        // two results. With index 0 they read entries 2 and 4, giving 110 and 125; with index 1
        // they read entries 3 and 5, giving 102 and 105. An odd trailing entry is never read,
        // because len1 rounds down.
        for (int i = 0; i < resultList.length; i++) {
            //第一对是起点，所以从第二对开始
            resultList[i] = initLength + targetList[(i + 1) * 2 + lengthOrTimeIndex];
        }

        // The returned offset is the last in-route point, not the end pair's value. In the example
        // above, the next route starts from 125 rather than 140. The initLength fallback covers an
        // empty result.
        return new Pair<>(resultList.length > 0 ? resultList[resultList.length - 1] : initLength, resultList);
    }

    public double[] getPointLengthList() {
        return pointLengthList;
    }

    /**
     * Stores the given array by reference. A later formatPointLengthAndTime call overwrites it,
     * and getAllPointLengthList reads whatever is stored.
     */
    public void setPointLengthList(double[] pointLengthList) {
        this.pointLengthList = pointLengthList;
    }

    public double[] getPointLengthList1() {
        return pointLengthList1;
    }

    public void setPointLengthList1(double[] pointLengthList1) {
        this.pointLengthList1 = pointLengthList1;
    }

    public double[] getPointLengthList2() {
        return pointLengthList2;
    }

    public void setPointLengthList2(double[] pointLengthList2) {
        this.pointLengthList2 = pointLengthList2;
    }

    public double[] getPointLengthList3() {
        return pointLengthList3;
    }

    public void setPointLengthList3(double[] pointLengthList3) {
        this.pointLengthList3 = pointLengthList3;
    }

    public double[] getPointLengthList4() {
        return pointLengthList4;
    }

    public void setPointLengthList4(double[] pointLengthList4) {
        this.pointLengthList4 = pointLengthList4;
    }

    public double[] getPointTimeList() {
        return pointTimeList;
    }

    /**
     * Stores the given array by reference. A later formatPointLengthAndTime call overwrites it,
     * and getAllPointTimeList reads whatever is stored.
     */
    public void setPointTimeList(double[] pointTimeList) {
        this.pointTimeList = pointTimeList;
    }

    public double[] getPointTimeList1() {
        return pointTimeList1;
    }

    public void setPointTimeList1(double[] pointTimeList1) {
        this.pointTimeList1 = pointTimeList1;
    }

    public double[] getPointTimeList2() {
        return pointTimeList2;
    }

    public void setPointTimeList2(double[] pointTimeList2) {
        this.pointTimeList2 = pointTimeList2;
    }

    public double[] getPointTimeList3() {
        return pointTimeList3;
    }

    public void setPointTimeList3(double[] pointTimeList3) {
        this.pointTimeList3 = pointTimeList3;
    }

    public double[] getPointTimeList4() {
        return pointTimeList4;
    }

    public void setPointTimeList4(double[] pointTimeList4) {
        this.pointTimeList4 = pointTimeList4;
    }

    /**
     * Logs the five FP_Info entries under tag LLF, numbered 1 to 5 in route order. mission must be
     * non-null.
     */
    public void test() {
        IxtetoLog.d("LLF", "1:" + mission.FP_Info);
        IxtetoLog.d("LLF", "2:" + mission.FP_Info1);
        IxtetoLog.d("LLF", "3:" + mission.FP_Info2);
        IxtetoLog.d("LLF", "4:" + mission.FP_Info3);
        IxtetoLog.d("LLF", "5:" + mission.FP_Info4);
    }

    @Override
    public String toString() {
        // Prints every field. Arrays go through Arrays.toString, which shows a null array as
        // "null". The result list uses each PathPlanningResult's own toString.
        return "ObliquePathPlanningResult{" +
                "whiteLineList=" + Arrays.toString(whiteLineList) +
                ", whiteLineList1=" + Arrays.toString(whiteLineList1) +
                ", whiteLineList2=" + Arrays.toString(whiteLineList2) +
                ", whiteLineList3=" + Arrays.toString(whiteLineList3) +
                ", whiteLineList4=" + Arrays.toString(whiteLineList4) +
                ", directionList=" + Arrays.toString(directionList) +
                ", directionList1=" + Arrays.toString(directionList1) +
                ", directionList2=" + Arrays.toString(directionList2) +
                ", directionList3=" + Arrays.toString(directionList3) +
                ", directionList4=" + Arrays.toString(directionList4) +
                ", timeLengthList=" + Arrays.toString(timeLengthList) +
                ", timeLengthList1=" + Arrays.toString(timeLengthList1) +
                ", timeLengthList2=" + Arrays.toString(timeLengthList2) +
                ", timeLengthList3=" + Arrays.toString(timeLengthList3) +
                ", timeLengthList4=" + Arrays.toString(timeLengthList4) +
                ", optCourseAngle=" + optCourseAngle +
                ", optCourseAngle1=" + optCourseAngle1 +
                ", optCourseAngle2=" + optCourseAngle2 +
                ", optCourseAngle3=" + optCourseAngle3 +
                ", optCourseAngle4=" + optCourseAngle4 +
                ", flyLength=" + flyLength +
                ", flyLength1=" + flyLength1 +
                ", flyLength2=" + flyLength2 +
                ", flyLength3=" + flyLength3 +
                ", flyLength4=" + flyLength4 +
                ", flyTime=" + flyTime +
                ", flyTime1=" + flyTime1 +
                ", flyTime2=" + flyTime2 +
                ", flyTime3=" + flyTime3 +
                ", flyTime4=" + flyTime4 +
                ", pictNum=" + pictNum +
                ", pictNum1=" + pictNum1 +
                ", pictNum2=" + pictNum2 +
                ", pictNum3=" + pictNum3 +
                ", pictNum4=" + pictNum4 +
                ", ignorePoints=" + ignorePoints +
                ", ignorePoints1=" + ignorePoints1 +
                ", ignorePoints2=" + ignorePoints2 +
                ", ignorePoints3=" + ignorePoints3 +
                ", ignorePoints4=" + ignorePoints4 +
                ", area=" + area +
                ", area1=" + area1 +
                ", area2=" + area2 +
                ", area3=" + area3 +
                ", area4=" + area4 +
                ", direction=" + direction +
                ", direction1=" + direction1 +
                ", direction2=" + direction2 +
                ", direction3=" + direction3 +
                ", direction4=" + direction4 +
                ", errorCode=" + errorCode +
                ", mPathPlanningResultList=" + mPathPlanningResultList +
                ", pointLengthList=" + Arrays.toString(pointLengthList) +
                ", pointLengthList1=" + Arrays.toString(pointLengthList1) +
                ", pointLengthList2=" + Arrays.toString(pointLengthList2) +
                ", pointLengthList3=" + Arrays.toString(pointLengthList3) +
                ", pointLengthList4=" + Arrays.toString(pointLengthList4) +
                ", pointTimeList=" + Arrays.toString(pointTimeList) +
                ", pointTimeList1=" + Arrays.toString(pointTimeList1) +
                ", pointTimeList2=" + Arrays.toString(pointTimeList2) +
                ", pointTimeList3=" + Arrays.toString(pointTimeList3) +
                ", pointTimeList4=" + Arrays.toString(pointTimeList4) +
                '}';
    }

}
