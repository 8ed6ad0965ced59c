/*
 * Holds planning output for five routes as parallel field groups (no suffix, then 1 to 4). It
 * splits those groups into per-route PathPlanningResult objects and builds cumulative waypoint
 * distance and time arrays across the routes. init() packs each group's arrays and scalars into
 * one PathPlanningResult, in route order. formatPointLengthAndTime() passes each group's pair
 * array through formatPointAndLength, carrying the running total from one route into the next so
 * the five outputs form one continuous sequence. getAllPointLengthList() and getAllPointTimeList()
 * concatenate those outputs in the same order, so formatPointLengthAndTime() or the setters must
 * run before them.
 */
package com.ixteto.modelblib.lib.domain.core.database.newMission.jniHelper;

import android.util.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ObliquePathPlanningResult {

    /**
     * Each quantity below has five copies, one per route: the unsuffixed field belongs to the
     * first route and suffixes 1 to 4 to the next four; every method keeps that order.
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
     * Each array holds consecutive pairs, read by formatPointAndLength as length at even index and
     * time at odd index.
     */
    private double[] timeLengthList,timeLengthList1,timeLengthList2,timeLengthList3,timeLengthList4;
    private double optCourseAngle,optCourseAngle1,optCourseAngle2,optCourseAngle3,optCourseAngle4;
    private double flyLength,flyLength1,flyLength2,flyLength3,flyLength4;
    private double flyTime,flyTime1,flyTime2,flyTime3,flyTime4;
    private double pictNum,pictNum1,pictNum2,pictNum3,pictNum4;
    private double ignorePoints,ignorePoints1,ignorePoints2,ignorePoints3,ignorePoints4;
    private double area,area1,area2,area3,area4;
    /**
     * The direction values are only exposed by getters and toString; init does not pass them into
     * PathPlanningResult.
     */
    private double direction,direction1,direction2,direction3,direction4;
    /**
     * Only read by getErrorCode and toString in this class.
     */
    private int errorCode;
    /**
     * Stays empty until init() runs, so getPathPlanningResultList returns an empty list before
     * that.
     */
    private List<PathPlanningResult>  mPathPlanningResultList = new ArrayList<>();

    public void init()
    {
        // The five results are built in route order, so list index 0 is the unsuffixed group and
        // index 4 the group with suffix 4.
        List<PathPlanningResult> pathPlanningResultList = new ArrayList<>();
        PathPlanningResult pathPlanningResult1 = new PathPlanningResult(whiteLineList,directionList,timeLengthList,optCourseAngle,flyLength,flyTime,pictNum,ignorePoints,area);
        pathPlanningResultList.add(pathPlanningResult1);
        PathPlanningResult pathPlanningResult2 = new PathPlanningResult(whiteLineList1,directionList1,timeLengthList1,optCourseAngle1,flyLength1,flyTime1,pictNum1,ignorePoints1,area1);
        pathPlanningResultList.add(pathPlanningResult2);
        PathPlanningResult pathPlanningResult3 = new PathPlanningResult(whiteLineList2,directionList2,timeLengthList2,optCourseAngle2,flyLength2,flyTime2,pictNum2,ignorePoints2,area2);
        pathPlanningResultList.add(pathPlanningResult3);
        PathPlanningResult pathPlanningResult4 = new PathPlanningResult(whiteLineList3,directionList3,timeLengthList3,optCourseAngle3,flyLength3,flyTime3,pictNum3,ignorePoints3,area3);
        pathPlanningResultList.add(pathPlanningResult4);
        PathPlanningResult pathPlanningResult5 = new PathPlanningResult(whiteLineList4,directionList4,timeLengthList4,optCourseAngle4,flyLength4,flyTime4,pictNum4,ignorePoints4,area4);
        pathPlanningResultList.add(pathPlanningResult5);
        // The field is replaced by a new list rather than appended to, so calling init again
        // yields five entries, not ten.
        mPathPlanningResultList = new ArrayList<>(pathPlanningResultList);

    }

    /**
     * Returns the field itself, so changes a caller makes to the list are seen by this object and
     * are lost when init runs again.
     */
    public List<PathPlanningResult> getPathPlanningResultList() {
        return mPathPlanningResultList;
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

    public double getArea1() {
        return area1;
    }

    public double getArea2() {
        return area2;
    }

    public double getArea3() {
        return area3;
    }

    public double getArea4() {
        return area4;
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
     * Plain sum of the five per-route values; one NaN makes the total NaN.
     */
    public double getTotalFlyTime(){
        return flyTime+flyTime1+flyTime2+flyTime3+flyTime4;
    }

    public double getTotalFlyLength(){
        return flyLength+flyLength1+flyLength2+flyLength3+flyLength4;
    }

    public double getTotalPictNum(){
        return pictNum+pictNum1+pictNum2+pictNum3+pictNum4;
    }

    /**
     * These ten arrays stay null until formatPointLengthAndTime() or the matching setter assigns
     * them.
     */
    private double[] pointLengthList;
    private double[] pointLengthList1;
    private double[] pointLengthList2;
    private double[] pointLengthList3;
    private double[] pointLengthList4;
    private double[] pointTimeList;
    private double[] pointTimeList1;
    private double[] pointTimeList2;
    private double[] pointTimeList3;
    private double[] pointTimeList4;

    //合并长度途经点
    public double[] getAllPointLengthList() {
        // Throws NullPointerException if any of the five arrays is still null, so
        // formatPointLengthAndTime() must run first. Each route's block starts where the previous
        // ones end: with route sizes 2, 3, 0, 1, 4 the result has 10 entries and the blocks start
        // at 0, 2, 5, 5 and 6.
        double[] lengthAll = new double[pointLengthList.length + pointLengthList1.length
                + pointLengthList2.length+pointLengthList3.length+pointLengthList4.length];
        System.arraycopy(pointLengthList, 0, lengthAll, 0/*目标数组的开始索引*/, pointLengthList.length/*拷贝数量*/);
        System.arraycopy(pointLengthList1, 0, lengthAll, pointLengthList.length/*目标数组的开始索引*/, pointLengthList1.length/*拷贝数量*/);
        System.arraycopy(pointLengthList2, 0, lengthAll, (pointLengthList.length+pointLengthList1.length)/*目标数组的开始索引*/, pointLengthList2.length/*拷贝数量*/);
        System.arraycopy(pointLengthList3, 0, lengthAll, (pointLengthList.length+pointLengthList1.length+pointLengthList2.length)/*目标数组的开始索引*/, pointLengthList3.length/*拷贝数量*/);
        System.arraycopy(pointLengthList4, 0, lengthAll, (pointLengthList.length+pointLengthList1.length+pointLengthList2.length+pointLengthList3.length)/*目标数组的开始索引*/, pointLengthList4.length/*拷贝数量*/);
        return lengthAll;
    }

    //合并时间途经点
    public double[] getAllPointTimeList() {
        // Same layout as getAllPointLengthList, built from the time arrays, and it likewise needs
        // all five arrays set beforehand.
        double[] timeAll = new double[pointTimeList.length + pointTimeList1.length
                + pointTimeList2.length+pointTimeList3.length+pointTimeList4.length];
        System.arraycopy(pointTimeList, 0, timeAll, 0/*目标数组的开始索引*/, pointTimeList.length/*拷贝数量*/);
        System.arraycopy(pointTimeList1, 0, timeAll, pointTimeList.length/*目标数组的开始索引*/, pointTimeList1.length/*拷贝数量*/);
        System.arraycopy(pointTimeList2, 0, timeAll, (pointTimeList.length+pointTimeList1.length)/*目标数组的开始索引*/, pointTimeList2.length/*拷贝数量*/);
        System.arraycopy(pointTimeList3, 0, timeAll, (pointTimeList.length+pointTimeList1.length+pointTimeList2.length)/*目标数组的开始索引*/, pointTimeList3.length/*拷贝数量*/);
        System.arraycopy(pointTimeList4, 0, timeAll, (pointTimeList.length+pointTimeList1.length+pointTimeList2.length+pointTimeList3.length)/*目标数组的开始索引*/, pointTimeList4.length/*拷贝数量*/);
        return timeAll;
    }

    //整理时间、长度途经点列表
    public void formatPointLengthAndTime() {

        // First pass, offset 0: each route's interior lengths are shifted by the total returned
        // for the route before it, starting from 0, so distances grow across route boundaries.
        Pair<Double, double[]> result1 = formatPointAndLength(timeLengthList, 0, 0/*下标偏移*/);
        pointLengthList = result1.second;

        double lengthTotal1 = result1.first;//第一条航线总长度

        // The carried value is the last interior length of the previous route, or the unchanged
        // earlier total if that route had fewer than six values.
        Pair<Double, double[]> result2 = formatPointAndLength(timeLengthList1, lengthTotal1, 0/*下标偏移*/);
        pointLengthList1 = result2.second;

        double lengthTotal2 = result2.first;

        Pair<Double, double[]> result3 = formatPointAndLength(timeLengthList2, lengthTotal2, 0/*下标偏移*/);
        pointLengthList2 = result3.second;

        double lengthTotal3 = result3.first;

        Pair<Double, double[]> result4 = formatPointAndLength(timeLengthList3, lengthTotal3, 0/*下标偏移*/);
        pointLengthList3 = result4.second;

        double lengthTotal4 = result4.first;

        Pair<Double, double[]> result5 = formatPointAndLength(timeLengthList4, lengthTotal4, 0/*下标偏移*/);
        pointLengthList4 = result5.second;

        // Second pass restarts from 0 and uses offset 1, building the time arrays with the same
        // carry-over rule as the length pass.
        Pair<Double, double[]> result11 = formatPointAndLength(timeLengthList, 0, 1/*下标偏移*/);
        pointTimeList = result11.second;

        double timeTotal1 = result11.first;//第一条航线总时间

        Pair<Double, double[]> result12 = formatPointAndLength(timeLengthList1, timeTotal1, 1/*下标偏移*/);
        pointTimeList1 = result12.second;

        double timeTotal2 = result12.first;

        Pair<Double, double[]> result13 = formatPointAndLength(timeLengthList2,timeTotal2, 1/*下标偏移*/);
        pointTimeList2 = result13.second;

        double timeTotal3 = result13.first;

        Pair<Double, double[]> result14 = formatPointAndLength(timeLengthList3, timeTotal3, 1/*下标偏移*/);
        pointTimeList3 = result14.second;

        double timeTotal4 = result14.first;

        Pair<Double, double[]> result15 = formatPointAndLength(timeLengthList4, timeTotal4, 1/*下标偏移*/);
        pointTimeList4 = result15.second;

    }


    /**
     * @param pointLengthList 航线的长度/时间数据，每两个值一组
     * @param lengthTotal 上一条航线总长度/时间
     * @param offset 组内下标偏移，0取长度，1取时间
     * @return 累计后的总长度/时间及途经点列表
     */
    private Pair<Double,double[]> formatPointAndLength(double[] pointLengthList, double lengthTotal, int offset) {
        // Stays empty when the input has fewer than six values; the incoming total is then
        // returned unchanged, so the next route continues from the same base.
        double[] newPointLengthList = new double[0];
        // Reads .length directly, so a null input array throws NullPointerException.
        if (pointLengthList.length >= 6) {
            int a = pointLengthList.length / 2;
            // With a = number of pairs, the first and last pair are dropped, leaving a - 2
            // interior pairs; six values give three pairs and one output entry. For an odd length
            // the unpaired trailing value is ignored because integer division rounds a down.
            newPointLengthList = new double[a - 2];//留头防尾
            for (int i = 0; i < newPointLengthList.length; i++) {
                // Index (i + 1) * 2 + offset skips pair 0. Example: input {0,0, 10,5, 25,12,
                // 40,20} with lengthTotal 100 and offset 0 reads indices 2 and 4, giving {110,
                // 125}; with offset 1 it reads indices 3 and 5, giving {105, 112}.
                newPointLengthList[i] = pointLengthList[(i + 1) * 2 + offset] + lengthTotal;
            }

            if (newPointLengthList.length > 0) {
                // The new running total is the last interior entry, which comes from the
                // second-to-last pair, so in the example above 125 is carried forward and the
                // final pair's 40 is not used.
                lengthTotal = newPointLengthList[newPointLengthList.length - 1];
            }
        }
        return new Pair<>(lengthTotal,newPointLengthList);
    }

    public double[] getPointLengthList() {
        return pointLengthList;
    }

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

    @Override
    public String toString() {
        // Arrays print through Arrays.toString, so unset arrays appear as "null"; the result list
        // prints each PathPlanningResult with Object's default toString.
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
