/*
 * Computes points and a bearing on AMap LatLng values. It finds the great-circle midpoint of two
 * points, and the quarter and three-quarter points by applying the midpoint formula again to one
 * half. It gives a bearing whose scaling uses a latitude-dependent Earth radius, and evenly spaced
 * points along a segment. The quarter-point methods call midPoint first, and getVerticalAngle
 * builds two MyLatLng values for radians and radii. All methods are static and keep no state.
 */
package com.ixteto.modelb.view.newMission.map.utils;

import com.amap.api.maps.model.LatLng;
import com.ixteto.modelblib.util.DistanceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The AMap side of GMapCalculateUtils: the same point and angle calculations on AMap's LatLng,
 * plus the points that split a line into steps of equal length.
 */
public class AMapCalculateUtils {

    /**
     * 已知两个经纬度计算中点的经纬度
     */
    public static LatLng midPoint(LatLng a, LatLng b) {
        // Bx and By give b's direction from a's meridian; a at (0,0) and b at (0,90) give dLon
        // π/2, Bx 0 and By 1, so latitude 0 and longitude 45.
        double dLon = Math.toRadians(b.longitude - a.longitude);
        double Bx = Math.cos(Math.toRadians(b.latitude)) * Math.cos(dLon);
        double By = Math.cos(Math.toRadians(b.latitude)) * Math.sin(dLon);
        double lat3 = Math.atan2(
                Math.sin(Math.toRadians(a.latitude))
                        + Math.sin(Math.toRadians(b.latitude)),
                Math.sqrt((Math.cos(Math.toRadians(a.latitude)) + Bx)
                        * (Math.cos(Math.toRadians(a.latitude)) + Bx) + By * By));
        // The longitude is not wrapped into range: a at 179 and b at -177 give 181.
        double lon3 = Math.toRadians(a.longitude) + Math.atan2(By, Math.cos(Math.toRadians(a.latitude)) + Bx);
        return new LatLng(Math.toDegrees(lat3), Math.toDegrees(lon3));
    }

    public static LatLng oneQuartersPoint(LatLng a, LatLng b) {
        // The midpoint formula again, between a and the midpoint c, so the result lies a quarter
        // of the way from a to b.
        LatLng c = midPoint(a, b);
        double dLon = Math.toRadians(c.longitude - a.longitude);
        double Bx = Math.cos(Math.toRadians(c.latitude)) * Math.cos(dLon);
        double By = Math.cos(Math.toRadians(c.latitude)) * Math.sin(dLon);
        double lat3 = Math.atan2(
                Math.sin(Math.toRadians(a.latitude))
                        + Math.sin(Math.toRadians(c.latitude)),
                Math.sqrt((Math.cos(Math.toRadians(a.latitude)) + Bx)
                        * (Math.cos(Math.toRadians(a.latitude)) + Bx) + By * By));
        double lon3 = Math.toRadians(a.longitude) + Math.atan2(By, Math.cos(Math.toRadians(a.latitude)) + Bx);
        return new LatLng(Math.toDegrees(lat3), Math.toDegrees(lon3));
    }

    public static LatLng threeQuartersPoint(LatLng a, LatLng b) {
        LatLng c = midPoint(a, b);
        // Here the formula runs from the midpoint c to b, giving the three-quarter point.
        double dLon = Math.toRadians(b.longitude - c.longitude);
        double Bx = Math.cos(Math.toRadians(b.latitude)) * Math.cos(dLon);
        double By = Math.cos(Math.toRadians(b.latitude)) * Math.sin(dLon);
        double lat3 = Math.atan2(
                Math.sin(Math.toRadians(c.latitude))
                        + Math.sin(Math.toRadians(b.latitude)),
                Math.sqrt((Math.cos(Math.toRadians(c.latitude)) + Bx)
                        * (Math.cos(Math.toRadians(c.latitude)) + Bx) + By * By));
        double lon3 = Math.toRadians(c.longitude) + Math.atan2(By, Math.cos(Math.toRadians(c.latitude)) + Bx);
        return new LatLng(Math.toDegrees(lat3), Math.toDegrees(lon3));
    }

    public static double getVerticalAngle(double la1, double lo1, double la2, double lo2) {
        MyLatLng specialPoint = new MyLatLng(la1, lo1);
        MyLatLng endPoint = new MyLatLng(la2, lo2);
        // The east-west gap over the north-south gap, each scaled by the start point's radii,
        // gives an angle from the meridian of 0 to 90 degrees; a zero north-south gap divides to
        // infinity and gives 90.
        double angle = Math.atan(Math.abs((endPoint.m_RadLo - specialPoint.m_RadLo) * specialPoint.Ed / ((endPoint.m_RadLa - specialPoint.m_RadLa) * specialPoint.Ec)));
        angle = angle * 180d / Math.PI;
        // The signs of the gaps place the angle so 0 is north and it grows clockwise: due east
        // gives 90, south 180, west 270 and north 0; identical points give 0/0 and return NaN.
        double lengDif = endPoint.m_Longitude - specialPoint.m_Longitude;
        double latgDif = endPoint.m_Latitude - specialPoint.m_Latitude;
        //处理所在象限问题。
        if (lengDif > 0 && latgDif <= 0)
            angle = 90 - angle + 90;
        else if (lengDif <= 0 && latgDif < 0)
            angle += 180;
        else if (lengDif < 0 && latgDif >= 0)
            angle = 90 - angle + 270;
        return angle;

    }


    /**
     * Points from start to end, space meters apart along the straight line, start first and end
     * last. A line shorter than space gives just its two ends.
     */
    public static List<LatLng> getLatlngDistanceList(LatLng start, LatLng end, float space) {
        List<LatLng> points = new ArrayList<>();
        float distance = DistanceUtils.distanceBetweenPoints(start.latitude, start.longitude, end.latitude, end.longitude);
        // A space of zero or less means no steps, so only the two ends come back.
        int steps = space > 0 ? (int) (distance / space) : 0;
        points.add(start);
        // The second test stops a step landing on the end at an exact multiple: 20 m at space 10
        // gives start, 10 m and end, while 25 m also adds points at 10 and 20 m.
        for (int i = 1; i <= steps && i * space < distance; i++) {
            double ratio = i * space / distance;
            // Degrees are interpolated linearly, with no wrap across the 180th meridian.
            points.add(new LatLng(start.latitude + (end.latitude - start.latitude) * ratio,
                    start.longitude + (end.longitude - start.longitude) * ratio));
        }
        points.add(end);
        return points;
    }

    static class MyLatLng {
        final static double Rc = 6378137;//赤道半径
        final static double Rj = 6356725;//极半径
        double m_LoDeg;//经度（单位：度）
        double m_LoMin;//经度（单位：分）
        double m_LoSec;//经度（单位：秒）
        double m_LaDeg;//纬度（单位：度）
        double m_LaMin;//纬度（单位：分）
        double m_LaSec;//纬度（单位：秒）
        double m_Longitude;//经度
        double m_Latitude;//纬度
        double m_RadLo;//经度(弧度)
        double m_RadLa;//纬度(弧度)
        double Ec;
        double Ed;

        public MyLatLng(double la1, double lo1) {
            this.m_LoDeg = (int) lo1;
            this.m_LoMin = (int) ((lo1 - m_LoDeg) * 60);
            this.m_LoSec = (lo1 - m_LoDeg - m_LoMin / 60) * 3600;

            this.m_LaDeg = (int) la1;
            this.m_LaMin = (int) ((la1 - m_LaDeg) * 60);
            this.m_LaSec = (la1 - m_LaDeg - m_LaMin / 60) * 3600;

            this.m_Longitude = lo1;
            this.m_Latitude = la1;
            this.m_RadLo = lo1 * Math.PI / 180.;
            this.m_RadLa = la1 * Math.PI / 180.;

            // At latitude 90 Ec is the polar radius and at 0 it is the equatorial one (6356725 +
            // 21412), linear between; Ed is the radius of the latitude circle.
            Ec = (90 - m_Latitude) * 21412 / 90 + Rj;
            Ed = Ec * Math.cos(m_RadLa);
        }
    }
}
