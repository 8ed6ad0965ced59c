/*
 * Turns the geometry collected by KmlParser into a TaskModel holding one mission. The parser fills
 * the type, name and coordinates through the package-private setters, then transformToTaskModel
 * builds the model. The caller's mission type picks a waypoint or a mapping mission, while the
 * parsed geometry type decides whether polygon vertices are filled. Coordinates pass through
 * getRectifyCoordinateList, which reads the saved map setting, the current map type and the device
 * to decide whether each point is converted with MapRectifyUtil.forceWgs2gcj before use.
 */
package com.ixteto.modelblib.lib.domain.core.database.newMission.kmlParser;

import android.os.Build;

import com.ixteto.modelblib.lib.domain.core.database.newMission.model.BaseMissionModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.Coordinate3D;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.MappingMissionModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.MappingVertexPoint;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.TaskModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.WaypointMissionModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.WaypointModel;
import com.ixteto.modelblib.lib.domain.core.util.CollectionUtil;
import com.ixteto.modelblib.lib.domain.model.flightlog.enums.MapType;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.ixteto.modelblib.lib.domain.model.map.util.MapRectifyUtil;
import com.ixteto.modelblib.util.MapTypeUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.modelblib.util.StringUtils;
import com.ixteto.sdk.mission.wp.enums.MissionType;
import com.ixteto.sdk10.IxtetoCommunity.utils.IxtetoSystemUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * import kml task or current point task to create waypoint task or polygon task or waypoint tasklist
 */
public class KmlTask {
    /**
     * Stays POINT when the parsed file had no Point, LineString or LinearRing element.
     */
    private KmlTaskType taskType = KmlTaskType.KML_TASK_TYPE_POINT;
    private List<Coordinate3D> coordinateList = new ArrayList<>();
    /**
     * Reused buffer: it is cleared and refilled on each getRectifyCoordinateList call and returned
     * as is, so a later call changes any list returned before.
     */
    private List<Coordinate3D> rectifyList = new ArrayList<>();
    private String missionName;

    /**
     * Package-private, so code outside this package gets a task from KmlParser.getKmlTask.
     */
    KmlTask() {

    }

    void setTaskType(KmlTaskType taskType) {
        this.taskType = taskType;
    }

    public void setMissionName(String missionName) {
        this.missionName = missionName;
    }

    void setCoordinateList(List<Coordinate3D> coordinateList) {
        // Stores the caller's list itself, not a copy; the parser keeps adding to that same list.
        this.coordinateList = coordinateList;
    }

    /**
     * transform to task Model
     */
    public TaskModel transformToTaskModel(MissionType foundMissionType) {
        // The summary always gets the caller's mission type, even when it differs from the parsed
        // geometry; a blank or null name leaves the summary name as TaskModel set it.
        TaskModel taskModel = new TaskModel();
        taskModel.getSummaryTaskInfo().setMissionType(foundMissionType);
        if (!StringUtils.isEmptyOrWhitespace(missionName)) {
            taskModel.getSummaryTaskInfo().setName(missionName);
        }

        // With no coordinates, setTaskList is not called, so this method adds no mission list to
        // the model.
        if (CollectionUtil.isNotEmpty(coordinateList))
            taskModel.setTaskList(getTaskList(foundMissionType));
        return taskModel;
    }

    private MissionType getMissionType() {
        // Maps the parsed geometry: points and lines become waypoint missions, rings become
        // mapping polygons, and the remaining types fall to UNKNOWN.
        MissionType taskType = MissionType.UNKNOWN;
        switch (this.taskType) {
            case KML_TASK_TYPE_POINT:
            case KML_TASK_TYPE_LINE:
                taskType = MissionType.MISSION_TYPE_WAYPOINT;
                break;
            case KML_TASK_TYPE_POLYGON:
                taskType = MissionType.MISSION_TYPE_MAPPING_POLYGON;
                break;
            default:
        }
        return taskType;
    }

    private List<BaseMissionModel> getTaskList(MissionType foundMissionType) {
        List<BaseMissionModel> taskList = new ArrayList<>();
        BaseMissionModel baseMissionModel = new BaseMissionModel();
        taskList.add(baseMissionModel);
        MissionType coordinateMissionType = getMissionType();
        // Only an exact waypoint type takes this branch; every other type, UNKNOWN included,
        // builds a mapping mission.
        if (foundMissionType == MissionType.MISSION_TYPE_WAYPOINT) {
            // 0: waypoint mission
            baseMissionModel.setMissionType(0);
            List<WaypointModel> waypointModels = new ArrayList<>();
            WaypointMissionModel waypointMissionModel = new WaypointMissionModel();
            waypointMissionModel.setWaypointList(waypointModels);
            baseMissionModel.setWaypointMission(waypointMissionModel);
            List<Coordinate3D> list = getRectifyCoordinateList();
            // Every coordinate becomes a waypoint whatever the parsed geometry was, so a
            // LinearRing imported as waypoints gives one waypoint per ring vertex; altitude is
            // copied as height.
            for (Coordinate3D coordinate3D : list) {
                WaypointModel wayPoint = new WaypointModel();
                wayPoint.setLatitude(coordinate3D.getLatitude());
                wayPoint.setLongitude(coordinate3D.getLongitude());
                wayPoint.setHeight(coordinate3D.getAltitude());
                waypointModels.add(wayPoint);
            }
        } else {
            // 1: mapping mission
            baseMissionModel.setMissionType(1);
            List<MappingVertexPoint> mappingVertexPoints = new ArrayList<>();
            MappingMissionModel mappingMissionModel = new MappingMissionModel();
            mappingMissionModel.setVertexList(mappingVertexPoints);
            baseMissionModel.setMappingMission(mappingMissionModel);

            for (Coordinate3D coordinate3D : getRectifyCoordinateList()) {
                // Vertices are filled only when the file held a LinearRing; a point or line file
                // imported as mapping yields a mapping mission with an empty vertex list.
                if (coordinateMissionType == MissionType.MISSION_TYPE_MAPPING_POLYGON) {
                    MappingVertexPoint mappingVertexPoint = new MappingVertexPoint();
                    mappingVertexPoint.setLatitude(coordinate3D.getLatitude());
                    mappingVertexPoint.setLongitude(coordinate3D.getLongitude());
                    mappingVertexPoint.setHeight(coordinate3D.getAltitude());
                    mappingVertexPoints.add(mappingVertexPoint);
                }
            }
        }
        return taskList;
    }

    private List<Coordinate3D> getRectifyCoordinateList() {
        // Returns a fresh empty list without touching the rectify buffer or reading any setting.
        if (CollectionUtil.isEmpty(coordinateList)) {
            return new ArrayList<>();
        }

        boolean isRectify = false;
        // Defaults to 0 when the setting was never saved.
        int configMapType = SharedPreferencesStore.getInt("setting_config", "sp_map_model_type", 0);
        // Only the first coordinate is checked against the HK and Aomen areas, and that result
        // applies to every point.
        IxtetoLatLng gpsPoint = new IxtetoLatLng(coordinateList.get(0).getLatitude(), coordinateList.get(0).getLongitude());
        boolean isInsideHKorAomen = MapRectifyUtil.isInsideHK(gpsPoint) || MapRectifyUtil.isInsideAomen(gpsPoint);

        boolean isAMapModel = MapTypeUtils.getMapType() == MapType.AMAP;
        // Decision table: under GMAP, setting 1 or 2 converts only on one device brand and model
        // and only outside those areas, setting 0 converts outside those areas, and any other
        // setting gives false because isAMapModel cannot be true here; under any other map type,
        // points are converted only when it is AMAP.
        if (MapTypeUtils.getMapType() == MapType.GMAP) {
            // google map
            if (configMapType == 1 || configMapType == 2) {
                if ("OnePlus".equals(Build.BRAND) && "GM1917".equals(IxtetoSystemUtils.getOsSystemModel())) {
                    if (!isInsideHKorAomen) {
                        isRectify = true;
                    }
                }
            } else if (configMapType == 0) {
                if (!isInsideHKorAomen) {
                    isRectify = true;
                }
            } else {
                isRectify = isAMapModel;
            }
        } else {
            isRectify = isAMapModel;
        }

        rectifyList.clear();
        if (isRectify) {
            for (Coordinate3D coordinate3D : coordinateList) {
                // Points are converted one by one in order, so the result keeps the parsed order
                // and count.
                Coordinate3D temp = MapRectifyUtil.forceWgs2gcj(coordinate3D);
                rectifyList.add(temp);
            }
        } else {
            // Without conversion the buffer holds the same Coordinate3D objects as coordinateList.
            rectifyList.addAll(coordinateList);
        }
        return rectifyList;
    }
}
