/*
 * Converts metre distances into degree offsets on a sphere of radius R, and finds points on
 * circular arcs in screen coordinates for Point and PointF. Arc angles are in radians, and the
 * Point overloads truncate results to whole pixels.
 */
package com.ixteto.modelb.view.newMission.map.utils;

import android.graphics.Point;
import android.graphics.PointF;

public class GraphUtils {

    private static final double PI = Math.PI;
    private static final double PRECISION = 0.00000002;
    /**
     * 地球半径
     */
    private static final double R = 6371229;

    /**
     * Converts an east–west distance in metres to degrees of longitude at latitude lat. One degree
     * spans PI·R·cos(lat)/180 metres, about 111,199 m at the equator and half that at 60°.
     */
    public static double getLngForMap(double lat, double lng) {

        return 180d * lng / (PI * R * Math.cos(lat * PI / 180d));
    }

    /**
     * Returns the point radius from centerPoint at angle radians. The angle is negated, so with
     * screen y growing downward, positive angles turn counter-clockwise on screen. Example: centre
     * (0, 0), radius 10, angle π/2 gives (0, −10), directly above.
     */
    public static PointF getArcStartEndPoint(PointF centerPoint, float radius, double angle) {

        double temp5 = radius;
        double Ty = angle * -1;

        double toPointOffX = Math.cos(Ty) * temp5;
        double toPointOffY = temp5 * Math.sin(Ty);

        PointF startPoint = new PointF((float) (centerPoint.x + toPointOffX), (float) (centerPoint.y + toPointOffY)); //圆弧的开始与结束点

        return startPoint;
    }

    public static Point getArcStartEndPoint(Point centerPoint, float radius, double angle){
        double temp5 = radius;
        double Ty = angle * -1;

        double toPointOffX = Math.cos(Ty) * temp5;
        double toPointOffY = temp5 * Math.sin(Ty);

        Point startPoint = new Point((int) (centerPoint.x + toPointOffX), (int) (centerPoint.y + toPointOffY)); //圆弧的开始与结束点

        return startPoint;
    }

    /**
     * Rotates firstPoint about centerPoint by angle radians, keeping their distance as the radius
     * and starting from firstPoint's direction normalised to [0, 2π). With y downward, the
     * counter-clockwise case subtracts the angle. Example: centre (0, 0), first (10, 0), angle
     * π/2, counter-clockwise gives (0, −10).
     */
    public static PointF getArcLastPoint(PointF centerPoint,PointF firstPoint,double angle ,boolean isCounterClockwise) {
        PointF lastPoint;

        float temp5;
        temp5 = distanceTwoPoints(firstPoint, centerPoint);

        double startx = firstPoint.x - centerPoint.x;
        double starty = firstPoint.y - centerPoint.y;
        double anglcha = Math.atan2(starty, startx) - Math.atan2(0, 0);
        if (anglcha > Math.PI) {
            anglcha -= Math.PI * 2;
        } else if (anglcha < -Math.PI) {
            anglcha += Math.PI * 2;
        }

        if (anglcha >= -Math.PI && anglcha < 0) {
            anglcha = Math.PI * 2 + anglcha;
        }
        double Ty;

        if (isCounterClockwise) {//逆时针
            Ty = anglcha + ((angle) * -1);

        } else {
            Ty = anglcha + (angle);
        }

        double L = temp5;
        double a = Math.cos(Ty) * L;
        double b = L * Math.sin(Ty);
        // 计算圆弧终点
        lastPoint = new PointF((float) (centerPoint.x + a), (float) (centerPoint.y + b));

        return lastPoint;
    }

    /**
     * Performs the same rotation on Point values, truncating the result's coordinates toward zero.
     */
    public static Point getArcLastPoint(Point centerPoint, Point firstPoint, double angle, boolean isCounterClockwise) {
        Point lastPoint;

        float temp5;
        temp5 = distanceTwoPoints(firstPoint, centerPoint);

        double startx = firstPoint.x - centerPoint.x;
        double starty = firstPoint.y - centerPoint.y;
        double angleCha = Math.atan2(starty, startx) - Math.atan2(0, 0);
        if (angleCha > Math.PI) {
            angleCha -= Math.PI * 2;
        } else if (angleCha < -Math.PI) {
            angleCha += Math.PI * 2;
        }

        if (angleCha >= -Math.PI && angleCha < 0) {
            angleCha = Math.PI * 2 + angleCha;
        }
        double Ty;

        if (isCounterClockwise) {//逆时针
            Ty = angleCha + ((angle) * -1);

        } else {
            Ty = angleCha + ((angle) );
        }

        double L = temp5;
        double a = Math.cos(Ty) * L;
        double b = L * Math.sin(Ty);
        // 计算圆弧终点
        lastPoint = new Point((int) (centerPoint.x + a), (int) (centerPoint.y + b));

        return lastPoint;
    }

    public static float distanceTwoPoints(PointF mPointA,PointF mPointB){

        return (float) Math.sqrt((mPointA.x - mPointB.x) * (mPointA.x - mPointB.x) + (mPointA.y - mPointB.y) * (mPointA.y - mPointB.y));
    }

    public static float distanceTwoPoints(Point mPointA,Point mPointB){

        return (float) Math.sqrt((mPointA.x - mPointB.x) * (mPointA.x - mPointB.x) + (mPointA.y - mPointB.y) * (mPointA.y - mPointB.y));
    }

    /**
     * Converts a north–south distance in metres to degrees of latitude, so 111,199 m is about 1°.
     */
    public static double getLat(double lat){
        return 180d * lat / (PI * R);
    }

    /**
     * Uses the same factor as getLat, and its lat argument does not enter the result, unlike
     * getLngForMap.
     */
    public static double getLng(double lat,double lng){
        return 180d * lng / (PI * R);
    }
}
