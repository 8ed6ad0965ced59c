/*
 * Turns a KML file or string into a TaskModel. The text has its CDATA markers and namespace
 * prefixes stripped, is converted from XML to JSON with org.json, and has single "actions" objects
 * rewritten as arrays. Gson then maps the Document object into DocumentBean. transformToTaskModel
 * copies document-level settings and calls getTaskList, which builds one mission of waypoints or
 * mapping vertices from the folder placemarks. Small string-to-enum helpers handle finish action,
 * heading control and altitude mode. Failures while reading or parsing give null, while errors in
 * the mapping step reach the caller.
 */
package com.ixteto.modelblib.lib.domain.core.database.newMission.kmlParseD.parse;

import android.text.TextUtils;

import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.CameraActionType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.kmlParseD.model.ActionsBean;
import com.ixteto.modelblib.lib.domain.core.database.newMission.kmlParseD.model.DocumentBean;
import com.ixteto.modelblib.lib.domain.core.database.newMission.kmlParseD.model.ExtendedDataBeanX;
import com.ixteto.modelblib.lib.domain.core.database.newMission.kmlParseD.model.ExtendedDataBeanXX;
import com.ixteto.modelblib.lib.domain.core.database.newMission.kmlParseD.model.FolderBean;
import com.ixteto.modelblib.lib.domain.core.database.newMission.kmlParseD.model.PlacemarkBean;
import com.ixteto.modelblib.lib.domain.core.database.newMission.kmlParseD.model.PointBean;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.BaseMissionModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.CameraActionItem;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.MappingMissionModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.MappingVertexPoint;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.TaskModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.WaypointMissionModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.WaypointModel;
import com.ixteto.modelblib.lib.domain.core.util.CollectionUtil;
import com.ixteto.modelblib.util.StringUtils;
import com.ixteto.sdk.mission.wp.MissionActionType;
import com.ixteto.sdk.mission.wp.enums.DroneHeadingControl;
import com.ixteto.sdk.mission.wp.enums.MissionAltitudeType;
import com.ixteto.sdk.mission.wp.enums.MissionFinishActionType;
import com.ixteto.sdk.mission.wp.enums.MissionType;
import com.ixteto.util.log.IxtetoLog;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.json.XML;

public class KmlParserD {
    private static final String TAG = "KmlParserD";
    private final Gson gson = new Gson();
    private static double lonOffset;
    private static double latOffset;

    /**
     * Reads the whole file and hands it on; a file that cannot be read yields an empty string, so
     * the result is then null.
     */
    public TaskModel parseKml(String path, MissionType missionType) {
        String xmlStr = readKmlFile(path);
        return parseKmlStr(xmlStr, missionType);
    }

    /**
     * Returns null on empty input, on any exception while converting or deserializing (it is
     * caught and printed), or when no DocumentBean is produced. transformToTaskModel runs outside
     * the try, so its exceptions propagate.
     */
    public TaskModel parseKmlStr(String xmlStr, MissionType missionType) {
        if (TextUtils.isEmpty(xmlStr)) {
            return null;
        }

        DocumentBean documentBean = null;
        try {
            // Dropping the CDATA markers keeps the enclosed text as plain element content.
            // Removing the prefixes makes keys match the bean fields, for example <mis:speed>
            // becomes <speed> and fills ExtendedDataBeanX.speed.
            String json = XML.toJSONObject(xmlStr.replace("<![CDATA[", "").replace("]]>", "").replace("xmlns:", "").replace("mis:", "")).toString();
            IxtetoLog.d(TAG, "parseKml: allJson = " + json);
            // The conversion gives an object for one child element but an array for repeated ones,
            // and repeated actions already start with "actions":[ so they do not match here.
            // Example: "actions":{"content":"ShootPhoto"},"x":1 splits to a piece whose first }
            // ends the object, giving "actions":[{"content":"ShootPhoto"}],"x":1. The first } is
            // taken as the object's end, so a single action must hold no nested object.
            String[] split = json.split("\"actions\":\\{");
            if (split.length > 1) {
                StringBuilder sb = new StringBuilder(split[0]);
                for (int i = 1; i < split.length; i++) {
                    String s = split[i];
                    sb.append("\"actions\":[{");
                    int endIndex = s.indexOf("}");
                    sb.append(s.substring(0, endIndex + 1) + "]" + s.substring(endIndex + 1));
                }
                json = sb.toString();
                IxtetoLog.d(TAG, "parseKml: newJson = " + sb.toString());
            }
            JSONObject jsonObject = new JSONObject(json);
            JSONObject kmlJSONObject = jsonObject.getJSONObject("kml");
            String documentJson = kmlJSONObject.getString("Document");
            // Gson matches JSON keys to field names exactly, so a renamed bean field silently
            // stays null.
            documentBean = gson.fromJson(documentJson, DocumentBean.class);
            IxtetoLog.d(TAG, "onCreate: documentBean = " + documentBean);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (documentBean != null) {
            return transformToTaskModel(documentBean, missionType);
        }

        return null;
    }

    /**
     * Sizes the buffer from available(), reads once and decodes with the platform default charset;
     * on IOException it returns the empty string, which parseKmlStr treats as no input.
     */
    private String readKmlFile(String path) {
        String xmlStr = "";

        try (FileInputStream fis = new FileInputStream(new File(path))) {
            byte[] buffer = new byte[fis.available()];
            fis.read(buffer);
            xmlStr = new String(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return xmlStr;
    }


    /**
     * Requires a non-null Placemark with a non-null LineString. The document-level ExtendedData is
     * optional here: when it is null, the TaskModel keeps its default finish action. The name is
     * copied only when it is not blank.
     */
    public static TaskModel transformToTaskModel(DocumentBean documentBean, MissionType missionType) {
        TaskModel taskModel = new TaskModel();
        taskModel.setKml(true);

        ExtendedDataBeanXX extendedDataXX = documentBean.getPlacemark().getExtendedData();
        if (extendedDataXX != null) {
            MissionFinishActionType finishActionType = getFinishActionType(extendedDataXX.getActionOnFinish());
            taskModel.setFinishActionType(finishActionType);
        }

        taskModel.getSummaryTaskInfo().setMissionType(missionType);
        if (!StringUtils.isEmptyOrWhitespace(documentBean.getName())) {
            taskModel.getSummaryTaskInfo().setName(documentBean.getName());
        }

        // altitudeMode must not be null, since getAltitudeType switches on the string and a switch
        // on a null String throws NullPointerException.
        taskModel.setAltitudeType(getAltitudeType(documentBean.getPlacemark().getLineString().getAltitudeMode()));

        taskModel.setTaskList(getTaskList(documentBean, missionType));

        return taskModel;
    }

    private static void initOffset(double lon, double lat) {
        lonOffset = 113.998443069409 - lon;
        latOffset = 22.596675444128024 - lat;
    }

    /**
     * Always returns a list with exactly one BaseMissionModel. The waypoint type gives mission
     * type 0 with a waypoint mission; any other type, null included, gives mission type 1 with a
     * mapping mission. The document-level ExtendedData is dereferenced without a check in the
     * waypoint branch.
     */
    private static List<BaseMissionModel> getTaskList(DocumentBean documentBean, MissionType missionType) {
        List<BaseMissionModel> taskList = new ArrayList<>();
        BaseMissionModel missionModel = new BaseMissionModel();
        taskList.add(missionModel);
        if (missionType == MissionType.MISSION_TYPE_WAYPOINT) {
            missionModel.setMissionType(0);
            List<WaypointModel> waypointList = new ArrayList<>();
            WaypointMissionModel waypointMissionModel = new WaypointMissionModel();
            waypointMissionModel.setWaypointList(waypointList);
            missionModel.setWaypointMission(waypointMissionModel);
            ExtendedDataBeanXX extendedDataXX = documentBean.getPlacemark().getExtendedData();
            waypointMissionModel.setWaylineSpeed(extendedDataXX.getAutoFlightSpeed());
            waypointMissionModel.setDroneHeadingControl(getDroneHeadingControl(extendedDataXX.getHeadingMode()));
            FolderBean extendedDataBean = documentBean.getFolder();
            List<PlacemarkBean> placemarkBeans = extendedDataBean.getPlacemark();
            // usingAction and hasDistanceIntervalAction carry over from one placemark to the next
            // in document order. Example: A has DistanceIntervalShot 10, so A flies over with a
            // DISTANCE item of interval 10. B has no actions, so it gets a copy of that item and
            // FLY_OVER. C has StopIntervalShot, which resets to HOVER and clears the carried item,
            // so D with no actions gets none.
            if (CollectionUtil.isNotEmpty(placemarkBeans)) {
                MissionActionType usingAction = MissionActionType.HOVER;
                CameraActionItem hasDistanceIntervalAction = null;
                for (PlacemarkBean placemarkBean : placemarkBeans) {
                    ExtendedDataBeanX extendedDataBeanX = placemarkBean.getExtendedData();
                    PointBean pointBean = placemarkBean.getPoint();
                    WaypointModel waypoint = new WaypointModel();
                    // Hover is the default; an interval shot on this placemark, or a carried
                    // interval, replaces it.
                    waypoint.setMissionActionType(MissionActionType.HOVER);
                    waypoint.setSpeed(extendedDataBeanX.getSpeed());
                    // Coordinates are read as lon,lat,height. Only when there are exactly three
                    // parts is the position set; "10.5,20.25,30" gives longitude 10.5, latitude
                    // 20.25 and height 30. Any other count leaves the WaypointModel defaults.
                    String[] split = pointBean.getCoordinates().split(",");
                    if (split.length == 3) {
                        waypoint.setLongitude(offsetLon(Double.parseDouble(split[0])));
                        waypoint.setLatitude(offsetLat(Double.parseDouble(split[1])));
                        waypoint.setHeight(Float.parseFloat(split[2]));
                    }
                    DroneHeadingControl droneHeadingControl = getDroneHeadingControl(extendedDataBeanX.getHeadingMode());
                    float heading = extendedDataBeanX.getHeading();
                    // Moves a negative heading into 0 to 360, for example -90 becomes 270.
                    if (heading < 0) {
                        heading = heading + 360f;
                    }
                    List<CameraActionItem> cameraActionItems = new ArrayList<>();
                    if (!CollectionUtil.isNotEmpty(extendedDataBeanX.getActions())) {
                        // Builds a copy of the carried item's type and interval with this
                        // placemark's own pitch and heading. After a plain ShootPhoto the type is
                        // TAKE_PHOTO and usingAction stays as it was.
                        if (null != hasDistanceIntervalAction) {
                            //无动作组并且存在间隔拍照属性：补充相同的属性Action
                            CameraActionItem cameraActionItem = new CameraActionItem();
                            cameraActionItem.setGimbalPitch(Math.abs(extendedDataBeanX.getGimbalPitch()));                         //存在负数
                            cameraActionItem.setDroneHeadingControl(droneHeadingControl);
                            cameraActionItem.setDroneYaw(heading);
                            cameraActionItem.setCameraActionType(hasDistanceIntervalAction.getCameraActionType());
                            cameraActionItem.setCameraInterval(hasDistanceIntervalAction.getCameraInterval());
                            cameraActionItems.add(cameraActionItem);
                            waypoint.setMissionActionType(usingAction);
                        }
                    } else {
                        // One working item collects GimbalPitch and AircraftYaw values until
                        // ShootPhoto or DistanceIntervalShot adds it to the list and starts a
                        // fresh item. Only the first item gets the placemark's pitch and heading,
                        // and a trailing item with no shot after it is dropped.
                        CameraActionItem cameraActionItem = new CameraActionItem();
                        cameraActionItem.setGimbalPitch(Math.abs(extendedDataBeanX.getGimbalPitch()));                         //存在负数
                        cameraActionItem.setDroneHeadingControl(droneHeadingControl);
                        cameraActionItem.setDroneYaw(heading);
                        for (ActionsBean actionBean : extendedDataBeanX.getActions()) {
                            String content = actionBean.getContent();
                            // content must not be null, as a switch on a null String throws; names
                            // not listed below are ignored.
                            switch (content) {
                                case "ShootPhoto":
                                    cameraActionItem.setCameraActionType(CameraActionType.TAKE_PHOTO);
                                    cameraActionItems.add(cameraActionItem);
                                    hasDistanceIntervalAction = cameraActionItem;
                                    cameraActionItem = new CameraActionItem();
                                    break;
                                case "GimbalPitch":
                                    cameraActionItem.setGimbalPitch(Math.abs(actionBean.getParam()));                   //存在负数
                                    break;
                                case "AircraftYaw":
                                    // The cast truncates, so a parameter of 45.7 gives a yaw of
                                    // 45.
                                    cameraActionItem.setDroneYaw((int) actionBean.getParam());
                                    break;
                                case "DistanceIntervalShot":
                                    //飞越拍照，模拟成飞越
                                    waypoint.setMissionActionType(MissionActionType.FLY_OVER);
                                    cameraActionItem.setCameraActionType(CameraActionType.DISTANCE);
                                    // The interval is truncated the same way, so 12.9 becomes 12.
                                    cameraActionItem.setCameraInterval((int) actionBean.getParam());
                                    cameraActionItems.add(cameraActionItem);
                                    usingAction = MissionActionType.FLY_OVER;

                                    hasDistanceIntervalAction = cameraActionItem;
                                    cameraActionItem = new CameraActionItem();
                                    break;
                                // Adds no camera item; it only ends the interval carried to later
                                // placemarks.
                                case "StopIntervalShot":
                                    usingAction = MissionActionType.HOVER;
                                    hasDistanceIntervalAction = null;
                                    break;
                                default:
                                    break;
                            }
                        }
                    }

                    // The list may be empty when neither the placemark nor the carried state
                    // provides an action.
                    waypoint.setMissionActions(cameraActionItems);
                    waypointList.add(waypoint);
                }
                IxtetoLog.debug_i(TAG, "getTaskList d -> " + waypointList.size());
            }
        } else {
            missionModel.setMissionType(1);
            List<MappingVertexPoint> mappingVertexPoints = new ArrayList<>();
            MappingMissionModel mappingMissionModel = new MappingMissionModel();
            mappingMissionModel.setVertexList(mappingVertexPoints);
            missionModel.setMappingMission(mappingMissionModel);
            FolderBean extendedDataBean = documentBean.getFolder();
            List<PlacemarkBean> placemarkBeans = extendedDataBean.getPlacemark();
            if (CollectionUtil.isNotEmpty(placemarkBeans)) {
                for (PlacemarkBean placemarkBean : placemarkBeans) {
                    placemarkBean.getExtendedData();
                    PointBean pointBean = placemarkBean.getPoint();
                    MappingVertexPoint mappingVertexPoint = new MappingVertexPoint();
                    String[] split = pointBean.getCoordinates().split(",");
                    // Only placemarks whose coordinates split into exactly three parts get a
                    // position; the rest are still added, with default values.
                    if (split.length == 3) {
                        mappingVertexPoint.setLatitude(offsetLat(Double.parseDouble(split[1])));
                        mappingVertexPoint.setLongitude(offsetLon(Double.parseDouble(split[0])));
                        mappingVertexPoint.setHeight(Float.parseFloat(split[2]));
                    }
                    mappingVertexPoints.add(mappingVertexPoint);
                }
                IxtetoLog.debug_i(TAG, "getTaskList d -> " + placemarkBeans.size());
            }
        }
        return taskList;
    }

    //不做偏移，原样返回
    private static double offsetLon(double rawLon) {

        return rawLon;
    }

    private static double offsetLat(double rawLat) {

        return rawLat;
    }

    private static MissionType getMissionType(String type) {
        return MissionType.MISSION_TYPE_WAYPOINT;
    }

    /**
     * The match is exact and case-sensitive, so "hover" or null both give GO_HOME.
     */
    private static MissionFinishActionType getFinishActionType(String str) {
        MissionFinishActionType finishActionType = MissionFinishActionType.GO_HOME;
        if (TextUtils.equals("Hover", str)) {
            finishActionType = MissionFinishActionType.HOVER;
        }
        return finishActionType;
    }

    /**
     * Only "UsePointSetting" selects CUSTOM, which lets per-point headings apply; anything else,
     * null included, follows the wayline.
     */
    private static DroneHeadingControl getDroneHeadingControl(String str) {
        DroneHeadingControl control = DroneHeadingControl.FOLLOW_WAYLINE_DIRECTION;
        if (TextUtils.equals("UsePointSetting", str)) {
            control = DroneHeadingControl.CUSTOM;
        }
        return control;
    }

    /**
     * "absolute" gives ALTITUDE; "relativeToGround" and any other text give RELATIVE, and null
     * throws.
     */
    private static MissionAltitudeType getAltitudeType(String str) {
        MissionAltitudeType control = MissionAltitudeType.RELATIVE;
        switch (str) {
            case "relativeToGround":
                control = MissionAltitudeType.RELATIVE;
                break;
            case "absolute":
                control = MissionAltitudeType.ALTITUDE;
                break;
        }
        return control;
    }
}
