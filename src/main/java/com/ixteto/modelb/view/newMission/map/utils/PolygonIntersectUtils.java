/*
 * Tests whether moving one vertex of a closed polygon makes its two adjacent edges cross any other
 * edge. checkIntersect works on screen points and checkLatLngIntersect on longitude/latitude
 * vertices, with longitude used as x. Both walk every edge of the ring, including the closing
 * edge, and pass each pair of segments to intersection. The adjacent edges touch their neighbours
 * at shared vertices, and intersection counts touching as a hit, so up to two hits per moved edge
 * are allowed. A third hit makes the check return false.
 */
package com.ixteto.modelb.view.newMission.map.utils;

import android.graphics.PointF;

import com.ixteto.modelblib.lib.domain.core.database.newMission.model.MappingVertexPoint;

import java.util.List;

public class PolygonIntersectUtils {
    /**
     * 在点序列里把第index个点位置改变后与其他边是否相交
     *
     * @param index 点要被改变
     */
    public static boolean checkIntersect(List<PointF> gpsList, int index) {

        int cnt = 0;
        PointF p3 = gpsList.get(index);
        PointF p2 = null;
        if (index == 0)
            p2 = gpsList.get(gpsList.size() - 1);
        else
            p2 = gpsList.get(index - 1);

        PointF p4 = null;
        if (index == gpsList.size() - 1)
            p4 = gpsList.get(0);
        else
            p4 = gpsList.get(index + 1);
        for (int i = 0; i < gpsList.size(); i++) {
            PointF p0 = null;
            PointF p1 = null;
            p0 = gpsList.get(i);
            if (i == gpsList.size() - 1)
                p1 = gpsList.get(0);
            else
                p1 = gpsList.get(i + 1);
            // The edge being tested is skipped by exact coordinate match, so it is not counted
            // against itself. A duplicate vertex would cause other matching edges to be skipped as
            // well.
            boolean isequal = false;
            if ((p0.x == p2.x) && (p0.y == p2.y) && (p1.x == p3.x)
                    && (p1.y == p3.y)) {
                isequal = true;
            }
            if (!isequal) {
                if (intersection(p2.x, p2.y, p3.x, p3.y, p0.x, p0.y, p1.x, p1.y)) {
                    cnt++;
                    // In a square where vertex 0 is moved, edge p2-p3 touches the edge ending at
                    // p2 and the edge p3-p4, which gives cnt = 2. Crossing any third edge makes
                    // cnt 3, and the method returns false.
                    if (cnt > 2)
                        return false;
                }
            }

        }
        // The count is reset so the outgoing edge p3-p4 gets its own allowance of two endpoint
        // contacts.
        cnt = 0;
        for (int i = 0; i < gpsList.size(); i++) {
            PointF p0 = null;
            PointF p1 = null;
            p0 = gpsList.get(i);
            if (i == gpsList.size() - 1)
                p1 = gpsList.get(0);
            else
                p1 = gpsList.get(i + 1);
            boolean isequal = false;
            if ((p0.x == p3.x) && (p0.y == p3.y) && (p1.x == p4.x)
                    && (p1.y == p4.y)) {
                isequal = true;
            }
            if (!isequal) {
                if (intersection(p3.x, p3.y, p4.x, p4.y, p0.x, p0.y, p1.x, p1.y)) {
                    cnt++;
                    if (cnt > 2)
                        return false;
                }
            }

        }

        return true;
    }


    /**
     * 在点序列里把第index个点位置改变后与其他边是否相交
     *
     * @param index 点要被改变
     */
    public static boolean checkLatLngIntersect(List<MappingVertexPoint> gpsList, int index) {

        int cnt = 0;
        MappingVertexPoint p3 = gpsList.get(index);
        MappingVertexPoint p2 = null;
        if (index == 0)
            p2 = gpsList.get(gpsList.size() - 1);
        else
            p2 = gpsList.get(index - 1);

        MappingVertexPoint p4 = null;
        if (index == gpsList.size() - 1)
            p4 = gpsList.get(0);
        else
            p4 = gpsList.get(index + 1);
        for (int i = 0; i < gpsList.size(); i++) {
            MappingVertexPoint p0 = null;
            MappingVertexPoint p1 = null;
            p0 = gpsList.get(i);
            if (i == gpsList.size() - 1)
                p1 = gpsList.get(0);
            else
                p1 = gpsList.get(i + 1);
            boolean isequal = false;
            if ((p0.getLongitude() == p2.getLongitude()) && (p0.getLatitude() == p2.getLatitude()) && (p1.getLongitude() == p3.getLongitude())
                    && (p1.getLatitude() == p3.getLatitude())) {
                isequal = true;
            }
            if (!isequal) {
                if (intersection(p2.getLongitude(), p2.getLatitude(), p3.getLongitude(), p3.getLatitude(), p0.getLongitude(), p0.getLatitude(), p1.getLongitude(), p1.getLatitude())) {
                    cnt++;
                    if (cnt > 2)
                        return false;
                }
            }

        }
        // As in the first pass, the count restarts for the outgoing edge p3-p4.
        cnt = 0;
        for (int i = 0; i < gpsList.size(); i++) {
            MappingVertexPoint p0 = null;
            MappingVertexPoint p1 = null;
            p0 = gpsList.get(i);
            if (i == gpsList.size() - 1)
                p1 = gpsList.get(0);
            else
                p1 = gpsList.get(i + 1);
            boolean isequal = false;
            if ((p0.getLongitude() == p3.getLongitude()) && (p0.getLatitude() == p3.getLatitude()) && (p1.getLongitude() == p4.getLongitude())
                    && (p1.getLatitude() == p4.getLatitude())) {
                isequal = true;
            }
            if (!isequal) {
                if (intersection(p3.getLongitude(), p3.getLatitude(), p4.getLongitude(), p4.getLatitude(), p0.getLongitude(), p0.getLatitude(), p1.getLongitude(), p1.getLatitude())) {
                    cnt++;
                    if (cnt > 2)
                        return false;
                }
            }

        }

        return true;
    }


    /**
     * 计算2线段（p1,p2）,（p3,p4）是否相交, 相交返回true
     */
    public static boolean intersection(double x1, double y1, double x2, double y2,
                                       double x3, double y3, double x4, double y4) {
        return (!(Math.max(x1, x2) < Math.min(x3, x4))
                && !(Math.max(y1, y2) < Math.min(y3, y4))
                && !(Math.max(x3, x4) < Math.min(x1, x2))
                && !(Math.max(y3, y4) < Math.min(y1, y2))
                && !(((x1 - x3) * (y4 - y3) - (y1 - y3) * (x4 - x3))
                * ((x2 - x3) * (y4 - y3) - (y2 - y3) * (x4 - x3)) > 0))
                && !(((x3 - x1) * (y2 - y1) - (y3 - y1) * (x2 - x1))
                * ((x4 - x1) * (y2 - y1) - (y4 - y1) * (x2 - x1)) > 0);
    }
}
