/*
 * Builds a polyline flight route for a task by packing its points and settings into a
 * PolyLineMission and asking MissionTempCreator for the path. The returned PolyLineResult is
 * stored back on the mission model. Its subpolyline count then decides whether the model's
 * selected area indices still fit. The model's stored result and its area-index list are the state
 * carried between calls.
 */
package com.ixteto.modelblib.lib.domain.core.database.util;

import com.ixteto.internal.mission.MissionTempCreator;
import com.ixteto.internal.mission.PolyLineResult;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.PolyLineMissionModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.TaskModel;
import com.ixteto.modelblib.lib.domain.core.util.CollectionUtil;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.sdk.mission.wp.AirLineCreator;
import com.ixteto.sdk.mission.wp.PolyLineMission;
import com.ixteto.util.log.IxtetoLog;

import java.util.List;

public class PolylineGenerateUtils {


    private static final String TAG = "PolylineGenerateUtils";

    /**
     * Returns null without touching the model when the task, its polyline mission or its point
     * list is empty. Otherwise it returns the generator's result, which is saved on the model even
     * when its ErrCode is nonzero.
     */
    public static PolyLineResult getPolyLinePath(TaskModel task, ApplicationState applicationState) {
        if (task == null) {
            return null;
        }
        task.getHomePoint();
        PolyLineMissionModel polylineMission = task.getPolyLineMission();
        if (polylineMission == null) {
            return null;
        }
        getAreaSize(polylineMission);
        List<IxtetoLatLng> ixtetoLatLngList = polylineMission.getPoints();
        if (ixtetoLatLngList.size() == 0) {
            return null;
        }
        // The array is laid out column by column, not point by point: all latitudes, then all
        // longitudes, then the route height repeated. For two points it is [lat0, lat1, lon0,
        // lon1, h, h], so its length is three times the point count.
        double[] anchorLLA_in = new double[ixtetoLatLngList.size() * 3];
        int index = 0;
        for (int i = 0; i < ixtetoLatLngList.size(); i++) {
            anchorLLA_in[index] = ixtetoLatLngList.get(i).getLatitude();
            index++;
        }
        for (int i = 0; i < ixtetoLatLngList.size(); i++) {
            anchorLLA_in[index] = ixtetoLatLngList.get(i).getLongitude();
            index++;
        }
        for (int i = 0; i < ixtetoLatLngList.size(); i++) {
            anchorLLA_in[index] = polylineMission.getRouteHeight();
            index++;
        }
        float RCFOV_V_F = (float) applicationState.getHFOV();
        float RCFOV_H_F = (float) applicationState.getVFOV();
        float width_side = AirLineCreator.getSideScanWidth((float) polylineMission.getRouteHeight(), RCFOV_V_F);
        float width_head = AirLineCreator.getCourseScanWidth((float) polylineMission.getRouteHeight(), RCFOV_H_F);
        PolyLineMission polyLineMission = new PolyLineMission();
        polyLineMission.setAnchorLLA_in(anchorLLA_in);
        if (ixtetoLatLngList.size() > 0) {
            // The home position is the first polyline point, with that point's own altitude rather
            // than the route height.
            polyLineMission.setHomeLLA(new double[]{ixtetoLatLngList.get(0).getLatitude(), ixtetoLatLngList.get(0).getLongitude(), ixtetoLatLngList.get(0).getAltitude()});
        }
        // Flight altitude is the route height minus the relative height, so 100 and 20 give 80.
        polyLineMission.setUAVFlyAlt(polylineMission.getRouteHeight() - polylineMission.getRelativelyHigh());
        polyLineMission.setUAVFlyVel(polylineMission.getSpeed());
        polyLineMission.setAnchor_num_input(ixtetoLatLngList.size());
        polyLineMission.setScan_mode(polylineMission.getPolyLineType().getValue());
        polyLineMission.setCut_interval(polylineMission.getCutLine());
        polyLineMission.setWidth_left(polylineMission.getLeftExpansion());
        polyLineMission.setWidth_right(polylineMission.getRightExpansion());
        polyLineMission.setWidthSide(width_side);
        // Overlaps are held as percentages and passed as fractions, so 70 becomes 0.7; the course
        // overlap below is converted the same way.
        polyLineMission.setOverlapSide(polylineMission.getEdgeOverlap() / 100.0f);
        polyLineMission.setCoverEdge(polylineMission.getExecType().getValue());
        polyLineMission.setEdgeImgImprove(polylineMission.isEdgeOptimization() ? 2 : 1);//2是开启 1是未开启
        polyLineMission.setLeftSameRight(polylineMission.isLeftRightExpansion() ? 2 : 1);//2是开启
        polyLineMission.setWidthHead(width_head);
        polyLineMission.setOverlapHead(polylineMission.getCourseOverlap() / 100.0f);
        polyLineMission.setCenterLine(polylineMission.isCenterLine() ? 0.0f : 1.0f);//0.0是开启
        polyLineMission.setAltOptim(polylineMission.getAltOptim());
        PolyLineResult polyLinePath = MissionTempCreator.getPolylineMissionPath("", polyLineMission);
        IxtetoLog.debug_i(TAG, polyLinePath.ErrCode + "////" + polyLinePath.subpolyline_num);
        polylineMission.setResult(polyLinePath);
        // On success, the subpolyline count decides whether the saved area selection survives.
        // With 3 subpolylines and indices [0, 3], the last index 3 is not below 3, so the
        // selection is cleared. Only the last index is checked, and any error code clears the
        // selection.
        if (polyLinePath.ErrCode == 0) {
            int size = getAreaSize(polylineMission);
            if (size == 0) {
                polylineMission.clearAllAreaIndex();
            } else if (CollectionUtil.isNotEmpty(polylineMission.getCurrentAreaIndex()) && polylineMission.getCurrentAreaIndex().get(polylineMission.getCurrentAreaIndex().size() - 1) >= size) {
                polylineMission.clearAllAreaIndex();
            }
        } else {
            polylineMission.clearAllAreaIndex();
        }
        return polyLinePath;
    }


    /**
     * Reads the subpolyline count from the result stored on the model, or 0 when the model or its
     * result is null. Because the later call comes after setResult, it sees the new result.
     */
    private static int getAreaSize(PolyLineMissionModel polylineMission) {
        if (polylineMission != null && polylineMission.getResult() != null) {
            return polylineMission.getResult().subpolyline_num;
        }
        return 0;
    }

}
