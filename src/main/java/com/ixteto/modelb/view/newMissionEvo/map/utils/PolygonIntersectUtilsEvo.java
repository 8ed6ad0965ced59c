/*
 * Checks whether the two edges meeting at one vertex of a closed polygon cross any other edge, for
 * screen points and for latitude/longitude vertices, using a segment intersection test. The vertex
 * list is read as a ring, so the last vertex joins the first. Each of the two edges is tested
 * against every ring edge except itself. The neighbouring edges always touch it at shared
 * endpoints, so up to two hits are normal, and a third makes the check return false.
 */
package com.ixteto.modelb.view.newMissionEvo.map.utils;

import android.graphics.PointF;

import com.ixteto.modelblib.lib.domain.core.database.newMission.model.MappingVertexPoint;

import java.util.List;

public class PolygonIntersectUtilsEvo {
    /**
     * Neighbours wrap around, so index 0 pairs with the last vertex and the last index pairs with
     * vertex 0. An empty list or an index outside the list throws IndexOutOfBoundsException from
     * List.get.
     */
    public static boolean checkIntersect(List<PointF> pointList, int index) {
        PointF point = pointList.get(index);
        PointF prePoint;
        if (index == 0) {
            prePoint = pointList.get(pointList.size() - 1);
        } else {
            prePoint = pointList.get(index - 1);
        }
        PointF nextPoint;
        if (index == pointList.size() - 1) {
            nextPoint = pointList.get(0);
        } else {
            nextPoint = pointList.get(index + 1);
        }

        int checkPreIndexNumber = 0;
        for (int i = 0; i < pointList.size(); i++) {
            PointF startPoint = pointList.get(i);
            PointF endPoint;
            if (i == pointList.size() - 1) {
                endPoint = pointList.get(0);
            } else {
                endPoint = pointList.get(i + 1);
            }
            // Edges matching prePoint→point by coordinates are skipped. In a square, this edge
            // then touches only the edges before and after it, giving a count of 2, which passes.
            if (!(startPoint.x == prePoint.x && startPoint.y == prePoint.y && endPoint.x == point.x && endPoint.y == point.y)){
                if (intersection(prePoint.x, prePoint.y, point.x, point.y, startPoint.x, startPoint.y, endPoint.x, endPoint.y)){
                    checkPreIndexNumber ++;
                    // A third touching edge means this edge meets a non-adjacent edge, so the
                    // polygon self-intersects at this vertex's edges.
                    if (checkPreIndexNumber > 2){
                        return false;
                    }
                }
            }
        }

        // The same count for the edge point→nextPoint, which is skipped when it is found in the
        // ring.
        int checkNextIndexNumber = 0;
        for (int i = 0; i < pointList.size(); i++) {
            PointF startPoint = pointList.get(i);
            PointF endPoint;
            if (i == pointList.size() - 1) {
                endPoint = pointList.get(0);
            } else {
                endPoint = pointList.get(i + 1);
            }
            boolean isTheSame;
            isTheSame = startPoint.x == point.x && startPoint.y == point.y && endPoint.x == nextPoint.x && endPoint.y == nextPoint.y;
            if (!isTheSame){
                if (intersection(point.x, point.y, nextPoint.x, nextPoint.y, startPoint.x, startPoint.y, endPoint.x, endPoint.y)){
                    checkNextIndexNumber ++;
                    if (checkNextIndexNumber > 2){
                        return false;
                    }
                }
            }
        }
        // Reached only when each of the two edges touches at most two other edges.
        return true;
    }

    /**
     * The same check on stored vertices, with longitude as x and latitude as y, compared directly
     * in degrees.
     */
    public static boolean checkLatLngIntersect(List<MappingVertexPoint> pointList, int index) {
        MappingVertexPoint point = pointList.get(index);
        MappingVertexPoint prePoint;
        if (index == 0) {
            prePoint = pointList.get(pointList.size() - 1);
        } else {
            prePoint = pointList.get(index - 1);
        }
        MappingVertexPoint nextPoint;
        if (index == pointList.size() - 1) {
            nextPoint = pointList.get(0);
        } else {
            nextPoint = pointList.get(index + 1);
        }

        int checkPreIndexNumber = 0;
        for (int i = 0; i < pointList.size(); i++) {
            MappingVertexPoint startPoint = pointList.get(i);
            MappingVertexPoint endPoint;
            if (i == pointList.size() - 1) {
                endPoint = pointList.get(0);
            } else {
                endPoint = pointList.get(i + 1);
            }
            if (!(startPoint.getLongitude() == prePoint.getLongitude() && startPoint.getLatitude() == prePoint.getLatitude()
                    && endPoint.getLongitude() == point.getLongitude() && endPoint.getLatitude() == point.getLatitude())){
                if (intersection(prePoint.getLongitude(), prePoint.getLatitude()
                        , point.getLongitude(), point.getLatitude()
                        , startPoint.getLongitude(), startPoint.getLatitude()
                        , endPoint.getLongitude(), endPoint.getLatitude())){
                    checkPreIndexNumber ++;
                    if (checkPreIndexNumber > 2){
                        return false;
                    }
                }
            }
        }

        int checkNextIndexNumber = 0;
        for (int i = 0; i < pointList.size(); i++) {
            MappingVertexPoint startPoint = pointList.get(i);
            MappingVertexPoint endPoint;
            if (i == pointList.size() - 1) {
                endPoint = pointList.get(0);
            } else {
                endPoint = pointList.get(i + 1);
            }
            boolean isTheSame;
            isTheSame = startPoint.getLongitude() == point.getLongitude() && startPoint.getLatitude() == point.getLatitude()
                    && endPoint.getLongitude() == nextPoint.getLongitude() && endPoint.getLatitude() == nextPoint.getLatitude();
            if (!isTheSame){
                if (intersection(point.getLongitude(), point.getLatitude()
                        , nextPoint.getLongitude(), nextPoint.getLatitude()
                        , startPoint.getLongitude(), startPoint.getLatitude()
                        , endPoint.getLongitude(), endPoint.getLatitude())){
                    checkNextIndexNumber ++;
                    if (checkNextIndexNumber > 2){
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * 线段 (x1,y1)-(x2,y2) 与线段 (x3,y3)-(x4,y4) 是否相交
     */
    public static boolean intersection(double x1, double y1, double x2, double y2, double x3, double y3, double x4, double y4)
    {
        if (Math.max(x1, x2) < Math.min(x3, x4))
            return false;
        if (Math.max(y1, y2) < Math.min(y3, y4))
            return false;
        if (Math.max(x3, x4) < Math.min(x1, x2))
            return false;
        if (Math.max(y3, y4) < Math.min(y1, y2))
            return false;
        // A product of zero, from an endpoint lying on the other line, does not reject, so
        // touching or collinear overlapping segments count as intersecting. For (0,0)-(2,2)
        // against (0,2)-(2,0), both products are 4·-4 = -16, so the result is true.
        if ((((x1 - x3) * (y4 - y3) - (y1 - y3) * (x4 - x3)) * ((x2 - x3) * (y4 - y3) - (y2 - y3) * (x4 - x3))) > 0
                || (((x3 - x1) * (y2 - y1) - (y3 - y1) * (x2 - x1)) * ((x4 - x1) * (y2 - y1) - (y4 - y1) * (x2 - x1))) > 0)
            return false;
        return true;
    }
}
