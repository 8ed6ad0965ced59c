/*
 * Computes map positions in latitude/longitude degrees: great-circle midpoints and quarter points,
 * points at a given distance from a centre toward another point, angles between points, and
 * polylines that trace circular arcs for drawing. Distances in metres become degree offsets
 * through GraphUtils.getLat, getLng and getLngForMap. Distances between coordinates come from
 * DistanceUtils. The arc and angle helpers treat longitude difference as x and latitude difference
 * as y, measure counter-clockwise from east, and normalise to [0, 2π). All methods are static and
 * keep no state between calls.
 */
package com.ixteto.modelb.view.newMission.map.utils;

import com.ixteto.modelb.view.newMission.map.enums.Direction;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.ixteto.modelblib.util.DistanceUtils;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class GMapCalculateUtils {

    /**
     * Returns the point radius metres from centerPosition along the direction of the line
     * lineStart→lineEnd. atan of the slope gives an angle in [-π/2, π/2]. Its sine becomes a
     * latitude offset through getLat and its cosine a longitude offset through getLng. atan loses
     * the quadrant, so both offsets are first taken as absolute values and then signed by the
     * line's direction. Equal longitudes give a slope of ±infinity and an angle of ±π/2, so the
     * offset is purely north–south.
     */
    public static LatLng getCircleAndLinePoint(LatLng centerPosition, double radius, LatLng lineStart, LatLng lineEnd) {

        double lineRadius = Math.atan((lineEnd.latitude - lineStart.latitude) / (lineEnd.longitude - lineStart.longitude));

        double lonOffset = Math.abs(radius * Math.sin(lineRadius));
        double latOffset = Math.abs(radius * Math.cos(lineRadius));

        // getLng receives the centre latitude, but its result depends only on the distance, so
        // both offsets use the same metres-per-degree factor.
        lonOffset = GraphUtils.getLat(lonOffset);
        latOffset = GraphUtils.getLng(centerPosition.latitude, latOffset);

        // latOffset is added to longitude below, so it turns negative when the line runs west.
        // lonOffset is added to latitude, so it turns negative when the line runs south.
        if (lineEnd.longitude < lineStart.longitude) {

            latOffset = latOffset * -1;
        }

        if (lineEnd.latitude < lineStart.latitude) {

            lonOffset = lonOffset * -1;
        }

        double lonStart = centerPosition.latitude + lonOffset;
        double latStart = centerPosition.longitude + latOffset;

        return new LatLng(lonStart, latStart);
    }

    /**
     * 已知两个经纬度计算中点的经纬度
     */
    public static LatLng midPoint(LatLng a, LatLng b) {
        // Spherical midpoint formula: Bx and By place b in a frame turned to a's longitude, and
        // the summed vectors give the midpoint's latitude and its longitude offset from a.
        // Example: a = (0, 0), b = (0, 90) gives Bx = 0, By = 1, lat3 = atan2(0, √2) = 0 and lon3
        // = atan2(1, 1) = 45°, so the result is (0, 45). The longitude is a's plus an offset
        // within ±180° and is not wrapped.
        double dLon = Math.toRadians(b.longitude - a.longitude);
        double Bx = Math.cos(Math.toRadians(b.latitude)) * Math.cos(dLon);
        double By = Math.cos(Math.toRadians(b.latitude)) * Math.sin(dLon);
        double lat3 = Math.atan2(
                Math.sin(Math.toRadians(a.latitude))
                        + Math.sin(Math.toRadians(b.latitude)),
                Math.sqrt((Math.cos(Math.toRadians(a.latitude)) + Bx)
                        * (Math.cos(Math.toRadians(a.latitude)) + Bx) + By * By));
        double lon3 = Math.toRadians(a.longitude) + Math.atan2(By, Math.cos(Math.toRadians(a.latitude)) + Bx);
        return new LatLng(Math.toDegrees(lat3), Math.toDegrees(lon3));
    }

    /**
     * Runs the midpoint formula again between a and c = midPoint(a, b), giving the point a quarter
     * of the way from a to b. For a = (0, 0), b = (0, 90) it returns (0, 22.5).
     */
    public static LatLng oneQuartersPoint(LatLng a, LatLng b) {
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

    /**
     * Runs the midpoint formula between c = midPoint(a, b) and b, giving the point three quarters
     * of the way from a to b. For a = (0, 0), b = (0, 90) it returns (0, 67.5).
     */
    public static LatLng threeQuartersPoint(LatLng a, LatLng b) {
        LatLng c = midPoint(a, b);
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

    /**
     * Returns a polyline around oripoint from startPoint toward endpoint, turning
     * counter-clockwise for CCW and clockwise for any other direction. The radius is the
     * DistanceUtils distance from oripoint to startPoint, so only endpoint's direction matters.
     * Each sample is radius·cos and radius·sin of the current angle, converted to degrees and
     * added to oripoint. endpoint itself is appended last.
     */
    public static List<LatLng> getArc(LatLng oripoint, LatLng startPoint, LatLng endpoint, Direction direction) {
        List<LatLng> points = new ArrayList<>();
        double distane = DistanceUtils.distanceBetweenPoints(startPoint.latitude, startPoint.longitude, oripoint.latitude, oripoint.longitude);
        double startx = startPoint.longitude - oripoint.longitude;
        double starty = startPoint.latitude - oripoint.latitude;
        double endx = endpoint.longitude - oripoint.longitude;
        double endy = endpoint.latitude - oripoint.latitude;
        double anglestart = Math.atan2(starty, startx) - Math.atan2(0, 0);
        double angleend = Math.atan2(endy, endx) - Math.atan2(0, 0);
        if (anglestart > Math.PI) {
            anglestart -= Math.PI * 2;
        } else if (anglestart < -Math.PI) {
            anglestart += Math.PI * 2;
        }

        if (angleend > Math.PI) {
            angleend -= Math.PI * 2;
        } else if (angleend < -Math.PI) {
            angleend += Math.PI * 2;
        }

        // Both angles now lie in [0, 2π). For example, a point due south of the centre gives atan2
        // = -π/2, which becomes 3π/2.
        if (anglestart >= -Math.PI && anglestart < 0) {
            anglestart = Math.PI * 2 + anglestart;
        }

        if (angleend >= -Math.PI && angleend < 0) {
            angleend = Math.PI * 2 + angleend;
        }
        // Identical directions yield only the two given points instead of a full circle.
        if (anglestart == angleend) {
            points.add(startPoint);
            points.add(endpoint);
        } else {

            // Splits the sweep into 50 equal parts for the branches that do not cross angle 0. For
            // example, a start of π/2 and an end of π give a step of π/100.
            double step = (Math.abs(anglestart - angleend)) / 50;

            if (direction == Direction.CCW) {
                if (anglestart < angleend) {
                    // Sampling stops once the angle reaches angleend, whose point is supplied by
                    // the endpoint appended after the branches.
                    while (anglestart < angleend) {
                        double tanx = Math.cos(anglestart) * distane;
                        double tany = distane * Math.sin(anglestart);

                        double tempLat = GraphUtils.getLat(tany);
                        double tempLng = GraphUtils.getLng(oripoint.latitude + tempLat, tanx);

                        LatLng temp = new LatLng(oripoint.latitude + tempLat, oripoint.longitude + tempLng);
                        points.add(temp);
                        anglestart += step;
                    }

                } else {
                    // A counter-clockwise arc whose start lies past its end crosses angle 0, so it
                    // is drawn in two runs: from anglestart up to 2π, then from 0 up to angleend.
                    // temp5 is the part before 2π and angle is the whole sweep. start and end2
                    // both reduce to angle/50, so spacing stays even across the wrap. Example:
                    // start 300°, end 60° gives temp5 = 60°, angle = 120° and a step of 2.4°.
                    double temp5 = Math.PI * 2 - anglestart;
                    double angle = temp5 + angleend;

                    double start = temp5 / (temp5 / angle * 50d);
                    double end2 = angleend / (angleend / angle * 50d);

                    while (anglestart <= Math.PI * 2) {
                        double tanx = Math.cos(anglestart) * distane;
                        double tany = distane * Math.sin(anglestart);

                        double tempLat = GraphUtils.getLat(tany);
                        double tempLng = GraphUtils.getLng(oripoint.latitude + tempLat, tanx);

                        LatLng temp = new LatLng(oripoint.latitude + tempLat, oripoint.longitude + tempLng);
                        points.add(temp);
                        anglestart += start;
                    }
                    double angletemp = 0;
                    while (angletemp < angleend) {

                        double tanx = distane * Math.cos(angletemp);
                        double tany = distane * Math.sin(angletemp);

                        double tempLat = GraphUtils.getLat(tany);
                        double tempLng = GraphUtils.getLng(oripoint.latitude + tempLat, tanx);

                        LatLng temp = new LatLng(oripoint.latitude + tempLat, oripoint.longitude + tempLng);
                        points.add(temp);

                        angletemp += end2;
                    }
                }
            } else {
                // A clockwise arc without a wrap lowers the angle from anglestart toward angleend
                // by step.
                if (anglestart > angleend) {
                    while (anglestart > angleend) {
                        double tanx = distane * Math.cos(anglestart);
                        double tany = distane * Math.sin(anglestart);

                        double tempLat = GraphUtils.getLat(tany);
                        double tempLng = GraphUtils.getLng(oripoint.latitude + tempLat, tanx);

                        LatLng temp = new LatLng(oripoint.latitude + tempLat, oripoint.longitude + tempLng);
                        points.add(temp);

                        anglestart -= step;
                    }
                } else {
                    double temp5 = Math.PI * 2 - angleend; //剩下的圆弧长度
                    double angle = anglestart + temp5; //全部圆弧长度

                    // end2 and start both reduce to angle/50. The arc runs down from anglestart to
                    // 0, then from 2π down to angleend. Example: start 60°, end 300° gives a sweep
                    // of 120° in steps of 2.4°.
                    double end2 = anglestart / (anglestart / angle * 50d);
                    double start = temp5 / (temp5 / angle * 50d);

                    while (anglestart >= 0) {
                        double tanx = distane * Math.cos(anglestart);
                        double tany = distane * Math.sin(anglestart);

                        double tempLat = GraphUtils.getLat(tany);
                        double tempLng = GraphUtils.getLng(oripoint.latitude + tempLat, tanx);

                        LatLng temp = new LatLng(oripoint.latitude + tempLat, oripoint.longitude + tempLng);
                        points.add(temp);

                        anglestart -= end2;
                    }
                    double angletemp = Math.PI * 2;
                    while (angletemp > angleend) {

                        double tanx = distane * Math.cos(angletemp);
                        double tany = distane * Math.sin(angletemp);

                        double tempLat = GraphUtils.getLat(tany);
                        double tempLng = GraphUtils.getLng(oripoint.latitude + tempLat, tanx);

                        LatLng temp = new LatLng(oripoint.latitude + tempLat, oripoint.longitude + tempLng);
                        points.add(temp);
                        angletemp -= start;
                    }

                }
            }
            // endpoint is added as given, so the line ends exactly on it even when it lies off the
            // start radius.
            points.add(endpoint);
        }
        return points;
    }

    /**
     * Returns the direction from start toward orn minus the direction from start toward end. Each
     * direction is in [0, 2π), so the result lies in (-2π, 2π). Example: orn due north (π/2) and
     * end due east (0) give π/2, and swapping them gives -π/2.
     */
    public static double getAngle(LatLng orn, LatLng start, LatLng end) {
        double startx = orn.longitude - start.longitude;
        double endx = end.longitude - start.longitude;
        double starty = orn.latitude - start.latitude;
        double endy = end.latitude - start.latitude;
        double anglestart = Math.atan2(starty, startx) - Math.atan2(0, 0);
        double angleend = Math.atan2(endy, endx) - Math.atan2(0, 0);
        //////////////////////////////////////////////////////////////////要想改变起点扇形增大的方向，可更改这段代码
        if (anglestart > Math.PI) {
            anglestart -= Math.PI * 2;
        } else if (anglestart < -Math.PI) {
            anglestart += Math.PI * 2;
        }

        if (anglestart >= -Math.PI && anglestart < 0) {
            anglestart = Math.PI * 2 + anglestart;
        }
        if (angleend > Math.PI) {
            angleend -= Math.PI * 2;
        } else if (angleend < -Math.PI) {
            angleend += Math.PI * 2;
        }


        if (angleend >= -Math.PI && angleend < 0) {
            angleend = Math.PI * 2 + angleend;
        }
        return (anglestart - angleend);
    }

    /**
     * 获取中心点和边界点的弧度，结果范围为 [0, 2π)
     */

    public static double getHorizontalAngle(LatLng specialpoint, LatLng startPoint) {
        double startx = specialpoint.longitude - startPoint.longitude;
        double starty = specialpoint.latitude - startPoint.latitude;
        // Measures the direction from startPoint to specialpoint. For example, specialpoint due
        // west gives π and due south gives 3π/2.
        double anglestart = Math.atan2(starty, startx) - Math.atan2(0, 0);
        if (anglestart > Math.PI) {
            anglestart -= Math.PI * 2;
        } else if (anglestart < -Math.PI) {
            anglestart += Math.PI * 2;
        }

        if (anglestart >= -Math.PI && anglestart < 0) {
            anglestart = Math.PI * 2 + anglestart;
        }
        return anglestart;

    }

    /**
     * 获取垂直角度（单位：度）
     *
     * @param la1 纬度1
     * @param lo1 经度1
     * @param la2 纬度2
     * @param lo2 经度2
     */

    public static double getVerticalAngle(double la1, double lo1, double la2, double lo2) {
        // Computes a bearing in degrees from the first point to the second, clockwise from north.
        // Ed (first point's latitude-circle radius) scales the longitude difference and Ec scales
        // the latitude difference. atan of their ratio gives the angle off the north–south axis in
        // [0°, 90°].
        MyLatLng specialPoint = new MyLatLng(la1, lo1);
        MyLatLng endPoint = new MyLatLng(la2, lo2);
        double angle = Math.atan(Math.abs((endPoint.m_RadLo - specialPoint.m_RadLo) * specialPoint.Ed / ((endPoint.m_RadLa - specialPoint.m_RadLa) * specialPoint.Ec)));
        angle = angle * 180d / Math.PI;
        double lengDif = endPoint.m_Longitude - specialPoint.m_Longitude;
        // Quadrant placement: north-east keeps the angle, east-or-south-east becomes 180 − angle,
        // south-west 180 + angle and north-west 360 − angle. Example: a point due east makes the
        // latitude term 0, atan(∞) = 90°, and 90 − 90 + 90 = 90°.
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
     * Returns the point scalar metres from centerPoint toward mPoint, using getHorizontalAngle's
     * direction. getLat supplies the latitude offset. getLngForMap supplies the longitude offset
     * at the new latitude, widening it by 1/cos(latitude): at 60°, 111,199 m east becomes about
     * 2°.
     */
    public static LatLng getCirclePoint(LatLng centerPoint, double scalar, LatLng mPoint) {
        double angle = GMapCalculateUtils.getHorizontalAngle(mPoint, centerPoint);
        double mLng = scalar * Math.cos(angle);//经度方向偏移
        double mLat = GraphUtils.getLat(scalar * Math.sin(angle));//纬度偏移

        mLng = GraphUtils.getLngForMap(centerPoint.latitude + mLat, mLng);

        LatLng resultPoint = new LatLng(centerPoint.latitude + mLat, centerPoint.longitude + mLng);

        return resultPoint;
    }

    /**
     * Same as the LatLng overload, but returns an IxtetoLatLng.
     */
    public static IxtetoLatLng getCirclePoint(LatLng centerPoint, double scalar, IxtetoLatLng mPoint) {
        // mPoint is converted to LatLng only to look up the direction.
        double angle = GMapCalculateUtils.getHorizontalAngle(new LatLng(mPoint.getLatitude(), mPoint.getLongitude()), centerPoint);
        double mLng = scalar * Math.cos(angle);//经度方向偏移
        double mLat = GraphUtils.getLat(scalar * Math.sin(angle));//纬度偏移

        mLng = GraphUtils.getLngForMap(centerPoint.latitude + mLat, mLng);

        IxtetoLatLng resultPoint = new IxtetoLatLng(centerPoint.latitude + mLat, centerPoint.longitude + mLng);

        return resultPoint;
    }

    /**
     * 计算两点之间的直线距离
     */
    public static float getPointDistance(LatLng mLatLng, LatLng mOtherLatLng) {

        return DistanceUtils.distanceBetweenPoints(mLatLng.latitude, mLatLng.longitude, mOtherLatLng.latitude, mOtherLatLng.longitude);
    }


    /**
     * Holds one coordinate as degrees, a degree/minute/second split and radians, plus two radii
     * for getVerticalAngle. Ec = Rj + 21412·(90 − latitude)/90, which is Rj at 90° and Rj + 21412
     * = 6378137 (= Rc) at 0°. Ed = Ec·cos(latitude) is the radius of that latitude's circle.
     */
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
            // The casts truncate toward zero, so 12.5 splits into 12°, 30′, 0″ and -12.5 into
            // -12°, -30′, 0″.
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

            Ec = (90 - m_Latitude) * 21412 / 90 + Rj;
            Ed = Ec * Math.cos(m_RadLa);
        }
    }
}
