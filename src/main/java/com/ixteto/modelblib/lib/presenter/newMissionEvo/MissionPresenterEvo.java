/*
 * Presenter for the new mission editor that hands each attached screen a request object tied to
 * one shared set of state and reducers. The constructor builds a map state and a mission state, a
 * map reducer and a mission reducer over them, and a listener executor that gets both reducers.
 * createDataRequests picks the request type from the screen's interface: editing screens get a
 * MissionEditRequest, the map view gets a MapRequest. Each request method either forwards to a
 * reducer or reads the shared mission or application state, so every screen sees the same task.
 * The interfaces at the end are the contracts between this presenter and its screens.
 */
package com.ixteto.modelblib.lib.presenter.newMissionEvo;

import android.text.TextUtils;

import com.ixteto.common.camera.media.PhotoTimelapseInterval;
import com.ixteto.common.mission.IxtetoCoordinate3D;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.ItemType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MappingUpdateType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MarkerType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.MappingVertexPoint;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.SummaryTaskInfo;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.TaskModel;
import com.ixteto.modelblib.lib.domain.core.util.CollectionUtil;
import com.ixteto.modelblib.util.MapSnapshotUtil;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoGPSLatLng;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.ixteto.modelblib.lib.presenter.base.BaseUiController;
import com.ixteto.modelblib.lib.presenter.map.MapNewMissionListenerEvoExecutor;
import com.ixteto.modelblib.lib.presenter.newMissionEvo.enums.LocationInCenterTypeEvo;
import com.ixteto.modelblib.lib.presenter.newMissionEvo.state.MapStateManagerEvo;
import com.ixteto.modelblib.lib.presenter.newMissionEvo.state.MissionStateImplEvo;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.sdk.mission.wp.enums.MissionType;
import com.ixteto.sdk.product.BaseProduct;

import java.util.List;

public class MissionPresenterEvo extends BaseUiController<MissionPresenterEvo.BaseUi, MissionPresenterEvo.BaseRequest>  {
    /**
     * Turns map edits such as marker selection, point moves, deletion and screenshots into map
     * state changes; built over mMapState in the constructor.
     */
    private MapReducerEvo mMapReducer;
    private MapStateManagerEvo mMapState;
    /**
     * Built at field initialisation, so it already exists when the constructor body passes it to
     * the mission reducer and registers it with the application state.
     */
    private MissionStateImplEvo mMissionState = new MissionStateImplEvo();
    /**
     * Owns task edits: waypoints, waylines, force landing points, path planning, saving; reads and
     * writes mMissionState.
     */
    private MissionReducerEvo mMissionReducer;
    /**
     * Supplied by the caller and shared with both reducers and the listener executor; also the
     * source of product type and flight limits.
     */
    private ApplicationState mApplicationState;

    public MissionPresenterEvo(ApplicationState applicationState) {
        mApplicationState = applicationState;
        // The map state must be created before the next line, which hands it to the map reducer;
        // reordering would pass null.
        mMapState = new MapStateManagerEvo();
        mMapReducer = new MapReducerEvo(mMapState, getUis(), mApplicationState);
        // Both reducers are built with the result of getUis(); the mission reducer gets the
        // field-initialised mission state.
        mMissionReducer = new MissionReducerEvo(mMissionState, getUis(), mApplicationState);
        // mAbsListenerExecutor is not declared here, so it is inherited from BaseUiController; the
        // executor it holds gets both reducers and the application state.
        mAbsListenerExecutor = new MapNewMissionListenerEvoExecutor(mMapReducer, mMissionReducer, applicationState);
        // Registers this presenter's mission state with the application state so code holding only
        // the application state reaches the same task.
        mApplicationState.setMissionStateEvo(mMissionState);
    }

    /**
     * Does nothing; all wiring happens in the constructor, so the product passed here is not used.
     */
    @Override
    public void init(BaseProduct baseProduct) {

    }

    @Override
    public void destroy() {

    }

    @Override
    protected BaseRequest createDataRequests(BaseUi baseUi) {
        // The three editing interfaces are tested before MapUi, so a screen that implements both
        // an editing UI and MapUi gets the editing request. A screen matching none of them gets
        // null.
        if (baseUi instanceof  CommonMissionEditUI || baseUi instanceof  WaypointMissionEditUI || baseUi instanceof MappingMissionEditUI) {
            // Editing screens get this request; it reads the task and mission type from
            // mMissionState and sends changes to one reducer or both.
            return new MissionEditRequest() {
                @Override
                public void updateAirPoint(ItemType airPoint, int index) {
                    mMapReducer.updateAirPoint(airPoint, index);
                }

                @Override
                public void updateSelectedMarker(MarkerType markerType, int markerIndex) {
                    mMapReducer.updateSelectedMaker(markerType, markerIndex);
                }

                @Override
                public MissionType getMissionType() {
                    return mMissionState.getMissionType();
                }

                @Override
                public TaskModel getTaskModel() {
                    return mMissionState.getTask();
                }

                @Override
                public void setMissionType(MissionType missionType) {
                    mMissionState.setMissionType(missionType);
                }

                @Override
                public void updatePathPlanningLines() {
                    mMissionReducer.updatePlaningPath();
                }

                @Override
                public void deleteWayPoint() {
                    mMapReducer.onDeleteButtonClick();
                }

                @Override
                public void pointLatLngChanged(double latitude, double longitude, int markerIndex, MarkerType markerType) {
                    mMapReducer.pointLatLngChanged(latitude, longitude, markerIndex, markerType);
                    // After the map reducer moves the point, the planned path is regenerated so
                    // the drawn lines follow the new position.
                    mMissionReducer.updatePlaningPath();
                }

                @Override
                public IxtetoCoordinate3D getDroneLocation() {
                    // Returns a fixed coordinate of zeros, not a live position.
                    return new IxtetoCoordinate3D(0, 0, 0);
                }

                @Override
                public String getNewMissionName() {
                    return mMissionState.getNewMissionName();
                }

                @Override
                public void setMissionChanged(boolean isChanged) {
                    mMissionReducer.setMissionChanged(isChanged);
                }

                @Override
                public void setTempMissionName(String name) {
                    mMissionReducer.setTempMissionName(name);
                }

                @Override
                public boolean checkMissionValid() {
                    // A task with a mapping mission counts as valid whatever else it holds,
                    // because that branch is tested first. A waypoint mission counts only with at
                    // least one waypoint: an empty list gives false. A task with neither gives
                    // false. The task must not be null, since it is dereferenced at once.
                    TaskModel task = mMissionReducer.getTaskModel();
                    if (task.getMappingMission() != null) {
                        return true;
                    } else if (task.getWaypointMission() != null) {
                        return CollectionUtil.isNotEmpty(task.getWaypointMission().getWaypointList());
                    }
                    return false;
                }

                @Override
                public void saveMission(String missionName, boolean hasExecutedStatus) {
                    // Saving is left to the mission reducer; hasExecutedStatus is passed through
                    // unchanged.
                    mMissionReducer.saveTask(missionName, hasExecutedStatus);
                }

                @Override
                public void mapScreenshot(String missionName, boolean hasExecutedStatus) {
                    // Needs a non-null task and summary. The first argument is taken as the
                    // mission name and written into the summary before any file work.
                    SummaryTaskInfo summaryTaskInfo = mMissionState.getTask().getSummaryTaskInfo();
                    summaryTaskInfo.setName(missionName);
                    // A non-empty stored path means an earlier screenshot exists, so its file is
                    // deleted before a new name is made; the creation time stays as it was.
                    if (!TextUtils.isEmpty(summaryTaskInfo.getMapScreenshotPath())) {
                        MapSnapshotUtil.deleteSnapShotFile(summaryTaskInfo.getMapScreenshotPath());
                    } else {
                        summaryTaskInfo.setCreateTime(System.currentTimeMillis());
                    }
                    // The creation time is set only on the first screenshot; the update time is reset on every call.
                    summaryTaskInfo.setUpdateTime(System.currentTimeMillis());
                    // The name joins the mission name and the new update time, e.g. mission
                    // "Survey" at time 1000 gives "Survey_1000". The stored path becomes the
                    // snapshot folder plus "/Survey_1000.jpg". The map reducer gets only
                    // "Survey_1000", without folder or extension.
                    String fileName = missionName + "_" + summaryTaskInfo.getUpdateTime();
                    summaryTaskInfo.setMapScreenshotPath(MapSnapshotUtil.getMapSnapShotSaveDir() + "/" + fileName + ".jpg");
                    mMapReducer.mapScreenshot(fileName,hasExecutedStatus);
                }

                @Override
                public void swapHeadTailPoint() {
                    mMissionReducer.swapHeadTailPoint();
                }

                @Override
                public void updateTaskSuccess() {
                    // The mission reducer runs first, then the map reloads from the task in
                    // mMissionState; mapUpdateTaskSuccess below does only the reload.
                    mMissionReducer.updateTaskSuccess();
                    mMapReducer.loadTaskSuccess(mMissionState.getTask());
                }

                @Override
                public void mapUpdateTaskSuccess() {
                    mMapReducer.loadTaskSuccess(mMissionState.getTask());
                }

                @Override
                public void updateFlyLengthAndTime() {
                    mMissionReducer.updateFlyLengthAndTime();
                }

                @Override
                public void switchToTimelapse(PhotoTimelapseInterval photoTimelapseInterval) {
                    mMissionReducer.switchToTimelapse(photoTimelapseInterval);
                }

                @Override
                public float fetchMaxFlySpeed() {
                    // Reads the horizontal speed from the aircraft settings and falls back to 0
                    // when no settings state exists yet.
                    if (mApplicationState.getAircraftSettingState() != null) {
                        return mApplicationState.getAircraftSettingState().getHorizontalSpeed();
                    } else {
                        return 0;
                    }
                }

                @Override
                public int getMaxFlyHeight() {
                    // The UNKNOWN comparison is by reference, so it cannot throw when the product
                    // type is null. Either case yields 0.
                    if (mApplicationState.getProductType() == IxtetoProductType.UNKNOWN || mApplicationState.getProductType() == null) {
                        return 0;
                    }

                    // The cast truncates, e.g. a maximum of 120.7 becomes 120.
                    return (int)mApplicationState.getMaxFlyHeight();
                }

                @Override
                public int getMaxFlySpeed() {
                    // Same product check as getMaxFlyHeight, but reads the maximum horizontal
                    // speed from the application state and truncates it to int. This differs from
                    // fetchMaxFlySpeed above, which reads the aircraft settings state.
                    if (mApplicationState.getProductType() == IxtetoProductType.UNKNOWN || mApplicationState.getProductType() == null) {
                        return 0;
                    } else {
                        return (int)mApplicationState.getMaxHorSpeed();
                    }
                }

                @Override
                public float getCameraFocalLength() {
                    // A fixed constant; no camera or product is queried.
                    return 3.5F;
                }

                @Override
                public float getCameraPixel() {
                    // A fixed constant, like the focal length above.
                    return 0.00045F;
                }
            };
        } else if (baseUi instanceof MapUi) {
            // The map view gets this request; nearly every method forwards straight to the mission
            // reducer, which owns the task the map edits.
            return new MapRequest() {
                @Override
                public void addForceLandingPoint(double latitude, double longitude) {
                    mMissionReducer.addForceLandingPoint(latitude, longitude);
                }
                @Override
                public void initMapToNetLocation(IxtetoLatLng netLatLng) {
                    if (mMapReducer != null) {
                        mMapReducer.initMapToNetLocation(netLatLng);
                    }
                }

                @Override
                public TaskModel getTaskModel() {
                    return mMissionReducer.getTaskModel();
                }

                @Override
                public void updateForceLandingLatLng(int markerIndex, double latitude, double longitude) {
                    mMissionReducer.updateForceLandingLatLng(markerIndex, latitude, longitude);
                }

                @Override
                public void selectMarker(MarkerType markerType, int markerIndex) {
                    mMissionReducer.selectMarker(markerType, markerIndex);
                }

                // Unlike the editing request, which reads mMissionState, this reads the mission
                // type from the application state.
                @Override
                public MissionType getMissionType() {
                    return mApplicationState.getMissionType();
                }

                @Override
                public void waypointInsert(int managerId, int currentIndex, double latitude, double longitude) {
                    mMissionReducer.waypointInsert(managerId, currentIndex, latitude ,longitude);
                }

                @Override
                public void waypointDelete(int managerId, int currentIndex) {
                    mMissionReducer.waypointDelete(managerId,currentIndex);
                }

                @Override
                public void waypointAppend(int managerId, double latitude, double longitude) {
                    mMissionReducer.waypointAppend(managerId,latitude,longitude);
                }

                @Override
                public void waypointCreate(int managerId, double latitude, double longitude) {
                    mMissionReducer.waypointCreate(managerId,latitude,longitude);
                }

                @Override
                public void waypointChanged(int managerId, int currentIndex, double lantitude, double longitude, boolean isMagnetActived) {
                    // The magnet flag is forwarded unchanged; the reducer decides what it does to
                    // the new position.
                    mMissionReducer.waypointChanged(managerId,currentIndex,lantitude,longitude,isMagnetActived);
                }

                @Override
                public void waylineAppend(int missionType, MissionType missionType1, List<MappingVertexPoint> vertexPoints) {
                    // Both the int and the MissionType arguments are forwarded unchanged in the
                    // same order.
                    mMissionReducer.waylineAppend(missionType, missionType1, vertexPoints);
                }

                @Override
                public void waylineUpdatePoints(List<IxtetoLatLng> latLngs, float gimbalPitchAngle) {
                    mMissionReducer.waylineUpdatePoints(latLngs, gimbalPitchAngle);
                }

                @Override
                public void waylineUpdatePoint(int index, MappingUpdateType updateType, double latitude, double longitude) {
                    // The reducer takes a leading 0 and expects the update type before the index,
                    // so the arguments are reordered here.
                    mMissionReducer.waylineUpdate(0, updateType, index, latitude, longitude);
                }

                @Override
                public void updateCourseAngle(float courseAngle) {
                    mMissionReducer.updateCourseAngle(courseAngle);
                }

                @Override
                public void generatePathPlanning() {
                    // Replanning uses the same reducer call as updatePathPlanningLines on the
                    // editing request.
                    mMissionReducer.updatePlaningPath();
                }
            };
        }
        return null;
    }

    /**
     * Root type for every screen this controller accepts; it also brings the notify and
     * product-connect callbacks from BaseUiController.
     */
    public interface BaseUi extends BaseUiController.Ui<BaseRequest>, BaseUiController.Ui4Notify, BaseUiController.Ui4ProductConnect {

    }

    /**
     * Package-private parent of the three editing interfaces below; it adds nothing but grouping.
     */
    interface MissionUi extends BaseUi {

    }

    /**
     * Callbacks the map view provides for loading tasks, moving the camera, drawing the drone,
     * home point and planned path, and taking screenshots.
     */
    public interface MapUi extends BaseUi, BaseUiController.Ui4ProductConnect {
        void enableRectifyLocation(boolean isEnable);
        void loadTaskSuccess(TaskModel taskModel);
        void loadDownloadTaskSuccess(TaskModel taskModel);
        void executeMissionSuccess();
        void clearWaypointLines();
        void initMapToNetLocation(IxtetoLatLng netLocation);
        void initMapToPhoneLocation();
        void setRemoteLocation(IxtetoLatLng remoteLocation);

        void changeLocationToDrone();
        void changeMapMode(int mapType);
        void locationInCenter(LocationInCenterTypeEvo type);
        void markerSelected(MarkerType markerType, int markerIndex);
        void onDeleteButtonClick();
        void showInFullScreen();
        void updateAirPoint(ItemType airPoint, int index);
        void updateDroneMarker(IxtetoGPSLatLng ixtetoGPSLatLng);
        void updateDroneYaw(double droneYaw, boolean isCompassEnable);
        void updateHomeMarker(IxtetoGPSLatLng ixtetoGPSLatLng);
        void updatePathPlanningLines(List<IxtetoLatLng> latLngs);
        void pointLatLngChanged(double latitude, double longitude, int markerIndex, MarkerType markerType);
        void mapScreenshot(String fileName, boolean hasExecutedStatus);

    }

    /**
     * Callbacks for the shared editing screen: marker selection, force landing points, task load
     * and save results, and path planning results.
     */
    public interface CommonMissionEditUI extends MissionUi {
        void markerSelect(MarkerType markerType, int markerIndex);
        void loadTaskSuccess(TaskModel taskModel);
        void updateForceLandingLatLng(int markerIndex, double latitude, double longitude);
        void notifyUpdateUi();
        void saveTaskSuccess();

        void addForceLandingPoint(double latitude, double longitude);
        /**
         * Reports a finished planning run with a data index and counts of lines and points.
         */
        void generatePlanningPathSuccess(int dataIndex, int totalLines, int totalPoints);

        void swapHeadTailPointResult();
        void generatePlanningPathFailure();
    }

    /**
     * Callbacks for waypoint missions; each waypoint event names the manager id and, where
     * relevant, the index that changed.
     */
    public interface WaypointMissionEditUI extends MissionUi {
        void waypointDeleted(int managerId, int currentIndex);
        void waypointChanged(int managerId, int currentIndex);
        void waypointCreate(int managerId);
        void waypointAppend(int managerId);
        void waypointInsert(int managerId, int currentIndex);
        void onUpdateFlyLengthAndTimeResult(float flyLengthSummary, float flyTimeSummary);
        void updateOrbitHorizontalAngle();
    }

    /**
     * Callbacks for mapping missions, reporting vertex changes, appends and course-angle updates.
     */
    public interface MappingMissionEditUI extends MissionUi {
        void waylineVertexChanged(MappingUpdateType updateType, int index, double latitude, double longitude);
        void waylineAppend();
        void waylineUpdateVertexs();
        void updateCourseAngle();

    }

    /**
     * Empty parent type; createDataRequests returns it, and callers cast to MapRequest or
     * MissionEditRequest according to the screen.
     */
    public interface BaseRequest {

    }

    interface MissionDataRequest extends BaseRequest {

    }

    /**
     * What the map view may ask of the presenter: force landing points, marker selection, waypoint
     * and wayline edits, and path planning.
     */
    public interface MapRequest extends BaseRequest {
        void addForceLandingPoint(double latitude, double longitude);
        void initMapToNetLocation(IxtetoLatLng netLatLng);
        TaskModel getTaskModel();
        void updateForceLandingLatLng(int markerIndex, double latitude, double longitude);
        void selectMarker(MarkerType markerType, int markerIndex);
        MissionType getMissionType();

        void waypointInsert(int managerId, int currentIndex, double latitude, double longitude);
        void waypointDelete(int managerId, int currentIndex);
        void waypointAppend(int managerId, double latitude, double longitude);
        void waypointCreate(int managerId, double latitude, double longitude);
        void waypointChanged(int managerId, int currentIndex, double latitude, double longitude, boolean isMagteActived);

        void waylineAppend(int missionType, MissionType missionType1, List<MappingVertexPoint> vertexPoints);
        void waylineUpdatePoints(List<IxtetoLatLng> latLngs, float gimbalPitchAngle);
        void waylineUpdatePoint(int index, MappingUpdateType mappingUpdateType, double latitude, double longitude);
        void updateCourseAngle(float courseAngle);
        void generatePathPlanning();
    }

    /**
     * What editing screens may ask of the presenter: marker and point edits, task save and load,
     * validation, screenshots, and flight and camera limits.
     */
    public interface MissionEditRequest extends MissionDataRequest {
        void updateAirPoint(ItemType airPoint, int index);
        void updateSelectedMarker(MarkerType markerType, int markerIndex);
        MissionType getMissionType();

        void updatePathPlanningLines();

        void deleteWayPoint();
        void pointLatLngChanged(double latitude, double longitude, int markerIndex, MarkerType markerType);

        IxtetoCoordinate3D getDroneLocation();

        void updateTaskSuccess();
        void mapUpdateTaskSuccess();
        TaskModel getTaskModel();
        void saveMission(String missionName, boolean hasExecutedStatus);
        void setMissionType(MissionType missionType);
        boolean checkMissionValid();

        String getNewMissionName();
        void setMissionChanged(boolean isChanged);
        void setTempMissionName(String name);

        void swapHeadTailPoint();

        void updateFlyLengthAndTime();

        void switchToTimelapse(PhotoTimelapseInterval photoTimelapseInterval);

        /**
         * The implementation treats the first argument as the mission name and builds the file
         * name from it.
         */
        void mapScreenshot(String fileName, boolean hasExecutedStatus);

        float fetchMaxFlySpeed();

        int getMaxFlyHeight();

        int getMaxFlySpeed();

        float getCameraFocalLength();

        float getCameraPixel();
    }
}
