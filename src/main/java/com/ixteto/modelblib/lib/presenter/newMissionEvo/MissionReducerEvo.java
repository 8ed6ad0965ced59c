/*
 * Applies mission-editing actions to a shared mission state and then tells the registered UI
 * callbacks what changed. Most editing methods read the current TaskModel from
 * MissionStateImplEvo, check indexes, change waypoint, vertex or landing-point lists in place, set
 * the changed flag and record the current task and point index, then call the first UI found in
 * the set that implements the matching callback interface. Mapping edits and new drone or home
 * positions rerun route planning through updatePlaningPath, while waypoint work recomputes length
 * and time in updateFlyLengthAndTime. Loading and saving go through MissionRepository as Rx
 * streams observed on the Android main thread, with every subscription kept in one
 * CompositeDisposable.
 */
package com.ixteto.modelblib.lib.presenter.newMissionEvo;

import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.base.WorkState;
import com.ixteto.common.camera.media.PhotoTimelapseInterval;
import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.common.mission.IxtetoCoordinate3D;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.internal.mission.PathPlanningResult;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.ItemType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MappingUpdateType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MarkerType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.BaseMissionModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.Coordinate3D;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.MappingMissionModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.MappingVertexPoint;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.SummaryTaskInfo;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.TaskModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.WaypointMissionModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.WaypointModel;
import com.ixteto.modelblib.lib.domain.core.database.util.PathPlaningUtils;
import com.ixteto.modelblib.lib.domain.core.util.CollectionUtil;
import com.ixteto.modelblib.lib.domain.model.flightlog.enums.MapType;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.ixteto.modelblib.lib.domain.model.map.util.MapRectifyUtil;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.newMission.MissionRepository;
import com.ixteto.modelblib.lib.presenter.newMissionEvo.MissionPresenterEvo.BaseUi;
import com.ixteto.modelblib.lib.presenter.newMissionEvo.MissionPresenterEvo.CommonMissionEditUI;
import com.ixteto.modelblib.lib.presenter.newMissionEvo.MissionPresenterEvo.MapUi;
import com.ixteto.modelblib.lib.presenter.newMissionEvo.MissionPresenterEvo.MappingMissionEditUI;
import com.ixteto.modelblib.lib.presenter.newMissionEvo.MissionPresenterEvo.WaypointMissionEditUI;
import com.ixteto.modelblib.lib.presenter.newMissionEvo.state.MissionStateImplEvo;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.modelblib.util.DistanceUtils;
import com.ixteto.modelblib.util.FileUtils;
import com.ixteto.modelblib.util.MapTypeUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.sdk.mission.wp.MissionActionType;
import com.ixteto.sdk.mission.wp.enums.MissionType;
import com.ixteto.util.log.IxtetoLog;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Keeps almost no task data of its own: apart from the cached drone and home positions and two
 * planning flags, everything is read from and written to MissionStateImplEvo, so this reducer and
 * whoever else holds that state see the same task.
 */
public class MissionReducerEvo {


    /**
     * Each reducer creates its own repository; all loads and saves below go through it.
     */
    private MissionRepository mMissionRepository = new MissionRepository();
    private MissionStateImplEvo mMissionState;
    /**
     * Notification loops stop at the first element of the wanted callback type, so if two UIs
     * implement the same interface, only one is told, and which one depends on the set's iteration
     * order.
     */
    private Set<BaseUi> uis;
    private ApplicationState mApplicationState;
    /**
     * Last accepted drone position, stored after AMAP conversion when that map type is active;
     * null when there is no usable fix. It is the planning start point whenever no mission is
     * executing.
     */
    private IxtetoCoordinate3D mDroneLocation;
    /**
     * Last accepted home position, kept in the same coordinate form as mDroneLocation and cleared
     * together with it on a bad drone fix.
     */
    private IxtetoCoordinate3D mHomeLocation;
    /**
     * Holds the load, save and name-list subscriptions.
     */
    private CompositeDisposable mDisposable = new CompositeDisposable();
    /**
     * Set by each updatePlaningPath run that reaches a result, true on error code 0 and false
     * otherwise.
     */
    private boolean isLastRealPathSuccess = true;
    /**
     * Combined with isLastRealPathSuccess in isPlanningPathSuccess; both start true, so success is
     * reported until a planning run fails.
     */
    private boolean isLastWhitePathSuccess = true;


    /**
     * Stores the given set and state by reference rather than copying them, so UIs added to the
     * set later are notified as well.
     */
    MissionReducerEvo(MissionStateImplEvo missionStateImpl, Set<BaseUi> uiList, ApplicationState applicationState) {
        this.mMissionState = missionStateImpl;
        this.uis = uiList;
        this.mApplicationState = applicationState;
    }

    /**
     * 降落点拖拽时触发
     *
     * @param index    降落点列表中的索引
     * @param latitude
     * @param longitude
     */
    public void updateForceLandingLatLng(int index, double latitude, double longitude) {
        // The changed flag is set before the index check, so even a rejected index marks the
        // mission as changed.
        mMissionState.setMissionChanged(true);
        List<Coordinate3D> pointList = mMissionState.getTask().getHomePoint().getForceLandingPoints();
        if (CollectionUtil.isNotEmpty(pointList) && index >= 0 && index < pointList.size()) {
            // The point object inside the task's landing list is edited in place; no new point is
            // created.
            pointList.get(index).setLatitude(latitude);
            pointList.get(index).setLongitude(longitude);
            // The callback receives longitude before latitude, the reverse order of this method's
            // parameters.
            for (BaseUi ui : uis) {
                if (ui instanceof CommonMissionEditUI) {
                    ((CommonMissionEditUI) ui).updateForceLandingLatLng(index, longitude, latitude);
                    break;
                }
            }
        }
    }

    /**
     * 航点任务-创建一个任务的第一个航点
     * 即没有飞点、航点、航线等，只有一个航点的路线
     */
    public void waypointCreate(int taskIndex, double latitude, double longitude) {
        // The mission type is switched before the null check, so it changes even when there is no
        // task to add to.
        mMissionState.setMissionType(MissionType.MISSION_TYPE_WAYPOINT);
        TaskModel taskModel = mMissionState.getTask();
        if (taskModel == null) {
            return;
        }

        mMissionState.setMissionChanged(true);
        WaypointModel point = new WaypointModel();
        point.setLatitude(latitude);
        point.setLongitude(longitude);
        // Every newly created waypoint in this class starts at height 60, as do inserted and
        // appended points.
        point.setHeight(60);
        List<WaypointModel> waypointList = new ArrayList<>();
        WaypointMissionModel waypointMission = new WaypointMissionModel();
        waypointList.add(point);
        waypointMission.setWaypointList(waypointList);
        BaseMissionModel baseMission = new BaseMissionModel();
        // Waypoint missions are tagged 0 here, while waylineAppend tags mapping missions 1.
        baseMission.setMissionType(0);
        baseMission.setWaypointMission(waypointMission);
        List<BaseMissionModel> taskList = taskModel.getTaskList();
        // The new mission is appended to the end of the task list whatever taskIndex is; taskIndex
        // only feeds the recorded indexes and the UI call.
        taskList.add(baseMission);
        // The single new point becomes the current point, index 0.
        updateTaskAndPointIndex(taskIndex, 0);

        for (BaseUi ui : uis) {
            if (ui instanceof WaypointMissionEditUI) {
                ((WaypointMissionEditUI) ui).waypointCreate(taskIndex);
                break;
            }
        }
    }

    /**
     * 地点改变时触发
     *
     * @param taskIndex     所在任务列表中的索引
     * @param waypointIndex 所在航点列表中的索引
     * @param latitude
     * @param longitude
     */
    public void waypointChanged(int taskIndex, int waypointIndex, double latitude, double longitude, boolean notifyUiView) {
        TaskModel taskModel = mMissionState.getTask();
        // See checkTaskValid for the accepted taskIndex range.
        if (checkTaskValid(taskModel, taskIndex)) {
            mMissionState.setMissionChanged(true);
            List<BaseMissionModel> taskList = taskModel.getTaskList();
            BaseMissionModel baseMissionModel = taskList.get(taskIndex);
            // The mission is taken from the entry at taskIndex, whereas insert, append and delete
            // use the task's own getWaypointMission.
            WaypointMissionModel waypointMission = baseMissionModel.getWaypointMission();
            if (waypointMission == null) {
                return;
            }
            List<WaypointModel> waypointList = waypointMission.getWaypointList();
            // Rejects indexes outside 0 to size minus 1, since a move needs an existing point.
            if (waypointIndex < 0 || waypointIndex >= waypointList.size()) {
                return;
            }
            WaypointModel waypoint = waypointList.get(waypointIndex);
            waypoint.setLatitude(latitude);
            waypoint.setLongitude(longitude);

            updateTaskAndPointIndex(taskIndex, waypointIndex);
            // Passing false updates the model and the recorded indexes without calling the UI,
            // leaving the redraw to the caller.
            if(notifyUiView == true) {
                for (BaseUi ui : uis) {
                    if (ui instanceof WaypointMissionEditUI) {
                        ((WaypointMissionEditUI) ui).waypointChanged(taskIndex, waypointIndex);
                        break;
                    }
                }
            }
        }
    }

    /**
     * 航点任务-加点
     *
     * @param taskIndex     所在任务列表中的索引
     * @param waypointIndex 所在航点列表中的索引
     * @param latitude
     * @param longitude
     */
    public void waypointInsert(int taskIndex, int waypointIndex, double latitude, double longitude) {
        TaskModel taskModel = mMissionState.getTask();
        if (checkTaskValid(taskModel, taskIndex)) {
            mMissionState.setMissionChanged(true);
            // Uses the task's waypoint mission rather than the entry at taskIndex; taskIndex only
            // passes validation and is recorded.
            WaypointMissionModel waypointMission = taskModel.getWaypointMission();
            if (waypointMission == null) {
                return;
            }
            List<WaypointModel> waypointList = waypointMission.getWaypointList();
            // An index equal to the list size is accepted and places the point at the end; with 3
            // points, index 3 adds a fourth.
            if (waypointIndex > waypointList.size()) {
                return;
            }
            WaypointModel point = new WaypointModel();
            point.setLatitude(latitude);
            point.setLongitude(longitude);
            point.setHeight(60);
            // List.add shifts the point at waypointIndex and all later ones one place to the
            // right, so the new point takes that index.
            waypointList.add(waypointIndex, point);
            updateTaskAndPointIndex(taskIndex, waypointIndex);
            for (BaseUi ui : uis) {
                if (ui instanceof WaypointMissionEditUI) {
                    ((WaypointMissionEditUI) ui).waypointInsert(taskIndex, waypointIndex);
                    break;
                }
            }
        }
    }

    /**
     * 航点任务-末尾追加点
     *
     * @param taskIndex 所在任务列表中的索引
     */
    public void waypointAppend(int taskIndex, double latitude, double longitude) {
        TaskModel taskModel = mMissionState.getTask();
        if (checkTaskValid(taskModel, taskIndex)) {
            mMissionState.setMissionChanged(true);
            WaypointMissionModel waypointMission = taskModel.getWaypointMission();
            if (waypointMission == null) {
                return;
            }
            List<WaypointModel> waypointList = waypointMission.getWaypointList();
            WaypointModel point = new WaypointModel();
            point.setLatitude(latitude);
            point.setLongitude(longitude);
            point.setHeight(60);
            waypointList.add(point);
            // The appended point becomes current; with 3 existing points it lands at index 3,
            // which equals size minus 1 after the add.
            updateTaskAndPointIndex(taskIndex, waypointList.size() - 1);
            for (BaseUi ui : uis) {
                if (ui instanceof WaypointMissionEditUI) {
                    ((WaypointMissionEditUI) ui).waypointAppend(taskIndex);
                    break;
                }
            }
        }
    }

    /**
     * 删点时触发
     *
     * @param taskIndex     所在任务列表中的索引
     * @param waypointIndex 所在航点列表中的索引
     */
    public void waypointDelete(int taskIndex, int waypointIndex) {
        // Negative indexes are rejected before the task is even read.
        if (taskIndex < 0 || waypointIndex < 0) {
            return;
        }

        TaskModel taskModel = mMissionState.getTask();
        if (checkTaskValid(taskModel, taskIndex)) {
            mMissionState.setMissionChanged(true);
            WaypointMissionModel waypointMission = taskModel.getWaypointMission();
            if (waypointMission == null) {
                return;
            }
            if (waypointIndex >= waypointMission.getWaypointList().size()) {
                return;
            }
            // Removes by position, shifting later points left; with points A, B, C and index 1,
            // the list becomes A, C.
            waypointMission.getWaypointList().remove(waypointIndex);

            // 航点已全部删除时，清空所有记录
            if (waypointMission.getWaypointList().size() == 0) {
                taskModel.getTaskList().clear();
                resetWithoutForce();
            }

            // The deleted position is recorded as current even when the list has just been
            // emptied.
            updateTaskAndPointIndex(taskIndex, waypointIndex);
            for (BaseUi ui : uis) {
                if (ui instanceof WaypointMissionEditUI) {
                    ((WaypointMissionEditUI) ui).waypointDeleted(taskIndex, waypointIndex);
                    break;
                }
            }
        }
    }

    /**
     * 圆周任务 - 圆周起点角度改变
     *
     * @param taskIndex     所在航点列表中的索引
     * @param angle         当前起点偏航
     */
    public void updateOrbitStartAngle(int taskIndex, double angle) {
        // Here taskIndex indexes the waypoint list, not the task list, as the parameter comment
        // says.
        TaskModel taskModel = mMissionState.getTask();
        if (taskModel == null) {
            return;
        }

        // The changed flag is set before the mission and index checks.
        mMissionState.setMissionChanged(true);
        WaypointMissionModel waypointMission = taskModel.getWaypointMission();
        if (waypointMission == null) {
            return;
        }
        List<WaypointModel> waypointList = waypointMission.getWaypointList();
        // Valid indexes run from 0 to the waypoint count minus 1.
        if (taskIndex < 0 || taskIndex >= waypointList.size()) {
            return;
        }
        WaypointModel waypoint = waypointList.get(taskIndex);
    }


    /**
     * 圆周任务 - 水平角度改变
     *
     * @param taskIndex     所在航点列表中的索引
     * @param angle         当前水平角度
     */
    public void updateOrbitHorizontalAngle(int taskIndex, double angle) {
        TaskModel taskModel = mMissionState.getTask();
        if (taskModel == null) {
            return;
        }
        // As in updateOrbitStartAngle, the flag is set before the checks and taskIndex indexes
        // waypoints.
        mMissionState.setMissionChanged(true);
        WaypointMissionModel waypointMission = taskModel.getWaypointMission();
        if (waypointMission == null) {
            return;
        }
        List<WaypointModel> waypointList = waypointMission.getWaypointList();

        if (taskIndex < 0 || taskIndex >= waypointList.size()) {
            return;
        }
        WaypointModel waypoint = waypointList.get(taskIndex);

        // The callback takes no arguments, so the UI must read the angle and point from the shared
        // state itself.
        for (BaseUi ui : uis) {
            if (ui instanceof WaypointMissionEditUI) {
                ((WaypointMissionEditUI) ui).updateOrbitHorizontalAngle();
                break;
            }
        }
    }


    /**
     * 地图上的矩形/多边形修改/新增顶点
     *
     * @param taskIndex 所在任务列表中的索引
     * @param type      更新类型
     * @param index     所在顶点列表中的索引
     * @param latitude
     * @param longitude
     */
    public void waylineUpdate(int taskIndex, MappingUpdateType type, int index, double latitude, double longitude) {
        // Negative task or vertex indexes end the call at once.
        if (taskIndex < 0 || index < 0) {
            return;
        }
        TaskModel taskModel = mMissionState.getTask();
        if (checkTaskValid(taskModel, taskIndex)) {
            mMissionState.setMissionChanged(true);
            // Works on the task's own mapping mission; the entry at taskIndex is not read.
            MappingMissionModel mappingMission = taskModel.getMappingMission();
            if (mappingMission == null) {
                return;
            }
            List<MappingVertexPoint> vertexList = mappingMission.getVertexList();
            // An index equal to the vertex count passes, which lets INSERT add a vertex at the
            // end; with 4 vertices, index 4 appends a fifth.
            if (index > vertexList.size()) {
                return;
            }
            // MOVE edits the vertex in place, INSERT shifts later vertices right and DELETE shifts
            // them left, so the same index can name a different vertex afterwards.
            switch (type) {
                case MOVE:
                    vertexList.get(index).setLatitude(latitude);
                    vertexList.get(index).setLongitude(longitude);
                    break;
                case INSERT:
                    vertexList.add(index, new MappingVertexPoint(latitude, longitude));
                    break;
                case DELETE:
                    vertexList.remove(index);
                    break;
            }

            // The edited vertex index is recorded as the current point.
            updateTaskAndPointIndex(taskIndex, index);
            // Planning runs before the vertex callback, so the map lines and estimated time are
            // already updated when the UI handles the change.
            updatePlaningPath();

            for (BaseUi ui : uis) {
                if (ui instanceof MappingMissionEditUI) {
                    ((MappingMissionEditUI) ui).waylineVertexChanged(type, index, latitude, longitude);
                    break;
                }
            }

        }
    }

    /**
     * 创建地图上的矩形or多边形轨迹
     * 即还没有任何score点，刚打开测绘页面测绘航线
     */
    public void waylineAppend(int taskIndex, MissionType missionType, List<MappingVertexPoint> vertexList) {
        // The mission type is set before validation and is also stored on the new mapping mission
        // below.
        mMissionState.setMissionType(missionType);
        TaskModel taskModel = mMissionState.getTask();
        // With an empty task list, taskIndex 0 passes checkTaskValid, which is what lets the first
        // mapping mission be created here.
        if (checkTaskValid(taskModel, taskIndex)) {
            mMissionState.setMissionChanged(true);
            MappingMissionModel mapping = new MappingMissionModel();
            mapping.setMissionType(missionType);
            mapping.setVertexList(vertexList);
            BaseMissionModel baseMission = new BaseMissionModel();
            // Mapping missions are tagged 1, waypoint missions 0 in waypointCreate.
            baseMission.setMissionType(1);
            baseMission.setMappingMission(mapping);
            List<BaseMissionModel> taskList = taskModel.getTaskList();
            taskList.add(baseMission);
            updateTaskAndPointIndex(taskIndex, 0);
            // A route is planned at once for the new outline.
            updatePlaningPath();

            for (BaseUi ui : uis) {
                if (ui instanceof MappingMissionEditUI) {
                    ((MappingMissionEditUI) ui).waylineAppend();
                    break;
                }
            }

        }
    }


    public void waylineUpdatePoints(List<IxtetoLatLng> pointList, float courseAngle) {
        TaskModel taskModel = mMissionState.getTask();
        if (taskModel == null) {
            return;
        }

        // Finds the first task-list entry that has a mapping mission, instead of calling the
        // task's getMappingMission as other methods do.
        MappingMissionModel mappingMission = getMappingMission();
        if (mappingMission == null) {
            return;
        }
        // Only a real difference in the vertices marks the mission changed; see updateVertexList.
        updateVertexList(mappingMission, pointList);
        // The course angle is stored without setting the changed flag.
        mappingMission.setCourseAngle(courseAngle);

        // Replans even if no vertex differed, because the course angle may have changed.
        updatePlaningPath();
        for (BaseUi ui : uis) {
            if (ui instanceof MappingMissionEditUI) {
                ((MappingMissionEditUI) ui).waylineUpdateVertexs();
                break;
            }
        }
    }

    /**
     * 更新基础任务数据的顶点列表
     */
    private void updateVertexList(MappingMissionModel mappingMission, List<IxtetoLatLng> pointList) {
        // The model's own list is edited, so anything holding that list sees the new vertices.
        List<MappingVertexPoint> vertexList = mappingMission.getVertexList();

        // With equal sizes, vertices are compared one by one with exact double equality, and only
        // those that differ are rewritten; moving 1 of 4 vertices rewrites just that one and sets
        // the changed flag once or more.
        if (vertexList.size() == pointList.size()) {
            for (int i = 0; i < vertexList.size(); i++) {
                if (vertexList.get(i).getLatitude() != pointList.get(i).getLatitude()
                        || vertexList.get(i).getLongitude() != pointList.get(i).getLongitude()) {
                    // 满足这个条件代表发生了修改
                    mMissionState.setMissionChanged(true);
                    vertexList.get(i).setLatitude(pointList.get(i).getLatitude());
                    vertexList.get(i).setLongitude(pointList.get(i).getLongitude());
                }
            }
        } else {
            // 代表进行了增点或减点的操作
            mMissionState.setMissionChanged(true);
            // A change in count (for example 4 vertices becoming 5) clears the list and rebuilds
            // every vertex from pointList; clearing in place keeps the same list object inside the
            // model.
            vertexList.clear();
            for (int i = 0; i < pointList.size(); i++) {
                vertexList.add(new MappingVertexPoint(pointList.get(i).getLatitude(), pointList.get(i).getLongitude()));
            }
        }
    }

    /**
     * Returns the first mapping mission in task order, or null when there is no task or no entry
     * has one.
     */
    private MappingMissionModel getMappingMission() {
        if (mMissionState.getTask() != null) {
            for (BaseMissionModel mission : mMissionState.getTask().getTaskList()) {
                if (mission.getMappingMission() != null) {
                    return mission.getMappingMission();
                }
            }
        }
        return null;
    }


    /**
     * Stores the angle without setting the changed flag or replanning; the UI is notified even
     * when there is no mapping mission.
     */
    public void updateCourseAngle(float angle) {
        MappingMissionModel mappingMission = mMissionState.getTask().getMappingMission();
        if (mappingMission != null) {
            mappingMission.setCourseAngle(angle);
        }
        for (BaseUi ui : uis) {
            if (ui instanceof MappingMissionEditUI) {
                ((MappingMissionEditUI) ui).updateCourseAngle();
                break;
            }
        }
    }

    public void selectMarker(MarkerType type, int taskIndex) {
        // The taskIndex argument is stored as the current waypoint index; the current task index
        // is not touched.
        mMissionState.getTask().setCurrentWaypointIndex(taskIndex);
        for (BaseUi ui : uis) {
            if (ui instanceof CommonMissionEditUI) {
                ((CommonMissionEditUI) ui).markerSelect(type, taskIndex);
                break;
            }
        }
    }

    /**
     * 更新测绘扫描航线规划
     */
    public void updatePlaningPath() {
        // Needs a task, a summary and a mapping mission; if any is missing, it returns without
        // telling the UI anything.
        TaskModel taskModel = mMissionState.getTask();

        if (taskModel == null) {
            return;
        }
        SummaryTaskInfo summary = taskModel.getSummaryTaskInfo();
        if (summary == null) {
            return;
        }

        PathPlanningResult result = null;
        MappingMissionModel mappingModel = taskModel.getMappingMission();
        if (mappingModel == null) {
            return;
        }
        float flightHeight = 0;
        flightHeight = mappingModel.getHeight();
        // Only rectangle and polygon mapping types are planned; for any other type the result
        // stays null and the method returns below with no UI call.
        if (summary.getMissionType() == MissionType.MISSION_TYPE_MAPPING_RECTANGLE
                || summary.getMissionType() == MissionType.MISSION_TYPE_MAPPING_POLYGON) {
            boolean isFlying;
            // In these three fly modes the drone and home positions saved at upload time are used,
            // so a running mission keeps the route it was uploaded with instead of following live
            // position updates.
            if (mApplicationState.getFlyMode() == FlyMode.WAYPOINT_MODE
                    || mApplicationState.getFlyMode() == FlyMode.WAYPOINT_MODE_HOLD
                    || mApplicationState.getFlyMode() == FlyMode.MISSION_GO_HOME) {
                // 任务执行中使用上传任务时记录的飞机和返航点位置
                isFlying = true;
            } else {
                isFlying = false;
            }

            // The side and course spacings come from the fixed helpers at the end of the class (40
            // and 30); mHomeLocation or mDroneLocation may be null here when no valid fix has
            // arrived.
            result = PathPlaningUtils.getMappingMissionPath(taskModel, getSideScanWidth(flightHeight),
                    getCourseScanWidth(flightHeight),
                    isFlying ? SharedPreferencesStore.getUploadDroneLocation() : mDroneLocation,
                    isFlying ? SharedPreferencesStore.getUploadHomeLocation() : mHomeLocation, false, false);
            // The task is updated from the result before the error code is checked, so a failed
            // plan still replaces the stored mission data.
            taskModel.updateMission(result.mission);
        }

        if (result == null) {
            return;
        }
        IxtetoLog.e("ZDG", "updatePlaningPath: flyTime = " + result.getFlyTime() + ", flyLength = "
                + result.getFlyLength() + ",errorCode = " + result.getErrorCode() + ", listSize = " + result.getWhiteLatLngList().size());
        // Error code 0 is the only success case; any other code goes to the failure branch.
        if (result.getErrorCode() == 0) {
            isLastRealPathSuccess = true;
            // The total fly time is cast to int, so the fraction is dropped; 123.9 becomes 123.
            long planningTime = (int) result.mission.T_ttl_fly;
            taskModel.getSummaryTaskInfo().setEstimateFlyTime((int) planningTime);
            MappingMissionModel mapping = taskModel.getMappingMission();
            if (mapping != null) {
                // Each planned point is stored as a vertex at the mapping mission's height, so
                // every point gets the same height.
                mapping.setWhiteLatLngList(getWhitePointList(result.getWhiteLatLngList(), mapping.getHeight()));
            }
            for (BaseUi ui : uis) {
                if (ui instanceof MapUi) {
                    ((MapUi) ui).updatePathPlanningLines(result.getWhiteLatLngList());
                    break;
                }
            }

            // Length and time are truncated to int for the summary, and the third value is the
            // number of planned points.
            for (BaseUi ui : uis) {
                if (ui instanceof CommonMissionEditUI) {
                    ((CommonMissionEditUI) ui).generatePlanningPathSuccess((int) result.getFlyLength(),
                            (int) result.getFlyTime(), result.getWhiteLatLngList().size());
                    break;
                }
            }

        } else {
            // Marks the failure so isPlanningPathSuccess returns false until a later run succeeds.
            isLastRealPathSuccess = false;
            generatePlanningPathFailure();

            IxtetoLog.e("MappingPathPlanningResult", "update white wayline errorCode:" + result.getErrorCode());
        }
    }

    public void updateHomeLocation(IxtetoCoordinate3D uavLocation) {
        boolean isNeedPlanningPath = false;
        // A null home clears the cached home and recomputes at once, whatever the fly mode.
        if (uavLocation == null) {
            this.mHomeLocation = null;
            updateFlyLengthAndTime();
            return;
        }
        IxtetoLatLng latLng = new IxtetoLatLng(uavLocation.getLatitude(), uavLocation.getLongitude());
        // For the AMAP map type the position is converted before it is compared and stored, so
        // mHomeLocation holds converted coordinates.
        if (MapTypeUtils.getMapType() == MapType.AMAP) {
            latLng = MapRectifyUtil.wgs2gcj(new IxtetoLatLng(uavLocation.getLatitude(), uavLocation.getLongitude()));
            latLng.setLatitude(latLng.getLatitude());
            latLng.setLongitude(latLng.getLongitude());
        }
        // The first fix always counts as a change; later fixes count only if they move more than
        // 0.5 in DistanceUtils units from the stored point, so a shift of 0.3 stores the new
        // position without recomputing.
        if (this.mHomeLocation == null) {
            isNeedPlanningPath = true;
        } else {
            double distance = DistanceUtils.distanceBetweenPointsAsFloat(this.mHomeLocation.getLatitude(), this.mHomeLocation.getLongitude(), latLng.getLatitude(), latLng.getLongitude());
            isNeedPlanningPath = distance > 0.5;
        }
        // An existing coordinate object is updated in place rather than replaced.
        if (this.mHomeLocation == null) {
            this.mHomeLocation = new IxtetoCoordinate3D(latLng.getLatitude(), latLng.getLongitude(), uavLocation.getAltitude());
        } else {
            this.mHomeLocation.setLatitude(latLng.getLatitude());
            this.mHomeLocation.setLongitude(latLng.getLongitude());
            this.mHomeLocation.setAltitude(uavLocation.getAltitude());
        }

        // Recomputes only outside waypoint, waypoint-hold and mission go-home modes; home changes
        // call updateFlyLengthAndTime, not updatePlaningPath.
        if (mApplicationState.getFlyMode() != FlyMode.WAYPOINT_MODE && mApplicationState.getFlyMode() != FlyMode.WAYPOINT_MODE_HOLD
                && mApplicationState.getFlyMode() != FlyMode.MISSION_GO_HOME && isNeedPlanningPath) {
            updateFlyLengthAndTime();
        }
    }

    public void updateDroneLocation(IxtetoCoordinate3D uavLocation) {
        boolean isNeedPlanningPath = false;
        // A null drone position also drops the home position, then recomputes.
        if (uavLocation == null) {
            this.mDroneLocation = null;
            this.mHomeLocation = null;
            updateFlyLengthAndTime();
            return;
        }
        double lat = uavLocation.getLatitude();
        double lng = uavLocation.getLongitude();
        // The exact pair (-1000, -1000) clears both cached positions and returns without any
        // recompute.
        if (lat == -1000 && lng == -1000) {
            this.mDroneLocation = null;
            this.mHomeLocation = null;
            return;
        }
        // A fix at exactly 0, 0 is treated the same way: both positions are cleared and nothing is
        // recomputed.
        if (lat == (float) 0 && lng == (float) 0) {
            this.mDroneLocation = null;
            this.mHomeLocation = null;
            return;
        }
        // A latitude outside plus or minus 90 clears both positions and is logged.
        if (Math.abs(lat) > 90) {
            this.mDroneLocation = null;
            this.mHomeLocation = null;
            IxtetoLog.debug_i("updateDroneLocation", "error latitude value, (" + lat + ", " + lng + ")");
            return;
        }
        // A longitude outside plus or minus 180 clears both positions and is logged.
        if (Math.abs(lng) > 180) {
            this.mDroneLocation = null;
            this.mHomeLocation = null;
            IxtetoLog.debug_i("updateDroneLocation", "error longitude value, (" + lat + ", " + lng + ")");
            return;
        }
        IxtetoLatLng latLng = new IxtetoLatLng(lat, lng);
        if (MapTypeUtils.getMapType() == MapType.AMAP) {
            latLng = MapRectifyUtil.wgs2gcj(latLng);
            latLng.setLatitude(latLng.getLatitude());
            latLng.setLongitude(latLng.getLongitude());
        }
        // As for home, only the first fix or a move of more than 0.5 counts as a change; the
        // stored position is updated either way.
        if (this.mDroneLocation == null) {
            isNeedPlanningPath = true;
        } else {
            double distance = DistanceUtils.distanceBetweenPointsAsFloat(this.mDroneLocation.getLatitude(), this.mDroneLocation.getLongitude(), latLng.getLatitude(), latLng.getLongitude());
            isNeedPlanningPath = distance > 0.5;
        }
        if (this.mDroneLocation == null) {
            this.mDroneLocation = new IxtetoCoordinate3D(latLng.getLatitude(), latLng.getLongitude(),
                    uavLocation.getAltitude());
        } else {
            this.mDroneLocation.setLatitude(latLng.getLatitude());
            this.mDroneLocation.setLongitude(latLng.getLongitude());
            this.mDroneLocation.setAltitude(uavLocation.getAltitude());
        }

        if (mApplicationState.getFlyMode() != FlyMode.WAYPOINT_MODE && mApplicationState.getFlyMode() != FlyMode.WAYPOINT_MODE_HOLD
                && mApplicationState.getFlyMode() != FlyMode.MISSION_GO_HOME && isNeedPlanningPath) {

            // Once the mission execute type value is 1 or more, position changes no longer trigger
            // a recompute, even outside the three mission fly modes.
            if (mApplicationState.getMissionExecuteType().getValue() >= 1) {
                return;
            }
            // 航点任务需要把所有的计算结果每个航点进行更新，然后预估总飞行时间和飞行里程
            if (getMissionType() == MissionType.MISSION_TYPE_WAYPOINT) {
                updateFlyLengthAndTime();
            } else {
                updatePlaningPath();
            }
        }
    }

    /**
     * Never returns null; empty input gives an empty list.
     */
    private List<MappingVertexPoint> getWhitePointList(List<IxtetoLatLng> latLngList, float height) {
        List<MappingVertexPoint> vertexList = new ArrayList<>();
        if (CollectionUtil.isEmpty(latLngList)) {
            return vertexList;
        }
        for (IxtetoLatLng point : latLngList) {
            vertexList.add(new MappingVertexPoint(point.getLatitude(), point.getLongitude(), height));
        }
        return vertexList;
    }

    /**
     * Shared by the planning failure branch to notify the first CommonMissionEditUI.
     */
    private void generatePlanningPathFailure() {
        for (BaseUi ui : uis) {
            if (ui instanceof CommonMissionEditUI) {
                ((CommonMissionEditUI) ui).generatePlanningPathFailure();
                break;
            }
        }
    }

    /**
     * Forwards to the map UI only; the task model is not changed.
     */
    public void updateAirPoint(ItemType type, int index) {
        for (BaseUi ui : uis) {
            if (ui instanceof MapUi) {
                ((MapUi) ui).updateAirPoint(type, index);
                break;
            }
        }
    }

    /**
     * Does nothing when there is no task; otherwise both indexes are overwritten together.
     */
    private void updateTaskAndPointIndex(int taskIndex, int pointIndex) {
        TaskModel taskModel = mMissionState.getTask();
        if (taskModel != null) {
            taskModel.setCurrentTaskIndex(taskIndex);
            taskModel.setCurrentWaypointIndex(pointIndex);
        }
    }

    public void setMissionType(MissionType missionType) {
        mMissionState.setMissionType(missionType);
    }

    public MissionType getMissionType() {
        return mMissionState.getMissionType();
    }

    public void resetWithoutForce() {
        // The flag is cleared before the state reset runs.
        mMissionState.setMissionChanged(false);
        mMissionState.resetWithoutForce();
    }

    public void notifyUpdateUI() {
        for (BaseUi ui : uis) {
            if (ui instanceof CommonMissionEditUI) {
                ((CommonMissionEditUI) ui).notifyUpdateUi();
                break;
            }
        }
    }

    void setMissionChanged(boolean missionChanged) {
        mMissionState.setMissionChanged(missionChanged);
    }

    /**
     * 检查任务对象以及其中的任务索引是否有效
     */
    private boolean checkTaskValid(TaskModel taskModel, int taskIndex) {
        // Accepts a non-null task with taskIndex from 0 to the task count inclusive; with 2 tasks,
        // indexes 0, 1 and 2 pass, and with an empty list only 0 passes.
        return taskModel != null && taskIndex >= 0 && taskIndex <= taskModel.getTaskList().size();
    }

    /**
     * 根据任务ID加载任务
     */
    public void loadTaskWithInfoId(long id) {
        // The result is handled on the main thread; errors are only logged and the current task
        // stays in place.
        mDisposable.add(mMissionRepository.getTaskByInfoId(id).observeOn(AndroidSchedulers.mainThread()).subscribe(
                taskModel -> {
                    if (taskModel != null) {
                        // Indexes are reset to the first task and first point before the task
                        // becomes current, so the UI opens at the start.
                        taskModel.setCurrentTaskIndex(0);
                        taskModel.setCurrentWaypointIndex(0);
                        mMissionState.setCurrentTask(taskModel);
                        for (BaseUi ui : uis) {
                            if (ui instanceof CommonMissionEditUI) {
                                ((CommonMissionEditUI) ui).loadTaskSuccess(taskModel);
                                break;
                            }
                        }
                    }
                }, throwable -> {
                    IxtetoLog.e(throwable.getMessage());
                }
        ));
    }

    public void updateTaskSuccess() {
        // Reuses the load callback with the task already in state, so the UI redraws as after a
        // load.
        for (BaseUi ui : uis) {
            if (ui instanceof CommonMissionEditUI) {
                ((CommonMissionEditUI) ui).loadTaskSuccess(mMissionState.getTask());
                break;
            }
        }
    }


    /**
     * 保存任务
     */
    public void saveTask(String name, boolean isSaveAs) {
        // The changed flag and the temporary name are cleared before saving starts. If the save
        // fails, the flag is set again and the error is logged.
        mMissionState.setMissionChanged(false);
        // The temporary name is cleared at once and is not restored if the save fails.
        mMissionState.setTempMissionName(null);
        TaskModel taskModel = mMissionState.getTask();
        // Expects a current task with a non-null summary; the name is written into that summary
        // object.
        SummaryTaskInfo taskInfo = taskModel.getSummaryTaskInfo();
        taskInfo.setName(name);
        taskModel.setSummaryTaskInfo(taskInfo);
        // The JSON file is written in the calling thread before the repository save starts, so it
        // is written even if the later save fails.
        FileUtils.saveMissionFile(name, new Gson().toJson(taskModel));
        mDisposable.add(mMissionRepository.saveTask(taskModel).observeOn(AndroidSchedulers.mainThread()).subscribe(
                () -> {
                    // Only save-as notifies the UI; a plain save finishes without a callback.
                    if (isSaveAs) {

                        for (BaseUi ui : uis) {
                            if (ui instanceof CommonMissionEditUI) {
                                ((CommonMissionEditUI) ui).saveTaskSuccess();
                                break;
                            }
                        }
                    }
                    // After any successful save the name list is refreshed, so a new name shows up
                    // in later checks.
                    getAllTaskNameList();
                }, throwable -> {
                    mMissionState.setMissionChanged(true);
                    IxtetoLog.e(throwable.getMessage());
                }));

    }


    public TaskModel getTaskModel() {
        return mMissionState.getTask();
    }

    public void setMissionStateTaskModel(TaskModel taskModel) {
        mMissionState.setCurrentTask(taskModel);
    }

    public void getAllTaskNameList() {
        // An empty filter string is passed; on error the previous name list is kept and nothing is
        // logged.
        mDisposable.add(mMissionRepository.getMissionNameList("")
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        missionNameList -> mMissionState.setAllTaskNameList(missionNameList), throwable -> {
                        }
                )
        );
    }

    void setTempMissionName(String name) {
        mMissionState.setTempMissionName(name);
    }

    /**
     * 计算航线是否成功
     */
    public boolean isPlanningPathSuccess() {
        // True only while both the last real plan and the white-path flag report success.
        return isLastRealPathSuccess && isLastWhitePathSuccess;
    }

    /**
     * 将航点顺序逆序
     */
    public void swapHeadTailPoint() {
        TaskModel taskModel = mMissionState.getTask();
        // Does nothing when there is no waypoint mission; otherwise the UI is notified even if the
        // list was empty.
        if (taskModel.getWaypointMission() != null) {
            List<WaypointModel> waypoints = taskModel.getWaypointMission().getWaypointList();
            if (CollectionUtil.isNotEmpty(waypoints)) {
                // Reverses in place, so the first point becomes the last; A, B, C becomes C, B, A.
                // The changed flag is not set here.
                Collections.reverse(waypoints);
            }
            for (BaseUi ui : uis) {
                if (ui instanceof CommonMissionEditUI) {
                    ((CommonMissionEditUI) ui).swapHeadTailPointResult();
                    break;
                }
            }
        }
    }

    /**
     * 手动添加降落点的通知
     */
    public void addForceLandingPoint(double lat, double lng) {
        // New landing points get height 0 and are added without setting the changed flag, unlike
        // updateForceLandingLatLng.
        mMissionState.getTask().getHomePoint().getForceLandingPoints().add(new Coordinate3D(lat, lng, 0));

        for (BaseUi ui : uis) {
            if (ui instanceof CommonMissionEditUI) {
                ((CommonMissionEditUI) ui).addForceLandingPoint(lat, lng);
                break;
            }
        }
    }

    /**
     * 更新航点任务的总飞行时间和总飞行里程
     */
    public void updateFlyLengthAndTime() {
        // With no known product the cached positions are dropped; this calculation does not use
        // them, but later planning does.
        if (mApplicationState.getProductType() == IxtetoProductType.UNKNOWN) {
            this.mDroneLocation = null;
            this.mHomeLocation = null;
        }
        TaskModel taskModel = getTaskModel();
        WaypointMissionModel missionModel = taskModel.getWaypointMission();
        if (missionModel == null) {
            return;
        }
        // An empty waypoint list ends the call without any UI callback.
        if (CollectionUtil.isNotEmpty(missionModel.getWaypointList())) {
            float pathLength = 0f;
            float time = 0f;
            List<WaypointModel> waypointList = missionModel.getWaypointList();
            int size = waypointList.size();
            // With exactly one point there is no segment, so 0 length and 0 time are reported.
            if (size == 1) {
                // 当有且只有一个航点的情况下，剩余里程和剩余时间都为0
                for (BaseUi ui : uis) {
                    if (ui instanceof WaypointMissionEditUI) {
                        ((WaypointMissionEditUI) ui).onUpdateFlyLengthAndTimeResult(0, 0);
                        break;
                    }
                }
                return;
            } else {
                // Walks consecutive pairs, so n points give n minus 1 segments, each measured from
                // the point at its start.
                for (int i = 0; i < waypointList.size() - 1; i++) {
                    WaypointModel currentPoint = waypointList.get(i);
                    WaypointModel nextPoint = waypointList.get(i + 1);
                    float horizontalLenth = DistanceUtils.distanceBetweenPointsAsFloat(currentPoint.getLatitude(), currentPoint.getLongitude(), nextPoint.getLatitude(), nextPoint.getLongitude());
                    float heightLength = currentPoint.getHeight() - nextPoint.getHeight();
                    // Each segment is the straight line combining horizontal distance and height
                    // difference; 30 across and 40 up give 50.
                    float curLength = (float) Math.sqrt(horizontalLenth * horizontalLenth + heightLength * heightLength);
                    pathLength += curLength;
                    // Travel time uses the starting point's speed; a 50-long segment at speed 5
                    // adds 10.
                    time += (curLength / currentPoint.getSpeed());
                    // Arc points add no extra time beyond the travel time already counted.
                    if(currentPoint.getMissionActionType() == MissionActionType.ARC){
                        continue;
                    }
                    // A hover point adds its hover time; segments of 50 at speed 5 with hover 4,
                    // then 30 at speed 3, total 10 + 4 + 10 = 24.
                    if (currentPoint.getMissionActionType() == MissionActionType.HOVER) {
                        time += currentPoint.getHoverTime();
                    }
                }
            }

            for (BaseUi ui : uis) {
                if (ui instanceof WaypointMissionEditUI) {
                    ((WaypointMissionEditUI) ui).onUpdateFlyLengthAndTimeResult(pathLength, time);
                    break;
                }
            }
        }
    }

    public void switchToTimelapse(PhotoTimelapseInterval photoTimelapseInterval) {
        // With no known camera the request is ignored.
        if (CameraProduct.UNKNOWN == this.mApplicationState.getCameraProductType()) {
            return;
        } else {
            WorkState currentWorkState = this.mApplicationState.getWorkState();
            MediaMode medeiaMode = this.mApplicationState.getMediaMode();
            // While the camera is busy only a stop notification is sent and the method returns; it
            // does not also switch mode.
            if (currentWorkState != WorkState.IDLE) {
                PresenterManager.instance().notification(NotificationType.STOP_PHOTO_OR_VIDEO, photoTimelapseInterval);
                return;
            }
            // If not yet in timelapse, a mode-switch notification is sent; otherwise only the
            // interval is set. The interval travels with every notification.
            if (medeiaMode != MediaMode.TIMELAPSE) {
                PresenterManager.instance().notification(NotificationType.SWITCH_TO_TIMELAPSE_MODE, photoTimelapseInterval);
            } else {
                PresenterManager.instance().notification(NotificationType.SET_TIMELAPSE_INTERVAL_FROM_WAYPOINT, photoTimelapseInterval);
            }

            return;
        }
    }

    // 航向间隔
    private float getCourseScanWidth(float flightHeight) {
        // Returns a fixed 30 whatever the height passed in.
        return 30;
    }


    // 旁向间隔
    private float getSideScanWidth(float flightHeight) {
        // Returns a fixed 40 whatever the height passed in.
        return 40;
    }

}
