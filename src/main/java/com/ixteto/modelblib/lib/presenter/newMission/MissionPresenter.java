/*
 * Turns each mission screen into a request object whose calls read or change the planned task, and
 * forwards those calls to a mission reducer, a map reducer or the shared application state. The
 * constructor creates a mission state and a map state, wraps each one in its reducer, hands both
 * reducers to a listener executor, and registers the mission state with the application state.
 * createDataRequests picks the request type from the UI interfaces the screen implements. Edit
 * requests mostly change the map or the task first, then recompute the planned path or the flight
 * length and time. Separately, init stores the connected product and loads its gimbal pitch range,
 * retrying a failed asynchronous query once.
 */
package com.ixteto.modelblib.lib.presenter.newMission;

import android.text.TextUtils;

import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.RangePair;
import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.camera.base.PhotoFormat;
import com.ixteto.common.camera.media.MissionRecordWaypoint;
import com.ixteto.common.camera.media.PhotoAspectRatio;
import com.ixteto.common.camera.media.PhotoTimelapseInterval;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.common.gimbal.evo.GimbalAngleRange;
import com.ixteto.common.mission.IxtetoCoordinate3D;
import com.ixteto.common.mission.MissionExecuteMode;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.internal.mission.AngledFlightExtend;
import com.ixteto.internal.mission.NativeHelper;
import com.ixteto.internal.mission.PathPlanningResult;
import com.ixteto.internal.sdk.mission.evo2.Evo2WaypointRealTimeInfoImpl;
import com.ixteto.modelblib.R;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.ItemType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MappingUpdateType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MarkerType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.Coordinate3D;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.MappingMissionModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.MappingVertexPoint;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.SummaryTaskInfo;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.TaskModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.WaypointMissionModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.WaypointModel;
import com.ixteto.modelblib.lib.domain.core.util.CollectionUtil;
import com.ixteto.modelblib.util.MapSnapshotUtil;
import com.ixteto.modelblib.lib.domain.model.aircraft.data.bean.ADSBDataInfoBean;
import com.ixteto.modelblib.lib.domain.model.camera.IxtetoCameraProduct;
import com.ixteto.modelblib.lib.domain.model.flightlog.enums.MapType;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoGPSLatLng;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoMarker;
import com.ixteto.modelblib.lib.domain.model.map.data.DirectionLatLng;
import com.ixteto.modelblib.lib.presenter.base.BaseUiController;
import com.ixteto.modelblib.lib.presenter.map.MapNewMissionListenerModelCExecutor;
import com.ixteto.modelblib.lib.presenter.newMission.enums.LocationInCenterType;
import com.ixteto.modelblib.lib.presenter.newMission.enums.MissionMenuEditType;
import com.ixteto.modelblib.lib.presenter.newMission.model.MissionEditBean;
import com.ixteto.modelblib.lib.presenter.newMission.model.TaskRecordInfoBean;
import com.ixteto.modelblib.lib.presenter.newMissionEvo.state.MapStateManagerEvo;
import com.ixteto.modelblib.lib.presenter.newMission.state.MissionStateImpl;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.modelblib.util.DistanceUtils;
import com.ixteto.modelblib.util.LocationUtils;
import com.ixteto.modelblib.util.MapTypeUtils;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.TransformUtils;
import com.ixteto.sdk.mission.wp.MissionActionType;
import com.ixteto.sdk.mission.wp.enums.DroneHeadingControl;
import com.ixteto.sdk.mission.wp.enums.MissionAltitudeType;
import com.ixteto.sdk.mission.wp.enums.MissionType;
import com.ixteto.sdk.product.BaseProduct;
import com.ixteto.sdk.product.Evo2Aircraft;
import com.ixteto.sdk.product.EvoAircraft;
import com.ixteto.sdk.product.XStarAircraft;
import com.ixteto.util.log.IxtetoLog;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * The type parameters pair the screen interfaces declared at the bottom with the request
 * interfaces. Every screen extends BaseUi, either directly or through MissionUi or MapBaseUI.
 * Every request extends BaseRequest through MissionDataRequest or MapBaseRequest.
 */
public class MissionPresenter extends BaseUiController<MissionPresenter.BaseUi, MissionPresenter.BaseRequest> {
    /**
     * Holds the task being edited, and only the mission reducer receives it at construction.
     * Requests read it in three ways: directly, through mMissionReducer.getTaskModel(), or through
     * mApplicationState.getMissionState(), which the constructor points at this object.
     */
    private MissionStateImpl            mMissionState;
    private ApplicationState            mApplicationState;
    /**
     * Map-side state wrapped by mMapReducer. The only direct read here is getMissionEditEnable in
     * the map request; every other map change goes through the reducer.
     */
    private MapStateManagerEvo          mMapState;
    /**
     * Product passed to init. It stays null until then, and refreshGimbalAngleRange returns at
     * once while it is null.
     */
    private BaseProduct baseProduct;

    /**
     * Each reducer receives getUis() from the base controller along with its state. The two
     * reducers are often called in pairs below, for example moving a point on the map and then
     * rebuilding the planned path.
     */
    private MapReducer                  mMapReducer;
    private MissionReducer              mMissionReducer;

    //用于记录绘制无人机飞行轨迹的点
    private List<LatLng> mDronePathList = new ArrayList<>();

    /**
     * Construction order matters. Both states must exist before the reducers that take them, and
     * both reducers must exist before the executor that takes them as arguments. Registering the
     * mission state with applicationState lets code that holds only the application state reach
     * this presenter's mission state. The edit data request uses that route for isNameExist and
     * getNewMissionName.
     */
    public MissionPresenter(ApplicationState applicationState) {
        mMissionState = new MissionStateImpl();
        mApplicationState = applicationState;
        mMapState = new MapStateManagerEvo();

        mMapReducer = new MapReducer(mMapState, getUis(), mApplicationState);
        mMissionReducer = new MissionReducer(mMissionState, getUis(), mApplicationState);
        // mAbsListenerExecutor is inherited from BaseUiController, since this class does not
        // declare it. It is given both reducers and the application state.
        mAbsListenerExecutor = new MapNewMissionListenerModelCExecutor(mMapReducer, mMissionReducer, mApplicationState);
        applicationState.setMissionState(mMissionState);
    }

    /**
     * The first matching test chooses the request, so test order settles overlaps. A screen
     * implementing CommonMissionEditUI, WaypointMissionEditUI or MappingMissionEditUI gets a
     * MissionEditRequest, even if it is also a MapUi or a MissionEditBaseUi. A MissionEditBaseUi
     * that is also a MapUi skips the second branch and gets the MapRequest. MissionRunningUi is
     * reached only when none of the earlier tests match.
     */
    @Override
    protected BaseRequest createDataRequests(BaseUi ui) {
        if ((ui instanceof CommonMissionEditUI) || (ui instanceof WaypointMissionEditUI) || (ui instanceof MappingMissionEditUI)) {
            // Edit request for the common, waypoint and mapping edit screens. It reads and sets
            // the mission type on mMissionState directly. Most of its calls forward straight to a
            // single reducer.
            return new MissionEditRequest() {
                @Override
                public void updateSelectedMarker(MarkerType markerType, int index) {
                    mMapReducer.updateSelectedMaker(markerType, index);
                }

                @Override
                public MissionType getMissionType() {
                    return mMissionState.getMissionType();
                }

                @Override
                public TaskModel getTaskModel() {
                    return mMissionState.getTaskModel();
                }

                @Override
                public void setMissionType(MissionType missionType) {
                    mMissionState.setMissionType(missionType);
                }

                // Rebuilds the planned path through the mission reducer only; the map reducer is
                // not called here.
                @Override
                public void updatePathPlanningLines() {
                    mMissionReducer.updatePlaningPath();
                }

                @Override
                public void updateAirPoint(ItemType itemType, int index) {
                    mMapReducer.updateAirPoint(itemType, index);
                }

                // Deletes whatever marker the map reducer has selected. Unlike deleteWaypoint in
                // the edit data request, it never deletes the whole mission when the last waypoint
                // goes.
                @Override
                public void deleteWayPoint() {
                    mMapReducer.onDeleteButtonClick();
                }

                // The map marker moves first and the planned path is rebuilt afterwards, so the
                // rebuild runs after the new coordinates are applied. markType tells the map
                // reducer which kind of marker the index refers to.
                @Override
                public void pointLatLngChanged(double lat, double lng, int index, MarkerType markType) {
                    mMapReducer.pointLatLngChanged(lat, lng, index, markType);
                    mMissionReducer.updatePlaningPath();
                }

                @Override
                public String getNewMissionName() {
                    return mMissionState.getNewMissionName();
                }

                @Override
                public void setMissionChanged(boolean missionChanged) {
                    mMissionReducer.setMissionChanged(missionChanged);
                }

                @Override
                public void setTempMissionName(String name) {
                    mMissionReducer.setTempMissionName(name);
                }

                // Focal length and pixel size come straight from the application state. No
                // connected-camera check is made, unlike the product checks in getProductType.
                @Override
                public float getCameraFocalLength() {
                    return mApplicationState.getFocalLength();
                }

                @Override
                public float getCameraPixel() {
                    return mApplicationState.getPixelSize();
                }

                // The mapping mission is checked first, so a task with both missions is judged
                // valid by its mapping mission alone. A waypoint mission counts only if it has at
                // least one waypoint: an empty list returns false. A task with neither mission
                // also returns false.
                @Override
                public boolean checkMissionValid() {
                    TaskModel taskModel = mMissionReducer.getTaskModel();
                    if (taskModel.getMappingMission() != null) {
                        return true;
                    } else if (taskModel.getWaypointMission() != null) {
                        return CollectionUtil.isNotEmpty(taskModel.getWaypointMission().getWaypointList());
                    } else {
                        return false;
                    }
                }

                @Override
                public void saveMission(String name, boolean isDownloadFlag) {
                    mMissionReducer.saveTask(name, isDownloadFlag);
                }

                @Override
                public void mapScreenshot(String name, boolean saveMission) {
                    // Builds the snapshot file name from the mission name and the new update time.
                    // For example, name Field with update time T gives Field_T, stored as the
                    // snapshot directory plus /Field_T.jpg. The full path is saved on the summary
                    // before the map reducer is asked to capture. The map reducer receives only
                    // the bare file name, without directory or extension. Any earlier snapshot
                    // file is deleted first, so renaming a mission does not leave its old image on
                    // disk.
                    SummaryTaskInfo summaryTaskInfo = mMissionState.getTaskModel().getSummaryTaskInfo();
                    summaryTaskInfo.setName(name);
                    if (!TextUtils.isEmpty(summaryTaskInfo.getMapScreenshotPath())) {
                        MapSnapshotUtil.deleteSnapShotFile(summaryTaskInfo.getMapScreenshotPath());
                    }
                    // The update time is reset to now on every snapshot; the creation time is set
                    // once, by the first save.
                    summaryTaskInfo.setUpdateTime(System.currentTimeMillis());
                    String fileName = name + "_" + summaryTaskInfo.getUpdateTime();
                    String path = MapSnapshotUtil.getMapSnapShotSaveDir() + "/" + fileName + ".jpg";
                    summaryTaskInfo.setMapScreenshotPath(path);
                    mMapReducer.mapScreenshot(fileName, saveMission);
                }

                @Override
                public void swapHeadTailPoint() {
                    mMissionReducer.swapHeadTailPoint();
                }

                // updateTaskSuccess refreshes the mission reducer and then reloads the map from
                // the current task model. mapUpdateTaskSuccess below does only the map reload.
                @Override
                public void updateTaskSuccess() {
                    mMissionReducer.updateTaskSuccess();
                    mMapReducer.loadTaskSuccess(mMissionState.getTaskModel());
                }

                @Override
                public void mapUpdateTaskSuccess() {
                    mMapReducer.loadTaskSuccess(mMissionState.getTaskModel());
                }

                @Override
                public void updateFlyLengthAndTime() {
                    mMissionReducer.updateFlyLengthAndTime();
                }

                @Override
                public void switchToTimelapse(PhotoTimelapseInterval interval) {
                    mMissionReducer.switchToTimelapse(interval);
                }

                @Override
                public IxtetoProductType getProductType() {
                    // 这里的优先级应该是 先看getProductType(),当前这个值是否是具体的型号，
                    // 如果是UNKNOWN,再去老逻辑拿droneType取值
                    IxtetoProductType productType = mApplicationState.getProductType();
                    // Example: if getProductType() returns UNKNOWN and the drone type is EVO_2,
                    // the result is EVO_2. Any drone type other than EVO_2 or EVO stays UNKNOWN. A
                    // known product type is returned unchanged, without looking at the drone type.
                    if(mApplicationState.getProductType() == IxtetoProductType.UNKNOWN) {
                        switch(mApplicationState.getDroneType()){
                            case EVO_2:
                                productType = IxtetoProductType.EVO_2;
                                break;
                            case EVO:
                                productType = IxtetoProductType.EVO;
                                break;
                            default:
                                productType = IxtetoProductType.UNKNOWN;
                                break;
                        }

                    }
                    return productType;
                }

            };
        } else if (ui instanceof MissionEditBaseUi && !(ui instanceof MapUi)) {
            // map UIs are served by the MapRequest below
            return new MissionEditDataRequest() {
                // Edit data request for edit screens that are not map screens. The branch test
                // only guarantees MissionEditBaseUi, but several methods below cast ui to
                // MissionEditUi. A screen given this request must therefore implement
                // MissionEditUi for removeLastWaypoint, canAddManualPoint and fetchGimbalLimit to
                // run without a ClassCastException.
                @Override
                public double getPhotoIntervalMin() {
                    return mApplicationState.getPhotoIntervalMin();
                }

                @Override
                public void getCalibrationFormat() {
                    mMissionReducer.getCalibrationFormat();
                }

                @Override
                public void setCalibrationFormat(int value) {
                    mMissionReducer.setCalibrationFormat(value);
                }

                @Override
                public ApplicationState getApplicationState() {
                    return mApplicationState;
                }

                @Override
                public void initMissionType() {
                    // Copies the application's mission type into the mapping mission. A task with
                    // only a waypoint mission is left unchanged.
                    if (mMissionState.getTaskModel().getMappingMission() != null) {
                        mMissionState.getTaskModel().getMappingMission().setMissionType(mApplicationState.getMissionType());
                    }
                }

                @Override
                public void setImageMode(int imageMode) {
                    mMissionReducer.setImageMode(imageMode);
                }

                @Override
                public void getImageMode() {
                    mMissionReducer.getImageMode();
                }

                @Override
                public int getNormalImageMode() {
                    return mApplicationState.getImageMode();
                }

                // Both reducers learn the new edit type. isMenuTable goes only to the mission
                // reducer.
                @Override
                public void setMissionEditType(MissionMenuEditType missionEditType, boolean isMenuTable) {
                    mMissionReducer.setMissionEditType(missionEditType, isMenuTable);
                    mMapReducer.setMissionEditType(missionEditType);
                }

                // The cast holds because this branch is taken only for a MissionEditBaseUi.
                @Override
                public void fetchMissionType() {
                    ((MissionEditBaseUi) ui).showMissionFragment(mApplicationState.getMissionType());
                }

                @Override
                public void reverseMission() {
                    // The map swaps its first and last markers only when the reducer reports that
                    // the mission was reversed. This keeps map and task in step.
                    if (mMissionReducer.reverseMission()) {
                        mMapReducer.swapHeadTailPoint();
                    }
                }

                @Override
                public void deleteMission() {
                    // Task data is cleared through the mission reducer before the map is reset.
                    mMissionReducer.deleteMission();
                    mMapReducer.resetMission();
                }

                @Override
                public boolean deleteWaypoint() {
                    // Deletes whatever marker the map has selected, then checks what remains. If
                    // the waypoint mission is absent or has no waypoints left, the whole mission
                    // is deleted and false is returned. Example: deleting the only waypoint
                    // empties the list, so deleteMission runs and the caller gets false. With
                    // three waypoints, two remain and the result is true.
                    mMapReducer.onDeleteButtonClick();
                    if (mMissionState.getTaskModel().getWaypointMission() == null || mMissionState.getTaskModel().getWaypointMission().getWaypointList() == null || mMissionState.getTaskModel().getWaypointMission().getWaypointList().size() <= 0) {
                        deleteMission();
                        return false;
                    }
                    return true;
                }

                @Override
                public boolean deletePoi() {
                    // The mission reducer removes the POI before the map handles the delete. The
                    // result is true while at least one POI remains, and false when the list is
                    // empty or null.
                    mMissionReducer.deletePoi();
                    mMapReducer.onDeleteButtonClick();
                    return mMissionState.getTaskModel().getPoiPoints() != null && mMissionState.getTaskModel().getPoiPoints().size() > 0;
                }

                @Override
                public void fetchMissionRoute() {
                    mMissionReducer.fetchMissionRoute();
                }

                @Override
                public WaypointModel fetchWaypointModel(int index) {
                    // Returns null for an index of -1 or below, or when the waypoint mission or
                    // its list is absent. The upper bound is left to List.get, so callers must
                    // pass an index below the list size or get an IndexOutOfBoundsException.
                    if (mMissionState.getTaskModel().getWaypointMission() == null || mMissionState.getTaskModel().getWaypointMission().getWaypointList() == null || index <= -1) {
                        return null;
                    }
                    return mMissionState.getTaskModel().getWaypointMission().getWaypointList().get(index);
                }

                @Override
                public WaypointModel fetchPreWaypointModel(int index, MissionActionType actionTypeId) {
                    // Walks backwards from the waypoint before index and returns the nearest
                    // earlier waypoint whose action type equals actionTypeId, or null if none
                    // matches. Example: for index 3 with matching actions at 0 and 2, it returns
                    // waypoint 2. Index 0 returns null at once. For any other index, the waypoint
                    // mission and its list must exist.
                    if(index == 0) {
                        return null;
                    } else {
                        List<WaypointModel> list = mMissionState.getTaskModel().getWaypointMission().getWaypointList();
                        for(int i = index - 1; i >= 0; --i) {
                            if(list.get(i).getMissionActionType() == actionTypeId) {
                                return list.get(i);
                            }
                        }
                        return null;
                    }
                }

                @Override
                public WaypointMissionModel fetchWaypointMission() {
                    return mMissionState.getTaskModel().getWaypointMission();
                }

                @Override
                public TaskModel fetchTaskModel() {
                    return mMissionState.getTaskModel();
                }

                @Override
                public Coordinate3D fetchPoiPoint(int index) {
                    // Same rules as fetchWaypointModel: null for an absent POI list or an index of
                    // -1 or below; otherwise the List.get bounds apply.
                    if (mMissionState.getTaskModel().getPoiPoints() == null || index <= -1) {
                        return null;
                    }
                    return mMissionState.getTaskModel().getPoiPoints().get(index);
                }

                @Override
                public void updateWayPointHeight(int index, float height) {
                    mMapReducer.updateWaypointHeight(index, height);
                }

                @Override
                public void missionEditDone() {
                    // The selection is cleared on the map before the flight length and time are
                    // recomputed from the task.
                    mMissionReducer.unselectMarker(mMapReducer);
                    mMissionReducer.updateFlyLengthAndTime();
                }

                @Override
                public void fetchMissionMapping() {
                    mMissionReducer.fetchMissionMapping();
                }

                @Override
                public void yawChange(int index, float value) {
                    // On AMAP the heading is mirrored as 360 - value before it reaches the map, so
                    // 30 becomes 330 and 0 becomes 360. On any other map type the value passes
                    // through unchanged.
                    mMapReducer.updateWaypointHeading(index, MapTypeUtils.getMapType() == MapType.AMAP ? (360 - value) : value);
                }

                @Override
                public TaskModel getTaskModel() {
                    return mMissionState.getTaskModel();
                }

                @Override
                public MappingMissionModel fetchMappingMission() {
                    return mMissionState.getTaskModel().getMappingMission();
                }

                @Override
                public void changeHeading(DroneHeadingControl droneHeadingControl) {
                    mMissionReducer.changeHeading(droneHeadingControl);
                }

                // Both updateAirPoint overloads ignore their arguments here and only rebuild the
                // planned path through the mission reducer.
                @Override
                public void updateAirPoint() {
                    mMissionReducer.updatePlaningPath();
                }

                @Override
                public void updateAirPoint(ItemType index, int height) {
                    mMissionReducer.updatePlaningPath();
                }

                @Override
                public float getCameraFocalLength() {
                    return mApplicationState.getFocalLength();
                }

                @Override
                public float getCameraPixel() {
                    return mApplicationState.getPixelSize();
                }

                @Override
                public void updatePrevPointHeading(int index) {
                    //更新其前一点的航向
                    mMapReducer.updatePrevWaypointHeading(index);
                }

                @Override
                public String getMissionName() {
                    return getTaskModel().getSummaryTaskInfo().getName();
                }

                // Name checks and new-name generation go through the mission state registered with
                // the application state, not through mMissionState directly.
                @Override
                public boolean isNameExist(String name) {
                    return mApplicationState.getMissionState().isNameExisted(name);
                }

                @Override
                public String getNewMissionName() {
                    return mApplicationState.getMissionState().getNewMissionName();
                }

                @Override
                public void mapScreenshot(String name, boolean saveMission) {
                    // Same snapshot steps as the edit request: delete any old file, stamp the
                    // update time, then store dir/name_time.jpg before the map reducer captures
                    // with the bare name.
                    SummaryTaskInfo summaryTaskInfo = mMissionState.getTaskModel().getSummaryTaskInfo();
                    summaryTaskInfo.setName(name);
                    if (!TextUtils.isEmpty(summaryTaskInfo.getMapScreenshotPath())) {
                        MapSnapshotUtil.deleteSnapShotFile(summaryTaskInfo.getMapScreenshotPath());
                    }
                    summaryTaskInfo.setUpdateTime(System.currentTimeMillis());
                    String fileName = name + "_" + summaryTaskInfo.getUpdateTime();
                    String path = MapSnapshotUtil.getMapSnapShotSaveDir() + "/" + fileName + ".jpg";
                    summaryTaskInfo.setMapScreenshotPath(path);
                    mMapReducer.mapScreenshot(fileName, saveMission);
                }

                @Override
                public void saveMission(String name, boolean isDownloadFlag) {
                    mMissionReducer.saveTask(name, isDownloadFlag);
                }

                @Override
                public void updateFlyLengthAndTime() {
                    mMissionReducer.updateFlyLengthAndTime();
                }

                @Override
                public void updateWaypointMissionHeight(float height) {
                    // Sets the wayline height and overwrites every waypoint's own height with it,
                    // updating each map marker by index as it goes. Example: waypoints at 30 and
                    // 50 with height 40 both end at 40. With no waypoint mission nothing changes.
                    // With an empty list only the wayline height is set.
                    WaypointMissionModel waypointMissionModel = fetchWaypointMission();
                    if (waypointMissionModel != null) {
                        waypointMissionModel.setWaylineHeight(height);
                        List<WaypointModel> waypointModels = waypointMissionModel.getWaypointList();
                        if (waypointModels != null && waypointModels.size() > 0) {
                            int size = waypointModels.size();
                            for (int i = 0; i < size; i++) {
                                waypointModels.get(i).setHeight(height);
                                updateWayPointHeight(i, height);
                            }
                        }
                    }
                }

                @Override
                public void updateWaypointMissionHeight4TypeChange() {
                    // Pushes each waypoint's stored height to its map marker without changing any
                    // model value. The map redraws the heights already held in the task.
                    WaypointMissionModel waypointMissionModel = fetchWaypointMission();
                    if (waypointMissionModel != null) {
                        List<WaypointModel> waypointModels = waypointMissionModel.getWaypointList();
                        if (waypointModels != null && waypointModels.size() > 0) {
                            int size = waypointModels.size();
                            for (int i = 0; i < size; i++) {
                                updateWayPointHeight(i, waypointModels.get(i).getHeight());
                            }
                        }
                    }
                }

                @Override
                public void updateWaypointMissionSpeed(int value) {
                    // Sets the wayline speed and every waypoint's speed to value. Unlike the
                    // height update, it touches only the task model and sends nothing to the map.
                    WaypointMissionModel waypointMissionModel = fetchWaypointMission();
                    if (waypointMissionModel != null) {
                        waypointMissionModel.setWaylineSpeed(value);
                        List<WaypointModel> waypointModels = waypointMissionModel.getWaypointList();
                        if (waypointModels != null && waypointModels.size() > 0) {
                            for (WaypointModel waypointModel : waypointModels) {
                                waypointModel.setSpeed(value);
                            }
                        }
                    }
                }

                @Override
                public void updatePlaningPath() {
                    mMissionReducer.updatePlaningPath();
                }

                @Override
                public void setDroneLocation(IxtetoCoordinate3D location) {
                    // Forwards the drone position to the mission reducer. The map request's
                    // resetDroneLocation passes null through the same reducer call.
                    mMissionReducer.updateDroneLocation(location);
                }

                @Override
                public float getCourseRate() {
                    // Without a mapping mission the course rate falls back to 80.
                    // getTiltCourseRate below uses the same 80, and getHeight and getTiltHeight
                    // fall back to 60.
                    if (getTaskModel().getMappingMission() != null) {
                        return getTaskModel().getMappingMission().getCourseRate();
                    } else {
                        return 80f;
                    }
                }

                @Override
                public float getHeight() {
                    if (getTaskModel().getMappingMission() != null) {
                        return getTaskModel().getMappingMission().getHeight();
                    } else {
                        return 60f;
                    }
                }

                @Override
                public float getTiltHeight() {
                    if (getTaskModel().getMappingMission() != null) {
                        return getTaskModel().getMappingMission().getTiltHeight();
                    } else {
                        return 60f;
                    }
                }

                @Override
                public void setMissionType(MissionType missionType) {
                    mMissionReducer.setMissionType(missionType);
                }

                @Override
                public void updateSelectMarker(MarkerType markerType, int index) {
                    mMapReducer.updateSelectedMaker(markerType, index);
                }

                @Override
                public void selectMarker(int index) {
                    mMapReducer.selectAngledFlightMarker(index);
                }

                @Override
                public int getMaxFlyHeight() {
                    // Returns 0 while no product type is known, whether it is UNKNOWN or null.
                    // Otherwise the application's maximum height is cast to int, so 120.7 becomes
                    // 120. getMaxFlySpeed follows the same rule with the maximum horizontal speed.
                    if (mApplicationState.getProductType() == IxtetoProductType.UNKNOWN||mApplicationState.getProductType()==null) {
                        return 0;
                    }
                    return (int) mApplicationState.getMaxFlyHeight();
                }

                @Override
                public int getMaxFlySpeed() {
                    if (mApplicationState.getProductType() == IxtetoProductType.UNKNOWN||mApplicationState.getProductType()==null) {
                        return 0;
                    }
                    return (int) mApplicationState.getMaxHorSpeed();
                }

                @Override
                public void mapUpdateTaskSuccess(TaskModel task) {
                    // A waypoint task gets its flight length and time recomputed, and a
                    // mapping-only task gets its planned path rebuilt. A task with neither gets
                    // neither. The map reload that follows runs in every case.
                    if (task.getWaypointMission() != null) {
                        mMissionReducer.updateFlyLengthAndTime();
                    } else if (task.getMappingMission() != null) {
                        mMissionReducer.updatePlaningPath();
                    }
                    mMapReducer.loadTaskSuccess(task);
                }

                @Override
                public double getVFOV() {
                    return mApplicationState.getVFOV();
                }

                @Override
                public float getTiltCourseRate() {
                    if (getTaskModel().getMappingMission() != null) {
                        return getTaskModel().getMappingMission().getTiltCourseRate();
                    } else {
                        return 80f;
                    }
                }

                @Override
                public void addManualWaypoint() {
                    IxtetoLog.debug_i("ManualWaypoint", "addManualWaypoint type:" + mMissionReducer.getTaskModel().getAltitudeType()
                            + ",gps:" + mMissionReducer.getGpsDroneLocation());
                    // ALTITUDE selects the drone's GPS height; any other altitude type uses the
                    // drone height. The drone's current latitude and longitude become the new
                    // point, so getDroneLocation must be non-null here. canAddManualPoint returns
                    // false for a null location.
                    boolean gpsMode = mMissionReducer.getTaskModel().getAltitudeType() == MissionAltitudeType.ALTITUDE;
                    float height = gpsMode ? mApplicationState.getDroneGpsHeight() : mApplicationState.getDroneHeight();

                    // The last argument is true here. Task-record waypoints added in
                    // addTaskRecordMission pass false instead.
                    mMapReducer.addManualWaypoint(mMissionReducer.getDroneLocation().getLatitude(), mMissionReducer.getDroneLocation().getLongitude(),
                            height, true);
                }

                @Override
                public void removeLastWaypoint() {
                    // onDeleteButtonClick takes no index, so the last waypoint is made the
                    // selected marker first. It is then deleted and unselected by the same index
                    // before the parameter panel is hidden. Example: with four waypoints, index 3
                    // is selected and removed. An absent mission or an empty list only shows a
                    // toast.
                    WaypointMissionModel waypointMissionModel = getTaskModel().getWaypointMission();
                    if (waypointMissionModel != null) {
                        List<WaypointModel> waypointModels = waypointMissionModel.getWaypointList();
                        if (CollectionUtil.isNotEmpty(waypointModels)) {
                            mMapReducer.updateSelectedMaker(MarkerType.WAYPOINT_MARKER, waypointModels.size() - 1);
                            mMapReducer.onDeleteButtonClick();
                            mMapReducer.unselectMarker(MarkerType.WAYPOINT_MARKER, waypointModels.size() - 1);
                            ((MissionEditUi) ui).hideSecondParamView();
                        } else {
                            ((MissionEditUi) ui).showToast(ResourcesUtils.getString(R.string.no_waypoint_to_delete));
                        }
                    } else {
                        ((MissionEditUi) ui).showToast(ResourcesUtils.getString(R.string.no_waypoint_to_delete));
                    }
                }

                // Checks run in a set order and the first failure decides. The order is: a toast
                // when no product is known, a toast when DISARM, a silent false in any mission fly
                // mode, then a toast when the drone height is below 10. After that, the drone
                // position must be a valid coordinate at least 5 from the last waypoint, measured
                // by DistanceUtils. Example: at height 8 the too-low toast appears. At height 20
                // and 3.2 from the last waypoint, the too-close toast appears. With no waypoints
                // the distance check is skipped.
                @Override
                public boolean canAddManualPoint() {
                    final float POINT_ON_POINT_MIN_DISTANCE = 5.0f;   //点与点之间的最小距离
                    final float FLY_HEIGHT_MINI_FOR_UP = 10.0f;     //升高 允许执行的最小高度

                    FlyMode output = mApplicationState.getFlyMode();
                    float curHeight = mApplicationState.getDroneHeight();

                    if (mApplicationState.getProductType() == IxtetoProductType.UNKNOWN) {
                        ((MissionEditUi) ui).showToast(ResourcesUtils.getString(R.string.waypoint_novice_can_not_add_until_connect));
                        return false;
                    } else if (output == FlyMode.DISARM) {
                        //未起飞
                        ((MissionEditUi) ui).showToast(ResourcesUtils.getString(R.string.waypoint_novice_can_not_add_until_fly));
                        return false;
                    } else if (isMissionMode(output)) {
                        //任务模式下
                        return false;
                    } else if (curHeight < FLY_HEIGHT_MINI_FOR_UP) {
                        //飞行高度小于10m时，不允许设置航点
                        ((MissionEditUi) ui).showToast(ResourcesUtils.getString(R.string.waypoint_novice_can_not_add_too_low,
                                TransformUtils.getDistanceValueWithm(FLY_HEIGHT_MINI_FOR_UP)));
                        return false;
                    }

                    if (mMissionReducer.getDroneLocation() == null || !LocationUtils.isValidLatlng(mMissionReducer.getDroneLocation().getLatitude(), mMissionReducer.getDroneLocation().getLongitude())) {
                        ((MissionEditUi) ui).showToast(ResourcesUtils.getString(R.string.invalid_coordinate));
                        return false;
                    } else {
                        WaypointMissionModel waypointMissionModel = getTaskModel().getWaypointMission();
                        if (waypointMissionModel != null && CollectionUtil.isNotEmpty(waypointMissionModel.getWaypointList())) {
                            int index = waypointMissionModel.getWaypointList().size() - 1;
                            WaypointModel waypointModel = waypointMissionModel.getWaypointList().get(index);
                            float distance = DistanceUtils.distanceBetweenPointsAsFloat(mMissionReducer.getDroneLocation().getLatitude(), mMissionReducer.getDroneLocation().getLongitude()
                                    , waypointModel.getLatitude(), waypointModel.getLongitude());
                            if (distance < POINT_ON_POINT_MIN_DISTANCE) {
                                ((MissionEditUi) ui).showToast(ResourcesUtils.getString(R.string.adjacent_waypoint_too_close));
                                return false;
                            }
                        }
                    }

                    return true;
                }

                @Override
                public boolean canRemoveManualPoint() {
                    // Unlike canAddManualPoint, removal checks neither connection, height nor
                    // location. Only a mission fly mode blocks it.
                    FlyMode output = mApplicationState.getFlyMode();
                    return !isMissionMode(output);
                }

                // True for the waypoint, rectangle, polygon and oblique mission modes with their
                // hold or pause states, and for MISSION_GO_HOME. Every other mode returns false,
                // including DISARM.
                private boolean isMissionMode(FlyMode output) {
                    return output == FlyMode.WAYPOINT_MODE || output == FlyMode.WAYPOINT_MODE_HOLD
                            || output == FlyMode.RECTANGLE || output == FlyMode.RECTANGLE_HOLD
                            || output == FlyMode.POLYGON || output == FlyMode.POLYGON_HOLD
                            || output == FlyMode.OBLIQUE_MISSION || output == FlyMode.OBLIQUE_MISSION_PAUSE
                            || output == FlyMode.MISSION_GO_HOME;
                }

                @Override
                public void fetchGimbalLimit() {
                    // The gimbal counts as limited when the stored range has at least two entries
                    // and the smaller of the first two is negative. Example: {-90, 30} gives true
                    // and {0, 90} gives false. A null or one-entry array gives false.
                    boolean isGimbalLimit = false;
                    int[] degreeArray = mApplicationState.getGimbalAngleRange();
                    if (degreeArray != null && degreeArray.length > 1 && Math.min(degreeArray[0], degreeArray[1]) < 0) {
                        isGimbalLimit = true;
                    }
                    ((MissionEditUi) ui).isGimbalLimit(isGimbalLimit);
                }

                @Override
                public void pointLatLngChanged(double lat, double lng, int index, MarkerType algorithmVertex) {
                    mMapReducer.pointLatLngChanged(lat, lng, index, algorithmVertex);
                    mMissionReducer.updatePlaningPath();
                }

                @Override
                public void addTaskRecordMission(ArrayList<TaskRecordInfoBean> recordInfoBeans, PhotoAspectRatio aspectRatio, PhotoFormat format, CameraProduct cameraProduct) {
                    // Adds one map waypoint per recorded point, in list order, using the recorded
                    // latitude, longitude and height. It passes false where addManualWaypoint
                    // passes true.
                    for (TaskRecordInfoBean bean : recordInfoBeans) {
                        mMapReducer.addManualWaypoint(bean.getMissionRecordWaypoint().getLatitude(), bean.getMissionRecordWaypoint().getLongitude(), 
                                bean.getMissionRecordWaypoint().getHeight(), false);
                    }
                }

                @Override
                public int getMinimumTimingClearance() {
                    // Falls back to 2 when the camera, format or aspect ratio is null or UNKNOWN,
                    // and for JPEG. Only RAW or RawAndJPEG can give another value: 7 for
                    // Aspect_4_3 or Aspect_16_9 on XT701, XT706 or XT709; 3 for Aspect_4_3_xt on
                    // those cameras; 2 for Aspect_16_9_HDR; 5 for Aspect_16_9 or Aspect_3_2 on
                    // XT705. Example: RAW, Aspect_16_9 and XT705 gives 5. Any other RAW
                    // combination ends at the final 2.
                    CameraProduct cameraProduct = mApplicationState.getCameraProductType();
                    PhotoFormat photoFormat = mApplicationState.getPhotoFormat();
                    PhotoAspectRatio aspectRatio = mApplicationState.getPhotoAspectRatio();
                    if (cameraProduct == null || cameraProduct == CameraProduct.UNKNOWN ||
                            photoFormat == null || photoFormat == PhotoFormat.UNKNOWN ||
                            aspectRatio == null || aspectRatio == PhotoAspectRatio.UNKNOWN) {
                        return 2;
                    }

                    if (photoFormat == PhotoFormat.JPEG) {
                        return 2;
                    } else if ((photoFormat == PhotoFormat.RawAndJPEG || photoFormat == PhotoFormat.RAW)) {
                        if ((aspectRatio == PhotoAspectRatio.Aspect_4_3 || aspectRatio == PhotoAspectRatio.Aspect_16_9)
                                && (cameraProduct == CameraProduct.XT701 || cameraProduct == CameraProduct.XT706 || cameraProduct == CameraProduct.XT709)) {
                            return 7;

                        } else if (aspectRatio == PhotoAspectRatio.Aspect_4_3_xt && (cameraProduct == CameraProduct.XT701 || cameraProduct == CameraProduct.XT706 || cameraProduct == CameraProduct.XT709)) {
                            return 3;

                        } else if (aspectRatio == PhotoAspectRatio.Aspect_16_9_HDR) {
                            return 2;

                        } else if ((aspectRatio == PhotoAspectRatio.Aspect_16_9 || aspectRatio == PhotoAspectRatio.Aspect_3_2) && cameraProduct == CameraProduct.XT705) {
                            return 5;
                        }
                    }
                    return 2;
                }

                @Override
                public int getMissionArea() {
                    return mApplicationState == null ? 0 : mApplicationState.getMpArea();
                }

                @Override
                public AngledFlightExtend getDefaultAngledFlightExtend() {
                    // Needs a non-null mapping mission whose vertex list has exactly three points.
                    // A null list or any other count returns null. The native call gets one
                    // 9-element array holding the latitudes, then the longitudes, then the
                    // altitudes of the three vertices, so points[1] is the second vertex's
                    // latitude. It also gets the first vertex again as a latitude, longitude,
                    // altitude triple.
                    List<MappingVertexPoint> list = getTaskModel().getMappingMission().getVertexList();
                    if (list == null || list.size() != 3) {
                        return null;
                    }
                    MappingVertexPoint first = list.get(0);
                    MappingVertexPoint second = list.get(1);
                    MappingVertexPoint third = list.get(2);
                    double[] points = new double[9];
                    points[0] = first.getLatitude();
                    points[1] = second.getLatitude();
                    points[2] = third.getLatitude();
                    points[3] = first.getLongitude();
                    points[4] = second.getLongitude();
                    points[5] = third.getLongitude();
                    points[6] = first.getAltitude();
                    points[7] = second.getAltitude();
                    points[8] = third.getAltitude();
                    double[] point = new double[3];
                    point[0] = first.getLatitude();
                    point[1] = first.getLongitude();
                    point[2] = first.getAltitude();
                    return NativeHelper.getAngledFlightLExtend(points, point);
                }

                // Angled-flight marker changes go to the map reducer. The edit state set below is
                // kept by the mission reducer.
                @Override
                public void addAngledFlightMarker(int index, IxtetoLatLng ixtetoLatLng) {
                    mMapReducer.updateAngledFlightPoint(index, ixtetoLatLng);
                }

                @Override
                public void deleteAngledFlightMarker(int index) {
                    mMapReducer.deleteAngledFlightMarker(index);
                }

                public void selectAngledFlightMarker(int index) {
                    mMapReducer.selectAngledFlightMarker(index);
                }

                @Override
                public void addAngledFlightRect(List<IxtetoLatLng> list) {
                    mMapReducer.addAngledFlightRect(list);
                }

                @Override
                public void setAngledFlightEditState(int editState) {
                    mMissionReducer.setAngledFlightEditState(editState);
                }

                @Override
                public void initAngledFlightMission() {

                }

                @Override
                public void missionEdit() {

                }
            };
        } else if (ui instanceof MapUi) {
            // Map request for MapUi screens. Its mission type comes from the application state,
            // while the edit request reads mMissionState. Marker selection here goes to the
            // mission reducer rather than the map reducer.
            return new MapRequest() {
                @Override
                public MissionType getMissionType() {
                    return mApplicationState.getMissionType();
                }

                @Override
                public boolean getMissionEditEnable() {
                    return mMapState.getMissionEditEnable();
                }

                @Override
                public void addForceLandingPoint(double latitude, double longitude) {
                    mMissionReducer.addForceLandingPoint(latitude, longitude);
                }

                @Override
                public void initMapToNetLocation(IxtetoLatLng latLng) {
                    if (mMapReducer != null) {
                        mMapReducer.initMapToNetLocation(latLng);
                    }
                }

                @Override
                public TaskModel getTaskModel() {
                    return mMissionReducer.getTaskModel();
                }

                @Override
                public void updateForceLandingLatLng(int index, double latitude, double longitude) {
                    mMissionReducer.updateForceLandingLatLng(index, latitude, longitude);
                }

                @Override
                public void updatePoiLatLng(int index, double latitude, double longitude) {
                    mMissionReducer.updatePoiLatLng(index, latitude, longitude);
                }

                // Routes the map's own marker taps to the mission reducer. The edit requests'
                // updateSelectedMarker instead tells the map reducer.
                @Override
                public void selectMarker(MarkerType markerType, int index) {
                    mMissionReducer.selectMarker(markerType, index);
                }

                @Override
                public void waypointInsert(int newPoint, int preIndex, double latitude, double longitude) {
                    mMissionReducer.waypointInsert(newPoint, preIndex, latitude, longitude);
                }

                @Override
                public void waypointDelete(int index, int deleteIndex) {
                    mMissionReducer.waypointDelete(index, deleteIndex);
                }

                // Plain waypoint appends pass true and an orbit time of 0 to the reducer.
                // taskRecordWayPointAppend below passes false and the caller's orbit time instead.
                // waypointCreate and taskRecordWayPointCreate split the same way.
                @Override
                public void waypointAppend(int index, double latitude, double longitude, float height, boolean isWillUpToLastWaypoint) {
                    mMissionReducer.waypointAppend(index, latitude, longitude, height, isWillUpToLastWaypoint, true, 0);
                }

                @Override
                public void taskRecordAppend(int index, MissionRecordWaypoint waypoint) {
                    mMissionReducer.taskRecordAppend(index, waypoint);
                }

                @Override
                public void taskRecordWayPointAppend(int index, double latitude, double longitude, float height, boolean isWillUpToLastWaypoint, int orbitTime) {
                    mMissionReducer.waypointAppend(index, latitude, longitude, height, isWillUpToLastWaypoint, false, orbitTime);
                }

                @Override
                public void waypointCreate(int index, double latitude, double longitude, float height, boolean isWillUpToLastWaypoint, boolean isWillClearChecked) {
                    mMissionReducer.waypointCreate(index, latitude, longitude, height, isWillUpToLastWaypoint, isWillClearChecked, 0);
                }

                @Override
                public void taskRecordCreate(int index, MissionRecordWaypoint waypoint) {
                    mMissionReducer.taskRecordCreate(index, waypoint);
                }

                @Override
                public void taskRecordWayPointCreate(int index, double latitude, double longitude, float height, boolean isWillUpToLastWaypoint, int orbitTime) {
                    mMissionReducer.waypointCreate(index, latitude, longitude, height, isWillUpToLastWaypoint, false, orbitTime);
                }

                @Override
                public void waypointChanged(int index, int changeIndex, double latitude, double longitude, boolean isWillNotifyNotListenerCallBack) {
                    mMissionReducer.waypointChanged(index, changeIndex, latitude, longitude, isWillNotifyNotListenerCallBack);
                }

                @Override
                public void waylineAppend(int maxVertexCount, MissionType missionType, List<MappingVertexPoint> list) {
                    mMissionReducer.waylineAppend(maxVertexCount, missionType, list);
                }

                @Override
                public void waylineUpdatePoints(List<IxtetoLatLng> list, float courseRate, boolean isCreate) {
                    mMissionReducer.waylineUpdatePoints(list, courseRate, isCreate);
                }

                // The reducer's waylineUpdate takes a leading 0, then the update type, then
                // maxVertexCount, so the arguments are reordered here.
                @Override
                public void waylineUpdatePoint(int maxVertexCount, MappingUpdateType type, double latitude, double longitude) {
                    mMissionReducer.waylineUpdate(0, type, maxVertexCount, latitude, longitude);
                }

                @Override
                public void updateCourseAngle(float angle) {
                    mMissionReducer.updateCourseAngle(angle);
                }

                @Override
                public void generatePathPlanning() {
                    mMissionReducer.updatePlaningPath();
                }

                @Override
                public void setMissionEditType(MissionMenuEditType missionEditType) {
                    mMissionReducer.setMissionEditType(missionEditType);
                }

                @Override
                public int getAngledFlightEditState() {
                    return mMissionReducer.getAngledFlightEditState();
                }

                @Override
                public void setAngledFlightEditState(int editState) {
                    mMissionReducer.setAngledFlightEditState(editState);
                }

                @Override
                public MissionMenuEditType getMissionEditType() {
                    return mMissionReducer.getMissionEditType();
                }

                @Override
                public void addPoiPoint(double latitudeDouble, double longitudeDouble) {
                    mMissionReducer.addPoiPoint(latitudeDouble, longitudeDouble);
                }

                // Writes straight into the task's home point and triggers no path or length
                // update. The task must already hold a home point object.
                @Override
                public void addHomePoint(double latitudeDouble, double longitudeDouble) {
                    mMissionReducer.getTaskModel().getHomePoint().setLatitude(latitudeDouble);
                    mMissionReducer.getTaskModel().getHomePoint().setLongitude(longitudeDouble);
                }

                @Override
                public IxtetoCoordinate3D getDroneLocation() {
                    return mMissionReducer.getDroneLocation();
                }

                @Override
                public IxtetoCoordinate3D getHomeLocation() {
                    return mMissionReducer.getHomeLocation();
                }

                @Override
                public boolean isSmallMap() {
                    return mApplicationState.isMapSmallWindow();
                }

                @Override
                public void resetDroneLocation() {
                    mMissionReducer.updateDroneLocation(null);
                }

                // Waypoint and task-record missions get their flight length and time recomputed.
                // Every other mission type, mapping included, gets its planned path rebuilt. The
                // type is read from the application state.
                @Override
                public void updatePlanningPath() {
                    if (getMissionType() == MissionType.MISSION_TYPE_WAYPOINT || getMissionType() == MissionType.MISSION_TYPE_MAPPING_TASK_RECORD) {
                        mMissionReducer.updateFlyLengthAndTime();
                    } else {
                        mMissionReducer.updatePlaningPath();
                    }
                }

                @Override
                public List<LatLng> getSelfDrawPathList() {
                    return mDronePathList;
                }

                // Clears and refills the shared path list. Passing the list returned by
                // getSelfDrawPathList itself would empty it before addAll reads it, so the
                // argument must be a different list.
                @Override
                public void setSelfDrawPath(List<LatLng> list) {
                    mDronePathList.clear();
                    mDronePathList.addAll(list);
                }

                @Override
                public FlyMode getFlyMode() {
                    return mApplicationState.getFlyMode();
                }

                @Override
                public void setIsDragMappingView(boolean isDragMapView) {
                    mMissionReducer.setIsDragMappingView(isDragMapView);
                }

                @Override
                public float getMaxFlyDistance() {
                    return mApplicationState.getMaxFlyDistance();
                }

                // Same zero rule as the edit request, but the height is returned as a float
                // without truncation.
                @Override
                public float getMaxFlyHeight() {
                    if (mApplicationState.getProductType() == IxtetoProductType.UNKNOWN||mApplicationState.getProductType()==null) {
                        return 0;
                    }
                    return mApplicationState.getMaxFlyHeight();
                }

                @Override
                public void getRectifyTaskModel(int type) {
                    mMissionReducer.getRectifyTaskModel(type);
                }

                @Override
                public IxtetoLatLng getPhoneLocation() {
                    return mApplicationState.getPhoneLocation();
                }

                @Override
                public ApplicationState getApplicationState() {
                    return mApplicationState;
                }

                @Override
                public void onAngledFlightPointSelect(int index) {
                    mMissionReducer.onAngledFlightPointSelect(index);
                }
            };
        } else if (ui instanceof MissionRunningUi) {
            // Running request: each update reads the latest estimates from the application state
            // and pushes them to the screen. The casts hold because this branch is taken only for
            // a MissionRunningUi.
            return new MissionRunningDataRequest() {
                @Override
                public MissionType fetchMissionType() {
                    return mApplicationState.getMissionType();
                }

                // The waypoint count from the application state fills the screen's curPoint
                // parameter, alongside the estimated length, estimated time and picture count.
                @Override
                public void updateFlyLengthAndTime() {
                    ((MissionRunningUi) ui).updateWaypointInfo(mApplicationState.getEstimateFlyLength(), mApplicationState.getEstimateFlyTime()
                            , mApplicationState.getWpCount(), mApplicationState.getWpPicNum());
                }

                @Override
                public int getMissionArea() {
                    return mApplicationState == null ? 0 : mApplicationState.getMpArea();
                }

                // Shows estimated time, area and picture count for a mapping run. Unlike the edit
                // request's method of the same name, it rebuilds nothing.
                @Override
                public void updatePlaningPath() {
                    ((MissionRunningUi) ui).updateMappingInfo(mApplicationState.getEstimateFlyTime(), mApplicationState.getMpArea()
                            , mApplicationState.getWpPicNum());
                }

                @Override
                public ApplicationState getApplicationState() {
                    return mApplicationState != null ? mApplicationState : null;
                }
            };
        }
        // Screens matching none of the interfaces above get no request.
        return null;
    }

    /**
     * The product is stored before the refresh because refreshGimbalAngleRange reads baseProduct
     * and returns at once while it is null.
     */
    @Override
    public void init(BaseProduct product) {
        baseProduct = product;
        refreshGimbalAngleRange();
    }

    /**
     * 获取云台角度上下限
     */
    private int retryTime = 0;
    /**
     * X_STAR and PREMIUM read the range synchronously as a from/to pair. EVO and EVO_2 ask
     * asynchronously and store the pitch minimum and maximum in the callback. Any other product
     * type leaves the stored range unchanged. Every path stores a two-element array, which
     * fetchGimbalLimit later reads.
     */
    public void refreshGimbalAngleRange(){
        if(baseProduct == null){
            return;
        }
        switch (baseProduct.getType()){
            case X_STAR:
            case PREMIUM:
                XStarAircraft starProduct = (XStarAircraft)baseProduct;
                RangePair<Integer> angle = starProduct.getGimbal().getParameterRangeManager().getAngle();
                // Stored as {from, to} in that order. fetchGimbalLimit takes the smaller of the
                // two, so its result does not depend on the order.
                mApplicationState.setGimbalAngleRange(new int[]{angle.getValueFrom(), angle.getValueTo()});
                break;
            case EVO:
                EvoAircraft evoProduct = (EvoAircraft)baseProduct;
                evoProduct.getGimbal().getParameterRangeManager().getAngleRange(new CallbackWithOneParam<GimbalAngleRange>() {
                    @Override
                    public void onSuccess(GimbalAngleRange object)  {
                        retryTime = 0;
                        mApplicationState.setGimbalAngleRange(new int[]{object.getPitchMinimum(), object.getPitchMax()});
                    }

                    @Override
                    public void onFailure(IxtetoError error) {
                        retryTime++;
                        // Retry trace: the first failure raises retryTime to 1, which is below 2,
                        // so the query runs once more. A second failure raises it to 2 and stops.
                        // Only onSuccess resets the counter, so a later refresh after two failures
                        // gets no retry.
                        if(retryTime < 2) {
                            refreshGimbalAngleRange();
                        }
                    }
                });
                break;
            case EVO_2:
                Evo2Aircraft evo2Product = (Evo2Aircraft)baseProduct;
                evo2Product.getGimbal().getParameterRangeManager().getAngleRange(new CallbackWithOneParam<GimbalAngleRange>() {
                    @Override
                    public void onSuccess(GimbalAngleRange object)  {
                        retryTime = 0;
                        mApplicationState.setGimbalAngleRange(new int[]{object.getPitchMinimum(), object.getPitchMax()});
                    }

                    @Override
                    public void onFailure(IxtetoError error) {
                        retryTime++;
                        // Same retry rule as the EVO branch, counted on the same shared field.
                        if(retryTime < 2) {
                            refreshGimbalAngleRange();
                        }
                    }
                });
                break;
        }
    }

    /**
     * The base class handles the camera first, then the mission reducer receives it.
     */
    @Override
    protected void initCamera(IxtetoCameraProduct camera) {
        super.initCamera(camera);
        mMissionReducer.initCamera(camera);
    }

    @Override
    public void destroy() {
        
    }

    /**
     * Package-private marker interface that groups the mission screens. It adds nothing to BaseUi.
     */
    interface MissionUi extends BaseUi{

    }

    /**
     * Screen shown while a mission runs. createDataRequests gives it a MissionRunningDataRequest,
     * which calls updateWaypointInfo and updateMappingInfo.
     */
    public interface MissionRunningUi extends MissionUi {
        void onMissionInfoUpdate(Evo2WaypointRealTimeInfoImpl mInfo);

        /**
         * The running request fills curPoint with the application's waypoint count.
         */
        void updateWaypointInfo(int length, int time, int curPoint, int picNum);

        void updateMissionExecuteMode(MissionExecuteMode mode);

        void updateMappingInfo(int time, int area, int picNum);
    }

    /**
     * Waypoint edit screen. createDataRequests gives it a MissionEditRequest, whatever other
     * screen interfaces it also implements.
     */
    public interface WaypointMissionEditUI extends MissionUi{
        void waypointCreate(int index);

        void waypointInsert(int newPoint, int preIndex);

        void waypointDeleted(int index, int deletePoint);

        void waypointAppend(int index);

        void waypointChanged(int index, int changeIndex);

        void onUpdateFlyLengthAndTimeResult(float length, float time);

        void updateOrbitHorizontalAngle();

    }

    /**
     * Shared edit-screen callbacks. Implementing this interface alone is enough for
     * createDataRequests to choose a MissionEditRequest.
     */
    public interface CommonMissionEditUI extends MissionUi {
        void saveTaskSuccess();

        void markerSelect(MarkerType mark, int index);

        void swapHeadTailPointResult();

        void loadTaskSuccess(TaskModel task);

        void generatePlanningPathFailure();

        void generatePlanningPathSuccess(int count, int waypointCount, int pictureCount);

        void notifyUpdateUi();

        void updateForceLandingLatLng(int index, double latitude, double longitude);

        void addForceLandingPoint(double latitude, double longitude);
    }

    /**
     * Mapping edit screen. Like the other two edit-screen interfaces, it is served a
     * MissionEditRequest.
     */
    public interface MappingMissionEditUI extends MissionUi {
        void waylineUpdateVertexs();

        void waylineAppend();

        void updateCourseAngle();

        void waylineVertexChanged(MappingUpdateType type, int index, double latitude, double longitude);
    }

    /**
     * Full map screen, given a MapRequest unless it also implements one of the three edit-screen
     * interfaces. It declares GPS-coordinate overloads of updateHomeMarker and updateDroneMarker
     * beside the IxtetoLatLng versions from MapBaseUI, so implementers must provide both.
     */
    public interface MapUi extends MapBaseUI{

        void markerSelected(MarkerType mark, int index);

        void unselectMarker(MarkerType mark, int index);

        void onDeleteButtonClick();

        void pointLatLngChanged(double lat, double lng, int index, MarkerType algorithmVertex);

        /**
         * Two overloads: one takes path-planning results, the other takes points plus direction
         * markers.
         */
        void updatePathPlanningLines(List<PathPlanningResult> pathPlanning);

        void updateHomeMarker(IxtetoGPSLatLng gps);

        void updateDroneMarker(IxtetoGPSLatLng gps);

        /**
         * Redeclared from MapBaseUI with the same signature, as is locationInCenter below.
         */
        @Override
        void updateDroneYaw(double yaw, boolean isFix);

        void executeMissionSuccess();

        void changeMapMode(int mode);

        void changeMapMode(int mapMode, boolean justTranslateZoom);

        void changeLocationToDrone();

        void initMapToNetLocation(IxtetoLatLng latLng);

        void initMapToPhoneLocation();


        void swapHeadTailPoint();

        void resetMission();

        void updateWaypointHeight(int index, float height);

        void loadTaskSuccess(TaskModel task);

        void enableRectifyLocation(boolean useTargetLatLng);

        void updateWaypointHeading(int index, float angle);

        void createTask();

        void loadDownloadTaskSuccess(TaskModel task);

        void clearWaypointLines();

        void onMissionInfoUpdate(Evo2WaypointRealTimeInfoImpl mInfo);

        void updateAirPoint(ItemType index, int height);

        void updatePrevWaypointHeading(int value);

        void setMissionEditEnabled(boolean enabled);

        void setMissionEditType(MissionMenuEditType missionEditType);

        void mapScreenshot(String fileName, boolean isDownloadFlag);

        void updatePathPlanningLines(List<IxtetoLatLng> ixtetoLatLngs, List<DirectionLatLng> directions);

        void addManualWaypoint(double latitude, double longitude, double height, boolean isUsingHome);

        @Override
        void locationInCenter(LocationInCenterType centerType);

        void setRemoteLocation(IxtetoLatLng remoteLocation);

        /**
         * Empty default body, so map screens that draw no route or arrow markers need not override
         * these two methods.
         */
        default void updateMissionRoute(List<IxtetoLatLng> list){

        }

        default void updateMissionArrowMarker(List<IxtetoMarker> list){

        }

        void showCodec(boolean show);

        void showInFullScreen();

    }

    /**
     * Map callbacks shared by map screens, including angled-flight markers and ADS-B updates.
     * MapUi extends it with the editing and mission callbacks.
     */
    public interface MapBaseUI extends BaseUi, BaseUiController.Ui4ProductConnect{
        void updateDroneMarker(IxtetoLatLng drone);

        void updateDroneYaw(double yaw, boolean isFix);

        void locationInCenter(LocationInCenterType centerType);

        void updateHomeMarker(IxtetoLatLng homeLatLng);

        void changeMapStyle(int type);

        void changeMapStyle(int type, boolean justTranslateZoom);

        void updateAngledFlightMarker(int index, IxtetoLatLng ixtetoLatLng);

        void deleteAngledFlightMarker(int index);

        void selectAngledFlightMarker(int index);

        void addAngledFlightRect(List<IxtetoLatLng> assistLatLng);

        void onADSBInfoUpdate(ArrayList<ADSBDataInfoBean> adsbList);
    }

    /**
     * Display calls for a running mission. Each call reads estimates from the application state.
     */
    public interface MissionRunningDataRequest extends MissionDataRequest {

        void updateFlyLengthAndTime();

        MissionType fetchMissionType();

        int getMissionArea();

        void updatePlaningPath();

        ApplicationState getApplicationState();
    }

    /**
     * Everything the non-map edit screens ask of the presenter. Its implementation mixes plain
     * forwarding with checks that show toasts on a MissionEditUi.
     */
    public interface MissionEditDataRequest extends MissionDataRequest{
        double getPhotoIntervalMin();

        void getCalibrationFormat();

        void setCalibrationFormat(int value);

        ApplicationState getApplicationState();

        void getImageMode();

        void setImageMode(int value);

        int getNormalImageMode();

        void initMissionType();

        void setMissionEditType(MissionMenuEditType missionEditType, boolean isMenuTab);

        void fetchMissionType();

        void reverseMission();

        void deleteMission();

        boolean deleteWaypoint();

        boolean deletePoi();

        void fetchMissionRoute();

        WaypointModel fetchWaypointModel(int index);

        WaypointModel fetchPreWaypointModel(int index, MissionActionType actionTypeId);

        WaypointMissionModel fetchWaypointMission();

        TaskModel fetchTaskModel();

        Coordinate3D fetchPoiPoint(int index);

        void updateWayPointHeight(int index, float height);

        void missionEditDone();

        void fetchMissionMapping();

        void yawChange(int index, float value);

        TaskModel getTaskModel();

        MappingMissionModel fetchMappingMission();

        void changeHeading(DroneHeadingControl droneHeadingControl);

        void updateAirPoint();

        void updateAirPoint(ItemType index, int height);

        float getCameraFocalLength();

        float getCameraPixel();

        void updatePrevPointHeading(int pointIndex);

        String getMissionName();

        boolean isNameExist(String name);

        String getNewMissionName();

        void mapScreenshot(String name, boolean saveNow);

        void saveMission(String name, boolean isDownloadFlag);

        void updateFlyLengthAndTime();

        void updateWaypointMissionHeight(float height);

        void updateWaypointMissionSpeed(int speed);

        void updatePlaningPath();

        void setDroneLocation(IxtetoCoordinate3D location);

        void setMissionType(MissionType missionType);

        float getCourseRate();

        float getHeight();

        float getTiltHeight();

        void updateSelectMarker(MarkerType markerType, int index);

        void selectMarker(int index);

        int getMaxFlyHeight();

        int getMaxFlySpeed();

        void mapUpdateTaskSuccess(TaskModel task);

        double getVFOV();

        float getTiltCourseRate();

        void addManualWaypoint();

        void removeLastWaypoint();

        boolean canAddManualPoint();

        boolean canRemoveManualPoint();

        void updateWaypointMissionHeight4TypeChange();

        void fetchGimbalLimit();

        void pointLatLngChanged(double lat, double lng, int index, MarkerType algorithmVertex);

        void addTaskRecordMission(ArrayList<TaskRecordInfoBean> list, PhotoAspectRatio aspectRatio, PhotoFormat format, CameraProduct cameraProduct);

        int getMinimumTimingClearance();

        int getMissionArea();

        AngledFlightExtend getDefaultAngledFlightExtend();

        void addAngledFlightMarker(int index, IxtetoLatLng ixtetoLatLng);

        void deleteAngledFlightMarker(int index);

        void addAngledFlightRect(List<IxtetoLatLng> list);

        void setAngledFlightEditState(int value);

        void initAngledFlightMission();

        void missionEdit();
    }

    /**
     * Screens that receive a MissionEditDataRequest must implement this interface, because the
     * request casts to it for toasts, panel hiding and the gimbal-limit flag.
     */
    public interface MissionEditUi extends MissionEditBaseUi {
        void showMissionEditType(MissionMenuEditType missionEditType);

        void notifySecondMenuParams(List<MissionEditBean> beans);

        void setSecondMenuUi(String title, String desc, boolean result);

        void hideSecondParamView();

        void updateCalibrationFormat(int calibrationFormat);

        void generatePlanningPathSuccess(int size, int waypointFlyLength, int waypointFlyTime, int pictureCount);

        void generatePlanningPathFailure();

        void resetMissionEditUI();

        void updatePlanningPathDetail(int size, int waypointFlyLength, int waypointFlyTime);

        void saveTaskSuccess();

        void saveTaskFailure();

        void onCreateFirstPoint();

        void showToast(String showText);

        void isShowTopTip(boolean isShow);

        void isGimbalLimit(Boolean isLimit);

        void onPlanResult(final boolean result, final int flyLength, final int flyTime);

        void onAngledFlightPointSelect(int pointType);
    }

    /**
     * Request for the common, waypoint and mapping edit screens. Several of its names overlap with
     * MissionEditDataRequest, such as saveMission and mapScreenshot, and both implementations here
     * run the same steps.
     */
    public interface MissionEditRequest extends MissionDataRequest {
        TaskModel getTaskModel();

        void setMissionType(MissionType missionType);

        void updatePathPlanningLines();

        void updateAirPoint(ItemType index, int height);

        void updateSelectedMarker(MarkerType markerType, int index);


        MissionType getMissionType();

        void deleteWayPoint();

        void pointLatLngChanged(double lat, double lng, int index, MarkerType algorithmVertex);

        String getNewMissionName();

        void setMissionChanged(boolean missionChanged);

        void setTempMissionName(String name);

        float getCameraFocalLength();

        float getCameraPixel();

        boolean checkMissionValid();

        void saveMission(String name, boolean isDownloadFlag);

        void mapScreenshot(String name, boolean saveMission);

        void swapHeadTailPoint();

        void updateTaskSuccess();

        void mapUpdateTaskSuccess();

        void updateFlyLengthAndTime();

        void switchToTimelapse(PhotoTimelapseInterval interval);

        IxtetoProductType getProductType();
    }

    /**
     * Any screen extending this that is not a MapUi, and not one of the three edit-screen types,
     * gets a MissionEditDataRequest.
     */
    public interface MissionEditBaseUi extends MissionUi{
        void showMissionFragment(MissionType missionType);
    }

    /**
     * Package-private parent of the three mission request types. It adds nothing to BaseRequest.
     */
    interface MissionDataRequest extends BaseRequest{

    }

    /**
     * Request handed to MapUi screens. It covers marker editing, wayline vertices, drone and home
     * positions, and the drawn drone path.
     */
    public interface MapRequest extends MapBaseRequest{
        MissionType getMissionType();

        boolean getMissionEditEnable();

        void addForceLandingPoint(double latitude, double longitude);

        void initMapToNetLocation(IxtetoLatLng latLng);

        TaskModel getTaskModel();

        void updateForceLandingLatLng(int index, double latitude, double longitude);
    
        void updatePoiLatLng(int index, double latitude, double longitude);

        void selectMarker(MarkerType markerType, int index);

        void waypointDelete(int index, int deleteIndex);

        void waypointInsert(int index, int newPoint, double latitude, double longitude);

        void waypointAppend(int index, double latitude, double longitude, float height, boolean isWillUpToLastWaypoint);

        void taskRecordAppend(int index, MissionRecordWaypoint waypoint);

        void taskRecordWayPointAppend(int index, double latitude, double longitude, float height, boolean isWillUpToLastWaypoint, int orbitTime);

        void waypointCreate(int index, double latitude, double longitude, float height, boolean isWillUpToLastWaypoint, boolean isWillClearChecked);

        void taskRecordCreate(int index, MissionRecordWaypoint waypoint);

        void taskRecordWayPointCreate(int index, double latitude, double longitude, float height, boolean isWillUpToLastWaypoint, int orbitTime);

        void waypointChanged(int index, int changeIndex, double latitude, double longitude, boolean isWillNotifyNotListenerCallBack);

        void waylineAppend(int maxVertexCount, MissionType missionType, List<MappingVertexPoint> list);

        void waylineUpdatePoints(List<IxtetoLatLng> list, float courseRate, boolean isCreate);

        void waylineUpdatePoint(int maxVertexCount, MappingUpdateType type, double latitude, double longitude);

        void updateCourseAngle(float angle);

        void generatePathPlanning();

        void setMissionEditType(MissionMenuEditType missionEditType);

        int getAngledFlightEditState();

        void setAngledFlightEditState(int value);

        MissionMenuEditType getMissionEditType();

        void addPoiPoint(double latitudeDouble, double longitudeDouble);

        void addHomePoint(double latitudeDouble, double longitudeDouble);

        IxtetoCoordinate3D getDroneLocation();

        IxtetoCoordinate3D getHomeLocation();

        boolean isSmallMap();

        void resetDroneLocation();

        void updatePlanningPath();

        List<LatLng> getSelfDrawPathList();

        void setSelfDrawPath(List<LatLng> list);

        FlyMode getFlyMode();

        void setIsDragMappingView(boolean isDrag);

        float getMaxFlyDistance();

        float getMaxFlyHeight();

        void getRectifyTaskModel(int type);

        IxtetoLatLng getPhoneLocation();

        ApplicationState getApplicationState();

        void onAngledFlightPointSelect(int index);
    }

    public interface MapBaseRequest extends BaseRequest{

    }

    /**
     * Empty root of every request type. The base controller is parameterised on it.
     */
    public interface BaseRequest{

    }

    /**
     * Root screen type: a BaseUiController.Ui bound to BaseRequest, plus the notify and
     * product-connect screen roles.
     */
    public interface BaseUi extends BaseUiController.Ui<BaseRequest>, BaseUiController.Ui4Notify, BaseUiController.Ui4ProductConnect {

    }
}
