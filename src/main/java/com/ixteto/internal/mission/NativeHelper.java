/*
 * Java side of the native path-planning library. It declares JNI entry points for polygon,
 * oblique, waypoint and angled-flight path planning, reading and writing no-fly-zone files, and
 * writing mission files. Callers such as MissionTempCreator pass flat coordinate arrays and scalar
 * settings, and native code returns result objects.
 */
package com.ixteto.internal.mission;

import com.ixteto.modelblib.lib.domain.model.noFlyZone.AuthAreaBean;
import com.ixteto.sdk.mission.wp.PathResultMission;

import java.util.ArrayList;

public class NativeHelper {

    static {
        // Runs once when the class is first initialized. If the library cannot be loaded, an
        // UnsatisfiedLinkError is thrown, and none of these methods can be called.
        System.loadLibrary("mappingplaning-lib");
    }

    // 普通任务计算
    public static native PathPlanningResult getMappingMissionPath(double[] aeroLLH, double[] homeLLA, double[] vertexs, double routSpeed,
                                                                  double mappingH, double mappingT, double offsetSideRate,
                                                                  double offsetCourseRate, double courseAngleUserDef, double courseAngle,
                                                                  double widthSideScan, double widthCourseScan, int finishAction,
                                                                  int[] recommendHeight, int altOptim, int photoAngle, int rEnable,
                                                                  double gimbalPitch, int intelligent);

    //倾斜摄影路径规划
    public static native ObliquePathPlanningResult getObliqueMappingPath(double[] aeroLLH, double[] homeLLA, double[] vertexs, double routSpeed,
                                                                         double mappingH, double mappingT, double offsetSideRate,
                                                                         double offsetCourseRate, double courseAngleUserDef, double courseAngle,
                                                                         double widthSideScan, double widthCourseScan, double headingAngle,
                                                                         double delta_heading, double delta_phi, double flight_speed, double flight_al,
                                                                         double tiltSideRate, double tiltCourseRate, double head_direction,
                                                                         double tgsd, double actual_width_tluav, double actual_length_tluav,
                                                                         double tilt_angle, double WG, double WF, int finishAction, int[] recommedHeight,
                                                                         boolean bIsRotor);
    /**
     * Takes an untyped argument, so the Java compiler checks nothing about what is passed, and any
     * mismatch shows up only in native code.
     */
    public static native PathResultMission getWaypointPath(Object arg);

    // nfz files
    public static native void writeNfzFile(String nfzPath, String fileName, String cut);

    /**
     * Returns a list of AuthAreaBean objects that native code builds from the named file.
     */
    public static native ArrayList<AuthAreaBean> readAuthNfzFile(String fileName);

    /**
     * Takes the authorized area list, a temporary path and an MD5 string, and returns a boolean
     * produced by native code.
     */
    public static native boolean writeAuthNfzFile(String tempPath, ArrayList<AuthAreaBean> authorized, String authMd5);

    // write mission data file
    public static native int writeMissionFile(String filePath, MissionInfoJNI missionInfo);

    //斜飞
    public static native AngledFlightExtend getAngledFlightLExtend(double[] AeroLLH, double[] HomeLLA);

    /**
     * All numeric settings, including mode and enable values, are passed as float. The parameter
     * types and order must match the native implementation, because JNI binds by name and
     * signature, and MissionTempCreator.getAngledFlightPath relies on this exact order.
     */
    public static native AngledFlightResult getAngledFlightMissionPath(double[] AeroLLH, double[] HomeLLA, float widthSize, float widthHead,
                                                                       float OverlapHead, float OverlapSideRate, float uavFlyVel,
                                                                       float c2A_Extend, float c2B_Extend, float gimbalmode,
                                                                       float Mappingh, float userFPKIsDef, float userFlyPathA, float R_enable,
                                                                       float UserEnlargeL_IsDef, float UserEnlargeL,float Heading2Route);

}
