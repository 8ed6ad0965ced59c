/*
 * Provides static geometry helpers for drawing mission shapes on a map, treating longitude as x
 * and latitude as y. Angles come from atan2 on coordinate differences and are normalized to [0,
 * 2π). Points are placed back on the map by turning a radius-scaled cosine and sine into
 * coordinate offsets through GraphUtils. midPoint feeds the two quarter-point methods,
 * getHorizontalAngle feeds getCirclePoint, and the nested MyLatLng supplies the scaled radian
 * values for getVerticalAngle. No state is shared, so the methods can be called in any order.
 */
package com.ixteto.modelb.view.newMission.newMap;

import com.ixteto.modelb.view.newMission.map.enums.Direction;
import com.ixteto.modelb.view.newMission.map.utils.GraphUtils;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.ixteto.modelblib.util.DistanceUtils;

import java.util.ArrayList;
import java.util.List;

public class IxtetoMapCalculateUtils {

  /***
   * 圆上一个定点
   * @param radius 半径
   * @param centerPoint 圆心
   * @param mPoint1 一个固定点用于反方向计算
   */
  public static IxtetoLatLng getCircleAndLinePoint(IxtetoLatLng centerPoint, double radius, IxtetoLatLng mPoint1, IxtetoLatLng mCenterPoint) {
    // Returns the point at distance radius from centerPoint in the direction of the line from
    // mPoint1 through mCenterPoint. atan of the slope only yields (-π/2, π/2), so the absolute
    // sine and cosine parts are signed afterwards by which side of mCenterPoint mPoint1 lies on.
    // This pushes the result away from mPoint1. Equal longitudes make the slope infinite, so atan
    // gives ±π/2 and the offset is purely in latitude; identical points give NaN.
    double tan = (mCenterPoint.getLatitude() - mPoint1.getLatitude()) / (mCenterPoint.getLongitude() - mPoint1.getLongitude());
    double angle = Math.atan(tan);
    double sin = Math.sin(angle);
    double cos = Math.cos(angle);
    double p2lat = Math.abs(sin * radius);
    double p2lng = Math.abs(radius * cos);
    double xValue = GraphUtils.getLat(p2lat);
    double yValue = GraphUtils.getLng(centerPoint.getLatitude(), p2lng);
    // The GraphUtils.getLat result ends up as the latitude offset and the getLng result as the
    // longitude offset, despite the x and y names.
    double xValueFurther = (mCenterPoint.getLongitude() < mPoint1.getLongitude()) ? -1 * yValue : yValue;
    double yValueFurther = (mCenterPoint.getLatitude() < mPoint1.getLatitude()) ? -1 * xValue : xValue;
    return new IxtetoLatLng(centerPoint.getLatitude() + yValueFurther, centerPoint.getLongitude() + xValueFurther);
  }

  /**
   * Computes the great-circle midpoint on a sphere. The second point's unit vector is expressed in
   * the first point's longitude frame (Bx, By), added to the first, and the sum is converted back
   * to latitude and longitude. Example: (0, 0) and (0, 90) give Bx = 0 and By = 1, so lat3 = 0 and
   * lon3 = atan2(1, 1), which is 45.
   */
  public static IxtetoLatLng midPoint(IxtetoLatLng latLngt1, IxtetoLatLng latLngt2){

    double dLon = Math.toRadians(latLngt2.getLongitude() - latLngt1.getLongitude());

    //convert to radians
    double lat1 = Math.toRadians(latLngt1.getLatitude());
    double lat2 = Math.toRadians(latLngt2.getLatitude());
    double lon1 = Math.toRadians(latLngt1.getLongitude());

    double Bx = Math.cos(lat2) * Math.cos(dLon);
    double By = Math.cos(lat2) * Math.sin(dLon);
    double lat3 = Math.atan2(Math.sin(lat1) + Math.sin(lat2), Math.sqrt((Math.cos(lat1) + Bx) * (Math.cos(lat1) + Bx) + By * By));
    double lon3 = lon1 + Math.atan2(By, Math.cos(lat1) + Bx);


    return new IxtetoLatLng(Math.toDegrees(lat3),Math.toDegrees(lon3));

  }

  /**
   * Takes the midpoint of latLngt1 and the overall midpoint with the same formula as midPoint, so
   * the result lies a quarter of the way along the great circle from latLngt1.
   */
  public static IxtetoLatLng oneQuartersPoint(IxtetoLatLng latLngt1, IxtetoLatLng latLngt2){
    IxtetoLatLng midPoint = midPoint(latLngt1,latLngt2);
    double dLon = Math.toRadians(midPoint.getLongitude() - latLngt1.getLongitude());

    //convert to radians
    double lat1 = Math.toRadians(latLngt1.getLatitude());
    double lat2 = Math.toRadians(midPoint.getLatitude());
    double lon1 = Math.toRadians(latLngt1.getLongitude());

    double Bx = Math.cos(lat2) * Math.cos(dLon);
    double By = Math.cos(lat2) * Math.sin(dLon);
    double lat3 = Math.atan2(Math.sin(lat1) + Math.sin(lat2), Math.sqrt((Math.cos(lat1) + Bx) * (Math.cos(lat1) + Bx) + By * By));
    double lon3 = lon1 + Math.atan2(By, Math.cos(lat1) + Bx);


    return new IxtetoLatLng(Math.toDegrees(lat3),Math.toDegrees(lon3));

  }

  /**
   * Takes the midpoint of the overall midpoint and latLngt2, which lies three quarters of the way
   * from latLngt1.
   */
  public static IxtetoLatLng threeQuartersPoint(IxtetoLatLng latLngt1, IxtetoLatLng latLngt2){
    IxtetoLatLng midPoint = midPoint(latLngt1,latLngt2);
    double dLon = Math.toRadians(latLngt2.getLongitude() - midPoint.getLongitude());

    //convert to radians
    double lat1 = Math.toRadians(midPoint.getLatitude());
    double lat2 = Math.toRadians(latLngt2.getLatitude());
    double lon1 = Math.toRadians(midPoint.getLongitude());

    double Bx = Math.cos(lat2) * Math.cos(dLon);
    double By = Math.cos(lat2) * Math.sin(dLon);
    double lat3 = Math.atan2(Math.sin(lat1) + Math.sin(lat2), Math.sqrt((Math.cos(lat1) + Bx) * (Math.cos(lat1) + Bx) + By * By));
    double lon3 = lon1 + Math.atan2(By, Math.cos(lat1) + Bx);


    return new IxtetoLatLng(Math.toDegrees(lat3),Math.toDegrees(lon3));

  }
  /**
   * 拿到 p2 p3（圆上的两点）
   * 一个圆心
   */
  public static List<IxtetoLatLng> getArc(IxtetoLatLng centerPoint, IxtetoLatLng p2, IxtetoLatLng p3, Direction direction){
    List<IxtetoLatLng> tPList = new ArrayList<>();
    // Samples the arc from p2 to p3 around centerPoint in the given direction and returns the
    // points in travel order, ending with p3. The radius is the DistanceUtils distance from p2 to
    // the center, so p3 is only projected onto that circle by its angle. Each sample is placed
    // from its angle with GraphUtils.getLat and getLng, and the longitude offset is computed at
    // the sample's own latitude.
    float radius = DistanceUtils.distanceBetweenPointsAsFloat(p2.getLatitude(),p2.getLongitude(),centerPoint.getLatitude(), centerPoint.getLongitude());
    double cx = centerPoint.getLongitude();
    double cy = centerPoint.getLatitude();

    // 计算(x1, y1)的夹角
    double x1 = p2.getLongitude();
    double y1 = p2.getLatitude();
    double dx1 = x1 - cx;
    double dy1 = y1 - cy;
    // atan2(0, 0) is 0, so the subtraction leaves the atan2 result in [-π, π].
    double angle1 = Math.atan2(dy1, dx1) - Math.atan2(0, 0);

    double x2 = p3.getLongitude();
    double y2 = p3.getLatitude();
    double dx2 = x2 - cx;
    double dy2 = y2 - cy;
    double angle2 = Math.atan2(dy2, dx2) - Math.atan2(0, 0);
    if ( angle1 > Math.PI ) {
      angle1 -= 2 * Math.PI;
    } else if ( angle1 < -Math.PI ) {
      angle1 += 2 * Math.PI;
    }
    if ( angle2 > Math.PI ) {
      angle2 -= 2 * Math.PI;
    } else if ( angle2 < -Math.PI ) {
      angle2 += 2 * Math.PI;
    }
    // Adding 2π to negative angles puts both angles in [0, 2π), measured counterclockwise from
    // east.
    if ( angle1 >= -Math.PI && angle1 < 0){
      angle1 += Math.PI * 2;
    }
    if ( angle2 >= -Math.PI && angle2 < 0){
      angle2 += Math.PI * 2;
    }
    // Equal angles return only p2 and p3 instead of sampling a full circle.
    if(angle1==angle2){
      tPList.add(p2);
      tPList.add(p3);
      return tPList;
    }
    // Uses about 50 steps across the span when the sweep does not wrap through angle 0; the
    // wrapping branches compute their own step.
    double divide = Math.abs(angle1 - angle2) / 50d;
    if (direction == Direction.CCW){
      // 逆时针
      if (angle1 < angle2){
        while (angle1 < angle2){
          double lng = Math.cos(angle1) * radius;
          double lat = GraphUtils.getLat(Math.sin(angle1) * radius);
          double yValueFurther = GraphUtils.getLng(centerPoint.getLatitude() + lat, lng);
          tPList.add(new IxtetoLatLng(lat +centerPoint.getLatitude(),yValueFurther +centerPoint.getLongitude()));
          angle1 += divide;
        }
      } else {
        // Counterclockwise with angle1 > angle2 wraps past 2π: del is the part up to 2π and delAll
        // is the whole sweep. Both dd1 and dd2 reduce to delAll / 50, which keeps the step uniform
        // across the wrap. Example: angle1 = 3π/2 and angle2 = π/2 give del = π/2, delAll = π and
        // steps of π/50, first up to 2π and then from 0.
        double del = 2 * Math.PI - angle1;
        double delAll = del + angle2;

        double dd1 = del / ((del / delAll) * 50d);
        double dd2 = angle2 /(angle2 / delAll * 50);

        while (angle1 <= 2 * Math.PI){
          double lng = Math.cos(angle1) * radius;
          double lat = GraphUtils.getLat(Math.sin(angle1) * radius);
          double yValueFurther = GraphUtils.getLng(centerPoint.getLatitude() + lat, lng);
          tPList.add(new IxtetoLatLng(lat +centerPoint.getLatitude(),yValueFurther +centerPoint.getLongitude()));
          angle1 += dd1;
        }
        angle1 = 0;
        while (angle1 < angle2){
          double lng = Math.cos(angle1) * radius;
          double lat = GraphUtils.getLat(Math.sin(angle1) * radius);
          double yValueFurther = GraphUtils.getLng(centerPoint.getLatitude() + lat, lng);
          tPList.add(new IxtetoLatLng(lat +centerPoint.getLatitude(),yValueFurther +centerPoint.getLongitude()));
          angle1 += dd2;
        }
      }
    } else {
      // 顺时针
      if (angle1 > angle2){
        // Clockwise sampling decreases the angle from angle1 toward angle2 in steps of divide.
        while (angle1 > angle2){
          double lng = Math.cos(angle1) * radius;
          double lat = GraphUtils.getLat(Math.sin(angle1) * radius);
          double yValueFurther = GraphUtils.getLng(centerPoint.getLatitude() + lat, lng);
          tPList.add(new IxtetoLatLng(lat +centerPoint.getLatitude(),yValueFurther +centerPoint.getLongitude()));
          angle1 -= divide;
        }
      } else {
        // Clockwise with angle1 < angle2 sweeps down to 0 and then from 2π down to angle2. As in
        // the counterclockwise wrap, dd1 and dd2 both equal delAll / 50.
        double del = 2 * Math.PI - angle2;
        double delAll = del + angle1;
        double dd1 = angle1 / ((angle1 / delAll) * 50d);
        double dd2 = del /(del / delAll * 50);

        while (angle1 >= 0){
          double lng = Math.cos(angle1) * radius;
          double lat = GraphUtils.getLat(Math.sin(angle1) * radius);
          double yValueFurther = GraphUtils.getLng(centerPoint.getLatitude() + lat, lng);
          tPList.add(new IxtetoLatLng(lat +centerPoint.getLatitude(),yValueFurther +centerPoint.getLongitude()));
          angle1 -= dd1;
        }
        angle1 = Math.PI * 2;
        while (angle1 > angle2){
          double lng = Math.cos(angle1) * radius;
          double lat = GraphUtils.getLat(Math.sin(angle1) * radius);
          double yValueFurther = GraphUtils.getLng(centerPoint.getLatitude() + lat, lng);
          tPList.add(new IxtetoLatLng(lat +centerPoint.getLatitude(),yValueFurther +centerPoint.getLongitude()));
          angle1 -= dd2;
        }
      }
    }
    // Every loop stops before reaching angle2, so p3 is appended explicitly.
    tPList.add(p3);
    return tPList;
  }

  /**
   * 两点 和 圆心O V2-V1 与 V2-O 的夹角
   */
  public static double getAngle(IxtetoLatLng oV1,IxtetoLatLng angVertex,IxtetoLatLng oV2){
    // Returns the direction from angVertex to oV1 minus the direction from angVertex to oV2, each
    // normalized to [0, 2π), so the result lies in (-2π, 2π). Example: oV1 due north of the vertex
    // (π/2) and oV2 due east (0) give π/2; swapping them gives -π/2.
    double x1 = oV1.getLongitude();
    double y1 = oV1.getLatitude();
    double dx1 = x1 - angVertex.getLongitude();
    double dy1 = y1 - angVertex.getLatitude();
    double angle1 = Math.atan2(dy1, dx1) - Math.atan2(0, 0);

    double x2 = oV2.getLongitude();
    double y2 = oV2.getLatitude();
    double dx2 = x2 - angVertex.getLongitude();
    double dy2 = y2 - angVertex.getLatitude();
    double angle2 = Math.atan2(dy2, dx2) - Math.atan2(0, 0);

    if ( angle1 > Math.PI) {
      angle1 -= 2 * Math.PI;
    } else if ( angle1 < -Math.PI ) {
      angle1 += 2 * Math.PI;
    }

    if ( angle1 >= -Math.PI && angle1 < 0){
      angle1 += Math.PI * 2;
    }

    if ( angle2 > Math.PI ) {
      angle2 -= 2 * Math.PI;
    } else if ( angle2 < -Math.PI ) {
      angle2 += 2 * Math.PI;
    }

    if ( angle2 >= -Math.PI && angle2 < 0){
      angle2 += Math.PI * 2;
    }
    return angle1 - angle2;

  }

  /**
   * Gives the direction from p2 to p1 in radians, counterclockwise from east, in [0, 2π). Example:
   * p1 due north of p2 gives π/2, and due south gives atan2(-1, 0) + 2π = 3π/2.
   */
  public static double getHorizontalAngle(IxtetoLatLng p1, IxtetoLatLng p2){
    double cx = p2.getLongitude();
    double cy = p2.getLatitude();

    // 计算(x1, y1)的夹角
    double x1 = p1.getLongitude();
    double y1 = p1.getLatitude();
    double dx1 = x1 - cx;
    double dy1 = y1 - cy;
    double angle1 = Math.atan2(dy1, dx1) - Math.atan2(0, 0);
    if ( angle1 > Math.PI) {
      angle1 -= 2 * Math.PI;
    } else if ( angle1 < -Math.PI ) {
      angle1 += 2 * Math.PI;
    }
    if ( angle1 >= -Math.PI && angle1 < 0){
      angle1 += Math.PI * 2;
    }
    return angle1;
  }

  /**
   * Returns the bearing from (lat1, lon1) to (lat2, lon2) in degrees clockwise from north, in [0,
   * 360). The base angle from the north–south line uses radian differences scaled by MyLatLng's Ed
   * and Ec, and the signs of the differences pick the quadrant. Example: a point due east makes
   * the denominator zero, atan(∞) is 90 and the first branch keeps 90; due south gives 0 + 180,
   * and due west gives 360 - 90.
   */
  public static double getVerticalAngle(double lat1,double lon1, double lat2,double lon2){
    //角度(垂直线与斜线之间的夹角)
    double hude;
    MyLatLng mStart = new MyLatLng(lat1, lon1);
    MyLatLng mEnd = new MyLatLng(lat2, lon2);
    //使用反三角函数，由已知的正弦值和余弦值求夹角
    //这里返回的是此夹角的角度制
    hude = Math.atan(Math.abs((mEnd.m_RadLo - mStart.m_RadLo) * mStart.Ed /
        ((mEnd.m_RadLa - mStart.m_RadLa) * mStart.Ec))) * 180 / Math.PI;


    //针对坐标象限来进行角度调整
    // 第一象限；不用调整
    // 第二象限；角度 = 90 - 原始角度 + 90
    // 第三象限；角度 = 角度 + 180
    // 第四象限；角度 = 90 - 原始角度 + 270

    if (mEnd.m_Longitude - mStart.m_Longitude> 0 && mEnd.m_Latitude - mStart.m_Latitude <=0) {
      hude = 90 - hude + 90;
    } else if (mEnd.m_Longitude -  mStart.m_Longitude<= 0 && mEnd.m_Latitude - mStart.m_Latitude < 0) {
      hude = hude + 180;
    } else if (mEnd.m_Longitude - mStart.m_Longitude < 0 && mEnd.m_Latitude - mStart.m_Latitude >= 0) {
      hude = 90 - hude + 270;
    }
    // Identical points give 0/0 and no branch matches, so the result is NaN.
    return hude;
  }

  /**
   * 拿到一个点 向 一个圆心 拉角
   * @param centerPoint 圆心
   */
  public static IxtetoLatLng getCirclePoint(IxtetoLatLng centerPoint, double radius, IxtetoLatLng rl){
    // Places a point on the circle of the given radius around centerPoint, in the direction from
    // centerPoint toward rl; rl's own distance from the center does not matter. The longitude
    // offset comes from GraphUtils.getLngForMap, evaluated at the new point's latitude.
    double angle = getHorizontalAngle(rl,centerPoint);
    double cosValue = Math.cos(angle);
    double sinValue = Math.sin(angle);
    double radiusCorss = cosValue * radius;
    double radiusVertos = radius * sinValue;
    double xValue = GraphUtils.getLat(radiusVertos);
    double yValue = GraphUtils.getLngForMap(centerPoint.getLatitude() + xValue, radiusCorss);
    yValue = yValue + centerPoint.getLongitude();
    xValue = xValue + centerPoint.getLatitude();
    return new IxtetoLatLng(xValue, yValue);
  }

  public static float getPointDistance(IxtetoLatLng centerPoint,IxtetoLatLng point){
    return DistanceUtils.distanceBetweenPointsAsFloat(centerPoint.getLatitude(), centerPoint.getLongitude(), point.getLatitude(),point.getLongitude() );
  }

  /**
   * Approximates a circle as a closed ring of points + 1 coordinates, starting due east and going
   * counterclockwise. Example: points = 4 samples angles 0, π/2, π and 3π/2, then repeats the
   * first. points = 0 leaves the list empty, so get(0) throws IndexOutOfBoundsException.
   */
  public static List<IxtetoLatLng> generateCirclePolyline(IxtetoLatLng centerPoint, double radius, int points) {
    double lngDeg, latDeg;
    double radius_km = radius;
    // The radius becomes a longitude span widened by 1/cos(latitude) and a separate latitude span,
    // so the ring is an ellipse in degrees. The cosine reaches zero at the poles, which makes
    // lngDeg infinite.
    lngDeg = radius_km / (111.319 * Math.cos(centerPoint.getLatitude() * Math.PI / 180));
    latDeg = radius_km / 110.574;
    List<IxtetoLatLng> latLngList = new ArrayList<>();
    double step = 2 * Math.PI / points; // radians per point

    double initAngle = 0;

    for (int i = 0; i < points; i++) {
      double angle = initAngle + step * i;

      double x = Math.cos(angle) * lngDeg;
      double y = Math.sin(angle) * latDeg;

      double lng = x + centerPoint.getLongitude();
      double lat = y + centerPoint.getLatitude();
      latLngList.add(new IxtetoLatLng(lat, lng));
    }
    latLngList.add(latLngList.get(0));
    return latLngList;
  }

  /**
   * Holds one coordinate in several forms: truncated degrees, minutes and seconds, radians, and
   * the scaled values Ec and Ed read by getVerticalAngle.
   */
  static class MyLatLng {
    double m_Latitude;
    double m_Longitude;
    double m_LaSec;
    double m_LoSec;
    double m_LoMin;
    double m_LaMin;
    double m_LoDeg;
    double m_LaDeg;
    double m_RadLo;
    double m_RadLa;
    double Ec;
    double Ed;
    static final double Rc = 6378137;
    static final double Rj = 6356725;

    public MyLatLng(double mLatitude, double mLongitude) {
      // The int casts truncate toward zero, so negative coordinates give negative degrees, minutes
      // and seconds. Example: 12.5 gives 12 degrees, 30 minutes and 0 seconds.
      m_LoDeg = (int)mLongitude;
      m_LoMin = (int)((mLongitude-m_LoDeg)*60);
      m_LoSec = (mLongitude-m_LoDeg-m_LoMin/60)*3600;

      m_LaDeg = (int)mLatitude;
      m_LaMin = (int)((mLatitude-m_LaDeg)*60);
      m_LaSec = (mLatitude-m_LaDeg-m_LaMin/60)*3600;

      m_Longitude = mLongitude;
      m_Latitude = mLatitude;
      m_RadLo = mLongitude * Math.PI / 180.;
      m_RadLa = mLatitude * Math.PI / 180.;

      // Ec grows linearly from Rj at latitude 90 by 21412 over the 90 degrees down to latitude 0.
      // Ed multiplies it by cos(latitude), so getVerticalAngle weights east–west change by Ed and
      // north–south change by Ec.
      Ec = (90 - mLatitude)*21412 /90 + Rj;
      Ed = Ec * Math.cos(m_RadLa);
    }
  }
}
