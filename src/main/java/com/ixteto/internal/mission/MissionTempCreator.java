/*
 * Builds flight paths for in-memory polygon, oblique and angled-flight missions by turning mission
 * fields into scan widths and passing them to NativeHelper's native planners. The polygon and
 * oblique paths first call ensureHome, which fills in missing start and home points from the
 * vertex array using copyPoint. These calls change the passed mission object, so its droneLLA and
 * homeLLA differ after planning. The angled-flight path does no home fill-in and takes AeroLLH and
 * HomeLLA as given.
 */
package com.ixteto.internal.mission;

import com.ixteto.sdk.mission.wp.AirLineCreator;
import com.ixteto.sdk.mission.wp.AngledFlightMission;
import com.ixteto.sdk.mission.wp.ObliqueMission;
import com.ixteto.sdk.mission.wp.PolygonMission;
import com.ixteto.sdk.mission.wp.enums.MissionFinishActionType;
import com.ixteto.util.log.IxtetoLog;

/**
 * Function: it is mission creator, which is created for mission in memory
 */

public class MissionTempCreator {

    /**
     * Copies three consecutive values from src, starting at start, into a new array. A negative
     * start counts back from the end. Positions past the end stay 0, and a null src or a start at
     * or beyond its length gives {0,0,0}.
     */
    private static double[] copyPoint(double[] src, int start) {
        double[] p = new double[3];
        if (src != null && src.length > start) {
            // For example, with src of length 9 and start -3, start becomes 6 and elements 6 to 8
            // are copied. With length 2, start becomes -1 and is then clamped to 0.
            if (start < 0) {
                start = src.length + start;
            }
            start = Math.max(start, 0);
            int end = start + 3;
            end = Math.min(end, src.length);
            for (int i = start, j = 0; i < end; i++) {
                p[j++] = src[i];
            }
        }
        return p;
    }

    /**
     * Fills in missing positions on the mission before planning. When droneLLA is absent, the
     * first vertex triple is used.
     */
    public static void ensureHome(PolygonMission polygonMission) {
        if (polygonMission.droneLLA == null) {
            polygonMission.droneLLA = copyPoint(polygonMission.vertexs, 0);
        }
        // With the HOVER finish action, homeLLA is always replaced by the last vertex triple, even
        // if one was already set. Otherwise an unset homeLLA becomes the same array object as
        // droneLLA, not a copy.
        if (polygonMission.finishAction == MissionFinishActionType.HOVER.getValue()) {
            polygonMission.homeLLA = copyPoint(polygonMission.vertexs, -3);
        } else {
            if (polygonMission.homeLLA == null) {
                polygonMission.homeLLA = polygonMission.droneLLA;
            }
        }
    }

    /**
     * Side and course scan widths come from flight height and the horizontal and vertical fields
     * of view. Only index 1 of gridVector is set; index 0 stays 0.
     */
    public static PathPlanningResult getPolygonMissionPath(String tag, PolygonMission polygonMission) {
        double sizeWidth = AirLineCreator.getSideScanWidth(polygonMission.height, polygonMission.hFov);
        double courseWidth = AirLineCreator.getCourseScanWidth(polygonMission.height, polygonMission.vFov);
        int[] gridVector = new int[2];
        gridVector[1] = polygonMission.getDoubleGrid();
        ensureHome(polygonMission);
        IxtetoLog.debug_i(tag, "sizeWidth=" + sizeWidth + ",courseWidth=" + courseWidth + "," + polygonMission);
        // The native mappingH receives height minus RelativeH, and mappingT receives RelativeH
        // itself. The final intelligent argument is fixed at 0.
        return NativeHelper.getMappingMissionPath(polygonMission.droneLLA, polygonMission.homeLLA, polygonMission.vertexs,
                polygonMission.speed, polygonMission.height - polygonMission.RelativeH, polygonMission.RelativeH, polygonMission.getSideRate(), polygonMission.getCourseRate(),
                polygonMission.getUserDefineAngle(), polygonMission.courseAngle,
                sizeWidth, courseWidth, polygonMission.finishAction,
                gridVector, polygonMission.getAltOptim(), polygonMission.photoAngle,
                polygonMission.getREnable(), polygonMission.gimbalPitch, 0);
    }

    /**
     * Computes nadir scan widths from height and tilt scan widths from tiltHeight, both using the
     * same fields of view, and then fills in home points as the polygon path does.
     */
    public static ObliquePathPlanningResult getObliqueMissionPath(String tag, ObliqueMission obliqueMission) {
        double sizeWidth = AirLineCreator.getSideScanWidth(obliqueMission.height, obliqueMission.hFov);
        double courseWidth = AirLineCreator.getCourseScanWidth(obliqueMission.height, obliqueMission.vFov);
        double tiltSizeWidth = AirLineCreator.getSideScanWidth(obliqueMission.tiltHeight, obliqueMission.hFov);
        double tiltCourseWidth = AirLineCreator.getCourseScanWidth(obliqueMission.tiltHeight, obliqueMission.vFov);
        int[] gridVector = new int[2];
        gridVector[1] = obliqueMission.getDoubleGrid();
        ensureHome(obliqueMission);
        IxtetoLog.debug_i(tag, "sizeWidth=" + sizeWidth +
                ",courseWidth=" + courseWidth +
                ",tiltSideWidth=" + tiltSizeWidth +
                ",tiltCourseWidth=" + tiltCourseWidth + "," + obliqueMission);

        // Several native parameters get fixed values here, matched by position: headingAngle 90,
        // delta_heading and delta_phi 0, head_direction 1, tgsd 0, and WG and WF 0. tiltHeight is
        // passed unreduced as flight_al, and bIsRotor is true only when getREnable() returns 1.
        return NativeHelper.getObliqueMappingPath(obliqueMission.droneLLA,
                obliqueMission.homeLLA,
                obliqueMission.vertexs,
                obliqueMission.speed, obliqueMission.height - obliqueMission.RelativeH, obliqueMission.RelativeH,
                obliqueMission.getSideRate(), obliqueMission.getCourseRate(),
                obliqueMission.getUserDefineAngle(), obliqueMission.courseAngle,
                sizeWidth, courseWidth, 90, 0, 0, obliqueMission.tiltSpeed,
                obliqueMission.tiltHeight, obliqueMission.getTiltSideRate(), obliqueMission.getTiltCourseRate(),
                1, 0, tiltSizeWidth, tiltCourseWidth, obliqueMission.tiltGimbalPitch, 0, 0,
                obliqueMission.finishAction, gridVector, obliqueMission.getREnable() == 1);
    }

    public static AngledFlightResult getAngledFlightPath(AngledFlightMission mission){
        // 计算扫描宽度时高度最小取0.1
        float height = mission.MappingH;
        // The 0.1 floor applies only to the scan-width calculation, while the raw MappingH still
        // goes to native code. For example, MappingH 0 gives widths computed at 0.1 but passes 0.
        if (mission.MappingH <= 0.1f){
            height = 0.1f;
        }
        float widthSide = AirLineCreator.getSideScanWidth(height, mission.hFov);
        float widthHead = AirLineCreator.getCourseScanWidth(height, mission.vFov);
        IxtetoLog.debug_i("AngledFlight", mission.toString());
        IxtetoLog.debug_i("AngledFlight", "widthSide : " + widthSide + "  widthHead : " + widthHead);

        return NativeHelper.getAngledFlightMissionPath(
                mission.AeroLLH, mission.HomeLLA,
                widthSide, widthHead,
                mission.OverlapHead, mission.OverlapSide, mission.UAVFlyVel,
                mission.C2A_Extend, mission.C2B_Extend, mission.Gimbalmode,
                mission.MappingH, mission.UserFPKIsDef,mission.UserFlyPathA , mission.R_enable,
                mission.UserEnlargeLIsDef, mission.UserEnlargeL, mission.Heading2Route
        );
    }


}
