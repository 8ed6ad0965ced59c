/*
 * Keeps the mission being edited in step with map and menu events, and pushes each result to the
 * registered UIs that implement the matching callback interface. Each edit goes through the shared
 * MissionStateImpl task model. Waypoints, mapping vertices, POIs and force-landing points are
 * added, moved or removed, the changed flag is set, and the current task and point indices are
 * updated. After geometry changes, updateFlyLengthAndTime (waypoint routes) or updatePlaningPath
 * (mapping areas) runs the path planner. Its totals are copied into both the task model and
 * ApplicationState before the UIs hear of it. Drone and home positions are cached here for
 * planning, and repository and camera calls complete asynchronously through RxJava.
 */
package com.ixteto.modelblib.lib.presenter.newMission;

import android.text.TextUtils;

import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.base.PhotoFormat;
import com.ixteto.common.camera.base.WorkState;
import com.ixteto.common.camera.media.MissionRecordWaypoint;
import com.ixteto.common.camera.media.PhotoAspectRatio;
import com.ixteto.common.camera.media.PhotoTimelapseInterval;
import com.ixteto.common.error.RxException;
import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.common.mission.IxtetoCoordinate3D;
import com.ixteto.common.mission.MissionExecuteMode;
import com.ixteto.common.mission.evo.RemoteControlLostSignalAction;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.internal.mission.AngledFlightResult;
import com.ixteto.internal.mission.ObliquePathPlanningResult;
import com.ixteto.internal.mission.PathPlanningResult;
import com.ixteto.internal.sdk.mission.evo2.Evo2WaypointRealTimeInfoImpl;
import com.ixteto.modelblib.R;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.CameraActionType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.DroneType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.ItemType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MappingUpdateType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MarkerType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.BaseMissionModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.CameraActionItem;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.Coordinate3D;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.MappingMissionModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.MappingVertexPoint;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.SummaryTaskInfo;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.TaskModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.WaypointMissionModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.WaypointModel;
import com.ixteto.modelblib.lib.domain.core.database.util.PathPlaningUtils;
import com.ixteto.modelblib.lib.domain.core.rxrunnable.IOUiRunnable;
import com.ixteto.modelblib.lib.domain.core.util.CollectionUtil;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.domain.model.camera.IxtetoCameraProduct;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoMarker;
import com.ixteto.modelblib.lib.domain.model.map.data.DirectionLatLng;
import com.ixteto.modelblib.lib.domain.model.map.util.MapRectifyUtil;
import com.ixteto.modelblib.lib.domain.model.speech.SpeechToneManager;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBeanIcon;
import com.ixteto.modelblib.lib.presenter.base.BaseUiController;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.newMission.enums.EditItemType;
import com.ixteto.modelblib.lib.presenter.newMission.enums.MissionMenuEditType;
import com.ixteto.modelblib.lib.presenter.newMission.model.MissionEditBean;
import com.ixteto.modelblib.lib.presenter.newMission.state.MissionStateImpl;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.modelblib.util.DistanceUtils;
import com.ixteto.modelblib.util.FileUtils;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.modelblib.util.TransformUtils;
import com.ixteto.sdk.camera.rx.RxIxtetoBaseCamera;
import com.ixteto.sdk.mission.wp.MissionActionType;
import com.ixteto.sdk.mission.wp.PathResultMission;
import com.ixteto.sdk.mission.wp.enums.DroneHeadingControl;
import com.ixteto.sdk.mission.wp.enums.MissionAltitudeType;
import com.ixteto.sdk.mission.wp.enums.MissionFinishActionType;
import com.ixteto.sdk.mission.wp.enums.MissionType;
import com.ixteto.util.log.IxtetoLog;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Most notifications loop over uis, cast the first element that implements the wanted interface,
 * call it and break. Loops with no break, such as the planning-success and running-mission ones,
 * reach every matching UI. So one object implementing several interfaces can receive several calls
 * in a single pass.
 */
public class MissionReducer {

	private static final String TAG = "MissionReducer";

	/**
	 * Cached positions. All three are set to null when the product type is UNKNOWN at the start of
	 * either planning method. updateDroneLocation also clears all three, home included, on a null
	 * or rejected position report.
	 */
	private IxtetoCoordinate3D mHomeLocation;
	private IxtetoCoordinate3D mDroneLocation;
	private IxtetoCoordinate3D mGpsDroneLocation;
	private MissionMenuEditType mMissionEditType = MissionMenuEditType.UNKNOWN;

	/**
	 * Shared edit state. Every mutator reads the task model from it on each call rather than
	 * keeping its own copy, so a model swapped in by loadTaskWithInfoId is used from the next call
	 * on.
	 */
	private MissionStateImpl mMissionState;
	private MissionRepository mMissionRepository = new MissionRepository();
	private CompositeDisposable mDisposable = new CompositeDisposable();
	/**
	 * When several UIs implement the same interface, which one receives a break-terminated
	 * callback depends on this set's iteration order.
	 */
	private Set<MissionPresenter.BaseUi> uis;
	private ApplicationState mApplicationState;

	/**
	 * Starts true, so isPlanningPathSuccess reports success before any planning has run. Only the
	 * rectangle, polygon and oblique outcomes change it; the angled-flight branch leaves it
	 * untouched.
	 */
	private boolean isLastRealPathSuccess = true;

	/**
	 * Written by selectMarker and read by unselectMarker and deletePoi. Neither reader clears
	 * them, so deletePoi acts on whatever index was selected last.
	 */
	private MarkerType curSelectedMarkerType;
	private int curSelectedIndex;

	private int mAngledFlightEditState = 0;

	/**
	 * Latest value from updateDroneYaw. It is copied into the NONE and TAKE_PHOTO action items
	 * that waypointCreate and waypointAppend build, so each new item records the yaw current when
	 * it was created.
	 */
	private double mDroneYaw;

	private boolean isDragMappingView ;

	/**
	 * Set only by initCamera. While it is null, each camera method at the end of the class returns
	 * without doing anything.
	 */
	protected RxIxtetoBaseCamera mRxIxtetoBaseCamera;

	MissionReducer(MissionStateImpl missionState, Set<MissionPresenter.BaseUi> ui, ApplicationState applicationState) {
		mMissionState = missionState;
		this.uis = ui;
		this.mApplicationState = applicationState;
	}

	/**
	 * The Rx wrapper is built once here and reused by setImageMode, getImageMode and both
	 * calibration methods.
	 */
	public void initCamera(IxtetoCameraProduct ixtetoScienceCamera) {
		mRxIxtetoBaseCamera = ixtetoScienceCamera.ixtetoBaseCamera.toRx();
	}

	/**
	 * Marks the mission changed before the range check, so an index outside the force-landing list
	 * still sets the flag while leaving the points and the UI untouched. Only the first
	 * CommonMissionEditUI is told.
	 */
	public void updateForceLandingLatLng(int waypointIndex, double latitude, double longitude) {
		mMissionState.setMissionChanged(true);
		List<Coordinate3D> mForceLandingPoints = mMissionState.getTaskModel().getHomePoint().getForceLandingPoints();
		if (CollectionUtil.isNotEmpty(mForceLandingPoints) && waypointIndex >= 0 && waypointIndex < mForceLandingPoints.size()) {
			mForceLandingPoints.get(waypointIndex).setLatitude(latitude);
			mForceLandingPoints.get(waypointIndex).setLongitude(longitude);
			for (MissionPresenter.BaseUi ui : uis) {
				if (ui instanceof MissionPresenter.CommonMissionEditUI) {
					((MissionPresenter.CommonMissionEditUI) ui).updateForceLandingLatLng(waypointIndex, longitude, latitude);
					break;
				}
			}
		}
	}

	/**
	 * Starts a route from one point. The mission type, record flag, aspect ratio and photo format
	 * are first reset from the current ApplicationState. The point then becomes either the first
	 * entry of a new wayline or the only point of the existing one. isWaypoint false means a
	 * record-style mission, which stores the camera aspect ratio instead of 0. A null task model
	 * leaves everything but the mission type untouched.
	 */
	void waypointCreate(int taskIndex, double latitude, double longitude, float altitude, boolean editMode, boolean isWaypoint, int zoom) {
		IxtetoLog.debug_i("PointOperate", "waypointCreate  taskNumber=" + taskIndex);
		mMissionState.setMissionType(isWaypoint ? MissionType.MISSION_TYPE_WAYPOINT : MissionType.MISSION_TYPE_MAPPING_TASK_RECORD);
		TaskModel taskModel = mMissionState.getTaskModel();
		if (taskModel != null) {
			mMissionState.setMissionChanged(true);
			taskModel.setRecordMission(!isWaypoint);
			taskModel.setPhotoAspectRatio(isWaypoint ? 0 : getPhotoAspectRatioValue(mApplicationState.getPhotoAspectRatio()));
			taskModel.setPhotoFileFormat(getPhoneFormatValue(mApplicationState.getPhotoFormat()));

			WaypointModel waypoint = new WaypointModel();
			waypoint.setLatitude(latitude);
			waypoint.setLongitude(longitude);
			waypoint.setZoom(zoom);
			// A zero altitude becomes 60. The result is then capped at the maximum fly height,
			// unless that is 0, which getMaxFlyHeight returns when no product is known. Example:
			// altitude 0 with a limit of 50 becomes 60, then 50; altitude 0 with a limit of 0
			// stays 60.
			if (altitude == 0) {
				altitude = 60;
			}
			float flyHeight = getMaxFlyHeight();
			altitude = altitude > flyHeight && flyHeight != 0 ? flyHeight : altitude;
			waypoint.setHeight(altitude);

			WaypointMissionModel waypointMission = taskModel.getWaypointMission();
			// With no wayline yet, a new WaypointMissionModel takes the capped altitude as its
			// wayline height. A record-style first point also gets a TAKE_PHOTO action built from
			// the current gimbal angle, drone yaw and zoom. The new entry is appended to the task
			// list with mission type 0.
			if (waypointMission == null) {
				List<WaypointModel> waypointList = new ArrayList<>();
				waypointMission = new WaypointMissionModel();
				waypointMission.setWaylineHeight(altitude); // set mission altitude
				if (!isWaypoint) {
					waypoint.setHeight(altitude); // set waypoint altitude
					List<CameraActionItem> actionItems = new ArrayList<>(waypoint.getMissionActions());
					CameraActionItem cameraActionItem = new CameraActionItem();
					cameraActionItem.setCameraActionType(CameraActionType.TAKE_PHOTO);
					cameraActionItem.setGimbalPitch(mApplicationState.getGimbalAngle());
					cameraActionItem.setDroneYaw((float) mDroneYaw);
					cameraActionItem.setZoom(zoom);
					actionItems.add(cameraActionItem);
					waypoint.setMissionActions(actionItems);
				}
				waypointList.add(waypoint);
				waypointMission.setWaypointList(waypointList);
				BaseMissionModel waylineModel = new BaseMissionModel();
				waylineModel.setMissionType(0);
				waylineModel.setWaypointMission(waypointMission);
				taskModel.getTaskList().add(waylineModel);
			} else {
				if (editMode) { // set mission mode as default edit mode(without action)
					waypoint.setHeight(altitude); // set waypoint altitude
					List<CameraActionItem> actionItems = new ArrayList<>(waypoint.getMissionActions());
					CameraActionItem actionItem = new CameraActionItem();
					actionItem.setCameraActionType(CameraActionType.NONE);
					actionItem.setGimbalPitch(mApplicationState.getGimbalAngle());
					actionItem.setDroneYaw((float) mDroneYaw);
					actionItems.add(actionItem);
					waypoint.setMissionActions(actionItems);
				} else if (!isWaypoint) {
					waypoint.setHeight(altitude); // set waypoint altitude
					List<CameraActionItem> actionItems = new ArrayList<>(waypoint.getMissionActions());
					CameraActionItem cameraActionItem = new CameraActionItem();
					cameraActionItem.setCameraActionType(CameraActionType.TAKE_PHOTO); // 定点拍照动作
					cameraActionItem.setGimbalPitch(mApplicationState.getGimbalAngle()); // 云台俯仰角
					cameraActionItem.setDroneYaw((float) mDroneYaw); // 飞机偏航角
					cameraActionItem.setZoom(zoom); // 相机变焦
					actionItems.add(cameraActionItem);
					waypoint.setMissionActions(actionItems);
				} else {
					IxtetoLog.debug_i("UploadMission", "waypointCreate,  no Action 2");
					waypoint.setHeight(waypointMission.getWaylineHeight()); // set waypoint altitude
					List<CameraActionItem> actionItems = new ArrayList<>(waypoint.getMissionActions());
					CameraActionItem actionItem = new CameraActionItem();
					actionItem.setCameraActionType(waypointMission.getCameraActionType());
					// DISTANCE actions store the wayline interval as a distance; every other
					// action type stores it as a time interval. waypointInsert and waypointAppend
					// copy the same rule.
					if (waypointMission.getCameraActionType() == CameraActionType.DISTANCE) { // 定距拍照动作
						actionItem.setCameraDistance(waypointMission.getCameraInterval()); // 间隔拍照距离设置
					} else {
						actionItem.setCameraInterval(waypointMission.getCameraInterval()); // 间隔、拍照时间设置
					}
					actionItem.setGimbalPitch(waypointMission.getGimbalPitch()); // 云台俯仰角
					actionItem.setDroneHeadingControl(waypointMission.getDroneHeadingControl()); // 飞机航点航向控制
					actionItems.add(actionItem);
					waypoint.setMissionActions(actionItems);
				}
				waypoint.setSpeed(waypointMission.getWaylineSpeed()); // set waypoint speed as mission speed
				List<WaypointModel> waypointList = new ArrayList<>();
				waypointList.add(waypoint);
				waypointMission.setWaypointList(waypointList);
			}

			// The point index is reset to 0 because the list now has one point. Fly length and
			// time are recomputed before the UIs are told, so they read fresh totals.
			updateTaskAndPointIndex(taskIndex, 0);
			if (isWaypoint) {
				PresenterManager.instance().notification(NotificationType.WAYPOINT_CREATE);
			}
			updateFlyLengthAndTime();

			// Three separate loops, each stopping at its first match. The route editor is told
			// first; then the first MissionEditUi hides the top tip and runs its first-point hook.
			for (MissionPresenter.BaseUi missionEditUi : uis) {
				if (missionEditUi instanceof MissionPresenter.WaypointMissionEditUI) {
					((MissionPresenter.WaypointMissionEditUI) missionEditUi).waypointCreate(taskIndex);
					break;
				}
			}

			for (MissionPresenter.BaseUi ui : uis) {
				if (ui instanceof MissionPresenter.MissionEditUi) {
					((MissionPresenter.MissionEditUi) ui).isShowTopTip(false);
					break;
				}
			}

			for (MissionPresenter.BaseUi ui : uis) {
				if (ui instanceof MissionPresenter.MissionEditUi) {
					((MissionPresenter.MissionEditUi) ui).onCreateFirstPoint();
					break;
				}
			}
		}
	}

	/**
	 * Builds the first point of a recorded mission from a captured record waypoint. Altitude type
	 * is forced to ALTITUDE. The point hovers and carries one POINT_TAKE_PHOTO action with the
	 * recorded pitch, heading, zoom and roll. Unlike waypointCreate, the recorded altitude is used
	 * as given, with no default and no fly-height cap. The point is also appended to an existing
	 * list instead of replacing it.
	 */
	void taskRecordCreate(int number, MissionRecordWaypoint recordWaypoint) {
		IxtetoLog.debug_i("PointOperate", "taskRecordCreate  taskNumber=" + number);
		mMissionState.setMissionType(MissionType.MISSION_TYPE_MAPPING_TASK_RECORD);
		TaskModel taskModel = mMissionState.getTaskModel();
		if (taskModel != null) {
			mMissionState.setMissionChanged(true);
			taskModel.setRecordMission(true);
			taskModel.setAltitudeType(MissionAltitudeType.ALTITUDE);
			taskModel.setPhotoAspectRatio(getPhotoAspectRatioValue(mApplicationState.getPhotoAspectRatio()));
			taskModel.setPhotoFileFormat(getPhoneFormatValue(mApplicationState.getPhotoFormat()));
			WaypointModel waypoint = new WaypointModel();
			waypoint.setLatitude(recordWaypoint.getLatitude());
			waypoint.setLongitude(recordWaypoint.getLongitude());
			waypoint.setZoom(recordWaypoint.getZoom());
			waypoint.setHeight((float) recordWaypoint.getAltitude());
			waypoint.setMissionActionType(MissionActionType.HOVER);
			float height = (float) recordWaypoint.getAltitude();

			List<CameraActionItem> actionItems = new ArrayList<>(waypoint.getMissionActions());
			CameraActionItem cameraActionItem = new CameraActionItem();
			cameraActionItem.setCameraActionType(CameraActionType.POINT_TAKE_PHOTO);
			cameraActionItem.setGimbalPitch((float) recordWaypoint.getCameraPitch()); // 云台俯仰角
			cameraActionItem.setDroneHeadingControl(DroneHeadingControl.CUSTOM); // 飞机航点航向控制
			cameraActionItem.setDroneYaw((float) recordWaypoint.getHeading()); // 飞机偏航角
			cameraActionItem.setZoom(recordWaypoint.getZoom()); // 相机变焦
			cameraActionItem.setCameraRoll((float) recordWaypoint.getCameraRoll()); // 横滚角
			actionItems.add(cameraActionItem);
			waypoint.setMissionActions(actionItems);

			WaypointMissionModel waypointMission = taskModel.getWaypointMission();
			// With no wayline, a new one is created with the recorded altitude as its height and
			// CUSTOM heading control. An existing wayline instead lends its speed to the new
			// point.
			if (waypointMission == null) {
				waypointMission = new WaypointMissionModel();
				BaseMissionModel waylineModel = new BaseMissionModel();
				waylineModel.setWaypointMission(waypointMission);
				List<WaypointModel> waypointList = new ArrayList<>();
				waypointMission.setWaypointList(waypointList);
				waypointMission.setWaylineHeight(height); // set mission altitude
				waypointMission.setDroneHeadingControl(DroneHeadingControl.CUSTOM);
				waylineModel.setMissionType(MissionType.MISSION_TYPE_MAPPING_TASK_RECORD.getValue());
				taskModel.getTaskList().add(waylineModel);
			} else {
				waypoint.setSpeed(waypointMission.getWaylineSpeed()); // set waypoint speed as mission speed
			}

			List<WaypointModel> waypointList = waypointMission.getWaypointList();
			waypointList.add(waypoint);

			updateTaskAndPointIndex(number, 0);
			updateFlyLengthAndTime();

			for (MissionPresenter.BaseUi ui : uis) {
				if (ui instanceof MissionPresenter.WaypointMissionEditUI) {
					((MissionPresenter.WaypointMissionEditUI) ui).waypointCreate(number);
					break;
				}
			}
		}
	}

	/**
	 * Maps the camera format to the stored code. JPEG gives 1 and RAW gives 2. RawAndJPEG keeps
	 * the initial 3 because its case only breaks. Every other value gives 0. A null format throws
	 * NullPointerException, as any switch on a null enum does.
	 */
	private int getPhoneFormatValue(PhotoFormat format) {
		int photoFormat = 3;
		switch (format) {
			case JPEG:
				photoFormat = 1;
				break;
			case RAW:
				photoFormat = 2;
				break;
			case RawAndJPEG:
				break;
			default:
				photoFormat = 0;
				break;
		}
		return photoFormat;

	}

	/**
	 * Maps each listed aspect ratio to a stored code from 1 to 9, in case order; unlisted values
	 * give 0. Only record-style missions store this code; waypointCreate stores 0 for waypoint
	 * missions.
	 */
	private int getPhotoAspectRatioValue(PhotoAspectRatio aspectRatio) {
		int photoAspectRatioValue = 0;
		switch (aspectRatio) {
			case Aspect_16_9_HDR:
				photoAspectRatioValue = 1;
				break;
			case Aspect_1280_720:
				photoAspectRatioValue = 2;
				break;
			case Aspect_1920_1080:
				photoAspectRatioValue = 3;
				break;
			case Aspect_4_3_xt:
				photoAspectRatioValue = 4;
				break;
			case Aspect_3_2:
				photoAspectRatioValue = 5;
				break;
			case Aspect_2720_1528:
				photoAspectRatioValue = 6;
				break;
			case Aspect_16_9:
				photoAspectRatioValue = 7;
				break;
			case Aspect_4_3:
				photoAspectRatioValue = 8;
				break;
			case Aspect_640_512:
				photoAspectRatioValue = 9;
				break;
			default:
				photoAspectRatioValue = 0;
				break;
		}
		return photoAspectRatioValue;
	}

	/**
	 * Moves one point and selects it. Unlike the other waypoint mutators, this reads the wayline
	 * from the indexed task-list entry rather than from taskModel.getWaypointMission(). Fly length
	 * and time are not recomputed here. With notifyUi false the model still changes, but the route
	 * editor gets no callback.
	 */
	void waypointChanged(int taskIndex, int waypointIndex, double latitude, double longitude, boolean notifyUi) {
		IxtetoLog.debug_i("PointOperate", "waypointChanged  taskNumber=" + taskIndex + "  index=" + waypointIndex);
		TaskModel taskModel = mMissionState.getTaskModel();
		if (checkTaskValid(taskModel, taskIndex)) {
			mMissionState.setMissionChanged(true);
			WaypointMissionModel waypointMission = taskModel.getTaskList().get(taskIndex).getWaypointMission();
			if (waypointMission != null) {
				List<WaypointModel> waypointList = waypointMission.getWaypointList();
				if (waypointIndex >= 0 && waypointIndex < waypointList.size()) {
					WaypointModel waypoint = waypointList.get(waypointIndex);
					waypoint.setLatitude(latitude);
					waypoint.setLongitude(longitude);
					updateTaskAndPointIndex(taskIndex, waypointIndex);
					if (notifyUi) {
						for (MissionPresenter.BaseUi baseUi : uis) {
							if (baseUi instanceof MissionPresenter.WaypointMissionEditUI) {
								((MissionPresenter.WaypointMissionEditUI) baseUi).waypointChanged(taskIndex, waypointIndex);
								break;
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Inserts a new point before waypointIndex. The size check allows an index equal to the list
	 * size, which appends. Example: with 3 points, index 3 appends and index 4 is ignored. The
	 * point takes the wayline height and one action copied from the wayline defaults. Unlike
	 * waypointAppend, its speed is not set from the wayline, and totals are not recomputed.
	 */
	void waypointInsert(int taskIndex, int waypointIndex, double latitude, double longitude) {
		IxtetoLog.debug_i("PointOperate", "waypointInsert " + waypointIndex);
		TaskModel taskModel = mMissionState.getTaskModel();
		if (checkTaskValid(taskModel, taskIndex)) {
			mMissionState.setMissionChanged(true);
			WaypointMissionModel waypointMission = taskModel.getWaypointMission();
			if (waypointMission != null) {
				List<WaypointModel> waypointList = waypointMission.getWaypointList();
				if (waypointList.size() >= waypointIndex) {
					WaypointModel waypoint = new WaypointModel();
					waypoint.setId(null);
					waypoint.setLatitude(latitude);
					waypoint.setLongitude(longitude);
					waypointList.add(waypointIndex, waypoint);
					waypoint.setHeight(waypointMission.getWaylineHeight());
					CameraActionItem actionItem = new CameraActionItem();
					actionItem.setCameraActionType(waypointMission.getCameraActionType());
					if (waypointMission.getCameraActionType() == CameraActionType.DISTANCE) { // 定距拍照动作
						actionItem.setCameraDistance(waypointMission.getCameraInterval()); // 间隔拍照距离设置
					} else {
						actionItem.setCameraInterval(waypointMission.getCameraInterval()); // 间隔、拍照时间设置
					}
					actionItem.setGimbalPitch(waypointMission.getGimbalPitch()); // 云台俯仰角
					waypoint.getMissionActions().add(actionItem);
					updateTaskAndPointIndex(taskIndex, waypointIndex);
					for (MissionPresenter.BaseUi baseUi : uis) {
						if (baseUi instanceof MissionPresenter.WaypointMissionEditUI) {
							((MissionPresenter.WaypointMissionEditUI) baseUi).waypointInsert(taskIndex, waypointIndex);
							break;
						}
					}
					// The top tip is hidden only once the route holds at least two points.
					if (waypointList.size() > 1) {
						for (MissionPresenter.BaseUi ui : uis) {
							if (ui instanceof MissionPresenter.MissionEditUi) {
								((MissionPresenter.MissionEditUi) ui).isShowTopTip(false);
								break;
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Adds a point at the end and selects it. An action copied from the wayline defaults is
	 * attached first. editMode replaces it with a NONE action, and a record-style call (isWaypoint
	 * false) replaces it with a TAKE_PHOTO action using the current gimbal angle, yaw and zoom. So
	 * only a plain waypoint keeps the default. Altitude follows the same zero default and
	 * fly-height cap as waypointCreate.
	 */
	void waypointAppend(int taskIndex, double latitude, double longitude, float altitude, boolean editMode, boolean isWaypoint, int zoom) {
		IxtetoLog.debug_i("PointOperate", "waypointAppend  taskNumber=" + taskIndex);
		TaskModel taskModel = mMissionState.getTaskModel();
		if (checkTaskValid(taskModel, taskIndex)) {
			mMissionState.setMissionChanged(true);
			WaypointMissionModel waypointMission = taskModel.getWaypointMission();
			if (waypointMission != null) {
				List<WaypointModel> waypointList = waypointMission.getWaypointList();
				WaypointModel waypoint = new WaypointModel();
				waypoint.setLatitude(latitude);
				waypoint.setLongitude(longitude);
				waypoint.setZoom(zoom);

				CameraActionItem actionItem = new CameraActionItem();
				actionItem.setCameraActionType(waypointMission.getCameraActionType());
				if (waypointMission.getCameraActionType() == CameraActionType.DISTANCE) { // 定距拍照动作
					actionItem.setCameraDistance(waypointMission.getCameraInterval()); // 间隔拍照距离设置
				} else {
					actionItem.setCameraInterval(waypointMission.getCameraInterval()); // 间隔、拍照时间设置
				}
				actionItem.setGimbalPitch(waypointMission.getGimbalPitch()); // 云台俯仰角
				actionItem.setDroneHeadingControl(waypointMission.getDroneHeadingControl()); // 飞机航点航向控制

				waypoint.getMissionActions().add(actionItem);

				waypoint.setSpeed(waypointMission.getWaylineSpeed()); // set waypoint speed as mission speed
				if (altitude == 0) {
					altitude = 60;
				}
				float flyHeight = getMaxFlyHeight();
				altitude = altitude > flyHeight && flyHeight != 0 ? flyHeight : altitude;
				waypoint.setHeight(altitude);

				if (editMode) {
					IxtetoLog.debug_i("UploadMission", "waypointAppend,  no Action ");
					List<CameraActionItem> items = new ArrayList<>();
					CameraActionItem actionItemNo = new CameraActionItem();
					actionItemNo.setCameraActionType(CameraActionType.NONE);
					actionItemNo.setGimbalPitch(mApplicationState.getGimbalAngle()); // 云台俯仰角
					actionItemNo.setDroneYaw((float) mDroneYaw); // 飞机偏航角
					items.add(actionItemNo);
					waypoint.setMissionActions(items);
				} else if (!isWaypoint) {
					IxtetoLog.debug_i("UploadMission", "waypointAppend,  has Action");
					List<CameraActionItem> items = new ArrayList<>();
					CameraActionItem actionItemNo = new CameraActionItem();
					actionItemNo.setCameraActionType(CameraActionType.TAKE_PHOTO); // 定点拍照动作
					actionItemNo.setGimbalPitch(mApplicationState.getGimbalAngle()); // 云台俯仰角
					actionItemNo.setDroneYaw((float) mDroneYaw); // 飞机偏航角
					actionItemNo.setZoom(zoom); // 相机变焦
					items.add(actionItemNo);
					waypoint.setMissionActions(items);
				}

				// Totals are recomputed before the index update and the callbacks. The selected
				// index becomes the new last position, size minus one.
				waypointList.add(waypoint);
				updateFlyLengthAndTime();
				updateTaskAndPointIndex(taskIndex, waypointList.size() - 1);

				for (MissionPresenter.BaseUi ui : uis) {
					if (ui instanceof MissionPresenter.WaypointMissionEditUI) {
						((MissionPresenter.WaypointMissionEditUI) ui).waypointAppend(taskIndex);
						break;
					}
				}

				// The list already holds the new point here, so this check always passes and the
				// tip is hidden on every append.
				if (waypointList.size() > 0) {
					for (MissionPresenter.BaseUi ui : uis) {
						if (ui instanceof MissionPresenter.MissionEditUi) {
							((MissionPresenter.MissionEditUi) ui).isShowTopTip(false);
							break;
						}
					}
				}

			}
		}
	}

	/**
	 * Appends a recorded point after the last one. When a last point exists, the new point starts
	 * from that point's clone with the id set to null. Fields not set here, such as speed,
	 * therefore come from the clone. The wayline's heading control is switched to CUSTOM on every
	 * append. The point gets a single POINT_TAKE_PHOTO action built from the recorded pitch,
	 * heading, zoom and roll.
	 */
	void taskRecordAppend(int number, MissionRecordWaypoint recordWaypoint) {
		TaskModel taskModel = mMissionState.getTaskModel();
		if (checkTaskValid(taskModel, number)) {
			mMissionState.setMissionChanged(true);
			WaypointMissionModel waypointMission = taskModel.getWaypointMission();
			if (waypointMission != null) {
				List<WaypointModel> waypointList = waypointMission.getWaypointList();
				WaypointModel lastWaypoint = null;
				if (waypointList.size() > 0) {
					lastWaypoint = waypointList.get(waypointList.size() - 1);
				}

				WaypointModel waypoint = new WaypointModel();
				if (lastWaypoint != null) {
					waypoint = lastWaypoint.clone();
					waypoint.setId(null);
					if (!isTakePhotoAction(lastWaypoint)) {
						waypoint.getMissionActions().clear();
					}
				}
				waypointMission.setDroneHeadingControl(DroneHeadingControl.CUSTOM);
				waypoint.setLatitude(recordWaypoint.getLatitude());
				waypoint.setLongitude(recordWaypoint.getLongitude());
				waypoint.setHeight((float) recordWaypoint.getAltitude());
				waypoint.setZoom(recordWaypoint.getZoom());
				waypoint.setMissionActionType(MissionActionType.HOVER);

				IxtetoLog.debug_i("UploadMission", "waypointAppend,  has Action");
				List<CameraActionItem> items = new ArrayList<>();
				CameraActionItem actionItemNo = new CameraActionItem();
				actionItemNo.setCameraActionType(CameraActionType.POINT_TAKE_PHOTO); // 定点拍照
				actionItemNo.setGimbalPitch((float) recordWaypoint.getCameraPitch()); // 云台俯仰角
				actionItemNo.setDroneHeadingControl(DroneHeadingControl.CUSTOM); // 飞机航点航向控制
				actionItemNo.setDroneYaw((float) recordWaypoint.getHeading()); // 飞机偏航角
				actionItemNo.setZoom(recordWaypoint.getZoom()); // 相机变焦
				actionItemNo.setCameraRoll((float) recordWaypoint.getCameraRoll()); // 横滚角
				items.add(actionItemNo);
				waypoint.setMissionActions(items);

				waypointList.add(waypoint);

				updateFlyLengthAndTime();
				updateTaskAndPointIndex(number, waypointList.size() - 1);
				for (MissionPresenter.BaseUi ui : uis) {
					if (ui instanceof MissionPresenter.WaypointMissionEditUI) {
						((MissionPresenter.WaypointMissionEditUI) ui).waypointAppend(number);
						break;
					}
				}

				// The top tip is hidden only when this append brings the route to at least two
				// points.
				if (waypointList.size() > 1) {
					for (MissionPresenter.BaseUi ui : uis) {
						if (ui instanceof MissionPresenter.MissionEditUi) {
							((MissionPresenter.MissionEditUi) ui).isShowTopTip(false);
							break;
						}
					}
				}
			}
		}
	}

	/**
	 * True only for a FLY_OVER point whose first action is TAKE_PHOTO. A point with an empty
	 * action list gives false.
	 */
	private boolean isTakePhotoAction(WaypointModel waypoint) {
		List<CameraActionItem> missionActions = waypoint.getMissionActions();
		return waypoint.getMissionActionType() == MissionActionType.FLY_OVER && CollectionUtil.isNotEmpty(missionActions)
				&& missionActions.get(0).getCameraActionType() == CameraActionType.TAKE_PHOTO;
	}

	/**
	 * Removes one point. Removing the last remaining point clears the whole task list and resets
	 * the state, which also clears the changed flag set just above. The deleted index is then
	 * stored as current; deleting index 2 of 3 points stores 2 in a list that now has two points.
	 */
	public void waypointDelete(int taskIndex, int waypointIndex) {
		if (taskIndex >= 0 && waypointIndex >= 0) {
			TaskModel taskModel = mMissionState.getTaskModel();
			if (checkTaskValid(taskModel, taskIndex)) {
				mMissionState.setMissionChanged(true);
				WaypointMissionModel waypointMission = taskModel.getWaypointMission();
				if (waypointMission != null) {
					if (waypointIndex < waypointMission.getWaypointList().size()) {
						waypointMission.getWaypointList().remove(waypointIndex);
						if (waypointMission.getWaypointList().size() == 0) {
							taskModel.getTaskList().clear();
							resetWithoutForce();
						}
						updateTaskAndPointIndex(taskIndex, waypointIndex);
						for (MissionPresenter.BaseUi ui : uis) {
							if (ui instanceof MissionPresenter.WaypointMissionEditUI) {
								((MissionPresenter.WaypointMissionEditUI) ui).waypointDeleted(taskIndex, waypointIndex);
								break;
							}
						}
					}
				}
			}
		}
	}


	public void updateOrbitStartAngle(int waypointIndex, double heading) {
		TaskModel mTaskModel = mMissionState.getTaskModel();
		if (mTaskModel != null) {
			mMissionState.setMissionChanged(true);
			WaypointMissionModel waypointMission = mTaskModel.getWaypointMission();
			if (waypointMission != null) {
				List<WaypointModel> waypointList = waypointMission.getWaypointList();
				if (waypointIndex >= 0 && waypointIndex < waypointList.size()) {
					WaypointModel waypoint = waypointList.get(waypointIndex);
				}
			}
		}
	}

	public void updateOrbitHorizontalAngle(int waypointIndex, double angle) {
		TaskModel mTaskModel = mMissionState.getTaskModel();
		if (mTaskModel != null) {
			mMissionState.setMissionChanged(true);
			WaypointMissionModel waypointMission = mTaskModel.getWaypointMission();
			if (waypointMission != null) {
				List<WaypointModel> waypointList = waypointMission.getWaypointList();
				if (waypointIndex >= 0 && waypointIndex < waypointList.size()) {
					WaypointModel waypoint = waypointList.get(waypointIndex);
					for (MissionPresenter.BaseUi ui : uis) {
						if (ui instanceof MissionPresenter.WaypointMissionEditUI) {
							((MissionPresenter.WaypointMissionEditUI) ui).updateOrbitHorizontalAngle();
							break;
						}
					}
				}
			}
		}
	}

	/**
	 * Applies one vertex edit to the mapping area and replans. INSERT accepts an index up to the
	 * list size, which appends; MOVE and DELETE need an existing index. Example: with 4 vertices,
	 * INSERT at 4 adds a fifth vertex, while MOVE or DELETE at 4 return with nothing changed. The
	 * UI receives the arguments as passed, so a DELETE reports the given coordinates, not those of
	 * the removed vertex.
	 */
	void waylineUpdate(int taskIndex, MappingUpdateType updateType, int index, double newLat, double newLng) {
		if (taskIndex < 0 || index < 0) {
			return;
		}

		TaskModel mTaskModel = mMissionState.getTaskModel();
		if (!checkTaskValid(mTaskModel, taskIndex)) {
			return;
		}

		mMissionState.setMissionChanged(true);
		MappingMissionModel mappingMission = mTaskModel.getMappingMission();
		if (mappingMission == null) {
			return;
		}

		List<MappingVertexPoint> wayPoints = mappingMission.getVertexList();
		//index will be length+1 to append
		if (updateType == MappingUpdateType.INSERT && index > wayPoints.size() ||
				updateType != MappingUpdateType.INSERT && index >= wayPoints.size()) {
			return;
		}

		switch (updateType) {
			case INSERT:
				wayPoints.add(index, new MappingVertexPoint(newLat, newLng));
				break;
			case MOVE:
				wayPoints.get(index).setLatitude(newLat);
				wayPoints.get(index).setLongitude(newLng);
				break;
			case DELETE:
				wayPoints.remove(index);
				break;
		}

		// The rectangle, polygon and oblique branches of updatePlaningPath finish before the
		// vertex callback below. The angled-flight branch posts its UI work through
		// ThreadUtils.runOnUiThread, which can run later.
		updateTaskAndPointIndex(taskIndex, index);
		updatePlaningPath();
		for (MissionPresenter.BaseUi ui : uis) {
			if (ui instanceof MissionPresenter.MappingMissionEditUI) {
				((MissionPresenter.MappingMissionEditUI) ui).waylineVertexChanged(updateType, index, newLat, newLng);
				break;
			}
		}
	}

	public float getCameraFocalLength() {
		return mApplicationState.getFocalLength();
	}

	public float getCameraPixel() {
		return mApplicationState.getPixelSize();
	}

	/**
	 * Adds a new mapping entry with the given vertices to the task list. The nadir and tilt
	 * heights each start from the model's own default and are capped at the maximum fly height,
	 * unless that is 0. Each capped height then sets the matching ground resolution.
	 */
	void waylineAppend(int taskIndex, MissionType waylineType, List<MappingVertexPoint> vertexPoints) {
		mMissionState.setMissionType(waylineType);
		TaskModel mTaskModel = mMissionState.getTaskModel();
		if (!checkTaskValid(mTaskModel, taskIndex)) {
			return;
		}

		mMissionState.setMissionChanged(true);
		MappingMissionModel mappingMission = new MappingMissionModel();
		mappingMission.setMissionType(waylineType);
		mappingMission.setVertexList(vertexPoints);
		float focalLength = getCameraFocalLength();
		float pixel = getCameraPixel();
		//mapping default height
		float mappingDefHeight = mappingMission.getHeight();
		//safe height
		float exactHeight = getMaxFlyHeight();
		//Ensure that the height does not exceed the exact height
		mappingDefHeight = mappingDefHeight > exactHeight && exactHeight != 0 ? exactHeight : mappingDefHeight;
		mappingMission.setHeight(mappingDefHeight);
		// Ground resolution is height × 100 × pixel ÷ focal length, which the edit menu shows as
		// cm/px. Example: height 100, pixel 0.0024 and focal length 8.8 give 100 × 100 × 0.0024 ÷
		// 8.8 ≈ 2.73. A zero focal length gives Infinity or NaN, because float division does not
		// throw.
		mappingMission.setGroundResolution(mappingDefHeight * 100 * pixel / focalLength);

		float tiltMappingDefHeight = mappingMission.getTiltHeight();
		tiltMappingDefHeight = tiltMappingDefHeight > exactHeight && exactHeight != 0 ? exactHeight : tiltMappingDefHeight;
		mappingMission.setTiltHeight(tiltMappingDefHeight);
		mappingMission.setTiltGroundResolution(tiltMappingDefHeight * 100 * pixel / focalLength);

		BaseMissionModel mappingModel = new BaseMissionModel();
		mappingModel.setMissionType(1);
		mappingModel.setMappingMission(mappingMission);
		mTaskModel.getTaskList().add(mappingModel);

		// No path is planned here because updatePlaningPath is not called. Routes and totals stay
		// as they were until a later vertex or outline update.
		updateTaskAndPointIndex(taskIndex, 0);

		for (MissionPresenter.BaseUi ui : uis) {
			if (ui instanceof MissionPresenter.MappingMissionEditUI) {
				((MissionPresenter.MappingMissionEditUI) ui).waylineAppend();
				break;
			}
		}
	}

	/**
	 * Replaces the area outline with points from the map and replans. The vertices edited are
	 * those of the first task entry holding a mapping mission, found by getMappingMission, while
	 * updatePlaningPath reads taskModel.getMappingMission(). The course angle is stored only when
	 * isNewAngle is set.
	 */
	void waylineUpdatePoints(List<IxtetoLatLng> points, float courseAngle, boolean isNewAngle) {
		TaskModel taskModel = mMissionState.getTaskModel();
		if (taskModel != null) {
			MappingMissionModel mappingMission = getMappingMission();
			if (mappingMission != null) {
				updateVertexList(mappingMission, points);
				if (isNewAngle) {
					mappingMission.setCourseAngle(courseAngle);
				}
				updatePlaningPath();
				for (MissionPresenter.BaseUi ui : uis) {
					if (ui instanceof MissionPresenter.MappingMissionEditUI) {
						((MissionPresenter.MappingMissionEditUI) ui).waylineUpdateVertexs();
						break;
					}
				}
			}
		}
	}

	private void updateVertexList(MappingMissionModel mappingMission, List<IxtetoLatLng> points) {
		List<MappingVertexPoint> vertexList = mappingMission.getVertexList();
		// With equal sizes, vertices are updated in place and the changed flag is set only when a
		// coordinate differs. A different size rebuilds the list from points and sets the flag.
		if (vertexList.size() == points.size()) {
			// Coordinates are compared with exact double equality, so any difference at all counts
			// as a change and sets the flag.
			for (int i = 0; i < vertexList.size(); i++) {
				if (vertexList.get(i).getLatitude() != points.get(i).getLatitude() ||
						vertexList.get(i).getLongitude() != points.get(i).getLongitude()) {
					mMissionState.setMissionChanged(true);
					vertexList.get(i).setLatitude(points.get(i).getLatitude());
					vertexList.get(i).setLongitude(points.get(i).getLongitude());
				}
			}
		} else {
			mMissionState.setMissionChanged(true);
			vertexList.clear();
			for (int i = 0; i < points.size(); i++) {
				vertexList.add(new MappingVertexPoint(points.get(i).getLatitude(), points.get(i).getLongitude()));
			}
		}
	}

	/**
	 * Scans the task list in order and returns the first entry's mapping mission. Returns null
	 * when there is no task model or no entry has one.
	 */
	private MappingMissionModel getMappingMission() {
		if (mMissionState.getTaskModel() != null) {
			for (BaseMissionModel baseMissionModel : mMissionState.getTaskModel().getTaskList()) {
				if (baseMissionModel.getMappingMission() != null) {
					return baseMissionModel.getMappingMission();
				}
			}
		}
		return null;
	}

	/**
	 * Writes the angle to both the course angle and the rectangle angle, but does not replan. The
	 * mapping editor is told even when there is no mapping mission. The task model is dereferenced
	 * without a check, so it must exist.
	 */
	void updateCourseAngle(float angle) {
		TaskModel mTaskModel = mMissionState.getTaskModel();
		MappingMissionModel mappingMission = mTaskModel.getMappingMission();
		if (mappingMission != null) {
			mappingMission.setCourseAngle(angle);
			mappingMission.setRectAngle(angle);
		}
		for (MissionPresenter.BaseUi sceneUi : uis) {
			if (sceneUi instanceof MissionPresenter.MappingMissionEditUI) {
				((MissionPresenter.MappingMissionEditUI) sceneUi).updateCourseAngle();
				break;
			}
		}
	}

	/**
	 * Replans the mapping route for the current task type and publishes the outcome. It needs a
	 * task model, a summary and a mapping mission; without them it returns without touching flags
	 * or UIs. Angled flight, oblique photography and rectangle or polygon areas each use their own
	 * planner. Any other type skips the planner and is reported as a failure.
	 */
	void updatePlaningPath() {
		//clear drone and home
		if (mApplicationState.getProductType() == IxtetoProductType.UNKNOWN) {
			mDroneLocation = null;
			mGpsDroneLocation = null;
			mHomeLocation = null;
		}

		TaskModel mTaskModel = mMissionState.getTaskModel();
		if (mTaskModel == null) {
			return;
		}
		if (mTaskModel.getSummaryTaskInfo() == null) {
			return;
		}
		if (mTaskModel.getMappingMission() == null) {
			return;
		}

		if (mTaskModel.getSummaryTaskInfo().getMissionType() == MissionType.MISSION_TYPE_ANGLED_FLIGHT) {
			MappingMissionModel mappingMission = mTaskModel.getMappingMission();
			if (mappingMission == null) {
				return;
			}
			// A null result or a nonzero error code marks planning as failed. The failure is
			// reported through handleAngledFlightResult with an empty route, and
			// isLastRealPathSuccess is left unchanged.
			AngledFlightResult angledFlightResult = PathPlaningUtils.getAngledFlightPath(mTaskModel, mApplicationState.getHFOV(), mApplicationState.getVFOV(), mApplicationState.getHomeLatlng());
			if (angledFlightResult == null || angledFlightResult.errorCode != 0) {
				mApplicationState.setPlanMappingPathSuccess(false);
				ThreadUtils.runOnUiThread(() -> handleAngledFlightResult(new ArrayList<>(), angledFlightResult));
				return;
			}

			IxtetoLog.d(TAG, "angled flight result : " + angledFlightResult.errorCode);
			// The result's points are replaced by the current vertex list before toMission is
			// called. toMission runs once for the task model and once more for the result wrapper,
			// whose totals feed both ApplicationState and the task model.
			if (angledFlightResult.errorCode == 0) {
				List<MappingVertexPoint> vertexList = mappingMission.getVertexList();
				angledFlightResult.points = new ArrayList<>(); //update points
				for (MappingVertexPoint mappingVertexPoint : vertexList) {
					angledFlightResult.points.add(mappingVertexPoint.toIxtetoLatLng());
				}

				mTaskModel.updateMission(angledFlightResult.toMission());
				PathPlanningResult result = new PathPlanningResult();
				result.mission = angledFlightResult.toMission();
				mApplicationState.setPlanMappingPathSuccess(true);
				mApplicationState.setEstimateFlyTime((int) result.mission.T_ttl_fly);
				mApplicationState.setEstimateFlyLength((int) result.mission.L_ttl_fly);
				mMissionState.getTaskModel().setTotalTime((int) result.mission.T_ttl_fly);
				mMissionState.getTaskModel().setTotalDistance((int) result.mission.L_ttl_fly);
				mMissionState.getTaskModel().setTotalPhotos((int) result.mission.Photo_Num);
				mApplicationState.setWpPicNum((int) result.mission.Photo_Num);
				mApplicationState.setMpArea(result.mission.area);


				// The white path takes each angled-flight route point's own altitude, with line
				// index 0. The result handling and the planning-success callback run later through
				// ThreadUtils.runOnUiThread.
				mappingMission.setWhiteLatLngList(getWhitePointList(result.getAngledFlightRoute(), 0));
				ThreadUtils.runOnUiThread(() -> {
					handleAngledFlightResult(result.getAngledFlightRoute(), angledFlightResult);
					for (MissionPresenter.BaseUi ui : uis) {
						if (ui instanceof MissionPresenter.MissionEditUi) {
							((MissionPresenter.MissionEditUi) ui).generatePlanningPathSuccess((int) angledFlightResult.Mission_Length, (int) angledFlightResult.Mission_Time, 0, (int) angledFlightResult.ShootNumTotal);
							break;
						}
					}
				});
			}
			return;
		}

		float height = mTaskModel.getMappingMission().getHeight();
		// On a non-null oblique result, the mission is stored and both success and error codes go
		// to handleObliquePathPlanningResult. A null result returns at once, leaving the previous
		// flags, totals and map lines in place.
		if (mTaskModel.getSummaryTaskInfo().getMissionType() == MissionType.MISSION_TYPE_MAPPING_OBLIQUE_PHOTOGRAPHY) {
			ObliquePathPlanningResult obliquePathPlanningResult = PathPlaningUtils.getObliqueMappingMissionPath(mTaskModel,
				mApplicationState.getHFOV(), mApplicationState.getVFOV(), null, null,
				mTaskModel.getMappingMission().isDoubleGrid());
			if(obliquePathPlanningResult == null){
				return;
			}
			mTaskModel.updateMission(obliquePathPlanningResult.mission);
			IxtetoLog.debug_i("getObliqueMappingMissionPath", "===>>>obliqueMappingMissionPath: " + obliquePathPlanningResult);
			handleObliquePathPlanningResult(mTaskModel, obliquePathPlanningResult);
			return;
		}

		// Only rectangle and polygon areas reach this planner. For any other type planningResult
		// stays null and the failure branch below runs.
		PathPlanningResult planningResult = null;
		if (mTaskModel.getSummaryTaskInfo().getMissionType() == MissionType.MISSION_TYPE_MAPPING_RECTANGLE ||
				mTaskModel.getSummaryTaskInfo().getMissionType() == MissionType.MISSION_TYPE_MAPPING_POLYGON) {
			planningResult = PathPlaningUtils.getMappingMissionPath(mTaskModel, mApplicationState.getHFOV(),
					mApplicationState.getVFOV(), null, null, mTaskModel.getMappingMission().isDoubleGrid(),
					mTaskModel.getMappingMission().isElevationOptimization());
			if (planningResult != null) {
				mTaskModel.updateMission(planningResult.mission);
			}
		}

		// Failure clears the first map's lines, marks planning failed in both the field and
		// ApplicationState, and tells the first MissionEditUi.
		if (planningResult == null) {
			isLastRealPathSuccess = false;
			mApplicationState.setPlanMappingPathSuccess(false);
			for (MissionPresenter.BaseUi ui : uis) {
				if (ui instanceof MissionPresenter.MapUi) {
					((MissionPresenter.MapUi) ui).updatePathPlanningLines(new ArrayList<IxtetoLatLng>(), new ArrayList<>());
					break;
				}
			}

			generatePlanningPathFailure();
			IxtetoLog.e("MappingPathPlanningResult", "update white wayline failure: planningResult = null");
		} else {
			IxtetoLog.debug_i("updatePlaningPath", "flyTime = " + planningResult.getFlyTime() + ", " +
					"flyLength = " + planningResult.getFlyLength() + ", picNum = " + planningResult.getPictNum()
					+ ", errorCode = " + planningResult.getErrorCode() + ", listSize = " + planningResult.getWhiteLatLngList().size() +
					", flyMode = " + mApplicationState.getFlyMode()
					+ ", height: " + height + ", HFOV: " + mApplicationState.getHFOV()
					+ ", VFOV: " + mApplicationState.getVFOV());
			IxtetoLog.d("cpgdd_getWhiteLatLngList", Arrays.deepToString(planningResult.getWhiteLatLngList().toArray()));
			IxtetoLog.d("cpgdd_getDirectionLatLngList", Arrays.deepToString(planningResult.getDirectionLatLngList().toArray()));
			// Only error code 0 counts as success. Any other code marks failure, clears the lines
			// on every MapUi and reports the failure to every MissionEditUi.
			if (planningResult.getErrorCode() == 0) {
				isLastRealPathSuccess = true;
				mApplicationState.setPlanMappingPathSuccess(true);
				mApplicationState.setEstimateFlyTime((int) planningResult.mission.T_ttl_fly);
				mApplicationState.setEstimateFlyLength((int) planningResult.mission.L_ttl_fly);
				mMissionState.getTaskModel().setTotalTime((int) planningResult.mission.T_ttl_fly);
				mMissionState.getTaskModel().setTotalDistance((int) planningResult.mission.L_ttl_fly);
				mMissionState.getTaskModel().setTotalPhotos((int) planningResult.mission.Photo_Num);
				mApplicationState.setWpPicNum((int) planningResult.mission.Photo_Num);
				mApplicationState.setMpArea(planningResult.mission.area);

				mTaskModel.getSummaryTaskInfo().setEstimateFlyTime((int) planningResult.mission.T_ttl_fly);
				mTaskModel.getSummaryTaskInfo().setEstimateFlyLength((int) planningResult.mission.L_ttl_fly);

				MappingMissionModel mappingMission = mTaskModel.getMappingMission();
				// Each white point gets the mapping height and line index 0, then its fly length
				// and time by position. The arrays may be shorter than the point list, and then
				// the trailing points are left without values. Example: 10 points with 8 lengths
				// leave points 8 and 9 without a length.
				if (mappingMission != null) {
					mappingMission.setWhiteLatLngList(getWhitePointList(planningResult.getWhiteLatLngList(),
							mappingMission.getHeight(), 0));
					double[] pointLengthList = planningResult.getPointLengthList();
					double[] pointTimeList = planningResult.getPointTimeList();
					for (int i = 0; i < mappingMission.getWhiteLatLngList().size(); i++) {
						MappingVertexPoint vertexPoint = mappingMission.getWhiteLatLngList().get(i);
						if (i < pointLengthList.length) {
							vertexPoint.setFlyLength(pointLengthList[i]);
						}
						if (i < pointTimeList.length) {
							vertexPoint.setFlyTime(pointTimeList[i]);
						}
					}
				}

				// Only the first MapUi receives the lines. The next loop has no break, so every UI
				// implementing any of the three interfaces is updated. Each MissionEditUi also
				// triggers a NOTIFY_CLICK_MISSION_TOOLS notification.
				for (MissionPresenter.BaseUi ui : uis) {
					if (ui instanceof MissionPresenter.MapUi) {
						((MissionPresenter.MapUi) ui).updatePathPlanningLines(planningResult.getWhiteLatLngList(),
								planningResult.getDirectionLatLngList());
						break;
					}
				}
				for (MissionPresenter.BaseUi ui : uis) {
					if (ui instanceof MissionPresenter.CommonMissionEditUI) {
						((MissionPresenter.CommonMissionEditUI) ui).generatePlanningPathSuccess((int) planningResult.getFlyLength(), (int) planningResult.getFlyTime(), planningResult.getWhiteLatLngList().size());
					}
					if (ui instanceof MissionPresenter.MissionEditUi) {
						((MissionPresenter.MissionEditUi) ui).updatePlanningPathDetail((int) planningResult.getFlyTime(), (int) planningResult.getArea(), (int) planningResult.getPictNum());
						PresenterManager.instance().notification(NotificationType.NOTIFY_CLICK_MISSION_TOOLS, false);
					}
					if (ui instanceof MissionPresenter.MissionRunningUi) {
						((MissionPresenter.MissionRunningUi) ui).updateMappingInfo((int) planningResult.getFlyTime(), (int) planningResult.getArea(), (int) planningResult.getPictNum());
					}
				}

			} else {
				isLastRealPathSuccess = false;
				mApplicationState.setPlanMappingPathSuccess(false);
				for (MissionPresenter.BaseUi ui : uis) {
					if (ui instanceof MissionPresenter.MissionEditUi) {
						((MissionPresenter.MissionEditUi) ui).generatePlanningPathFailure();
					}
					if (ui instanceof MissionPresenter.MapUi) {
						((MissionPresenter.MapUi) ui).updatePathPlanningLines(new ArrayList<IxtetoLatLng>(), new ArrayList<>());
					}
				}
			}
		}
	}

	private void updateMapDroneRoute(List<IxtetoLatLng> routes, List<DirectionLatLng> directionLatLngs) {
		for (MissionPresenter.BaseUi ui : uis) {
			if (ui instanceof MissionPresenter.MapUi) {
				((MissionPresenter.MapUi) ui).updatePathPlanningLines(routes, directionLatLngs);
				break;
			}
		}
	}

	public void onAngledFlightPointSelect(int pos) {
		for (MissionPresenter.BaseUi ui : uis) {
			if (ui instanceof MissionPresenter.MissionEditUi) {
				((MissionPresenter.MissionEditUi) ui).onAngledFlightPointSelect(pos);
				break;
			}
		}
	}

	/**
	 * Draws the angled-flight outcome. On success with exactly three input points, the rectangle
	 * is drawn from the first two points, then D2LLH and D1LLH read as latitude and longitude. On
	 * failure the rectangle is cleared by passing null. A success with any other point count
	 * leaves the rectangle as it was.
	 */
	private void handleAngledFlightResult(List<IxtetoLatLng> routes, AngledFlightResult result) {
		boolean success = result != null && result.errorCode == 0;
		if (success) {
			// update points if pace angle success
			if (result != null && result.points != null && result.points.size() == 3) {
				List<IxtetoLatLng> points = new ArrayList<>();
				points.add(result.points.get(0));
				points.add(result.points.get(1));
				points.add(new IxtetoLatLng(result.D2LLH[0], result.D2LLH[1]));
				points.add(new IxtetoLatLng(result.D1LLH[0], result.D1LLH[1]));
				addAngledFlightRect(points);
			}
		} else {
			addAngledFlightRect(null);
		}
		updateMapDroneRoute(routes, null);
		// Success here means a non-empty route. A null result is reported with error code -1 and
		// flag 0, and the flag is truncated to int.
		notifyMissionFragment(routes != null && routes.size() > 0, result == null ? -1 : result.errorCode, result == null ? 0 : (int) result.flag_Angexcess);

		TaskModel taskModel = mMissionState.getTaskModel();
		if (taskModel == null) {
			return;
		}
		MappingMissionModel mappingMission = taskModel.getMappingMission();
		if (mappingMission == null) {
			return;
		}
		List<MappingVertexPoint> vertexList = mappingMission.getVertexList();
		// Vertex markers are refreshed only for one to three vertices. Each index is passed with
		// its current position to the first MapUi.
		if (vertexList == null || vertexList.size() == 0 || vertexList.size() > 3) {
			return;
		}

		for (MissionPresenter.BaseUi ui : uis) {
			if (ui instanceof MissionPresenter.MapUi) {
				for (int i = 0; i < vertexList.size(); i++) {
					((MissionPresenter.MapUi) ui).updateAngledFlightMarker(i, vertexList.get(i).toIxtetoLatLng());
				}
				break;
			}
		}
	}

	private void addAngledFlightRect(List<IxtetoLatLng> points) {
		for (MissionPresenter.BaseUi ui : uis) {
			if (ui instanceof MissionPresenter.MapUi) {
				((MissionPresenter.MapUi) ui).addAngledFlightRect(points);
				break;
			}
		}
	}

	private void notifyMissionFragment(boolean success, int errorCode, int flagAngexcess) {
		for (MissionPresenter.BaseUi ui : uis) {
			if (ui instanceof MissionPresenter.MissionEditUi) {
				((MissionPresenter.MissionEditUi) ui).onPlanResult(success, errorCode, flagAngexcess);
				break;
			}
		}
	}

	/**
	 * Publishes an oblique planning result the same way the rectangle branch of updatePlaningPath
	 * does, but takes totals from the combined result rather than from a single mission. init and
	 * formatPointLengthAndTime are called before the white points and the per-point lists are
	 * read.
	 */
	private void handleObliquePathPlanningResult(TaskModel taskModel, ObliquePathPlanningResult obliquePathPlanningResult) {
		if (obliquePathPlanningResult == null) {
			isLastRealPathSuccess = false;
			mApplicationState.setPlanMappingPathSuccess(false);
			for (MissionPresenter.BaseUi ui : uis) {
				if (ui instanceof MissionPresenter.MapUi) {
					((MissionPresenter.MapUi) ui).updatePathPlanningLines(new ArrayList<IxtetoLatLng>(), new ArrayList<>());
					break;
				}
			}

			generatePlanningPathFailure();
			IxtetoLog.e("MappingPathPlanningResult", "update white wayline failure: planningResult = null");
		} else {
			if (obliquePathPlanningResult.getErrorCode() == 0) {
				isLastRealPathSuccess = true;
				mApplicationState.setPlanMappingPathSuccess(true);
				mApplicationState.setEstimateFlyTime((int) obliquePathPlanningResult.getTotalFlyTime());
				mApplicationState.setEstimateFlyLength((int) obliquePathPlanningResult.getTotalFlyLength());
				mMissionState.getTaskModel().setTotalTime((int) obliquePathPlanningResult.getTotalFlyTime());
				mMissionState.getTaskModel().setTotalDistance((int) obliquePathPlanningResult.getTotalFlyLength());
				mMissionState.getTaskModel().setTotalPhotos((int) obliquePathPlanningResult.getTotalPictNum());
				mApplicationState.setWpPicNum((int) obliquePathPlanningResult.getTotalPictNum());
				mApplicationState.setMpArea((int) obliquePathPlanningResult.getArea());

				taskModel.getSummaryTaskInfo().setEstimateFlyTime((int) obliquePathPlanningResult.getTotalFlyTime());
				taskModel.getSummaryTaskInfo().setEstimateFlyLength((int) obliquePathPlanningResult.getTotalFlyLength());

				MappingMissionModel mappingMission = taskModel.getMappingMission();
				if (mappingMission != null) {
					obliquePathPlanningResult.init();
					obliquePathPlanningResult.formatPointLengthAndTime();
					// White points from every sub-route are concatenated, each tagged with its
					// sub-route's position in the result list as line index. Fly length and time
					// are then copied by overall position, guarded by each array's length.
					mappingMission.setWhiteLatLngList(getWhitePointListArray(obliquePathPlanningResult.getPathPlanningResultList(), mappingMission.getHeight()));
					double[] pointTimeList = obliquePathPlanningResult.getAllPointTimeList();
					double[] pointLengthList = obliquePathPlanningResult.getAllPointLengthList();
					for (int i = 0; i < mappingMission.getWhiteLatLngList().size(); i++) {
						MappingVertexPoint vertexPoint = mappingMission.getWhiteLatLngList().get(i);
						if (i < pointLengthList.length) {
							vertexPoint.setFlyLength(pointLengthList[i]);
						}
						if (i < pointTimeList.length) {
							vertexPoint.setFlyTime(pointTimeList[i]);
						}
						//给多航线设置航向角
						switch (vertexPoint.getLineIndex()){
							case 0:
								vertexPoint.setDirection(obliquePathPlanningResult.getDirection());
								break;
							case 1:
								vertexPoint.setDirection(obliquePathPlanningResult.getDirection1());
								break;
							case 2:
								vertexPoint.setDirection(obliquePathPlanningResult.getDirection2());
								break;
							case 3:
								vertexPoint.setDirection(obliquePathPlanningResult
									.getDirection3());
								break;
							case 4:
								vertexPoint.setDirection(obliquePathPlanningResult
									.getDirection4());
								break;
							default:
								break;
						}
					}
				}

				// Only the first MapUi receives the per-route lines. The next loop has no break
				// and reaches every UI of the three interfaces. The point count reported is the
				// length of the white line array.
				for (MissionPresenter.BaseUi ui : uis) {
					if (ui instanceof MissionPresenter.MapUi) {
						((MissionPresenter.MapUi) ui).updatePathPlanningLines(obliquePathPlanningResult.getPathPlanningResultList());
						break;
					}
				}
				for (MissionPresenter.BaseUi ui : uis) {
					if (ui instanceof MissionPresenter.CommonMissionEditUI) {
						((MissionPresenter.CommonMissionEditUI) ui).generatePlanningPathSuccess((int) obliquePathPlanningResult.getTotalFlyLength(), (int) obliquePathPlanningResult.getTotalFlyTime(), obliquePathPlanningResult.getWhiteLineList().length);
					}
					if (ui instanceof MissionPresenter.MissionEditUi) {
						((MissionPresenter.MissionEditUi) ui).updatePlanningPathDetail((int) obliquePathPlanningResult.getTotalFlyTime(), (int) obliquePathPlanningResult.getArea(), (int) obliquePathPlanningResult.getTotalPictNum());
						PresenterManager.instance().notification(NotificationType.NOTIFY_CLICK_MISSION_TOOLS, false);
					}
					if (ui instanceof MissionPresenter.MissionRunningUi) {
						((MissionPresenter.MissionRunningUi) ui).updateMappingInfo((int) obliquePathPlanningResult.getTotalFlyTime(), (int) obliquePathPlanningResult.getArea(), (int) obliquePathPlanningResult.getTotalPictNum());
					}
				}

			} else {
				isLastRealPathSuccess = false;
				mApplicationState.setPlanMappingPathSuccess(false);
				for (MissionPresenter.BaseUi ui : uis) {
					if (ui instanceof MissionPresenter.MissionEditUi) {
						((MissionPresenter.MissionEditUi) ui).generatePlanningPathFailure();
					}
					if (ui instanceof MissionPresenter.MapUi) {
						((MissionPresenter.MapUi) ui).updatePathPlanningLines(new ArrayList<IxtetoLatLng>(), new ArrayList<>());
					}
				}
			}
		}
	}

	/**
	 * The line index comes from indexOf, which finds the first equal element, so two results equal
	 * under equals() would share the lower index. Otherwise results are numbered 0, 1, 2 in list
	 * order.
	 */
	private List<MappingVertexPoint> getWhitePointListArray(List<PathPlanningResult> pathPlanningResults, float height) {
		List<MappingVertexPoint> vertexPoints = new ArrayList<>();
		for (PathPlanningResult pathPlanningResult : pathPlanningResults) {
			vertexPoints.addAll(getWhitePointList(pathPlanningResult.getWhiteLatLngList(), height, pathPlanningResults.indexOf(pathPlanningResult)));
		}
		return vertexPoints;
	}

	/**
	 * Every point gets the given height and line index; an empty input yields an empty list.
	 */
	private List<MappingVertexPoint> getWhitePointList(List<IxtetoLatLng> whiteLatLngList, float height, int lineIndex) {
		List<MappingVertexPoint> vertexPoints = new ArrayList<>();
		if (CollectionUtil.isEmpty(whiteLatLngList)) {
			return vertexPoints;
		}
		for (IxtetoLatLng latLng : whiteLatLngList) {
			MappingVertexPoint point = new MappingVertexPoint(latLng.getLatitude(), latLng.getLongitude(), height);
			point.setLineIndex(lineIndex);
			vertexPoints.add(point);
		}
		return vertexPoints;
	}

	/**
	 * Unlike the overload above, each point keeps its own altitude. The angled-flight branch uses
	 * this form.
	 */
	private List<MappingVertexPoint> getWhitePointList(List<IxtetoLatLng> whiteLatLngList, int lineIndex) {
		List<MappingVertexPoint> vertexPoints = new ArrayList<>();
		if (CollectionUtil.isEmpty(whiteLatLngList)) {
			return vertexPoints;
		}
		for (IxtetoLatLng latLng : whiteLatLngList) {
			MappingVertexPoint point = new MappingVertexPoint(latLng.getLatitude(), latLng.getLongitude(), latLng.getAltitude());
			point.setLineIndex(lineIndex);
			vertexPoints.add(point);
		}
		return vertexPoints;
	}

	private void generatePlanningPathFailure() {
		for (MissionPresenter.BaseUi ui : uis) {
			if (ui instanceof MissionPresenter.MissionEditUi) {
				((MissionPresenter.MissionEditUi) ui).generatePlanningPathFailure();
				break;
			}
		}
	}

	public void updateAirPoint(ItemType itemType, int position) {
		for (MissionPresenter.BaseUi ui : uis) {
			if (ui instanceof MissionPresenter.MapUi) {
				((MissionPresenter.MapUi) ui).updateAirPoint(itemType, position);
				break;
			}
		}
	}

	/**
	 * Does nothing when the task model is null. Both indices are stored without range checks.
	 */
	private void updateTaskAndPointIndex(int taskIndex, int waypointIndex) {
		TaskModel taskModel = mMissionState.getTaskModel();
		if (taskModel != null) {
			taskModel.setCurrentTaskIndex(taskIndex);
			taskModel.setCurrentWaypointIndex(waypointIndex);
		}
	}

	public void setMissionType(MissionType missionType) {
		mMissionState.setMissionType(missionType);
	}

	public MissionType getMissionType() {
		return mMissionState.getMissionType();
	}

	/**
	 * The changed flag is cleared before the state reset, so the state is reset with no pending
	 * change recorded.
	 */
	private void resetWithoutForce() {
		mMissionState.setMissionChanged(false);
		mMissionState.resetWithoutForce();
	}

	void setMissionChanged(boolean changed) {
		mMissionState.setMissionChanged(changed);
	}

	void setTempMissionName(String name) {
		mMissionState.setTempMissionName(name);
	}

	/**
	 * Accepts any index from 0 up to and including the task-list size, so an empty list passes
	 * with index 0. Example: with 2 entries, indices 0, 1 and 2 pass and 3 fails. Most callers
	 * then work on taskModel.getWaypointMission() or getMappingMission() rather than on the
	 * indexed entry.
	 */
	private boolean checkTaskValid(TaskModel taskModel, int taskIndex) {
		return taskModel != null && taskIndex >= 0 && taskIndex <= taskModel.getTaskList().size();
	}

	/**
	 * Current indices are reset to 0 before the task becomes the state's model; load errors are
	 * logged with no UI callback.
	 */
	public void loadTaskWithInfoId(long infoId) {
		// A null task leaves the current model in place and tells no UI. Only the first
		// CommonMissionEditUI receives loadTaskSuccess.
		mDisposable.add(mMissionRepository.getTaskByInfoId(infoId)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(taskModel -> {
					if (taskModel != null) {
						//Task初始化时应该要复原
						taskModel.setCurrentTaskIndex(0);
						taskModel.setCurrentWaypointIndex(0);
						mMissionState.setTaskModel(taskModel);
						for (MissionPresenter.BaseUi ui : uis) {
							if (ui instanceof MissionPresenter.CommonMissionEditUI) {
								((MissionPresenter.CommonMissionEditUI) ui).loadTaskSuccess(taskModel);
								break;
							}
						}
					}
				}, throwable -> {
					IxtetoLog.e(throwable.getMessage());
				}));
	}

	/**
	 * Recomputes waypoint totals before handing the current model to the editor, so the editor
	 * receives fresh length and time.
	 */
	void updateTaskSuccess() {
		updateFlyLengthAndTime();
		for (MissionPresenter.BaseUi ui : uis) {
			if (ui instanceof MissionPresenter.CommonMissionEditUI) {
				((MissionPresenter.CommonMissionEditUI) ui).loadTaskSuccess(mMissionState.getTaskModel());
				break;
			}
		}
	}

	/**
	 * Stamps the current task and saves it under taskName. The task model and its summary are used
	 * without null checks, so both must exist.
	 */
	void saveTask(String taskName, boolean showUi) {
		TaskModel taskModel = mMissionState.getTaskModel();

		// The guid is regenerated as whole epoch seconds whenever it is empty or the mission has
		// changed. Example: a clock reading of 5,000,999 ms gives "5000". Two such saves within
		// the same second get the same guid.
		if (TextUtils.isEmpty(taskModel.getGuid()) || mMissionState.isMissionChanged()) {
			taskModel.setGuid(String.valueOf(System.currentTimeMillis() / 1000));
		}
		// The changed flag is cleared before either save finishes; a failed repository save sets
		// it again.
		mMissionState.setMissionChanged(false);

		// 修改 summaryTaskInfo 的 taskName，updateTime
		SummaryTaskInfo summaryTaskInfo = taskModel.getSummaryTaskInfo();
		summaryTaskInfo.setName(taskName);
		// Creation time is set only on the first save; update time is set on every save.
		if (summaryTaskInfo.getCreateTime() == 0) {
			summaryTaskInfo.setCreateTime(System.currentTimeMillis());
		}
		summaryTaskInfo.setUpdateTime(System.currentTimeMillis());
		// The drone type comes from the product known to PresenterManager when the save runs.
		summaryTaskInfo.setDroneType(DroneType.getDroneType(PresenterManager.instance().getProductType()));

		taskModel.setSummaryTaskInfo(summaryTaskInfo);

		// Gson writes the JSON file from the model on a non-UI thread. This runs apart from the
		// repository save below, so the file is written even when that save is skipped or fails.
		ThreadUtils.runOnNonUIThread(() -> {
			String json = new Gson().toJson(taskModel);
			FileUtils.saveMissionFile(taskName, json);
			IxtetoLog.debug_i("UploadMission", "saveTask->ThreadName: " + Thread.currentThread().getName() + ", name: " + taskName + ", guid: " + taskModel.getGuid() + ", json: " + json);
		});

		// A task whose waypoint mission has no points skips the repository and reports success to
		// every editor at once, whatever showUi says. A task whose waypoint mission is null goes
		// to the repository.
		if (taskModel.getWaypointMission() != null && CollectionUtil.isEmpty(taskModel.getWaypointMission().getWaypointList())) {
			for (MissionPresenter.BaseUi ui : uis) {
				if (ui instanceof MissionPresenter.CommonMissionEditUI) {
					((MissionPresenter.CommonMissionEditUI) ui).saveTaskSuccess();
				}
				if (ui instanceof MissionPresenter.MissionEditUi) {
					((MissionPresenter.MissionEditUi) ui).saveTaskSuccess();
				}
			}
			return;
		}

		// showUi only gates the success callbacks. A failure sets the changed flag again and tells
		// every MissionEditUi. After success, the task name list is refreshed.
		mDisposable.add(mMissionRepository.saveTask(taskModel)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(() -> {
					if (showUi) {
						for (MissionPresenter.BaseUi baseUi : uis) {
							if (baseUi instanceof MissionPresenter.CommonMissionEditUI) {
								((MissionPresenter.CommonMissionEditUI) baseUi).saveTaskSuccess();
							}
							if (baseUi instanceof MissionPresenter.MissionEditUi) {
								((MissionPresenter.MissionEditUi) baseUi).saveTaskSuccess();
							}
						}
					}
					getAllTaskNameList();
				}, throwable -> {
					IxtetoLog.e(throwable.getMessage());
					mMissionState.setMissionChanged(true);
					for (MissionPresenter.BaseUi baseUi : uis) {
						if (baseUi instanceof MissionPresenter.MissionEditUi) {
							((MissionPresenter.MissionEditUi) baseUi).saveTaskFailure();
						}
					}
				}));
	}

	public TaskModel getTaskModel() {
		return mMissionState.getTaskModel();
	}

	public IxtetoCoordinate3D getHomeLocation() {
		return mHomeLocation;
	}

	/**
	 * Refreshes the cached name list with an empty filter; errors are discarded.
	 */
	private void getAllTaskNameList() {
		mDisposable.add(mMissionRepository.getMissionNameList("")
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(taskNameList -> mMissionState.setAllTaskNameList(taskNameList),
						throwable -> {

						}));
	}

	public boolean isPlanningPathSuccess() {
		return isLastRealPathSuccess;
	}

	/**
	 * Reverses the whole point order in place, not just the first and last points. The editor is
	 * notified even when the list is empty, and totals are not recomputed here.
	 */
	void swapHeadTailPoint() {
		TaskModel taskModel = mMissionState.getTaskModel();
		if (taskModel.getWaypointMission() != null) {
			List<WaypointModel> waypointList = taskModel.getWaypointMission().getWaypointList();
			if (CollectionUtil.isNotEmpty(waypointList)) {
				Collections.reverse(waypointList);
			}
			for (MissionPresenter.BaseUi baseUi : uis) {
				if (baseUi instanceof MissionPresenter.CommonMissionEditUI) {
					((MissionPresenter.CommonMissionEditUI) baseUi).swapHeadTailPointResult();
					break;
				}
			}
		}
	}

	/**
	 * Appends a force-landing point at altitude 0. The home point and its list must exist, since
	 * neither is checked.
	 */
	public void addForceLandingPoint(double latitude, double longitude) {
		mMissionState.getTaskModel().getHomePoint().getForceLandingPoints().add(new Coordinate3D(latitude, longitude, 0));
		for (MissionPresenter.BaseUi baseUi : this.uis) {
			if (baseUi instanceof MissionPresenter.CommonMissionEditUI) {
				((MissionPresenter.CommonMissionEditUI) baseUi).addForceLandingPoint(latitude, longitude);
				break;
			}
		}
	}

	/**
	 * Replans a waypoint route and spreads the result over the task model, its summary,
	 * ApplicationState, each waypoint and the UIs. It returns early when there is no wayline, no
	 * points or no planner result; by then only the cached positions may have changed. The task
	 * model is read without a null check.
	 */
	void updateFlyLengthAndTime() {
		//clear drone and home
		if (mApplicationState.getProductType() == IxtetoProductType.UNKNOWN) {
			mDroneLocation = null;
			mGpsDroneLocation = null;
			mHomeLocation = null;
		}

		WaypointMissionModel waypointMission = getTaskModel().getWaypointMission();
		if (waypointMission == null || CollectionUtil.isEmpty(waypointMission.getWaypointList())) {
			return;
		}

		PathResultMission resultMission = PathPlaningUtils.getWaypointMissionPath(getTaskModel(), null, null);
		if (resultMission == null) {
			return;
		}
		IxtetoLog.debug_i("WaypointMission", "updateFlyLengthAndTime: totalLen = " + resultMission.L_ttl_fly + ", totalTime = " +
				resultMission.T_ttl_fly + ", picNum = " + resultMission.Photo_Num);

		TaskModel taskModel = mMissionState.getTaskModel();
		taskModel.updateMission(resultMission);
		taskModel.getSummaryTaskInfo().setEstimateFlyTime((int) resultMission.T_ttl_fly);
		taskModel.getSummaryTaskInfo().setEstimateFlyLength((int) resultMission.L_ttl_fly);
		taskModel.setTotalTime((int) resultMission.T_ttl_fly);
		taskModel.setTotalDistance((int) resultMission.L_ttl_fly);
		taskModel.setTotalPhotos((int) resultMission.Photo_Num);
		mApplicationState.setEstimateFlyTime((int) resultMission.T_ttl_fly);
		mApplicationState.setEstimateFlyLength((int) resultMission.L_ttl_fly);
		mApplicationState.setWpCount(mMissionState.getTaskModel().getWaypointMission().getWaypointList().size());
		mApplicationState.setWpPicNum((int) resultMission.Photo_Num);

		// Per-point length, time and maximum radius are copied by index while the planner has an
		// entry. R_max is read at the same index, so it must be at least as long as FP_Info_strc.
		for (int i = 0; i < waypointMission.getWaypointList().size(); i++) {
			WaypointModel waypointModel = waypointMission.getWaypointList().get(i);
			if (i < resultMission.FP_Info_strc.length) {
				waypointModel.setFlyLength(resultMission.FP_Info_strc[i].FP_length);
				waypointModel.setFlyTime(resultMission.FP_Info_strc[i].T_curr);
				waypointModel.setMaxRadius((int) resultMission.R_max[i]);
			}
		}

		// The else-if chain gives each UI at most one callback, in the order route editor, mission
		// editor, running mission, map. A UI implementing two of these gets only the first that
		// matches.
		for (MissionPresenter.BaseUi ui : uis) {
			if (ui instanceof MissionPresenter.WaypointMissionEditUI) {
				((MissionPresenter.WaypointMissionEditUI) ui).onUpdateFlyLengthAndTimeResult(resultMission.L_ttl_fly, resultMission.T_ttl_fly);
			} else if (ui instanceof MissionPresenter.MissionEditUi) {
				((MissionPresenter.MissionEditUi) ui).generatePlanningPathSuccess(
					(int) resultMission.L_ttl_fly, (int) resultMission.T_ttl_fly,
					mMissionState.getTaskModel().getWaypointMission().getWaypointList().size(), (int) resultMission.Photo_Num);
				PresenterManager.instance().notification(NotificationType.NOTIFY_CLICK_MISSION_TOOLS, false);
			} else if (ui instanceof MissionPresenter.MissionRunningUi) {
				((MissionPresenter.MissionRunningUi) ui).updateWaypointInfo(
					(int) resultMission.L_ttl_fly, (int) resultMission.T_ttl_fly,
					mMissionState.getTaskModel().getWaypointMission().getWaypointList().size(),
					(int) resultMission.Photo_Num);
			} else if (ui instanceof MissionPresenter.MapUi) {
				// Plot points are stored in blocks: the first Pts4PlotNum entries are latitudes,
				// the next block longitudes and the next altitudes. Example: with 3 points, point
				// 1 reads indices 1, 4 and 7.
				double[] pts4PlotLLA = resultMission.Pts4PlotLLA;
				List<IxtetoLatLng> missionRoutes = new ArrayList<>();
				IxtetoLatLng ixtetoLatLng;
				for (int i = 0; i < resultMission.Pts4PlotNum; i++) {
					double lat = pts4PlotLLA[i];
					double lng = pts4PlotLLA[i + resultMission.Pts4PlotNum];
					double alt = pts4PlotLLA[i + resultMission.Pts4PlotNum * 2];
					ixtetoLatLng = new IxtetoLatLng(lat, lng, (float) alt);
					missionRoutes.add(ixtetoLatLng);
				}

				double[] ArrowPosDirLLA = resultMission.ArrowPosDirLLA;
				List<IxtetoMarker> arrows = new ArrayList<>();
				for (int i = 0; i < resultMission.ArrowNum; i++) {
					double lat = ArrowPosDirLLA[i];
					double lng = ArrowPosDirLLA[i + resultMission.ArrowNum];
					double alt = ArrowPosDirLLA[i + resultMission.ArrowNum * 2];
					double angle = ArrowPosDirLLA[i + resultMission.ArrowNum * 3] * 180 / Math.PI; //absolute angles in radians
					IxtetoMarker marker = new IxtetoMarker(lat, lng, (float) alt, (float) (90 - angle));
					arrows.add(marker);
				}

				((MissionPresenter.MapUi) ui).updateMissionRoute(missionRoutes);
			}
		}
	}


	/**
	 * Sends exactly one notification, carrying the interval. A busy camera is asked to stop first.
	 * An idle camera outside timelapse is switched to it. An idle camera already in timelapse only
	 * gets the new interval.
	 */
	void switchToTimelapse(PhotoTimelapseInterval timelapseInterval) {
		WorkState workState = mApplicationState.getWorkState();
		MediaMode mediaMode = mApplicationState.getMediaMode();
		if (workState != WorkState.IDLE) {
			PresenterManager.instance().notification(NotificationType.STOP_PHOTO_OR_VIDEO, timelapseInterval);
		} else if (mediaMode != MediaMode.TIMELAPSE) { //check current mode is timelapse or not
			PresenterManager.instance().notification(NotificationType.SWITCH_TO_TIMELAPSE_MODE, timelapseInterval);
		} else {
			PresenterManager.instance().notification(NotificationType.SET_TIMELAPSE_INTERVAL_FROM_WAYPOINT, timelapseInterval);
		}

	}

	/**
	 * A null home clears the cached home and replans without one.
	 */
	public void updateHomeLocation(IxtetoCoordinate3D ixtetoCoordinate) {
		if (ixtetoCoordinate == null) {
			mHomeLocation = null;
			updateFlyLengthAndTime();
			return;
		}

		IxtetoLatLng homeLatLng = new IxtetoLatLng(ixtetoCoordinate.getLatitude(), ixtetoCoordinate.getLongitude());
		boolean homeChanged = false;

		SharedPreferencesStore.getInt("setting_config", "sp_map_model_type", 0);
		// The home counts as changed when it is new or has moved more than 0.5 by DistanceUtils.
		// This only decides the replan below.
		if (mHomeLocation == null || DistanceUtils.distanceBetweenPointsAsFloat(mHomeLocation.getLatitude(), mHomeLocation.getLongitude(),
				homeLatLng.getLatitude(), homeLatLng.getLongitude()) > 0.5) {
			homeChanged = true;
		}
		if (mHomeLocation == null) {
			mHomeLocation = new IxtetoCoordinate3D(homeLatLng.getLatitude(), homeLatLng.getLongitude(), ixtetoCoordinate.getAltitude());
		} else {
			// The warning toast and speech fire on any exact coordinate difference, even one below
			// the 0.5 threshold, and are posted through ThreadUtils.runOnUiThread. The existing
			// object is updated in place, so holders of the reference from getHomeLocation see the
			// new home.
			if (mHomeLocation.getLatitude() != homeLatLng.getLatitude() || mHomeLocation.getLongitude() != homeLatLng.getLongitude()) {
				ThreadUtils.runOnUiThread(() -> {
					PresenterManager.instance().showToast(ResourcesUtils.getString(R.string.home_location_change_tips), ToastBeanIcon.ICON_WARN);
					SpeechToneManager.instance().speak(ResourcesUtils.getString(R.string.home_location_change_tips), true);
				});
			}
			mHomeLocation.setLatitude(homeLatLng.getLatitude());
			mHomeLocation.setLongitude(homeLatLng.getLongitude());
			mHomeLocation.setAltitude(ixtetoCoordinate.getAltitude());
		}
		// A changed home triggers a replan only outside these modes: waypoint, rectangle, polygon
		// and oblique missions, their hold or pause variants, and mission return-home.
		if (mApplicationState.getFlyMode() != FlyMode.WAYPOINT_MODE && mApplicationState.getFlyMode() != FlyMode.WAYPOINT_MODE_HOLD
				&& mApplicationState.getFlyMode() != FlyMode.RECTANGLE && mApplicationState.getFlyMode() != FlyMode.RECTANGLE_HOLD
				&& mApplicationState.getFlyMode() != FlyMode.POLYGON && mApplicationState.getFlyMode() != FlyMode.POLYGON_HOLD
				&& mApplicationState.getFlyMode() != FlyMode.OBLIQUE_MISSION && mApplicationState.getFlyMode() != FlyMode.OBLIQUE_MISSION_PAUSE
				&& mApplicationState.getFlyMode() != FlyMode.MISSION_GO_HOME && homeChanged) {
			updateFlyLengthAndTime();
		}
	}

	/**
	 * A null report clears the drone, GPS and home positions and replans. Each rejected report
	 * below clears the same three but returns without replanning.
	 */
	public void updateDroneLocation(IxtetoCoordinate3D coordinate) {
		if (coordinate == null) {
			mDroneLocation = null;
			mGpsDroneLocation = null;
			mHomeLocation = null;
			updateFlyLengthAndTime();
			return;
		}

		double lat = coordinate.getLatitude();
		double lng = coordinate.getLongitude();

		//Invalid coordinate
		if (lat == -1000 && lng == -1000) {
			mDroneLocation = null;
			mGpsDroneLocation = null;
			mHomeLocation = null;
			return;
		}

		// A (0, 0) report is rejected like the sentinel above. A point with only one zero
		// coordinate passes.
		if (lat == 0 && lng == 0) {
			mDroneLocation = null;
			mGpsDroneLocation = null;
			mHomeLocation = null;
			return;
		}

		// Latitudes beyond ±90 and longitudes beyond ±180 are logged and rejected. Example: (91,
		// 10) fails here, and (45, 181) fails on the next check.
		if (Math.abs(lat) > 90) {
			mDroneLocation = null;
			mGpsDroneLocation = null;
			mHomeLocation = null;
			IxtetoLog.debug_i("updateDroneLocation", "error latitude value, (" + lat + ", " + lng + ")");
			return;
		}

		if (Math.abs(lng) > 180) {
			mDroneLocation = null;
			mGpsDroneLocation = null;
			mHomeLocation = null;
			IxtetoLog.debug_i("updateDroneLocation", "error longitude value, (" + lat + ", " + lng + ")");
			return;
		}
		IxtetoLatLng latLng = new IxtetoLatLng(lat, lng);
		if (!MapRectifyUtil.isInsideHK(latLng)) {
			MapRectifyUtil.isInsideAomen(latLng);
		}
		SharedPreferencesStore.getInt("setting_config", "sp_map_model_type", 0);
		// The GPS and drone positions receive the same coordinates and the reported altitude.
		// Existing objects are updated in place rather than replaced.
		if (mGpsDroneLocation == null) {
			mGpsDroneLocation = new IxtetoCoordinate3D(latLng.getLatitude(), latLng.getLongitude(), coordinate.getAltitude());
		} else {
			mGpsDroneLocation.setLatitude(latLng.getLatitude());
			mGpsDroneLocation.setLongitude(latLng.getLongitude());
			mGpsDroneLocation.setAltitude(coordinate.getAltitude());
		}

		boolean droneMoved = false;
		if (mDroneLocation != null) {
			double offset = DistanceUtils.distanceBetweenPointsAsFloat(mDroneLocation.getLatitude(),
					mDroneLocation.getLongitude(), latLng.getLatitude(), latLng.getLongitude());
			droneMoved = offset > 0.5;
		}
		if (mDroneLocation == null) {
			mDroneLocation = new IxtetoCoordinate3D(latLng.getLatitude(), latLng.getLongitude(), coordinate.getAltitude());
		} else {
			mDroneLocation.setLatitude(latLng.getLatitude());
			mDroneLocation.setLongitude(latLng.getLongitude());
			mDroneLocation.setAltitude(coordinate.getAltitude());
		}
	}

	public IxtetoCoordinate3D getDroneLocation() {
		return mDroneLocation;
	}

	public IxtetoCoordinate3D getGpsDroneLocation() {
		return mGpsDroneLocation;
	}

	public void setMissionEditType(MissionMenuEditType type) {
		mMissionEditType = type;
	}

	public MissionMenuEditType getMissionEditType() {
		return mMissionEditType;
	}

	public int getAngledFlightEditState() {
		return mAngledFlightEditState;
	}

	public void setAngledFlightEditState(int state) {
		mAngledFlightEditState = state;
	}

	/**
	 * Stores the type and, when notifyUi is set, shows it on the first MissionEditUi.
	 */
	public void setMissionEditType(MissionMenuEditType type, boolean notifyUi) {
		setMissionEditType(type);
		if (notifyUi) {
			for (MissionPresenter.BaseUi missionEditUi : uis) {
				if (missionEditUi instanceof MissionPresenter.MissionEditUi) {
					((MissionPresenter.MissionEditUi) missionEditUi).showMissionEditType(type);
					break;
				}
			}
		}
	}

	/**
	 * Reverses in place and returns true only when there are at least two points. It does not mark
	 * the mission changed, replan or notify any UI. The task model must exist.
	 */
	public boolean reverseMission() {
		TaskModel taskModel = mMissionState.getTaskModel();
		WaypointMissionModel waypointMissionModel = taskModel.getWaypointMission();
		if (waypointMissionModel == null) {
			return false;
		}

		List<WaypointModel> waypointList = waypointMissionModel.getWaypointList();
		if (waypointList == null || waypointList.size() < 2) {
			return false;
		}

		Collections.reverse(waypointList);
		return true;
	}

	/**
	 * Resets task info through ApplicationState's mission state, passing false, rather than
	 * through this reducer's mMissionState reference.
	 */
	public void deleteMission() {
		mApplicationState.getMissionState().resetTaskInfo(false);
	}

	/**
	 * Records the selection for unselectMarker and deletePoi, and stores index as the current
	 * waypoint index before any check. So a negative index is stored, and the method then returns.
	 * Marker types other than waypoint and POI stop after these assignments.
	 */
	public void selectMarker(MarkerType markerType, int index) {
		curSelectedMarkerType = markerType;
		curSelectedIndex = index;
		TaskModel taskModel = mMissionState.getTaskModel();
		taskModel.setCurrentWaypointIndex(index);
		switch (markerType) {
			case WAYPOINT_MARKER:
				if (index < 0) {
					return;
				}
				setMissionEditType(MissionMenuEditType.WAYPOINT_EDIT, true);
				WaypointModel waypoint = taskModel.getWaypointMission().getWaypointList().get(index);
				if (waypoint != null) {
					for (MissionPresenter.BaseUi ui : uis) {
						if (ui instanceof MissionPresenter.MissionEditUi) {
							((MissionPresenter.MissionEditUi) ui)
									.notifySecondMenuParams(convertToMissionEditBeans(waypoint, index));
							// The label is the one-based position, zero-padded below ten. Example:
							// index 0 gives "01", index 8 gives "09" and index 9 gives "10".
							String number = index < 9 ? "0" + (index + 1) : (index + 1) + "";
							((MissionPresenter.MissionEditUi) ui).setSecondMenuUi(
									ResourcesUtils.getString(R.string.mission_edit_waypoint), number, true);
							break;
						}
					}
				}

				break;
			case POI_MARKER:
				if (index < 0) {
					return;
				}
				setMissionEditType(MissionMenuEditType.POI_EDIT, true);
				Coordinate3D poi = taskModel.getPoiPoints().get(index);
				if (poi != null) {

					for (MissionPresenter.BaseUi ui : uis) {
						if (ui instanceof MissionPresenter.MissionEditUi) {
							((MissionPresenter.MissionEditUi) ui)
									.notifySecondMenuParams(convertToMissionEditBeans(poi, index));
							String number = index < 9 ? "0" + (index + 1) : (index + 1) + "";
							((MissionPresenter.MissionEditUi) ui).setSecondMenuUi(
									ResourcesUtils.getString(R.string.mission_edit_poi), number, true);
							break;
						}
					}

				}
				break;
		}
	}

	public void fetchMissionRoute() {
		// Opens the route menu. The route rows read the waypoint mission without a check, so one
		// must exist.
		setMissionEditType(MissionMenuEditType.ROUTE_EDIT, true);
		for (MissionPresenter.BaseUi ui : uis) {
			if (ui instanceof MissionPresenter.MissionEditUi) {
				((MissionPresenter.MissionEditUi) ui).setSecondMenuUi("", ResourcesUtils.getString(R.string.mission_edit_route), false);
				((MissionPresenter.MissionEditUi) ui).notifySecondMenuParams(convertToMissionEditBeans(mMissionState.getTaskModel()));
				break;
			}
		}
	}

	/**
	 * Builds the waypoint menu rows in display order: height, speed, action count, linked POI,
	 * coordinates and turn radius. Height and speed are rounded before unit conversion. A null or
	 * empty action list counts as 0 actions.
	 */
	private List<MissionEditBean> convertToMissionEditBeans(WaypointModel waypoint, int index) {
		List<MissionEditBean> beans = new ArrayList<>();
		beans.add(new MissionEditBean(EditItemType.WAYPOINT_HEIGHT, TransformUtils.getHeight(Math.round(waypoint.getHeight())) + TransformUtils.getHeightUnitStrEn(), index));
		beans.add(new MissionEditBean(EditItemType.WAYPOINT_SPEED, TransformUtils.getSpeedInt(Math.round(waypoint.getSpeed())) + TransformUtils.getSpeedUnitStrEn(), index));
		int actionSize = 0;
		if (waypoint.getMissionActions() != null && waypoint.getMissionActions().size() > 0) {
			actionSize = waypoint.getMissionActions().size();
		}
		beans.add(new MissionEditBean(EditItemType.MISSION_WAYPOINT_ACTION, String.format(ResourcesUtils.getString(R.string.mission_edit_action_text), actionSize), index));
		int poiIndex = waypoint.getPoiIndex();
		String linkPoi;
		// POI indices 0 to 8 show a zero-padded one-based number, a negative index shows the
		// no-link label, and 9 or more show the plain number. Example: index 2 shows the unit
		// followed by " 03", and index 11 the unit followed by " 12".
		if (poiIndex < 9 && poiIndex > -1) {
			linkPoi = ResourcesUtils.getString(R.string.mission_edit_poi_unit) + " 0" + (poiIndex + 1);
		} else if (poiIndex < 0) {
			linkPoi = ResourcesUtils.getString(R.string.mission_edit_link_poi_none);
		} else {
			linkPoi = ResourcesUtils.getString(R.string.mission_edit_poi_unit) + " " + (poiIndex + 1);
		}
		String turnMode = TransformUtils.getHeight(waypoint.getTurnRadius()) + TransformUtils.getHeightUnitStrEn();
		String priority = ResourcesUtils.getString(R.string.txt_priority_medium);
		switch (waypoint.getHeightPriority()) {
			case -1:
				priority = ResourcesUtils.getString(R.string.txt_priority_low);
				break;
			case 0:
				priority = ResourcesUtils.getString(R.string.txt_priority_medium);
				break;
			case 1:
				priority = ResourcesUtils.getString(R.string.txt_priority_high);
				break;
		}
		beans.add(new MissionEditBean(EditItemType.LINK_POI, linkPoi, index));
		beans.add(new MissionEditBean(EditItemType.LATLNG, waypoint.getLatitude() + "," + waypoint.getLongitude(), index));
		beans.add(new MissionEditBean(EditItemType.TURN_MODE, turnMode, index));

		return beans;
	}

	/**
	 * Route menu rows: wayline height and speed truncated to int, the heading mode name and the
	 * finish action. Any finish action other than HOVER shows the return-home label. A waypoint
	 * mission is required.
	 */
	private List<MissionEditBean> convertToMissionEditBeans(TaskModel taskModel) {
		List<MissionEditBean> beans = new ArrayList<>();
		beans.add(new MissionEditBean(EditItemType.ROUTE_HEIGHT, TransformUtils.getHeight((int) taskModel.getWaypointMission().getWaylineHeight()) + TransformUtils.getHeightUnitStrEn()));
		beans.add(new MissionEditBean(EditItemType.ROUTE_SPEED, TransformUtils.getSpeedInt((int) taskModel.getWaypointMission().getWaylineSpeed()) + TransformUtils.getSpeedUnitStrEn()));
		beans.add(new MissionEditBean(EditItemType.GIMBALYAW, getGimbalYawName(taskModel.getWaypointMission().getDroneHeadingControl())));
		beans.add(new MissionEditBean(EditItemType.FINISH_ACTION, ResourcesUtils.getString(taskModel.getFinishActionType() == MissionFinishActionType.HOVER ?
				R.string.mission_edit_route_finish_action_hover : R.string.mission_edit_route_finish_action_home)));
		return beans;
	}

	/**
	 * Shows the POI height truncated to int and, when the route has points, how many waypoints
	 * link to this POI. A count of zero shows the no-link label. With no points the link row is
	 * left out.
	 */
	private List<MissionEditBean> convertToMissionEditBeans(Coordinate3D poi, int index) {
		List<MissionEditBean> beans = new ArrayList<>();
		beans.add(new MissionEditBean(EditItemType.POI_HEIGHT, TransformUtils.getHeight((int) poi.getAltitude()) + TransformUtils.getHeightUnitStrEn(), index));

		WaypointMissionModel waypointMissionModel = mMissionState.getTaskModel().getWaypointMission();
		if (waypointMissionModel != null && CollectionUtil.isNotEmpty(waypointMissionModel.getWaypointList())) {
			List<WaypointModel> waypointList = waypointMissionModel.getWaypointList();
			int waypointCount = 0;
			for (WaypointModel waypoint : waypointList) {
				if (waypoint.getPoiIndex() == index) {
					waypointCount++;
				}
			}
			String linkCount = waypointCount == 0 ? ResourcesUtils.getString(R.string.mission_edit_link_poi_none) : waypointCount + "";
			beans.add(new MissionEditBean(EditItemType.LINK_WAYPOINT, linkCount, index));
		}
		return beans;
	}

	/**
	 * Angled-flight menu rows. The gimbal mode row is enabled only when flag_Angexcess is 0. The
	 * course angle and tilt angle rows are enabled whenever the gimbal mode is not 1. Outline
	 * expansion and course angle show their values only when their user-defined flags equal 1;
	 * otherwise they show the closed label.
	 */
	private List<MissionEditBean> createAngledFlightEdits(MappingMissionModel model) {
		List<MissionEditBean> result = new ArrayList<>();

		int mode = model.getGimbalmode();
		boolean enabled = model.getFlag_Angexcess() == 0;

		result.add(new MissionEditBean(EditItemType.MAPPING_GIMBAL_MODE,
				ResourcesUtils.getString(mode == 0 ? R.string.vertical_horizontal_plane : R.string.vertical_target_plane), enabled));

		result.add(new MissionEditBean(EditItemType.MAPPING_ANGLED_FLIGHT_HEIGHT, TransformUtils.getHeight(model.getHeight()) + TransformUtils.getHeightUnitStrEn()));
		result.add(new MissionEditBean(EditItemType.MAPPING_SPEED, TransformUtils.getSpeedInt((int) model.getSpeed()) + TransformUtils.getSpeedUnitStrEn()));
		result.add(new MissionEditBean(EditItemType.MAPPING_FRONT_OVERLAP, (int) model.getCourseRate() + "%"));
		result.add(new MissionEditBean(EditItemType.MAPPING_SIDE_OVERLAP, (int) model.getSideRate() + "%"));

		result.add(new MissionEditBean(EditItemType.FINISH_ACTION, ResourcesUtils.getString(mMissionState.getTaskModel().getFinishActionType() == MissionFinishActionType.HOVER ?
				R.string.mission_edit_route_finish_action_hover : R.string.mission_edit_route_finish_action_home)));
		// The loss action shows return-home only for RETURN_HOME; every other action shows the
		// continue label.
		result.add(new MissionEditBean(EditItemType.LOST_ACTION, ResourcesUtils.getString(mMissionState.getTaskModel().getMissionLossAction() == RemoteControlLostSignalAction.RETURN_HOME ?
				R.string.mission_edit_route_finish_action_home : R.string.mission_lost_action_continue)));
		result.add(new MissionEditBean(EditItemType.MAPPING_COORDINATED_TURN,
				ResourcesUtils.getString(model.isCoordinatedTurn() ? R.string.mission_edit_following_open : R.string.mission_edit_following_close)));

		result.add(new MissionEditBean(EditItemType.MAPPING_OUTLINE_EXPANSION,
				model.getUserEnlargeLIsDef() == 1 ? TransformUtils.getHeightWithUnit((int) model.getUserEnlargeL()) : ResourcesUtils.getString(R.string.mission_edit_following_close)));
		result.add(new MissionEditBean(EditItemType.MAPPING_COURSE_ANGLE,
				model.getUserFPKIsDef() == 1 ? model.getUserFlyPathA() + TransformUtils.getAngleUnit() : ResourcesUtils.getString(R.string.mission_edit_following_close),
				mode != 1));
		result.add(new MissionEditBean(EditItemType.MAPPING_TILT_TAKE_PHOTO_ANGLE, model.getHeading2Route() + "°", mode != 1));

		return result;
	}

	/**
	 * Mapping menu rows. A null model gives an empty list, and angled flight uses its own builder.
	 * Oblique photography adds a tilt row after each matching nadir row. It also replaces the
	 * take-photo angle row with tilt front overlap, and the gimbal pitch row with tilt side
	 * overlap and tilt pitch.
	 */
	private List<MissionEditBean> convertToMissionEditBeans(MappingMissionModel model) {
		List<MissionEditBean> beans = new ArrayList<>();
		if (model == null) {
			return beans;
		}

		if (model.getMissionType() == MissionType.MISSION_TYPE_ANGLED_FLIGHT) {
			return createAngledFlightEdits(model);
		}

		boolean isTiltMapping = model.getMissionType() == MissionType.MISSION_TYPE_MAPPING_OBLIQUE_PHOTOGRAPHY;

		beans.add(new MissionEditBean(EditItemType.MAPPING_HEIGHT, TransformUtils.getHeight((int) model.getHeight()) + TransformUtils.getHeightUnitStrEn()));
		if (isTiltMapping) {
			beans.add(new MissionEditBean(EditItemType.MAPPING_HEIGHT_TILT, TransformUtils.getHeight((int) model.getTiltHeight()) + TransformUtils.getHeightUnitStrEn()));
		}
		beans.add(new MissionEditBean(EditItemType.MAPPING_TASK_RELATIVE_HEIGHT, TransformUtils.getHeight((int) model.getRelativeHeight()) + TransformUtils.getHeightUnitStrEn()));
		// Ground resolution is shown with two decimals, so 2.727 becomes "2.73cm/px".
		beans.add(new MissionEditBean(EditItemType.MAPPING_GSD, new DecimalFormat("0.00").format(model.getGroundResolution()) + "cm/px"));
		if (isTiltMapping) {
			beans.add(new MissionEditBean(EditItemType.MAPPING_TILT_GROUND_RESOLUTION, new DecimalFormat("0.00").format(model.getTiltGroundResolution()) + "cm/px"));
		}
		beans.add(new MissionEditBean(EditItemType.MAPPING_SPEED, TransformUtils.getSpeedInt((int) model.getSpeed()) + TransformUtils.getSpeedUnitStrEn()));
		if (isTiltMapping) {
			beans.add(new MissionEditBean(EditItemType.MAPPING_TILT_SPEED, TransformUtils.getSpeedInt((int) model.getTiltSpeed()) + TransformUtils.getSpeedUnitStrEn()));
		}
		beans.add(new MissionEditBean(EditItemType.MAPPING_FRONT_OVERLAP, (int) model.getCourseRate() + "%"));
		if (isTiltMapping) {
			beans.add(new MissionEditBean(EditItemType.MAPPING_TILT_FRONT_OVERLAP, (int) model.getTiltCourseRate() + "%"));
		} else {
			beans.add(new MissionEditBean(EditItemType.MAPPING_TILT_TAKE_PHOTO_ANGLE, model.getTakePhotoAngle() + "°"));
		}
		beans.add(new MissionEditBean(EditItemType.MAPPING_SIDE_OVERLAP, (int) model.getSideRate() + "%"));
		if (isTiltMapping) {
			beans.add(new MissionEditBean(EditItemType.MAPPING_TILT_SIDE_OVERLAP, (int) model.getTiltSideRate() + "%"));
			beans.add(new MissionEditBean(EditItemType.MAPPING_TILT_GIMBAL_PITCH, (int) model.getTiltGimbalPitch() + "°"));
		} else {
			beans.add(new MissionEditBean(EditItemType.MAPPING_GIMBAL_PITCH, (int) model.getGimbalPitch() + "°"));
		}

		beans.add(new MissionEditBean(EditItemType.FINISH_ACTION, ResourcesUtils.getString(mMissionState.getTaskModel().getFinishActionType() == MissionFinishActionType.HOVER ?
				R.string.mission_edit_route_finish_action_hover : R.string.mission_edit_route_finish_action_home)));
		beans.add(new MissionEditBean(EditItemType.LOST_ACTION, ResourcesUtils.getString(mMissionState.getTaskModel().getMissionLossAction() == RemoteControlLostSignalAction.RETURN_HOME ?
				R.string.mission_edit_route_finish_action_home : R.string.mission_lost_action_continue)));

		// An automatic course angle shows the auto label. Otherwise the angle is truncated and
		// made absolute, so -30.6 shows as 30°.
		if (model.isAutoDefineAngle()) {
			beans.add(new MissionEditBean(EditItemType.MAPPING_COURSE_ANGLE, ResourcesUtils.getString(R.string.mission_edit_mapping_course_angle_auto)));
		} else {
			beans.add(new MissionEditBean(EditItemType.MAPPING_COURSE_ANGLE, Math.abs((int) model.getCourseAngle()) + "°"));
		}

		// Double grid is offered outside oblique photography, and elevation optimisation only for
		// rectangle and polygon. The weather row appears for oblique, rectangle and polygon; image
		// mode 0 shows sunny and any other value overcast.
		if (!isTiltMapping) {
			beans.add(new MissionEditBean(EditItemType.MAPPING_DOUBLE_GRID, ResourcesUtils.getString(model.isDoubleGrid() ? R.string.mission_edit_following_open : R.string.mission_edit_following_close)));
		}

		boolean hasElevationOptimization = model.getMissionType() == MissionType.MISSION_TYPE_MAPPING_RECTANGLE ||
				model.getMissionType() == MissionType.MISSION_TYPE_MAPPING_POLYGON;
		if (hasElevationOptimization) {
			beans.add(new MissionEditBean(EditItemType.MAPPING_ELEVATION_OPTIMIZATION, ResourcesUtils.getString(model.isElevationOptimization() ? R.string.mission_edit_following_open : R.string.mission_edit_following_close)));
		}

		boolean hasWeather = model.getMissionType() == MissionType.MISSION_TYPE_MAPPING_OBLIQUE_PHOTOGRAPHY ||
				model.getMissionType() == MissionType.MISSION_TYPE_MAPPING_RECTANGLE ||
				model.getMissionType() == MissionType.MISSION_TYPE_MAPPING_POLYGON;
		if (hasWeather) {
			beans.add(new MissionEditBean(EditItemType.MAPPING_WEATHER_TAKE_PHOTO,
					ResourcesUtils.getString(mApplicationState.getImageMode() == 0 ? R.string.sunny_day : R.string.overcast_day)));
		}

		beans.add(new MissionEditBean(EditItemType.MAPPING_COORDINATED_TURN,
				ResourcesUtils.getString(model.isCoordinatedTurn() ? R.string.mission_edit_following_open : R.string.mission_edit_following_close)));

		return beans;
	}

	/**
	 * MANUAL_CONTROL and CUSTOM have their own labels; every other heading mode shows the route
	 * label. A null value throws, as any switch on a null enum does.
	 */
	private String getGimbalYawName(DroneHeadingControl headingControl) {
		String result = ResourcesUtils.getString(R.string.mission_edit_gimbal_pitch_route);
		switch (headingControl) {
			case MANUAL_CONTROL:
				result = ResourcesUtils.getString(R.string.mission_edit_gimbal_pitch_free);
				break;
			case CUSTOM:
				result = ResourcesUtils.getString(R.string.mission_edit_gimbal_pitch_custom);
				break;
		}
		return result;
	}

	/**
	 * Only waypoint and POI selections are passed on, and the stored selection is not cleared.
	 */
	public void unselectMarker(MapReducer mapReducer) {
		if (curSelectedMarkerType == MarkerType.WAYPOINT_MARKER || curSelectedMarkerType == MarkerType.POI_MARKER) {
			mapReducer.unselectMarker(curSelectedMarkerType, curSelectedIndex);
		}

	}

	/**
	 * Opens the mapping menu with rows from taskModel.getMappingMission(). A null mapping mission
	 * yields no rows.
	 */
	public void fetchMissionMapping() {
		setMissionEditType(MissionMenuEditType.MAPPING_EDIT, true);
		for (MissionPresenter.BaseUi ui : uis) {
			if (ui instanceof MissionPresenter.MissionEditUi) {
				((MissionPresenter.MissionEditUi) ui).setSecondMenuUi("", ResourcesUtils.getString(R.string.mission_edit_region), false);
				((MissionPresenter.MissionEditUi) ui).notifySecondMenuParams(convertToMissionEditBeans(mMissionState.getTaskModel().getMappingMission()));
				break;
			}
		}
	}

	/**
	 * A new POI gets altitude 0 and is appended, so its index equals the previous list size. The
	 * same list is set back on the model after the add.
	 */
	public void addPoiPoint(double lat, double lon) {
		TaskModel taskModel = mMissionState.getTaskModel();
		List<Coordinate3D> poiPoints = taskModel.getPoiPoints();
		poiPoints.add(new Coordinate3D(lat, lon, 0));

		taskModel.setPoiPoints(poiPoints);
		if (poiPoints.size() > 0) {
			for (MissionPresenter.BaseUi ui : uis) {
				if (ui instanceof MissionPresenter.MissionEditUi) {
					((MissionPresenter.MissionEditUi) ui).isShowTopTip(false);
					break;
				}
			}
		}
	}

	/**
	 * Removes the POI at the last selected index. Because curSelectedIndex is an int,
	 * List.remove(int) removes by position. Waypoint links are then re-indexed: links to the
	 * removed POI become -1, and higher links shift down by one. Example: deleting POI 1 turns
	 * links 0, 1 and 2 into 0, -1 and 1.
	 */
	public void deletePoi() {
		TaskModel taskModel = mMissionState.getTaskModel();
		List<Coordinate3D> poiPoints = taskModel.getPoiPoints();
		poiPoints.remove(curSelectedIndex);

		WaypointMissionModel waypointMissionModel = taskModel.getWaypointMission();
		if (waypointMissionModel != null) {
			List<WaypointModel> waypointList = waypointMissionModel.getWaypointList();
			if (waypointList != null && waypointList.size() > 0) {
				for (WaypointModel waypointModel : waypointList) {
					if (waypointModel.getPoiIndex() == curSelectedIndex) {
						waypointModel.setPoiIndex(-1);
					} else if (waypointModel.getPoiIndex() > curSelectedIndex) {
						waypointModel.setPoiIndex(waypointModel.getPoiIndex() - 1);
					}
				}
			}

		}
	}

	/**
	 * Out-of-range indices are ignored. No changed flag is set and no UI callback follows.
	 */
	public void updatePoiLatLng(int index, double latitude, double longitude) {
		TaskModel taskModel = mMissionState.getTaskModel();
		List<Coordinate3D> poiPoints = taskModel.getPoiPoints();
		if (index >= 0 && index < poiPoints.size()) {
			poiPoints.get(index).setLatitude(latitude);
			poiPoints.get(index).setLongitude(longitude);
		}
	}

	/**
	 * Sets the heading mode for the whole wayline, which must exist.
	 */
	public void changeHeading(DroneHeadingControl headingControl) {
		WaypointMissionModel waypointMissionModel = mMissionState.getTaskModel().getWaypointMission();
		waypointMissionModel.setDroneHeadingControl(headingControl);
		List<WaypointModel> waypointList = waypointMissionModel.getWaypointList();
		if (waypointList != null && waypointList.size() > 0) {
			for (WaypointModel waypointModel : waypointList) {
				List<CameraActionItem> missionActions = waypointModel.getMissionActions();
				if (missionActions != null && missionActions.size() > 0) {

				}
			}

		}
	}

	/**
	 * Every MissionRunningUi receives the real-time info, because the loop has no break.
	 */
	public void onMissionInfoUpdate(Evo2WaypointRealTimeInfoImpl realTimeInfo) {
		for (MissionPresenter.BaseUi ui : uis) {
			if (ui instanceof MissionPresenter.MissionRunningUi) {
				((MissionPresenter.MissionRunningUi) ui).onMissionInfoUpdate(realTimeInfo);
			}
		}
	}

	/**
	 * As with the real-time info, every MissionRunningUi receives the execute mode.
	 */
	public void updateMissionExecuteMode(MissionExecuteMode executeMode) {
		for (MissionPresenter.BaseUi ui : uis) {
			if (ui instanceof MissionPresenter.MissionRunningUi) {
				((MissionPresenter.MissionRunningUi) ui).updateMissionExecuteMode(executeMode);
			}
		}
	}


	public void setIsDragMappingView(boolean isDragMappingView) {
		this.isDragMappingView = isDragMappingView;
	}

	public boolean isDragMappingView() {
		return isDragMappingView;
	}

	/**
	 * Returns the ApplicationState limit truncated to int, or 0 when no product is known; callers
	 * here treat 0 as no cap. Example: 119.9 becomes 119.
	 */
	public int getMaxFlyHeight() {
		int flyHeight = 0;
		if (mApplicationState.getProductType() != IxtetoProductType.UNKNOWN && mApplicationState.getProductType() != null) {
			flyHeight = (int) mApplicationState.getMaxFlyHeight();
		}
		return flyHeight;
	}

	public void updateDroneYaw(double yaw) {
		mDroneYaw = yaw;
	}

	/**
	 * Hands the current model and the type to the repository's rectifyTaskModel; nothing is
	 * returned to the caller.
	 */
	public void getRectifyTaskModel(int type) {
		mMissionRepository.rectifyTaskModel(mMissionState.getTaskModel(), type);

	}

	/**
	 * Skipped when no product is known or initCamera has not run. The camera call runs through
	 * IOUiRunnable, and errors are only logged.
	 */
	public void setImageMode(int mode) {
		if (mApplicationState.getProductType() == IxtetoProductType.UNKNOWN || mRxIxtetoBaseCamera == null) {
			return;
		}
		IxtetoLog.debug_i(TAG, "set image mode : " + mode);
		new IOUiRunnable<Boolean>() {

			@Override
			protected Observable<Boolean> generateObservable() {
				return mRxIxtetoBaseCamera.setImageMode(mode);
			}

			@Override
			public void onNext(Boolean isSuccessful) {
				IxtetoLog.debug_i(TAG, "set image mode result : " + isSuccessful);
				// The mode is stored only when the camera accepts it.
				if (Boolean.TRUE.equals(isSuccessful)) {
					mApplicationState.setImageMode(mode);
				}
			}

			@Override
			public void onError(Throwable throwable) {
				IxtetoLog.debug_i(TAG, "set image mode result error : " + (throwable == null ? "null" : throwable.toString()));
				if (throwable instanceof RxException) {

				}
			}
		}.execute();
	}

	/**
	 * Copies whatever mode the camera reports into ApplicationState; errors are discarded.
	 */
	public void getImageMode() {
		if (mApplicationState.getProductType() == IxtetoProductType.UNKNOWN || mRxIxtetoBaseCamera == null) {
			return;
		}

		new IOUiRunnable<Integer>() {

			@Override
			protected Observable<Integer> generateObservable() {
				return mRxIxtetoBaseCamera.getImageMode();
			}

			@Override
			public void onNext(Integer imageMode) {
				IxtetoLog.debug_i("getImageMode", "" + imageMode);
				mApplicationState.setImageMode(imageMode);
			}

			@Override
			public void onError(Throwable throwable) {

			}
		}.execute();
	}

	/**
	 * 影像校正
	 */
	public void getCalibrationFormat() {
		// Reads the calibration setting and hands it to the first MissionEditUi through
		// ThreadUtils.runOnUiThread. The value is not stored in ApplicationState.
		if (mApplicationState.getProductType() == IxtetoProductType.UNKNOWN || mRxIxtetoBaseCamera == null) {
			return;
		}
		IxtetoLog.debug_i(TAG, "getCalibrationFormat -> ");
		new IOUiRunnable<Integer>() {

			@Override
			protected Observable<Integer> generateObservable() {
				return mRxIxtetoBaseCamera.getCalibrationFormat();
			}

			@Override
			public void onNext(Integer mode) {
				IxtetoLog.debug_i(TAG, "getCalibrationFormat -> onNext: mode=" + mode);
				for (MissionPresenter.BaseUi ui : uis) {
					if (ui instanceof MissionPresenter.MissionEditUi) {
						ThreadUtils.runOnUiThread(() -> {
							((MissionPresenter.MissionEditUi) ui).updateCalibrationFormat(mode);
						});
						break;
					}
				}
			}

			@Override
			public void onError(Throwable throwable) {
				IxtetoLog.debug_i(TAG, "getCalibrationFormat -> onError: " + throwable.toString());
			}
		}.execute();
	}

	/**
	 * 影像校正
	 */
	public void setCalibrationFormat(final int mode) {
		// Unlike setImageMode, the accepted mode is not stored in ApplicationState. Only the first
		// MissionEditUi is updated, with the requested mode, and only when the camera reports
		// true.
		if (mApplicationState.getProductType() == IxtetoProductType.UNKNOWN || mRxIxtetoBaseCamera == null) {
			return;
		}
		IxtetoLog.debug_i(TAG, "setCalibrationFormat -> mode= " + mode);
		new IOUiRunnable<Boolean>() {

			@Override
			protected Observable<Boolean> generateObservable() {
				return mRxIxtetoBaseCamera.setCalibrationFormat(mode);
			}

			@Override
			public void onNext(Boolean isset) {
				IxtetoLog.debug_i(TAG, "setCalibrationFormat -> onNext: " + isset);
				if (!isset) {
					return;
				}
				for (MissionPresenter.BaseUi ui : uis) {
					if (ui instanceof MissionPresenter.MissionEditUi) {
						ThreadUtils.runOnUiThread(() -> {
							((MissionPresenter.MissionEditUi) ui).updateCalibrationFormat(mode);
						});
						break;
					}
				}
			}

			@Override
			public void onError(Throwable throwable) {
				IxtetoLog.debug_i(TAG, "setCalibrationFormat -> onError: " + throwable.toString());
			}
		}.execute();
	}
}
