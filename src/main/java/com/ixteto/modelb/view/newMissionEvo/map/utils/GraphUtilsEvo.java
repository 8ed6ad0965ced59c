/*
 * Converts metre offsets into degree offsets on a sphere of radius R, and computes points on
 * screen-space arcs for both PointF and Point using Euclidean distance. The float and int versions
 * share the same maths, but the Point versions truncate their results to int.
 */
package com.ixteto.modelb.view.newMissionEvo.map.utils;

import android.graphics.Point;
import android.graphics.PointF;

public class GraphUtilsEvo {

    private static final double PI = 3.141592653589793; // PI
    private static final double R = 6371229;    // 地球的半径
    private static final double PRECISION = 2/100000000.0;//那么精度为最小为多少米

    //根据经度(纬度)求取1米的纬度(经度)值
    public static double getLng(double lat, double x) {
        return  180 * x / (PI * R * Math.cos(lat * PI / 180));
    }


    //根据经度(纬度)求取1米的纬度(经度)值
    public static double getLat(double y) {
        return  180 * y / (PI * R);
    }


    /**
     * Point at radius and arcAngle from centerPoint. The angle is negated because screen y grows
     * downward, so an arcAngle between 0 and π lands above the center.
     */
    public static PointF getArcStartEndPoint(PointF centerPoint, float radius, double arcAngle) {
        double angle = -1 * arcAngle;
        double x = radius * Math.cos(angle);
        double y = radius * Math.sin(angle);
        return new PointF((float) (centerPoint.x + x), (float) (centerPoint.y + y));
    }

    public static Point getArcStartEndPoint(Point centerPoint, float radius, double arcAngle) {
        double angle = -1 * arcAngle;
        double x = radius * Math.cos(angle);
        double y = radius * Math.sin(angle);
        return new Point((int) (centerPoint.x + x), (int) (centerPoint.y + y));
    }

    /**
     * Rotates endPoint about centerPoint by arcAngle, keeping its distance as the radius. The
     * current angle comes from atan2 of the raw offsets, normalised to [0, 2π); clockwise
     * subtracts arcAngle, otherwise arcAngle is added.
     */
    public static PointF getArcLastPoint(PointF centerPoint, PointF endPoint, double arcAngle, boolean clockwise) {
        float radius = distanceTwoPoints(endPoint, centerPoint);
        float dx = endPoint.x - centerPoint.x;
        float dy = endPoint.y - centerPoint.y;
        double c = Math.atan2(dy, dx) - Math.atan2(0.0D, 0.0D);//弧度  0~π   -π~0
        if (c > Math.PI) {
            c -= Math.PI * 2;
        } else if (c < -Math.PI) {
            c += Math.PI * 2;
        }
        if (c >= -Math.PI && c < 0) {
            c += Math.PI * 2;
        }
        double angle = c + (clockwise ? -1 * arcAngle : arcAngle);
        double x = radius * Math.cos(angle);
        double y = radius * Math.sin(angle);
        return new PointF((float) (centerPoint.x + x), (float) (centerPoint.y + y));
    }

    public static Point getArcLastPoint(Point centerPoint, Point endPoint, double arcAngle, boolean clockwise) {
        float radius = distanceTwoPoints(endPoint, centerPoint);
        float dx = endPoint.x - centerPoint.x;
        float dy = endPoint.y - centerPoint.y;
        double c = Math.atan2(dy, dx) - Math.atan2(0.0D, 0.0D);//弧度  0~π   -π~0
        if (c > Math.PI) {
            c -= Math.PI * 2;
        } else if (c < -Math.PI) {
            c += Math.PI * 2;
        }
        if (c >= -Math.PI && c < 0) {
            c += Math.PI * 2;
        }
        double angle = c + (clockwise ? -1 * arcAngle : arcAngle);
        double x = radius * Math.cos(angle);
        double y = radius * Math.sin(angle);
        // The int casts truncate toward zero.
        return new Point((int) (centerPoint.x + x), (int) (centerPoint.y + y));
    }

    public static float distanceTwoPoints(PointF a, PointF b) {
        return (float) Math.sqrt((a.x - b.x) * (a.x - b.x) + (a.y - b.y) * (a.y - b.y));
    }

    public static float distanceTwoPoints(Point a, Point b) {
        return (float) Math.sqrt((a.x - b.x) * (a.x - b.x) + (a.y - b.y) * (a.y - b.y));
    }
}
