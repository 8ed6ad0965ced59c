/*
 * Turns a stored task model into the input structures of the native path planners, and writes
 * mission files from the planning results. Each planner method reads the task's mapping or
 * waypoint model and flattens coordinates into double arrays. It also turns percentage overlaps
 * into fractions and booleans into 0/1 flags, then hands the filled struct to MissionTempCreator
 * or AirLineCreator. writeMissionFile builds a MissionConfig from the task and writes it using the
 * planning result already held on the task model (prm or obliqueRM). Without one, the write
 * returns -5 and the method reports false. The private helpers pack per-waypoint parameter rows
 * and hover camera action pairs into flat double arrays.
 */
package com.ixteto.modelblib.lib.domain.core.database.util;

import com.ixteto.common.mission.IxtetoCoordinate3D;
import com.ixteto.internal.mission.AngledFlightResult;
import com.ixteto.internal.mission.MissionTempCreator;
import com.ixteto.internal.mission.ObliquePathPlanningResult;
import com.ixteto.internal.mission.PathPlanningResult;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.CameraActionType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.CameraActionItem;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.Coordinate3D;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.MappingMissionModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.MappingVertexPoint;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.TaskModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.WaypointMissionModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.WaypointModel;
import com.ixteto.modelblib.lib.domain.core.util.CollectionUtil;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.sdk.mission.wp.AirLineCreator;
import com.ixteto.sdk.mission.wp.AngledFlightMission;
import com.ixteto.sdk.mission.wp.CameraActionJNI;
import com.ixteto.sdk.mission.wp.MissionActionType;
import com.ixteto.sdk.mission.wp.MissionConfig;
import com.ixteto.sdk.mission.wp.ObliqueMission;
import com.ixteto.sdk.mission.wp.PathMission;
import com.ixteto.sdk.mission.wp.PathPoint;
import com.ixteto.sdk.mission.wp.PathResultMission;
import com.ixteto.sdk.mission.wp.PolygonMission;
import com.ixteto.sdk.mission.wp.enums.DroneHeadingControl;
import com.ixteto.sdk.mission.wp.enums.MissionFinishActionType;
import com.ixteto.sdk.mission.wp.enums.MissionType;
import com.ixteto.util.log.IxtetoLog;

import java.util.List;

/**
 * <p>
 * 航点任务路径规划计算类
 * </p>
 */
public class PathPlaningUtils {

	// there are 17 columns for a waypoint configuration
	private static final int WAYPOINT_PARAM_COLUMN = 17;

	/**
	 * Returns null when the task fails isInvalidTaskModel or its mapping mission has no vertices.
	 * Otherwise it copies the mapping settings into a PolygonMission. A null drone or home
	 * location leaves droneLLA or homeLLA null, because getDronePoint returns null for it.
	 */
	public static PathPlanningResult getMappingMissionPath(TaskModel taskModel, float hFOV, float vFOV,
	                                                       IxtetoCoordinate3D droneLocation, IxtetoCoordinate3D homeLocation, boolean doubleGrid, boolean altOptim) {
		if (isInvalidTaskModel(taskModel)) return null;
		MappingMissionModel missionModel = taskModel.getMappingMission();
		if (missionModel == null || CollectionUtil.isEmpty(missionModel.getVertexList())) return null;
		PolygonMission polygonMission = new PolygonMission();
		polygonMission.vertexs = getVertexList(taskModel);
		polygonMission.droneLLA = getDronePoint(droneLocation);
		polygonMission.homeLLA = getDronePoint(homeLocation);
		// The flag is the inverse of the model's boolean: an auto-defined angle sends 0 and a
		// user-defined angle sends 1.
		polygonMission.userDefineAngle = missionModel.isAutoDefineAngle() ? 0 : 1;
		// 重叠率为百分比，需要除100
		polygonMission.setSideRate(missionModel.getSideRate() / 100f);
		// Course overlap is converted the same way as side overlap, so a stored 70 becomes 0.7.
		polygonMission.setCourseRate(missionModel.getCourseRate() / 100f);
		// The finish action is sent as its integer value, so the task's finish action type must
		// not be null here.
		polygonMission.finishAction = taskModel.getFinishActionType().getValue();
		polygonMission.doubleGrid = doubleGrid ? 1 : 0;
		polygonMission.altOptim = altOptim ? 1 : 0;
		polygonMission.photoAngle = missionModel.getTakePhotoAngle();
		polygonMission.rEnable = missionModel.isCoordinatedTurn() ? 1 : 0;
		polygonMission.speed = missionModel.getSpeed();
		polygonMission.height = missionModel.getHeight();
		polygonMission.RelativeH = missionModel.getRelativeHeight();
		polygonMission.courseAngle = missionModel.getCourseAngle();
		polygonMission.gimbalPitch = missionModel.getGimbalPitch();
		polygonMission.vFov = vFOV;
		polygonMission.hFov = hFOV;
		return MissionTempCreator.getPolygonMissionPath("mission", polygonMission);
	}

	/**
	 * Applies the same validation as the polygon planner and fills the same basic fields. It adds
	 * separate tilt overlaps, tilt speed, tilt height and tilt gimbal pitch. The vertex order is
	 * reversed before the planner is called.
	 */
	public static ObliquePathPlanningResult getObliqueMappingMissionPath(TaskModel taskModel, float hFOV, float vFOV, IxtetoCoordinate3D droneLocation, IxtetoCoordinate3D homeLocation, boolean doubleGrid) {
		if (isInvalidTaskModel(taskModel)) return null;
		MappingMissionModel missionModel = taskModel.getMappingMission();
		if (missionModel == null || CollectionUtil.isEmpty(missionModel.getVertexList())) return null;
		ObliqueMission obliqueMission = new ObliqueMission();
		obliqueMission.vertexs = getVertexList(taskModel);
		obliqueMission.droneLLA = getDronePoint(droneLocation);
		obliqueMission.homeLLA = getDronePoint(homeLocation);
		obliqueMission.userDefineAngle = missionModel.isAutoDefineAngle() ? 0 : 1;
		obliqueMission.setSideRate(missionModel.getSideRate() / 100f);
		obliqueMission.setTiltSideRate(missionModel.getTiltSideRate() / 100f);
		obliqueMission.setCourseRate(missionModel.getCourseRate() / 100f);
		obliqueMission.setTiltCourseRate(missionModel.getTiltCourseRate() / 100f);
		obliqueMission.finishAction = taskModel.getFinishActionType().getValue();
		obliqueMission.doubleGrid = doubleGrid ? 1 : 0;
		obliqueMission.rEnable = taskModel.getMappingMission().isCoordinatedTurn() ? 1 : 0;
		obliqueMission.speed = missionModel.getSpeed();
		obliqueMission.height = missionModel.getHeight();
		obliqueMission.RelativeH = missionModel.getRelativeHeight();
		obliqueMission.tiltSpeed = (float) missionModel.getTiltSpeed();
		obliqueMission.tiltHeight = missionModel.getTiltHeight();
		obliqueMission.courseAngle = missionModel.getCourseAngle();
		obliqueMission.tiltGimbalPitch = missionModel.getTiltGimbalPitch();
		obliqueMission.vFov = vFOV;
		obliqueMission.hFov = hFOV;

		// 将vertex列表的顶点顺序反过来
		double[] verArray = new double[obliqueMission.vertexs.length];
		// Steps through the array in triples so each vertex keeps its own lat, lon, height order
		// while the vertex order flips. With three vertices (length 9), i=0 copies source indices
		// 6..8, i=3 copies 3..5 and i=6 copies 0..2. getVertexList always produces a length that
		// is a multiple of three, which keeps every index in range.
		for (int i = 0; i < obliqueMission.vertexs.length; i += 3) {
			verArray[i] = obliqueMission.vertexs[obliqueMission.vertexs.length - i - 3];
			verArray[i + 1] = obliqueMission.vertexs[obliqueMission.vertexs.length - i - 2];
			verArray[i + 2] = obliqueMission.vertexs[obliqueMission.vertexs.length - i - 1];
		}
		obliqueMission.vertexs = verArray;

		ObliquePathPlanningResult obliquePlanRlt = MissionTempCreator.getObliqueMissionPath("mission", obliqueMission);
		obliquePlanRlt.test();

		return obliquePlanRlt;
	}

	/**
	 * Skips isInvalidTaskModel, so taskModel itself must not be null. It returns null unless the
	 * mapping mission has exactly three vertices and none reports isInvalid.
	 */
	public static AngledFlightResult getAngledFlightPath(TaskModel taskModel, float hFOV
			, float vFOV, IxtetoLatLng droneLocation) {

		MappingMissionModel missionModel = taskModel.getMappingMission();
		if (missionModel == null || CollectionUtil.isEmpty(missionModel.getVertexList())) {
			return null;
		}
		if (missionModel.getVertexList().size() != 3) {
			return null;
		}
		AngledFlightMission angledflightMission = new AngledFlightMission();
		angledflightMission.hFov = hFOV;
		angledflightMission.vFov = vFOV;
		List<MappingVertexPoint> vertexList = missionModel.getVertexList();
		for (MappingVertexPoint point : vertexList) {
			if(point.isInvalid()){
				return null;
			}
		}
		MappingVertexPoint vertexA = vertexList.get(0);
		MappingVertexPoint vertexB = vertexList.get(1);
		MappingVertexPoint vertexC = vertexList.get(2);
		// AeroLLH is grouped by field, not by vertex: the three latitudes, then the three
		// longitudes, then the three heights. For example, index 4 holds vertex B's longitude,
		// unlike the interleaved triples built by getVertexList.
		double[] aerollh = new double[9];
		aerollh[0] = vertexA.getLatitude();
		aerollh[1] = vertexB.getLatitude();
		aerollh[2] = vertexC.getLatitude();
		aerollh[3] = vertexA.getLongitude();
		aerollh[4] = vertexB.getLongitude();
		aerollh[5] = vertexC.getLongitude();
		aerollh[6] = vertexA.getHeight();
		aerollh[7] = vertexB.getHeight();
		aerollh[8] = vertexC.getHeight();
		angledflightMission.AeroLLH = aerollh;

		// Without a drone location, HomeLLA is filled with zeros instead of being left null. The
		// other planners leave it null in that case.
		if(droneLocation == null) {
			angledflightMission.HomeLLA = new double[]{0.00,0.00,0.00};
		} else {
			// Unlike the other planners, this one fills the home slot from the drone location, in
			// latitude, longitude, altitude order.
			angledflightMission.HomeLLA = new double[]{droneLocation.getLatitude(),droneLocation.getLongitude(),droneLocation.getAltitude()};
		}

		// Head overlap comes from the course rate and side overlap from the side rate, both as
		// fractions (80 becomes 0.8).
		angledflightMission.OverlapHead = missionModel.getCourseRate() / 100f;
		angledflightMission.OverlapSide = missionModel.getSideRate() / 100f;
		angledflightMission.UAVFlyVel = missionModel.getSpeed();
		angledflightMission.C2A_Extend = missionModel.getC2A_Extend();
		angledflightMission.C2B_Extend = missionModel.getC2B_Extend();
		angledflightMission.Gimbalmode = missionModel.getGimbalmode();
		angledflightMission.MappingH = missionModel.getHeight();
		angledflightMission.UserFPKIsDef = missionModel.getUserFPKIsDef();
		angledflightMission.UserFlyPathA = missionModel.getUserFlyPathA();
		// This struct takes the coordinated-turn switch as a float (1f or 0f), not as the int flag
		// the polygon and oblique structs use.
		angledflightMission.R_enable = missionModel.isCoordinatedTurn() ? 1f : 0f;
		angledflightMission.UserEnlargeLIsDef = missionModel.getUserEnlargeLIsDef();
		angledflightMission.UserEnlargeL = missionModel.getUserEnlargeL();
		angledflightMission.Heading2Route = missionModel.getHeading2Route();

		return MissionTempCreator.getAngledFlightPath(angledflightMission);
	}

	/**
	 * Returns null for an invalid task or when there is no waypoint mission. Otherwise it builds
	 * one PathPoint per waypoint. Whenever the home point falls back to the last waypoint, the
	 * waypoint list must be non-empty, or get(size - 1) throws.
	 */
	public static PathResultMission getWaypointMissionPath(TaskModel taskModel, IxtetoCoordinate3D droneLocation,
	                                               IxtetoCoordinate3D homeLocation) {
		if (isInvalidTaskModel(taskModel)) return null;
		if (taskModel.getWaypointMission() == null) return null;
		List<WaypointModel> waypointModels = taskModel.getWaypointMission().getWaypointList();
		PathMission pathMission = new PathMission();
		pathMission.default_R_flag = 0;
		double[] home;
		// Home selection order: a HOVER finish always uses the last waypoint. Otherwise the home
		// location is used if given, then the drone location, then the last waypoint. For example,
		// with a non-hover finish, no home and a known drone position, the drone position becomes
		// HomeLLA.
		if (taskModel.getFinishActionType() == MissionFinishActionType.HOVER) {
			home = getHomePoint(waypointModels.get(waypointModels.size() - 1));
		} else {
			if (homeLocation == null) {
				home = droneLocation != null ? getDronePoint(droneLocation) : getHomePoint(waypointModels.get(waypointModels.size() - 1));
			} else {
				home = getDronePoint(homeLocation);
			}
		}
		pathMission.HomeLLA = home;
		// The count is cast to short, so it only matches the list while there are no more than
		// 32767 waypoints.
		pathMission.WPNum = (short) waypointModels.size();
		PathPoint[] pathPoints = new PathPoint[waypointModels.size()];
		DroneHeadingControl lastHeadingControl = null;
		for (int i = 0; i < waypointModels.size(); i++) {
			WaypointModel model = waypointModels.get(i);
			int size = model.getMissionActions().size();
			PathPoint pathPoint = new PathPoint();
			// Every type other than HOVER is sent as ARC, so only these two waypoint types reach
			// the planner.
			pathPoint.WPTypeUsr = (short) (model.getMissionActionType() != MissionActionType.HOVER
					? MissionActionType.ARC : MissionActionType.HOVER).getValue();
			pathPoint.WPLLAUsr = new double[]{model.getLatitude(), model.getLongitude(), model.getHeight()};
			pathPoint.RadUsr = model.getTurnRadius();
			pathPoint.VelRefUsr = model.getSpeed();
			pathPoint.AltPrioUsr = (short) model.getHeightPriority();
			// 方向控制默认顺延，之前没有航段动作时取任务的航向控制
			CameraActionItem actionItem = model.getSegmentAction();
			// lastHeadingControl changes only on waypoints that carry a segment action. Example:
			// waypoint 1 has none and takes the mission's control; waypoint 2 sets CUSTOM;
			// waypoint 3 has none and inherits CUSTOM from waypoint 2.
			if (actionItem != null) {
				lastHeadingControl = actionItem.getDroneHeadingControl();
				pathPoint.Heading_Mode = (short) actionItem.getDroneHeadingControl().getValue();
			} else if (lastHeadingControl != null) {
				pathPoint.Heading_Mode = (short) lastHeadingControl.getValue();
			} else {
				pathPoint.Heading_Mode = (short) taskModel.getWaypointMission().getDroneHeadingControl().getValue();
			}
			// POI_Valid stays -1 and POIUsr stays unset unless the waypoint's POI index is
			// non-negative and within the task's POI list. For example, index 2 with only two POIs
			// is ignored.
			pathPoint.POI_Valid = -1;
			// wp has poi
			if (model.getPoiIndex() >= 0 && taskModel.getPoiPoints().size() > model.getPoiIndex()) {
				pathPoint.POI_Valid = 1;
				Coordinate3D poi = taskModel.getPoiPoints().get(model.getPoiIndex());
				pathPoint.POIUsr = new double[]{poi.getLatitude(), poi.getLongitude(), poi.getAltitude()};
			}
			// ActionNum counts every action of the waypoint, including those with type value 10 or
			// less.
			pathPoint.ActionNum = (short) size;
			if (size > 0) {
				CameraActionJNI[] cameraActionJNIS = new CameraActionJNI[size];
				int count = 0;
				// tail starts at size and loses one for each action with type value 10 or less, so
				// it ends at the first slot reserved for those actions. Example: types [5, 20, 3]
				// leave tail = 1. Then 5 goes to slot 1, 20 to slot 0 and 3 to slot 2, giving [20,
				// 5, 3].
				int tail = size;
				for (int j = 0; j < size; j++) {
					if (model.getMissionActions().get(j).getCameraActionType().getValue() <= 10) tail--;
				}
				for (int j = 0; j < size; j++) {
					CameraActionItem camAction = model.getMissionActions().get(j);
					CameraActionJNI cameraActionJNI = new CameraActionJNI();
					int actionType = camAction.getCameraActionType().getValue();
					IxtetoLog.d("LLF", "action i:" + j + ",v:" + camAction);
					cameraActionJNI.Action_Type = actionType;
					cameraActionJNI.Gimbal_Pitch = camAction.getGimbalPitch();
					cameraActionJNI.Gimbal_Roll = camAction.getCameraRoll();
					// A yaw reference is copied only for CUSTOM heading control; otherwise
					// Action_Yaw_Ref keeps the CameraActionJNI default.
					if (DroneHeadingControl.CUSTOM == camAction.getDroneHeadingControl()) {
						cameraActionJNI.Action_Yaw_Ref = camAction.getDroneYaw();
					}
					cameraActionJNI.Shoot_Time_Interval = camAction.getCameraInterval();
					// The cast truncates the distance, so 12.9 becomes 12.
					cameraActionJNI.Shoot_Dis_Interval = (int)camAction.getCameraDistance();
					cameraActionJNI.Action_Time = camAction.getActionTimeLen();
					cameraActionJNI.Zoom_Rate = camAction.getZoom();
					cameraActionJNI.reserved = new int[]{0};
					// Actions whose type value is 10 or less are written, in list order, to the last
					// slots of the array; every other action fills the array from index 0 in list order.
					if (actionType <= 10) {
						cameraActionJNIS[tail++] = cameraActionJNI;
					} else {
						cameraActionJNIS[count++] = cameraActionJNI;
					}

				}
				pathPoint.MSN_ActionInfo = cameraActionJNIS;
			}
			pathPoints[i] = pathPoint;
		}
		pathMission.WP_Info_strc = pathPoints;
		return AirLineCreator.getWayPointMissionPath(pathMission);
	}

	/**
	 * Returns true when the last write returned a non-negative code. The code stays -5 when the
	 * task has neither a mapping nor a waypoint mission. If both exist, the file is written twice:
	 * the waypoint write replaces gimbalPitch and decides the result.
	 */
	public static boolean writeMissionFile(String missionFilePath, TaskModel taskModel) {
		MissionConfig missionConfig = new MissionConfig();
		// A task with no id is written with id 0.
		missionConfig.id = taskModel.getId() == null ? 0 : taskModel.getId().intValue();
		missionConfig.altitudeType = taskModel.getAltitudeType();
		MissionType missionType = taskModel.getSummaryTaskInfo().getMissionType();
		// 倾斜飞行任务按多边形任务类型写入
		missionConfig.type = missionType == MissionType.MISSION_TYPE_ANGLED_FLIGHT ? MissionType.MISSION_TYPE_MAPPING_POLYGON : missionType;
		missionConfig.finishAction = taskModel.getFinishActionType();
		missionConfig.lossAction = taskModel.getMissionLossAction();
		missionConfig.poiNum = taskModel.getPoiPoints().size();
		// The vertical field of view comes from the shared application state held by
		// PresenterManager, not from the task.
		missionConfig.vFov = PresenterManager.instance().getApplicationState().getVFOV();
		missionConfig.obstacleMode = taskModel.getObstacleMode();
		missionConfig.sideObstacle = taskModel.getSideObstacleMode();
		int errorCode = -5;
		MappingMissionModel mappingMissionModel = taskModel.getMappingMission();
		if (mappingMissionModel != null) {
			IxtetoLog.d("LLF", "polygon task ----");
			missionConfig.doubleGrid = mappingMissionModel.isDoubleGrid();
			missionConfig.yawRef = mappingMissionModel.getGimbalPitch();
			missionConfig.courseRate = mappingMissionModel.getCourseRate();
			missionConfig.gimbalPitch = mappingMissionModel.getGimbalPitch();
			missionConfig.altOptim = mappingMissionModel.isElevationOptimization();
			// Mapping writes pass isPolygon as true and waypoint writes pass false. Both pass
			// false for the origin-point flag.
			errorCode = saveToFile(missionFilePath, missionConfig, taskModel, false, true);
		}
		WaypointMissionModel waypointMissionModel = taskModel.getWaypointMission();
		if (waypointMissionModel != null) {
			missionConfig.defaultAction = waypointMissionModel.getCameraActionType().getType();
			missionConfig.gimbalPitch = waypointMissionModel.getGimbalPitch();
			errorCode = saveToFile(missionFilePath, missionConfig, taskModel, false, false);
		}
		IxtetoLog.debug_i("LLF", "writeMissionFile: result = " + errorCode + ",path:" + missionFilePath);
		return errorCode >= 0;
	}

	/**
	 * Chooses the writer by which planning result the task holds. prm wins over obliqueRM, and
	 * isOraginPoint and isPolygon are forwarded only on the prm path. Returns -5 when the task
	 * holds neither result.
	 */
	private static int saveToFile(String missionFilePath, MissionConfig missionConfig, TaskModel taskModel, boolean isOraginPoint, boolean isPolygon) {
		int errorCode;
		if (taskModel.prm != null) {
			MappingMissionModel mappingMission = taskModel.getMappingMission();
			// takePhotoAngle is null when the task has no mapping mission, as in a waypoint-only
			// write.
			Integer takePhotoAngle = mappingMission != null ? mappingMission.getTakePhotoAngle() : null;
			IxtetoLog.d("zfy", "takePhotoAngle = " + takePhotoAngle + "   isPolygon = " + isPolygon);
			errorCode = AirLineCreator.writeMissionFile(missionFilePath, missionConfig, taskModel.prm, isOraginPoint, takePhotoAngle, isPolygon);
		} else if (taskModel.obliqueRM != null) {
			errorCode = AirLineCreator.writeMissionFile(missionFilePath, missionConfig, taskModel.obliqueRM, true);
		} else {
			errorCode = -5;
		}
		return errorCode;
	}

	/**
	 * Flattens the vertices into [lat, lon, height, lat, lon, height, ...], so two vertices give a
	 * length-6 array. Returns an empty array when there is no mapping mission or no vertices.
	 */
	private static double[] getVertexList(TaskModel taskModel) {
		MappingMissionModel mappingMissionModel = taskModel.getMappingMission();
		if (mappingMissionModel == null) return new double[0];
		List<MappingVertexPoint> mappingVertexPoints = mappingMissionModel.getVertexList();
		if (CollectionUtil.isEmpty(mappingVertexPoints)) return new double[0];
		double[] vertexList = new double[mappingVertexPoints.size() * 3];
		int i = 0;
		for (MappingVertexPoint point : mappingVertexPoints) {
			vertexList[i++] = point.getLatitude();
			vertexList[i++] = point.getLongitude();
			vertexList[i++] = point.getHeight();
		}
		return vertexList;
	}

	/**
	 * A task counts as invalid when it is null, has no home point or has an empty task list.
	 * Mapping and waypoint contents are checked by the callers.
	 */
	private static boolean isInvalidTaskModel(TaskModel taskModel) {
		if (taskModel == null) return true;
		if (taskModel.getHomePoint() == null) return true;
		if(CollectionUtil.isEmpty(taskModel.getTaskList())) return true;
		return false;
	}

	/**
	 * Produces a [latitude, longitude, altitude] triple, or null for a null location, which leaves
	 * the target field null.
	 */
	private static double[] getDronePoint(IxtetoCoordinate3D droneLocation) {
		return droneLocation == null
				? null
				: new double[] { droneLocation.getLatitude(), droneLocation.getLongitude(), droneLocation.getAltitude() };
	}

	/**
	 * Uses the waypoint's height as the third element, matching the triples built from
	 * coordinates.
	 */
	private static double[] getHomePoint(WaypointModel homePoint) {
		return new double[]{ homePoint.getLatitude(), homePoint.getLongitude(), homePoint.getHeight() };
	}

	/**
	 * Same triple layout as getHomePoint, built from a mapping vertex.
	 */
	private static double[] getMappingHomePoint(MappingVertexPoint homePoint) {
		return new double[]{ homePoint.getLatitude(), homePoint.getLongitude(), homePoint.getHeight() };
	}

	/**
	 * 获取所有航点的全部数据参数
	 */
	private static double[] getWaypointParamList(TaskModel taskModel) {
		// Packs one 17-column row per waypoint, with a 1-based sequence. Row k starts at (k - 1) *
		// 17, so three waypoints give 51 doubles and the third row starts at index 34.
		List<WaypointModel> waypointModels = taskModel.getWaypointMission().getWaypointList();
		double[] waypointParamList = new double[waypointModels.size() * WAYPOINT_PARAM_COLUMN];
		int sequence = 1;
		for (WaypointModel souceWaypoint : waypointModels) {
			double[] waypointParam = getWaypointParams(souceWaypoint, sequence);
			System.arraycopy(waypointParam, 0, waypointParamList, (sequence - 1) * WAYPOINT_PARAM_COLUMN, waypointParam.length);
			sequence++;
		}
		return waypointParamList;
	}

	/*
	 * 获取某一个航点的参数，每个航点有 17 个参数。
	 */
	private static double[] getWaypointParams(WaypointModel waypoint, int sequence) {
		// Row layout: [0] is always 1, [1] the sequence, [2] the type code, [3..5] the position,
		// [6] the speed and [7] the hover time. [12] is the chosen action's type value, [13] its
		// interval and [14] the action count; all other columns are 0. An empty action list leaves
		// [12..14] at 0.
		int htAction = getWaypointType(waypoint.getMissionActionType());
		List<CameraActionItem> camList = waypoint.getMissionActions();
		int cameraAction = 0;
		int camera_fun = 0;
		int fun_param = 0;
		if (CollectionUtil.isNotEmpty(camList)) {
			camera_fun = camList.size();
			// 盘旋的话
			if (waypoint.getMissionActionType() == MissionActionType.HOVER) {
				// A hover waypoint takes the last action in its list; any other type takes the
				// first.
				int lastIndex = camList.size() - 1;
				cameraAction = camList.get(lastIndex).getCameraActionType().getValue();
				fun_param = camList.get(lastIndex).getCameraInterval();
			} else {
				// 一般到达
				cameraAction = camList.get(0).getCameraActionType().getValue();
				fun_param = camList.get(0).getCameraInterval() + 0;
			}
		}
		double[] waypointParams = new double[WAYPOINT_PARAM_COLUMN];
		waypointParams[0] = 1;
		waypointParams[1] = sequence;
		waypointParams[2] = htAction;
		waypointParams[3] = waypoint.getLatitude();//lat
		waypointParams[4] = waypoint.getLongitude();//lon
		waypointParams[5] = waypoint.getHeight();//height
		waypointParams[6] = waypoint.getSpeed();//UAV flight speed
		waypointParams[7] = waypoint.getHoverTime();//hover time
		waypointParams[8] = 0.0;
		waypointParams[9] = 0.0;
		waypointParams[10] = 0.0;
		waypointParams[11] = 0.0;
		waypointParams[12] = cameraAction;
		waypointParams[13] = fun_param; // 拍照间隔
		waypointParams[14] = camera_fun;// 动作数量
		waypointParams[15] = 0.0;
		waypointParams[16] = 0.0;
		return waypointParams;
	}

	// collects the camera action params of all hover waypoints
	private static double[] getCameraActionList(List<WaypointModel> waypointList) {
		// The first pass sizes the array at two doubles per non-UNKNOWN action on hover waypoints.
		// With none, a zeroed length-2 array is returned. The second pass copies getCameraParams
		// output back to back. That output includes only TIMELAPSE, RECORD, NONE and TAKE_PHOTO
		// pairs, so other counted types leave trailing zeros.
		int hoverCount = 0;
		for (WaypointModel tmpWaypoint : waypointList) {
			if (tmpWaypoint.getMissionActionType() == MissionActionType.HOVER) {
				for (CameraActionItem cameraAction : tmpWaypoint.getMissionActions()) {
					if (cameraAction.getCameraActionType() != CameraActionType.UNKNOWN) {
						hoverCount++;
					}
				}
			}
		}
		if (hoverCount == 0) {
			return new double[2];
		}
		double[] cameraParams = new double[hoverCount * 2];
		int cursorIndex = 0;
		for (WaypointModel tmpWaypoint : waypointList) {
			if (tmpWaypoint.getMissionActionType() == MissionActionType.HOVER && CollectionUtil.isNotEmpty(tmpWaypoint.getMissionActions())) {
				double[] singeCameraParams = getCameraParams(tmpWaypoint);
				if (singeCameraParams.length > 0) {
					System.arraycopy(singeCameraParams, 0, cameraParams, cursorIndex, singeCameraParams.length);
					cursorIndex += singeCameraParams.length;
				}
			}
		}
		return cameraParams;
	}

	/**
	 * Emits an (actionTimeLen, code) pair for each matching action, in list order. TIMELAPSE uses
	 * its camera interval as the code, RECORD and NONE use -1, and TAKE_PHOTO uses -2; every other
	 * type is skipped. Example: [TAKE_PHOTO 5 s, RECORD 10 s] gives [5, -2, 10, -1].
	 */
	private static double[] getCameraParams(WaypointModel hoverModel) {
		int cameraParamsCount = 0;
		for (CameraActionItem missionAction : hoverModel.getMissionActions()) {
			if (missionAction.getCameraActionType() != CameraActionType.TIMELAPSE
					&& missionAction.getCameraActionType() != CameraActionType.RECORD
					&& missionAction.getCameraActionType() != CameraActionType.NONE
					&& missionAction.getCameraActionType() != CameraActionType.TAKE_PHOTO)
				continue;
			cameraParamsCount++;
		}
		double[] cameraParams = new double[cameraParamsCount * 2];
		int cursorIndex = 0;
		for (CameraActionItem missionAction : hoverModel.getMissionActions()) {
			if (missionAction.getCameraActionType() == CameraActionType.TIMELAPSE) {
				double[] singleParam = new double[]{missionAction.getActionTimeLen(), missionAction.getCameraInterval()};
				System.arraycopy(singleParam, 0, cameraParams, cursorIndex * 2, singleParam.length);
				cursorIndex++;
			} else if (missionAction.getCameraActionType() == CameraActionType.RECORD || missionAction.getCameraActionType() == CameraActionType.NONE){
				double[] singleParam = new double[]{missionAction.getActionTimeLen(), -1};
				System.arraycopy(singleParam, 0, cameraParams, cursorIndex * 2, singleParam.length);
				cursorIndex++;
			} else if (missionAction.getCameraActionType() == CameraActionType.TAKE_PHOTO) {
				double[] singleParam = new double[]{missionAction.getActionTimeLen(), -2};
				System.arraycopy(singleParam, 0, cameraParams, cursorIndex * 2, singleParam.length);
				cursorIndex++;
			}
		}
		return cameraParams;
	}

	/**
	 * HOVER maps to 4, and ARC and every other value map to 0. A null argument makes the switch
	 * throw NullPointerException.
	 */
	private static int getWaypointType(MissionActionType missionActionType) {
		switch (missionActionType) {
			case HOVER:
				return 4;
			case ARC:
			default:
				return 0;
		}
	}

}
