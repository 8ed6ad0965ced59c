/*
 * Geometry helpers for map points that treat longitude and latitude differences as plane x and y
 * and measure angles counterclockwise from the longitude axis, normalised to [0, 2π). Offsets
 * worked out in metres are turned into degrees by GraphUtilsEvo.getLat and getLng before being
 * added to a base point, which is how getCircleAndLinePoint and getArc build their results;
 * midPoint uses a great-circle formula instead.
 */
package com.ixteto.modelb.view.newMissionEvo.map.utils;

import com.ixteto.modelb.view.newMissionEvo.map.enums.DirectionEvo;
import com.ixteto.modelblib.util.DistanceUtils;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class GMapCalculateUtilsEvo {


    /**
     * Moves landPoint h metres in the direction running from boatPoint1 to boatPoint2. The slope's
     * arctangent splits h into unsigned north and east parts, and the sign of each part comes from
     * comparing the two boat points on that axis. With a 45° line and h = 100, each part is about
     * 70.7 m. Equal longitudes make the slope infinite, which sends all of h to latitude, and
     * identical boat points give NaN.
     */
    public static LatLng getCircleAndLinePoint(LatLng landPoint, double h, LatLng boatPoint1, LatLng boatPoint2) {
        double tan = (boatPoint2.latitude - boatPoint1.latitude) / (boatPoint2.longitude - boatPoint1.longitude);//直线斜率
        double atan = Math.atan(tan);   //求到角度

        //根据三角函数计算高度h在y轴和X轴上的分量
        double sinA = Math.sin(atan);
        double cosA = Math.cos(atan);
        double y = Math.abs(sinA * h);
        double x = Math.abs(h * cosA);

        //计算以直线point1,point2为基准的高度h，在点point1,point2上下的两种情况
        double dx = GraphUtilsEvo.getLat(y);
        double dy = GraphUtilsEvo.getLng(landPoint.latitude, x);

        //三角函数计算
        double lon, lat;
        if (boatPoint2.longitude < boatPoint1.longitude) {
            lon = landPoint.longitude + (dy * -1);
        } else {
            lon = landPoint.longitude + dy;
        }

        if (boatPoint2.latitude < boatPoint1.latitude) {
            lat = landPoint.latitude + (dx * -1);
        } else {
            lat = landPoint.latitude + dx;
        }
        return new LatLng(lat, lon);
    }

    /**
     * Great-circle midpoint: Bx and By place the second point in a frame aligned with the first
     * point's meridian, and atan2 recovers the latitude and the longitude shift from lon1.
     */
    public static LatLng midPoint(LatLng p1, LatLng p2) {
        double dLon = Math.toRadians(p2.longitude - p1.longitude);
        double lat1 = Math.toRadians(p1.latitude);
        double lat2 = Math.toRadians(p2.latitude);
        double lon1 = Math.toRadians(p1.longitude);
        double Bx = Math.cos(lat2) * Math.cos(dLon);
        double By = Math.cos(lat2) * Math.sin(dLon);
        double lat3 = Math.atan2(Math.sin(lat1) + Math.sin(lat2),
                Math.sqrt((Math.cos(lat1) + Bx) * (Math.cos(lat1) + Bx) + By * By));
        double lon3 = lon1 + Math.atan2(By, Math.cos(lat1) + Bx);
        return new LatLng(Math.toDegrees(lat3), Math.toDegrees(lon3));
    }


    /**
     * Samples the arc around center from currentPoint to nextPoint in the given direction. The
     * radius is the distance from center to currentPoint, which getLat and getLng treat as metres.
     * The start and end angles come from plain degree differences around center.
     */
    public static List<LatLng> getArc(LatLng center, LatLng currentPoint, LatLng nextPoint, DirectionEvo direction) {
        List<LatLng> latLngList = new ArrayList<>();
        double dis = DistanceUtils.distanceBetweenPoints(currentPoint.latitude, currentPoint.longitude, center.latitude, center.longitude);
        double cx = currentPoint.longitude - center.longitude;
        double cy = currentPoint.latitude - center.latitude;
        double cx1 = nextPoint.longitude - center.longitude;
        double cy1 = nextPoint.latitude - center.latitude;

        double centerA = Math.atan2(cy, cx) - Math.atan2(0.0D, 0.0D);//弧度  0~π   -π~0
        double pointA = Math.atan2(cy1, cx1) - Math.atan2(0.0D, 0.0D);

        if (centerA > Math.PI) {
            centerA -= Math.PI * 2;
        } else if (centerA < -Math.PI) {
            centerA += Math.PI * 2;
        }

        if (pointA > Math.PI) {
            pointA -= Math.PI * 2;
        } else if (pointA < -Math.PI) {
            pointA += Math.PI * 2;
        }

        // Shifting negative angles by 2π puts both angles in [0, 2π), so the direction cases below
        // can compare them directly. For example, a point due south goes from -π/2 to 3π/2.
        if (centerA >= -Math.PI && centerA < 0) {
            centerA += Math.PI * 2;

        }

        if (pointA >= -Math.PI && pointA < 0) {
            pointA += Math.PI * 2;
        }

        // Equal angles put both points on one ray from center, so the two points are returned as a
        // straight segment.
        if (centerA == pointA) {//共线
            latLngList.add(currentPoint);
            latLngList.add(nextPoint);
            return latLngList;
        }

        //插入点个数 n
        int n = 50;
        double acrcarc = Math.PI * 2;
        double lat, lon;

        if (direction == DirectionEvo.CCW) {//逆时针
            if (centerA < pointA) {
                double s = (pointA - centerA) / n;
                for (double a = centerA; a < pointA; a += s) {
                    // dis·sin(a) is the north offset and dis·cos(a) the east offset in metres; the
                    // east offset is converted at the sample's own latitude.
                    lat = (dis * Math.sin(a));
                    lon = (dis * Math.cos(a));
                    lat = GraphUtilsEvo.getLat(lat);
                    lon = GraphUtilsEvo.getLng(center.latitude + lat, lon);
                    latLngList.add(new LatLng(center.latitude + lat, center.longitude + lon));
                }
            } else {//跨过 0 弧度
                // This sweep passes through 0, so it runs from centerA up to 2π and then from 0 up
                // to pointA. Both step formulas reduce to the total sweep over n; for example,
                // centerA 3π/2 and pointA π/2 give steps of π/50.
                double ccw1 = acrcarc - centerA;
                double ccw = ccw1 + pointA;
                double s = ccw1 / (n * (ccw1 / ccw));//逆时针第一阶段步长
                double s1 = pointA / (n * (pointA / ccw));//第二阶段步长

                for (double a = centerA; a <= acrcarc; a += s) {
                    lat = (dis * Math.sin(a));
                    lon = (dis * Math.cos(a));
                    lat = GraphUtilsEvo.getLat(lat);
                    lon = GraphUtilsEvo.getLng(center.latitude + lat, lon);
                    latLngList.add(new LatLng(center.latitude + lat, center.longitude + lon));
                }
                for (double a = 0; a < pointA; a += s1) {
                    lat = (dis * Math.sin(a));
                    lon = (dis * Math.cos(a));
                    lat = GraphUtilsEvo.getLat(lat);
                    lon = GraphUtilsEvo.getLng(center.latitude + lat, lon);
                    latLngList.add(new LatLng(center.latitude + lat, center.longitude + lon));
                }
            }
        } else {//顺时钟
            if (centerA > pointA) {
                double s = (centerA - pointA) / n;
                for (double a = centerA; a > pointA; a -= s) {
                    lat = (dis * Math.sin(a));
                    lon = (dis * Math.cos(a));
                    lat = GraphUtilsEvo.getLat(lat);
                    lon = GraphUtilsEvo.getLng(center.latitude + lat, lon);
                    latLngList.add(new LatLng(center.latitude + lat, center.longitude + lon));
                }
            } else {//跨过 0 弧度
                // This clockwise sweep crosses 0. cw1 is the whole sweep, and both steps reduce to
                // cw1 / n. For centerA π/2 and pointA 3π/2, the angles run from π/2 down to 0,
                // then from 2π down to 3π/2.
                double cw = acrcarc - pointA;
                double cw1 = centerA + cw;
                double s = centerA / (n * (centerA / cw1));//顺时针第一阶段步长
                double s1 = cw / (n * (cw / cw1));//第二阶段步长

                for (double a = centerA; a >= 0; a -= s) {
                    lat = (dis * Math.sin(a));
                    lon = (dis * Math.cos(a));
                    lat = GraphUtilsEvo.getLat(lat);
                    lon = GraphUtilsEvo.getLng(center.latitude + lat, lon);
                    latLngList.add(new LatLng(center.latitude + lat, center.longitude + lon));
                }

                for (double a = acrcarc; a > pointA; a -= s1) {
                    lat = (dis * Math.sin(a));
                    lon = (dis * Math.cos(a));
                    lat = GraphUtilsEvo.getLat(lat);
                    lon = GraphUtilsEvo.getLng(center.latitude + lat, lon);
                    latLngList.add(new LatLng(center.latitude + lat, center.longitude + lon));
                }
            }
        }
        // Every loop stops short of the end angle, so nextPoint is appended to make the arc end
        // exactly on it.
        latLngList.add(nextPoint);
        return latLngList;
    }

    /**
     * 角度 0~π 2π~π
     */
    public static double getAngle(LatLng currentPoint, LatLng center, LatLng nextPoint) {
        double cx = currentPoint.longitude - center.longitude;
        double cx1 = nextPoint.longitude - center.longitude;
        double cy = currentPoint.latitude - center.latitude;
        double cy1 = nextPoint.latitude - center.latitude;
        double centerA = Math.atan2(cy, cx) - Math.atan2(0.0D, 0.0D);//弧度  0~π   -π~0
        double pointA = Math.atan2(cy1, cx1) - Math.atan2(0.0D, 0.0D);


        if (centerA > Math.PI) {
            centerA -= Math.PI * 2;
        } else if (centerA < -Math.PI) {
            centerA += Math.PI * 2;
        }

        if (pointA > Math.PI) {
            pointA -= Math.PI * 2;
        } else if (pointA < -Math.PI) {
            pointA += Math.PI * 2;
        }


        if (centerA >= -Math.PI && centerA < 0) {
            centerA += Math.PI * 2;
        }
        if (pointA >= -Math.PI && pointA < 0) {
            pointA += Math.PI * 2;
        }

        return centerA - pointA;
    }


    /**
     * 角度 0~π 2π~π
     */
    public static double getHorizontalAngle(LatLng nextPoint, LatLng center) {
        double cx1 = nextPoint.longitude - center.longitude;
        double cy1 = nextPoint.latitude - center.latitude;
        double pointA = Math.atan2(cy1, cx1) - Math.atan2(0.0D, 0.0D);


        if (pointA > Math.PI) {
            pointA -= Math.PI * 2;
        } else if (pointA < -Math.PI) {
            pointA += Math.PI * 2;
        }


        if (pointA >= -Math.PI && pointA < 0) {
            pointA += Math.PI * 2;
        }

        return pointA;
    }

    public static float getPointDistance(LatLng p1, LatLng p2) {
        double p1Lat = p1.latitude;
        double p1Lng = p1.longitude;
        double p2Lat = p2.latitude;
        double p2Lng = p2.longitude;
        return DistanceUtils.distanceBetweenPoints(p1Lat, p1Lng, p2Lat, p2Lng);
    }


}
