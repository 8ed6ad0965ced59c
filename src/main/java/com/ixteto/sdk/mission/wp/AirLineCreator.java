/*
 * Turns planned flight paths into a mission file for the native writer and reads the data section
 * of such a file back. The path-planning methods hand the mission to native helpers and unwrap the
 * result. writeMissionFile first checks the target directory, then builds a MissionInfoJNI header
 * from the MissionConfig in createInfo. fillWpList then converts each planned path line into a
 * WaypointInfoJNI with fixed-point coordinates and camera actions, and NativeHelper writes the
 * result. readMissionInfo finds the header size stored in the file and returns every byte after
 * the header.
 */
package com.ixteto.sdk.mission.wp;

import android.text.TextUtils;

import com.ixteto.internal.mission.MissionInfoJNI;
import com.ixteto.internal.mission.MissionTempCreator;
import com.ixteto.internal.mission.NativeHelper;
import com.ixteto.internal.mission.ObliquePathPlanningResult;
import com.ixteto.internal.mission.PathPlanningResult;
import com.ixteto.internal.mission.PoiPointJNI;
import com.ixteto.internal.mission.WaypointInfoJNI;
import com.ixteto.sdk.mission.wp.enums.MissionType;
import com.ixteto.sdk.mission.wp.enums.ObstacleType;
import com.ixteto.util.log.IxtetoLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigDecimal;

public class AirLineCreator {

  private static final String TAG = "AirLineCreator";

  /**
   * Footprint width is 2·d·tan(fov/2), where fov is in degrees and fov·π/360 gives the half-angle
   * in radians. For example, sideVal 100 and fov 90 give tan(45°) = 1, so the width is 200.
   */
  public static float getSideScanWidth(float sideVal, float fov) {
    return (float) (2 * sideVal * Math.tan(fov * Math.PI / 360));
  }

  /**
   * Same footprint formula as the side width, applied along the flight course.
   */
  public static float getCourseScanWidth(float courseLength, float fov) {
    return (float) (2 * courseLength * Math.tan(fov * Math.PI / 360));
  }

  /**
   * Passes the mission straight to the native planner and returns its result without any check.
   */
  public static PathResultMission getWayPointMissionPath(PathMission mission) {
    PathResultMission resultMission = NativeHelper.getWaypointPath(mission);

    return resultMission;
  }

  /**
   * Returns null when the planner gives no result; otherwise returns only the planned mission from
   * the wrapper.
   */
  public static PathResultMission getPolygonMissionPath(PolygonMission mission) {
    PathPlanningResult result =
        MissionTempCreator.getPolygonMissionPath(TAG, mission);
    if (result == null) {
      return null;
    }
    return result.mission;
  }

  public static ObliqueResultMission getObliqueMissionPath(ObliqueMission mission) {
    ObliquePathPlanningResult result =
        MissionTempCreator.getObliqueMissionPath(TAG, mission);
    if (result == null) {
      return null;
    }

    return result.mission;
  }

  /**
   * Returns 0 when the parent directory exists or was created. It returns -1 for an empty path, -2
   * when the path has no parent or mkdir fails, and -3 when an exception is thrown. mkdir creates
   * only one level, so a missing grandparent directory yields -2.
   */
  private static int checkDir(String filePath) {
    if (TextUtils.isEmpty(filePath)) {
      return -1;
    }

    File file = new File(filePath);
    File parentFile = file.getParentFile();
    if (parentFile == null) {
      return -2;
    }
    try {
      if (!parentFile.exists()) {
        return parentFile.mkdir() ? 0 : -2;
      }
    } catch (Exception ex) {
      IxtetoLog.debug_i(TAG, "create mission file dir error " + filePath);
      return -3;
    }
    return 0;
  }

  // Rounds to 7 decimals and scales by 1e7 (fixed-point coordinate)
  private static long doubleToInt(double d) {
    BigDecimal bd = null;
    bd = new BigDecimal(d);
    // Example: 31.12345678 rounds to 31.1234568 and becomes 311234568 after scaling.
    bd = bd.setScale(7, BigDecimal.ROUND_HALF_UP).multiply(
        new BigDecimal(10000000));
    return bd.longValue();
  }

  /**
   * Copies the config fields into a fresh native header. Waypoint count, totals and waypoints are
   * filled in later by the caller.
   */
  private static MissionInfoJNI createInfo(MissionConfig cfg) {
    MissionInfoJNI jni = new MissionInfoJNI();
    jni.Mission_ID = cfg.id;
    jni.Altitude_type = cfg.getAltitudeType().getValue();
    jni.Mission_type = cfg.type.getValue();
    jni.Finish_Action = cfg.getFinishAction().getValue();
    jni.RC_Lost_Action = cfg.getLossAction().getValue();
    jni.Obstacle_Mode = cfg.getObstacleMode().getValue();
    jni.VFOV_Mapping = cfg.vFov;
    jni.Gride_Enable_Mapping = (cfg.doubleGrid ? 1 : 0);
    jni.Yaw_Ref_Mapping = cfg.yawRef;
    // The fractional overlap becomes a truncated percentage, so 0.755 gives 75.
    jni.Overlap_Mapping = (int) (cfg.courseRate * 100);
    jni.Gimbal_Pitch_Mapping = cfg.gimbalPitch;
    // Bit 0 of reserved[0] holds altOptim and bit 1 holds sideObstacle == 1. Each bit is set or
    // cleared on its own, so other bits keep their values.
    if (cfg.altOptim) {
      jni.reserved[0] |= 0x01;
    } else {
      jni.reserved[0] &= ~(0x01);
    }
    if (cfg.sideObstacle == 1) {
      jni.reserved[0] |= 0x02;
    } else {
      jni.reserved[0] &= ~(0x02);
    }
    IxtetoLog.d("LLF", "missionInfoJNI.reserved" + jni.reserved[0]);
    jni.Min_OA_Dist = cfg.Min_OA_Dist;
    jni.POI_Num = cfg.poiNum;
    jni.Action_Default.Gimbal_Pitch = cfg.gimbalPitch;
    jni.Action_Default.Action_Yaw_Ref = cfg.yawRef;
    jni.Action_Default.Action_Type = 0; //fixed
    // Stored in the same ×1000 scale used for each action's Shoot_Dis_Interval below.
    jni.Action_Default.Shoot_Dis_Interval = 2 * 1000;

    // Any mission that is not a waypoint mission gets HOVER here, whatever the config's obstacle
    // mode was. This step must run after the assignment from the config.
    if( jni.Mission_type != MissionType.MISSION_TYPE_WAYPOINT.getValue()){
      jni.Obstacle_Mode =  ObstacleType.HOVER.getValue();
    }
    return jni;
  }

  /**
   * Writes size converted lines into waypoints starting at index and returns the next free slot,
   * so callers can append segments one after another. Both arrays must be long enough for index +
   * size entries.
   */
  private static int fillWpList(WaypointInfoJNI[] waypoints, PathResultLine[] lines, int index, int size,
      PathResultMission misInfo, int execFlag, Integer angle, boolean isCourseAngle) {
    for (int i = 0; i < size; i++) {
      WaypointInfoJNI jni = new WaypointInfoJNI();
      jni.Waypoint_Type = lines[i].WPTypeExe;
      jni.Prev_Latitude = doubleToInt(lines[i].WPPrevLLAExe[0]);
      jni.Prev_Longitude = doubleToInt(lines[i].WPPrevLLAExe[1]);
      // Altitudes are multiplied by 1000 and truncated, so 12.3456 becomes 12345.
      jni.Prev_Altitude = (int) (lines[i].WPPrevLLAExe[2] * 1000);
      jni.Cur_Latitude = doubleToInt(lines[i].WPCurrLLAExe[0]);
      jni.Cur_Longitude = doubleToInt(lines[i].WPCurrLLAExe[1]);
      jni.Cur_Altitude = (int) (lines[i].WPCurrLLAExe[2] * 1000);
      jni.Center_Latitude = doubleToInt(lines[i].WPCentLLAExe[0]);
      jni.Center_Longitude = doubleToInt(lines[i].WPCentLLAExe[1]);
      jni.Center_Altitude = (int) (lines[i].WPCentLLAExe[2] * 1000);
      jni.Velocity_Ref = lines[i].VelRef_FP;
      jni.Velocity_Ref_Next = lines[i].VelRefNxt_FP;
      jni.Altitude_Priority = lines[i].AltPrio_FP;
      // Map execution always forces heading mode 0x03. Course-angle mode uses 0x03 only when the
      // angle is ±90 and 0x01 otherwise, including when the angle is null. Any other case keeps
      // the planner's own heading mode.
      if (execFlag == 1) {
        jni.Heading_Mode = 0x03;
      } else if (isCourseAngle) {
        if (angle != null && Math.abs(angle) == 90) {
          jni.Heading_Mode = 0x03;
        } else {
          jni.Heading_Mode = 0x01;
        }
      } else {
        jni.Heading_Mode = lines[i].Heading_Mode_FP;
      }

      jni.Action_Num = lines[i].ActionNum_FP;
      jni.POI_Valid = lines[i].POI_Valid_FP;
      jni.setEmgAct_FP(lines[i].EmgAct_FP);

      // Time and length are stored in hundredths and truncated, so 12.345 becomes 1234.
      jni.FP_Time = (int) (lines[i].T_curr * 100);
      jni.FP_Length = (int) (lines[i].FP_length * 100);

      // A POI is attached only when the planner supplies one; otherwise jni.POI keeps whatever the
      // constructor set.
      if (lines[i].POI_FP != null) {
        PoiPointJNI poi = new PoiPointJNI();
        poi.Latitude = doubleToInt(lines[i].POI_FP[0]);
        poi.Longitude = doubleToInt(lines[i].POI_FP[1]);
        poi.Altitude = (int) (lines[i].POI_FP[2] * 1000);
        jni.POI = poi;
      }

      //camera action
      CameraActionJNI[] actionJniList;
      // Map execution emits exactly one action, built from the first MSN_ActionInfo entry, so each
      // line needs at least one entry. The action type is 4 when ActExist is 1 and 7 otherwise.
      // The yaw comes from the mission's UAVHeading instead of the action's own value.
      if (execFlag == 1) {
        actionJniList = new CameraActionJNI[1];  //map execution waypoint only one takeshot
        for (int j = 0; j < 1; j++) {
          PathResultCameraAction pathAction = lines[i].MSN_ActionInfo[j];
          CameraActionJNI actionJni = new CameraActionJNI();
          actionJni.Action_Type = lines[i].ActExist == 1 ? 4 : 7;
          actionJni.Gimbal_Pitch = pathAction.Gimbal_Pitch;
          actionJni.Gimbal_Roll = pathAction.Gimbal_Roll;
          actionJni.Action_Yaw_Ref = misInfo.UAVHeading;
          actionJni.Shoot_Time_Interval = (int) pathAction.Shoot_Time_Interval;
          actionJni.Shoot_Dis_Interval = (int) (pathAction.Shoot_Dis_Interval * 1000);
          actionJni.Action_Time = (int) pathAction.Action_Time;
          actionJni.Zoom_Rate = (int) pathAction.Zoom_Rate;
          actionJni.reserved = new int[]{0};
          actionJniList[j] = actionJni;
        }
      } else {
        actionJniList = new CameraActionJNI[lines[i].MSN_ActionInfo.length];
        for (int j = 0; j < actionJniList.length; j++) {
          PathResultCameraAction pathAction = lines[i].MSN_ActionInfo[j];
          CameraActionJNI actionJni = new CameraActionJNI();
          actionJni.Action_Type = (int) pathAction.Action_Type;
          actionJni.Gimbal_Pitch = pathAction.Gimbal_Pitch;
          actionJni.Gimbal_Roll = pathAction.Gimbal_Roll;
          // With course-angle mode and an angle of exactly 0, every action's yaw reference is
          // zeroed.
          if (isCourseAngle && angle != null && angle == 0) {
            actionJni.Action_Yaw_Ref = 0;
          } else {
            actionJni.Action_Yaw_Ref = pathAction.Action_Yaw_Ref;
          }
          actionJni.Shoot_Time_Interval = (int) pathAction.Shoot_Time_Interval;
          actionJni.Shoot_Dis_Interval = (int) (pathAction.Shoot_Dis_Interval * 1000);
          actionJni.Action_Time = (int) pathAction.Action_Time;
          actionJni.Zoom_Rate = (int) pathAction.Zoom_Rate;
          actionJni.reserved = new int[]{0};
          actionJniList[j] = actionJni;
        }
      }
      jni.Actions = actionJniList;
      waypoints[index + i] = jni;
    }
    return index + size;
  }

  /**
   * Returns checkDir's negative code, -4 for a null path result, or else the native writer's
   * return value. isMap selects map-execution handling for every waypoint.
   */
  public static int writeMissionFile(String filePath, MissionConfig cfg,
      PathResultMission missionInfo, boolean isMap, Integer angle, boolean isCourseAngle) {

    int retCheckDir = checkDir(filePath);
    if (retCheckDir < 0) {
      return retCheckDir;
    }

    if (missionInfo == null) {
      return -4;
    }
    IxtetoLog.debug_i(TAG, "mission cfg:" + cfg);

    MissionInfoJNI missionInfoJNI = createInfo(cfg);
    IxtetoLog.debug_i(TAG, "mission translate atttype:" + missionInfoJNI.Altitude_type + ",obstacle:" + missionInfoJNI.Obstacle_Mode);
    missionInfoJNI.Waypoint_Num = missionInfo.lineSize();
    // Totals are stored in hundredths and truncated, like the per-waypoint time and length.
    missionInfoJNI.Mission_Time = (int) (missionInfo.T_ttl_fly * 100);
    missionInfoJNI.Mission_Length = (int) (missionInfo.L_ttl_fly * 100);

    missionInfoJNI.Waypoints = new WaypointInfoJNI[missionInfoJNI.Waypoint_Num];

    fillWpList(missionInfoJNI.Waypoints, missionInfo.FP_Info_strc, 0, missionInfo.FP_Info_strc.length,
        missionInfo,
        isMap ? 1 : 0, angle, isCourseAngle);

    return NativeHelper.writeMissionFile(filePath, missionInfoJNI);
  }

  /**
   * Writes the five oblique segments FP_Info through FP_Info4 into one waypoint array, in that
   * order. Course-angle handling is off and the angle is null, so headings come from the planner
   * unless isMap is set. Each segment passes itself as misInfo, so the map-mode yaw uses that
   * segment's own UAVHeading.
   */
  public static int writeMissionFile(String filePath, MissionConfig cfg,
      ObliqueResultMission oblique, boolean isMap) {
    int retCheckDir = checkDir(filePath);
    if (retCheckDir < 0) {
      return retCheckDir;
    }
    if (oblique == null) {
      return -4;
    }
    IxtetoLog.d(TAG, "cfg:" + cfg);

    MissionInfoJNI missionInfoJNI = createInfo(cfg);
    missionInfoJNI.Waypoint_Num = oblique.lineSize();
    missionInfoJNI.Mission_Time = (int) (oblique.totalTime() * 100);
    missionInfoJNI.Mission_Length = (int) (oblique.totalLen() * 100);

    missionInfoJNI.Waypoints = new WaypointInfoJNI[missionInfoJNI.Waypoint_Num];
    // fullOffset carries the next free slot from one segment to the next. The last call's return
    // value is not needed.
    int fullOffset = 0;
    fullOffset = fillWpList(missionInfoJNI.Waypoints, oblique.FP_Info.FP_Info_strc, fullOffset,
        oblique.FP_Info.lineSize(),
        oblique.FP_Info, isMap ? 1 : 0, null, false);
    fullOffset = fillWpList(missionInfoJNI.Waypoints, oblique.FP_Info1.FP_Info_strc, fullOffset,
        oblique.FP_Info1.lineSize(),
        oblique.FP_Info1, isMap ? 1 : 0, null, false);
    fullOffset = fillWpList(missionInfoJNI.Waypoints, oblique.FP_Info2.FP_Info_strc, fullOffset,
        oblique.FP_Info2.lineSize(),
        oblique.FP_Info2, isMap ? 1 : 0, null, false);
    fullOffset = fillWpList(missionInfoJNI.Waypoints, oblique.FP_Info3.FP_Info_strc, fullOffset,
        oblique.FP_Info3.lineSize(),
        oblique.FP_Info3, isMap ? 1 : 0, null, false);
    fillWpList(missionInfoJNI.Waypoints, oblique.FP_Info4.FP_Info_strc, fullOffset,
        oblique.FP_Info4.lineSize(),
        oblique.FP_Info4, isMap ? 1 : 0, null, false);

    return NativeHelper.writeMissionFile(filePath, missionInfoJNI);
  }

  /**
   * Throws FileNotFoundException for an empty path or a missing file. It returns null when the
   * header cannot be read or is out of range, and otherwise returns the bytes from headerSize to
   * the end of the file.
   */
  public static byte[] readMissionInfo(String filePath) throws FileNotFoundException, IOException {
    if (TextUtils.isEmpty(filePath)) {
      throw new FileNotFoundException("File " + filePath + " not Found");
    }
    File file = new File(filePath);
    if (!file.exists()) {
      throw new FileNotFoundException("File " + filePath + " not exist");
    }
    FileInputStream inputStream = new FileInputStream(file);
    try {

      // header size is a little-endian int at offset 140
      inputStream.skip(140);
      byte[] buf = new byte[4];
      int len = inputStream.read(buf);
      int headerSize = 0;
      // Builds the int from little-endian bytes, and the masks drop sign extension from negative
      // bytes. For example, bytes 00 02 00 00 give 0x200, which is 512.
      headerSize =
          ((buf[3] << 24) & 0xff000000) | ((buf[2] << 16) & 0x00ff0000) | ((buf[1] << 8) & 0x0000ff00)
              | (buf[0] & 0xff);
      long fileLen = file.length();
      // The header size must be positive and smaller than the file, so at least one data byte
      // remains.
      if (len < 4 || headerSize <= 0 || fileLen <= headerSize) {
        IxtetoLog.debug_i(TAG, "readMissionInfo failed because read count:" + len + ",offset:" + headerSize + ",fileLen:" + fileLen);
        return null;
      }
      int dataLen = (int) (fileLen - headerSize);
      IxtetoLog.d(TAG, "readMissionInfo offset:" + Integer.toHexString(headerSize) + ",size:" + dataLen);
      byte[] dataBuf = new byte[dataLen];
      // 144 bytes have already been consumed (140 skipped and 4 read), so this skip moves the
      // stream to the end of the header.
      inputStream.skip(headerSize - 140 - 4);
      inputStream.read(dataBuf, 0, dataLen);
      IxtetoLog.d(TAG, "readMissionInfo bytes:" + new String(dataBuf));
      return dataBuf;
    } finally {
      // Runs on every exit, including the null return and any exception, so the stream is always
      // closed.
      inputStream.close();
    }
  }

}
